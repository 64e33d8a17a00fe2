package app.listeners;

import android.widget.TextView;

import com.rennero.felengaz.user.TagActivity;

import org.xdty.preference.colorpicker.b_2;

/**
 * Gets the picked color and sets it as the view's background, where tag saving reads it.
 */
public class ColorSelectListener implements b_2.a_2 {

    public final TextView textView;

    public ColorSelectListener(TagActivity activity, TextView textView) {
        this.textView = textView;
    }

    @Override
    public void a(int c) {
        this.textView.setBackgroundColor(c);
    }

} // ColorSelectListener
