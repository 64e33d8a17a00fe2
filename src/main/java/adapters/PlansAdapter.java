/*
 * Lists plans in a RecyclerView from the plans list callers fill directly. Each bind swaps two
 * LiveData observers on the holder, both tied to the fragment's lifecycle. One writes the item
 * title and the other draws progress for the adapter's startDate to endDate window. The repeat
 * icon follows repeatType, and the menu button opens a popup whose actions go to a
 * PlanMenuListener built from the PlanningFragment reached through listener.
 */
package adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.rennero.felengaz.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import model.Plan;
import viewmodel.PlanViewModel;
import planning.PlanMenuListener;
import planning.PlanningFragment;

public class PlansAdapter extends RecyclerView.Adapter{

    /**
     * Must be a PlanningFragment.PlanningListener at runtime, because the menu click casts it to
     * reach its fragment; while null, menu clicks do nothing.
     */
    public PlanListener listener;
    public List<Plan> plans = new ArrayList<>();
    public Fragment activity;
    public PlanViewModel planViewModel;
    /**
     * Passed straight to getPlanProgress on every bind, so set them before binding; changing them
     * only affects rows bound afterwards.
     */
    public Date startDate, endDate;

    public PlansAdapter(Fragment activity) {
        this.activity = activity;
        // The view model comes from the fragment's store, not the activity's.
        planViewModel = new ViewModelProvider(activity).get(PlanViewModel.class);

    }

    @Override
    public int getItemCount() {
        return plans.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        final PlanViewHolder viewHolder = (PlanViewHolder) holder;
        Plan plan = plans.get(i);

        // Each bind replaces the holder's two observers, one for the item title and one for progress,
        // both tied to the activity lifecycle.
        if (viewHolder.titleData != null) viewHolder.titleData.removeObservers(activity);
        viewHolder.titleData = planViewModel.repository.planDao.getItemTitle(plan.id);
        viewHolder.titleData.observe(activity, new PlanNameObserver(PlansAdapter.this, viewHolder));

        // An empty or "once" repeatType hides the repeat icon; any other value, e.g. "daily",
        // shows it.
        if (!plan.repeatType.isEmpty()){
            if (plan.repeatType.equals("once")){
                viewHolder.repeatImageView.setVisibility(View.GONE);
            }else {
                viewHolder.repeatImageView.setVisibility(View.VISIBLE);
            }
        }else {
            viewHolder.repeatImageView.setVisibility(View.GONE);
        }

        if (viewHolder.progressData != null) viewHolder.progressData.removeObservers(activity);
        // The query takes the plan's id and project id together with the adapter's date window.
        viewHolder.progressData = planViewModel.repository.planDao.getPlanProgress(plan.id, plan.projectId, startDate, endDate);
        viewHolder.progressData.observe(activity, new PlanProgressObserver(PlansAdapter.this, viewHolder, plan));

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder (ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.plan_item_row, parent, false);
        return new PlanViewHolder(view);
    }



    public class PlanViewHolder extends RecyclerView.ViewHolder {

        public TextView titleView;
        public TextView doneCountView;
        public ProgressBar progressBar;
        public ImageView repeatImageView;
        public ImageView imageView;
        public CheckBox checkBox;
        public TextView percentView;
        /**
         * Raw LiveData references kept so the next bind can remove this holder's observers.
         */
        public LiveData titleData, progressData;

        public PlanViewHolder(View itemView) {
            super(itemView);
            CardView cardView = (CardView) itemView.findViewById(R.id.row_card);
            titleView = (TextView) itemView.findViewById(R.id.textView);
            repeatImageView = (ImageView) itemView.findViewById(R.id.imageRepeat);
            percentView = (TextView) itemView.findViewById(R.id.percent_pagesDone);
            doneCountView = (TextView) itemView.findViewById(R.id.done_pages);

            imageView = (ImageView) itemView.findViewById(R.id.imageView);
            // The completion checkbox is found under the id image_book.
            checkBox = (CheckBox) itemView.findViewById(R.id.image_book);
            progressBar = (ProgressBar) itemView.findViewById(R.id.progress_book);





            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = getAdapterPosition();
                    if (listener != null && pos != RecyclerView.NO_POSITION){
                        // The plan comes from the holder's current position; NO_POSITION during a
                        // pending layout is skipped above.
                        Plan plan = plans.get(pos);
                        PlanningFragment fragment = ((PlanningFragment.PlanningListener) listener).fragment;
                        // The popup is anchored on the tapped menu button and built with the
                        // fragment's context.
                        PopupMenu popupMenu = new PopupMenu(fragment.requireContext(), v);
                        popupMenu.setOnMenuItemClickListener(new PlanMenuListener(fragment, plan));
                        popupMenu.inflate(R.menu.popup_menu_projects);
                        // third menu entry is not offered for plans
                        popupMenu.getMenu().getItem(2).setVisible(false);
                        popupMenu.show();
                    }
                }
            });

        }

    }
    

    /**
     * Declares no methods; the menu click expects the assigned object to be a
     * PlanningFragment.PlanningListener.
     */
    public interface PlanListener {
    }

}
