package com.rennero.felengaz;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.graphics.pdf.PdfRenderer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.provider.OpenableColumns;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AlertController;
import androidx.appcompat.app.AlertDialog;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.google.android.gms.ads.e_2;
import com.google.android.gms.common.internal.Preconditions;
import com.rennero.felengaz.ui.home.HomeFragment;
import com.rennero.felengaz.user.Rewards;

import e.j_2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

import k3.l_2;

import model.Page;

import viewmodel.GoalViewModel;
import viewmodel.ProjectViewModel;
import viewmodel.UserViewModel;

import ads.AdsHelperCallback;
import ads.RewardedLoadListener;

import app.ads2.f_2;

import app.ads3.bh;
import app.ads3.bl;
import app.ads3.hp;
import app.ads3.rf_2;
import app.ads3.uq;
import app.ads3.xf_2;

import x2.k_2;
import x2.p_2;

/**
 * Static holder for preferences, the three view-model stores and the cached full-screen ad. Every
 * instance created replaces the static stores.
 */
public class AppHelper extends App {

    public static SharedPreferences prefs;
    public static SharedPreferences.Editor prefsEditor;
    public static GoalViewModel coinStore;
    public static ProjectViewModel prizeStore;
    public static UserViewModel userRepository;
    public static m4.c_2 rewardedAd;
    public static int position;


    /**
     * App.instance must already be set, since all three stores are built from it.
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
            PdfRenderer renderer = new PdfRenderer(fileDescriptor);
            return false;
        } catch (IOException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            return true;
        }
        return false;
    }

    /**
     * Returns 0 when the file cannot be opened or read as a PDF, so 0 also means failure.
     */
    public static int getPdfPageCount(Uri uri) throws IOException {
        int pageCount = 0;
        try {
            ParcelFileDescriptor fileDescriptor =
                    instance.getContentResolver().openFileDescriptor(uri, "r");
           PdfRenderer renderer = new PdfRenderer(fileDescriptor);
            pageCount = renderer.getPageCount();
        } catch (SecurityException | IOException e) {
            e.printStackTrace();
        }
        return pageCount;
    }

