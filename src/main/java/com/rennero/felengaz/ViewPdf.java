/*
 * Shows a PDF that comes from one of three sources: a local file sent with a VIEW intent, a web
 * link from the intent data or EXTRA_TEXT, or a path passed as pdf_path. Depending on the
 * openFromFloating setting, it either hands the book to the BookServise service and finishes, or
 * renders it in the embedded PDFView, downloading remote files first with PdfDownloadTask. Files
 * for which AppHelper.isValidPdf returns true go through askPassword first; its answer is kept in
 * bookPassword and used by every later load. Page changes are saved to the book record through the
 * view model. For users without a subscription the ad SDKs are started and a banner loads whenever
 * a connectivity broadcast finds a connection.
 */
package com.rennero.felengaz;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.OpenableColumns;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.URLUtil;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;
import androidx.preference.PreferenceManager;

import com.github.arnaudelub.pdfviewer.PDFView;
import com.google.android.gms.ads.AdView;
import com.rennero.felengaz.bookService.BookServise;
import com.startapp.sdk.ads.banner.Banner;
import com.startapp.sdk.adsbase.StartAppSDK;

import androidx.appcompat.app.AppCompatActivity;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Objects;

import listeners.BannerAdListener;
import model.Book;
import com.github.arnaudelub.pdfviewer.listener.OnPageChangeListener;
import com.github.arnaudelub.pdfviewer.listener.OnTapListener;
import com.github.arnaudelub.pdfviewer.scroll.DefaultScrollHandle;
import com.github.arnaudelub.pdfviewer.util.FitPolicy;
import service.ServiceStarter;
import viewmodel.BookViewModel;

public class ViewPdf extends AppCompatActivity implements OnPageChangeListener {
    public String pdfPath;
    /**
     * Stays null until askPassword's Yes button sets it; after that it is passed to the service
     * and to each PDFView load.
     */
    public  String bookPassword=null;
    public String intentAction;
    public Uri pdfUri;
    public String bookName;
    public String bookDescription ;
    public int bookPages;
    /**
     * A 1-based page count taken from the intent. Loads start at pagesDone - 1, so a stored 5
     * opens page index 4.
     */
    public int pagesDone;
    public boolean bookArchived;
    public BookViewModel viewModel;
    public Toolbar toolbar;

    public ProgressBar progressBar;

    public AdView adView;
    public String mimeType;
    public  boolean fromUrl;
    public SharedPreferences prefs;
    public boolean swipeHorizontal;
    public boolean nightMode;
    public boolean keepScreenOn;
    public boolean pdfLikeBook;
    public boolean singlePage;
    /**
     * Defaults to true when the setting was never saved, so by default books go to the service
     * rather than the embedded view.
     */
    public boolean openFromFloating;
    public Banner startAppBanner;
    /**
     * Built from the intent extras. onPageChanged changes pages and pagesDone in place and saves
     * it through viewModel on each page turn.
     */
    public Book bookInfo;

