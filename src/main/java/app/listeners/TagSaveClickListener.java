/*
 * Saves the tag dialog. A blank name shows an error and keeps the dialog open. Otherwise the
 * trimmed name and the color preview's background are either written into the existing tag or used
 * to build a new one. The matching repository task then runs before the dialog closes.
 */
package app.listeners;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;
import com.rennero.felengaz.R;
import com.rennero.felengaz.user.TagActivity;
import model.Tag;
import repository.TagRepository;

public class TagSaveClickListener implements View.OnClickListener {

    public final Dialog dialog;
    public final TagActivity activity;
    public final TextInputLayout inputLayout;
    public final TextView colorView;
    public final Tag tag;
    public final boolean isEdit;

    public TagSaveClickListener(TagActivity activity, TextInputLayout inputLayout, boolean isEdit, Tag tag,
                                TextView colorView, Dialog dialog) {
        this.isEdit = isEdit;
        this.activity = activity;
        this.inputLayout = inputLayout;
        this.colorView = colorView;
        this.tag = tag;
        this.dialog = dialog;

    }

    @Override
    public void onClick(View v) {
        if (this.inputLayout.getEditText().getText().toString().trim().isEmpty()) {
            this.inputLayout.setError(this.activity.getString(R.string.add_tag_name));
            return;
        }
        if (this.isEdit) {
            this.tag.name = this.inputLayout.getEditText().getText().toString().trim();
            // The color is read back from the preview view's background, which ColorSelectListener
            // sets. If the background is not a plain color, the tag keeps its old color.
            if (this.colorView.getBackground() instanceof ColorDrawable) {
                ColorDrawable cd = (ColorDrawable) this.colorView.getBackground();
                tag.color = cd.getColor();
            }
            TagRepository repository = this.activity.tagViewModel.repository;
            // The tasks are started with execute and not awaited, so the dialog closes right away
            // while the write may still be running.
            new TagRepository.UpdateTagTask(repository.dao, null).execute(this.tag); // update
        } else {
            ColorDrawable color = null;
            if (this.colorView.getBackground() instanceof ColorDrawable)
                color = (ColorDrawable) this.colorView.getBackground();
            TagRepository repository = this.activity.tagViewModel.repository;
            new TagRepository.InsertTagTask(repository.dao, null).execute(new Tag(this.inputLayout.getEditText().getText().toString().trim(), color.getColor()));
        }
        this.dialog.dismiss();
    } // onClick
} // TagSaveClickListener
