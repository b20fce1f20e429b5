/*
 * Exercises the activity_feed content provider through the application's ContentResolver. It
 * stores rows in the saved-content, feed and question tables, reads and updates them by table and
 * item URI, and checks MIME types. It also checks which exception each bad insert, update or URI
 * raises.
 */
package com.valmerix.sqlite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ActivityFeedProviderTest {

    /**
     * Feed table URI under the provider's authority; row URIs append a numeric id.
     */
    private static final Uri FEED = Uri.parse("content://com.valmerix.gateactivity_feed/activity_feed_offline");

    private final ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();

    private static ContentValues values(String key, String value) {
        ContentValues values = new ContentValues();
        values.put(key, value);
        return values;
    }

    @Test
    public void storesTimelinePagesInOrderAndReadsThemBack() {
        // The returned URI addresses the new row and is reused below for the single-row update,
        // query and type lookup.
        Uri first = resolver.insert(FeedContract.SavedContentTable.CONTENT_URI, values("doc_video_data", "[page 1]"));
        resolver.insert(FeedContract.SavedContentTable.CONTENT_URI, values("doc_video_data", "[page 2]"));
        // Sorting by _id ascending makes the last row the later insert, page 2.
        try (Cursor c = resolver.query(FeedContract.SavedContentTable.CONTENT_URI, null, null, null, "_id ASC")) {
            assertEquals(2, c.getCount());
            c.moveToLast();
            assertEquals("[page 2]", c.getString(c.getColumnIndexOrThrow("doc_video_data")));
        }
        // An update through the item URI touches only that row, so exactly one row changes.
        assertEquals(1, resolver.update(first, values("doc_video_data", "[page 1b]"), null, null));
        try (Cursor c = resolver.query(first, null, null, null, null)) {
            c.moveToFirst();
            assertEquals("[page 1b]", c.getString(c.getColumnIndexOrThrow("doc_video_data")));
        }
        // A delete on the table URI with no selection removes both stored rows.
        assertEquals(2, resolver.delete(FeedContract.SavedContentTable.CONTENT_URI, null, null));
        // An item URI in the saved-content table gives the item type named timeline_doc_video.
        assertEquals("vnd.android.cursor.item/com.valmerix.gateactivity_feed/timeline_doc_video",
                resolver.getType(first));
    }

    @Test
    public void feedAndQuestionTablesKeepTheirOwnRows() {
        Uri question = Uri.parse("content://com.valmerix.gateactivity_feed/timeline_question");
        Uri feedRow = resolver.insert(FEED, values("feed_data", "{feed}"));
        resolver.insert(question, values("question_data", "{question}"));
        // Deleting through the feed row's URI removes one row and leaves the question table's row
        // in place.
        assertEquals(1, resolver.delete(feedRow, null, null));
        try (Cursor c = resolver.query(question, null, null, null, null)) {
            assertEquals(1, c.getCount());
        }
        assertEquals(0, resolver.query(FEED, null, null, null, null).getCount());
    }

    @Test
    public void refusesMissingDataUnknownUrisAndNonNumericIds() {
        // An insert without the feed_data column is refused.
        assertThrows(IllegalArgumentException.class, () -> resolver.insert(FEED, values("other", "x")));
        ContentValues nullData = new ContentValues();
        nullData.putNull("feed_data");
        // Setting feed_data to null in an update is also refused.
        assertThrows(IllegalArgumentException.class, () -> resolver.update(FEED, nullData, null, null));
        Uri unknown = Uri.parse("content://com.valmerix.gateactivity_feed/notes");
        assertThrows(IllegalArgumentException.class, () -> resolver.delete(unknown, null, null));
        // Unknown paths fail differently by operation: delete throws IllegalArgumentException
        // while getType throws IllegalStateException.
        assertThrows(IllegalStateException.class, () -> resolver.getType(unknown));
        Uri word = Uri.withAppendedPath(FEED, "abc");
        // A non-numeric row id fails when it is parsed as a number.
        assertThrows(NumberFormatException.class, () -> resolver.query(word, null, null, null, null));
        // The first successful insert gets row id 1, showing none of the refused calls above
        // stored a row.
        assertEquals(ContentUris.withAppendedId(FEED, 1), resolver.insert(FEED, values("feed_data", "{}")));
    }
}
