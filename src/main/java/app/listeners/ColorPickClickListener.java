/*
 * Opens a color picker dialog over the tag screen and routes the chosen color to the preview text
 * view through ColorSelectListener.
 */
package app.listeners;

import android.view.View;
import android.widget.TextView;

import com.rennero.felengaz.R;
import com.rennero.felengaz.user.TagActivity;
import model.Tag;

import org.xdty.preference.colorpicker.ColorPickerDialog;

public class ColorPickClickListener implements View.OnClickListener {

    public final TagActivity activity;
    public final TextView textView;

    public ColorPickClickListener(TagActivity activity, Tag tag, TextView pickImageRef) {
        this.activity  = activity;
        this.textView = pickImageRef;
    }

    @Override
    public void onClick(View v) {
        ColorPickerDialog colorPicker = ColorPickerDialog.newInstance(R.string.color_picker_default_title,
                this.activity.colors, 1, 4, 2);
        // Each click builds a new ColorSelectListener that writes the chosen color onto the same
        // text view. TagSaveClickListener later reads the color back from that view.
        colorPicker.setOnColorSelectedListener(new ColorSelectListener(this.activity, this.textView));
        colorPicker.setCancelable(true);
        colorPicker.show(this.activity.getFragmentManager(), "color_dialog_test");
    }

} // ColorPickClickListener
