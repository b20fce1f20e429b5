/*
 * Drives the test result screen and the marked-for-review list under Robolectric, checking both
 * what each screen shows and what reaches the backend held by ScreenTest. Both tests share three
 * helpers. marked scans the server's stored marks, solution waits for a lazily loaded solution row
 * to finish loading, and viewDiscussion accepts the dialog that comes before a forum opens. Loads
 * and writes finish asynchronously, so each step waits with Backend.await before it asserts.
 */
package com.valmerix.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.valmerix.Backend;
import com.valmerix.ScreenTest;
import com.valmerix.gate.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ResultScreensTest extends ScreenTest {
    /**
     * The found view is cast to TextView, so id must name a TextView inside view; any other view
     * type throws ClassCastException.
     */
    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * Reads the marks from the server instead of trusting the button label. It compares questionId
     * as a string with each entry under "markedQuestions" and stops at the first match, so an
     * empty list gives false.
     */
    private boolean marked(String questionId) {
        for (JsonElement mark : server.list("markedQuestions")) {
            if (mark.getAsJsonObject().get("questionId").getAsString().equals(questionId)) return true;
        }
        return false;
    }

    /** The solution of a question as the list shows it once expanded, after its details arrived. */
    private View solution(TestResultActivity activity, ExpandableListAdapter adapter, int question) throws Exception {
        // The list is not laid out here, so a throwaway FrameLayout stands in as the parent that
        // getChildView expects.
        FrameLayout parent = new FrameLayout(activity);
        // The first view still shows rlPlaceholder while the question's details are fetched, so
        // the code waits until that placeholder is GONE.
        View loading = adapter.getChildView(question, 0, true, null, parent);
        Backend.await(() -> loading.findViewById(R.id.rlPlaceholder).getVisibility() == View.GONE);
        // A second request builds the row from the loaded details; the first view would still hold
        // placeholder content.
        return adapter.getChildView(question, 0, true, null, parent);
    }

    /** Accepts the offer to view the discussion that the server made, and returns what it opened. */
    private static Intent viewDiscussion(android.app.Activity activity) throws Exception {
        // Waiting for an AlertDialog whose positive button reads R.string.view matters because the
        // offer appears only after the server replies. An older dialog, such as the report dialog,
        // could otherwise be clicked by mistake.
        String view = activity.getString(R.string.view);
        Backend.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && view.contentEquals(
                ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).getText()));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper lets the click handler call startActivity before the shadow's
        // queue of started activities is read.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void solutionsShowTheStoredAttemptAndLoadOnExpand() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TestResultActivity.class)
                .putExtra("quizId", "301").putExtra("quizName", "Engineering Mathematics Mock Test");
        TestResultActivity activity = Robolectric.buildActivity(TestResultActivity.class, intent).setup().get();
        ExpandableListView list = activity.findViewById(R.id.elvSolutions);
        // The adapter and the score text are both filled asynchronously, so the code waits for
        // both before it reads either.
        Backend.await(() -> list.getExpandableListAdapter() != null && ((TextView) activity.findViewById(R.id.tvScore)).getText().toString().startsWith("Score"));
        // The six questions split into 2 correct, 2 incorrect and 2 not attempted, and the score
        // line lists all three counts.
        assertEquals("Score: 2.01/9\nCorrect: 2 · Incorrect: 2 · Not attempted: 2", ((TextView) activity.findViewById(R.id.tvScore)).getText().toString());

        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        // Only the first four group rows are checked: green, red, green, gray.
        int[] colours = {R.color.correct_green, R.color.incorrect_red, R.color.correct_green, R.color.gray};
        for (int i = 0; i < colours.length; i++) {
            TextView state = adapter.getGroupView(i, false, null, list).findViewById(R.id.tvQuestionState);
            assertEquals(ContextCompat.getColor(activity, colours[i]), state.getCurrentTextColor());
        }

        // Question 0 was answered correctly, so it shows +1, answer B and a 35s average time.
        View right = solution(activity, adapter, 0);
        assertEquals("+1", text(right, R.id.tvPositive));
        assertEquals("Correct Answer: B", text(right, R.id.tvCorrectAnswer));
        assertEquals("Average Time Taken: 35s", text(right, R.id.tvAverageTimeTaken));
        // Question 1 was answered wrongly, so it shows -0.33 and hides the positive mark.
        View wrong = solution(activity, adapter, 1);
        assertEquals("-0.33", text(wrong, R.id.tvNegative));
        assertEquals(View.GONE, wrong.findViewById(R.id.tvPositive).getVisibility());

        // marked question 506: un-mark, then mark again, each reaching the server
        assertEquals("Un-mark", text(wrong, R.id.tvMark));
        // Each toggle waits on the server's list, which proves that the un-mark and the re-mark
        // each reached it.
        wrong.findViewById(R.id.tvMark).performClick();
        Backend.await(() -> !marked("506"));
        assertFalse(marked("506"));
        wrong.findViewById(R.id.tvMark).performClick();
        Backend.await(() -> marked("506"));
        assertTrue(marked("506"));

        // Pressing the positive button before choosing a reason must leave the dialog open. Only
        // after item 1 is picked does the second press send a report for question 506.
        wrong.findViewById(R.id.tvReport).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog report = (AlertDialog) ShadowDialog.getLatestDialog();
        report.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(report.isShowing());
        shadowOf(report.getListView()).performItemClick(1);
        report.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Wait until exactly one report is stored before reading its questionId.
        Backend.await(() -> server.list("questionReports").size() == 1);
        assertEquals("506", server.list("questionReports").get(0).getAsJsonObject().get("questionId").getAsString());

        wrong.findViewById(R.id.tvDiscuss).performClick();
        Intent forum = viewDiscussion(activity);
        assertEquals(QuestionActivity.class.getName(), forum.getComponent().getClassName());
        assertEquals("711", forum.getStringExtra("forum_id"));
    }

    @Test
    public void markedListRemovesAnUnmarkedRowAndOpensTheDiscussion() throws Exception {
        // Questions are marked by quiz, so only quizId is passed here.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MarkedForReviewActivity.class).putExtra("quizId", "301");
        MarkedForReviewActivity activity = Robolectric.buildActivity(MarkedForReviewActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.rvQuestions);
        Backend.await(() -> list.getAdapter() != null);
        // Measuring and laying the list out at 320x2000 makes the RecyclerView create its child
        // views; without this, getChildAt returns null.
        list.measure(0, 0);
        list.layout(0, 0, 320, 2000);
        assertEquals(2, list.getAdapter().getItemCount());

        // The first row is question 506. Removing it must unmark 506 on the server and keep 504
        // marked.
        list.getChildAt(0).findViewById(R.id.btnRemove).performClick();
        Backend.await(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(1, list.getAdapter().getItemCount());
        assertFalse(marked("506"));
        assertTrue(marked("504"));

        // Laying the list out again rebinds the children, so position 0 now holds the remaining
        // row.
        list.layout(0, 0, 320, 2000);
        list.getChildAt(0).findViewById(R.id.btnDiscuss).performClick();
        Intent forum = viewDiscussion(activity);
        assertEquals(QuestionActivity.class.getName(), forum.getComponent().getClassName());
    }
}
