package backup;

import android.net.Uri;

import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.Arrays;
import java.util.List;

/** What a backup of the database needs: its options, the tables left out and the null marker. */
public class DatabaseBackup {

    /** Stands for a NULL column value in the backup's JSON. */
    public static final String NULL_PLACEHOLDER = "!!!string_for_null_value!!!";

    /** SQLite's and Room's own tables, which a restore must not overwrite. */
    public static final List<String> excludedTables =
            Arrays.asList("android_metadata", "sqlite_sequence", "room_master_table");

    public static class BackUpOptions {
        public SupportSQLiteDatabase database;
        public Uri uri;
        public String password;
        public ResultCallback callback;
    }
}
