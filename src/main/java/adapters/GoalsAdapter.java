/*
 * Shows goals in a RecyclerView, drawing only filteredGoals, which stays empty until a filter pass
 * copies matching entries from goals. Each bind fills the title, icon and bar maximum, then hands
 * the rest of the row to a GoalProgressObserver2 watching that goal's total from the DAO through
 * the view model. Without an active subscription every tenth position shows an ad. Row and menu
 * clicks resolve the goal at the holder's current position and pass it to GoalClickListener.
 */
package adapters;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import cn.iwgang.countdownview.CountdownView;

import com.google.android.gms.ads.AdView;
import com.rennero.felengaz.AppHelper;
import com.rennero.felengaz.R;

import model.Goal;
import viewmodel.GoalViewModel;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class GoalsAdapter extends RecyclerView.Adapter implements Filterable {

    public Context context;
    /**
     * Backs every position and click; goals is only the source the filter reads.
     */
    public List<Goal> filteredGoals = new ArrayList<>();
    /**
     * Must be set before the filter runs, since both filter paths iterate or copy it.
     */
    public List<Goal> goals;
    public GoalViewModel goalViewModel;
    public GoalClickListener listener;

    /**
     * The context must be a FragmentActivity here and a LifecycleOwner in bind; the view model
     * comes from that activity's store, so it is the instance other users in the same activity
     * get.
     */
    public GoalsAdapter(Context context) {
        this.context = context;
        goalViewModel = new ViewModelProvider((FragmentActivity) context).get(GoalViewModel.class);
    }



    @Override
    public int getItemCount() {
        return filteredGoals.size();
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        GoalViewHolder viewHolder = (GoalViewHolder) holder;

        Goal goal = filteredGoals.get(position);
        viewHolder.titleView.setText(goal.name);
        viewHolder.bookImageView.setImageResource(R.drawable.challange);

        // Passed to the observer as the bind time for its start and end checks.
        Date date = new Date();

        // Truncated the same way as the observer's counts, e.g. 90.7 gives a max of 90.
        viewHolder.progressBar.setMax((int) goal.hours);

        // The context is also cast to LifecycleOwner here. The holder observes only its current
        // goal's total: the previous goal's observer goes first.
        if (viewHolder.total != null) viewHolder.total.removeObservers((LifecycleOwner) context);
        viewHolder.total = goalViewModel.repository.dao.getGoalTotal(goal.id);
        viewHolder.total.observe((LifecycleOwner) context, new GoalProgressObserver2(this, viewHolder, goal, date));

        // Ads follow position, not goal: positions 0, 10, 20 and so on load an ad, the rest hide
        // it. With a subscription the ad view is left as the layout or last bind set it.
        if (!AppHelper.hasActiveSubscription(context)) {
            if (position % 10 == 0){
                viewHolder.adView.setVisibility(View.VISIBLE);
                AdRequest.Builder builder = new AdRequest.Builder();
                AdRequest adRequest = builder.build();
                viewHolder.adView.loadAd(adRequest);
            } else {
                viewHolder.adView.setVisibility(View.GONE);
            }

        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.main_goal_row, parent, false);
        return new GoalViewHolder(view);
    }

    @Override
    public Filter getFilter() {
        return goalFilter;
    }

    /**
     * Filter runs performFiltering on a worker thread and publishResults on the main thread, so
     * goals is read off the main thread.
     */
    public Filter goalFilter = new Filter() {
        @Override
        public FilterResults performFiltering(CharSequence constraint) {

            List<Goal> newData = new ArrayList<>();
            // A null or empty constraint keeps every goal, in the order of goals.
            if (constraint == null || constraint.length() == 0){
                //Empty
                newData.addAll(goals);
            }
            else {

                // Trimmed, case-insensitive substring match, e.g. " Run " matches "Morning run"; a
                // blank constraint such as two spaces trims to empty and so matches all.
                String filter = constraint.toString().toLowerCase().trim();
                for (Goal goal : goals){
                    if (goal.name.toLowerCase().contains(filter)){
                        newData.add(goal);
                    }

                }
            }
            FilterResults results = new FilterResults();
            results.values = newData;
            return results;
        }

        @Override
        public void publishResults(CharSequence constraint, FilterResults results) {
            // filteredGoals keeps its identity; its contents are swapped and every visible row
            // rebinds.
            if (results.values != null) {
                filteredGoals.clear();
                filteredGoals.addAll((ArrayList<Goal>) results.values);
                notifyDataSetChanged();
            }
        }
    };


    public class GoalViewHolder extends RecyclerView.ViewHolder {

        public TextView titleView;

        public CountdownView countdownView;
        public TextView doneView;
        public TextView doneCountView;
        public ProgressBar progressBar;
        public ImageView bookImageView;
        public ImageView imageView; //menu button
        public TextView percentView;
        public AdView adView;
        /**
         * The LiveData this holder observes now, kept so the next bind can detach it.
         */
        public LiveData<Float> total;


        public GoalViewHolder(View itemView) {
            super(itemView);

            CardView cardView = (CardView) itemView.findViewById(R.id.row_card);
            titleView = (TextView) itemView.findViewById(R.id.textView);
            doneView = (TextView) itemView.findViewById(R.id.isDone);
            adView = (AdView) itemView.findViewById(R.id.adView);
            percentView = (TextView) itemView.findViewById(R.id.percent_pagesDone);
            doneCountView = (TextView) itemView.findViewById(R.id.done_pages);

            imageView = (ImageView) itemView.findViewById(R.id.imageView);
            bookImageView = (ImageView) itemView.findViewById(R.id.image_book);
            progressBar = (ProgressBar) itemView.findViewById(R.id.progress_book);
            countdownView = (CountdownView) itemView.findViewById(R.id.mycountdown);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position can be NO_POSITION during a pending layout, so the click is
                    // ignored then; the goal comes from filteredGoals, matching what is shown.
                    int pos = getAdapterPosition();
                    if (listener != null && pos != RecyclerView.NO_POSITION){
                        listener.onGoalClick(filteredGoals.get(pos));
                    }
                }
            });

            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = getAdapterPosition();
                    if (listener != null && pos != RecyclerView.NO_POSITION){
                        listener.onGoalImageClick(filteredGoals.get(pos), v);
                    }
                }
            });



            // Each holder created without a subscription calls MobileAds.initialize; the
            // completion callback does nothing.
            if (!AppHelper.hasActiveSubscription(context)) {
                MobileAds.initialize(context, new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(InitializationStatus status) {

                    }
                });
            }

        }

    }

    
    /**
     * Receives row clicks; onGoalImageClick also gets the tapped menu view.
     */
    public interface GoalClickListener{
        public void onGoalImageClick(Goal goal, View view);
        public void onGoalClick(Goal goal);
    }

}
