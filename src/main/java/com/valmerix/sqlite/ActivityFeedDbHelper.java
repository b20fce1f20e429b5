/*
 * Creates activity_feed.db with three tables, each row an autoincrement _id and one serialized
 * page stored as required text. Apart from _id the schema sets no key or uniqueness, so equal
 * pages can be stored more than once.
 */
package com.valmerix.sqlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Schema behind ActivityFeedProvider: the offline feed, the profile timeline's pages of documents
 * and videos, and its questions, each row holding one serialized page.
 */
public class ActivityFeedDbHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "activity_feed.db";
    private static final int DATABASE_VERSION = 1;

    public ActivityFeedDbHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE offline_feed (_id INTEGER PRIMARY KEY AUTOINCREMENT, feed_data TEXT NOT NULL)");
        db.execSQL("CREATE TABLE offline_doc_video (_id INTEGER PRIMARY KEY AUTOINCREMENT, doc_video_data TEXT NOT NULL)");
        db.execSQL("CREATE TABLE offline_question (_id INTEGER PRIMARY KEY AUTOINCREMENT, question_data TEXT NOT NULL)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any version change drops all three tables and recreates them empty, so raising
        // DATABASE_VERSION discards every stored offline page.
        db.execSQL("DROP TABLE IF EXISTS offline_feed");
        db.execSQL("DROP TABLE IF EXISTS offline_doc_video");
        db.execSQL("DROP TABLE IF EXISTS offline_question");
        onCreate(db);
    }
}
