// Stand-in for the xdty colour picker (not served): the swatch's selection callback.
package org.xdty.preference.colorpicker;

public class ColorPickerSwatch {
    public interface OnColorSelectedListener {
        void onColorSelected(int color);
    }
}
