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

import androidx.appcompat.app.AlertController;
import androidx.appcompat.app.d_2;
import androidx.appcompat.widget.v0_2;
import androidx.fragment.app.p_2;
import androidx.lifecycle.j0_2;
import androidx.lifecycle.v_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rennero.felengaz.AppHelper;
import com.rennero.felengaz.R;
import com.rennero.felengaz.ViewPdf;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import model.Book;
import permissions.PermissionUtils;
import storage.FileRegistry;
import viewmodel.BookDeleteViewModel;
import viewmodel.BookViewModel;
import viewmodel.ProjectDataViewModel;

/**
 * Lists a project's books with all and done counts. A book opens in ViewPdf either from a URL or
 * from a file on the device.
 */
public class ProjectBooksFragment extends p_2 {
    //--------------------------------------------------Attributes-------------------------------------------//
    public TextView allBooksText, doneBooksText;
    public ImageView emptyImage;
    public SharedPreferences.Editor prefsEditor;
    public ProjectDataViewModel projectDataViewModel;
    public BookViewModel bookViewModel;
    public BookListAdapter bookAdapter;
    public BookDeleteViewModel deleteViewModel;
    public int projectId;
    /**
     * This is passed to the viewer and service as "bookPass". It starts as null.
     */
    public String bookPassword = null;

    //--------------------------------------------------Override methods------------------------------------------//


    @Override
    public void J(int requestCode, int resultCode, Intent data) {
        super.J(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && data != null) {
            String title = data.getStringExtra("com.rennero.felengaz.EXTRA_TITLE");
            String desc = data.getStringExtra("com.rennero.felengaz.EXTRA_DESCRIPTION");
            boolean archive = data.getBooleanExtra("com.rennero.felengaz.EXTRA_ARCHIVE", false);
            String bookLink = data.getStringExtra("com.rennero.felengaz.EXTRA_BOOK_LINK");
            int book_pages = data.getIntExtra("com.rennero.felengaz.EXTRA_BOOK_PAGES", 0);
            int book_pages_done = data.getIntExtra("com.rennero.felengaz.EXTRA_PAGES_DONE", 0);

            // Code 5 is the request code BookMenuListener uses to open the book editor. The book
            // is rebuilt from the returned extras rather than reloaded.
            if (requestCode == 5) {
                Book book = new Book(bookLink, title, book_pages, book_pages_done, desc, archive);
                bookViewModel.update(book);

            }
        }
    }

    @Override
    public void L(Bundle savedInstanceState) {
        super.L(savedInstanceState);

        ///SharedPrefs editor
        prefsEditor = e0().getSharedPreferences("prefs", Context.MODE_PRIVATE).edit();
    }

    @Override
    public View N(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_books_of__project, container, false);
        allBooksText = v.findViewById(R.id.books_all);
        doneBooksText = v.findViewById(R.id.books_done);
        emptyImage = v.findViewById(R.id.nothing);

        /// ViewModels
        projectDataViewModel = new j0_2(this).a(ProjectDataViewModel.class);
        bookViewModel = new j0_2(this).a(BookViewModel.class);
        deleteViewModel = new j0_2(this).a(BookDeleteViewModel.class);
        // If the extra is absent, 0 is used as the project id for every query below.
        projectId = i().getIntent().getIntExtra("project_id", 0);


