/*
 * Static helpers shared across the app: PDF checks and page counts through PdfRenderer, copying a
 * content Uri into the app's files directory, keeping one user record in the "prefs"
 * SharedPreferences, date, locale and network checks, ad loading, and a reward-limit dialog. The
 * constructor fills the static view-model fields, so addRewardMinutes needs an AppHelper to have
 * been built before it uses userRepository. The "prefs" file is shared state that saveUser,
 * loadUser, hasActiveSubscription and resetPreferences read or write. showInterstitialAd shows
 * whatever ad loadInterstitialAd last stored in the static rewardedAd field, then starts loading
 * the next one.
 */
package com.rennero.felengaz;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.pdf.PdfRenderer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.provider.OpenableColumns;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.rennero.felengaz.ui.home.HomeFragment;
import com.rennero.felengaz.user.Rewards;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import model.Page;

import viewmodel.GoalViewModel;
import viewmodel.ProjectViewModel;
import viewmodel.UserViewModel;

import ads.AdsHelperCallback;
import ads.RewardedLoadListener;


public class AppHelper extends App {

    /**
     * Assigned on each saveUser or loadUser call rather than at startup, so they are null until
     * one of those runs.
     */
    public static SharedPreferences prefs;
    public static SharedPreferences.Editor prefsEditor;
    public static GoalViewModel coinStore;
    public static ProjectViewModel prizeStore;
    public static UserViewModel userRepository;
    /**
     * Holds the latest interstitial from loadInterstitialAd; it is null until a load succeeds and
     * is set back to null when a load fails.
     */
    public static AdManagerInterstitialAd rewardedAd;
    public static int position;


    /**
     * Each construction replaces the static view models, all built on App.instance, so the fields
     * hold the ones from the most recent instance.
     */
    public AppHelper() {
        prizeStore = new ProjectViewModel(App.instance);
        coinStore = new GoalViewModel(App.instance);
        userRepository = new UserViewModel(App.instance);
    }

    // true only when opening the file throws a SecurityException
    public static boolean isValidPdf(File file) throws IOException {
        try {
            ParcelFileDescriptor fileDescriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
            // Building the renderer is what parses the file; it is closed at once because no page
            // is rendered here.
            PdfRenderer renderer = new PdfRenderer(fileDescriptor);
            renderer.close();
            return false;
        } catch (IOException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            return true;
        }
        return false;
    }

    /**
     * Returns 0 when the descriptor cannot be opened or the content cannot be rendered, because
     * both exceptions are caught and pageCount keeps its starting value.
     */
    public static int getPdfPageCount(Uri uri) throws IOException {
        int pageCount = 0;
        try {
            ParcelFileDescriptor fileDescriptor =
                    instance.getContentResolver().openFileDescriptor(uri, "r");
           PdfRenderer renderer = new PdfRenderer(fileDescriptor);
            pageCount = renderer.getPageCount();
            renderer.close();
        } catch (SecurityException | IOException e) {
            e.printStackTrace();
        }
        return pageCount;
    }

    /**
     * Copies the content behind fileUri into getFilesDir() under the provider's display name and
     * returns the destination path; the path is returned even when the copy fails, since every
     * exception is only logged.
     */
    public static String copyFileFromUri(Uri fileUri, Context context) {
        ContentResolver contentResolver = context.getContentResolver();
        Cursor returnCursor = contentResolver.query ( fileUri, null, null, null, null );
        int nameIndex = returnCursor.getColumnIndex ( OpenableColumns.DISPLAY_NAME );
        int sizeIndex = returnCursor.getColumnIndex ( OpenableColumns.SIZE );
        returnCursor.moveToFirst ();
        String name = returnCursor.getString ( nameIndex );
        String size = Long.toString ( returnCursor.getLong ( sizeIndex ) );
        returnCursor.close ();
        // new File(name).getName() keeps only the last segment of the display name, e.g.
        // "a/b/report.pdf" becomes "report.pdf".
        File file = new File(context.getFilesDir(), new File(name).getName());
        try {
            String baseDir = context.getFilesDir().getCanonicalPath() + File.separator;
            // The canonical path must still lie under the files directory after links and dot
            // segments are resolved, otherwise the copy is aborted before any stream is opened.
            if (!file.getCanonicalPath().startsWith(baseDir)) {
                throw new IOException("File name outside files directory: " + name);
            }
            InputStream inputStream = context.getContentResolver().openInputStream(fileUri);
            FileOutputStream outputStream = new FileOutputStream(file);
            int read;
            int maxBufferSize = 1048576;//1mb
            // available() is only an estimate and may be 0 for content streams; the buffer is
            // capped at 1 MiB, e.g. 300000 bytes available gives a 300000-byte buffer and 5000000
            // gives 1048576.
            int bytesAvailable = inputStream.available();
            int bufferSize = Math.min(bytesAvailable, maxBufferSize);
            if (bufferSize <= 0) {
                // a zero-length buffer never reads -1, so the loop below would not end
                bufferSize = maxBufferSize;
            }
            final byte[] buffers = new byte[bufferSize];
            // read returns -1 at end of stream; each chunk writes only the bytes just read, so a
            // short final read does not append leftover data from the buffer.
            while ((read = inputStream.read(buffers)) != -1) {
                outputStream.write(buffers, 0, read);
            }
            Log.e ( "File Size", "Size " + file.length () );
            inputStream.close();
            outputStream.close();
            Log.e ( "File Path", "Path " + file.getPath () );
            Log.e ( "File Size", "Size " + file.length () );
        } catch (Exception e) {
            Log.e ( "Exception", e.getMessage () );
        }
        return file.getPath ();
    }

