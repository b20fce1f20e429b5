/*
 * Lists tests that can be attached to a class, showing each test's title, question count, duration
 * and either the user's score or the average score. Tapping a row logs an analytics event picked
 * by screenSource, then posts the test to the class as a message. When the post succeeds, the
 * hosting activity sets RESULT_OK and finishes. The activity passed in also supplies the analytics
 * instance and the session token.
 */
package com.valmerix.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.valmerix.binding.ItemViewAttachTestBinding;
import com.valmerix.datamodels.StatusMessage;
import com.valmerix.datamodels.Test;
import com.valmerix.gate.R;
import com.valmerix.retrofit2.APIError;
import com.valmerix.retrofit2.CommonParams;
import com.valmerix.retrofit2.ResponseResolver;
import com.valmerix.retrofit2.RestClient;
import com.valmerix.util.UserSession;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class TestsAdapter extends RecyclerView.Adapter<TestsAdapter.TestViewHolder> {

    private FirebaseAnalytics analytics;

    private Activity activity;

    private int classId;

    /**
     * True shows the user's score and false the average score; in both cases the line is hidden
     * when the max score is 0.
     */
    private boolean showRawScore;

    /**
     * Matched against "attempted", "search" and "courses"; other values log no event but still
     * share. It must not be null, because a switch on a null String throws.
     */
    private String screenSource;

    private ArrayList<Test> tests;

    /**
     * "#.##" keeps at most two decimals and drops trailing zeros, so 8.0 prints "8" and 3.14159
     * prints "3.14".
     */
    private DecimalFormat decimalFormat = new DecimalFormat("#.##");

    public TestsAdapter(Activity activity, ArrayList<Test> tests, int classId, boolean showRawScore, String screenSource) {
        this.tests = tests;
        this.classId = classId;
        this.activity = activity;
        this.showRawScore = showRawScore;
        this.screenSource = screenSource;
        analytics = FirebaseAnalytics.getInstance(this.activity);
    }

    @Override
    public void onBindViewHolder(TestViewHolder holder, int position) {
        Test test = tests.get(position);

        if (showRawScore) {
            if (test.getMaxScore() != 0) {
                holder.binding.tvScore.setVisibility(View.VISIBLE);
                // Example: a score of 7.5 out of a max of 10 shows "Score: 7.5/10".
                holder.binding.tvScore.setText(String.format("Score: %s/%s", decimalFormat.format(test.getScore()), decimalFormat.format(test.getMaxScore())));
            } else {
                holder.binding.tvScore.setVisibility(View.GONE);
            }
        } else {
            if (test.getMaxScore() != 0) {
                holder.binding.tvScore.setVisibility(View.VISIBLE);
                holder.binding.tvScore.setText(String.format("Average Score: %s/%s", decimalFormat.format(test.getAvgScore()), decimalFormat.format(test.getMaxScore())));
            } else {
                holder.binding.tvScore.setVisibility(View.GONE);
            }
        }

        holder.binding.tvQuizTitle.setText(test.getTitle());
        holder.binding.tvTotalQuestion.setText(String.format("%s Questions", test.getTotalQues()));
        // Practice tests, and times of 518400 or more, show the no-limit text; any other time is
        // shown as its raw value followed by "mins".
        if (test.isPractise() || test.getTime() >= 518400) {
            holder.binding.tvDuration.setText(R.string.time_no_limit);
        } else {
            holder.binding.tvDuration.setText(String.format("%s mins", test.getTime()));
        }

        holder.binding.mCardView.setOnClickListener(view -> {
            switch (screenSource) {
                case "attempted":
                    analytics.logEvent("gp_share_From_tests_attempted", null);
                    break;
                case "search":
                    analytics.logEvent("gp_share_tests_search", null);
                    break;
                case "courses":
                    analytics.logEvent("gp_share_From_tests_Courses", null);
                    break;
            }   String id = TextUtils.isEmpty(test.getGuid()) ? test.getId() : test.getGuid();
            // Shares the guid when it is set and falls back to the test id when the guid is empty.
            shareTest(id);
        });
    }

    @Override
    public TestViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemViewAttachTestBinding binding = ItemViewAttachTestBinding.inflate(LayoutInflater.from(parent.getContext()),parent,false);
        return new TestViewHolder(binding);
    }

    @Override
    public int getItemCount() {
        return tests == null ? 0 : tests.size();
    }

    static class TestViewHolder extends RecyclerView.ViewHolder {

        private ItemViewAttachTestBinding binding;

        public TestViewHolder(ItemViewAttachTestBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * Posts to the class given by classId with postType 3, an empty message and the content id.
     * The failure callback is empty, so the activity stays open when the post fails.
     */
    private void shareTest(String contentId) {
        CommonParams commonParams = new CommonParams.Builder()
                .add("token", new UserSession(activity).getToken())
                .add("apiKey","YOUR_API_KEY")
                .add("classId",classId)
                .add("message","")
                .add("postType",3)
                .add("contentId",contentId)/*testid*/
                .build();
        RestClient.getNewApiInterface().saveClassMessage(commonParams.getMap())
                .enqueue(new ResponseResolver<StatusMessage>(activity,true,true,"Class_SaveClassMessage",commonParams.toString()) {
                    @Override
                    public void success(StatusMessage response) {
                        activity.setResult(Activity.RESULT_OK);
                        activity.finish();
                    }

                    @Override
                    public void failure(APIError error) {

                    }
                });
    }
}
