/*
 * Exercises the content_page provider's three tables: pages keyed by content_id, discussion lists
 * keyed by list_name, and questions keyed by post_id. Rows are inserted, read, updated and deleted
 * through URIs that end in those text keys. The tests also check MIME types and the refusal of
 * missing keys and unknown paths.
 */
package com.valmerix.sqlite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ContentPageProviderTest {

    private static final String BASE = "content://com.valmerix.gatecontent_page/";
    private static final Uri CONTENT = Uri.parse(BASE + "content_page_offline");
    private static final Uri DISCUSS = Uri.parse(BASE + "discuss_offline");
    private static final Uri QUESTIONS = Uri.parse(BASE + "questions_offline");

    private final ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();

    /**
     * Takes alternating column names and values; an odd count would index past the array end.
     */
    private static ContentValues values(String... pairs) {
        ContentValues values = new ContentValues();
        for (int i = 0; i < pairs.length; i += 2) {
            values.put(pairs[i], pairs[i + 1]);
        }
        return values;
    }

    /**
     * Returns the column from the first row, or null when the query finds no rows.
     */
    private String read(Uri uri, String column) {
        try (Cursor c = resolver.query(uri, null, null, null, null)) {
            return c.moveToFirst() ? c.getString(c.getColumnIndexOrThrow(column)) : null;
        }
    }

    @Test
    public void storesPagesListsAndQuestionsByTheirKeys() {
        // Each table has its own key column, and the insert also needs that table's data column.
        Uri page = resolver.insert(CONTENT, values("content_id", "abc123", "content_page_data", "<p>page</p>"));
        Uri list = resolver.insert(DISCUSS, values("list_name", "recent", "list_data", "[1,2]"));
        Uri question = resolver.insert(QUESTIONS, values("post_id", "42", "post_data", "{q}"));

        // Appending the text key "abc123" reaches the same row as the URI returned by the insert.
        assertEquals("<p>page</p>", read(Uri.withAppendedPath(CONTENT, "abc123"), "content_page_data"));
        assertEquals("<p>page</p>", read(page, "content_page_data"));
        // The URI returned for the list row updates just that row, and the new data is then read
        // back by its name.
        assertEquals(1, resolver.update(list, values("list_data", "[3]"), null, null));
        assertEquals("[3]", read(Uri.withAppendedPath(DISCUSS, "recent"), "list_data"));
        assertEquals("{q}", read(question, "post_data"));
        assertEquals(1, resolver.delete(Uri.withAppendedPath(QUESTIONS, "42"), null, null));
        // After the keyed delete, the questions table holds no rows, so read gives null.
        assertEquals(null, read(QUESTIONS, "post_data"));
    }

    @Test
    public void typesNameTheirOwnTables() {
        // Table URIs give dir types and keyed URIs give item types, each naming its own table.
        assertEquals("vnd.android.cursor.dir/com.valmerix.gatecontent_page/content_page_offline", resolver.getType(CONTENT));
        assertEquals("vnd.android.cursor.item/com.valmerix.gatecontent_page/discuss_offline",
                resolver.getType(Uri.withAppendedPath(DISCUSS, "recent")));
        assertEquals("vnd.android.cursor.dir/com.valmerix.gatecontent_page/questions_offline", resolver.getType(QUESTIONS));
        assertEquals("vnd.android.cursor.item/com.valmerix.gatecontent_page/questions_offline",
                resolver.getType(Uri.withAppendedPath(QUESTIONS, "42")));
    }

    @Test
    public void refusesMissingKeysAndUnknownUris() {
        // Each insert lacks either the key or the data column and is refused.
        assertThrows(IllegalArgumentException.class, () -> resolver.insert(CONTENT, values("content_page_data", "x")));
        assertThrows(IllegalArgumentException.class, () -> resolver.insert(DISCUSS, values("list_name", "recent")));
        assertThrows(IllegalArgumentException.class, () -> resolver.insert(QUESTIONS, values("post_data", "x")));
        ContentValues nullId = new ContentValues();
        nullId.putNull("content_id");
        // An update that sets content_id to null is refused.
        assertThrows(IllegalArgumentException.class, () -> resolver.update(CONTENT, nullId, null, null));
        Uri unknown = Uri.parse(BASE + "videos");
        assertThrows(IllegalArgumentException.class, () -> resolver.query(unknown, null, null, null, null));
        // An unknown path makes query throw IllegalArgumentException but makes getType throw
        // IllegalStateException.
        assertThrows(IllegalStateException.class, () -> resolver.getType(unknown));
    }
}
