/*
 * Dialog confirm handler for ProjectBooksFragment: it stores the typed text as the fragment's
 * bookPassword, calls ServiceStarter.prepare on the activity, then starts BookServise with the
 * intent that ProjectBooksFragment.createPdfIntent builds for the book and the file's path.
 */
package app.analytics;

import android.content.DialogInterface;
import android.widget.EditText;

import com.rennero.felengaz.bookService.BookServise;

import java.io.File;

import model.Book;
import service.ServiceStarter;

public class StartBookServiceListener implements DialogInterface.OnClickListener {

    public final File file;
    public final Book book;
    public final EditText nameInput;

    public final ProjectBooksFragment owner;

    public StartBookServiceListener(ProjectBooksFragment owner, EditText nameInput, Book book, File file) {
        this.owner = owner;
        this.nameInput = nameInput;
        this.book = book;
        this.file = file;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        // Set before createPdfIntent runs, which receives this fragment.
        owner.bookPassword = nameInput.getText().toString();
        ServiceStarter.prepare(owner.getActivity());
        owner.getActivity().startService(ProjectBooksFragment.createPdfIntent(owner, book, file.getPath(), false, BookServise.class));
    }
}
