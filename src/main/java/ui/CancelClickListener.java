package ui;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.rennero.felengaz.add_all.Add_Challange;

/**
 * Cancel of the project chooser: closes it and keeps the chips as they were.
 */
public class CancelClickListener implements View.OnClickListener {
    public final AlertDialog dialog;

    public CancelClickListener(Add_Challange activity, AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