    /**
     * Stores id, name, prize name and prize score under fixed keys; apply() writes to disk in the
     * background but updates the in-memory values at once, so a following loadUser sees them.
     */
    public static void saveUser(Context context, Page user) {
        prefs = context.getSharedPreferences("prefs", MODE_PRIVATE);
        prefsEditor = prefs.edit();
        prefsEditor.putInt("userId", user.id);
        prefsEditor.putString("userName", user.userName);
        prefsEditor.putString("userPrizeName", user.prizeName);
        prefsEditor.putInt("userPrize", user.prizeScore);
        prefsEditor.apply();
    }

    /**
     * Rebuilds the Page from the same keys; missing keys fall back to score 0, both names "111"
     * and id 1, so a Page is returned even if saveUser never ran.
     */
    public static Page loadUser(Context context) {
        prefs = context.getSharedPreferences("prefs", MODE_PRIVATE);
        int prize = prefs.getInt("userPrize", 0);
        String name = prefs.getString("userName", "111");
        String prize_name = prefs.getString("userPrizeName", "111");
        int id = prefs.getInt("userId", 1);
        Page page = new Page(name, prize_name, prize);
        page.id = id;
        return page;
    }

    public static float millisToHours(long millis) {
        // Integer division drops leftover milliseconds before the float divisions, e.g. 5400999 ms
        // gives 5400 s, then 90 min, then 1.5 hours.
        return millis / 1000 / 60f / 60f;
    }

    public static void openUrl(Context context, String url) {
        // An empty URL is ignored; url must not be null, since isEmpty is called on it.
        if (!url.isEmpty()) {
            Intent urlPage = new Intent("android.intent.action.VIEW");
            urlPage.setData(Uri.parse(url));
            context.startActivity(urlPage);
        }
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // With no active network the info is null, which counts as not connected.
        return activeNetwork != null && activeNetwork.isConnected();
    }

    public static boolean hasActiveSubscription(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("prefs", MODE_PRIVATE);
        // All three flags must be true; any key that was never written defaults to false.
        return prefs.getBoolean("isPaid", false) && prefs.getBoolean("hasSubScribe", false) && prefs.getBoolean("SubTimeNotOut", false);
    }

