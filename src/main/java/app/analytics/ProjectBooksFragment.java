/*
 * Shows the books of one project in a list, together with the total and done counts, and opens a
 * book when its row is tapped. The project id comes from the host activity's intent. Three
 * LiveData queries on the project data DAO keep the list, the counts and the empty-state image in
 * step with the database. Row taps open the ViewPdf activity, while the menu icon opens a popup
 * handled by BookMenuListener, which reuses this fragment's view models and the static
 * createPdfIntent and promptPassword helpers. Edits come back through onActivityResult and are
 * written through the book view model.
 */
package app.analytics;

import adapters.BookListAdapter;
import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.PopupMenu;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rennero.felengaz.AppHelper;
import com.rennero.felengaz.R;
import com.rennero.felengaz.ViewPdf;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

import model.Book;
import viewmodel.BookDeleteViewModel;
import viewmodel.BookViewModel;
import viewmodel.ProjectDataViewModel;

/**
 * Fields are public because BookMenuListener reads bookViewModel, deleteViewModel and projectId
 * directly.
 */
public class ProjectBooksFragment extends Fragment {
    //--------------------------------------------------Attributes-------------------------------------------//
    public TextView allBooksText, doneBooksText;
    public ImageView emptyImage;
    /**
     * A single editor is created in onCreate and reused by the count observer, which calls apply
     * after each put.
     */
    public SharedPreferences.Editor prefsEditor;
    public ProjectDataViewModel projectDataViewModel;
    public BookViewModel bookViewModel;
    public BookListAdapter bookAdapter;
    public BookDeleteViewModel deleteViewModel;
    /**
     * Read in onCreateView from the activity intent extra "project_id", defaulting to 0 when it is
     * absent; every query and prefs key below uses it.
     */
    public int projectId;
    /**
     * Starts null; createPdfIntent copies whatever value this holds when an intent is built into
     * the "bookPass" extra, so it must be set before the intent is created for it to be sent.
     */
    public String bookPassword = null;

    //--------------------------------------------------Override methods------------------------------------------//


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and results without data are ignored.
        if (resultCode == Activity.RESULT_OK && data != null) {
            String title = data.getStringExtra("com.rennero.felengaz.EXTRA_TITLE");
            String desc = data.getStringExtra("com.rennero.felengaz.EXTRA_DESCRIPTION");
            boolean archive = data.getBooleanExtra("com.rennero.felengaz.EXTRA_ARCHIVE", false);
            String bookLink = data.getStringExtra("com.rennero.felengaz.EXTRA_BOOK_LINK");
            // Missing page extras fall back to 0, and a missing archive flag falls back to false.
            int book_pages = data.getIntExtra("com.rennero.felengaz.EXTRA_BOOK_PAGES", 0);
            int book_pages_done = data.getIntExtra("com.rennero.felengaz.EXTRA_PAGES_DONE", 0);

            // Code 5 is the one BookMenuListener uses for its edit action; the result becomes a
            // new Book object passed to update, and the listed object is not changed.
            if (requestCode == 5) {
                Book book = new Book(bookLink, title, book_pages, book_pages_done, desc, archive);
                bookViewModel.update(book);

            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ///SharedPrefs editor
        prefsEditor = requireActivity().getSharedPreferences("prefs", Context.MODE_PRIVATE).edit();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_books_of__project, container, false);
        allBooksText = v.findViewById(R.id.books_all);
        doneBooksText = v.findViewById(R.id.books_done);
        emptyImage = v.findViewById(R.id.nothing);

        /// ViewModels
        projectDataViewModel = new ViewModelProvider(this).get(ProjectDataViewModel.class);
        bookViewModel = new ViewModelProvider(this).get(BookViewModel.class);
        deleteViewModel = new ViewModelProvider(this).get(BookDeleteViewModel.class);
        projectId = getActivity().getIntent().getIntExtra("project_id", 0);


        /// the recycler view
        RecyclerView recyclerView = v.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(v.getContext()));
        recyclerView.setHasFixedSize(true);


        /////Adapter
        bookAdapter = new BookListAdapter(requireContext());
        recyclerView.setAdapter(bookAdapter);

