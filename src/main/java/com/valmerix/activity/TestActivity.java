/*
 * Takes a test loaded either from the dynamicTest extra or from a Test_Attempt request. Both paths
 * meet in showTest, which fills the fields, sizes the per-question arrays and attaches the adapter
 * and a page listener. leavePage must only run after showTest, because it indexes those arrays.
 * Every page change and the submit go through leavePage, which sends only changed answers via
 * submitQuestion. endTest reports the total elapsed time, and the adapter calls back through
 * onAutoAdvance and onSubmit.
 */
package com.valmerix.activity;

import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valmerix.adapter.QuizPagerAdapter;
import com.valmerix.binding.HeaderBinding;
import com.valmerix.datamodels.AttemptQuiz;
import com.valmerix.datamodels.CourseContentList;
import com.valmerix.datamodels.Question;
import com.valmerix.datamodels.Test;
import com.valmerix.gate.R;
import com.valmerix.progress.ProgressDialogHelper;
import com.valmerix.retrofit2.APIError;
import com.valmerix.retrofit2.CommonParams;
import com.valmerix.retrofit2.ResponseResolver;
import com.valmerix.retrofit2.RestClient;
import com.valmerix.util.AppUtils;
import com.valmerix.util.UserSession;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Takes a test, one page per question: the test of extra quizId (Test_Attempt), or the one handed
 * over as JSON in extra dynamicTest. A page's answer is saved when the page is left, and the last
 * page's submit saves it and ends the test. A practice test is shown in the adapter's review mode
 * (each answer graded at once, no submit). Extras docsVideosList (JSON) and position (-1 for none)
 * are passed on to the result screen.
 */
