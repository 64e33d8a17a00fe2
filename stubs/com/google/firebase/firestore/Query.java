// Stand-in for Firebase Firestore's Query (see FirebaseFirestore): filters and ordering run over
// the documents stored in the local file.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Predicate;

/**
 * Unlike Firestore, a field name is read only at the top level, so a dotted path does not reach a
 * nested field, and ordering compares two numbers numerically but anything else by its JSON text,
 * so timestamps and mixed types don't follow Firestore's value order.
 */
public class Query {
    public enum Direction { ASCENDING, DESCENDING }

    final FirebaseFirestore firestore;
    final String path;
    private final List<Predicate<JsonObject>> filters;
    private final String orderField;
    private final Direction direction;

    Query(FirebaseFirestore firestore, String path, List<Predicate<JsonObject>> filters, String orderField, Direction direction) {
        this.firestore = firestore;
        this.path = path;
        this.filters = filters;
        this.orderField = orderField;
        this.direction = direction;
    }

    private Query with(Predicate<JsonObject> filter) {
        List<Predicate<JsonObject>> all = new ArrayList<>(filters);
        all.add(filter);
        return new Query(firestore, path, all, orderField, direction);
    }

    public Query whereEqualTo(String field, Object value) {
        JsonElement wanted = FirebaseFirestore.GSON.toJsonTree(value);
        return with(doc -> wanted.equals(doc.get(field)));
    }

    public Query whereArrayContains(String field, Object value) {
        JsonElement wanted = FirebaseFirestore.GSON.toJsonTree(value);
        return with(doc -> doc.get(field) instanceof JsonArray && ((JsonArray) doc.get(field)).contains(wanted));
    }

    /** As in Firestore, documents without the field are left out. */
    public Query orderBy(String field, Direction direction) {
        return new Query(firestore, path, filters, field, direction).with(doc -> doc.has(field));
    }

    public Task<QuerySnapshot> get() {
        return FirebaseFirestore.run(() -> {
            JsonElement collection = FirebaseFirestore.read().get(path);
            List<DocumentSnapshot> docs = new ArrayList<>();
            if (collection instanceof JsonObject) {
                // Without orderBy, documents come in id order.
                TreeMap<String, JsonElement> byId = new TreeMap<>();
                for (Map.Entry<String, JsonElement> e : ((JsonObject) collection).entrySet()) byId.put(e.getKey(), e.getValue());
                for (Map.Entry<String, JsonElement> e : byId.entrySet()) {
                    JsonObject data = e.getValue().getAsJsonObject();
                    if (filters.stream().allMatch(f -> f.test(data))) docs.add(new DocumentSnapshot(e.getKey(), data));
                }
            }
            if (orderField != null) {
                docs.sort((a, b) -> {
                    int c = compare(a.data.get(orderField), b.data.get(orderField));
                    return direction == Direction.DESCENDING ? -c : c;
                });
            }
            return new QuerySnapshot(docs);
        });
    }

    private static int compare(JsonElement a, JsonElement b) {
        if (a instanceof JsonPrimitive && b instanceof JsonPrimitive
                && ((JsonPrimitive) a).isNumber() && ((JsonPrimitive) b).isNumber()) {
            return Double.compare(a.getAsDouble(), b.getAsDouble());
        }
        return a.toString().compareTo(b.toString());
    }
}
