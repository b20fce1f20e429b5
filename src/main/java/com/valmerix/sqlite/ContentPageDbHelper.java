/*
 * Creates content_page.db with three tables of serialized text. offline_content has an
 * autoincrement _id but a UNIQUE content_id, so a second plain insert of the same id fails unless
 * a conflict strategy is used. The discussion and question tables are keyed directly by list name
 * and post id.
 */
package com.valmerix.sqlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Schema behind ContentPageProvider: offline content pages, discussion lists by name and forum
 * questions by post id.
 */
public class ContentPageDbHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "content_page.db";
    private static final int DATABASE_VERSION = 1;

    public ContentPageDbHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE offline_content (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "content_id TEXT NOT NULL UNIQUE, content_page_data TEXT NOT NULL)");
        db.execSQL("CREATE TABLE offline_discuss_list (list_name TEXT PRIMARY KEY, list_data TEXT NOT NULL)");
        db.execSQL("CREATE TABLE offline_question_list (post_id TEXT PRIMARY KEY, post_data TEXT NOT NULL)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Upgrading drops all three tables and rebuilds them empty, discarding the stored pages.
        db.execSQL("DROP TABLE IF EXISTS offline_content");
        db.execSQL("DROP TABLE IF EXISTS offline_discuss_list");
        db.execSQL("DROP TABLE IF EXISTS offline_question_list");
        onCreate(db);
    }
}
