/*
 * Lists the user's books from BookViewModel in a RecyclerView and opens them. Tapping a book opens
 * ViewPdf, either from its URL when a network is available or from a local file when storage
 * permissions are granted. Tapping its image opens the BookMenuListener popup. The static helpers
 * createBookIntent and showPasswordDialog are shared with BookMenuListener and
 * PasswordConfirmListener, and bookPass is the state they share: PasswordConfirmListener sets it,
 * and every intent built afterwards carries it. Edits made in Add_Edit_Project come back through
 * onActivityResult and are saved with update.
 */
package app.books;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

import adapters.BookListAdapter;

import com.google.android.gms.ads.MobileAds;

import model.Book;
import pub.devrel.easypermissions.EasyPermissions;

import viewmodel.BookViewModel;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class BooksFragment extends Fragment {
    /**
     * Created in onCreate, so it exists before onCreateView registers the observer and before any
     * menu listener uses it.
     */
    public BookViewModel viewModel;
    public BookListAdapter adapter;
    public ImageView emptyView;
    /**
     * Null until PasswordConfirmListener stores the typed text; createBookIntent copies the
     * current value into each intent it builds.
     */
    public  String bookPass = null;

    // Helper to create intents
    public static Intent createBookIntent(BooksFragment fragment, Book book, String link, boolean isFromUrl, Class<?> targetClass) {
        // Packs the book fields as extras. The link is passed separately so callers can supply the
        // URL or a resolved file path instead of book.link, and isFromUrl tells the target which
        // one it got.
        Intent intent = new Intent(fragment.requireContext(), targetClass);
        intent.putExtra("book_name", book.title);
        intent.putExtra("pdf_path", link);
        intent.putExtra("book_pages", book.pages);
        intent.putExtra("book_pages_done", book.pagesDone);
        intent.putExtra("book_description", book.description);
        intent.putExtra("book_archive", book.archive);
        intent.putExtra("isFromUrl", isFromUrl);
        intent.putExtra("bookPass", fragment.bookPass);
        return intent;
    }

    // Password dialog helper
    public static void showPasswordDialog(BooksFragment fragment, Book book, File file) {
        // The dialog only collects text. Its OK button's PasswordConfirmListener stores the text
        // and starts BookServise for the file, while Cancel does nothing.
        EditText input = new EditText(fragment.requireContext());
        input.setHint(fragment.getString(R.string.protected_file));
        input.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));

        AlertDialog.Builder builder = new AlertDialog.Builder(fragment.requireContext());
        builder.setTitle(fragment.getString(R.string.enter_pass));
        builder.setMessage(fragment.getString(R.string.enter_pass));
        builder.setView(input);
        builder.setPositiveButton(R.string.Yes, new PasswordConfirmListener(fragment, input, book, file));
        builder.setNegativeButton(R.string.Cancel, new CancelClickListener(fragment));
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled results and results with no data are ignored. Missing numeric extras default
        // to 0, and archive defaults to false.
        if (resultCode == Activity.RESULT_OK && data != null) {
            String title = data.getStringExtra("com.rennero.felengaz.EXTRA_TITLE");
            String description = data.getStringExtra("com.rennero.felengaz.EXTRA_DESCRIPTION");
            boolean archive = data.getBooleanExtra("com.rennero.felengaz.EXTRA_ARCHIVE", false);
            String link = data.getStringExtra("com.rennero.felengaz.EXTRA_BOOK_LINK");
            int pages = data.getIntExtra("com.rennero.felengaz.EXTRA_BOOK_PAGES", 0);
            int pagesDone = data.getIntExtra("com.rennero.felengaz.EXTRA_PAGES_DONE", 0);

            // Only request code 5, used by BookMenuListener's edit, leads to a save, and the Book
            // is rebuilt entirely from the returned extras.
            if (requestCode == 5) {
                Book book = new Book(link, title, pages, pagesDone, description, archive);
                viewModel.update(book);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        viewModel = new ViewModelProvider(this).get(BookViewModel.class);

        // Google Mobile Ads is initialized only for users without an active subscription; the
        // completion callback is empty, so nothing waits for it.
        if (!AppHelper.hasActiveSubscription(requireContext())) {
            MobileAds.initialize(requireContext(), new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus result) {
                }
            });
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_books, container, false);
        emptyView = view.findViewById(R.id.nothing);

        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));
        // setHasFixedSize tells RecyclerView that content changes do not alter its own size.
        recyclerView.setHasFixedSize(true);

        adapter = new BookListAdapter(requireContext());
        recyclerView.setAdapter(adapter);

        // Click listener
        adapter.listener = new BookListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(Book book, int position) {
                // Books with a URL open in ViewPdf straight from the link when a network is
                // available; anything else is treated as a file and needs storage permissions
                // first.
                if (URLUtil.isValidUrl(book.link)) {
                    if (!AppHelper.isNetworkConnected(requireContext())) {
                        Toast.makeText(requireContext(), getString(R.string.checkConnection), Toast.LENGTH_LONG).show();
                    } else {
                        // Here a URL book goes straight to ViewPdf, whereas the menu's read option
                        // sends it to BookServise.
                        startActivity(createBookIntent(BooksFragment.this, book, book.link, true, ViewPdf.class));

                    }
                } else {
                    String[] permissions = {
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE
                    };
                    if (EasyPermissions.hasPermissions(requireContext(), permissions)) {
                        // Tries the stored path, then the title inside the FelEnGaz folder on
                        // external storage, the same order BookMenuListener uses; if neither
                        // exists, a toast is shown.
                        File path = new File(book.link);
                        if (path.exists()) {
                            startActivity(createBookIntent(BooksFragment.this, book, path.getPath(), false, ViewPdf.class));

                        } else {
                            path = new File(
                                    Environment.getExternalStorageDirectory().toString() + "/FelEnGaz",
                                    book.title
                            );
                            if (path.exists()) {
                                startActivity(createBookIntent(BooksFragment.this, book, path.getPath(), false, ViewPdf.class));

                            } else {
                                Toast.makeText(requireContext(), getString(R.string.book_not_exixt), Toast.LENGTH_LONG).show();
                            }
                        }
                    } else {
                        // Without both permissions the book is not opened here; the request goes
                        // through EasyPermissions with request code 123.
                        EasyPermissions.requestPermissions(requireActivity(), getString(R.string.need_permissions), 123, permissions);
                    }
                }
            }

            @Override
            public void onImageClick(Book book, View view1) {
                String[] permissions = {
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                };
                // The popup is shown only when both storage permissions are held; otherwise the
                // same permission request as above is made.
                if (EasyPermissions.hasPermissions(requireContext(), permissions)) {
                    PopupMenu popup = new PopupMenu(requireContext(), view1);
                    popup.setOnMenuItemClickListener(new BookMenuListener(BooksFragment.this, book));
                    popup.inflate(R.menu.main_menu);
                    popup.show();
                } else {
                    EasyPermissions.requestPermissions(requireActivity(), getString(R.string.need_permissions), 123, permissions);
                }
            }
        };

        // Observe book list
        viewModel.books.observe(getViewLifecycleOwner(), new Observer<List<Book>>() {
            @Override
            public void onChanged(List<Book> books) {
                adapter.filteredBooks = books;
                // allBooks is its own ArrayList copy, separate from the list assigned to filteredBooks.
                adapter.allBooks = new ArrayList<>(books);
                // notifyDataSetChanged redraws every row because the whole list is replaced at
                // once.
                adapter.notifyDataSetChanged();
                // The empty-state image is shown for a null or empty list and hidden as soon as
                // one book is present.
                if (books != null && books.size() > 0) {
                    emptyView.setVisibility(View.GONE);
                } else {
                    emptyView.setVisibility(View.VISIBLE);
                }
            }
        });

        return view;
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
