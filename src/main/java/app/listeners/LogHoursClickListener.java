/*
 * Logs time against a goal from a dialog. The typed minutes are converted to hours, added to the
 * goal's done hours and saved. When the checkbox is ticked, a dated entry is also inserted for the
 * id looked up from the goal. The dialog closes only after a valid number has been logged.
 */
package app.listeners;

import android.app.Dialog;
import android.os.AsyncTask;
import android.view.View;
import android.widget.CheckBox;

import com.google.android.material.textfield.TextInputLayout;
import com.rennero.felengaz.R;
import com.rennero.felengaz.user.Archive;
import model.DateTime;
import model.Goal;
import app.viewmodel.ReadingViewModel;
import viewmodel.GoalViewModel;

import java.util.Date;
import java.util.concurrent.ExecutionException;

public class LogHoursClickListener implements View.OnClickListener {

    public final Archive archive;
    public final TextInputLayout inputLayout;
    public final Goal goal;
    public final CheckBox checkBox;
    public final Dialog dialog;

    public LogHoursClickListener(Archive archive,
                                 TextInputLayout inputLayout,
                                 Goal goal,
                                 CheckBox checkBox,
                                 Dialog dialog) {
        this.archive = archive;
        this.inputLayout = inputLayout;
        this.goal = goal;
        this.checkBox = checkBox;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (this.inputLayout.getEditText().getText().toString().trim().isEmpty())
            this.inputLayout.setError(this.archive.getString(R.string.not_null));
        else {
            float minutes;
            try {
                // A comma is accepted as the decimal mark, so "1,5" parses as 1.5. Unparsable text
                // shows the same error as empty input and leaves the goal unchanged.
                minutes = Float.parseFloat(this.inputLayout.getEditText().getText().toString().trim().replace(',', '.'));
            } catch (NumberFormatException e) {
                this.inputLayout.setError(this.archive.getString(R.string.not_null));
                return;
            }
            Goal goal = this.goal;
            // Minutes become hours: 30 minutes adds 0.5 to hoursDone, and 90 adds 1.5.
            goal.hoursDone += (minutes / 60f);
            this.archive.goalViewModel.update(goal);
            if (this.checkBox.isChecked()) {
                GoalViewModel viewModel_ = this.archive.goalViewModel;
                int goalId = this.goal.id;
                ReadingViewModel readingViewModel = viewModel_.repository;
                // The lookup runs as a background task, but get() waits for its result, so this
                // click blocks until the lookup finishes. A null or non-positive result skips the
                // insert.
                AsyncTask<Integer, Void, Integer> task = new ReadingViewModel.LookupTask(readingViewModel.dao, null).execute(goalId);
                try {
                    if (null != task.get() && task.get() > 0)
                        this.archive.dateTimeViewModel.insert(new DateTime(new Date(), minutes / 60, task.get()));
                } catch (ExecutionException | InterruptedException e) {
                    e.printStackTrace();
                }
            }
            this.dialog.dismiss();
        }
    }
} // LogHoursClickListener
