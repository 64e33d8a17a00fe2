package listeners;

import android.app.Dialog;
import android.view.View;
import android.widget.CheckBox;

import com.rennero.felengaz.MainActivity;

/**
 * "Dismiss" on the rating dialog: with "never ask" ticked the prompt stops; either way later
 * prompts come less often.
 */
public class RatingDismissListener implements View.OnClickListener {

	public final MainActivity activity;
	public final Dialog dialog;
	public final CheckBox neverAsk;

	public RatingDismissListener(MainActivity activity, Dialog dialog, CheckBox neverAsk) {
		this.activity = activity;
		this.dialog = dialog;
		this.neverAsk = neverAsk;
	}

	@Override
	public void onClick(View v) {
		MainActivity.setRatedFlag(activity, neverAsk.isChecked());
		dialog.dismiss();
	}
}
