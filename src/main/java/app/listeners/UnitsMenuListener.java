/*
 * Handles the popup menu for one unit, mirroring TagMenuListener. Edit reopens the unit dialog in
 * edit mode, and delete removes the unit with a background repository task.
 */
package app.listeners;

import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;

import com.rennero.felengaz.R;
import com.rennero.felengaz.user.UnitsActivity;
import model.Unit;
import repository.UnitRepository;

public class UnitsMenuListener implements PopupMenu.OnMenuItemClickListener {

    public final Unit unit;
    public final UnitsActivity activity;

    public UnitsMenuListener(UnitsActivity activity, Unit unit) {
        this.activity = activity;
        this.unit = unit;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.edit_project:
                UnitsActivity.showUnitDialog(this.activity, this.unit, true);
                return true;
            case R.id.delete_project:
                UnitRepository repository = this.activity.unitViewModel.repository;
                // Without a break, the delete case continues into the archive case and returns
                // true. The archive item on its own only consumes the click.
                new UnitRepository.DeleteUnitTask(repository.dao, null).execute(this.unit); // delete from db
            case R.id.archive_project:
                return true;
            default:
                return false;
        }
    }
} // UnitsMenuListener
