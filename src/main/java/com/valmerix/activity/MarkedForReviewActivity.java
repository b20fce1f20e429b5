/*
 * Shows the questions marked for review in one test, read from the "quizId" extra and sent as
 * "quizid". The request is queued in onCreate. On success the list gets a QuestionAdapter, and
 * tvMessage explains when there are no questions. On failure the server's message is shown in
 * tvMessage and the list keeps no adapter.
 */
package com.valmerix.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valmerix.adapter.QuestionAdapter;
import com.valmerix.datamodels.AttemptQuiz;
import com.valmerix.gate.R;
import com.valmerix.retrofit2.APIError;
import com.valmerix.retrofit2.CommonParams;
import com.valmerix.retrofit2.ResponseResolver;
import com.valmerix.retrofit2.RestClient;
import com.valmerix.util.UserSession;

/**
 * The questions the user marked for review in one test (extra quizId), with their solutions.
 */
public class MarkedForReviewActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_marked_for_review);
        ((TextView) findViewById(R.id.tvTitle)).setText(R.string.marked_for_review_menu);
        View backButton = findViewById(R.id.ivBackButton);
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(v -> finish());
        TextView tvMessage = findViewById(R.id.tvMessage);

        CommonParams commonParams = new CommonParams.Builder()
                .add("token", new UserSession(this).getToken())
                .add("apiKey", "YOUR_API_KEY")
                .add("quizid", getIntent().getStringExtra("quizId"))
                .build();
        RestClient.getNewApiInterface().getMarkedForReviewQuestionPerQuiz(commonParams.getMap())
                .enqueue(new ResponseResolver<AttemptQuiz>(this, true, true, "Test_MarkedForReview_Quiz", commonParams.toString()) {
                    @Override
                    public void success(AttemptQuiz quiz) {
                        // An empty list still gets an adapter below; the message is shown above
                        // it.
                        if (quiz.getQuestions().isEmpty()) {
                            tvMessage.setVisibility(View.VISIBLE);
                            tvMessage.setText(R.string.nothing_here_yet);
                        }
                        RecyclerView list = findViewById(R.id.rvQuestions);
                        list.setLayoutManager(new LinearLayoutManager(MarkedForReviewActivity.this));
                        list.setAdapter(new QuestionAdapter(MarkedForReviewActivity.this, quiz.getQuestions()));
                    }

                    @Override
                    public void failure(APIError error) {
                        // The error goes into the screen's message view, not a toast, so it stays
                        // visible.
                        tvMessage.setVisibility(View.VISIBLE);
                        tvMessage.setText(error.getMessage());
                    }
                });
    }
}
