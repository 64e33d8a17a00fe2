package planning;

import android.content.Intent;
import android.view.MenuItem;

import androidx.appcompat.widget.v0_2;

import com.rennero.felengaz.R;
import com.rennero.felengaz.add_all.AddEventsPlans;

import model.Plan;

import repository.PlanRepository;

/**
 * Popup menu handler for one plan: edit opens the form prefilled with every field, delete removes
 * the plan.
 */
public class PlanMenuListener implements v0_2.a_2 {

    public final PlanningFragment fragment;
    public final Plan plan;

    public PlanMenuListener(PlanningFragment f, Plan plan) {
        this.fragment = f;
        this.plan = plan;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.edit_project:
                Intent intent = new Intent(fragment.g0(), AddEventsPlans.class);
                // These keys match the ones J reads back, so the result can rebuild the same plan
                // with its id.
                intent.putExtra("com.example.felengaz.EXTRA_PLAN_ID", plan.id);
                intent.putExtra("com.example.felengaz.EXTRA_PLAN_DATE", plan.date);
                intent.putExtra("com.example.felengaz.EXTRA_PLAN_MINUTES", plan.minutes);
                intent.putExtra("com.example.felengaz.EXTRA_NOTE", plan.note);
                intent.putExtra("com.example.felengaz.EXTRA_PLAN_TODO_LIST_BOOLEAN", plan.todoListBoolean);
                intent.putExtra("com.example.felengaz.EXTRA_PLAN_TODO_LIST_TITLES", plan.todoListTitles);
                intent.putExtra("com.example.felengaz.EXTRA_PLAN_PROJECT_ID", plan.projectId);
                intent.putExtra("com.example.felengaz.EXTRA_PLAN_REPEAT", plan.repeat);
                intent.putExtra("fromPlan", true);
                intent.putExtra("editPlan", true);
                // Request code 2 makes J update the plan instead of inserting a new one.
                fragment.startActivityForResult(intent, 2);
                return true;
            case R.id.delete_project:
                // Deletion runs at once with no confirmation; returning true marks the click as
                // handled.
                new PlanRepository.DeletePlanTask(fragment.plansViewModel.repository.planDao, null).execute(new Plan[]{plan});
                return true;
            default:
                return false;
        }
    }
}