        /// the recycler view
        RecyclerView recyclerView = v.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(v.getContext()));
        recyclerView.setHasFixedSize(true);


        /////Adapter
        bookAdapter = new BookListAdapter(g0());
        recyclerView.setAdapter(bookAdapter);

        bookAdapter.listener = new BookListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(Book book, int position) {
                // A link that is a valid URL needs a network connection and is opened with
                // isFromUrl set to true. Any other link is treated as a file path.
                if (URLUtil.isValidUrl(book.link)) {
                    if (!AppHelper.isNetworkConnected(g0()))
                        Toast.makeText(g0(), z(R.string.checkConnection), Toast.LENGTH_LONG).show();
                    else
                        p0(createPdfIntent(ProjectBooksFragment.this, book, book.link, true, ViewPdf.class));
                } else {
                    // Both storage permissions must be held before any local lookup. If they are
                    // missing, they are requested with code 123 and nothing opens on this tap.
                    final String[] PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
                    if (PermissionUtils.hasPermissions(g0(), PERMISSIONS)) {
                        File bookFile = new File(book.link);
                        // The link is tried first as a path. If that fails, the fallback is a file
                        // named by the book title in the FelEnGaz folder at the external storage
                        // root. For example, the title "Notes.pdf" resolves to
                        // <root>/FelEnGaz/Notes.pdf.
                        if (bookFile.exists()) {///the file located in phone storage
                            p0(createPdfIntent(ProjectBooksFragment.this, book,bookFile.getPath(), false, ViewPdf.class));
                        } else {/// look for the file in the app's external folder
                            String root = Environment.getExternalStorageDirectory().toString();
                            ArrayList<File> files = FileRegistry.files;
                            File bookFileExternal = new File(root + "/FelEnGaz", book.title);
                            if (bookFileExternal.exists()) {///the file located in external storage of app
                                // The resolved path is passed instead of book.link, so the viewer
                                // receives the file that was actually found.
                                p0(createPdfIntent(ProjectBooksFragment.this, book,bookFileExternal.getPath(), false, ViewPdf.class));
                            } else { /// the book was not found
                                Toast.makeText(g0(), z(R.string.book_not_exixt), Toast.LENGTH_LONG).show();
                            }
                        }

                    } else {// permissions not granted yet, request them
                        PermissionUtils.requestPermissions(e0(), z(R.string.need_permissions), 123, PERMISSIONS);

                    }
                }
            }

            @Override
            public void onImageClick(Book book, View view) {
                // The menu is gated on the same permissions, because its show action reads local
                // files.
                final String[] PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
                if (PermissionUtils.hasPermissions(g0(), PERMISSIONS)) {
                    v0_2 popup = new v0_2(g0(), view);
                    popup.e = new BookMenuListener(ProjectBooksFragment.this, book);
                    popup.a(R.menu.main_menu);
                    popup.b();
                } else {// permissions not granted yet, request them
                    PermissionUtils.requestPermissions(e0(), z(R.string.need_permissions), 123, PERMISSIONS);

                }
            }
        };


        /// get all books
        projectDataViewModel.repository.dao.getProjectBooks(projectId).d(B(), new v_2() {
            @Override
            public void a(Object o) {
                List<Book> books = (List<Book>) o;
                bookAdapter.books = books;
                // booksFull gets its own copy, so later changes to books leave it untouched.
                bookAdapter.booksFull = new ArrayList<>(books);
                bookAdapter.a.b();
                if (books != null && books.size() > 0)
                    emptyImage.setVisibility(View.GONE);
                else
                    emptyImage.setVisibility(View.VISIBLE);
            }
        });


        //// the number of all books
        projectDataViewModel.repository.dao.getBooksCount(projectId).d(B(), new v_2() {
            @Override
            public void a(Object o) {
                Integer num = (Integer) o;
                // A null count leaves both the text and the cached value as they were.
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
        projectDataViewModel.repository.dao.getDoneBooksCount(projectId).d(B(), new v_2() {
            @Override
            public void a(Object o) {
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
        Intent intent = new Intent(fragment.g0(), activityClass);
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
        EditText input = new EditText(fragment.g0());
        input.setHint(fragment.z(R.string.protected_file));
        input.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));


        d_2.a_2 builder = new d_2.a_2(fragment.g0());
        builder.a.d = fragment.z(R.string.enter_pass);
        AlertController.b_2 params = builder.a;
        params.f = fragment.z(R.string.enter_pass);
        params.r = input;
        // Set up the buttons
        builder.d(R.string.Yes, new StartBookServiceListener(fragment, input, book, bookFileInApp));
        builder.b(R.string.Cancel, new EmptyDialogClickListener(fragment));

        builder.a().show();
    }


}
