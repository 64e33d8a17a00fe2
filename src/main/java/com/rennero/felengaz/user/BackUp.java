/*
 * Backs up the app's Room database to a user-chosen document and restores it from one, as an
 * activity with two buttons. Backup reads every table listed in sqlite_master that is not
 * excluded, turns each row into a JSON object of column-name to string value, and writes the whole
 * table map through CryptoHelper. Restore decrypts such a file and, in one transaction, replaces
 * the rows of each table it names that also exists locally. After a restore, the activity
 * re-schedules goal alarms that are not yet set and re-saves the stored user. Both flows pass
 * through the system document picker and return in onActivityResult with request code 1 or 2.
 */
package com.rennero.felengaz.user;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.LiveData;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonIOException;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.rennero.felengaz.App;
import com.rennero.felengaz.AppHelper;
import com.rennero.felengaz.R;
import com.rennero.felengaz.database.DB_Main;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.StringWriter;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import alarm.AlarmScheduler;
import backup.BackUpTypeProvider;
import backup.CryptoHelper;
import backup.DatabaseBackup;
import backup.ResultCallback;
import backup.TableRowSnapshot;
import backup.UriReader;
import model.GoalSummary;
import model.Page;
import pub.devrel.easypermissions.EasyPermissions;
import repository.UserRepository;
import viewmodel.BookViewModel;
import viewmodel.TodoViewModel;
import viewmodel.UserViewModel;

/**
 * The EasyPermissions callbacks exist only so requestPermissions can report back; both are empty,
 * so once permissions are granted the user must tap the button again to open the picker.
 */
public class BackUp extends AppCompatActivity implements EasyPermissions.PermissionCallbacks {

    /**
     * Set during construction, before onCreate; backup and restore both work on its open helper's
     * writable database.
     */
    public DB_Main database = DB_Main.getInstance(this);
    public CardView backUpButton;
    public CardView restoreButton;
    public BookViewModel dataViewModel;
    public UserViewModel userViewModel;
    public CheckBox bookBackupCheckBox;
    /**
     * Shared preferences file "prefs"; the only key used here is includeBackUpBooks, written by
     * the checkbox and read after a backup.
     */
    public SharedPreferences preferences;
    public SharedPreferences.Editor preferencesEditor;
    public TodoViewModel bookViewModel;

    public BackUp() {
        new File(Environment.getExternalStorageDirectory().toString() + "/FelEnGaz");
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }

