/*
 * Exercises the courses content provider: inserts keyed by course_id, queries by item and table
 * URI, an update with a selection, a delete by item URI and the item MIME type. Inserts missing a
 * required column, null data in an update and unknown paths are refused, and nothing is stored by
 * them.
 */
package com.valmerix.sqlite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CourseProviderTest {

    private static final Uri COURSES = Uri.parse("content://com.valmerix.gate/courses");

    private final ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();

    /**
     * Fills all three columns the provider requires; the date is the same for every course.
     */
    private static ContentValues course(String id, String data) {
        ContentValues values = new ContentValues();
        values.put("course_id", id);
        values.put("course_string", data);
        values.put("course_date", "2026-12-01");
        return values;
    }

    @Test
    public void storesReadsUpdatesAndDeletesACourse() {
        Uri item = resolver.insert(COURSES, course("7", "{\"name\":\"Maths\"}"));
        resolver.insert(COURSES, course("9", "{\"name\":\"Physics\"}"));
        // The returned URI ends in the course_id "7", not in a generated row id.
        assertEquals(Uri.withAppendedPath(COURSES, "7"), item);

        try (Cursor c = resolver.query(item, null, null, null, null)) {
            assertEquals(1, c.getCount());
            c.moveToFirst();
            assertEquals("{\"name\":\"Maths\"}", c.getString(c.getColumnIndexOrThrow("course_string")));
        }
        ContentValues update = new ContentValues();
        update.put("course_string", "{}");
        // The selection with argument "9" limits the update to the Physics course.
        assertEquals(1, resolver.update(COURSES, update, "course_id=?", new String[]{"9"}));
        assertEquals(1, resolver.delete(item, null, null));
        // After deleting course 7 only course 9 remains, carrying the updated data.
        try (Cursor c = resolver.query(COURSES, null, null, null, null)) {
            assertEquals(1, c.getCount());
            c.moveToFirst();
            assertEquals("{}", c.getString(c.getColumnIndexOrThrow("course_string")));
        }
        assertEquals("vnd.android.cursor.item/com.valmerix.gate/courses", resolver.getType(item));
    }

    @Test
    public void refusesMissingColumnsAndUnknownUris() {
        ContentValues noDate = course("1", "x");
        noDate.remove("course_date");
        // Without course_date the insert is refused, even though id and data are present.
        assertThrows(IllegalArgumentException.class, () -> resolver.insert(COURSES, noDate));
        ContentValues nullData = new ContentValues();
        nullData.putNull("course_string");
        assertThrows(IllegalArgumentException.class, () -> resolver.update(COURSES, nullData, null, null));
        Uri unknown = Uri.parse("content://com.valmerix.gate/lessons");
        assertThrows(IllegalArgumentException.class, () -> resolver.query(unknown, null, null, null, null));
        // The refused calls left the table empty.
        assertTrue(resolver.query(COURSES, null, null, null, null).getCount() == 0);
    }
}
