/*
 * Lists a course's chapters and opens a dynamic test for the chosen one. onCreate reads the course
 * id and name from the intent, fetches the sub-courses, and fills the list with their titles plus
 * a final whole-course entry. A chapter click records the activation, then starts
 * DynamicTestActivity. The screen finishes itself when a local "dynamic_test_started" broadcast
 * arrives; the receiver is registered in onCreate and removed in onDestroy.
 */
package com.valmerix.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.valmerix.adapter.ChapterListAdapter;
import com.valmerix.binding.CourseInfoBinding;
import com.valmerix.datamodels.SubCourse;
import com.valmerix.gate.R;
import com.valmerix.retrofit2.APIError;
import com.valmerix.retrofit2.CommonParams;
import com.valmerix.retrofit2.ResponseResolver;
import com.valmerix.retrofit2.RestClient;
import com.valmerix.util.AppUtils;
import com.valmerix.util.UserSession;

import java.util.ArrayList;

public class TestCourseActivity extends AppCompatActivity implements ChapterListAdapter.OnChapterClickListener {

    private UserSession session;
    private SharedPreferences preferences;
    private String courseId, courseName;
    /**
     * Sub-course titles in server order plus one whole-course title at the end, so once loaded its
     * size is subCourses.size() + 1.
     */
    private ArrayList<String> chapterTitles;
    CourseInfoBinding courseInfoBinding;
    /**
     * Matches chapterTitles index for index, except for the last title.
     */
    private ArrayList<SubCourse> subCourses;
    /**
     * Closes this chooser when a dynamic test starts, so going back from the test does not return
     * here.
     */
    private final BroadcastReceiver finishReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            TestCourseActivity.this.finish();
        }
    };

    /**
     * Built only after a successful load, so chapter clicks arrive only once chapterTitles and
     * subCourses are set.
     */
    private void setupChapterList(ArrayList<String> titles) {
        ChapterListAdapter adapter = new ChapterListAdapter(this, titles, this);
        courseInfoBinding.chapterList.setLayoutManager(new LinearLayoutManager(this));
        courseInfoBinding.chapterList.setAdapter(adapter);
    }

    private void setupHeader() {
        courseInfoBinding.header.title.setText(R.string.select_a_chapter);
        courseInfoBinding.header.backButton.setVisibility(View.VISIBLE);
        courseInfoBinding.header.backButton.setOnClickListener(this::onBackClicked);
    }

    /**
     * Requests the sub-courses for courseId with the session token; the results arrive
     * asynchronously in the resolver below.
     */
    private void loadSubCourses(String courseId, String courseName) {
        CommonParams commonParams = new CommonParams.Builder()
                .add("apiKey", "YOUR_API_KEY")
                .add("token", session.getToken())
                .add("courseId", courseId)
                .build();
        RestClient.getNewApiInterface().getSubCoursesListWithCourseId(commonParams.getMap())
                .enqueue(new ResponseResolver<ArrayList<SubCourse>>(this, true, true, "GetSubCourseListWithCourseId", commonParams.toString()) {
            @Override
            public void success(ArrayList<SubCourse> subCourses) {
                TestCourseActivity.this.subCourses = subCourses;
                chapterTitles = new ArrayList<>();
                for (SubCourse subCourse: subCourses) {
                    chapterTitles.add(subCourse.getTitle());
                }
                // Added last, so its index equals the sub-course count. With 3 sub-courses,
                // indices 0-2 are chapters and 3 is the whole course.
                chapterTitles.add("All Chapters | Complete Course");
                setupChapterList(chapterTitles);
            }

            // On failure the list is never built, so no chapter can be clicked.
            @Override
            public void failure(APIError error) {

            }
        });
    }

    private void onBackClicked(View view) {
        this.onBackPressed();
    }

    private void openDynamicTest(String subCourseId, String title) {
        Intent intent = new Intent(this, DynamicTestActivity.class);
        intent.putExtra("name", title);
        intent.putExtra("courseId", subCourseId);
        startActivity(intent);
        // Replaces the default activity transition with a fade.
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    @Override
    public void onChapterClick(int index) {
        // Out-of-range indices are ignored.
        if (index > -1 && index < chapterTitles.size()) {
            Intent intent = new Intent("user_activated");
            intent.putExtra("option", "user_activation_dynamic_test");
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
            // Stores the activation flag in preferences as well as broadcasting it, so it outlives
            // this screen.
            preferences.edit().putBoolean("user_activation_dynamic_test", true).apply();
            // the last entry stands for the whole course
            if (index == chapterTitles.size() - 1) {
                openDynamicTest(courseId, courseName);
            } else {
                // Valid because every index below the last maps one to one onto subCourses.
                SubCourse subCourse = subCourses.get(index);
                openDynamicTest(subCourse.getSubCourseId(), subCourse.getTitle());
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils.applyTheme(this);
        courseInfoBinding = CourseInfoBinding.inflate(getLayoutInflater());
        setContentView(courseInfoBinding.getRoot());
        session = new UserSession(this);
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        setupHeader();
        // Without an intent, no load runs and the finish receiver is not registered.
        if (getIntent() == null) {
            return;
        }
        courseId = getIntent().getStringExtra("courseId");
        courseName = getIntent().getStringExtra("name");
        loadSubCourses(courseId, courseName);
        LocalBroadcastManager.getInstance(this).registerReceiver(finishReceiver, new IntentFilter("dynamic_test_started"));
    }

    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(finishReceiver);
        super.onDestroy();
    }

}