        bookAdapter.listener = new BookListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(Book book, int position) {
                // Unlike the menu's open action, a tap opens the ViewPdf activity directly and
                // never runs the PDF check or asks for a password.
                if (URLUtil.isValidUrl(book.link)) {
                    if (!AppHelper.isNetworkConnected(requireContext()))
                        Toast.makeText(requireContext(), getString(R.string.checkConnection), Toast.LENGTH_LONG).show();
                    else
                        startActivity(createPdfIntent(ProjectBooksFragment.this, book, book.link, true, ViewPdf.class));
                } else {
                    // Storage access is checked before any file lookup. The lookup order matches
                    // BookMenuListener: the link as a path first, then a file named after the
                    // title in the app's folder.
                    final String[] PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
                    if (EasyPermissions.hasPermissions(requireContext(), PERMISSIONS)) {
                        File bookFile = new File(book.link);
                        if (bookFile.exists()) {///the file located in phone storage
                            startActivity(createPdfIntent(ProjectBooksFragment.this, book,bookFile.getPath(), false, ViewPdf.class));
                        } else {/// look for the file in the app's external folder
                            String root = Environment.getExternalStorageDirectory().toString();
                            File bookFileExternal = new File(root + "/FelEnGaz", book.title);
                            if (bookFileExternal.exists()) {///the file located in external storage of app
                                startActivity(createPdfIntent(ProjectBooksFragment.this, book,bookFileExternal.getPath(), false, ViewPdf.class));
                            } else { /// the book was not found
                                Toast.makeText(requireContext(), getString(R.string.book_not_exixt), Toast.LENGTH_LONG).show();
                            }
                        }

                    } else {// permissions not granted yet, request them
                        // The request is made on the host activity with request code 123, and this
                        // handler does nothing more, so the book opens only on a later tap.
                        EasyPermissions.requestPermissions(requireActivity(), getString(R.string.need_permissions), 123, PERMISSIONS);

                    }
                }
            }

            @Override
            public void onImageClick(Book book, View view) {
                // The menu is shown only once storage access is granted, since its open action
                // reads files directly.
                final String[] PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
                if (EasyPermissions.hasPermissions(requireContext(), PERMISSIONS)) {
                    PopupMenu popup = new PopupMenu(requireContext(), view);
                    popup.setOnMenuItemClickListener(new BookMenuListener(ProjectBooksFragment.this, book));
                    popup.inflate(R.menu.main_menu);
                    popup.show();
                } else {// permissions not granted yet, request them
                    EasyPermissions.requestPermissions(requireActivity(), getString(R.string.need_permissions), 123, PERMISSIONS);

                }
            }
        };


        /// get all books
        projectDataViewModel.repository.dao.getProjectBooks(projectId).observe(getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object o) {
                List<Book> books = (List<Book>) o;
                // The new list goes into the filtered list and a copy goes into the full list,
                // then the whole adapter redraws.
                bookAdapter.filteredBooks = books;
                // allBooks gets its own copy, so later changes to filteredBooks leave it untouched.
                bookAdapter.allBooks = new ArrayList<>(books);
                bookAdapter.notifyDataSetChanged();
                // A null or empty result shows the empty image; one or more books hide it.
                if (books != null && books.size() > 0)
                    emptyImage.setVisibility(View.GONE);
                else
                    emptyImage.setVisibility(View.VISIBLE);
            }
        });


        //// the number of all books
        projectDataViewModel.repository.dao.getBooksCount(projectId).observe(getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object o) {
                Integer num = (Integer) o;
                if (num != null) {
                    allBooksText.setText(num + "");
                    /// save in shared pref
                    //calling apply() saves the value to memory immediately, and then commits the change to disk asynchronously. commit() , in contrast, does the write to disk synchronously.
                    prefsEditor.putInt("bookNumber" + projectId, num);
                    prefsEditor.apply();
                }

            }
        });
        //// the number of done books
        projectDataViewModel.repository.dao.getDoneBooksCount(projectId).observe(getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object o) {
                Integer num = (Integer) o;
                if (num != null) {
                    doneBooksText.setText(num + "");

                }

            }
        });
        return v;
    }

    //--------------------------------------------------Methods-------------------------------------------//
    public static Intent createPdfIntent(ProjectBooksFragment fragment, Book book, String bookLink, boolean isFromUrl, Class activityClass) {
        Intent intent = new Intent(fragment.requireContext(), activityClass);
        intent.putExtra("book_name", book.title);
        intent.putExtra("pdf_path", bookLink);
        intent.putExtra("book_pages", book.pages);
        intent.putExtra("book_pages_done", book.pagesDone);
        intent.putExtra("book_description", book.description);
        intent.putExtra("book_archive", book.archive);
        intent.putExtra("isFromUrl", isFromUrl);
        intent.putExtra("bookPass", fragment.bookPassword);
        return intent;
    }

    ///asks for the password of a protected file
    public static void promptPassword(ProjectBooksFragment fragment, Book book, File bookFileInApp) {/// show alert dialog for password
        // The text field fills the dialog's content area and is handed to the positive button's
        // listener together with the book and the file.
        EditText input = new EditText(fragment.requireContext());
        input.setHint(fragment.getString(R.string.protected_file));
        input.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));


        AlertDialog.Builder builder = new AlertDialog.Builder(fragment.requireContext());
        builder.setTitle(fragment.getString(R.string.enter_pass));
        builder.setMessage(fragment.getString(R.string.enter_pass));
        builder.setView(input);
        // Set up the buttons
        builder.setPositiveButton(R.string.Yes, new StartBookServiceListener(fragment, input, book, bookFileInApp));
        // The Cancel listener gets only the fragment, not the field or the book.
        builder.setNegativeButton(R.string.Cancel, new EmptyDialogClickListener(fragment));

        // The dialog is not modal in code terms: promptPassword returns at once, and whatever
        // follows happens in the button listeners.
        builder.create().show();
    }


}
