/*
 * Lists Feed entries as question rows and opens the matching forum question when a row is tapped.
 * The raw Feed type is used as the view type. So onCreateViewHolder decides once per inflated row
 * whether the answer TextView is shown, and onBindViewHolder fills it only for type 20.
 * RecyclerView reuses holders only within the same view type, so a holder created for type 20 is
 * bound only to type-20 entries.
 */
package com.valmerix.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valmerix.datamodels.Feed;
import com.valmerix.gate.R;
import com.valmerix.util.AppUtils;
import com.valmerix.util.CourseNavigator;

import java.util.ArrayList;

/**
 * Rows of forum questions, typed by Feed.getType(): 20 shows the question with its answer, 18 the
 * question alone; both say who answered and when. A tap opens the question, logged as a view of the
 * source screen.
 */
public class RecentAnswersAdapter extends RecyclerView.Adapter<RecentAnswersAdapter.AnswerViewHolder> {
    private final Activity activity;
    private final ArrayList<Feed> feeds;
    private final String source;

    public RecentAnswersAdapter(Activity activity, ArrayList<Feed> feeds, String source) {
        this.activity = activity;
        this.feeds = feeds;
        this.source = source;
    }

    @Override
    public int getItemViewType(int position) {
        // Any integer can come through here as a view type. Only 20 shows the answer; every other
        // value hides it.
        return feeds.get(position).getType();
    }

    @Override
    public AnswerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_view_feed, parent, false);
        view.findViewById(R.id.tvAnswer).setVisibility(viewType == 20 ? View.VISIBLE : View.GONE);
        return new AnswerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AnswerViewHolder holder, int position) {
        Feed feed = feeds.get(position);
        holder.question.setText(feed.getTitle());
        // Other types leave the answer text untouched. It stays out of sight because those holders
        // were created with the answer set to GONE.
        if (feed.getType() == 20) holder.answer.setText(AppUtils.fromHtml(feed.getPAnswer()));
        holder.info.setText(String.format("%s · %s", feed.getName(), feed.getDate()));
        // A new listener is set on every bind and captures this row's feed. A recycled row
        // therefore opens the question it currently shows.
        holder.itemView.setOnClickListener(view -> {
            // The screen event is logged with the constructor's source before navigating.
            AppUtils.logScreenEvent(activity, source);
            CourseNavigator.openForum(activity, feed.getForumId(), false);
        });
    }

    @Override
    public int getItemCount() {
        return feeds.size();
    }

    static class AnswerViewHolder extends RecyclerView.ViewHolder {
        TextView question, answer, info;

        AnswerViewHolder(View itemView) {
            super(itemView);
            question = itemView.findViewById(R.id.tvTitle);
            answer = itemView.findViewById(R.id.tvAnswer);
            info = itemView.findViewById(R.id.tvInfo);
        }
    }
}
