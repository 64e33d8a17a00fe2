/*
 * Handles the actions in one book's popup menu: opening the book through a background service,
 * sending it to the edit screen, archiving it, or deleting it. It works entirely through the
 * ProjectBooksFragment it is given, using that fragment's context, view models, project id and its
 * static helpers createPdfIntent and promptPassword. Opening looks up the book's link in a fixed
 * order: a web URL first, then a path on the device, then a file named after the title in the
 * app's folder under the external storage root.
 */
package app.analytics;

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

import java.io.File;
import java.io.IOException;

import app.dao.ProjectBookDao;
import model.Book;
import model.Chapter;
import app.viewmodel.ChapterViewModel;
import service.ServiceStarter;

/**
 * One instance is made per popup and bound to the fragment and to the book whose menu icon was
 * tapped.
 */
public class BookMenuListener implements PopupMenu.OnMenuItemClickListener{
    public final ProjectBooksFragment fragment;
    public final Book book;

    public BookMenuListener(ProjectBooksFragment f, Book b){
        fragment = f;
        book = b;
    }
    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        // The four handled item ids return true so the menu treats the click as consumed; any
        // other id falls through to false.
        switch (menuItem.getItemId()) {
            case R.id.show_book_above:
                // A link that parses as a URL is not looked up on disk, so it needs a network
                // connection; without one only a toast is shown and nothing starts.
                if (URLUtil.isValidUrl(book.link)) {
                    if (!AppHelper.isNetworkConnected(fragment.requireContext()))
                        Toast.makeText(fragment.requireContext(), fragment.getString(R.string.checkConnection), Toast.LENGTH_LONG).show();
                    else {
                        // ServiceStarter.prepare is called before every startService in this class,
                        // so keep the two calls together.
                        ServiceStarter.prepare(fragment.getActivity());
                        fragment.getActivity().startService(ProjectBooksFragment.createPdfIntent(fragment, book, book.link, true, BookServise.class));
                    }
                } else {
                    File bookFile = new File(book.link);
                    if (bookFile.exists()) {///the file located in phone storage
                        try {
                            // When isValidPdf returns true, the book goes through the password
                            // dialog and its buttons decide the next step; otherwise the service
                            // starts at once with no prompt.
                            if (AppHelper.isValidPdf(bookFile))
                                ProjectBooksFragment.promptPassword(fragment, book, bookFile);
                            else {
                                ServiceStarter.prepare(fragment.getActivity());
                                fragment.getActivity().startService(ProjectBooksFragment.createPdfIntent(fragment, book, bookFile.getPath(), false, BookServise.class));
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            ServiceStarter.prepare(fragment.getActivity());
                            fragment.getActivity().startService(ProjectBooksFragment.createPdfIntent(fragment, book, bookFile.getPath(), false, BookServise.class));
                        }

                    } else {/// look for the file in the app's external folder
                        String root = Environment.getExternalStorageDirectory().toString();
                        // The fallback is found by title alone, so a book titled "Notes.pdf" is
                        // looked for as Notes.pdf in that folder, and two books with the same
                        // title resolve to the same file.
                        File bookFileExternal = new File(root + "/FelEnGaz", book.title);
                        if (bookFileExternal.exists()) {///the file located in external storage of app
                            try {
                                if (AppHelper.isValidPdf(bookFileExternal))
                                    ProjectBooksFragment.promptPassword(fragment, book, bookFileExternal);
                                else {
                                    ServiceStarter.prepare(fragment.getActivity());
                                    fragment.getActivity().startService(ProjectBooksFragment.createPdfIntent(fragment, book, bookFileExternal.getPath(), false, BookServise.class));
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                                ServiceStarter.prepare(fragment.getActivity());
                                fragment.getActivity().startService(ProjectBooksFragment.createPdfIntent(fragment, book, bookFileExternal.getPath(), false, BookServise.class));
                            }

                        } else { /// the book was not found
                            // Reached only when the link is not a URL, is not an existing path,
                            // and no file with the book's title exists in the app folder.
                            Toast.makeText(fragment.requireContext(), fragment.getString(R.string.book_not_exixt), Toast.LENGTH_LONG).show();
                        }
                    }
                }
                return true;
            case R.id.edit_project:
                Context context = fragment.requireContext();
                // These extra keys are the ones ProjectBooksFragment.onActivityResult reads back,
                // and request code 5 is the only code it acts on, so changing either side alone
                // stops edits from being saved.
                Intent intent = new Intent(context, Add_Edit_Project.class);
                intent.putExtra("isEditBook", true);
                intent.putExtra("com.rennero.felengaz.EXTRA_BOOK_LINK", book.link);
                intent.putExtra("com.rennero.felengaz.EXTRA_TITLE", book.title);
                intent.putExtra("com.rennero.felengaz.EXTRA_DESCRIPTION", book.description);
                intent.putExtra("com.rennero.felengaz.EXTRA_ARCHIVE", book.archive);
                intent.putExtra("com.rennero.felengaz.EXTRA_BOOK_PAGES", book.pages);
                intent.putExtra("com.rennero.felengaz.EXTRA_PAGES_DONE", book.pagesDone);
                fragment.startActivityForResult(intent, 5);
                return true;

            case R.id.archive_project:
                // The flag is set on the same Book object the adapter handed out, and that object
                // is then written through the view model.
                book.archive = true;
                fragment.bookViewModel.update(book);
                Toast.makeText(fragment.requireContext(), fragment.getString(R.string.archived), Toast.LENGTH_SHORT).show();
                return true;

            case R.id.delete_project:
                // The deletion is a Chapter built from the current project id and the book's link,
                // run as a DeleteTask on the dao reached through the fragment's delete view model;
                // the toast shows right away, without waiting for the task.
                Chapter chapter = new Chapter(fragment.projectId, book.link);
                ChapterViewModel repository = fragment.deleteViewModel.repository;
                ProjectBookDao dao = repository.dao;
                new ChapterViewModel.DeleteTask(dao, null).execute(new Chapter[]{chapter});
                Toast.makeText(fragment.requireContext(), book.title + fragment.getString(R.string.deleted), Toast.LENGTH_SHORT).show();
                return true;

        }
        return false;
    }

}
