/*
 * Handles the popup menu of one plan row in PlanningFragment. Edit opens AddEventsPlans with the
 * plan's fields as extras and request code 2, so the fragment's onActivityResult rebuilds and
 * updates the plan. Delete runs PlanRepository.DeletePlanTask on the fragment's view-model DAO.
 */
package planning;

import android.content.Intent;
import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;

import com.rennero.felengaz.R;
import com.rennero.felengaz.add_all.AddEventsPlans;

import model.Plan;

import repository.PlanRepository;

public class PlanMenuListener implements PopupMenu.OnMenuItemClickListener {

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
                Intent intent = new Intent(fragment.requireContext(), AddEventsPlans.class);
                // The same extra keys are read back from the result intent in
                // PlanningFragment.onActivityResult. Sending the id lets the update branch put it
                // on the rebuilt Plan.
                intent.putExtra("com.rennero.felengaz.EXTRA_PLAN_ID", plan.id);
                intent.putExtra("com.rennero.felengaz.EXTRA_PLAN_DATE", plan.date);
                intent.putExtra("com.rennero.felengaz.EXTRA_PLAN_MINUTES", plan.minutes);
                intent.putExtra("com.rennero.felengaz.EXTRA_NOTE", plan.notes);
                intent.putExtra("com.rennero.felengaz.EXTRA_PLAN_TODO_LIST_BOOLEAN", plan.isListValueTru);
                intent.putExtra("com.rennero.felengaz.EXTRA_PLAN_TODO_LIST_TITLES", plan.descriptionList);
                intent.putExtra("com.rennero.felengaz.EXTRA_PLAN_PROJECT_ID", plan.projectId);
                intent.putExtra("com.rennero.felengaz.EXTRA_PLAN_REPEAT", plan.repeatType);
                intent.putExtra("fromPlan", true);
                intent.putExtra("editPlan", true);
                // Request code 2 selects the update branch in onActivityResult rather than the
                // insert branch.
                fragment.startActivityForResult(intent, 2);
                return true;
            case R.id.delete_project:
                new PlanRepository.DeletePlanTask(fragment.plansViewModel.repository.planDao, null).execute(new Plan[]{plan});
                return true;
            default:
                // Returning false reports that any other menu id was not handled here.
                return false;
        }
    }
}
