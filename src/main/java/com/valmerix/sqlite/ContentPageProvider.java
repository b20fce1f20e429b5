/*
 * Exposes three offline tables (offline_content, offline_discuss_list and offline_question_list)
 * through the content provider interface. Every request URI is mapped to a code, and the code
 * picks the table and the key column: the caller's own selection for collection paths, or a filter
 * bound to the last path segment for item paths. Inserts check that a table's key and data columns
 * are present. Updates reject those columns only when they are set to null. Deletes and updates
 * that change rows, and most inserts, notify the request URI. Query cursors are registered on that
 * same URI.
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
 * Offline store for content pages, discussion lists and question lists. Item paths here key on
 * columns taken verbatim from the last path segment (content_id, list_name or post_id); only a
 * numeric content page segment is the row's _id.
 */
public class ContentPageProvider extends ContentProvider {

    public static final String TAG = ContentPageProvider.class.getSimpleName();
    /**
     * Shared by every instance; it is filled once by the static block below before any method
     * runs.
     */
    private static final UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

    /**
     * Created in onCreate; every operation reaches its database through this helper.
     */
    private ContentPageDbHelper dbHelper;

    static {
        uriMatcher.addURI("com.valmerix.gatecontent_page", "content_page_offline", 200);
        // The first pattern that fits wins, so a numeric segment is an _id and any other text is
        // bound as a content_id.
        uriMatcher.addURI("com.valmerix.gatecontent_page", "content_page_offline/#", 202);
        uriMatcher.addURI("com.valmerix.gatecontent_page", "content_page_offline/*", 201);
        uriMatcher.addURI("com.valmerix.gatecontent_page", "discuss_offline", 400);
        // The discussion and question item paths have only a "*" pattern, so a purely numeric
        // segment such as discuss_offline/5 is still bound as a list_name and never as an _id.
        uriMatcher.addURI("com.valmerix.gatecontent_page", "discuss_offline/*", 402);
        uriMatcher.addURI("com.valmerix.gatecontent_page", "questions_offline", 600);
        uriMatcher.addURI("com.valmerix.gatecontent_page", "questions_offline/*", 601);
    }

    @Override
    public boolean onCreate() {
        // Returns true to report a successful load; the database itself is opened later, through
        // the helper, by each operation.
        dbHelper = new ContentPageDbHelper(getContext());
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor;
        int match = uriMatcher.match(uri);
        switch (match) {
            case 200:
                cursor = db.query("offline_content",
                        projection,
                        selection,
                        selectionArgs,
                        null,
                        null,
                        sortOrder);
                break;
            case 201:
                // The segment is bound as a string argument rather than spliced into the SQL. For
                // example, content_page_offline/intro-1 becomes content_id='intro-1'.
                cursor = db.query("offline_content",
                        projection,
                        "content_id=?",
                        new String[]{uri.getLastPathSegment()},
                        null,
                        null,
                        sortOrder);
                break;
            case 202:
                // Code 202 is reached only for an all-digit segment. That text, such as "15", is
                // bound against _id.
                cursor = db.query("offline_content",
                        projection,
                        "_id=?",
                        new String[]{uri.getLastPathSegment()},
                        null,
                        null,
                        sortOrder);
                break;
            case 400:
                cursor = db.query("offline_discuss_list",
                        projection,
                        selection,
                        selectionArgs,
                        null,
                        null,
                        sortOrder);
                break;
            case 402:
                // Filters on list_name, which is the same value that insert appends for this
                // table, so the URI returned by an insert reads back its own row.
                cursor = db.query("offline_discuss_list",
                        projection,
                        "list_name=?",
                        new String[]{uri.getLastPathSegment()},
                        null,
                        null,
                        sortOrder);
                break;
            case 600:
                cursor = db.query("offline_question_list",
                        projection,
                        selection,
                        selectionArgs,
                        null,
                        null,
                        sortOrder);
                break;
            case 601:
                cursor = db.query("offline_question_list",
                        projection,
                        "post_id=?",
                        new String[]{uri.getLastPathSegment()},
                        null,
                        null,
                        sortOrder);
                break;
            default:
                throw new IllegalArgumentException("Cannot query unknown URI " + uri);
        }
        // The cursor watches the request URI, so the notifyChange calls in the write methods reach
        // it.
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        final int match = uriMatcher.match(uri);
        switch (match) {
            case 200:
                return "vnd.android.cursor.dir/com.valmerix.gatecontent_page/content_page_offline";
            case 201:
            // Both content-page item codes report the same item MIME type, whether the segment was
            // an _id or a content_id.
            case 202:
                return "vnd.android.cursor.item/com.valmerix.gatecontent_page/content_page_offline";
            case 400:
                return "vnd.android.cursor.dir/com.valmerix.gatecontent_page/discuss_offline";
            case 402:
                return "vnd.android.cursor.item/com.valmerix.gatecontent_page/discuss_offline";
            case 600:
                return "vnd.android.cursor.dir/com.valmerix.gatecontent_page/questions_offline";
            case 601:
                return "vnd.android.cursor.item/com.valmerix.gatecontent_page/questions_offline";
            default:
                throw new IllegalStateException("Unknown URI " + uri + " with match " + match);
        }
    }

