package backup;

import com.google.gson.JsonObject;

/** One table row as JSON, column name to value. */
public class TableRowSnapshot {
    public final JsonObject row;

    public TableRowSnapshot(JsonObject row, String schema) {
        this.row = row;
    }
}
