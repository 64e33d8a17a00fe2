/*
 * Closes the dialog it holds when the attached view is clicked, without saving anything, unlike
 * TagSaveClickListener.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import com.rennero.felengaz.user.TagActivity;

public class TagDismissClickListener implements View.OnClickListener {

    public final Dialog dialog;

    public TagDismissClickListener(TagActivity activity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
} // TagDismissClickListener
