/*
 * Robolectric tests for ViewAnswersActivity, the list of recent answers, run against the backend
 * that ScreenTest provides through its server field and the Backend helper. Each test first
 * changes the server state: it posts an answer, removes answers, signs in with a refused token or
 * stops the server. It then loads a fresh activity through placeholderAfterLoad and checks the
 * rows, the placeholder text or the try-again view.
 */
package com.valmerix.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.valmerix.Backend;
import com.valmerix.ScreenTest;
import com.valmerix.gate.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Iterator;

@RunWith(RobolectricTestRunner.class)
public class ViewAnswersActivityTest extends ScreenTest {
    /**
     * Builds and sets up a new activity, then blocks until its load has ended either way. The
     * placeholder is returned so callers can reach the screen's other views through its root view
     * and its context.
     */
    private TextView placeholderAfterLoad() throws InterruptedException {
        ViewAnswersActivity activity = Robolectric.buildActivity(ViewAnswersActivity.class).setup().get();
        TextView placeholder = activity.findViewById(R.id.tvPlaceholder);
        // Two exits are needed: a reply, good or refused, replaces the loading text, while an
        // unreachable server may leave that text and show the no-internet layout instead.
        Backend.await(() -> !placeholder.getText().toString().equals(activity.getString(R.string.loading))
                || activity.findViewById(R.id.llNoInternet).isShown());
        return placeholder;
    }

    @Test
    public void anAnswerPostedOnTheForumPutsItsQuestionFirstAndItsRowOpensIt() throws Exception {
        // Posting through the forum screen for forum 710 makes the server hold a fresh answer
        // before the answers screen is built; the waits confirm the list grew from one answer to
        // two.
        QuestionActivity forum = Robolectric.buildActivity(QuestionActivity.class, new Intent().putExtra("forum_id", "710")).setup().get();
        Backend.await(() -> !forum.answerList.isEmpty());
        forum.answerInput.setText("128 bits");
        forum.findViewById(R.id.btnPostAnswer).performClick();
        Backend.await(() -> forum.answerList.size() == 2);

        TextView placeholder = placeholderAfterLoad();
        RecyclerView rows = placeholder.getRootView().findViewById(R.id.rvRecentAnswers);
        assertEquals(4, rows.getAdapter().getItemCount());
        assertEquals(20, rows.getAdapter().getItemViewType(0));
        assertEquals(View.GONE, placeholder.getRootView().findViewById(R.id.rlPlaceholder).getVisibility());
        // The first laid-out row must carry the title of forum 710's question, showing the newly
        // answered question is placed first.
        View first = rows.getChildAt(0);
        assertEquals("How many bits long is an IPv6 address?", ((TextView) first.findViewById(R.id.tvTitle)).getText().toString());
        // Clicking the row must start an activity for the same forum, carried in the forum_id
        // extra.
        first.performClick();
        assertEquals("710", shadowOf((Activity) placeholder.getContext()).getNextStartedActivity().getStringExtra("forum_id"));
    }

    @Test
    public void emptyListSaysNothingHereYet() throws Exception {
        // Removal goes through the iterator so the list can shrink while it is walked; every post
        // with a rootPostId is dropped, leaving the screen nothing to list.
        Iterator<JsonElement> posts = server.list("forumPosts").iterator();
        while (posts.hasNext()) if (posts.next().getAsJsonObject().has("rootPostId")) posts.remove();
        assertEquals("Nothing here yet", placeholderAfterLoad().getText().toString());
    }

    @Test
    public void refusedCallShowsTheServersMessage() throws Exception {
        // deepCopy keeps the server's stored user 101 unchanged while the signed-in copy carries a
        // token the server refuses.
        JsonObject stranger = server.user(101).deepCopy();
        stranger.addProperty("token", "expired");
        Backend.signIn(stranger);
        assertEquals("Your session has expired. Please sign in again.", placeholderAfterLoad().getText().toString());
    }

    @Test
    public void noServerShowsTryAgain() throws Exception {
        // With the server stopped the call cannot connect, so the load must end on the no-internet
        // layout with its try-again view showing.
        server.stop();
        assertTrue(placeholderAfterLoad().getRootView().findViewById(R.id.tvTryAgain).isShown());
    }
}
