package com.rennero.felengaz.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;

import com.google.android.material.textfield.TextInputLayout;
import com.rennero.felengaz.R;
import com.rennero.felengaz.database.DB_Main;

import java.util.List;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import app.listeners.TagMenuListener;
import app.listeners.UnitsMenuListener;
import model.Tag;
import model.Unit;

@RunWith(RobolectricTestRunner.class)
public class UserTabTest {

    @After
    public void closeDatabase() {
        if (DB_Main.instance != null) {
            DB_Main.instance.close();
            DB_Main.instance = null;
        }
    }

    /** Lets queued writes, Room's invalidation and the main looper run until the check holds. */
    static void waitFor(Callable<Boolean> check) throws Exception {
        for (int i = 0; i < 400; i++) {
            new AsyncTask<Void, Void, Void>() {
                @Override
                protected Void doInBackground(Void... v) {
                    return null;
                }
            }.execute().get();
            shadowOf(Looper.getMainLooper()).idle();
            if (check.call()) return;
            Thread.sleep(10);
        }
        throw new AssertionError("timed out");
    }

    /** Types a name into the open add/edit dialog and presses save. */
    static Dialog save(String name) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextInputLayout) dialog.findViewById(R.id.add_project_title)).getEditText().setText(name);
        dialog.findViewById(R.id.feedback_send).performClick();
        return dialog;
    }

    static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) return found;
            }
        return null;
    }

    @Test
    public void tagsAreAddedWithAPickedColourEditedSearchedAndDeleted() throws Exception {
        TagActivity activity = Robolectric.buildActivity(TagActivity.class).setup().get();
        waitFor(() -> activity.tagAdapter.filteredTags.size() == 5);

        activity.findViewById(R.id.fabAddTodo).performClick();
        Dialog dialog = save("  ");
        assertTrue(dialog.isShowing());
        assertNotNull(((TextInputLayout) dialog.findViewById(R.id.add_project_title)).getError());
        dialog.findViewById(R.id.tagColor).performClick();
        activity.getFragmentManager().executePendingTransactions();
        GridLayout swatches = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), GridLayout.class);
        swatches.getChildAt(3).performClick();
        assertEquals(activity.colors[3], ((ColorDrawable) dialog.findViewById(R.id.tagColor).getBackground()).getColor());
        ((TextInputLayout) dialog.findViewById(R.id.add_project_title)).getEditText().setText("Gym");
        dialog.findViewById(R.id.feedback_send).performClick();
        assertFalse(dialog.isShowing());
        waitFor(() -> activity.tagAdapter.filteredTags.size() == 6);
        Tag gym = activity.tagAdapter.filteredTags.get(5);
        assertEquals("Gym", gym.name);
        assertEquals(activity.colors[3], gym.color);

        new TagMenuListener(activity, gym).onMenuItemClick(new RoboMenuItem(R.id.edit_project));
        save("Sport");
        waitFor(() -> "Sport".equals(activity.tagAdapter.filteredTags.get(5).name));

        activity.tagAdapter.filter.filter("spo");
        waitFor(() -> activity.tagAdapter.filteredTags.size() == 1);
        List<Tag> found = activity.tagAdapter.filteredTags;
        new TagMenuListener(activity, found.get(0)).onMenuItemClick(new RoboMenuItem(R.id.delete_project));
        waitFor(() -> activity.tagAdapter.filteredTags.size() == 5);
    }

    @Test
    public void unitsAreAddedEditedAndDeletedAndAnEmptyNameIsRefused() throws Exception {
        UnitsActivity activity = Robolectric.buildActivity(UnitsActivity.class).setup().get();
        waitFor(() -> activity.unitAdapter.getItemCount() == 4);

        activity.findViewById(R.id.fabAddTodo).performClick();
        assertTrue(save("").isShowing());
        assertFalse(save("Chapters").isShowing());
        waitFor(() -> activity.unitAdapter.getItemCount() == 5);
        Unit chapters = activity.unitAdapter.filteredUnits.get(4);
        assertEquals("Chapters", chapters.name);

        new UnitsMenuListener(activity, chapters).onMenuItemClick(new RoboMenuItem(R.id.edit_project));
        save("Verses");
        waitFor(() -> "Verses".equals(activity.unitAdapter.filteredUnits.get(4).name));

        new UnitsMenuListener(activity, activity.unitAdapter.filteredUnits.get(4))
                .onMenuItemClick(new RoboMenuItem(R.id.delete_project));
        waitFor(() -> activity.unitAdapter.getItemCount() == 4);
    }
}
