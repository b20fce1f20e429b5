/*
 * Serves the single courses table through the content provider interface. A URI is matched to
 * either the collection code or an item code whose last segment is compared against course_id.
 * Inserts require course_id, course_string and course_date, and they return a URI built from the
 * course_id. Successful inserts, updates that change rows and deletes that remove rows notify the
 * request URI, and query cursors watch that URI.
 */
package com.valmerix.sqlite;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.util.Log;

/**
 * Single-table provider for cached courses under the com.valmerix.gate authority. The item path
 * addresses rows by course_id, not by _id.
 */
public class CourseProvider extends ContentProvider {

    public static final String TAG = CourseProvider.class.getSimpleName();
    /**
     * Filled by the static block below; any URI it does not recognise reaches a throwing default
     * branch.
     */
    private static final UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

    /**
     * Created in onCreate and used by every operation to open the database.
     */
    private CourseDbHelper dbHelper;

    static {
        uriMatcher.addURI("com.valmerix.gate", "courses", 100);
        // "*" admits any segment text, but query, update and delete all read it with
        // ContentUris.parseId, which parses it as a long.
        uriMatcher.addURI("com.valmerix.gate", "courses/*", 101);
    }
    @Override
    public boolean onCreate() {
        dbHelper = new CourseDbHelper(getContext());
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor;
        int match = uriMatcher.match(uri);
        switch (match) {
            case 100:
                cursor = db.query("courses",
                        projection,
                        selection,
                        selectionArgs,
                        null,
                        null,
                        sortOrder);
                break;
            case 101:
                cursor = db.query("courses",
                        projection,
                        "course_id=?",
                        new String[]{String.valueOf(ContentUris.parseId(uri))},
                        null,
                        null,
                        sortOrder);
                break;
            default:
                throw new IllegalArgumentException("Cannot query unknown URI " + uri);
        }
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        final int match = uriMatcher.match(uri);
        switch (match) {
            case 100:
                return "vnd.android.cursor.dir/com.valmerix.gate/courses";
            case 101:
                return "vnd.android.cursor.item/com.valmerix.gate/courses";
            default:
                throw new IllegalStateException("Unknown URI " + uri + " with match " + match);
        }
    }

    @Override
    public Uri insert(Uri uri, ContentValues contentValues) {
        Uri returnUri;
        int match = uriMatcher.match(uri);
        switch (match) {
            case 100:
                // All three columns must be present and non-null before anything is written.
                if (contentValues.getAsString("course_id") == null) {
                    throw new IllegalArgumentException("Course requires a course id");
                }
                if (contentValues.getAsString("course_string") == null) {
                    throw new IllegalArgumentException("Course requires data string");
                }
                if (contentValues.getAsString("course_date") == null) {
                    throw new IllegalArgumentException("Course requires a date");
                }
                // Unlike the other operations, the database is opened only after validation,
                // inside this case.
                long id = dbHelper.getWritableDatabase().insert("courses", null, contentValues);
                if (id != -1) {
                    // The returned URI carries the course_id rather than the row id. For example,
                    // course_id "42" gives .../courses/42, which the item paths then parse back to
                    // 42.
                    returnUri = Uri.withAppendedPath(uri, contentValues.getAsString("course_id"));
                } else {
                    Log.e(TAG, "Failed to insert row for " + uri);
                    return null;
                }
                break;
            default:
                throw new IllegalArgumentException("Insertion is not supported for " + uri);
        }
        // Notifies the collection URI that was passed in, and only after a successful insert.
        getContext().getContentResolver().notifyChange(uri, null);
        return returnUri;
    }

    @Override
    public int update(Uri uri, ContentValues contentValues, String selection, String[] selectionArgs) {
        int match, count;
        match = uriMatcher.match(uri);
        count = 0;
        switch (match) {
            case 100:
                count = updateCourses(uri, contentValues, selection, selectionArgs);
                break;
            case 101:
                // For the item code, the caller's selection is replaced by a course_id filter
                // taken from the path.
                count = updateCourses(uri, contentValues, "course_id=?", new String[]{String.valueOf(ContentUris.parseId(uri))});
                break;
            default:
                throw new IllegalArgumentException("Update is not supported for " + uri);
        }
        return count;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int rowsDeleted;
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        int match = uriMatcher.match(uri);
        switch (match) {
            case 100:
                // A null selection here deletes every course row.
                rowsDeleted = db.delete("courses", selection, selectionArgs);
                break;
            case 101:
                rowsDeleted = db.delete("courses",
                        "course_id=?",
                        new String[]{String.valueOf(ContentUris.parseId(uri))});
                break;
            default:
                throw new IllegalArgumentException("Deletion is not supported for " + uri);
        }
        if (rowsDeleted != 0) {
            getContext().getContentResolver().notifyChange(uri, null);
        }
        return rowsDeleted;
    }

    /**
     * All three columns are optional in an update, but none may be explicitly set to null. Those
     * checks run before the empty-set check, so {course_date: null} throws, while {} returns 0.
     */
    private int updateCourses(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        if (values.containsKey("course_id") &&
                values.getAsString("course_id") == null) {
            throw new IllegalArgumentException("Course requires a course id");
        }
        if (values.containsKey("course_string") &&
                values.getAsString("course_string") == null) {
            throw new IllegalArgumentException("Course requires data string");
        }
        if (values.containsKey("course_date") &&
                values.getAsString("course_date") == null) {
            throw new IllegalArgumentException("Course requires a date");
        }
        if (values.size() == 0) {
            return 0;
        }
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        int rowUpdated = db.update("courses", values, selection, selectionArgs);
        // Notifies only when at least one row changed.
        if (rowUpdated != 0) {
            getContext().getContentResolver().notifyChange(uri, null);
        }
        return rowUpdated;
    }
}
