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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.rennero.felengaz.AppHelper;
import com.rennero.felengaz.R;

import java.util.ArrayList;
import java.util.List;

import model.Todo;
import viewmodel.TodoViewModel;

public class TodoAdapter extends RecyclerView.Adapter implements Filterable {
    public List<Todo> filteredTodos = new ArrayList<>();
    /**
     * Search source read by performFiltering; it must be set before any filtering.
     */
    public List<Todo> allTodos;
    public TodoClickListener listener;
    public Context context;
    public TodoViewModel viewModel;

    public TodoAdapter(Context context) {
        this.context = context;
        viewModel = new ViewModelProvider((FragmentActivity) context).get(TodoViewModel.class);
    }

    @Override
    public int getItemCount() {
        return filteredTodos.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TodoViewHolder todoHolder = (TodoViewHolder) holder;
        Todo todo = filteredTodos.get(position);
        todoHolder.titleView.setText(todo.title);
        todoHolder.colorIcon.setBackgroundColor(todo.todoColor);
        if (todoHolder.alarmLiveData != null) {
            todoHolder.alarmLiveData.removeObservers((LifecycleOwner) context);
            todoHolder.alarmLiveData = null;
        }
        // Only a positive alarmId is looked up. A null, zero or negative id means no alarm, and
        // the alarm views are hidden directly without a database query.
        if (todo.alarmId != null && todo.alarmId > 0) {
            todoHolder.alarmLiveData = viewModel.repository.alarmDao.getAlarm(todo.alarmId);
            todoHolder.alarmLiveData.observe((LifecycleOwner) context, new TodoAlarmObserver(this, todoHolder));
        } else {
            todoHolder.alarmIcon.setVisibility(View.GONE);
            todoHolder.repeatIcon.setVisibility(View.GONE);
            todoHolder.repeatIcon.setVisibility(View.GONE);
            todoHolder.timeView.setVisibility(View.GONE);
        }
        // This is checked on every bind. With an active subscription the block is skipped, and the
        // ad view keeps whatever visibility it already had.
        if (!AppHelper.hasActiveSubscription(context)) {
            // an ad row on every tenth position
            if (position % 10 == 0) {
                // Positions 0, 10, 20 and so on show the ad, and each bind of such a row builds
                // and loads a new request.
                todoHolder.adView.setVisibility(View.VISIBLE);
                AdRequest.Builder adRequest = new AdRequest.Builder();
                AdRequest request = adRequest.build();
                todoHolder.adView.loadAd(request);
            } else {
                todoHolder.adView.setVisibility(View.GONE);
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.todo_row, parent, false);
        return new TodoViewHolder(view);
    }

    @Override
    public Filter getFilter() {
        return filter;
    }

    public Filter filter = new Filter() {
        @Override
        public Filter.FilterResults performFiltering(CharSequence constraint) {
            List<Todo> filterList = new ArrayList<>();
            if (constraint == null || constraint.length() == 0) {
                filterList.addAll(allTodos);
            } else {
                String filterPattern = constraint.toString().toLowerCase().trim();
                for (Todo todo : allTodos) {
                    if (todo.title.toLowerCase().contains(filterPattern) ||
                            todo.notes.toLowerCase().contains(filterPattern)) {
                        filterList.add(todo);
                    }
                }
            }
            Filter.FilterResults results = new Filter.FilterResults();
            results.values = filterList;
            return results;
        }

        @Override
        public void publishResults(CharSequence constraint, Filter.FilterResults results) {
            // Applied on the UI thread; the same filteredTodos object is refilled in place, so the
            // click handlers index into the new contents.
            if (results.values != null) {
                filteredTodos.clear();
                filteredTodos.addAll((ArrayList) results.values);
                // notify the adapter's observers that the data changed
                notifyDataSetChanged();
            }
        }
    };

    public interface TodoClickListener {
        void onTodoClick(Todo todo, int position);

        void onTodoIconClick(Todo todo, View view);
    }

    public class TodoViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public TextView timeView;
        public ImageView imageView;
        public ImageView alarmIcon;
        public ImageView repeatIcon;
        public ImageView colorIcon;
        public AdView adView;
        /**
         * Alarm LiveData this row currently observes, or null; onBindViewHolder keeps it here so
         * the next bind can detach it.
         */
        public LiveData alarmLiveData;

        public TodoViewHolder(@NonNull View itemView) {
            super(itemView);
            CardView cardView = itemView.findViewById(R.id.row_card);
            titleView = itemView.findViewById(R.id.textView);
            timeView = itemView.findViewById(R.id.timeOfAlarm);
            alarmIcon = itemView.findViewById(R.id.imageAlarm);
            repeatIcon = itemView.findViewById(R.id.imageRepeat);
            imageView = itemView.findViewById(R.id.imageView);
            colorIcon = itemView.findViewById(R.id.imageColor);
            adView = itemView.findViewById(R.id.adView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int position = getAdapterPosition();
                    if (listener != null && position != RecyclerView.NO_POSITION)
                        listener.onTodoClick(filteredTodos.get(position), position);
                }
            });
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int position = getAdapterPosition();
                    if (listener != null && position != RecyclerView.NO_POSITION)
                        listener.onTodoIconClick(filteredTodos.get(position), view);
                }
            });
            // Runs for each new holder while the user has no subscription. The completion callback
            // is empty, and the ad loading in bind does not wait for initialization to finish.
            if (!AppHelper.hasActiveSubscription(context)) {
                MobileAds.initialize(context, new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(InitializationStatus result) {

                    }
                });
            }
        }
    }

}
