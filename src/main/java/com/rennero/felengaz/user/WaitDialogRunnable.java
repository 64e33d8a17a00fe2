package com.rennero.felengaz.user;

import android.database.Cursor;
import android.os.Environment;

import com.rennero.felengaz.App;
import com.rennero.felengaz.database.DB_Main;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Backs up the books' PDFs: each book stored as a local file is copied to FelEnGaz/<book name>
 * on the external storage, where the book lists look for a book whose own file is gone.
 */
public class WaitDialogRunnable implements Runnable {

    public final BackUp.WaitDialogTask task;

    public WaitDialogRunnable(BackUp.WaitDialogTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        File folder = new File(Environment.getExternalStorageDirectory(), "FelEnGaz");
        folder.mkdirs();
        try (Cursor books = DB_Main.getInstance(App.instance).getOpenHelper().getReadableDatabase()
                .query("SELECT book_link, book_name FROM books")) {
            while (books.moveToNext()) {
                File book = new File(books.getString(0));
                // A book that can't be copied is skipped, and the next ones are still copied.
                if (book.isFile() && books.getString(1) != null) {
                    try {
                        copy(book, new File(folder, books.getString(1)));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    private static void copy(File from, File to) throws IOException {
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        }
    }
}