    public PDFView pdfView;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        AppHelper.showInterstitialAd(this);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_pdf);
        startAppBanner=findViewById(R.id.startAppBanner);
        getSharedPreferences("prefs",Context.MODE_PRIVATE).edit();
        prefs = PreferenceManager.getDefaultSharedPreferences(ViewPdf.this);
        swipeHorizontal = prefs.getBoolean("bookSwipeHorizontal",false);
        nightMode = prefs.getBoolean("nightModeReadBook",false);
        keepScreenOn = prefs.getBoolean("screenOnWhenReading",false);
        pdfLikeBook=prefs.getBoolean("pdfLikeBook",false);
        singlePage=prefs.getBoolean("singlePage",false);
        openFromFloating=prefs.getBoolean("openFromFloating",true);
        if (keepScreenOn){
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        progressBar = findViewById(R.id.progressBar);
        viewModel = new ViewModelProvider(this).get(BookViewModel.class);

        // for close icon
        Objects.requireNonNull(getSupportActionBar()).setHomeAsUpIndicator(R.drawable.ic_baseline_close_24);

        Objects.requireNonNull(getSupportActionBar()).setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        Intent intent =getIntent();
        intentAction = intent.getAction();
        mimeType = intent.getType();
        pdfUri = intent.getData();
        String link=null;

        // link comes from the intent data when there is any, otherwise from the EXTRA_TEXT of a
        // share; it stays null when neither is present.
        Intent appLinkIntent = getIntent();
        if (appLinkIntent != null) {

            if (appLinkIntent.getData() != null) {
                link= appLinkIntent.getData().toString();
            } else {
                link= appLinkIntent.getStringExtra(android.content.Intent.EXTRA_TEXT);
            }
        }


        pdfPath = intent.getStringExtra("pdf_path");
        bookName = intent.getStringExtra("book_name");
        bookDescription = intent.getStringExtra("book_description");
        bookPages = intent.getIntExtra("book_pages",0);
        pagesDone = intent.getIntExtra("book_pages_done",0);
        bookArchived = intent.getBooleanExtra("book_archive",false);
        intent.getIntExtra("book_id",0);
        fromUrl = intent.getBooleanExtra("isFromUrl",false);
        bookInfo=new Book(pdfPath,bookName,bookPages,pagesDone,bookDescription,bookArchived);
        pdfView=findViewById(R.id.pdfView);

        // a local PDF shared to the app is opened here; web links fall through to the link handling below
        boolean opened = false;
        // Needs ACTION_VIEW, the exact type application/pdf and a data URI. http, https and about
        // URIs skip this branch and leave opened false, so the link handling below takes them.
        if (Intent.ACTION_VIEW.equals(intentAction) && mimeType != null &&
                !mimeType.isEmpty() &&
                "application/pdf".equals(mimeType) && pdfUri !=null) {
            String path = pdfUri.toString();
            boolean isValidPathUrl =
                    (URLUtil.isAboutUrl(path) || URLUtil.isHttpUrl(path)
                            || URLUtil.isHttpsUrl(path));
            if (!isValidPathUrl) {
                opened = true;
                // Floating mode: the file is copied to local storage and its path sent to the
                // service. When isValidPdf returns true, askPassword(true, null) runs instead, and
                // its Yes button copies the file and sends it.
                if (openFromFloating) {
                    ServiceStarter.prepare(this);
                    try {
                        if (AppHelper.isValidPdf(new File(AppHelper.copyFileFromUri(pdfUri, this)))){
                            askPassword(true,null);
                        }else {
                            String bookPath=AppHelper.copyFileFromUri(pdfUri, ViewPdf.this);
                            String bookName = getFileName(pdfUri);
                            openBookService(bookPath,false,bookName);
                        }
                    } catch (IOException e) {
                        // If the check throws, the copied file is sent to the service without
                        // asking for a password.
                        e.printStackTrace();
                        String bookPath=AppHelper.copyFileFromUri(pdfUri, ViewPdf.this);
                        String bookName = getFileName(pdfUri);
                        openBookService(bookPath,false,bookName);
                    }
                }else {
                    // Embedded mode: the copied file either goes to askPassword or opens directly,
                    // and an IOException from the check also opens it directly.
                    try {
                        if (AppHelper.isValidPdf(new File(AppHelper.copyFileFromUri(pdfUri, this)))){
                            askPassword(false,new File(AppHelper.copyFileFromUri(pdfUri, ViewPdf.this)));
                        } else {
                            openPdfFile(new File(AppHelper.copyFileFromUri(pdfUri, this)));
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        openPdfFile(new File(AppHelper.copyFileFromUri(pdfUri, this)));
                    }
                }
            }
        }
        if (!opened) {
            // A link is used only when it is non-empty and URLUtil.isValidUrl accepts it;
            // otherwise the pdf_path extra is the source.
            if (link!=null&&!link.isEmpty()&&URLUtil.isValidUrl(link)){

                if (openFromFloating) {
                    ServiceStarter.prepare(this);
                    String bookUrl=link.trim();
                    String bookName = null;
                    URL url;
                    try {
                        // A malformed URL leaves url null, which in turn leaves bookName null.
                        url = new URL(link.trim());
                    } catch (MalformedURLException e) {
                        e.printStackTrace();
                        url = null;
                    }
                    // The service is sent the trimmed URL with fromUrl true. bookName is the last
                    // path segment only when that segment ends in .pdf: a path /docs/a.pdf gives
                    // a.pdf, while /view gives null.
                    String urlPath= url==null? null:url.getPath();
                    if (urlPath != null) {
                         bookName = urlPath.substring(urlPath.lastIndexOf('/') + 1);
                        if (!bookName.endsWith(".pdf")){
                            bookName=null;
                        }
                    }

                    openBookService(bookUrl,true,bookName);
                }else {
                    // Embedded mode downloads the link in the background and renders the resulting
                    // stream.
                    new PdfDownloadTask(ViewPdf.this).execute(link.trim());
                }
            }else {


                File bookFile = new File(pdfPath);

                try {
                    // When isFromUrl is set, pdfPath is treated as a URL. A true check asks for a
                    // password and then downloads; a false check or an IOException downloads
                    // directly.
                    if (AppHelper.isValidPdf(bookFile)) {
                        askPassword(false, bookFile);
                    } else if (fromUrl) {
                        new PdfDownloadTask(ViewPdf.this).execute(pdfPath);
                    } else {
                        openPdfFile(bookFile);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    if (fromUrl) {
                        new PdfDownloadTask(ViewPdf.this).execute(pdfPath);
                    } else {
                        openPdfFile(bookFile);
                    }
                }

                // Only this branch sets the title, using the book_name extra.
                setTitle(bookName);
            }
        }

        adView=findViewById(R.id.adView);

        // Ads are set up only when there is no active subscription; subscribers just have the
        // banner view hidden. The interstitial load at the end runs in both cases.
        boolean isSubscribed = AppHelper.hasActiveSubscription(ViewPdf.this);

        if (!isSubscribed){
            StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", false);
            MobileAds.initialize(this, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus result) {

                }
            });

            // Register a broadcast receiver to listen for changes in connectivity
            IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
           // The receiver is registered only in this branch, and onReceive loads the banner
           // whenever a connection is present.
           registerReceiver(connectivityReceiver, filter);
        }else {
            adView.setVisibility(View.GONE);

        }
        AppHelper.loadInterstitialAd(this);

    }
    /**
     * Sends the path or URL, name, fromUrl flag, current bookPassword and swipe setting to the
     * BookServise service, marks from_mobile, then finishes so the service alone shows the book.
     * bookPassword is read at the moment of the call, so askPassword must finish first whenever a
     * password is needed.
     */
    public final void openBookService(String bookPath, boolean fromUrl, String bookName){
        Intent serviceIntent = new Intent(this, BookServise.class);
        serviceIntent.putExtra("book_name",bookName);
        serviceIntent.putExtra("pdf_path", bookPath);
        serviceIntent.putExtra("isFromUrl", fromUrl);
        serviceIntent.putExtra("from_mobile",true);
        serviceIntent.putExtra("bookPass",bookPassword);
        serviceIntent.putExtra("bookSwipeHorizontal",swipeHorizontal);
        startService(serviceIntent);
        finish();
    }
    /**
     * Downloads a PDF over HTTP off the main thread, then loads the stream into pdfView on the
     * main thread. As an inner class it reads the activity's reading settings, bookInfo and
     * bookPassword at the time onPostExecute runs.
     */
    public class PdfDownloadTask extends AsyncTask<String, Void, InputStream> implements OnPageChangeListener {
        public Context context;
        public ViewPdf viewPdf = ViewPdf.this;

        public PdfDownloadTask(Context context) {
            this.context = context;
        }

        @Override
        public InputStream doInBackground(String... args) {
             InputStream inputStream = null;
            HttpURLConnection connection = null;
            try {

                URL url = new URL(args[0]);
                connection = (HttpURLConnection) url.openConnection();
                if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    inputStream = new BufferedInputStream(connection.getInputStream());
                } else {
                    connection.disconnect();
                }
            } catch (IOException e) {
                // a failed download leaves the stream null
                if (connection != null) {
                    connection.disconnect();
                }
            }

            return inputStream;
        }

        @Override
        public void onPostExecute(InputStream inputStream) {
            if (inputStream != null) {
                // pdf loaded successfully
                PDFView.Configurator configurator = pdfView.fromStream(inputStream);
                // Same settings as openPdfFile apart from the tap and load listeners; change both
                // together.
                configurator.defaultPage(bookInfo.pagesDone - 1);
                configurator.enableSwipe(true);
                configurator.nightMode(nightMode);
                configurator.swipeHorizontal(swipeHorizontal);
                configurator.enableDoubletap(true);
                configurator.autoSpacing(pdfLikeBook);
                configurator.pageSnap(pdfLikeBook);
                configurator.pageFling(pdfLikeBook);
                configurator.password(bookPassword);
                // In this path the task itself, not the activity, is the page listener; both
                // update bookInfo the same way.
                configurator.onPageChange(this);
                configurator.preventHalfPageScroll(singlePage);
                configurator.singlePage(singlePage);
                configurator.fitEachPage(singlePage);
                configurator.onTap(new PdfTouchToggleListener(this));
                configurator.pageFitPolicy(FitPolicy.BOTH);
                configurator.enableAntialiasing(true);
                configurator.enableAnnotationRendering(false);
                configurator.onLoad(new ViewHideListener(this));
                configurator.scrollHandle(new DefaultScrollHandle(context));
                configurator.load();
            } else {
                // error loading pdf
                Toast.makeText(context, getString(R.string.error), Toast.LENGTH_LONG).show();
            }
        }

        @Override
        public void onPageChanged(int page, int pages) {
            // Converts the 0-based page to a 1-based count, so page 0 of 12 stores pagesDone 1 and
            // pages 12. The record is saved on every page change.
            bookInfo.pages = pages;
                bookInfo.pagesDone = page + 1;
                viewModel.update(bookInfo);
        }
    }
    /**
     * For content URIs it asks the provider for DISPLAY_NAME and closes the cursor in finally.
     * When that gives nothing, or the scheme is different, it falls back to the last path segment,
     * which can itself be null.
     */
    public String getFileName(Uri uri) {
        String result = null;
        if (uri.getScheme().equals("content")) {
            Cursor cursor = getContentResolver().query(uri, null, null, null, null);
            try {
                if (cursor != null && cursor.moveToFirst()) {
                    result = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        if (result == null) {
            result = uri.getLastPathSegment();
        }
        return result;
    }
    /**
     * Hides the progress bar and renders the file using the reading settings read in onCreate and
     * the current bookPassword.
     */
    public final void openPdfFile(File bookFile) {
        progressBar.setVisibility(View.GONE);

        PDFView.Configurator configurator = pdfView.fromFile(bookFile);
        configurator.defaultPage(bookInfo.pagesDone - 1);
        configurator.enableSwipe(true);
        configurator.nightMode(nightMode);
        configurator.swipeHorizontal(swipeHorizontal);
        configurator.enableDoubletap(true);
        configurator.autoSpacing(pdfLikeBook);
        configurator.pageSnap(pdfLikeBook);
        configurator.pageFling(pdfLikeBook);
        configurator.password(bookPassword);
        configurator.onPageChange(this);
        configurator.preventHalfPageScroll(singlePage);
        configurator.singlePage(singlePage);
        configurator.fitEachPage(singlePage);
        // toolbarVisible holds whether the next tap will show the toolbar. It starts false, so the
        // first tap hides the toolbar and sets the flag to true, and the second tap shows it
        // again. Returning false reports the tap as not consumed.
        configurator.onTap(new OnTapListener() {
                    @Override
                    public boolean onTap(MotionEvent e) {

                        if (toolbarVisible)
                            toolbar.setVisibility(View.VISIBLE);
                        else
                            toolbar.setVisibility(View.GONE);
                        toolbarVisible = !toolbarVisible;
                        return false;
                    }
                });
        configurator.pageFitPolicy(FitPolicy.BOTH);
        configurator.enableAntialiasing(true);
        configurator.enableAnnotationRendering(false);
        configurator.scrollHandle(new DefaultScrollHandle(ViewPdf.this));
        configurator.load();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.pdf_menu, menu);
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        // The Up button requests the interstitial and finishes, then still passes the item to
        // super.
        if (id == android.R.id.home ) {
            AppHelper.showInterstitialAd(this);
            finish();
            return super.onOptionsItemSelected(item);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPageChanged(int page, int pages) {
        // Page listener for loads made by openPdfFile; it saves progress on every page change, the
        // same way the download task does.
        bookInfo.pages = pages;
        bookInfo.pagesDone = page + 1;
        viewModel.update(bookInfo);
    }
    public boolean toolbarVisible = false;

    /**
     * The banner is paused and resumed along with the activity; the null checks cover the case
     * where the layout has no adView.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (adView != null) {
            adView.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
        if (keepScreenOn){
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (adView != null) {
            adView.destroy();
        }
        // unregisterReceiver throws when the receiver was never registered, as happens for
        // subscribers, so the call is wrapped in try.
        try {
            unregisterReceiver(connectivityReceiver);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Builds a default ad request, loads it into the given activity's banner, and attaches a new
     * BannerAdListener. Each connectivity broadcast that passes the checks calls it again.
     */
    public static void loadBannerAd(ViewPdf viewPdf) {

        AdRequest.Builder builder = new AdRequest.Builder();
        AdRequest adRequest = builder.build();
        viewPdf.adView.loadAd(adRequest);
        viewPdf.adView.setAdListener(new BannerAdListener(viewPdf));
    }
    public BroadcastReceiver connectivityReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {


            // Check if device has an active internet connection and the user has no subscription
            if (AppHelper.isNetworkConnected(context) && !AppHelper.hasActiveSubscription(ViewPdf.this)) {
                loadBannerAd(ViewPdf.this);
            }
        }


    };
    /**
     * Shows a dialog with a single text field. Yes stores the typed text in bookPassword, even
     * when it is empty, then continues based on fromUri. With fromUri true, pdfUri is copied again
     * and sent to the service, and the file argument is ignored, which is why callers pass null.
     * With fromUri false, pdfPath is downloaded when fromUrl is set; otherwise the given file is
     * opened. Cancel finishes the activity.
     */
    public final void askPassword(boolean fromUri,File file) {
        EditText passText=new EditText(ViewPdf.this);
        passText.setHint(getString(R.string.protected_file));
        passText.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT));
        AlertDialog.Builder builder = new AlertDialog.Builder(ViewPdf.this);
        builder.setTitle(getString(R.string.enter_pass)).
                setMessage(getString(R.string.enter_pass))
                .setView(passText);

// Set up the buttons
        builder.setPositiveButton(R.string.Yes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                bookPassword=passText.getText().toString();
                if (fromUri){
                    String bookPath = AppHelper.copyFileFromUri(pdfUri,ViewPdf.this);
                    openBookService(bookPath,false,getFileName(pdfUri));
                }else {
                    if (fromUrl) {
                        new PdfDownloadTask(ViewPdf.this).execute(pdfPath);
                    } else {
                        openPdfFile(file);
                    }
                }
            }
        });
        builder.setNegativeButton(R.string.Cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });

        builder.create().show();
    }
}
