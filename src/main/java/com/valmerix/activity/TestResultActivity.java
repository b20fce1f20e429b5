/*
 * Runs two independent requests built from one shared set of parameters. The Test_Result request
 * fills the score line, and the Test_Solutions request puts a SolutionAdapter on the expandable
 * list. Both are asynchronous, so either may finish first. Both failure paths write to tvScore, so
 * a failed solutions request can replace a score already shown.
 */
package com.valmerix.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.valmerix.adapter.SolutionAdapter;
import com.valmerix.datamodels.Question;
import com.valmerix.datamodels.QuizResult;
import com.valmerix.gate.R;
import com.valmerix.retrofit2.APIError;
import com.valmerix.retrofit2.CommonParams;
import com.valmerix.retrofit2.ResponseResolver;
import com.valmerix.retrofit2.RestClient;
import com.valmerix.util.UserSession;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * The result of an ended test (opened by EndTestResolver with quizId and quizName): the score,
 * then each question's solution, loaded when the question is expanded.
 */
public class TestResultActivity extends AppCompatActivity {
    /**
     * tvScore is the only view kept in a field, because callbacks from both requests write to it.
     */
    private TextView tvScore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_result);
        ((TextView) findViewById(R.id.tvTitle)).setText(getIntent().getStringExtra("quizName"));
        View backButton = findViewById(R.id.ivBackButton);
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(v -> finish());
        tvScore = findViewById(R.id.tvScore);

        String quizId = getIntent().getStringExtra("quizId");
        CommonParams commonParams = new CommonParams.Builder()
                .add("token", new UserSession(this).getToken())
                .add("apiKey", "YOUR_API_KEY")
                .add("quizid", quizId)
                .build();
        RestClient.getNewApiInterface().getTestResult(commonParams.getMap())
                .enqueue(new ResponseResolver<QuizResult>(this, "Test_Result", commonParams.toString()) {
                    @Override
                    public void success(QuizResult result) {
                        // "0.##" prints at most two decimals and drops trailing zeros. For
                        // example, 12.5 gives "12.5", 40.0 gives "40" and 7.333 gives "7.33".
                        DecimalFormat format = new DecimalFormat("0.##");
                        // test_score takes five arguments in this order: score, maximum, correct,
                        // incorrect and not attempted.
                        tvScore.setText(getString(R.string.test_score, format.format(result.getScore()),
                                format.format(result.getMaxScore()), result.getCorrect(), result.getIncorrect(),
                                result.getNotAttempted()));
                    }

                    @Override
                    public void failure(APIError error) {
                        tvScore.setText(error.getMessage());
                    }
                });
        // This request reuses the same parameters and does not wait for the score request.
        RestClient.getNewApiInterface().getQuizSolutions(commonParams.getMap())
                .enqueue(new ResponseResolver<ArrayList<Question>>(this, "Test_Solutions", commonParams.toString()) {
                    @Override
                    public void success(ArrayList<Question> questions) {
                        ((ExpandableListView) findViewById(R.id.elvSolutions))
                                .setAdapter(new SolutionAdapter(TestResultActivity.this, questions, quizId));
                    }

                    @Override
                    public void failure(APIError error) {
                        // An error here lands in the score line and replaces whatever text reached
                        // it first.
                        tvScore.setText(error.getMessage());
                    }
                });
    }
}
