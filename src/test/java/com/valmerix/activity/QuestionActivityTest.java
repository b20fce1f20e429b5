/*
 * Robolectric tests of the forum question screen, run as different seed users. open signs one in,
 * launches QuestionActivity for a forum id, and may ask it to share the question at once. It then
 * waits until the question text is set and the answer list is non-empty. The tests reach into the
 * activity's fields to post answers, edit them through the dialog and ForumEditClickListener, and
 * follow the share chooser and its retry after a failed request.
 */
package com.valmerix.activity;

import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.valmerix.Backend;
import com.valmerix.ScreenTest;
import com.valmerix.gate.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Seed forum: question 701 by Asha (101) with answers 702 by Vikram (102) and 703 by Meera (103,
 * unverified, blocked); question 710 by Vikram without answers.
 */
@RunWith(RobolectricTestRunner.class)
public class QuestionActivityTest extends ScreenTest {
    private QuestionActivity open(int userId, String forumId, boolean shareQuestion) throws InterruptedException {
        Backend.signIn(server.user(userId));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QuestionActivity.class)
                .putExtra("forum_id", forumId).putExtra("ShareQuestionDialog", shareQuestion);
        QuestionActivity activity = Robolectric.buildActivity(QuestionActivity.class, intent).setup().get();
        // Waits on activity fields rather than views, since both are filled by the reply on the
        // main looper.
        Backend.await(() -> activity.questionText != null && !activity.answerList.isEmpty());
        return activity;
    }

    /**
     * Types the text and taps Post, so validation and the request run exactly as after a user's
     * tap.
     */
    private static void post(QuestionActivity activity, String answer) {
        activity.answerInput.setText(answer);
        activity.findViewById(R.id.btnPostAnswer).performClick();
    }

    private static String awaitShare(QuestionActivity activity) throws InterruptedException {
        Backend.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // Intent.createChooser wraps the share intent in EXTRA_INTENT, so the text is read from
        // the wrapped intent, not from the chooser itself.
        return ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
    }

    /** The message of the newest dialog once it is an alert, not the progress dialog. */
    private static String awaitAlert() throws InterruptedException {
        // The check uses the androidx AlertDialog imported here, so a framework
        // android.app.AlertDialog would not end the wait.
        Backend.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void postedAnswerJoinsTheListCountsTheFifthAndOffersToShareIt() throws Exception {
        QuestionActivity activity = open(101, "701", false);
        // The question itself is entry 0, so question 701 with two answers gives 3 entries, while
        // the tab counts only the 2 answers.
        assertEquals(3, activity.answerList.size());
        assertEquals("Answers (2)", activity.answersTab.getText().toString());
        post(activity, " ");
        // A blank answer is refused locally with the required-field error on the input.
        assertEquals(activity.getString(R.string.error_field_required), activity.answerInput.getError());

        // Setting the stored answer count to 4 makes the next post the fifth, which yields the "5
        // answers" toast.
        activity.getSharedPreferences("user_level", 0).edit().putInt("answer", 4).commit();
        post(activity, "Binary search needs O(log n) steps.");
        Backend.await(() -> activity.shareDialog != null);
        // A successful post appends to the list, taking it from 3 to 4 entries, and clears the
        // input.
        assertEquals(4, activity.answerList.size());
        assertEquals("", activity.answerInput.getText().toString());
        assertEquals("Congratulations! You have posted 5 answers.", ShadowToast.getTextOfLatestToast());

        activity.shareDialog.findViewById(R.id.cvShare).performClick();
        String text = awaitShare(activity);
        // The shared text quotes the question and ends with the server's forum link for 701.
        assertTrue(text, text.startsWith("Hey, check out my answer to this question \"What is the time"));
        assertTrue(text, text.endsWith(" https://example.com/forum/701"));
    }

    @Test
    public void alreadyAnsweredOpensThatAnswerForAVerifiedUser() throws Exception {
        // Vikram already answered 701 with 702, so posting again shows the already-answered
        // dialog. Confirming it opens 702 through the forum_id extra.
        QuestionActivity activity = open(102, "701", false);
        post(activity, "Another answer");
        Backend.await(() -> activity.alreadyAnsweredDialog != null);
        activity.alreadyAnsweredDialog.getButton(BUTTON_POSITIVE).performClick();
        Backend.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals("702", shadowOf(activity).getNextStartedActivity().getStringExtra("forum_id"));
    }

    @Test
    public void alreadyAnsweredAsksAnUnverifiedUserToVerifyAndABlockedUserIsWarned() throws Exception {
        // Meera also answered, but she is unverified, so confirming asks her to verify her mobile
        // instead of opening her answer.
        QuestionActivity activity = open(103, "701", false);
        post(activity, "Another answer");
        Backend.await(() -> activity.alreadyAnsweredDialog != null);
        activity.alreadyAnsweredDialog.getButton(BUTTON_POSITIVE).performClick();
        assertEquals(activity.getString(R.string.verify_mobile_message), awaitAlert());

        QuestionActivity unanswered = open(103, "710", false);
        post(unanswered, "128 bits");
        // The dialog current just after the click is captured, so the wait ends only on a later
        // alert, the blocked warning. The list then keeps only the question.
        Dialog verify = ShadowDialog.getLatestDialog();
        Backend.await(() -> ShadowDialog.getLatestDialog() != verify && ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertEquals("You have been blocked from answering on the forum.", awaitAlert());
        assertEquals(1, unanswered.answerList.size());
    }

    @Test
    public void editSavesOwnAnswerAndRefusesAnEmptyTextOrSomeoneElsesPost() throws Exception {
        QuestionActivity activity = open(102, "701", false);
        ((LinearLayout) activity.findViewById(R.id.llAnswers)).getChildAt(0).findViewById(R.id.tvEdit).performClick();
        // Idling the looper lets the edit dialog opened from the first answer row show before it
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog edit = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText input = edit.findViewById(R.id.etUserInput);
        input.setText("");
        edit.getButton(BUTTON_POSITIVE).performClick();
        assertEquals(activity.getString(R.string.error_field_required), input.getError());
        // Empty text keeps the dialog open and sets the required-field error.
        assertTrue(edit.isShowing());

        input.setText("O(log n) comparisons.");
        edit.getButton(BUTTON_POSITIVE).performClick();
        // Index 1 is Vikram's own answer 702, because index 0 is the question.
        Backend.await(() -> "O(log n) comparisons.".equals(activity.answerList.get(1).getForumComment()));
        assertFalse(edit.isShowing());

        edit.show();
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog is shown again, and the listener is called directly with Meera's answer at
        // index 2, which the signed-in Vikram does not own.
        new ForumEditClickListener(activity, input, activity.answerList.get(2), false).onClick(edit, BUTTON_POSITIVE);
        Backend.await(() -> ShadowDialog.getLatestDialog() != edit);
        assertEquals("You can only edit your own posts.", awaitAlert());
        assertTrue(edit.isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(BUTTON_POSITIVE).performClick();
        Backend.await(() -> !edit.isShowing());
        assertFalse(edit.isShowing());
        // The refusal alert keeps the edit dialog open until its OK is pressed, and Meera's seeded
        // text is left unchanged.
        assertEquals("At most about log2(n) + 1 comparisons.", activity.answerList.get(2).getForumComment());
    }

    @Test
    public void sharesTheQuestionWithTheServersLinkAndRetriesAFailedShare() throws Exception {
        QuestionActivity activity = open(101, "710", true);
        // With the share flag set, the screen shares 710 on opening, using the link returned by
        // the server.
        String text = awaitShare(activity);
        assertTrue(text, text.startsWith("Hey, I couldn't find the answer to this question \"How many bits"));
        assertTrue(text, text.endsWith(" https://example.com/forum/710"));

        // With the server stopped the share request fails into an alert. A new server is started
        // before the alert's positive button is pressed, and the retry then reaches the chooser.
        server.stop();
        activity.findViewById(R.id.ivShare).performClick();
        awaitAlert();
        server = Backend.start();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(BUTTON_POSITIVE).performClick();
        assertTrue(awaitShare(activity).endsWith(" https://example.com/forum/710"));
    }
}
