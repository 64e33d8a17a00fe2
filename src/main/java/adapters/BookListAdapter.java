/*
 * Shows the books in filteredBooks as card rows in a RecyclerView and narrows them by title
 * through a Filter. Within this class only publishResults fills filteredBooks, so allBooks must be
 * set and the filter run before any row appears. Row and image taps map the holder's adapter
 * position back to filteredBooks and go to the listener. When AppHelper reports no active
 * subscription, each new holder initializes MobileAds and every tenth bound row loads a banner.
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
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.rennero.felengaz.AppHelper;
import com.rennero.felengaz.R;

import java.util.ArrayList;
import java.util.List;

import com.google.android.gms.ads.MobileAds;
import model.Book;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class BookListAdapter extends RecyclerView.Adapter<BookListAdapter.BookViewHolder> implements Filterable {

    public interface OnItemClickListener {
        void onItemClick(Book b, int position);
        void onImageClick(Book b, View image);
    }
    /**
     * May stay null; taps are then ignored.
     */
    public OnItemClickListener listener;

    /**
     * Source list the filter reads; it must be non-null before filtering, since both addAll and
     * the for-each loop throw NullPointerException on null.
     */
    public List<Book> allBooks;
    /**
     * The list actually shown: getItemCount, binding and click handling all index into it, so its
     * positions are the adapter positions.
     */
    public List<Book> filteredBooks = new ArrayList<>();

    /**
     * Used for the subscription checks and MobileAds.initialize, so it must be valid before
     * holders are created.
     */
    public Context context;

    @Override
    public int getItemCount() {
        return filteredBooks.size();
    }

    public class BookViewHolder extends RecyclerView.ViewHolder {

        public TextView titleView;
        public TextView doneLabel;
        public AdView adView;
        public TextView percentView;
        public TextView donePagesView;
        public ImageView imageView;

        public ImageView bookImageView;

        public ProgressBar progressBar;

        public BookViewHolder(@NonNull View itemView) {
            super(itemView);
            CardView row_card = (CardView) itemView.findViewById(R.id.row_card);
            titleView = (TextView) itemView.findViewById(R.id.textView);
            doneLabel = (TextView) itemView.findViewById(R.id.isDone);
            adView = (AdView) itemView.findViewById(R.id.adView);
            percentView = (TextView) itemView.findViewById(R.id.percent_pagesDone);
            donePagesView = (TextView) itemView.findViewById(R.id.done_pages);
            imageView = (ImageView) itemView.findViewById(R.id.imageView);
            bookImageView = (ImageView) itemView.findViewById(R.id.image_book);
            progressBar = (ProgressBar) itemView.findViewById(R.id.progress_book);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getAdapterPosition returns -1 (RecyclerView.NO_POSITION) while the row is
                    // being removed or before a layout pass, and indexing filteredBooks with it
                    // would throw.
                    int position = getAdapterPosition();
                    if (listener != null && position != -1) {
                        listener.onItemClick(filteredBooks.get(position), position);
                    }
                }
            });

            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int position = getAdapterPosition();
                    if (listener != null && position != -1) {
                        listener.onImageClick(filteredBooks.get(position), view);
                    }
                }
            });

            // Runs once per created holder, not per bind, so MobileAds.initialize is called for
            // every new holder while unsubscribed.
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

    public BookListAdapter(Context context) {
        this.context = context;
    }


    @NonNull
    @Override
    public BookViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; parent is passed so
        // the row's layout params resolve against it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.main_project_rows, parent, false);
        return new BookViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final BookViewHolder holder, final int position) {
        Book bk = filteredBooks.get(position);

        // Visibility and image are set on every bind so a recycled holder shows the book icon
        // whatever state it had.
        holder.bookImageView.setVisibility(View.VISIBLE);

        holder.titleView.setText(bk.title);
        holder.bookImageView.setImageResource(R.drawable.book);
        // A negative page count skips this block, so the status views keep whatever a previous
        // bind of this holder left.
        if(bk.pages >= 0) {
            // Equal counts mean finished, including 0 of 0; a book with 0 pages and nonzero
            // pagesDone takes this branch, and its float division gives an infinite percent.
            if (bk.pages != bk.pagesDone) {
                holder.doneLabel.setVisibility(View.GONE);
                holder.progressBar.setVisibility(View.VISIBLE);
                holder.donePagesView.setVisibility(View.VISIBLE);
                holder.percentView.setVisibility(View.VISIBLE);
                holder.progressBar.setMax(bk.pages);
                holder.progressBar.setProgress(bk.pagesDone);
                holder.donePagesView.setText(bk.pagesDone + "/" + bk.pages);

                // The float cast avoids integer division: 45 of 120 pages gives 0.375, then 37.50%
                // after scaling; without it the quotient would be 0.
                float percent = (float) bk.pagesDone / bk.pages;
                percent = percent * 100;
                // String.format uses the default locale, so the decimal separator may be a comma.
                holder.percentView.setText(String.format("%.2f", percent) + "%");

            } else {
                holder.progressBar.setVisibility(View.GONE);
                holder.donePagesView.setVisibility(View.GONE);
                holder.percentView.setVisibility(View.GONE);
                holder.doneLabel.setVisibility(View.VISIBLE);
                holder.doneLabel.setText(R.string.done);

            }

        }

        // add check isSubscribed
		if(!AppHelper.hasActiveSubscription(context)) {

			// Rows 0, 10, 20 and so on show the banner and request a new ad on each bind; other
			// rows hide it. With an active subscription this block is skipped and adView keeps the
			// visibility it had.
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
        return bookFilter;
    }

    public Filter bookFilter = new Filter() {
        // Filter runs this on a worker thread and passes the result to publishResults on the UI
        // thread; it builds a new list instead of touching filteredBooks.
        @Override
        public FilterResults performFiltering(CharSequence charSequence) {
            List<Book> tempList = new ArrayList<>();
            // Input of only spaces has nonzero length but trims to an empty pattern, which every
            // title contains, so it also keeps all books.
            if(charSequence == null || charSequence.length() == 0){
                tempList.addAll(allBooks);
            }
            else
            {
                // Case-insensitive substring match on the title: "  dune " matches "Dune Messiah".
                // A null title would throw here.
                String filterPattern = charSequence.toString().toLowerCase().trim();
                for (Book b : allBooks)
                {
                    if(b.title.toLowerCase().contains(filterPattern))
                        tempList.add(b);
                }
            }
            FilterResults results = new FilterResults();
            results.values = tempList;
            return results;
        }

        @Override
        public void publishResults(CharSequence charSequence, FilterResults filterResults) {
            // The list object is kept and only its contents are replaced before the refresh.
            if(filterResults.values !=null) {
                filteredBooks.clear();
                // The cast holds because performFiltering always stores an ArrayList in values.
                filteredBooks.addAll((ArrayList<Book>) filterResults.values);
                notifyDataSetChanged();
            }
        }
    };
}
