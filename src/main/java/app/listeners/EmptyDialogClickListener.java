/*
 * A dialog button listener whose click does nothing, so pressing the button has no effect beyond
 * the dialog's own handling.
 */
package app.listeners;

import android.content.DialogInterface;

import android.content.Context;

public class EmptyDialogClickListener implements DialogInterface.OnClickListener {
	public EmptyDialogClickListener(Context context) {}

	@Override
	public void onClick(DialogInterface dialog, int which) {}
} // EmptyDialogClickListener
