package listeners;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.lifecycle.Observer;

import com.rennero.felengaz.AppHelper;
import com.rennero.felengaz.add_all.AddEventsPlans;

/**
 * Gets the id of a plan that the chosen project already has on the chosen day: none returns
 * the new plan and closes the form; one shows the form's error.
 */
public class PlanSaveCallback implements Observer<Integer> {

    public final AddEventsPlans activity;
    public final Intent resultIntent;

    public PlanSaveCallback(AddEventsPlans activity, Intent resultIntent) {
        this.activity = activity;
        this.resultIntent = resultIntent;
    }

    @Override
    public void onChanged(Integer planId) {
        if (planId == null) {
            activity.setResult(Activity.RESULT_OK, resultIntent);
            AppHelper.showInterstitialAd(activity);
            activity.finish();
        } else {
            activity.errorProjectView.setVisibility(View.VISIBLE);
        }
    }
}
