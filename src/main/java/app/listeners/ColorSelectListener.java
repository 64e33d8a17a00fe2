/*
 * Paints the chosen swatch color as the text view's background, which serves as the color preview
 * that tag saving reads back later.
 */
package app.listeners;

import android.widget.TextView;

import android.app.Activity;

import org.xdty.preference.colorpicker.ColorPickerSwatch;

public class ColorSelectListener implements ColorPickerSwatch.OnColorSelectedListener {

    public final TextView textView;

    public ColorSelectListener(Activity activity, TextView textView) {
        this.textView = textView;
    }

    @Override
    public void onColorSelected(int c) {
        this.textView.setBackgroundColor(c);
    }

} // ColorSelectListener
