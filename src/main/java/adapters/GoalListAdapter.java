/*
 * Lists goals as rows in a RecyclerView, filters them by name, and routes row and image taps by
 * adapter position to the listener. The constructor fetches GoalViewModel from the hosting
 * activity; each bind asks viewModel.repository.dao.getAverageHoursForProject for the goal's
 * LiveData and attaches a GoalProgressObserver that fills the progress, percent, countdown and
 * status views whenever a value arrives. The holder keeps that LiveData so the next bind can
 * detach it before subscribing for a new goal. Without an active subscription, MobileAds is
 * initialized per holder and every tenth row gets a banner.
 */
package adapters;

import com.google.android.gms.ads.AdRequest;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import com.google.android.gms.ads.MobileAds;
import model.Goal;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import viewmodel.GoalViewModel;

public class GoalListAdapter extends RecyclerView.Adapter<GoalListAdapter.GoalViewHolder> implements Filterable {

    public interface OnGoalClickListener {
        void onItemClick(Goal g);
        void onImageClick(Goal g, View image);
    }
    /**
     * May stay null; taps are then ignored. Unlike the book list, onItemClick receives no
     * position.
     */
    public OnGoalClickListener listener;

    /**
     * Source for the filter and must be non-null before filtering; filteredGoals is what rows show
     * and, within this class, only publishResults fills it.
     */
    public List<Goal> allGoals;
    public List<Goal> filteredGoals = new ArrayList<>();

    public Context context;
    /**
     * Obtained once in the constructor and shared by all binds.
     */
    public GoalViewModel viewModel;

    @Override
    public int getItemCount() {
        return filteredGoals.size();
    }

    public class GoalViewHolder extends RecyclerView.ViewHolder {

        public TextView titleView;
        public TextView doneLabel;
        public AdView adView;
        public TextView percentView;
        public TextView donePagesView;
        public ImageView imageView;

        public ImageView goalImageView;

        public CountdownView countdownView;

        public ProgressBar progressBar;
        /**
         * LiveData this holder currently observes; null until the first bind.
         */
        public LiveData<Float> progress;

        public GoalViewHolder(@NonNull View itemView) {
            super(itemView);
            CardView row_card = (CardView) itemView.findViewById(R.id.row_card);
            titleView = (TextView) itemView.findViewById(R.id.textView);
            doneLabel = (TextView) itemView.findViewById(R.id.isDone);
            adView = (AdView) itemView.findViewById(R.id.adView);
            percentView = (TextView) itemView.findViewById(R.id.percent_pagesDone);
            donePagesView = (TextView) itemView.findViewById(R.id.done_pages);
            imageView = (ImageView) itemView.findViewById(R.id.imageView);
            goalImageView = (ImageView) itemView.findViewById(R.id.image_book);
            progressBar = (ProgressBar) itemView.findViewById(R.id.progress_book);
            countdownView = (CountdownView) itemView.findViewById(R.id.mycountdown);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // -1 means the holder has no position, for example while its row is removed;
                    // indexing filteredGoals with it would throw.
                    int position = getAdapterPosition();
                    if (listener != null && position != -1) {
                        listener.onItemClick(filteredGoals.get(position));
                    }
                }
            });

            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int position = getAdapterPosition();
                    if (listener != null && position != -1) {
                        listener.onImageClick(filteredGoals.get(position), view);
                    }
                }
            });

            if(!AppHelper.hasActiveSubscription(context)) {
                MobileAds.initialize(context,new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(InitializationStatus result) {
                        // No action needed in the callback
                    }
                });
            }
        }
    }

    public GoalListAdapter(Context context) {
        // The ViewModelProvider is scoped to the activity, so this adapter gets the same
        // GoalViewModel instance as anything else using that activity's provider.
        this.context = context;
        // context must be a FragmentActivity here and a LifecycleOwner when binding; otherwise the casts throw
        // ClassCastException.
        this.viewModel = new ViewModelProvider((FragmentActivity) context).get(GoalViewModel.class);

    }


    @NonNull
    @Override
    public GoalViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.main_goal_row, parent, false);
        return new GoalViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final GoalViewHolder holder, final int position) {
        final SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");

        Goal goal = filteredGoals.get(position);

        holder.titleView.setText(goal.name);
        holder.goalImageView.setImageResource(R.drawable.task);
        // setMax takes an int, so hours is cast and any fractional part is dropped.
        holder.progressBar.setMax((int)goal.hours);

        // Taken once per bind and handed to the observer, so its not-started, running and ended
        // choice uses bind time, while the countdown length is computed from the clock at each
        // emission.
        final Date currentDate = new Date();

        //Livedata: the task's own hours done; the previous task's observer goes first
        if (holder.progress != null) holder.progress.removeObservers((LifecycleOwner) context);
        // removeObservers drops every observer this activity registered on the old LiveData;
        // without it a recycled holder would keep the old goal's observer, which would go on
        // writing that goal's numbers into this row.
        holder.progress = viewModel.repository.dao.getAverageHoursForProject(goal.id);
        // observe ties the observer to the activity lifecycle: LiveData delivers its latest value,
        // if any, once the owner is at least started, and stops delivering after it is destroyed.
        holder.progress.observe((LifecycleOwner)context, new GoalProgressObserver(GoalListAdapter.this, holder, goal, currentDate) );

        // add check isSubscribed
        if(!AppHelper.hasActiveSubscription(context)) {

            // Rows 0, 10, 20 and so on show and load a banner on each bind; others hide it. With
            // an active subscription adView's visibility is left as it was.
            if(position % 10 == 0)
            {
                holder.adView.setVisibility(View.VISIBLE);
                AdRequest.Builder builder = new AdRequest.Builder();
                AdRequest request = builder.build();
                holder.adView.loadAd(request);
            }
            else
                holder.adView.setVisibility(View.GONE);
        }

    }

    @Override
    public Filter getFilter() {
        return goalFilter;
    }

    public Filter goalFilter = new Filter() {
        // Runs on a worker thread; whitespace-only input trims to an empty pattern, which every
        // name contains, so it keeps all goals like null or empty input.
        @Override
        public FilterResults performFiltering(CharSequence charSequence) {
            List<Goal> tempList = new ArrayList<>();
            if(charSequence == null || charSequence.length() == 0){
                tempList.addAll(allGoals);
            }
            else
            {
                String filterPattern = charSequence.toString().toLowerCase().trim();
                for (Goal goal : allGoals)
                {
                    // Case-insensitive substring match on the name; a null name would throw.
                    if(goal.name.toLowerCase().contains(filterPattern))
                        tempList.add(goal);
                }
            }
            FilterResults results = new FilterResults();
            results.values = tempList;
            return results;
        }

        @Override
        public void publishResults(CharSequence charSequence, FilterResults filterResults) {
            if(filterResults.values !=null) {
                filteredGoals.clear();
                filteredGoals.addAll((ArrayList<Goal>) filterResults.values);
                notifyDataSetChanged();
            }
        }
    };
}
