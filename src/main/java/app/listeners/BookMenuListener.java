/*
 * Handles the popup menu for one book on the archive screen, which can open, delete or un-archive
 * the book. To open a book it tries sources in a fixed order. A valid URL goes to the book
 * service, but only while a network is up. Otherwise the link is treated as a file path, and after
 * that as the book's title inside a folder on external storage. A toast reports when neither file
 * exists. Local PDFs go through a password prompt first; other files go straight to the service.
 */
package app.listeners;

import android.os.Environment;
import android.view.MenuItem;
import android.webkit.URLUtil;
import android.widget.Toast;

import androidx.appcompat.widget.PopupMenu;

import com.rennero.felengaz.AppHelper;
import com.rennero.felengaz.R;
import com.rennero.felengaz.bookService.BookServise;
import com.rennero.felengaz.user.Archive;
import model.Book;
import service.ServiceStarter;

import java.io.File;
import java.io.IOException;

public class BookMenuListener implements PopupMenu.OnMenuItemClickListener {

	public final Archive archive;
	public final Book book;

	public BookMenuListener(Archive archive, Book book) {
		this.archive = archive;
		this.book = book;
	}

	@Override
	public boolean onMenuItemClick(MenuItem item) {
		// Each handled item returns true to mark the click as consumed. Unknown ids fall through
		// to default and return false, so other handlers may act on them.
		switch (item.getItemId()) {
			case R.id.edit_project:
				if (URLUtil.isValidUrl(this.book.link)) { // url is valid
					// A valid link with no network shows a toast and stops here, so the service is
					// never started offline.
					if (!AppHelper.isNetworkConnected(this.archive)) { // url is valid but not connected
						Toast.makeText(this.archive, this.archive.getString(R.string.checkConnection), Toast.LENGTH_LONG).show();
						return true;
					}
					// prepare runs before every startService call in this method. The link case
					// passes true as the fourth argument, and every local-file branch passes
					// false.
					ServiceStarter.prepare(this.archive);
					this.archive.startService(Archive.createBookIntent(this.archive, this.book, this.book.link, true, BookServise.class));
					return true;
				} // url is valid
				else { // url is not valid
					String path = this.book.link;
					File bookFile = new File(path);
					if (bookFile.exists()) { // book inside path
						try {
							// The PDF check can throw IOException. The catch then starts the
							// service with the file anyway, so a read failure still opens the
							// book.
							if (AppHelper.isValidPdf(bookFile))
								Archive.askBookPassword(this.archive, this.book, bookFile);
							else {
								ServiceStarter.prepare(this.archive);
								this.archive.startService(Archive.createBookIntent(this.archive, this.book, bookFile.getPath(), false, BookServise.class));
							}
						} catch (IOException e) {
							e.printStackTrace();
							ServiceStarter.prepare(this.archive);
							this.archive.startService(Archive.createBookIntent(this.archive, this.book, bookFile.getPath(), false, BookServise.class));
						}
						return true;
					} // book inside path
					// the book may be in the app folder on external storage
					String dir = android.os.Environment.getExternalStorageDirectory().toString() + "/FelEnGaz";
					// The fallback is the file named by the book's title inside the app folder,
					// checked with the same PDF and error handling as the path case.
					File folderBookFile = new File(dir, this.book.title);
					if (folderBookFile.exists()) { // book inside path
						try {
							if (AppHelper.isValidPdf(folderBookFile))
								Archive.askBookPassword(this.archive, this.book, folderBookFile);
							else {
								ServiceStarter.prepare(this.archive);
								this.archive.startService(Archive.createBookIntent(this.archive, this.book, folderBookFile.getPath(), false, BookServise.class));
							}
						} catch (IOException e) {
							e.printStackTrace();
							ServiceStarter.prepare(this.archive);
							this.archive.startService(Archive.createBookIntent(this.archive, this.book, folderBookFile.getPath(), false, BookServise.class));
						}
						return true;
					} // book inside path
					Toast.makeText(this.archive, this.archive.getString(R.string.book_not_exixt), Toast.LENGTH_LONG).show();
					return true;
				} // url is not valid
			case R.id.delete_project:
				this.archive.bookViewModel.delete(this.book);
				// The title is joined directly to the localized suffix with no separator added,
				// for example "Dune" followed by the deleted string.
				Toast.makeText(this.archive, this.book.title + this.archive.getString(R.string.deleted), Toast.LENGTH_SHORT).show();
				return true;
			case R.id.archive_project:
				// Clearing the flag and saving through the view model moves the book back out of
				// the archive.
				this.book.archive = false;
				this.archive.bookViewModel.update(this.book);
				Toast.makeText(this.archive, this.archive.getString(R.string.remove_from_archive), Toast.LENGTH_SHORT).show();
				return true;
			default:
				return false;
		}
	}
} // BookMenuListener
