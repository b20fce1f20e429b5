package com.valmerix.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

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

/** The class, chat and sub-course screens against the backend stand-in, signed in as Asha (101). */
@RunWith(RobolectricTestRunner.class)
public class ClassScreensTest extends ScreenTest {
    /**
     * Copies the extras of the given intent into an explicit intent for the screen, and setup()
     * runs the create, start and resume lifecycle before the activity is returned.
     */
    private static <T extends Activity> T start(Class<T> screen, Intent extras) {
        return Robolectric.buildActivity(screen, new Intent(RuntimeEnvironment.getApplication(), screen).putExtras(extras)).setup().get();
    }

    /** The list of this id once it shows rows. */
    private static <T extends ViewGroup> T rows(Activity activity, int id) throws InterruptedException {
        // The list is filled by replies delivered on the main looper, so this polls until the view
        // exists and has a child. After the five-second limit it returns the view anyway, and the
        // later assertions fail instead.
        Backend.await(() -> activity.findViewById(id) != null && ((ViewGroup) activity.findViewById(id)).getChildCount() > 0);
        return activity.findViewById(id);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Opens the attach-test screen for a class, checks that the first attempted test is the seed
     * mock test, clicks its card, and waits until the latest dialog is no longer showing.
     */
    private AttachTestActivity shareFirstTest(int classId) throws InterruptedException {
        AttachTestActivity activity = start(AttachTestActivity.class, new Intent().putExtra("classId", classId));
        RecyclerView tests = rows(activity, R.id.rvAttemptedTest);
        assertEquals("Engineering Mathematics Mock Test", text(tests.getChildAt(0), R.id.tvQuizTitle));
        tests.getChildAt(0).findViewById(R.id.mCardView).performClick();
        Backend.await(() -> !ShadowDialog.getLatestDialog().isShowing());
        return activity;
    }

    @Test
    public void sharingATestPostsItIntoTheClass() throws Exception {
        AttachTestActivity activity = shareFirstTest(1);
        // Class 1 accepts the share: the screen sets RESULT_OK, and the server records a class
        // message of post type 3 that carries the shared test's content id and the class id.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        JsonObject message = server.list("classMessages").get(0).getAsJsonObject();
        assertEquals("5f1c0a7e-0301", message.get("contentId").getAsString());
        assertEquals("3", message.get("postType").getAsString());
        assertEquals(1, message.get("classId").getAsInt());
    }

    @Test
    public void sharingIntoAClassOfOthersKeepsTheScreenOpen() throws Exception {
        // In class 2 nothing is stored and the activity does not finish.
        assertFalse(shareFirstTest(2).isFinishing());
        assertEquals(0, server.list("classMessages").size());
    }

    @Test
    public void analysisListsAreOrderedFromTheMembers() throws Exception {
        ClassAnalysisActivity activity = start(ClassAnalysisActivity.class, new Intent().putExtra("classId", 1));
        // Only the first analysis list is awaited. The other two are read straight after it, each
        // ordered from the class members' seed results.
        ViewGroup mostScored = rows(activity, R.id.rvMostScored);
        assertEquals("Rahul Sen", text(mostScored.getChildAt(0), R.id.tvUserName));
        assertEquals("82.3%", text(mostScored.getChildAt(0), R.id.tvScore));
        ViewGroup mostAccurate = activity.findViewById(R.id.rvMostAccurate);
        assertEquals("Vikram Nair", text(mostAccurate.getChildAt(0), R.id.tvUserName));
        assertEquals("4", text(mostAccurate.getChildAt(0), R.id.tvRank));
        ViewGroup leastActive = activity.findViewById(R.id.rvLeastActive);
        assertEquals(2, leastActive.getChildCount());
        assertEquals("Divya Menon", text(leastActive.getChildAt(0), R.id.tvUserName));
        assertEquals("0", text(leastActive.getChildAt(0), R.id.tvScore));
    }

    @Test
    public void contactsShowAPendingRequestOrTheLastMessageDate() throws Exception {
        // The first contact has a pending request, so its request icon shows and its date is
        // hidden. The second contact shows its last message date as day, short month and year.
        ListView contacts = rows(start(ContactListActivity.class, new Intent()), R.id.lvContacts);
        View request = contacts.getChildAt(0);
        assertEquals("Meera Iyer", text(request, R.id.tvUserName));
        assertTrue(request.findViewById(R.id.ivRequest).isShown());
        assertFalse(request.findViewById(R.id.tvLastMessageDate).isShown());
        View chat = contacts.getChildAt(1);
        assertEquals("3 Jun 2024", text(chat, R.id.tvLastMessageDate));
        assertFalse(chat.findViewById(R.id.ivRequest).isShown());
    }

    @Test
    public void subCourseShowsItsDocumentsAndHidesAnEmptyList() throws Exception {
        Intent extras = new Intent().putExtra("courseId", "7").putExtra("catId", "71").putExtra("catName", "Digital Logic");
        // The second row is itself the TextView holding the document title.
        RecyclerView documents = rows(start(SubCourseActivity.class, extras), R.id.rvCourseContents);
        assertEquals("K-Map Simplification Video", ((TextView) documents.getChildAt(1)).getText().toString());
        // putExtra changes the shared extras in place, so the second screen opens category 73,
        // which has no documents.
        Activity empty = start(SubCourseActivity.class, extras.putExtra("catId", "73"));
        // Waits only for the view to exist, because an empty list never gets children and rows()
        // would wait the full five seconds.
        Backend.await(() -> empty.findViewById(R.id.rvCourseContents) != null);
        assertFalse(empty.findViewById(R.id.rvCourseContents).isShown());
    }

    @Test
    public void tappingADocumentShowsItsPage() throws Exception {
        Intent extras = new Intent().putExtra("courseId", "7").putExtra("catId", "71").putExtra("catName", "Digital Logic");
        Activity activity = start(SubCourseActivity.class, extras);
        rows(activity, R.id.rvCourseContents).getChildAt(0).performClick();
        // getNextStartedActivity returns the intent Robolectric recorded rather than a launched
        // screen, so its target class and url extra can be checked.
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://example.com/docs/boolean-algebra", page.getStringExtra("url"));
    }
}
