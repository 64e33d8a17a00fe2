// Stand-in for Firebase Firestore (not served; its server can't be had): a small local store.
// Documents live in firestore.json in the app's files directory as
// {"collection/path": {"documentId": {fields}}}; queries and writes run on that file.
package com.google.firebase.firestore;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Callable;

public class FirebaseFirestore {
    private static final FirebaseFirestore INSTANCE = new FirebaseFirestore();
    static final Gson GSON = new Gson();

    public static FirebaseFirestore getInstance() {
        return INSTANCE;
    }

    public CollectionReference collection(String path) {
        return new CollectionReference(this, path);
    }

    /** The store's file; the app context is the running application's, as FirebaseApp would have it. */
    static File file() throws Exception {
        Context context = (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        return new File(context.getFilesDir(), "firestore.json");
    }

    static synchronized JsonObject read() throws Exception {
        File file = file();
        if (!file.exists()) return new JsonObject();
        try (Reader in = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(in).getAsJsonObject();
        }
    }

    static synchronized void write(JsonObject store) throws Exception {
        try (FileOutputStream out = new FileOutputStream(file())) {
            out.write(GSON.toJson(store).getBytes(StandardCharsets.UTF_8));
        }
    }

    static <T> Task<T> run(Callable<T> work) {
        try {
            return Tasks.forResult(work.call());
        } catch (Exception e) {
            return Tasks.forException(e);
        }
    }
}
