/*
 * Shows a list of course content items that arrive as a JSON string in the fragment's arguments,
 * and hides the list when there is nothing to show. newInstance packs that JSON and five
 * identifiers into the arguments under fixed keys. onCreateView reads them back by the same keys
 * and hands the identifiers, with a fixed screen label, to CourseContentAdapter.
 */
package com.valmerix.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valmerix.adapter.CourseContentAdapter;
import com.valmerix.datamodels.CourseContentList;
import com.valmerix.gate.R;
import com.valmerix.util.Logger;
import com.google.gson.Gson;

import java.util.ArrayList;

public class CourseContentFragment extends Fragment{

    /**
     * chaptersList must be a JSON array of CourseContentList objects, because onCreateView parses
     * the "course_content" key as ArrayList<CourseContentList>.
     */
    public static CourseContentFragment newInstance(String chaptersList, String courseId, String baseCourseId, String catId, String catName, String hierarchy) {
        Bundle args = new Bundle();
        args.putString("course_content", chaptersList);
        args.putString("courseId", courseId);
        args.putString("baseCourseId", baseCourseId);
        args.putString("catId", catId);
        args.putString("catName", catName);
        args.putString("hierarchy", hierarchy);
        CourseContentFragment courseContentFragment = new CourseContentFragment();
        courseContentFragment.setArguments(args);
        return courseContentFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container,savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_document, container, false);
        RecyclerView recyclerView = view.findViewById(R.id.rvCourseContents);
        recyclerView.setNestedScrollingEnabled(false);
        // getArguments() is used without a null check, so the fragment has to be created through
        // newInstance.
        final String courseId = getArguments().getString("courseId", "");
        final String baseCourseId = getArguments().getString("baseCourseId", "");
        final String catId = getArguments().getString("catId", "");
        final String catName = getArguments().getString("catName", "");
        final String hierarchy = getArguments().getString("hierarchy", "");

        Gson gson = new Gson();
        // The TypeToken keeps the generic element type, so Gson builds CourseContentList objects
        // and not raw maps. A missing key falls back to the JSON of an empty list, which parses to
        // an empty list.
        ArrayList<CourseContentList> courseContentList = gson.fromJson(getArguments().
                getString("course_content", gson.toJson(new ArrayList<CourseContentList>())), new com.google.gson.reflect.TypeToken<ArrayList<CourseContentList>>() {
        }.getType());

        // A null or empty list hides the RecyclerView, and no adapter or layout manager is
        // attached to it.
        if (courseContentList == null || courseContentList.size() == 0)
            recyclerView.setVisibility(View.GONE);
        else {
            recyclerView.setVisibility(View.VISIBLE);
            Logger.log("docTitlesubDoc", hierarchy);
            CourseContentAdapter courseContentAdapter = new CourseContentAdapter(getActivity(), courseContentList, courseId, baseCourseId, catId, catName,hierarchy,"SubCourse Document Screen");
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            recyclerView.setAdapter(courseContentAdapter);
        }
        return view;
    }
}
