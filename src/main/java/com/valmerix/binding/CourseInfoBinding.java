/*
 * Holds typed references to the views of the activity_course_info layout. inflate() builds that
 * layout without a parent and passes it to bind(). bind() first finds the header and builds a
 * HeaderBinding from it, then finds the chapter RecyclerView. If either is missing, it throws a
 * NullPointerException naming the first missing id.
 */
package com.valmerix.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.valmerix.gate.R;

/**
 * Binds activity_course_info, the chapter picker of a course: a header and the chapter list.
 * chapterList is found under rvChapters.
 */
public final class CourseInfoBinding {
    private final LinearLayout rootView;

    public final HeaderBinding header;

    public final RecyclerView chapterList;

    private CourseInfoBinding(LinearLayout rootView, HeaderBinding header,
            RecyclerView chapterList) {
        this.rootView = rootView;
        this.header = header;
        this.chapterList = chapterList;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static CourseInfoBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_course_info, null, false));
    }

    public static CourseInfoBinding bind(View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.header;
            View header = rootView.findViewById(id);
            if (header == null) {
                break missingId;
            }
            // HeaderBinding.bind runs right away. A missing ivBackButton or tvTitle inside the
            // header is therefore reported before rvChapters is checked.
            HeaderBinding binding_header = HeaderBinding.bind(header);

            id = R.id.rvChapters;
            // Typed as RecyclerView; a view of another class under rvChapters throws
            // ClassCastException here.
            RecyclerView chapterList = rootView.findViewById(id);
            if (chapterList == null) {
                break missingId;
            }

            // The layout root must be a LinearLayout, or this cast throws ClassCastException once
            // both lookups have passed.
            return new CourseInfoBinding((LinearLayout) rootView, binding_header, chapterList);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
