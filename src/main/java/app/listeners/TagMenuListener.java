/*
 * Handles the popup menu for one tag. Edit reopens the tag dialog in edit mode, and delete removes
 * the tag through a background repository task.
 */
package app.listeners;

import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;

import com.rennero.felengaz.R;
import com.rennero.felengaz.user.TagActivity;
import model.Tag;
import repository.TagRepository;

public class TagMenuListener implements PopupMenu.OnMenuItemClickListener {

    public final Tag tag;
    public final TagActivity activity;

    public TagMenuListener(TagActivity activity, Tag tag) {
        this.activity = activity;
        this.tag = tag;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.edit_project:
                TagActivity.showTagDialog(this.activity, this.tag, true);
                return true;
            case R.id.delete_project:
                TagRepository repository = this.activity.tagViewModel.repository;
                // No break follows, so control runs into the next case and returns true. The
                // archive item on its own only consumes the click.
                new TagRepository.DeleteTagTask(repository.dao, null).execute(this.tag); // delete from db
            case R.id.archive_project:
                return true;
            default:
                return false;
        }
    }
} // TagMenuListener
