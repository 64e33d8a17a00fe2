/*
 * Handles a failed ads query by hiding the container; it does not retry or show an error.
 */
package users;

import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnFailureListener;
import com.rennero.felengaz.ui.users.UserInformationsFragment;

/** A failed ads query hides the user tab's ads container. */
public class AdsFailureListener implements OnFailureListener {

    public final UserInformationsFragment fragment;

    public AdsFailureListener(UserInformationsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(@NonNull Exception e) {
        // GONE also frees the container's layout space, unlike INVISIBLE.
        fragment.adsContainer.setVisibility(View.GONE);
    }
}