    /**
     * Copies the content at the Uri into the app's files directory under its display name and
     * returns that path. The path is returned even when the copy fails.
     */
    public static String copyFileFromUri(Uri fileUri, Context context) {
        ContentResolver contentResolver = context.getContentResolver();
        Cursor returnCursor = contentResolver.query ( fileUri, null, null, null, null );
        int nameIndex = returnCursor.getColumnIndex ( OpenableColumns.DISPLAY_NAME );
        int sizeIndex = returnCursor.getColumnIndex ( OpenableColumns.SIZE );
        returnCursor.moveToFirst ();
        String name = returnCursor.getString ( nameIndex );
        String size = Long.toString ( returnCursor.getLong ( sizeIndex ) );
        // Only the last name segment is kept, so a display name "a/b.pdf" becomes "b.pdf".
        File file = new File(context.getFilesDir(), new File(name).getName());
        try {
            // The trailing separator keeps a sibling directory such as "files2" from passing the
            // prefix test.
            String baseDir = context.getFilesDir().getCanonicalPath() + File.separator;
            if (!file.getCanonicalPath().startsWith(baseDir)) {
                throw new IOException("File name outside files directory: " + name);
            }
            InputStream inputStream = context.getContentResolver().openInputStream(fileUri);
            FileOutputStream outputStream = new FileOutputStream(file);
            int read;
            // The buffer is sized to the bytes reported ready, capped at 1 MiB: 300000 ready gives
            // a 300000-byte buffer.
            int maxBufferSize = 1048576;//1mb
            int bytesAvailable = inputStream.available();
            int bufferSize = Math.min(bytesAvailable, maxBufferSize);
            if (bufferSize <= 0) {
                // a zero-length buffer never reads -1, so the loop below would not end
                bufferSize = maxBufferSize;
            }
            final byte[] buffers = new byte[bufferSize];
            while ((read = inputStream.read(buffers)) != -1) {
                // Only the bytes actually read are written, since a read can fill just part of the
                // buffer.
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
     * Stores the four user fields under the "prefs" file. apply() writes asynchronously and also
     * resets the static prefs and editor.
     */
    public static void saveUser(Context context, Page user) {
        prefs = context.getSharedPreferences("prefs", MODE_PRIVATE);
        prefsEditor = prefs.edit();
        prefsEditor.putInt("userId", user.id);
        prefsEditor.putString("userName", user.name);
        prefsEditor.putString("userPrizeName", user.prizeName);
        prefsEditor.putInt("userPrize", user.prize);
        prefsEditor.apply();
    }

    /**
     * With no saved user this returns prize 0, id 1 and "111" for both names.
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
        // millis / 1000 is integer division, so the sub-second part is dropped first: 5400999 ms
        // gives 5400 s, which is 1.5 h.
        return millis / 1000 / 60f / 60f;
    }

    public static void openUrl(Context context, String url) {
        // An empty url does nothing. A null url throws before this check can help.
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
        // No active network counts as not connected.
        return activeNetwork != null && activeNetwork.isConnected();
    }

    public static boolean hasActiveSubscription(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("prefs", MODE_PRIVATE);
        // All three flags must be true. A missing key counts as false.
        return prefs.getBoolean("isPaid", false) && prefs.getBoolean("hasSubScribe", false) && prefs.getBoolean("SubTimeNotOut", false);
    }

    /**
     * True when the date falls on today's day, month and year in the default time zone. Both
     * calendars use that zone.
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
        // Only the "ar" language maps to arabic. Every other language gets english.
        if (Locale.getDefault().getLanguage().equals("ar")) {
            return "arabic";
        } else return "english";
    }

    /**
     * Shows the cached ad if one is loaded, then always starts loading the next one for a later
     * call.
     */
    public static void showInterstitialAd(Activity activity) {
        u4.a_2 ad = rewardedAd;
        if (ad != null) {
            ad.c(activity);
        } else {
            Log.d("TAG", "The interstitial ad wasn't ready yet.");
        }
        loadInterstitialAd(activity);
    }

   /**
    * On success the callback caches the ad in rewardedAd. On failure it clears it, so
    * showInterstitialAd then just logs.
    */
   public static void loadInterstitialAd(Context context) {
       j_2.b(
               context,
               new p4.c_2() {
                   @Override
                   public void a(p4.b_2 status) {
                   }
               }
       );

       m4.a_2.a_3 requestBuilder = new m4.a_2.a_3();
       m4.a_2 adConfig = new m4.a_2(requestBuilder);
       m4.d_2 adLoaderCallback = new m4.d_2() {
           @Override
           public void e(Object ad) {
               rewardedAd = (m4.c_2) ad;
               rewardedAd.a(new FullScreenAdCallback(this));
           }

           @Override
           public void d(e_2 loadAdError) {
               rewardedAd = null;
           }
       };
       // These checks throw before any load starts. The method must run on the main thread.
       Preconditions.checkNotNull(context, "Context cannot be null.");
       Preconditions.checkMainThread("#008 Must be called on the main UI thread.");
       xf_2.c(context);
       // load on the background executor when both flags allow it, otherwise load directly
       if ((Boolean) bh.f.i()) {
           rf_2 flag = xf_2.I7;
           if ((Boolean) f_2.d.c.a(flag)) {
               uq.b.execute(new m4.f_2(context, "INTERSTITIAL_AD_UNIT_ID", adConfig, adLoaderCallback));
               return;
           }
       }
       // Reached when either flag is off. The executor path returns early, so only one load runs.
       new bl(context, "INTERSTITIAL_AD_UNIT_ID").d(adConfig.a, adLoaderCallback);
   }

    /**
     * Subscribers are skipped. Each minute adds 12 prize units: 2.5 minutes gives 150 / 5 = 30.
     * The cast truncates, so 0.1 minute adds 1.
     */
    public void addRewardMinutes(float minutes) {
        if (!AppHelper.hasActiveSubscription(App.instance)) {
            Page page = AppHelper.loadUser(App.instance);
            page.prize = (int) (page.prize + minutes * 60 / 5);
            AppHelper.userRepository.update(page);
        }
    }

    /**
     * The spinner task id is reset only when HomeFragment is not in the foreground or no task
     * position is saved. The alert and service flags are always cleared.
     */
    public void resetPreferences() {
        SharedPreferences prefsService = App.instance.getSharedPreferences("prefs", MODE_PRIVATE);
        SharedPreferences.Editor ed = prefsService.edit();
        if (!HomeFragment.foregroundActive || prefsService.getInt("taskPosition", 0) <= 0) {
            ed.putInt("taskID_from_spinner", 0);
            // This first apply commits the reset on its own. The second apply commits the two
            // flags.
            ed.apply();
        }
        ed.putBoolean("showAlert", false);
        ed.putBoolean ( "fromservice", false );
        ed.apply();
    }

    /**
     * Builds and shows a dialog with three actions: dismiss, open the Rewards screen, or load a
     * rewarded ad for more coins.
     */
    public static void showLimitDialog(Activity activity) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
        dialog.a.d = activity.getString ( R.string.rech_limit );
        dialog.a.f = activity.getString ( R.string.limit_desc );
        dialog.d ( R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        dialog.b ( R.string.Rewards_page, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                activity.startActivity ( new Intent ( activity, Rewards.class ) );
            }
        } );

        DialogInterface.OnClickListener moreCoinsListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // When offline, a toast is shown and no ad load is attempted.
                if (isNetworkConnected(activity)) {
                    Toast.makeText(activity, instance.getString(R.string.loading_ads), Toast.LENGTH_SHORT).show();
                    j_2.b(activity, new AdsHelperCallback());
                    l4.d_2.a_2 requestBuilder = new l4.d_2.a_2();
                    l4.d_2 adRequest = new l4.d_2(requestBuilder);
                    RewardedLoadListener adLoaderCallback =
                            new RewardedLoadListener(activity, true, null, null);
                    Preconditions.checkNotNull(activity, "Context cannot be null.");
                    Preconditions.checkNotNull("REWARDED_AD_UNIT_ID", "AdUnitId cannot be null.");
                    Preconditions.checkNotNull(adRequest, "AdRequest cannot be null.");
                    Preconditions.checkNotNull(adLoaderCallback, "LoadCallback cannot be null.");
                    // Button clicks arrive on the main thread, so this check holds here.
                    Preconditions.checkMainThread("#008 Must be called on the main UI thread.");
                    xf_2.c(activity);
                    // load on the background executor when both flags allow it, otherwise load directly
                    if ((Boolean) bh.i.i()) {
                        rf_2 flag = xf_2.I7;
                        if ((Boolean) f_2.d.c.a(flag)) {
                            uq.b.execute(new m4.f_2(activity, "REWARDED_AD_UNIT_ID", adRequest, adLoaderCallback));
                            // The return skips the direct load below, so the ad is requested once.
                            return;
                        }
                    }
                    new hp(activity, "REWARDED_AD_UNIT_ID").c(adRequest.a(), adLoaderCallback);
                } else{
                    Toast.makeText(App.instance, instance.getString(R.string.checkConnection), Toast.LENGTH_LONG).show();
                }
            }
        };
        AlertController.AlertParams params = dialog.a;
        params.k = params.a.getText(R.string.moreCoins);
        dialog.a.l = moreCoinsListener;
        // The window is styled after the dialog is built and before it is shown.
        final Dialog dial = dialog.a ();
        final Window window = dial.getWindow ();
        window.setBackgroundDrawableResource ( R.drawable.dialog_bg );
        WindowManager.LayoutParams wlp = window.getAttributes ();
        wlp.dimAmount = 0.5f;
        wlp.gravity = Gravity.CENTER;
        // Blur-behind radius exists only on Android 12 and later. Older versions get the dim only.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            wlp.setBlurBehindRadius(5);
        }
        wlp.flags &= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        window.setLayout(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );

        window.setAttributes ( wlp );
        dial.show ();
    }

    /**
     * Shows the images in turn on the view, starting at index 0, and re-posts itself every
     * interval milliseconds. An empty list throws on the first run.
     */
    public static void startImageSlideshow(ArrayList<String> images, ImageView imageView, long interval) {
        imageView.post ( new Runnable () {
            public int index = 0;

            @Override
            public void run() {
                RequestManager requestManager = Glide.with ( instance );
                String url = images.get ( index );
                RequestBuilder builder = new RequestBuilder<>(requestManager.a, requestManager, Drawable.class, requestManager.b).load ( url );
                l_2.a();
                Objects.requireNonNull(imageView, "Argument must not be null");
                // options depend on the image view's scale type
                g3.a_2 options;
                if (!g3.a_2.e(builder.a, 2048) && builder.n && imageView.getScaleType() != null) {
                    switch (imageView.getScaleType()) {
                        case CENTER_CROP:
                            options = builder.clone().g(k_2.c, new x2.h_2());
                            break;
                        case CENTER_INSIDE:
                            options = builder.clone().g(k_2.b, new x2.i_2());
                            options.y = true;
                            break;
                        case FIT_CENTER:
                        case FIT_START:
                        case FIT_END:
                            options = builder.clone().g(k_2.a, new p_2());
                            options.y = true;
                            break;
                        case FIT_XY:
                            options = builder.clone().g(k_2.b, new x2.i_2());
                            options.y = true;
                            break;
                        default:
                            options = builder;
                            break;
                    }
                } else {
                    options = builder;
                }
                Class transcodeClass = builder.C;
                h3.e_2 target;
                if (Bitmap.class.equals(transcodeClass)) {
                    target = new h3.b_2(imageView);
                } else {
                    // The transcode class must be Bitmap or a Drawable type. Anything else throws
                    // here.
                    if (!Drawable.class.isAssignableFrom(transcodeClass)) {
                        throw new IllegalArgumentException("Unhandled class: " + transcodeClass
                                + ", try .as*(Class).transcode(ResourceTranscoder)");
                    }
                    target = new h3.d_2(imageView);
                }
                builder.x(target, null, options, k3.e_2.a);
                index++;
                // The index wraps around, so with 3 images the order is 0, 1, 2, 0, and so on.
                if (index == images.size()) {
                    index = 0;
                }
                imageView.postDelayed(this, interval);
            }
        } );
    }

}