    @Override
    public Uri insert(Uri uri, ContentValues contentValues) {
        Uri returnUri;
        int match = uriMatcher.match(uri);
        // The writable database is opened before the URI is checked, so an unsupported URI still
        // opens it before throwing.
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        switch (match) {
            case 200: // content_page_offline
                // Both content_id and content_page_data must be present and non-null; getAsString
                // returns null for a missing key too.
                if (contentValues.getAsString("content_id") == null) {
                    throw new IllegalArgumentException("Content requires a content id");
                }
                if (contentValues.getAsString("content_page_data") == null) {
                    throw new IllegalArgumentException("Content requires data");
                }
                long id = db.insert("offline_content", null, contentValues);
                if (id != -1) {
                    // This table returns the numeric row id, so the resulting URI, for example
                    // content_page_offline/9, matches code 202 and is looked up by _id rather than
                    // by content_id.
                    returnUri = ContentUris.withAppendedId(uri, id);
                } else {
                    Log.e(TAG, "Failed to insert row for " + uri);
                    return null;
                }
                break;
            case 400: // discuss_offline
                if (contentValues.getAsString("list_name") == null) {
                    throw new IllegalArgumentException("Content requires a guid");
                }
                if (contentValues.getAsString("list_data") == null) {
                    throw new IllegalArgumentException("Content requires this field");
                }
                long dId = db.insert("offline_discuss_list", null, contentValues);
                if (dId != -1) {
                    // Returns the list_name instead of the row id. For example, list_name "recent"
                    // yields .../discuss_offline/recent, which matches code 402.
                    returnUri = Uri.withAppendedPath(uri, contentValues.getAsString("list_name"));
                } else {
                    Log.e(TAG, "Failed to insert row for " + uri);
                    return null;
                }
                break;
            case 600: // questions_offline
                if (contentValues.getAsString("post_id") == null) {
                    throw new IllegalArgumentException("Question requires a post id.");
                }
                if (contentValues.getAsString("post_data") == null) {
                    throw new IllegalArgumentException("Question requires post data");
                }
                long pId = db.insert("offline_question_list", null, contentValues);
                if (pId != -1) {
                    // question rows are inserted without a change notification
                    return Uri.withAppendedPath(uri, contentValues.getAsString("post_id"));
                } else {
                    Log.e(TAG, "Failed to insert row for " + uri);
                    return null;
                }
            default:
                // Item codes (201, 202, 402, 601) are not accepted for insert.
                throw new IllegalArgumentException("Insertion is not supported for " + uri);
        }
        // Reached only from cases 200 and 400, and it notifies the collection URI that was passed
        // in.
        getContext().getContentResolver().notifyChange(uri, null);
        return returnUri;
    }

