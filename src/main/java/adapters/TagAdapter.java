/*
 * Lists tags as cards colored by each tag's own color and narrows them by a case-insensitive name
 * search. No constructor takes data: the caller sets allTags as the search source and fills
 * filteredTags with the rows to show. Tapping a row calls TagClickListener.onClick with that tag.
 * Tapping the icon opens a popup menu whose TagMenuListener acts on the tag; both take the
 * activity held by the listener, so the listener must be a TagActivity.TagActivityClickListener.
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
import com.rennero.felengaz.user.TagActivity;

import java.util.ArrayList;
import java.util.List;

import app.listeners.TagMenuListener;
import model.Tag;

public class TagAdapter extends RecyclerView.Adapter implements Filterable {
    public List<Tag> filteredTags = new ArrayList<>();
    /**
     * Search source. It must be set before filtering, because performFiltering reads it without a
     * null check.
     */
    public List<Tag> allTags;
    public TagClickListener listener;

    @Override
    public int getItemCount() {
        return filteredTags.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TagViewHolder tagHolder = (TagViewHolder) holder;
        Tag tag = filteredTags.get(position);
        tagHolder.nameView.setText(tag.name);
        tagHolder.cardView.setCardBackgroundColor(tag.color);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.tag_row_item, parent, false);
        return new TagViewHolder(view);
    }

    @Override
    public Filter getFilter() {
        return filter;
    }

    public Filter filter = new Filter() {
        @Override
        public Filter.FilterResults performFiltering(CharSequence constraint) {
            List<Tag> filterList = new ArrayList<>();
            // A null or empty query restores every tag. Otherwise the trimmed, lowercased query
            // must appear somewhere in the lowercased name, so "red" matches "Tired".
            if (constraint == null || constraint.length() == 0) {
                filterList.addAll(allTags);
            } else {
                String filterPattern = constraint.toString().toLowerCase().trim();
                for (Tag item : allTags) {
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
            // Runs on the UI thread with the list built on a worker thread. Clearing and refilling
            // keeps the same filteredTags object that the click handlers read from.
            if (results.values != null) {
                filteredTags.clear();
                filteredTags.addAll((ArrayList) results.values);
                // notify the adapter's observers that the data changed
                notifyDataSetChanged();
            }
        }
    };

    public interface TagClickListener {
        void onClick(View view, Tag tag);
    }

    public class TagViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public ImageView imageView;
        public CardView cardView;

        public TagViewHolder(@NonNull View itemView) {
            super(itemView);
            cardView = itemView.findViewById(R.id.row_card);
            nameView = itemView.findViewById(R.id.textView);
            imageView = itemView.findViewById(R.id.imageView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // NO_POSITION is returned for a row being removed or before the layout
                    // settles, and such taps are ignored.
                    int position = getAdapterPosition();
                    if (listener != null && position != RecyclerView.NO_POSITION) {
                        Tag tag = filteredTags.get(position);
                        listener.onClick(view, tag);
                    }
                }
            });
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int position = getAdapterPosition();
                    if (listener != null && position != RecyclerView.NO_POSITION) {
                        Tag tag = filteredTags.get(position);
                        // The cast throws ClassCastException for any other listener type, so the
                        // icon menu only works when the adapter's listener is a
                        // TagActivity.TagActivityClickListener.
                        TagMenuListener menuListener = new TagMenuListener(((TagActivity.TagActivityClickListener) listener).activity, tag);
                        PopupMenu menu = new PopupMenu(((TagActivity.TagActivityClickListener) listener).activity, view);
                        menu.setOnMenuItemClickListener(menuListener);
                        menu.inflate(R.menu.popup_menu_projects);
                        // Hides the third item of the shared projects popup menu, so that menu
                        // must hold at least three items; its other items stay visible for tags.
                        menu.getMenu().getItem(2).setVisible(false);
                        menu.show();
                    }
                }
            });
        }
    }

}
