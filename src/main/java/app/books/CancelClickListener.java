/*
 * Cancel button handler for the password dialog; it stores nothing and takes no action.
 */
package app.books;

import android.content.DialogInterface;

public class CancelClickListener implements DialogInterface.OnClickListener {

    public CancelClickListener(BooksFragment fragment) {

    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
