/*
 * Confirms a text-entry dialog for a local book file. The typed text is stored on the archive
 * activity, and then the book service is started for that file with false as the link flag, as in
 * the local branches of BookMenuListener.
 */
package app.listeners;

import android.content.DialogInterface;
import android.widget.EditText;

import com.rennero.felengaz.bookService.BookServise;
import com.rennero.felengaz.user.Archive;
import model.Book;
import service.ServiceStarter;

import java.io.File;

public class FileConfirmClickListener implements DialogInterface.OnClickListener {

	public final Archive archive;
	public final EditText editText;
	public final Book book;
	public final File file;

	public FileConfirmClickListener(Archive archive, EditText editText, Book book, File file) {
		this.archive = archive;
		this.editText = editText;
		this.book = book;
		this.file = file;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The entered text is saved before prepare and startService run.
		this.archive.enteredText = editText.getText().toString();
		ServiceStarter.prepare(this.archive);
		this.archive.startService(Archive.createBookIntent(this.archive, this.book, this.file.getPath(), false, BookServise.class));
	}
} // FileConfirmClickListener
