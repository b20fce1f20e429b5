/*
 * Binds CourseContentList items to rows whose root view is a TextView. Each row's click handler
 * logs the stored source through AppUtils and then starts WebViewActivity with the item's URL in
 * the "url" extra. Only the activity, the list and the source are kept, and the activity serves
 * both as logging context and as launcher. The list is held by reference, so the row count follows
 * the caller's list.
 */
package com.valmerix.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valmerix.activity.WebViewActivity;
import com.valmerix.datamodels.CourseContentList;
import com.valmerix.gate.R;
import com.valmerix.util.AppUtils;

import java.util.ArrayList;

/**
 * Rows of a sub-course's documents and videos, one title each; a tap shows the page at its address,
 * logged as a view of the source screen. The course ids and names that CourseContentFragment
 * passes are taken but not shown.
 */
public class CourseContentAdapter extends RecyclerView.Adapter<CourseContentAdapter.ContentViewHolder> {

    private final Activity activity;
    private final ArrayList<CourseContentList> contents;
    private final String source;

    /**
     * courseId, baseCourseId, catId, catName and hierarchy are accepted but never stored.
     */
    public CourseContentAdapter(Activity activity, ArrayList<CourseContentList> contents, String courseId, String baseCourseId,
            String catId, String catName, String hierarchy, String source) {
        this.activity = activity;
        this.contents = contents;
        this.source = source;
    }

    @Override
    public ContentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated with the parent's context and not attached, as RecyclerView
        // requires.
        return new ContentViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_view_course_content, parent, false));
    }

    @Override
    public void onBindViewHolder(ContentViewHolder holder, int position) {
        // Each click handler captures the item bound at that time. A rebind replaces the handler,
        // so a tap opens the item currently shown.
        CourseContentList content = contents.get(position);
        ((TextView) holder.itemView).setText(content.getTitle());
        holder.itemView.setOnClickListener(view -> {
            // The view is logged before the next screen starts, once per tap.
            AppUtils.logScreenEvent(activity, source);
            activity.startActivity(new Intent(activity, WebViewActivity.class).putExtra("url", content.getUrl()));
        });
    }

    @Override
    public int getItemCount() {
        return contents.size();
    }

    static class ContentViewHolder extends RecyclerView.ViewHolder {
        /**
         * The holder adds no fields. Binding works on itemView directly.
         */
        ContentViewHolder(View itemView) {
            super(itemView);
        }
    }
}
