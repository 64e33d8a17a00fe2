package backup;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

/** The type the backup's tables are written as: one JSON object of table name to rows. */
public class BackUpTypeProvider extends TypeToken<JsonObject> {
    public BackUpTypeProvider(DatabaseBackup.BackUpOptions options) {
    }
}
