/*
 * Opens the app's SQLite file app.db, creating its four tables the first time. One writable
 * connection is opened at construction and kept in q.
 */
package com.ralterel.sdk;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** The app's database: liked posts, posts kept offline, cached quizzes and quiz answers. */
public class AppDatabase extends SQLiteOpenHelper {
    /**
     * This is set in the constructor, so building the object opens or creates the file at once and
     * runs onCreate on first use.
     */
    public SQLiteDatabase q;

    public AppDatabase(Context context) {
        super(context, "app.db", null, 1);
        q = getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // liked_posts has no key, so the same post id can be stored more than once.
        db.execSQL("CREATE TABLE liked_posts (post_id INTEGER)");
        // The other tables key rows by id and keep the whole record as a JSON string.
        db.execSQL("CREATE TABLE saved_posts (id INTEGER PRIMARY KEY, json TEXT)");
        db.execSQL("CREATE TABLE quizzes (id INTEGER PRIMARY KEY, json TEXT)");
        db.execSQL("CREATE TABLE quiz_answers (quiz_id INTEGER PRIMARY KEY, json TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
