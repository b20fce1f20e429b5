/*
 * Drives the quiz-taking screen: saving answers and submitting, grading in practice, marking,
 * reporting, discussing, the calculator and image tools, and the retry after a failed save. start
 * opens TestActivity for a quiz id and waits until quizName is set, which signals that the quiz
 * has loaded. page moves the ViewPager and then finds the page by its question label, because the
 * pager's children are not in position order. Quiz "301" ends in a result screen, while "302"
 * grades each answer as soon as it is given.
 */
package com.valmerix.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.valmerix.Backend;
import com.valmerix.ScreenTest;
import com.valmerix.gate.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TestActivityTest extends ScreenTest {
    private TestActivity start(String quizId) throws Exception {
        TestActivity activity = Robolectric.buildActivity(TestActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TestActivity.class).putExtra("quizId", quizId)).setup().get();
        // quizName is set only once the quiz has loaded, so it serves as the readiness signal.
        Backend.await(() -> activity.quizName != null);
        return activity;
    }

    /** Shows question n (from 1) and returns its page. */
    private View page(TestActivity activity, int n) {
        ViewPager pager = activity.findViewById(R.id.vpQuiz);
        // Jumping without smooth scroll and then idling the looper lets the pager create the
        // target page right away.
        pager.setCurrentItem(n - 1, false);
        shadowOf(Looper.getMainLooper()).idle();
        // The loop has no bound. If no child carries the label, getChildAt returns null and the
        // lookup throws rather than looping forever.
        for (int i = 0; ; i++) {
            TextView number = pager.getChildAt(i).findViewById(R.id.tvQuestionNumber);
            if (number.getText().toString().equals("Question " + n)) return pager.getChildAt(i);
        }
    }

    private static int background(View page, int id) {
        // This gives the drawable resource the background was inflated from, so tests can compare
        // it with ids such as green_border.
        return shadowOf(page.findViewById(id).getBackground()).getCreatedFromResId();
    }

    private int typeAndCheck(TestActivity activity, int n, String answer) {
        View page = page(activity, n);
        ((EditText) page.findViewById(R.id.etAnswer)).setText(answer);
        page.findViewById(R.id.btnCheck).performClick();
        // Returns the background resource of etAnswer after the check, which shows the grade of a
        // typed answer.
        return background(page, R.id.etAnswer);
    }

    private static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static String message() {
        return ((TextView) dialog().findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void answersAreSavedAndTheEndedTestOpensItsResult() throws Exception {
        TestActivity activity = start("301");
        // Choosing option B on question 1 moves the pager on to index 1.
        page(activity, 1).findViewById(R.id.llOptionBLayout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.vpQuiz)).getCurrentItem());
        ((EditText) page(activity, 6).findViewById(R.id.etAnswer)).setText("0.5");
        page(activity, 5);
        Backend.await(() -> server.list("testAnswers").size() == 2);
        // Submitting from the last page finishes the screen and starts TestResultActivity with the
        // quiz's ids and name.
        page(activity, 6).findViewById(R.id.cvSubmit).performClick();
        Backend.await(activity::isFinishing);
        Intent result = shadowOf(activity).getNextStartedActivity();
        assertEquals(TestResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("301", result.getStringExtra("quizId"));
        assertEquals("5f1c0a7e-0301", result.getStringExtra("quizGuid"));
        assertEquals("Engineering Mathematics Mock Test", result.getStringExtra("quizName"));
        assertEquals("21", result.getStringExtra("courseId"));
        JsonArray attempts = server.list("attempts");
        JsonObject attempt = attempts.get(attempts.size() - 1).getAsJsonObject();
        assertEquals(3.0, attempt.get("score").getAsDouble(), 0.001);
        // The stored states are checked by index: index 5 is question 6 and index 1 is question 2.
        assertEquals(5, attempt.getAsJsonArray("questions").get(5).getAsJsonObject().get("state").getAsInt());
        assertEquals(9, attempt.getAsJsonArray("questions").get(1).getAsJsonObject().get("state").getAsInt());
        // The saved answers are cleared from the server once the attempt is stored.
        assertEquals(0, server.list("testAnswers").size());
    }

    @Test
    public void practiceGradesEachAnswerType() throws Exception {
        TestActivity activity = start("302");
        View single = page(activity, 1);
        // Option A is wrong for question 1, so A turns red and the correct option B gets a green
        // border.
        single.findViewById(R.id.llOptionALayout).performClick();
        assertEquals(R.drawable.button_rounded_corner_red, background(single, R.id.llOptionALayout));
        assertEquals(R.drawable.green_border, background(single, R.id.llOptionBLayout));
        View multiple = page(activity, 3);
        // Multiple-answer questions are graded only when Check is pressed after picking C and A.
        multiple.findViewById(R.id.llOptionCLayout).performClick();
        multiple.findViewById(R.id.llOptionALayout).performClick();
        multiple.findViewById(R.id.btnCheck).performClick();
        assertEquals(R.drawable.green_border, background(multiple, R.id.llOptionALayout));
        // Typed answers: "Orthogonal" passes question 4, "5" fails question 5 and "0.51" passes
        // question 6.
        assertEquals(R.drawable.green_border, typeAndCheck(activity, 4, "Orthogonal"));
        assertEquals(R.drawable.button_rounded_corner_red, typeAndCheck(activity, 5, "5"));
        assertEquals(R.drawable.green_border, typeAndCheck(activity, 6, "0.51"));
        // tvNegative on question 5 opens the marking scheme: +2 for a correct answer and -0.66 for
        // an incorrect one.
        page(activity, 5).findViewById(R.id.tvNegative).performClick();
        assertEquals("+2 marks for correct answer\n\n-0.66 marks for incorrect answer",
                message());
    }

    @Test
    public void aWrongAnswerWithoutNegativeMarksIsGraded() throws Exception {
        // The first question's "negative" property is blanked before the quiz loads, and a wrong
        // choice must still be shown in red.
        server.list("questions").get(0).getAsJsonObject().addProperty("negative", "");
        View single = page(start("302"), 1);
        single.findViewById(R.id.llOptionALayout).performClick();
        assertEquals(R.drawable.button_rounded_corner_red, background(single, R.id.llOptionALayout));
    }

    @Test
    public void markReportAndDiscussAQuestion() throws Exception {
        TestActivity activity = start("302");
        View page = page(activity, 1);
        TextView mark = page.findViewById(R.id.btnMark);
        mark.performClick();
        // Marking raises the stored marks from 2 to 3 and unmarking brings them back to 2; the
        // label follows each change.
        Backend.await(() -> server.list("markedQuestions").size() == 3);
        assertEquals("Marked", mark.getText().toString());
        mark.performClick();
        Backend.await(() -> server.list("markedQuestions").size() == 2);
        assertEquals("Mark for review", mark.getText().toString());

        page.findViewById(R.id.btnReport).performClick();
        AlertDialog report = dialog();
        // Submitting an empty explanation only shows a toast, and no report is sent.
        report.findViewById(R.id.btnSubmit).performClick();
        assertEquals("Please give some explanation", ShadowToast.getTextOfLatestToast());
        ((EditText) report.findViewById(R.id.etExplanation)).setText("Option C is also right");
        report.findViewById(R.id.btnSubmit).performClick();
        Backend.await(() -> server.list("questionReports").size() == 1);
        assertEquals("Option C is also right", server.list("questionReports").get(0).getAsJsonObject().get("message").getAsString());

        // The question is answered first, and then Discuss is pressed.
        page.findViewById(R.id.llOptionALayout).performClick();
        page.findViewById(R.id.cvDiscuss).performClick();
        // The wait is for a new AlertDialog that differs from the report dialog, not for any
        // dialog.
        Backend.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && dialog() != report);
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent forum = shadowOf(activity).getNextStartedActivity();
        assertEquals(QuestionActivity.class.getName(), forum.getComponent().getClassName());
        assertEquals("711", forum.getStringExtra("forum_id"));
    }

    @Test
    public void blockedUserCannotDiscuss() throws Exception {
        // The user is flagged as blocked before the quiz opens, so Discuss produces the blocked
        // message instead of the forum.
        server.user(101).addProperty("blocked", true);
        TestActivity activity = start("302");
        View page = page(activity, 1);
        page.findViewById(R.id.llOptionALayout).performClick();
        page.findViewById(R.id.cvDiscuss).performClick();
        Backend.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertEquals("You have been blocked from posting on the forum.", message());
    }

    @Test
    public void calculatorAndImageOpen() throws Exception {
        TestActivity activity = start("301");
        page(activity, 1).findViewById(R.id.btnCalculator).performClick();
        Intent calculator = shadowOf(activity).getNextStartedActivity();
        assertEquals(CalculatorActivity.class.getName(), calculator.getComponent().getClassName());
        View image = page(activity, 2).findViewById(R.id.wvQuestion);
        // A down-then-up touch on wvQuestion counts as a tap; it opens the image viewer with the
        // asset path of the question's image.
        image.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        image.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        Intent zoom = shadowOf(activity).getNextStartedActivity();
        assertEquals("file:///android_asset/images/graph.png", zoom.getStringExtra("image"));
        Robolectric.buildActivity(ImageViewActivity.class, zoom).setup();

        CalculatorActivity calculation = Robolectric.buildActivity(CalculatorActivity.class, calculator).setup().get();
        GridLayout keys = calculation.findViewById(R.id.glKeys);
        // For each character, the code clicks every key whose label starts with it. The result
        // 13.75 comes from 2 + 3*4 - 1/4 = 2 + 12 - 0.25, which shows that multiplication and
        // division are done first.
        for (char key : "2+3*4-1/4=".toCharArray()) {
            for (int i = 0; i < keys.getChildCount(); i++) {
                if (((TextView) keys.getChildAt(i)).getText().charAt(0) == key) keys.getChildAt(i).performClick();
            }
        }
        assertEquals("13.75", ((TextView) calculation.findViewById(R.id.tvDisplay)).getText().toString());
    }

    @Test
    public void aFailedSaveIsRetriedTwiceThenOffersRetry() throws Exception {
        TestActivity activity = start("301");
        // The server stops after the quiz loads, so only the save that follows fails.
        server.stop();
        page(activity, 1).findViewById(R.id.llOptionBLayout).performClick();
        Backend.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        // Three failure logs mean the first attempt plus two retries; after those, the Retry
        // dialog appears.
        assertEquals(3, ShadowLog.getLogsForTag("TestActivity").stream().filter(log -> log.msg.startsWith("Failure")).count());
        assertEquals("Retry", dialog().getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        assertTrue(dialog().isShowing());
    }
}