public class TestActivity extends AppCompatActivity implements QuizPagerAdapter.QuizActionListener {
    static final String TAG = TestActivity.class.getSimpleName();
    int retryCount;
    /**
     * startTime marks when the test was first shown. endTest measures the whole test's duration
     * from it.
     */
    long startTime, testDuration;
    String courseId, subCourseId, quizId, quizGuid, quizName;
    /**
     * Holds the "position" extra, -1 when absent. It is passed unchanged to endTest as the test
     * index.
     */
    int position;
    ArrayList<CourseContentList> docsVideosList;
    /**
     * Starts from the quiz's attempt count and rises by one in onTestEnded.
     */
    int testAttemptCount;
    private UserSession session;
    private HeaderBinding header;
    private ViewPager pager;
    private ArrayList<Question> questions;
    /**
     * Per question: the answer last sent and the milliseconds spent on its page.
     */
    private String[] sentAnswers;
    private long[] timeSpent;
    /**
     * Index of the page on screen. It starts at 0, which matches ViewPager's first page.
     */
    private int shownPage;
    /**
     * Start time of the current page's timing interval. Each leavePage resets it, so no stretch of
     * time is counted twice.
     */
    private long shownAt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils.applyTheme(this);
        setContentView(R.layout.activity_test);
        header = HeaderBinding.bind(findViewById(R.id.header));
        pager = findViewById(R.id.vpQuiz);
        session = new UserSession(this);
        position = getIntent().getIntExtra("position", -1);
        // Gson returns null for a null string, so a missing extra leaves this list null.
        docsVideosList = new Gson().fromJson(getIntent().getStringExtra("docsVideosList"),
                new TypeToken<ArrayList<CourseContentList>>() {}.getType());
        String dynamicTest = getIntent().getStringExtra("dynamicTest");
        // The early return keeps a handed-over test from also triggering the network request.
        if (dynamicTest != null) {
            showTest(new Gson().fromJson(dynamicTest, AttemptQuiz.class));
            return;
        }
        CommonParams commonParams = new CommonParams.Builder()
                .add("apiKey", "YOUR_API_KEY")
                .add("token", session.getToken())
                .add("quizid", getIntent().getStringExtra("quizId"))
                .build();
        RestClient.getNewApiInterface().attemptTest(commonParams.getMap())
                .enqueue(new ResponseResolver<AttemptQuiz>(this, true, false, "Test_Attempt", commonParams.toString()) {
            @Override
            public void success(AttemptQuiz quiz) {
                showTest(quiz);
            }

            @Override
            public void failure(APIError error) {
                Toast.makeText(TestActivity.this, error.getMessage(), Toast.LENGTH_LONG).show();
                // There is nothing to show without a test, so the screen closes after the toast.
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // The quiz's toast holds a view of this screen.
        QuizPagerAdapter.cancelToast();
        super.onDestroy();
    }

    private void showTest(AttemptQuiz quiz) {
        Test test = quiz.getTest();
        quizId = test.getId();
        quizGuid = test.getGuid();
        quizName = test.getTitle();
        courseId = test.getCourseId();
        subCourseId = test.getSubCourseId();
        testAttemptCount = quiz.getAttemptCount();
        questions = quiz.getQuestions();
        sentAnswers = new String[questions.size()];
        // Every entry starts as the empty string, so leaving a page whose answer string is still
        // empty sends nothing.
        Arrays.fill(sentAnswers, "");
        timeSpent = new long[questions.size()];
        header.title.setText(quizName);
        // Practice mode comes from test.isPractise(). The other arguments are passed as given.
        QuizPagerAdapter adapter = new QuizPagerAdapter(this, questions, test.isPractise(), quizId, true);
        adapter.setCalculatorEnabled(true);
        adapter.setDarkMode("Dark".equals(AppUtils.getAppMode(this)));
        adapter.setListener(this);
        pager.setAdapter(adapter);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int page) {
                // onPageSelected fires after the switch, so shownPage still names the page being
                // left. Updating shownPage first would charge the time and answer to the new page.
                leavePage(shownPage);
                shownPage = page;
            }
        });
        // Both clocks start together. startTime covers the whole test and shownAt covers only the
        // current page.
        startTime = shownAt = System.currentTimeMillis();
    }

    /**
     * Adds the time spent on a page and sends its answer if it changed since it was last sent.
     */
    private void leavePage(int index) {
        long now = System.currentTimeMillis();
        // Time accumulates across visits. For example, a page shown at 10,000 ms and left at
        // 25,500 ms adds 15,500 ms, and a later revisit adds more.
        timeSpent[index] += now - shownAt;
        shownAt = now;
        String answer = questions.get(index).getAnswerString();
        // The comparison is with the last sent answer. Changing an answer and then changing it
        // back before leaving sends nothing.
        if (!answer.equals(sentAnswers[index])) {
            sentAnswers[index] = answer;
            // The question id is a String parsed to long. A non-numeric id throws
            // NumberFormatException before any request is made.
            submitQuestion(Long.parseLong(questions.get(index).getId()), index);
        }
    }

    void submitQuestion(long questionId, int questionIndex) {
        CommonParams commonParams = new CommonParams.Builder()
                .add("apiKey", "YOUR_API_KEY")
                .add("token", session.getToken())
                .add("quizid", quizId)
                .add("QuestionId", questionId)
                .add("answer", questions.get(questionIndex).getAnswerString())
                .add("timeTaken", timeSpent[questionIndex] / 1000)
                .build();
        // The resolver receives this activity twice, the parameters, and the question's id and
        // index.
        RestClient.getNewApiInterface().saveQuestionsAnswerOneTime(commonParams.getMap())
                .enqueue(new SubmitQuestionResolver(this, this, "Test_OneTime_SaveQuestionsAnswer",
                        commonParams.toString(), commonParams, questionId, questionIndex));
    }

    void endTest(long testId, int testIndex, String waitMessage) {
        // The progress dialog is shown before the request starts.
        ProgressDialogHelper.show(this, waitMessage);
        CommonParams commonParams = new CommonParams.Builder()
                .add("apiKey", "YOUR_API_KEY")
                .add("token", session.getToken())
                .add("quizid", testId)
                .add("timeTaken", (System.currentTimeMillis() - startTime) / 1000)
                .build();
        RestClient.getNewApiInterface().endOneTimeQuiz(commonParams.getMap())
                .enqueue(new EndTestResolver(this, this, "Test_OneTime_EndQuiz",
                        commonParams.toString(), commonParams, testId, testIndex));
    }

    /**
     * Counts the ended test among the user's attempts and closes the quiz's last toast.
     */
    void onTestEnded() {
        // Only the local count changes. Nothing is sent to the server.
        testAttemptCount++;
        QuizPagerAdapter.cancelToast();
    }

    /**
     * Asks the user to rate the app.
     */
    void showFeedbackPrompt() {
        Toast.makeText(this, R.string.rate_us_message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onAutoAdvance(int position) {
        // setCurrentItem triggers onPageSelected, which saves the page being left. ViewPager
        // clamps a target past the last page.
        pager.setCurrentItem(position + 1);
    }

    @Override
    public void onSubmit() {
        // Submitting does not change page, so leavePage is called here to save the current page's
        // time and answer before the test ends.
        leavePage(pager.getCurrentItem());
        // quizId is parsed as long, and position is the intent extra, not the pager's page.
        endTest(Long.parseLong(quizId), position, getString(R.string.submitting));
    }
}