    @Override
    public int update(Uri uri, ContentValues contentValues, String selection, String[] selectionArgs) {
        int match, count;
        match = uriMatcher.match(uri);
        count = 0;
        switch (match) {
            case 200:
                count = updateContent(uri, contentValues, selection, selectionArgs);
                break;
            case 201:
                // Item codes replace the caller's selection with a filter on the column their path
                // segment stands for: content_id, _id, list_name or post_id.
                count = updateContent(uri, contentValues, "content_id=?", new String[]{uri.getLastPathSegment()});
                break;
            case 202:
                count = updateContent(uri, contentValues, "_id=?", new String[]{uri.getLastPathSegment()});
                break;
            case 400:
                count = updateDiscussList(uri, contentValues, selection, selectionArgs);
                break;
            case 402:
                count = updateDiscussList(uri, contentValues, "list_name=?", new String[]{uri.getLastPathSegment()});
                break;
            case 600:
                count = updateQuestionList(uri, contentValues, selection, selectionArgs);
                break;
            case 601:
                count = updateQuestionList(uri, contentValues, "post_id=?", new String[]{uri.getLastPathSegment()});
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
            case 200:
                // Collection deletes use the caller's selection as given, so a null selection
                // empties the table.
                rowsDeleted = db.delete("offline_content", selection, selectionArgs);
                break;
            case 201:
                rowsDeleted = db.delete("offline_content",
                        "content_id=?",
                        new String[]{uri.getLastPathSegment()});
                break;
            case 202:
                rowsDeleted = db.delete("offline_content",
                        "_id=?",
                        new String[]{uri.getLastPathSegment()});
                break;
            case 400:
                rowsDeleted = db.delete("offline_discuss_list", selection, selectionArgs);
                break;
            case 402:
                rowsDeleted = db.delete("offline_discuss_list",
                        "list_name=?",
                        new String[]{uri.getLastPathSegment()});
                break;
            case 600:
                rowsDeleted = db.delete("offline_question_list", selection, selectionArgs);
                break;
            case 601:
                rowsDeleted = db.delete("offline_question_list",
                        "post_id=?",
                        new String[]{uri.getLastPathSegment()});
                break;
            default:
                throw new IllegalArgumentException("Deletion is not supported for " + uri);
        }
        // Notifies only if at least one row was removed.
        if (rowsDeleted != 0) {
            getContext().getContentResolver().notifyChange(uri, null);
        }
        return rowsDeleted;
    }

    /**
     * Either column may be left out of an update, but neither may be explicitly set to null. The
     * checks come before the empty-set return, so {content_id: null} still throws.
     */
    private int updateContent(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        if (values.containsKey("content_id") &&
                values.getAsString("content_id") == null) {
            throw new IllegalArgumentException("Content requires a guid");
        }
        if (values.containsKey("content_page_data") &&
                values.getAsString("content_page_data") == null) {
            throw new IllegalArgumentException("Content requires this field");
        }
        // An empty value set returns 0 without opening the database or notifying anyone.
        if (values.size() == 0) {
            return 0;
        }
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        int rowUpdated = db.update("offline_content", values, selection, selectionArgs);
        if (rowUpdated != 0) {
            getContext().getContentResolver().notifyChange(uri, null);
        }
        return rowUpdated;
    }

    /**
     * Follows the same steps as updateContent, guarding list_name and list_data and writing to
     * offline_discuss_list. Because list_name may be changed here, rows can move away from the
     * item URI they were inserted under.
     */
    private int updateDiscussList(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        if (values.containsKey("list_name") &&
                values.getAsString("list_name") == null) {
            throw new IllegalArgumentException("list requires a name");
        }
        if (values.containsKey("list_data") &&
                values.getAsString("list_data") == null) {
            throw new IllegalArgumentException("list requires data");
        }
        if (values.size() == 0) {
            return 0;
        }
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        int rowUpdated = db.update("offline_discuss_list", values, selection, selectionArgs);
        if (rowUpdated != 0) {
            getContext().getContentResolver().notifyChange(uri, null);
        }
        return rowUpdated;
    }

    /**
     * Follows the same steps as updateContent, guarding post_id and post_data and writing to
     * offline_question_list.
     */
    private int updateQuestionList(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        if (values.containsKey("post_id") &&
                values.getAsString("post_id") == null) {
            throw new IllegalArgumentException("question requires a post id");
        }
        if (values.containsKey("post_data") &&
                values.getAsString("post_data") == null) {
            throw new IllegalArgumentException("question requires post data");
        }
        if (values.size() == 0) {
            return 0;
        }
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        int rowUpdated = db.update("offline_question_list", values, selection, selectionArgs);
        // Question rows do notify on update, although insert above does not.
        if (rowUpdated != 0) {
            getContext().getContentResolver().notifyChange(uri, null);
        }
        return rowUpdated;
    }
}
