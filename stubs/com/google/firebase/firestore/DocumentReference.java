// Stand-in for Firebase Firestore's DocumentReference (see FirebaseFirestore).
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Reads and writes the local JSON file synchronously, so get and set return already-finished
 * tasks, unlike Firestore, whose tasks complete later.
 */
public class DocumentReference {
    private final FirebaseFirestore firestore;
    private final String collectionPath;
    private final String id;

    DocumentReference(FirebaseFirestore firestore, String collectionPath, String id) {
        this.firestore = firestore;
        this.collectionPath = collectionPath;
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public CollectionReference collection(String path) {
        return new CollectionReference(firestore, collectionPath + "/" + id + "/" + path);
    }

    public Task<DocumentSnapshot> get() {
        return FirebaseFirestore.run(() -> {
            JsonElement collection = FirebaseFirestore.read().get(collectionPath);
            JsonElement data = collection instanceof JsonObject ? ((JsonObject) collection).get(id) : null;
            return new DocumentSnapshot(id, data instanceof JsonObject ? (JsonObject) data : null);
        });
    }

    public Task<Void> set(Object data) {
        return FirebaseFirestore.run(() -> {
            write(data);
            return null;
        });
    }

    void write(Object data) throws Exception {
        JsonObject store = FirebaseFirestore.read();
        if (!store.has(collectionPath)) store.add(collectionPath, new JsonObject());
        store.getAsJsonObject(collectionPath).add(id, FirebaseFirestore.GSON.toJsonTree(data));
        FirebaseFirestore.write(store);
    }
}
