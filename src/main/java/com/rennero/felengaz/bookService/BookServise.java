/*
 * Shows a PDF book inside a floating bubble with a banner ad under it, and saves how far the
 * reader has got. handleIntent copies the intent extras into fields and works out the starting
 * page. getConfig reads those fields, together with the reader options that onCreate loads from
 * default preferences, and then builds the bubble view. A local book loads straight from its file;
 * a remote book is fetched by PdfDownloadTask and loaded from the stream on the main thread. Each
 * page change is written back either to the book's own SharedPreferences or to the Book record
 * through BookViewModel, depending on fromMobile.
 */
package com.rennero.felengaz.bookService;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.preference.PreferenceManager;

import com.github.arnaudelub.pdfviewer.PDFView;
import com.github.arnaudelub.pdfviewer.listener.OnPageChangeListener;
import com.github.arnaudelub.pdfviewer.scroll.DefaultScrollHandle;
import com.github.arnaudelub.pdfviewer.util.FitPolicy;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.rennero.felengaz.App;
import com.rennero.felengaz.R;
import com.rennero.felengaz.AppHelper;
import com.startapp.sdk.ads.banner.Banner;
import com.startapp.sdk.ads.banner.BannerListener;
import com.startapp.sdk.adsbase.StartAppSDK;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import bubble.BubbleConfig;
import bubble.BubbleService;
import model.Book;
import viewmodel.BookViewModel;

public class BookServise extends BubbleService implements OnPageChangeListener {
    /**
     * Index of the URL inside the params array that getConfig passes to PdfDownloadTask.
     */
    public static final int defaultIndex = 0;
    /**
     * Set from intent extras in handleIntent before getConfig reads them.
     */
    public String pdfPath, bookName, bookDescription;
    public int currentPage, pageCount, pagesDone;
    public boolean isArchive, fromUrl;
    @Override
    public BubbleConfig getConfig() {
        Context applicationContext = getApplicationContext();
        BubbleConfig.Builder builder = new BubbleConfig.Builder();
        builder.chatHeadIcon = ContextCompat.getDrawable(App.instance, R.drawable.book);
        builder.closeIcon = ContextCompat.getDrawable(applicationContext, R.drawable.cancel);
        builder.fromAngle = 54;
        // the inflater is created once and cached on the service
        LayoutInflater layoutInflater = inflater;
        if (layoutInflater == null) {
            layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            inflater = layoutInflater;
        }
        // With a null parent, the root layout params of the inflated layout are not applied.
        View v = layoutInflater.inflate(R.layout.sample_view_bubble, null);
        pdfView=v.findViewById(R.id.pdfView);
        progressBar=v.findViewById(R.id.progressBar);
        startAppBanner=v.findViewById(R.id.startAppBanner);
        adView=v.findViewById(R.id.adView1);
        // A remote book keeps the progress bar visible until the onLoad callback in
        // PdfDownloadTask hides it; a local book hides it at once.
        if (fromUrl) new PdfDownloadTask(this).execute(new String[]{pdfPath});
        else {
            progressBar.setVisibility(View.GONE);
            File f=new File(pdfPath);
            PDFView.Configurator b=pdfView.fromFile(f);
            // currentPage is a zero-based page index, so this reader resumes on the page that
            // handleIntent worked out.
            b.defaultPage(currentPage);
            b.enableSwipe(true);
            b.nightMode(nightMode);
            b.swipeHorizontal(swipeHorizontal);
            b.enableDoubletap(true);
            // pdfLike turns page spacing, snapping and flinging on or off together, and singlePage
            // does the same for half-page scroll prevention, single-page mode and per-page
            // fitting.
            b.autoSpacing(pdfLike);
            b.pageSnap(pdfLike);
            b.pageFling(pdfLike);
            b.password(bookPassword);
            b.onPageChange(this);
            b.preventHalfPageScroll(singlePage);
            b.singlePage(singlePage);
            b.fitEachPage(singlePage);
            b.pageFitPolicy(FitPolicy.BOTH);
            b.enableAntialiasing(true);
            b.enableAnnotationRendering(false);
            b.scrollHandle(new DefaultScrollHandle(this));
            b.load();
        }
        // Needs adView and startAppBanner, so it must run after the findViewById calls above.
        loadBannerAd();
        builder.contentView = v;
        builder.iconSize = 54;
        builder.clickInterval = 4;
        builder.closeInterval = 0;
        builder.outsideTouchable = true;
        builder.rtl = AppHelper.isRtl(App.instance);
        builder.width = -1;
        builder.height = -14591388;
        builder.setGravity(3);
        return builder.build();
    }
    /**
     * Chooses where progress is kept: per-book SharedPreferences when true, the Book record
     * otherwise.
     */
    public boolean fromMobile;
    public SharedPreferences preferences;
    public PDFView pdfView;
    public AdView adView;
    public Banner startAppBanner;
    public ProgressBar progressBar;
    public BookViewModel bookRepository;
    public Book book;
    public boolean nightMode, pdfLike, singlePage;
    public boolean swipeHorizontal;
    /**
     * Stays null when the intent has no "bookPass" extra, and the viewer then gets a null
     * password.
     */
    public String bookPassword = null;
    @Override
    public boolean handleIntent(Intent intent) {
        pdfPath= intent.getStringExtra("pdf_path");
        bookName= intent.getStringExtra("book_name");
        bookDescription=intent.getStringExtra("book_description");
        // Missing page extras default to 0.
        pageCount= intent.getIntExtra("book_pages",0);
        pagesDone=intent.getIntExtra("book_pages_done",0);
        isArchive=intent.getBooleanExtra("book_archive",false);
        int bookID=intent.getIntExtra("book_id",0);
        fromUrl=intent.getBooleanExtra("isFromUrl",false);
        bookPassword=intent.getStringExtra("bookPass");
        // This Book instance is the one onPageChanged changes and passes to the repository.
        book= new Book(pdfPath,bookName,pageCount,pagesDone,bookDescription,isArchive);
        fromMobile=intent.getBooleanExtra("from_mobile",false);
        Uri intentUri = intent.getData();
        // Each book name has its own preferences file, which holds only the "pages" key.
        preferences=getSharedPreferences(bookName,MODE_PRIVATE);
        // The "pages" value is already zero-based as written by onPageChanged, while
        // Book.pagesDone is one-based. For example, a stored pagesDone of 5 opens at page
        // index 4, and a Book with pagesDone 0 gives -1.
        if (fromMobile)currentPage=preferences.getInt("pages",0);
        else currentPage = book.pagesDone-1;
        return true;
    }

