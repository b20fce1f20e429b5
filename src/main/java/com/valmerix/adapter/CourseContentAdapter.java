package com.valmerix.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valmerix.datamodels.CourseContentList;
import com.valmerix.gate.R;

import java.util.ArrayList;

/**
 * Rows of a sub-course's documents and videos, one title each. The course ids, names and source
 * that CourseContentFragment passes are taken but not shown.
 */
public class CourseContentAdapter extends RecyclerView.Adapter<CourseContentAdapter.ContentViewHolder> {

    private final ArrayList<CourseContentList> contents;

    public CourseContentAdapter(Activity activity, ArrayList<CourseContentList> contents, String courseId, String baseCourseId,
            String catId, String catName, String hierarchy, String source) {
        this.contents = contents;
    }

    @Override
    public ContentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ContentViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_view_course_content, parent, false));
    }

    @Override
    public void onBindViewHolder(ContentViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(contents.get(position).getTitle());
    }

    @Override
    public int getItemCount() {
        return contents.size();
    }

    static class ContentViewHolder extends RecyclerView.ViewHolder {
        ContentViewHolder(View itemView) {
            super(itemView);
        }
    }
}
