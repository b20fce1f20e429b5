/*
 * Robolectric tests of the level screen. open signs in a seed user, launches LevelActivity for a
 * userId extra, and waits until loading has ended. The tests then check the level texts for the
 * viewer's own level and for another user's level. They also cover the failure and retry path with
 * the server stopped, and the info dialog.
 */
package com.valmerix.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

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
public class LevelActivityTest extends ScreenTest {
    private LevelActivity open(int signedIn, String userId) throws InterruptedException {
        Backend.signIn(server.user(signedIn));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LevelActivity.class).putExtra("userId", userId);
        LevelActivity activity = Robolectric.buildActivity(LevelActivity.class, intent).setup().get();
        // The three conditions cover a success, a connection failure and a server message. If none
        // occurs within five seconds, the assertions run against the loading state.
        Backend.await(() -> activity.findViewById(R.id.placeholder).getVisibility() == View.GONE
                || activity.findViewById(R.id.tvTryAgain).isShown() || !text(activity, R.id.tvPlaceholderMessage).equals("Loading..."));
        return activity;
    }

    private static String text(LevelActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void ownLevelAddressesTheViewerAndLinksToTheSubscription() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.REORDER_TASKS);
        LevelActivity activity = open(101, "101");
        // 42 + 24 + 130 + 10 + 12 from the seed counts and points
        assertEquals("Study Level - 218", text(activity, R.id.tvStudyLevel));
        assertEquals("for 42 Docs and Videos that you viewed", text(activity, R.id.tvContentReadDescription));
        assertEquals("for your 2 followers", text(activity, R.id.tvFollowersDescription));
        assertEquals("Popularity Level - 38", text(activity, R.id.tvPopularityLevel));
        assertEquals("Get +50 for joining Brightpath Plus", text(activity, R.id.tvInfinityBonus));
        // The level badge puts the word and the number on separate lines.
        assertEquals("Level\n4", text(activity, R.id.tvLevel));

        // On one's own level the bonus line is clickable. It opens the subscription screen with
        // the source tag and exactly the reorder-to-front flag.
        activity.findViewById(R.id.tvInfinityBonus).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SubscriptionPaymentActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Level Screen Link", next.getStringExtra("source"));
        assertEquals(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT, next.getFlags());
    }

    @Test
    public void anotherUsersLevelHidesEmptyRowsForASubscriber() throws Exception {
        // Viewer 102 looks at user 103. The descriptions switch to the third person, the
        // popularity and helpfulness rows are GONE, and the bonus line is plain text without a
        // click listener.
        LevelActivity activity = open(102, "103");
        assertEquals("Study Level - 3", text(activity, R.id.tvStudyLevel));
        assertEquals("for every day they have\ncompleted their streaks", text(activity, R.id.tvStreaksDescription));
        assertEquals(View.GONE, activity.findViewById(R.id.llPopularity).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.llHelpfulness).getVisibility());
        assertEquals("+50 for Brightpath Plus", text(activity, R.id.tvInfinityBonus));
        assertFalse(activity.findViewById(R.id.tvInfinityBonus).hasOnClickListeners());
    }

    @Test
    public void failuresShowTheMessageOrNoInternetAndTryAgainReloads() throws Exception {
        LevelActivity activity = open(101, "999");
        // User 999 does not exist, so the server's message replaces the placeholder text while the
        // no-internet panel stays hidden.
        assertEquals("No user with id 999", text(activity, R.id.tvPlaceholderMessage));
        assertEquals(View.GONE, activity.findViewById(R.id.llNoInternet).getVisibility());

        server.stop();
        // With the server stopped, Try again reloads, and the connection failure shows the
        // no-internet panel.
        activity.findViewById(R.id.tvTryAgain).performClick();
        Backend.await(() -> activity.findViewById(R.id.llNoInternet).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.llNoInternet).getVisibility());
        // A new server is assigned so that stopBackend in ScreenTest has a running server to stop.
        server = Backend.start();
    }

    @Test
    public void infoExplainsHowToRaiseTheLevel() throws Exception {
        LevelActivity activity = open(101, "101");
        activity.findViewById(R.id.ivInfo).performClick();
        // The info icon opens a framework AlertDialog, read back as Robolectric's latest dialog.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("How to increase your level?", shadowOf(dialog).getTitle().toString());
    }
}