    /**
     * Request code 1 returns the document created for a backup and code 2 the document picked for
     * a restore; any other code or a cancelled picker does nothing. The body relies on preferences
     * and the view models that onCreate assigns.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 1 && resultCode == RESULT_OK) {
            if (data != null && data.getData() != null) {
                Uri uri = data.getData();

                // This local shadows the field of the same name; options and queries below use
                // this database, not the DB_Main instance.
                SupportSQLiteDatabase database = this.database.getOpenHelper().getWritableDatabase();

                DatabaseBackup.BackUpOptions backUpOptions = new DatabaseBackup.BackUpOptions();
                backUpOptions.database = database;
                backUpOptions.uri = uri;
                // Restore decrypts with the same literal, so files written here can only be read
                // back with it.
                backUpOptions.password = "m";
                // The callback toasts whatever message it gets, so a successful backup shows
                // "success" and a failure shows the error text.
                backUpOptions.callback = new ResultCallback() {
                    @Override
                    public void onResult(boolean success, String error) {
                        Toast.makeText(BackUp.this, error, Toast.LENGTH_LONG).show();
                    }
                };
                if (database == null) {
                    backUpOptions.callback.onResult(false, "Database not specified");
                } else {
                    // Table names are collected first, and their contents are queried afterwards.
                    Cursor c = database.query("SELECT name FROM sqlite_master WHERE type='table'", null);
                    ArrayList<String> tableNames = new ArrayList<>();
                    JsonObject tables = new JsonObject();
                    // With no tables at all, nothing is serialized or written and the callback is
                    // never called.
                    if (c.moveToFirst()) {
                        while (!c.isAfterLast()) {
                            tableNames.add(c.getString(0));
                            c.moveToNext();
                        }
                        for (String dtName : tableNames) {
                            // Tables in DatabaseBackup.excludedTables are left out of the file;
                            // restore never touches a table that is missing from the file.
                            if (DatabaseBackup.excludedTables.contains(dtName)) continue;
                            ArrayList<TableRowSnapshot> rowSnapshot = new ArrayList<>();
                            // The name is quoted because table names cannot be bound as
                            // parameters.
                            Cursor dataTableContentCursor = backUpOptions.database.query("select * from " + quoteIdentifier(dtName), null);
                            Cursor dataTableSchemaCursor = backUpOptions.database.query("select sql from sqlite_master where name= ?", new Object[]{dtName});
                            dataTableSchemaCursor.moveToFirst();
                            if (dataTableContentCursor.moveToFirst()) {
                                do {
                                    final int cc = dataTableContentCursor.getColumnCount();
                                    JsonObject jo = new JsonObject();
                                    for (int i = 0; i < cc; i++) {
                                        String columnName = dataTableContentCursor.getColumnName(i);
                                        // Every value is read as text, whatever its column type;
                                        // SQL NULL becomes NULL_PLACEHOLDER so that restore can
                                        // tell it apart from real text.
                                        String columnValue = dataTableContentCursor.getString(i) != null ? dataTableContentCursor.getString(i) : DatabaseBackup.NULL_PLACEHOLDER;

                                        Gson gson = new Gson();
                                        JsonElement value = gson.toJsonTree(columnValue);
                                        // A row id=1 with a NULL title becomes
                                        // {"id":"1","title":NULL_PLACEHOLDER}, with both values
                                        // stored as JSON strings.
                                        jo.add(columnName, value == null ? JsonNull.INSTANCE : value);
                                    }
                                    rowSnapshot.add(new TableRowSnapshot(jo, null));
                                } while (dataTableContentCursor.moveToNext());
                            }
                            JsonArray data1 = new JsonArray();
                            for (TableRowSnapshot d : rowSnapshot)
                                data1.add(d.row);
                            tables.add(dtName, data1);
                            dataTableContentCursor.close();
                            dataTableSchemaCursor.close();
                        }
                        Gson gson = new Gson();

                        // Gson serializes the tables object with the type that BackUpTypeProvider
                        // reports for these options.
                        Type type = new BackUpTypeProvider(backUpOptions).getType();

                        StringWriter jsonWriter = new StringWriter();

                        try {
                            gson.toJson(tables, type, gson.newJsonWriter(jsonWriter));
                        } catch (IOException e) {
                            throw new JsonIOException(e);
                        }
                        String jsonString = jsonWriter.toString();
                        try {
                            byte[] file_content;
                            boolean written = false;
                            // The password is assigned above, so the file content is the UTF-8
                            // bytes of the encrypted JSON text.
                            if (backUpOptions.password != null)
                                file_content = CryptoHelper.encrypt(jsonString, backUpOptions.password).getBytes(StandardCharsets.UTF_8);
                            else
                                file_content = jsonString.getBytes(StandardCharsets.UTF_8);
                            try {
                                // The document is opened in "w" mode and the whole content is
                                // written in one call.
                                ParcelFileDescriptor pfd = App.instance.getContentResolver().
                                        openFileDescriptor(backUpOptions.uri, "w");
                                if (pfd != null) {
                                    FileOutputStream fileOutputStream = new FileOutputStream(pfd.getFileDescriptor());
                                    fileOutputStream.write(file_content);
                                    fileOutputStream.close();
                                    pfd.close();
                                    written = true;
                                } else
                                    Toast.makeText(App.instance, App.instance.getString(R.string.error), Toast.LENGTH_SHORT).show();
                            } catch (IOException e) {
                                Toast.makeText(App.instance, App.instance.getString(R.string.error), Toast.LENGTH_SHORT).show();
                                e.printStackTrace();
                            }
                            // Success is reported only when the bytes were written; when opening
                            // or writing fails, the toast in that branch is the only feedback.
                            if (backUpOptions.callback != null && written)
                                backUpOptions.callback.onResult(true, "success");
                        } catch (Exception e) {
                            if (backUpOptions.callback != null)
                                backUpOptions.callback.onResult(false, e.toString());
                        }
                    }
                    c.close();
                }
                // This check runs after the backup attempt, whatever its outcome, and starts the
                // wait dialog task when book backup is enabled.
                if (preferences.getBoolean("includeBackUpBooks", false)) {
                    BackUp.WaitDialogTask waitDialogTask = new BackUp.WaitDialogTask(this);
                    waitDialogTask.execute();
                }
            }
        } else if (requestCode == 2 && resultCode == RESULT_OK && data != null && data.getData() != null) {
            Uri uri = data.getData();
            SupportSQLiteDatabase database = this.database.getOpenHelper().getWritableDatabase();
            try {
                if (database != null) {
                    // Reading, decrypting and JSON parsing happen before the transaction starts,
                    // so a file that cannot be read or parsed leaves the database unchanged.
                    JsonObject jsonObject = new Gson().fromJson(CryptoHelper.decrypt(UriReader.read(uri), "m"), JsonObject.class);
                    // Table names in the file that have no local table are skipped, so a file can
                    // carry tables this database does not have.
                    Set<String> existingTables = new HashSet<>();
                    Cursor tablesCursor = database.query("SELECT name FROM sqlite_master WHERE type='table'", null);
                    while (tablesCursor.moveToNext()) {
                        existingTables.add(tablesCursor.getString(0));
                    }
                    tablesCursor.close();
                    // All deletes and inserts share this transaction; an exception anywhere below
                    // ends it in the catch block without marking success, which rolls every table
                    // back.
                    database.beginTransaction();
                    for (String dataTableName : jsonObject.keySet()) {
                        if (!existingTables.contains(dataTableName)) continue;
                        // Every existing row of the table is removed before the file's rows are
                        // inserted, so the table ends up with exactly the rows from the file.
                        Cursor c = database.query("delete from " + quoteIdentifier(dataTableName), null);
                        Log.e("TAG", String.valueOf(c.getCount()));
                        c.close();
                        JsonArray jsonArray = jsonObject.get(dataTableName).getAsJsonArray();
                        for (int j = 0; j < jsonArray.size(); j++) {
                            JsonObject row1 = jsonArray.get(j).getAsJsonObject();
                            List<Object> bindArgs = new ArrayList<>();
                            String insertSql = "insert into " + quoteIdentifier(dataTableName) + " (";
                            for (String columnName : row1.keySet()) {
                                // The hour_done column of the project table is never restored; it
                                // is left out of both the column list and the value list so the
                                // two stay aligned.
                                if (!(columnName.equals("hour_done") && dataTableName.equals("project")))
                                    insertSql = insertSql.concat(quoteIdentifier(columnName)).concat(",");
                            }
                            // This strips the trailing comma; a row object with no usable columns
                            // has no comma, so substring receives -1 and throws, rolling back the
                            // whole restore.
                            insertSql = insertSql.substring(0, insertSql.lastIndexOf(","));
                            insertSql = insertSql.concat(") ");
                            insertSql = insertSql.concat("values(");
                            for (String columnName : row1.keySet()) {

                                if (!(columnName.equals("hour_done") && dataTableName.equals("project"))) {
                                    String s = row1.get(columnName).getAsString();
                                    // Values equal to this marker are written as literal NULL
                                    // instead of being bound, which turns them back into SQL NULL.
                                    if (s.equals("!!!string_for_null_value!!!"))
                                        insertSql = insertSql.concat("NULL").concat(",");
                                    else {
                                        insertSql = insertSql.concat("?").concat(",");
                                        bindArgs.add(s);
                                    }
                                }
                            }
                            insertSql = insertSql.substring(0, insertSql.lastIndexOf(","));
                            insertSql = insertSql.concat(")");
                            c = database.query(insertSql, bindArgs.toArray());
                            Log.e("TAG", String.valueOf(c.getCount()));
                            c.close();
                        }
                    }
                    // Commit happens only after every table in the file has been rewritten.
                    database.setTransactionSuccessful();
                    database.endTransaction();
                    Toast.makeText(this, "success", Toast.LENGTH_LONG).show();
                } else
                    Toast.makeText(this, "Database not specified", Toast.LENGTH_LONG).show();
            } catch (Exception e) {
                Toast.makeText(this, e.toString(), Toast.LENGTH_LONG).show();
                // The transaction is open here only if the failure came after beginTransaction.
                if (database != null && database.inTransaction())
                    database.endTransaction();
                Log.d("errorDataBase", String.valueOf(e.getMessage()));
            }
            // Alarm rescheduling and the user refresh below run after the try block, whether or
            // not the restore succeeded.
            ExecutorService executor = Executors.newSingleThreadExecutor();
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    // The observe call is posted to the main looper because LiveData.observe must
                    // be called on the main thread.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {


                            // This observer is never removed, so it runs again on every change to
                            // the goal summaries while the activity is alive.
                            bookViewModel.getGoalSummaries().observe(BackUp.this, new Observer<List<GoalSummary>>() {
                                @Override
                                public void onChanged(List<GoalSummary> goalSummaries) {
                                    Log.d("fsdfsdfdsf","df");
                                    if (goalSummaries != null) {
                                        for (GoalSummary goalSummary : goalSummaries) {
                                            // Only goals that have an alarm whose id is not
                                            // already set get scheduled, so repeated calls do not
                                            // duplicate alarms.
                                            if (goalSummary.alarm != null && !AlarmScheduler.isAlarmSet(BackUp.this, goalSummary.alarm.id))
                                                AlarmScheduler.scheduleAlarm(BackUp.this, goalSummary.alarm.date, goalSummary.alarm.id, goalSummary.todo.title, goalSummary.todo.notes, goalSummary.todo.todoColor, goalSummary.alarm.duration);


                                        }
                                    }
                                }
                            });

                        }
                    });
                }
            });


            // shutdown lets the task already submitted finish and accepts no new ones.
            executor.shutdown();

            // Observed once: saving the user changes the table, which would call this again.
            final LiveData<Page> restoredUser = userViewModel.getUser();
            restoredUser.observe(this, new Observer<Page>() {
                @Override
                public void onChanged(Page user) {
                    restoredUser.removeObserver(this);
                    // A restored user is saved through AppHelper and then written back through the
                    // view model.
                    if (user != null) {
                        AppHelper.saveUser(BackUp.this, user);
                        user.lastBackUpTime = user.lastBackUpTime;
                        userViewModel.update(user);
                    } else {
                        // With no user row, a Page built from fixed values goes to
                        // DeleteUserAsyncTask, and then, with id 1, to update.
                        Page page = new Page("111", "111", 20);
                        UserRepository repository = userViewModel.repository;
                        new UserRepository.DeleteUserAsyncTask(repository.userDao, null).execute(page);
                        page.id = 1;
                        userViewModel.update(page);
                    }
                }
            });
        }
    }

    /**
     * Fields used by onActivityResult (preferences, the view models) are assigned here, so a
     * result is handled correctly only after this has run.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_back_up);
        dataViewModel = new ViewModelProvider(this).get(BookViewModel.class);
        userViewModel = new ViewModelProvider(this).get(UserViewModel.class);
        bookViewModel = new ViewModelProvider(this).get(TodoViewModel.class);
        Toolbar mToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        setTitle(getString(R.string.backup));
        bookBackupCheckBox = findViewById(R.id.book_backup);
        backUpButton = findViewById(R.id.back_up);
        restoreButton = findViewById(R.id.restore);
        preferences = getSharedPreferences("prefs", MODE_PRIVATE);
        preferencesEditor = preferences.edit();
        // The checkbox starts from the saved preference, and each toggle is written back at once
        // with apply.
        bookBackupCheckBox.setChecked(preferences.getBoolean("includeBackUpBooks", false));
        bookBackupCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                preferencesEditor.putBoolean("includeBackUpBooks", isChecked);
                preferencesEditor.apply();
            }
        });
        // Backup asks the system to create a text/plain document suggested as database.txt; the
        // chosen location returns under request code 1.
        backUpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
                if (EasyPermissions.hasPermissions(BackUp.this, perms)) {
                    Intent intent = new Intent(Intent.ACTION_CREATE_DOCUMENT);
                    intent.addCategory(Intent.CATEGORY_OPENABLE);
                    intent.setType("text/plain");
                    intent.putExtra(Intent.EXTRA_TITLE, "database.txt");
                    startActivityForResult(intent, 1);
                } else {
                    // 123 is the permission request code; the empty callbacks do not continue the
                    // backup after a grant.
                    EasyPermissions.requestPermissions(BackUp.this, getString(R.string.need_permissions), 123, perms);
                }
            }
        });

        // Restore opens a single text/plain document and returns it under request code 2.
        restoreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
                if (EasyPermissions.hasPermissions(BackUp.this, perms)) {
                    Intent cameraIntent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                    cameraIntent.addCategory(Intent.CATEGORY_OPENABLE);
                    cameraIntent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false);
                    cameraIntent.setType("text/plain");
                    startActivityForResult(cameraIntent, 2);
                } else {
                    EasyPermissions.requestPermissions(BackUp.this, getString(R.string.need_permissions), 123, perms);

                }


            }
        });


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home closes the activity, and the item is still passed to the superclass.
        if (item.getItemId() == android.R.id.home) this.finish();
        return super.onOptionsItemSelected(item);
    }

    /**
     * Wraps a name in double quotes and doubles any quote inside it, so my"tbl becomes "my""tbl"
     * and can be concatenated into SQL as one identifier.
     */
    private static String quoteIdentifier(String name) {
        return "\"" + name.replace("\"", "\"\"") + "\"";
    }

    /**
     * Inner class, so it can call the activity's getString; it shows a non-cancellable dialog
     * around a WaitDialogRunnable posted to the main thread.
     */
    @SuppressLint("StaticFieldLeak")
    public class WaitDialogTask extends AsyncTask<Void, Void, Void> {
        public ProgressDialog progressDialog;

        public WaitDialogTask(Activity activity) {
            progressDialog = new ProgressDialog(activity);
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progressDialog.setTitle(getString(R.string.backup));
            progressDialog.setMessage("please wait");
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        public Void doInBackground(Void... voids) {
            // No work happens on the background thread; it posts a WaitDialogRunnable for this
            // task to the main looper and returns right away.
            new Handler(Looper.getMainLooper()).post(new WaitDialogRunnable(this));
            return null;
        }

        @Override
        public void onPostExecute(Void voids) {
            super.onPostExecute(voids);

            // The isShowing check avoids dismissing a dialog that was already closed.
            if (progressDialog.isShowing()) progressDialog.dismiss();
        }
    }
}
