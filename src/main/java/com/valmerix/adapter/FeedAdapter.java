/*
 * Shows a list of Feed entries in a RecyclerView and asks for more entries when the user scrolls
 * to the end. The constructor adds a scroll listener to the given RecyclerView. On each scroll
 * event, if no load is pending and the last row is visible, the listener sets the loading flag and
 * calls the load-more listener. setLoaded() and setOnLoadMoreListener() are the only places that
 * clear the flag. A null entry becomes a ProgressBar row, and every other entry becomes a text
 * row.
 */
package com.valmerix.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valmerix.datamodels.Feed;
import com.valmerix.gate.R;
import com.valmerix.listener.OnLoadMoreListener;

import java.util.ArrayList;

/**
 * A profile's timeline: one row per feed item (what was viewed, rated or saved, and when) and a
 * progress footer for a null item. Scrolling to the last row calls the load-more listener once
 * until setLoaded() or a new listener, which starts a fresh paging.
 */
public class FeedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final FragmentActivity activity;
    private final ArrayList<Feed> feeds;
    private OnLoadMoreListener onLoadMoreListener;
    /**
     * Set by the scroll listener when it fires a load. While it is true, scroll events never reach
     * the load-more listener.
     */
    private boolean loading;

    public FeedAdapter(FragmentActivity activity, ArrayList<Feed> feeds, RecyclerView recyclerView, String joiningDate,
                       String userId, String userName, boolean fromNewActivity) {
        this.activity = activity;
        this.feeds = feeds;
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Assumes the RecyclerView uses a LinearLayoutManager. Any other manager makes
                // this cast throw ClassCastException.
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // With 10 items, this passes only while position 9 is the last visible row.
                // Scrolling further within the end does not call again, because loading is already
                // true.
                if (!loading && onLoadMoreListener != null
                        && layoutManager.findLastVisibleItemPosition() == getItemCount() - 1) {
                    loading = true;
                    onLoadMoreListener.onLoadMore();
                }
            }
        });
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
        loading = false;
    }

    public void setLoaded() {
        loading = false;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 marks a null entry and type 0 a Feed. onCreateViewHolder branches on exactly
        // these two values.
        return feeds.get(position) == null ? 1 : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            // The progress row has nothing to bind, so an anonymous ViewHolder around a bare
            // ProgressBar is enough.
            return new RecyclerView.ViewHolder(new ProgressBar(activity)) { };
        }
        return new FeedViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_view_feed, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Feed feed = feeds.get(position);
        // Null entries are progress rows. Returning here also keeps the FeedViewHolder casts below
        // from failing on their plain holders.
        if (feed == null) return;
        // Type 2 picks the rated string and type 3 the viewed string. Any other value, such as 1,
        // picks the saved string.
        int action = feed.getType() == 2 ? R.string.rated : feed.getType() == 3 ? R.string.viewed : R.string.saved;
        ((FeedViewHolder) holder).title.setText(feed.getTitle());
        ((FeedViewHolder) holder).info.setText(String.format("%s · %s", activity.getString(action), feed.getDate()));
    }

    @Override
    public int getItemCount() {
        return feeds.size();
    }

    static class FeedViewHolder extends RecyclerView.ViewHolder {
        TextView title, info;

        FeedViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tvTitle);
            info = itemView.findViewById(R.id.tvInfo);
        }
    }
}
