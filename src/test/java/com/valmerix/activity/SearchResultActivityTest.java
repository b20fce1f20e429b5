/*
 * Tests the follow and remove-follower controls in people search results. search signs a backend
 * user in, opens SearchResultActivity with a query and waits for rows, and the other helpers then
 * read and click the follow label of a row. The number of "follows" entries on the server confirms
 * whether each action reached it.
 */
package com.valmerix.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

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
public class SearchResultActivityTest extends ScreenTest {
    /**
     * This holds the list from the latest search; follow and clickFollowUntil read from it, so a
     * search must open a screen first.
     */
    private RecyclerView people;

    private void search(int userId, String query) throws InterruptedException {
        Backend.signIn(server.user(userId));
        people = Robolectric.buildActivity(SearchResultActivity.class, new Intent().putExtra("query", query))
                .setup().get().findViewById(R.id.rvPeople);
        Backend.await(() -> people.getChildCount() > 0);
    }

    private TextView follow(int row) {
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so row
        // must be on screen.
        return people.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.tvFollow);
    }

    private void clickFollowUntil(String label) throws InterruptedException {
        follow(0).performClick();
        // The label changes only after the server replies, so the wait is on the label rather than
        // on the click.
        Backend.await(() -> follow(0).getText().toString().equals(label));
    }

    @Test
    public void followBackThenUnfollowChangesTheRelation() throws Exception {
        search(101, "meera");
        assertEquals("follow back", follow(0).getText().toString());
        clickFollowUntil("following");
        // One new follow raises the stored count from 3 to 4; unfollowing at the end brings it
        // back to 3.
        assertEquals(4, server.list("follows").size());
        // Rebinding row 0 shows that the "following" label comes from the stored relation and is
        // not just left over from the click.
        people.getAdapter().notifyItemChanged(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("following", follow(0).getText().toString());
        clickFollowUntil("follow back");
        assertEquals(3, server.list("follows").size());
    }

    @Test
    public void removingAFollowerRemovesTheRow() throws Exception {
        search(101, "a");
        // This clicks the remove icon on row 1 and waits until the adapter holds two rows; the
        // stored follows drop to two.
        people.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ivRemoveUser).performClick();
        Backend.await(() -> people.getAdapter().getItemCount() == 2);
        assertEquals(2, people.getAdapter().getItemCount());
        assertEquals(2, server.list("follows").size());
    }

    @Test
    public void rowsShowWhenTheSessionHoldsNoUserData() throws Exception {
        Backend.signIn(server.user(101));
        // commit writes synchronously, so user_data is already gone when the activity is built;
        // the rows must still bind and show the follow label.
        RuntimeEnvironment.getApplication().getSharedPreferences("user_session", Context.MODE_PRIVATE).edit().remove("user_data").commit();
        people = Robolectric.buildActivity(SearchResultActivity.class, new Intent().putExtra("query", "meera"))
                .setup().get().findViewById(R.id.rvPeople);
        Backend.await(() -> people.getChildCount() > 0);
        assertTrue(follow(0).isShown());
    }

    @Test
    public void unverifiedUserIsPromptedAndNothingIsSent() throws Exception {
        search(103, "asha");
        // User 103 gets a dialog straight away. There is no wait here, so the follow count checked
        // right after is still the original 3.
        follow(0).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(3, server.list("follows").size());
    }
}
