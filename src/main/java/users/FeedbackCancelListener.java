/*
 * Holds only the dialog; a click sends and writes nothing, so typed feedback goes away with the
 * dialog.
 */
package users;

import android.app.Dialog;
import android.view.View;

import com.rennero.felengaz.ui.users.UserInformationsFragment;

/** Cancel button of the feedback dialog: closes it. */
public class FeedbackCancelListener implements View.OnClickListener {

    /**
     * Set once in the constructor and dismissed on each click.
     */
    public final Dialog dialog;

    public FeedbackCancelListener(UserInformationsFragment fragment, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
