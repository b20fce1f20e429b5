/*
 * Creates courses.db with one courses table: course_id is the primary key, so there is one row per
 * id, and both the serialized course and its date text are required.
 */
package com.valmerix.sqlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Schema behind CourseProvider: one row per course, keyed by the server's course id.
 */
public class CourseDbHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "courses.db";
    private static final int DATABASE_VERSION = 1;

    public CourseDbHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE courses (course_id TEXT PRIMARY KEY, course_string TEXT NOT NULL, "
                + "course_date TEXT NOT NULL)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any version change drops the table and recreates it empty.
        db.execSQL("DROP TABLE IF EXISTS courses");
        onCreate(db);
    }
}
