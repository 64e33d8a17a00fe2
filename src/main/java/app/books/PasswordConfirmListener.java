/*
 * Handles the OK button of the dialog built by BooksFragment.showPasswordDialog. The typed text
 * becomes the fragment's bookPass, and BookServise is started for the chosen file with isFromUrl
 * false.
 */
package app.books;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import com.rennero.felengaz.bookService.BookServise;

import model.Book;

import service.ServiceStarter;

import java.io.File;

public class PasswordConfirmListener implements DialogInterface.OnClickListener {
    public final EditText passwordField;
    public final BooksFragment fragment;
    public final Book book;
    public final File file;

    public PasswordConfirmListener(BooksFragment fragment, EditText passwordField, Book book, File file) {
        this.fragment = fragment;
        this.passwordField = passwordField;
        this.book = book;
        this.file = file;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // bookPass must be set before createBookIntent runs, because that helper reads it from the
        // fragment; it also stays set for intents built later.
        fragment.bookPass = passwordField.getText().toString();

        ServiceStarter.prepare(fragment.getActivity());
        Activity activity = fragment.getActivity();

        // Delegate intent creation to BooksFragment
        Intent intent = BooksFragment.createBookIntent(fragment, book, file.getPath(), false, BookServise.class);
        activity.startService(intent);

    }
}
