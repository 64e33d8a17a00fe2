/*
 * Weak reference to a View, so the view can still be garbage-collected.
 */
package app.ads3;

import android.view.View;

import java.lang.ref.WeakReference;

public final class WeakViewRef extends WeakReference {
    public WeakViewRef(View view) {
        super(view);
    }
}
