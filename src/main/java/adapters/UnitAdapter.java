/*
 * Lists units by name using the tag row layout and narrows them by a case-insensitive name search.
 * The caller sets allUnits as the search source and fills filteredUnits. The Filter builds matches
 * on a worker thread and refills filteredUnits on the UI thread. Tapping a row's icon opens the
 * projects popup menu with a UnitsMenuListener for that unit. Both the menu and its listener take
 * the activity held by the adapter's listener, so that listener must be a
 * UnitsActivity.UnitsActivityClickListener.
 */
package adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.PopupMenu;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.rennero.felengaz.R;
import com.rennero.felengaz.user.UnitsActivity;

import java.util.ArrayList;
import java.util.List;

import app.listeners.UnitsMenuListener;
import model.Unit;

public class UnitAdapter extends RecyclerView.Adapter implements Filterable {
    public List<Unit> filteredUnits = new ArrayList<>();
    /**
     * Search source. It must be set before any filtering, because performFiltering reads it
     * without a null check.
     */
    public List<Unit> allUnits;
    public UnitClickListener listener;

    @Override
    public int getItemCount() {
        return filteredUnits.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        UnitViewHolder unitHolder = (UnitViewHolder) holder;
        Unit unit = filteredUnits.get(position);
        unitHolder.nameView.setText(unit.name);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.tag_row_item, parent, false);
        return new UnitViewHolder(view);
    }

    @Override
    public Filter getFilter() {
        return filter;
    }

    public Filter filter = new Filter() {
        @Override
        public Filter.FilterResults performFiltering(CharSequence constraint) {
            List<Unit> filterList = new ArrayList<>();
            // A null or empty query keeps every unit. Both sides are lowercased, so "kg" matches
            // "Kg" or "pkg".
            if (constraint == null || constraint.length() == 0) {
                filterList.addAll(allUnits);
            } else {
                // Trimming makes a query of only spaces become "", which every name contains, so
                // it keeps all units too.
                String filterPattern = constraint.toString().toLowerCase().trim();
                for (Unit item : allUnits) {
                    if (item.name.toLowerCase().contains(filterPattern)) {
                        filterList.add(item);
                    }
                }
            }
            Filter.FilterResults results = new Filter.FilterResults();
            results.values = filterList;
            return results;
        }

        @Override
        public void publishResults(CharSequence constraint, Filter.FilterResults results) {
            // Refilling in place keeps the filteredUnits object that the click handlers index
            // into.
            if (results.values != null) {
                filteredUnits.clear();
                filteredUnits.addAll((ArrayList) results.values);
                // notify the adapter's observers that the data changed
                notifyDataSetChanged();
            }
        }
    };

    /**
     * Declares no methods; it only types the listener field, and the icon handler casts that field
     * to UnitsActivity.UnitsActivityClickListener.
     */
    public interface UnitClickListener {
    }

    public class UnitViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public ImageView imageView;

        public UnitViewHolder(@NonNull View itemView) {
            super(itemView);
            CardView cardView = itemView.findViewById(R.id.row_card);
            nameView = itemView.findViewById(R.id.textView);
            imageView = itemView.findViewById(R.id.imageView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int position = getAdapterPosition();
                    // Taps are ignored when no listener is set or the row has no adapter position,
                    // for example while it is being removed.
                    if (listener != null && position != RecyclerView.NO_POSITION) {
                        Unit unit = filteredUnits.get(position);
                    }
                }
            });
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int position = getAdapterPosition();
                    if (listener != null && position != RecyclerView.NO_POSITION) {
                        Unit unit = filteredUnits.get(position);
                        // A listener of any other type makes this cast throw ClassCastException.
                        UnitsMenuListener menuListener = new UnitsMenuListener(((UnitsActivity.UnitsActivityClickListener) listener).activity, unit);
                        PopupMenu menu = new PopupMenu(((UnitsActivity.UnitsActivityClickListener) listener).activity, view);
                        menu.setOnMenuItemClickListener(menuListener);
                        menu.inflate(R.menu.popup_menu_projects);
                        // Hides the third item of the shared projects menu for units as well, so
                        // that menu needs at least three items.
                        menu.getMenu().getItem(2).setVisible(false);
                        menu.show();
                    }
                }
            });
        }
    }

}
