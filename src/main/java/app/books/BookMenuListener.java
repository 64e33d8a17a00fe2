/*
 * Handles the popup menu that BooksFragment opens from a book's image. Edit sends the book's
 * fields to Add_Edit_Project under request code 5, and BooksFragment.onActivityResult turns the
 * result back into an update. Delete and archive go straight through the fragment's BookViewModel
 * and show a toast. The read option starts BookServise after ServiceStarter.prepare. It tries the
 * URL, then the stored file path, then a file named after the title in the FelEnGaz folder on
 * external storage. Files that AppHelper.isValidPdf accepts go through the password dialog first.
 */
package app.books;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.view.MenuItem;
import android.webkit.URLUtil;
import android.widget.Toast;

import androidx.appcompat.widget.PopupMenu;

import com.rennero.felengaz.AppHelper;
import com.rennero.felengaz.R;
import com.rennero.felengaz.add_all.Add_Edit_Project;
import com.rennero.felengaz.bookService.BookServise;

import model.Book;

import service.ServiceStarter;

import java.io.File;
import java.io.IOException;

public class BookMenuListener implements PopupMenu.OnMenuItemClickListener {
    public final BooksFragment fragment;
    public final Book book;

    public BookMenuListener(BooksFragment fragment, Book book) {
        this.fragment = fragment;
        this.book = book;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Returning true consumes the click; unknown item ids return false so the menu can handle
        // them elsewhere.
        switch (item.getItemId()) {
            case R.id.edit_project:
                Context c = fragment.requireContext();
                Intent intent = new Intent(c, Add_Edit_Project.class);
                intent.putExtra("isEditBook", true);
                // These extra keys must match the ones BooksFragment.onActivityResult reads back,
                // or the edited book comes back with default values.
                intent.putExtra("com.rennero.felengaz.EXTRA_BOOK_LINK", book.link);
                intent.putExtra("com.rennero.felengaz.EXTRA_TITLE", book.title);
                intent.putExtra("com.rennero.felengaz.EXTRA_DESCRIPTION", book.description);
                intent.putExtra("com.rennero.felengaz.EXTRA_ARCHIVE", book.archive);
                intent.putExtra("com.rennero.felengaz.EXTRA_BOOK_PAGES", book.pages);
                intent.putExtra("com.rennero.felengaz.EXTRA_PAGES_DONE", book.pagesDone);
                fragment.startActivityForResult(intent, 5);
                return true;

            case R.id.delete_project:
                fragment.viewModel.delete(book);
                Toast.makeText(fragment.requireContext(), book.title + fragment.getString(R.string.deleted), Toast.LENGTH_SHORT).show();
                return true;

            case R.id.archive_project:
                // The Book object itself is changed, not a copy, before it is passed to update.
                book.archive = true;
                fragment.viewModel.update(book);
                Toast.makeText(fragment.requireContext(), fragment.getString(R.string.archived), Toast.LENGTH_SHORT).show();
                return true;

            case R.id.show_book_above:
                // A link that URLUtil accepts as a URL goes to the service unchanged, with
                // isFromUrl true, but only when a network is available.
                if (URLUtil.isValidUrl(book.link)) {
                    if (!AppHelper.isNetworkConnected(fragment.requireContext())) {
                        Toast.makeText(fragment.requireContext(), fragment.getString(R.string.checkConnection), Toast.LENGTH_LONG).show();
                    } else {
                        ServiceStarter.prepare(fragment.getActivity());
                        fragment.getActivity().startService(BooksFragment.createBookIntent(fragment, book, book.link, true, BookServise.class));

                    }
                } else {
                    // Otherwise the link is treated as a local path. If that file is missing, the
                    // title inside the FelEnGaz folder is tried next, and book_not_exixt is shown
                    // only when both are absent.
                    File path = new File(book.link);
                    if (path.exists()) {
                        try {
                            // A file that AppHelper.isValidPdf accepts goes through the password
                            // dialog, which starts the service itself. Any other file starts the
                            // service directly without asking for a password. If the check throws
                            // IOException, the file is still opened that way.
                            if (AppHelper.isValidPdf(path)) {
                                BooksFragment.showPasswordDialog(fragment, book, path);
                            } else {
                                ServiceStarter.prepare(fragment.getActivity());
                                fragment.getActivity().startService(BooksFragment.createBookIntent(fragment, book, path.getPath(), false, BookServise.class));

                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            ServiceStarter.prepare(fragment.getActivity());
                            fragment.getActivity().startService(BooksFragment.createBookIntent(fragment, book, path.getPath(), false, BookServise.class));

                        }
                    } else {
                        // Example: a book titled X.pdf resolves to <external
                        // storage>/FelEnGaz/X.pdf.
                        path = new File(
                                Environment.getExternalStorageDirectory().toString() + "/FelEnGaz",
                                book.title
                        );
                        if (path.exists()) {
                            try {
                                if (AppHelper.isValidPdf(path)) {
                                    BooksFragment.showPasswordDialog(fragment, book, path);
                                } else {
                                    ServiceStarter.prepare(fragment.getActivity());
                                    fragment.getActivity().startService(BooksFragment.createBookIntent(fragment, book, path.getPath(), false, BookServise.class));

                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                                ServiceStarter.prepare(fragment.getActivity());
                                fragment.getActivity().startService(BooksFragment.createBookIntent(fragment, book, path.getPath(), false, BookServise.class));

                            }
                        } else {
                            Toast.makeText(fragment.requireContext(), fragment.getString(R.string.book_not_exixt), Toast.LENGTH_LONG).show();
                        }
                    }
                }
                return true;

            default:
                return false;
        }
    }
}
