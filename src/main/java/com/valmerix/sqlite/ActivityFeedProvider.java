/*
 * Stores and serves three offline tables (offline_feed, offline_doc_video and offline_question)
 * through the Android content provider interface. Each public method first maps the request URI to
 * an integer code with the shared static matcher. That code picks the table, and it decides
 * whether the caller's selection is used or replaced by an _id taken from the path. Writes
 * validate the one required data column of that table, run against the database from the helper
 * built in onCreate, and then notify observers of the request URI. Queries register their cursor
 * on the same URI, so those notifications reach the cursors.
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
 * Each table has a collection code (100, 300, 500) and an item code one higher (101, 301, 501).
 * Every switch below routes on these six values.
 */
public class ActivityFeedProvider extends ContentProvider {

    public static final String TAG = ActivityFeedProvider.class.getSimpleName();

    /**
     * Built in onCreate. Every query, insert, update and delete opens its database through this
     * helper, so each operation assumes onCreate has already run.
     */
    private ActivityFeedDbHelper dbHelper;
    /**
     * A URI that fits no registered pattern yields NO_MATCH (-1). Each switch below sends that
     * value to its default branch, which throws.
     */
    private static final UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        uriMatcher.addURI("com.valmerix.gateactivity_feed", "activity_feed_offline", 100);
        // "*" admits any single segment, while the doc-video and question item paths use "#",
        // which admits digits only. All three item codes read the segment with
        // ContentUris.parseId, which parses it as a long.
        uriMatcher.addURI("com.valmerix.gateactivity_feed", "activity_feed_offline/*", 101);
        uriMatcher.addURI("com.valmerix.gateactivity_feed", "timeline_doc_video", 300);
        uriMatcher.addURI("com.valmerix.gateactivity_feed", "timeline_doc_video/#", 301);
        uriMatcher.addURI("com.valmerix.gateactivity_feed", "timeline_question", 500);
        uriMatcher.addURI("com.valmerix.gateactivity_feed", "timeline_question/#", 501);
    }

    @Override
    public boolean onCreate() {
        // Returning true reports that the provider loaded. Building the helper does not appear to
        // touch the database here; the first get*Database call in a later operation is what opens
        // it.
        dbHelper = new ActivityFeedDbHelper(getContext());
        return true;
    }

    @Override
    public Uri insert(Uri uri, ContentValues contentValues) {
        Uri returnUri;
        int match = uriMatcher.match(uri);
        // The writable database is fetched before the URI is checked, so an unsupported URI still
        // opens it before the default branch throws.
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        switch (match) {
            case 100: // activity_feed_offline
                // getAsString returns null both when the key is absent and when it maps to null,
                // so either case is rejected before any write.
                if (contentValues.getAsString("feed_data") == null) {
                    throw new IllegalArgumentException("feed requires data");
                }
                long id = db.insert("offline_feed", null, contentValues);
                if (id != -1) {
                    returnUri = ContentUris.withAppendedId(uri, id);
                } else {
                    Log.e(TAG, "Failed to insert row for " + uri);
                    // A failed insert returns null and skips the change notification below.
                    return null;
                }
                break;
            case 300: // timeline_doc_video
                if (contentValues.getAsString("doc_video_data") == null) {
                    throw new IllegalArgumentException("timeline requires data");
                }
                long tid = db.insert("offline_doc_video", null, contentValues);
                if (tid != -1) {
                    returnUri = ContentUris.withAppendedId(uri, tid);
                } else {
                    Log.e(TAG, "Failed to insert row for " + uri);
                    return null;
                }
                break;
            case 500: // timeline_question
                if (contentValues.getAsString("question_data") == null) {
                    throw new IllegalArgumentException("timeline requires data");
                }
                long qid = db.insert("offline_question", null, contentValues);
                if (qid != -1) {
                    returnUri = ContentUris.withAppendedId(uri, qid);
                } else {
                    Log.e(TAG, "Failed to insert row for " + uri);
                    return null;
                }
                break;
            default:
                // Only the three collection codes accept inserts; item URIs such as
                // .../timeline_question/3 land here.
                throw new IllegalArgumentException("Insertion is not supported for " + uri);
        }
        // The notification goes to the collection URI that was passed in, not to the new item URI
        // in returnUri.
        getContext().getContentResolver().notifyChange(uri, null);
        return returnUri;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor;
        int match = uriMatcher.match(uri);
        switch (match) {
            case 100:
                // Collection queries pass the caller's selection, arguments, projection and sort
                // order through unchanged.
                cursor = db.query("offline_feed",
                        projection,
                        selection,
                        selectionArgs,
                        null,
                        null,
                        sortOrder);
                break;
            case 101:
                // Item queries discard the caller's selection and arguments and filter by the id
                // parsed from the path. For .../activity_feed_offline/12 that binds "12" to _id.
                cursor = db.query("offline_feed",
                        projection,
                        "_id=?",
                        new String[]{String.valueOf(ContentUris.parseId(uri))},
                        null,
                        null,
                        sortOrder);
                break;
            case 300:
                cursor = db.query("offline_doc_video",
                        projection,
                        selection,
                        selectionArgs,
                        null,
                        null,
                        sortOrder);
                break;
            case 301:
                cursor = db.query("offline_doc_video",
                        projection,
                        "_id=?",
                        new String[]{String.valueOf(ContentUris.parseId(uri))},
                        null,
                        null,
                        sortOrder);
                break;
            case 500:
                cursor = db.query("offline_question",
                        projection,
                        selection,
                        selectionArgs,
                        null,
                        null,
                        sortOrder);
                break;
            case 501:
                cursor = db.query("offline_question",
                        projection,
                        "_id=?",
                        new String[]{String.valueOf(ContentUris.parseId(uri))},
                        null,
                        null,
                        sortOrder);
                break;
            default:
                throw new IllegalArgumentException("Cannot query unknown URI " + uri);
        }
        // Registers the cursor on the request URI, so the notifyChange calls made by insert,
        // update and delete reach it.
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    @Override
    public int update(Uri uri, ContentValues contentValues, String selection, String[] selectionArgs) {
        // count starts at 0, but every case assigns it, and the default branch throws instead of
        // returning.
        int match, count;
        match = uriMatcher.match(uri);
        count = 0;
        switch (match) {
            case 100:
                count = updateFeed(uri, contentValues, selection, selectionArgs);
                break;
            case 101:
                // As in query, an item URI replaces the caller's selection with an _id filter
                // built from the path.
                count = updateFeed(uri, contentValues, "_id=?", new String[]{String.valueOf(ContentUris.parseId(uri))});
                break;
            case 300:
                count = updateDocVideo(uri, contentValues, selection, selectionArgs);
                break;
            case 301:
                count = updateDocVideo(uri, contentValues, "_id=?", new String[]{String.valueOf(ContentUris.parseId(uri))});
                break;
            case 500:
                count = updateQuestion(uri, contentValues, selection, selectionArgs);
                break;
            case 501:
                count = updateQuestion(uri, contentValues, "_id=?", new String[]{String.valueOf(ContentUris.parseId(uri))});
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
                // The caller's selection is passed as the where clause, so a null selection
                // deletes every row of the table.
                rowsDeleted = db.delete("offline_feed", selection, selectionArgs);
                break;
            case 101:
                rowsDeleted = db.delete("offline_feed",
                        "_id=?",
                        new String[]{String.valueOf(ContentUris.parseId(uri))});
                break;
            case 300:
                rowsDeleted = db.delete("offline_doc_video", selection, selectionArgs);
                break;
            case 301:
                rowsDeleted = db.delete("offline_doc_video",
                        "_id=?",
                        new String[]{String.valueOf(ContentUris.parseId(uri))});
                break;
            case 500:
                rowsDeleted = db.delete("offline_question", selection, selectionArgs);
                break;
            case 501:
                rowsDeleted = db.delete("offline_question",
                        "_id=?",
                        new String[]{String.valueOf(ContentUris.parseId(uri))});
                break;
            default:
                throw new IllegalArgumentException("Deletion is not supported for " + uri);
        }
        // Observers are notified only when at least one row was removed.
        if (rowsDeleted != 0) {
            getContext().getContentResolver().notifyChange(uri, null);
        }
        return rowsDeleted;
    }

    @Override
    public String getType(Uri uri) {
        final int match = uriMatcher.match(uri);
        switch (match) {
            case 100:
                return "vnd.android.cursor.dir/com.valmerix.gateactivity_feed/activity_feed_offline";
            case 101:
                return "vnd.android.cursor.item/com.valmerix.gateactivity_feed/activity_feed_offline";
            case 300:
                return "vnd.android.cursor.dir/com.valmerix.gateactivity_feed/timeline_doc_video";
            case 301:
                return "vnd.android.cursor.item/com.valmerix.gateactivity_feed/timeline_doc_video";
            case 500:
                return "vnd.android.cursor.dir/com.valmerix.gateactivity_feed/timeline_question";
            case 501:
                return "vnd.android.cursor.item/com.valmerix.gateactivity_feed/timeline_question";
            default:
                // Unlike the other methods, an unknown URI here raises IllegalStateException
                // rather than IllegalArgumentException.
                throw new IllegalStateException("Unknown URI " + uri + " with match " + match);
        }
    }

    /**
     * Shared by codes 100 and 101. Unlike insert, feed_data is optional here, but it may not be
     * explicitly set to null. For example, {feed_data: null} throws, while a set without feed_data
     * goes on to update.
     */
    private int updateFeed(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        if (values.containsKey("feed_data") &&
                values.getAsString("feed_data") == null) {
            throw new IllegalArgumentException("offline feed requires data");
        }
        // An empty value set returns 0 before the database is opened, so nothing is written and
        // nobody is notified.
        if (values.size() == 0) {
            return 0;
        }
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        int rowUpdated = db.update("offline_feed", values, selection, selectionArgs);
        // Notifies the request URI only when the update matched at least one row.
        if (rowUpdated != 0) {
            getContext().getContentResolver().notifyChange(uri, null);
        }
        return rowUpdated;
    }

    /**
     * Follows the same steps as updateFeed, but guards doc_video_data and writes to
     * offline_doc_video; its exception text is the same as updateFeed's.
     */
    private int updateDocVideo(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        if (values.containsKey("doc_video_data") &&
                values.getAsString("doc_video_data") == null) {
            throw new IllegalArgumentException("offline feed requires data");
        }
        if (values.size() == 0) {
            return 0;
        }
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        int rowUpdated = db.update("offline_doc_video", values, selection, selectionArgs);
        if (rowUpdated != 0) {
            getContext().getContentResolver().notifyChange(uri, null);
        }
        return rowUpdated;
    }

    /**
     * Follows the same steps as updateFeed, but guards question_data and writes to
     * offline_question.
     */
    private int updateQuestion(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        if (values.containsKey("question_data") &&
                values.getAsString("question_data") == null) {
            throw new IllegalArgumentException("offline feed requires data");
        }
        if (values.size() == 0) {
            return 0;
        }
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        int rowUpdated = db.update("offline_question", values, selection, selectionArgs);
        if (rowUpdated != 0) {
            getContext().getContentResolver().notifyChange(uri, null);
        }
        return rowUpdated;
    }
}
