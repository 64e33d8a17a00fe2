package app.listeners;

import android.content.DialogInterface;

import com.rennero.felengaz.user.Archive;

/**
 * A dialog button listener that takes no action.
 */
public class EmptyDialogClickListener implements DialogInterface.OnClickListener {
	public EmptyDialogClickListener(Archive archive) {}

	@Override
	public void onClick(DialogInterface dialog, int which) {}
} // EmptyDialogClickListener
