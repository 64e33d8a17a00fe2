package listeners;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.rennero.felengaz.MainActivity;

/**
 * "Rate now" on the rating dialog: opens the app's store page and stops the prompt.
 */
public class RateNowListener implements View.OnClickListener {

	public final MainActivity activity;
	public final Dialog dialog;

	public RateNowListener(MainActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		MainActivity.setRatedFlag(activity, true);
		activity.startActivity(new Intent(Intent.ACTION_VIEW,
				Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName())));
		dialog.dismiss();
	}
}
