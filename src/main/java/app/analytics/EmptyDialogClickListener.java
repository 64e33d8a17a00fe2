/*
 * Dialog button listener whose constructor and click handler take no action; the fragment argument
 * is ignored.
 */
package app.analytics;

import android.content.DialogInterface;

public class EmptyDialogClickListener implements DialogInterface.OnClickListener {

    public EmptyDialogClickListener(ProjectBooksFragment projectBooksFragment) {

    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