    /**
     * Compares the given date with the current time by day, month and year in the default time
     * zone, so the time of day is ignored.
     */
    public static boolean isSameDay(Date date1) {
        Calendar cal1 = Calendar.getInstance();
        Calendar cal2 = Calendar.getInstance();
        cal2.setTime(date1);
        return cal1.get(Calendar.DAY_OF_MONTH) == cal2.get(Calendar.DAY_OF_MONTH) &&
                cal1.get(Calendar.MONTH) == cal2.get(Calendar.MONTH) &&
                cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR);
    }

    public static String getLanguageName() {
        // Only the language code is checked, so every Arabic locale maps to "arabic" and every
        // other language to "english".
        if (Locale.getDefault().getLanguage().equals("ar")) {
            return "arabic";
        } else return "english";
    }

    public static boolean isRtl(Context context) {
        return context.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }

    /**
     * Shows the stored ad if one is ready, and in every case starts loading the next one so the
     * field is refilled for a later call.
     */
    public static void showInterstitialAd(Activity activity) {
        InterstitialAd ad = rewardedAd;
        if (ad != null) {
            ad.show(activity);
        } else {
            Log.d("TAG", "The interstitial ad wasn't ready yet.");
        }
        loadInterstitialAd(activity);
    }

   public static void loadInterstitialAd(Context context) {
       // Initialization is requested on each load; its completion listener does nothing, and the
       // load below is issued without waiting for it.
       MobileAds.initialize(
               context,
               new OnInitializationCompleteListener() {
                   @Override
                   public void onInitializationComplete(InitializationStatus status) {
                   }
               }
       );

       AdManagerAdRequest.Builder requestBuilder = new AdManagerAdRequest.Builder();
       AdManagerAdRequest adConfig = requestBuilder.build();
       AdManagerInterstitialAdLoadCallback adLoaderCallback = new AdManagerInterstitialAdLoadCallback() {
           @Override
           public void onAdLoaded(AdManagerInterstitialAd ad) {
               // The loaded ad is stored before the full-screen callback is attached, so
               // showInterstitialAd can pick it up on its next call.
               rewardedAd = ad;
               rewardedAd.setFullScreenContentCallback(new FullScreenAdCallback(this));
           }

           @Override
           public void onAdFailedToLoad(LoadAdError loadAdError) {
               rewardedAd = null;
           }
       };
       AdManagerInterstitialAd.load(context, "INTERSTITIAL_AD_UNIT_ID", adConfig, adLoaderCallback);
   }

    /**
     * Converts minutes to prize points at one point per 5 seconds, e.g. 2.5 minutes gives 150 s /
     * 5 = 30 points; the cast drops fractions, and nothing is added while hasActiveSubscription is
     * true.
     */
    public void addRewardMinutes(float minutes) {
        if (!AppHelper.hasActiveSubscription(App.instance)) {
            Page page = AppHelper.loadUser(App.instance);
            page.prizeScore = (int) (page.prizeScore + minutes * 60 / 5);
            AppHelper.userRepository.update(page);
        }
    }

    public void resetPreferences() {
        SharedPreferences prefsService = App.instance.getSharedPreferences("prefs", MODE_PRIVATE);
        SharedPreferences.Editor ed = prefsService.edit();
        // taskID_from_spinner is cleared when the home fragment is not in the foreground or when
        // no positive taskPosition is stored.
        if (!HomeFragment.foregroundActive || prefsService.getInt("taskPosition", 0) <= 0) {
            ed.putInt("taskID_from_spinner", 0);
            ed.apply();
        }
        // The same editor is reused after the first apply; this second apply writes the two flags,
        // and the spinner reset already applied stays in place.
        ed.putBoolean("showAlert", false);
        ed.putBoolean ( "fromservice", false );
        ed.apply();
    }

    /**
     * Builds a three-button dialog: OK only dismisses it, the negative button opens Rewards, and
     * the neutral button starts a rewarded-ad load.
     */
    public static void showLimitDialog(Activity activity) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
        dialog.setTitle ( activity.getString ( R.string.rech_limit ) );
        dialog.setMessage ( activity.getString ( R.string.limit_desc ) );
        dialog.setPositiveButton ( R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        dialog.setNegativeButton ( R.string.Rewards_page, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                activity.startActivity ( new Intent ( activity, Rewards.class ) );
            }
        } );

        DialogInterface.OnClickListener moreCoinsListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Without a network only a toast is shown and no ad request is made.
                if (isNetworkConnected(activity)) {
                    Toast.makeText(activity, instance.getString(R.string.loading_ads), Toast.LENGTH_SHORT).show();
                    MobileAds.initialize(activity, new AdsHelperCallback());
                    AdRequest.Builder requestBuilder = new AdRequest.Builder();
                    AdRequest adRequest = requestBuilder.build();
                    RewardedLoadListener adLoaderCallback =
                            new RewardedLoadListener(activity, true, null, null);
                    RewardedAd.load(activity, "REWARDED_AD_UNIT_ID", adRequest, adLoaderCallback);
                } else{
                    Toast.makeText(App.instance, instance.getString(R.string.checkConnection), Toast.LENGTH_LONG).show();
                }
            }
        };
        dialog.setNeutralButton(R.string.moreCoins, moreCoinsListener);
        final Dialog dial = dialog.create ();
        // The window exists once create() has run, so its background and attributes can be set
        // here and applied with setAttributes before show().
        final Window window = dial.getWindow ();
        window.setBackgroundDrawableResource ( R.drawable.dialog_bg );
        WindowManager.LayoutParams wlp = window.getAttributes ();
        wlp.dimAmount = 0.5f;
        wlp.gravity = Gravity.CENTER;
        // Blur behind the window needs API 31 (S), so older versions get only the dim.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            wlp.setBlurBehindRadius(5);
        }
        // dimAmount only takes effect while FLAG_DIM_BEHIND is set.
        wlp.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        window.setLayout(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );

        window.setAttributes ( wlp );
        dial.show ();
    }

    /**
     * Shows the images in order, wrapping to the first after the last, and reposts itself every
     * interval milliseconds on the view's queue; images must be non-empty because the first run
     * calls get(0), and nothing in this method removes the callback.
     */
    public static void startImageSlideshow(ArrayList<String> images, ImageView imageView, long interval) {
        imageView.post ( new Runnable () {
            // The index lives in the Runnable, so each slideshow that is started keeps its own
            // position.
            public int index = 0;

            @Override
            public void run() {
                String url = images.get ( index );
                Glide.with ( instance ).load ( url ).into ( imageView );
                index++;
                // With 3 images the index runs 0, 1, 2 and then resets to 0.
                if (index == images.size()) {
                    index = 0;
                }
                imageView.postDelayed(this, interval);
            }
        } );
    }

}
