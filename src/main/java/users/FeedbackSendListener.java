/*
 * The fragment supplies strings, the context and firestore; the dialog is only closed after a send
 * or left open after a refusal.
 */
package users;

import android.app.Dialog;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.google.firebase.Timestamp;
import com.rennero.felengaz.R;
import com.rennero.felengaz.lists.FeedBack;
import com.rennero.felengaz.ui.users.UserInformationsFragment;

/**
 * Send button of the feedback dialog: an empty text is refused; otherwise the text, the Android
 * and app versions and the time are stored as a feedback document and the dialog closes.
 */
public class FeedbackSendListener implements View.OnClickListener {

    public final UserInformationsFragment fragment;
    public final Dialog dialog;
    public final EditText feedbackText;

    public FeedbackSendListener(UserInformationsFragment fragment, Dialog dialog, EditText feedbackText) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.feedbackText = feedbackText;
    }

    @Override
    public void onClick(View v) {
        // Trimming means text of only spaces counts as empty.
        String text = feedbackText.getText().toString().trim();
        if (text.isEmpty()) {
            // The error shows on the field and the dialog stays open for another try.
            feedbackText.setError(fragment.getString(R.string.not_null));
            return;
        }
        PackageInfo info;
        try {
            // Flags 0 asks for the basic package fields, enough for versionCode and versionName.
            info = fragment.requireContext().getPackageManager()
                    .getPackageInfo(fragment.requireContext().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // The lookup is of the app's own package, so a miss is rethrown unchecked rather than
            // handled.
            throw new IllegalStateException(e);
        }
        FeedBack feedBack = new FeedBack(text, Build.VERSION.RELEASE, info.versionCode,
                info.versionName, Timestamp.now());
        // The returned Task is not awaited; the toast and dismissal follow at once, before the
        // write completes.
        fragment.firestore.collection("feedback").add(feedBack);
        Toast.makeText(fragment.requireContext(), fragment.getString(R.string.feedback_thanks), Toast.LENGTH_SHORT).show();
        dialog.dismiss();
    }
}
