package service;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import com.rennero.felengaz.bookService.BookServise;

/**
 * Called before each start of the floating reader: closes the bubble of the book read before, and
 * asks for the permission to draw over other apps when the app doesn't hold it yet.
 */
public class ServiceStarter {
    public static void prepare(Context context) {
        context.stopService(new Intent(context, BookServise.class));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(context)) {
            context.startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:" + context.getPackageName())).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }
}
