/*
 * Robolectric tests of the profile screen and its timeline list. start launches NewProfileActivity
 * and waits until the RecyclerView adapter holds an expected row count, and that count is how each
 * test keeps pace with replies. The tests cover paging of the viewed tab on scroll, switching to
 * the rated and saved tabs, a follow made in people search, a late reply for a tab left behind, a
 * profile_updated broadcast, the stored own timeline shown with the server down, and another
 * user's profile.
 */
package com.valmerix.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valmerix.Backend;
import com.valmerix.ScreenTest;
import com.valmerix.gate.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NewProfileActivityTest extends ScreenTest {
    private NewProfileActivity start(Intent intent, int rows) throws InterruptedException {
        NewProfileActivity activity = Robolectric.buildActivity(NewProfileActivity.class, intent).setup().get();
        // Both checks are needed because the adapter exists only after the first reply. Waiting
        // for an exact count lets a test tell the first page apart from a later one.
        Backend.await(() -> list(activity).getAdapter() != null && list(activity).getAdapter().getItemCount() == rows);
        return activity;
    }

    private static RecyclerView list(NewProfileActivity activity) {
        return activity.findViewById(R.id.mRecyclerView);
    }

    @Test
    public void viewedPagesLoadOnScrollAndTabsShowRatedAndSaved() throws Exception {
        NewProfileActivity activity = start(new Intent(), 4);
        assertEquals("Asha Rao", ((TextView) activity.findViewById(R.id.tvUserName)).getText().toString());
        assertEquals("2", ((TextView) activity.findViewById(R.id.tvFollowers)).getText().toString());
        // The first viewed page gives 4 rows. Scrolling to the last of them loads more, bringing
        // the total to 6.
        list(activity).scrollToPosition(3);
        Backend.await(() -> list(activity).getAdapter().getItemCount() == 6);
        assertEquals(6, list(activity).getAdapter().getItemCount());
        // The rated tab replaces the list with 2 rows, and the saved tab with 1.
        activity.findViewById(R.id.tvRated).performClick();
        Backend.await(() -> list(activity).getAdapter().getItemCount() == 2);
        assertEquals(2, list(activity).getAdapter().getItemCount());
        activity.findViewById(R.id.tvSaved).performClick();
        Backend.await(() -> list(activity).getAdapter().getItemCount() == 1);
        assertEquals(1, list(activity).getAdapter().getItemCount());
    }

    @Test
    public void pagingGoesOnAfterTheLastPageAndAReload() throws Exception {
        NewProfileActivity activity = start(new Intent(), 4);
        list(activity).scrollBy(0, 1000);
        Backend.await(() -> list(activity).getAdapter().getItemCount() == 6);
        // The second scroll goes beyond the last page. The test waits for the count to reach 7 and
        // then settle back at 6 before reloading.
        list(activity).scrollBy(0, 1000);
        Backend.await(() -> list(activity).getAdapter().getItemCount() == 7);
        Backend.await(() -> list(activity).getAdapter().getItemCount() == 6);
        // the same reload as a pull to refresh
        activity.findViewById(R.id.tvTryAgain).performClick();
        // The reload resets the list to the first 4 rows, after which scrolling loads the next 2
        // again.
        Backend.await(() -> list(activity).getAdapter().getItemCount() == 4);
        list(activity).scrollBy(0, 1000);
        Backend.await(() -> list(activity).getAdapter().getItemCount() == 6);
        assertEquals(6, list(activity).getAdapter().getItemCount());
    }

    @Test
    public void aFollowFromThePeopleSearchUpdatesTheFollowingCount() throws Exception {
        TextView following = start(new Intent(), 4).findViewById(R.id.tvFollowing);
        assertEquals("1", following.getText().toString());
        // A second activity, people search for "meera", is created while the profile activity
        // stays alive. Its follow button changes the profile's following count from 1 to 2 without
        // reopening the profile.
        RecyclerView people = Robolectric.buildActivity(SearchResultActivity.class, new Intent().putExtra("query", "meera"))
                .setup().get().findViewById(R.id.rvPeople);
        Backend.await(() -> people.getChildCount() > 0);
        people.getChildAt(0).findViewById(R.id.tvFollow).performClick();
        Backend.await(() -> following.getText().toString().equals("2"));
        assertEquals("2", following.getText().toString());
    }

    @Test
    public void aReplyForTheTabLeftBehindIsDropped() throws Exception {
        NewProfileActivity activity = start(new Intent(), 4);
        activity.findViewById(R.id.tvRated).performClick();
        Thread.sleep(1000); // the rated reply waits on the main looper
        // Only a count of 1 passes. Had the earlier rated reply been applied late, the list would
        // hold 2 rows.
        activity.findViewById(R.id.tvSaved).performClick();
        Backend.await(() -> list(activity).getAdapter().getItemCount() == 1);
        assertEquals(1, list(activity).getAdapter().getItemCount());
    }

    @Test
    public void aProfileUpdateReloadsTheViewedTab() throws Exception {
        NewProfileActivity activity = start(new Intent(), 4);
        activity.findViewById(R.id.tvRated).performClick();
        Backend.await(() -> list(activity).getAdapter().getItemCount() == 2);
        // The broadcast, sent while the rated tab is shown, brings back the viewed tab with its
        // first 4 rows and marks that tab selected.
        LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent("profile_updated"));
        Backend.await(() -> list(activity).getAdapter().getItemCount() == 4);
        assertEquals(4, list(activity).getAdapter().getItemCount());
        assertTrue(activity.findViewById(R.id.tvViewed).isSelected());
    }

    @Test
    public void ownTimelineIsCachedAndShownWithoutTheServer() throws Exception {
        NewProfileActivity activity = start(new Intent(), 4);
        activity.findViewById(R.id.tvRated).performClick();
        Backend.await(() -> list(activity).getAdapter().getItemCount() == 2);
        activity.findViewById(R.id.tvSaved).performClick();
        Backend.await(() -> list(activity).getAdapter().getItemCount() == 1);
        server.stop();
        // A second activity opened after the server stops still shows the 4 viewed rows stored
        // while the server was up.
        assertEquals(4, list(start(new Intent(), 4)).getAdapter().getItemCount());
    }

    @Test
    public void anotherUsersProfileShowsTheirTimeline() throws Exception {
        // The user_id extra 102 opens Vikram's profile, whose timeline has a single row.
        NewProfileActivity activity = start(new Intent().putExtra("user_id", "102"), 1);
        assertEquals("Vikram Nair", ((TextView) activity.findViewById(R.id.tvUserName)).getText().toString());
        assertEquals(1, list(activity).getAdapter().getItemCount());
    }
}
