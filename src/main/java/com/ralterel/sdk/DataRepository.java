package com.ralterel.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.io.ByteArrayOutputStream;
import java.util.List;

/**
 * The local store: the session (user id), the app config, and the database rows of AppDatabase.
 */
public class DataRepository {
    public AppDatabase a;
    private final Context context;
    private final SharedPreferences store;

    public DataRepository(Context context) {
        this.context = context;
        a = new AppDatabase(context);
        store = context.getSharedPreferences("store", Context.MODE_PRIVATE);
    }

    /** The config stored by j, or the default config of the app's assets while none is stored. */
    public AppConfig m() {
        // The stored config wins. The asset is read only while nothing is stored, and it is never
        // written back here.
        String json = store.getString("config", null);
        if (json == null) {
            try (InputStream in = context.getAssets().open("default_config.json")) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[8192];
                // With a non-empty buffer, read never returns 0, so the loop ends only at end of
                // stream (-1).
                for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
                json = out.toString("UTF-8");
            } catch (IOException e) {
                // A missing or unreadable asset reaches the caller as a RuntimeException, never as
                // a null config.
                throw new RuntimeException(e);
            }
        }
        // Every call parses a fresh AppConfig, so edits to it last only once passed to j.
        return new Gson().fromJson(json, AppConfig.class);
    }

    public void j(AppConfig config) {
        // apply writes to disk later, but SharedPreferences updates its memory copy at once, so
        // the next m() sees the new config.
        store.edit().putString("config", new Gson().toJson(config)).apply();
    }

    /** The logged-in user's id, "" when no one is logged in. */
    public String l() {
        return store.getString("user_id", "");
    }

    public boolean q() {
        return !l().isEmpty();
    }

    /** Keeps the user id the server gave (null or "" logs the user out). */
    public void v(String userId) {
        store.edit().putString("user_id", userId).apply();
    }

    public boolean c(int postId) {
        // True when any row matches; the selected column is never read.
        return has("SELECT post_id FROM liked_posts WHERE post_id = ?", postId);
    }

    /** A post kept offline, or null. */
    public Post d(int postId) {
        String json = text("SELECT json FROM saved_posts WHERE id = ?", postId);
        return json == null ? null : new Gson().fromJson(json, Post.class);
    }

    /** The cached quiz, or null. */
    public Quiz g(int quizId) {
        String json = text("SELECT json FROM quizzes WHERE id = ?", quizId);
        return json == null ? null : new Gson().fromJson(json, Quiz.class);
    }

    /** The user's answers kept for a quiz, or null when none are kept. */
    public List<QuizAnswer> a(int quizId) {
        String json = text("SELECT json FROM quiz_answers WHERE quiz_id = ?", quizId);
        return json == null ? null : QuizAnswer.a(json);
    }

    private boolean has(String sql, int id) {
        Cursor cursor = a.q.rawQuery(sql, new String[]{String.valueOf(id)});
        // The cursor is closed in finally, so a throwing moveToFirst does not leave it open.
        try {
            return cursor.moveToFirst();
        } finally {
            cursor.close();
        }
    }

    private String text(String sql, int id) {
        Cursor cursor = a.q.rawQuery(sql, new String[]{String.valueOf(id)});
        try {
            // Only the first row's first column is read. A NULL value gives null here too, the
            // same as no row.
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
    }
}
