/*
 * Closes the dialog it was built with whenever the attached view is clicked.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import com.rennero.felengaz.user.Archive;

public class DismissClickListener implements View.OnClickListener {

	public final Dialog dialog;

	public DismissClickListener(Archive archive, Dialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		this.dialog.dismiss();
	}
} // DismissClickListener
