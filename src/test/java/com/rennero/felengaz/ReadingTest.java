/*
 * Robolectric tests of reading: ViewPdf opens a stored book at its saved page and stores pages
 * done as pages turn, an encrypted file waits on a password dialog, and BookServise, the floating
 * reader, saves its page. Books come from a tiny hand-built PDF stored through BookViewModel, and
 * savedPages reads the books row back with raw SQL after draining the AsyncTask queue. A link
 * opened from outside is served by a local HttpServer and passed on to the floating reader as a
 * started service; its page lands in a SharedPreferences file named after the file, while the
 * stored row keeps its numbers.
 */
package com.rennero.felengaz;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import com.rennero.felengaz.bookService.BookServise;
import com.rennero.felengaz.database.DB_Main;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileOutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.charset.StandardCharsets;

import model.Book;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import viewmodel.BookViewModel;

/**
 * The main looper is paused, so each test idles it to run posted work.
 */
@RunWith(RobolectricTestRunner.class)
public class ReadingTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Resetting DB_Main's static instance gives every test its own fresh database.
     */
    @After
    public void closeDatabase() {
        if (DB_Main.instance != null) {
            DB_Main.instance.close();
            DB_Main.instance = null;
        }
    }

    /** A stored book: a hand-written PDF of three pages, its row left at pagesDone. */
    private Book storedBook(boolean encrypted, int pagesDone) throws Exception {
        // A catalog and a page tree whose Count and Kids both name three page objects, enough for
        // a three-page document.
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n1 0 obj <</Type /Catalog /Pages 2 0 R>> endobj\n"
                + "2 0 obj <</Type /Pages /Count 3 /Kids [3 0 R 4 0 R 5 0 R]>> endobj\n");
        // Objects 3 to 5 are the pages, each pointing back to the tree.
        for (int i = 3; i <= 5; i++) pdf.append(i).append(" 0 obj <</Type /Page /Parent 2 0 R>> endobj\n");
        // The /Encrypt entry in the trailer is what marks the file as protected; the object it
        // names is not written.
        pdf.append("trailer <</Root 1 0 R").append(encrypted ? " /Encrypt 6 0 R" : "").append(">>\n%%EOF\n");
        // Every call writes the same file name, overwriting the previous one.
        File file = new File(app.getFilesDir(), "book.pdf");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // ISO_8859_1 writes each character as exactly one byte.
            out.write(pdf.toString().getBytes(StandardCharsets.ISO_8859_1));
        }
        Book book = new Book(file.getPath(), "Book", 3, pagesDone, "", false);
        // get() waits for the insert task so the row exists before the test opens the book.
        new BookViewModel(app).insert(book).get();
        return book;
    }

    /** The extras the book lists send to the viewer and the floating reader. */
    private Intent open(Class<?> target, Book book) {
        // The pages done extra carries the row's count as stored.
        return new Intent(app, target).putExtra("book_name", book.title).putExtra("pdf_path", book.link)
                .putExtra("book_pages", book.pages).putExtra("book_pages_done", book.pagesDone)
                .putExtra("isFromUrl", false);
    }

    /** Waits for the writes queued on AsyncTask's serial executor; returns the row's pages and pagesDone. */
    private int[] savedPages(Book book) throws Exception {
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                return null;
            }
        }.execute().get();
        // The link is bound as an argument, so a path with quotes cannot break the query.
        try (Cursor c = DB_Main.getInstance(app).getOpenHelper().getReadableDatabase()
                .query("SELECT book_pages, book_pages_done FROM books WHERE book_link = ?", new Object[]{book.link})) {
            // Fails the test when no row with this link exists.
            assertTrue(c.moveToFirst());
            return new int[]{c.getInt(0), c.getInt(1)};
        }
    }

    @Test
    public void bookOpensAtItsPageAndTurningSavesPagesDone() throws Exception {
        Book book = storedBook(false, 2);
        ViewPdf viewer = Robolectric.buildActivity(ViewPdf.class, open(ViewPdf.class, book)).setup().get();
        // Three page objects give three pages.
        assertEquals(3, viewer.pdfView.getPageCount());
        // Pages are counted from 0: pagesDone 2 opens at index 1, the second page.
        assertEquals(1, viewer.pdfView.getCurrentPage());
        viewer.pdfView.jumpTo(2);
        // Jumping to index 2 stores pagesDone 3, the index plus one.
        assertEquals(3, savedPages(book)[1]);
    }

    @Test
    public void protectedFileAsksForThePasswordBeforeOpening() throws Exception {
        Book book = storedBook(true, 1);
        ViewPdf viewer = Robolectric.buildActivity(ViewPdf.class, open(ViewPdf.class, book)).setup().get();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // No pages are loaded while the password dialog is pending.
        assertEquals(0, viewer.pdfView.getPageCount());
        // Pressing the positive button lets loading go on; idling runs the posted work, after
        // which all three pages are there.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, viewer.pdfView.getPageCount());
    }

    @Test
    public void linkInTheFloatingReaderSavesItsPageForTheFileAndLeavesTheStoredBook() throws Exception {
        // The hand-built PDF's bytes become the content the server returns.
        byte[] pdf = Files.readAllBytes(new File(storedBook(false, 1).link).toPath());
        // Port 0 lets the system pick a free port, read back below.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/notes.pdf", exchange -> {
            // The fixed length tells the client exactly how many bytes follow; close ends the
            // exchange.
            exchange.sendResponseHeaders(200, pdf.length);
            exchange.getResponseBody().write(pdf);
            exchange.close();
        });
        server.start();
        try {
            String link = "http://127.0.0.1:" + server.getAddress().getPort() + "/notes.pdf";
            // A row is stored under the same link so the test can check that reading the link
            // leaves it untouched.
            Book stored = new Book(link, "Notes", 3, 1, "mine", false);
            new BookViewModel(app).insert(stored).get();
            // Opening the link in ViewPdf should start a service; Robolectric only records started
            // services, so the intent is taken and run by hand.
            Robolectric.buildActivity(ViewPdf.class, new Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup();
            Intent floating = shadowOf(app).getNextStartedService();
            // create then startCommand with flags 0 and start id 1, as the system would.
            BookServise reader = Robolectric.buildService(BookServise.class, floating).create().startCommand(0, 1).get();
            // Waits up to 200 rounds of 10 ms, about two seconds, for the download and load,
            // idling the looper so posted results arrive.
            for (int i = 0; i < 200 && reader.pdfView.getPageCount() == 0; i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
            reader.pdfView.jumpTo(2);
            // The preference holds 2, the index jumped to, not the plus-one count used for stored
            // rows.
            assertEquals(2, app.getSharedPreferences("notes.pdf", 0).getInt("pages", -1));
            // The stored row still reads 3 pages and 1 done.
            assertArrayEquals(new int[]{3, 1}, savedPages(stored));
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void floatingReaderSavesThePageReadWithoutMarkingTheBookRead() throws Exception {
        Book book = storedBook(false, 1);
        BookServise reader = Robolectric.buildService(BookServise.class, open(BookServise.class, book))
                .create().startCommand(0, 1).get();
        // Being attached shows the reader put its view in a window of its own.
        assertTrue(reader.pdfView.isAttachedToWindow());
        // The floating reader starts at index 0 for this book, whose row reads 1 page done.
        assertEquals(0, reader.pdfView.getCurrentPage());
        // Jumping to index 1 stores pagesDone 2, so 2 of 3 pages are done and the book is not
        // finished.
        reader.pdfView.jumpTo(1);
        int[] saved = savedPages(book);
        assertEquals(3, saved[0]);
        assertEquals(2, saved[1]);
    }
}
