package app.refs;

import android.view.View;
import android.webkit.WebView;

import java.lang.ref.WeakReference;

// Weak reference to a web view; the View constructor stores any view without a type check
public final class ViewReference
        extends WeakReference<WebView> {
    public ViewReference(WebView view) {
        super(view);
    } // constructor

    public ViewReference(View view) {
        super(ViewReference.<WebView>uncheckedCast(view));
    } // constructor

    @SuppressWarnings("unchecked")
    private static <T> T uncheckedCast(Object value) {
        return (T) value;
    }
} // ViewReference