    /**
     * Requests an AdMob banner. If it fails, a StartApp banner is tried instead, and if that also
     * fails while the network is up, the whole chain starts again. The banner that loads becomes
     * visible and the other one is hidden.
     */
    public final void loadBannerAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // fall back to the StartApp banner
                startAppBanner.setBannerListener(new BannerListener() {
                    @Override
                    public void onReceiveAd(View view) {
                        adView.setVisibility(View.GONE);
                        startAppBanner.setVisibility(View.VISIBLE);
                    }
                    @Override
                    public void onFailedToReceiveAd(View view) {
                        // Each retry creates a new request and listener; with no network the chain
                        // stops until connectivityReceiver triggers it again.
                        if (AppHelper.isNetworkConnected(App.instance))
                            loadBannerAd();
                    }
                    @Override
                    public void onImpression(View view) {
                    }
                    @Override
                    public void onClick(View view) {
                    }
                });
                startAppBanner.loadAd();
            }
            @Override
            public void onAdLoaded() {
                adView.setVisibility(View.VISIBLE);
                startAppBanner.setVisibility(View.GONE);
            }
            @Override
            public void onAdClosed() {
            }
            @Override
            public void onAdImpression() {
            }
            @Override
            public void onAdOpened() {
            }
            @Override
            public void onAdSwipeGestureClicked() {
            }
        });
    }
    @Override
    public void onCreate() {
        // Built before the reader options below, so onPageChanged can save progress once a page
        // loads.
        bookRepository=new BookViewModel(getApplication());
        // Reader options come from app-wide default preferences and are fixed for the life of this
        // service.
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(App.instance);
        swipeHorizontal=defaultSharedPreferences.getBoolean("bookSwipeHorizontal",false);
        nightMode=defaultSharedPreferences.getBoolean("nightModeReadBook",false);
        pdfLike=defaultSharedPreferences.getBoolean("pdfLikeBook",false);
        singlePage=defaultSharedPreferences.getBoolean("singlePage",false);
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus result) {

            }
        });
        StartAppSDK.init(App.instance, "YOUR_STARTAPP_APP_ID", false);
        // From Android P on, WebView needs its own data directory in each process, so a process
        // other than the main package process gets a suffix named after that process. Any
        // exception is printed and ignored.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                String processName = Application.getProcessName();
                String packageName = getPackageName();
                if (!packageName.equals(processName)) {
                    WebView.setDataDirectorySuffix(processName);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Registered here and unregistered in onDestroy; each connectivity broadcast can restart
        // ad loading.
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(connectivityReceiver, filter);
        // The superclass runs only after the reader options, ad SDKs and receiver are set up.
        super.onCreate();
    }
    /**
     * When the network is up and the bubble view exists, reloads the banner if it is not on screen
     * or not activated. adView stays null until getConfig has run.
     */
    public BroadcastReceiver connectivityReceiver= new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (AppHelper.isNetworkConnected(context)) {
                if(adView!=null){
                    if (!adView.isShown()||!adView.isActivated()){
                        loadBannerAd();
                    }
                }
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // adView is null if getConfig never ran.
        if (adView!=null)adView.destroy();
        // Unregistering a receiver that is not registered throws; the exception is printed and
        // ignored.
        try {
            unregisterReceiver(connectivityReceiver);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onPageChanged(int page, int pageCount) {
        if (fromMobile){
            SharedPreferences.Editor editor = preferences.edit();
            editor.putInt("pages",page);
            editor.apply();
        }else {
            book.pages = pageCount; book.pagesDone = page+1;
            bookRepository.update(book);
        }
    }

    /**
     * doInBackground opens the URL off the main thread and returns an InputStream, or null on
     * failure. onPostExecute runs on the main thread and either feeds the stream to pdfView or
     * shows an error toast.
     */
    public class PdfDownloadTask extends AsyncTask implements OnPageChangeListener{
        public Context context;

        public PdfDownloadTask(Context context) {
            super();
            this.context=context;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }
        @Override
        public Object doInBackground(Object[] params) {
            InputStream input = null;
            // The cast works because execute received a String[], which becomes params itself.
            String url = ((String[])params)[defaultIndex];
            URL submittedUrl;
            HttpURLConnection connection;
            try {
                submittedUrl = new URL(url);
                // Wraps the connection with Firebase Performance Monitoring so the request is
                // measured.
                connection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(submittedUrl.openConnection());
                int responseCode = connection.getResponseCode();

                // Only HTTP 200 yields a stream; any other status disconnects and returns null,
                // which leads to the error toast.
                if (responseCode == HttpURLConnection.HTTP_OK) {
                    input = new BufferedInputStream(connection.getInputStream());
                } else {
                    connection.disconnect();
                }
            } catch(MalformedURLException e) {
                input = null;
            } catch(IOException e) {
                input = null;
            }
            return input; //this is returned in onPostExecute
        }

        @Override
        public void onPostExecute(Object result) {
            InputStream inputStream= (InputStream) result;
            // A null result means the download failed; R.string.error is shown instead of a book.
            if (inputStream!=null){
                PDFView.Configurator b=pdfView.fromStream(inputStream);
                // Same viewer options as the local-file path in getConfig, except that loading is
                // from the stream.
                b.defaultPage(currentPage);
                b.enableSwipe(true);
                b.nightMode(nightMode);
                b.swipeHorizontal(swipeHorizontal);
                b.enableDoubletap(true);
                b.autoSpacing(pdfLike);
                b.pageSnap(pdfLike);
                b.pageFling(pdfLike);
                b.password(bookPassword);
                // Page changes go to the service, as for a local book.
                b.onPageChange(BookServise.this);
                b.preventHalfPageScroll(singlePage);
                b.singlePage(singlePage);
                b.fitEachPage(singlePage);
                b.pageFitPolicy(FitPolicy.BOTH);
                b.enableAntialiasing(true);
                b.enableAnnotationRendering(false);
                b.scrollHandle(new DefaultScrollHandle(App.instance));
                // hide the spinner once the document has loaded
                b.onLoad(nbPages -> progressBar.setVisibility(View.GONE));
                b.enableAnnotationRendering(false);
                b.scrollHandle(new DefaultScrollHandle(context));
                b.load();

            }else {
                Toast.makeText(context, getString(R.string.error), Toast.LENGTH_LONG).show();
            }
        }
        @Override
        public void onPageChanged(int page, int pageCount) {
            book.pages = pageCount; book.pagesDone = page+1;
            bookRepository.update(book);
        }
    }

}
