// Stand-in for the xdty colour picker (not served): a dialog with a grid of colour swatches;
// tapping one hands its colour to the listener and closes the dialog.
package org.xdty.preference.colorpicker;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.GridLayout;

public class ColorPickerDialog extends DialogFragment {

    private int titleResId, selectedColor, columns, size;
    private int[] colors;
    private ColorPickerSwatch.OnColorSelectedListener listener;

    /** size is 1 for large swatches, 2 for small ones. */
    public static ColorPickerDialog newInstance(int titleResId, int[] colors, int selectedColor, int columns, int size) {
        // Unlike the library, which keeps these values in the fragment's arguments, this stub
        // holds them only in fields, so a dialog that the system rebuilds with the no-argument
        // constructor has no colours or title.
        ColorPickerDialog dialog = new ColorPickerDialog();
        dialog.titleResId = titleResId;
        dialog.colors = colors;
        dialog.selectedColor = selectedColor;
        dialog.columns = columns;
        dialog.size = size;
        return dialog;
    }

    public void setOnColorSelectedListener(ColorPickerSwatch.OnColorSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        GridLayout grid = new GridLayout(getActivity());
        grid.setColumnCount(columns);
        int side = (int) (getResources().getDisplayMetrics().density * (size == 1 ? 64 : 48));
        for (final int color : colors) {
            View swatch = new View(getActivity());
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            circle.setColor(color);
            // The library marks the selected colour with a check mark; this stub draws a black
            // ring instead.
            circle.setStroke(color == selectedColor ? side / 8 : 0, 0xFF000000);
            swatch.setBackground(circle);
            swatch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null)
                        listener.onColorSelected(color);
                    dismiss();
                }
            });
            GridLayout.LayoutParams params = new GridLayout.LayoutParams();
            params.width = side;
            params.height = side;
            params.setMargins(side / 8, side / 8, side / 8, side / 8);
            grid.addView(swatch, params);
        }
        return new AlertDialog.Builder(getActivity()).setTitle(titleResId).setView(grid).create();
    }
}
