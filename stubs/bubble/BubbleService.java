// Stand-in for the floating-bubble library's service (the library is not identified, so not
// served): each start whose intent the subclass accepts shows the configured bubble and its content
// in a window over other apps; the bubble opens and closes the content, the close button stops it.
package bubble;

import android.app.Service;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.IBinder;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

public abstract class BubbleService extends Service {
    public LayoutInflater inflater;
    private View window;

    public abstract BubbleConfig getConfig();

    /** Reads the start intent; false leaves the bubble as it is. */
    public boolean handleIntent(Intent intent) {
        return true;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && handleIntent(intent)) show(getConfig().builder);
        return START_NOT_STICKY;
    }

    private void show(BubbleConfig.Builder config) {
        removeWindow();
        float dp = getResources().getDisplayMetrics().density;
        int padding = (int) (config.clickInterval * dp);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(this);
        bar.setBackgroundColor(config.height);
        bar.setPadding(padding, padding, padding, padding);
        ImageView bubble = new ImageView(this);
        bubble.setImageDrawable(config.chatHeadIcon);
        bar.addView(bubble, new LinearLayout.LayoutParams((int) (config.fromAngle * dp), (int) (config.fromAngle * dp)));
        ImageView close = new ImageView(this);
        close.setImageDrawable(config.closeIcon);
        close.setOnClickListener(v -> stopSelf());
        bar.addView(close, new LinearLayout.LayoutParams((int) (config.iconSize * dp), (int) (config.iconSize * dp)));
        root.addView(bar);
        View content = config.contentView;
        if (content != null) {
            content.setBackgroundColor(config.width);
            int height = getResources().getDisplayMetrics().heightPixels * 2 / 3;
            root.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
            bubble.setOnClickListener(v -> content.setVisibility(content.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE));
        }
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Build.VERSION.SDK_INT >= 26 ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        int side = config.gravity & Gravity.HORIZONTAL_GRAVITY_MASK;
        if (config.rtl) side = side == Gravity.LEFT ? Gravity.RIGHT : side == Gravity.RIGHT ? Gravity.LEFT : side;
        params.gravity = Gravity.TOP | side;
        bar.setGravity(side);
        ((WindowManager) getSystemService(WINDOW_SERVICE)).addView(root, params);
        window = root;
    }

    private void removeWindow() {
        if (window != null) ((WindowManager) getSystemService(WINDOW_SERVICE)).removeView(window);
        window = null;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        removeWindow();
        super.onDestroy();
    }
}
