/*
 * Caches each post's JSON under its post_id in SQLite. The detail screen can read a copy with
 * getPostInfo and then overwrite it with addPost. Each method closes the helper after its single
 * read or write.
 */
package com.quareto.sociax.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.quareto.sociax.t4.model.ModelPost;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps the posts last seen, so that a post's detail shows at once while it is fetched again.
 */
public class PostSqlHelper extends SQLiteOpenHelper {
    private static final String TABLE = "post_cache";

    private PostSqlHelper(Context context) {
        super(context, "sociax_post.db", null, 1);
    }

    public static PostSqlHelper getInstance(Context context) {
        // Each call builds a new helper over the application context, so no Activity is held by
        // it.
        return new PostSqlHelper(context.getApplicationContext());
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " (post_id INTEGER PRIMARY KEY, json TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** The cached post, or null. */
    public ModelPost getPostInfo(int postId) {
        try (Cursor cursor = getReadableDatabase().query(TABLE, new String[]{"json"}, "post_id = ?",
                new String[]{String.valueOf(postId)}, null, null, null)) {
            // Only the first matching row is read; post_id is the primary key, so there is at most
            // one.
            return cursor.moveToFirst() ? new ModelPost(new JSONObject(cursor.getString(0))) : null;
        } catch (JSONException e) {
            // JSON that no longer parses is treated the same as a missing post.
            return null;
        } finally {
            // The helper is closed after every read, so the next call reopens the database.
            close();
        }
    }

    public void addPost(ModelPost post) {
        ContentValues values = new ContentValues();
        values.put("post_id", post.getPost_id());
        values.put("json", post.toJson());
        // replace deletes any row with the same post_id before inserting, which keeps one row per
        // post.
        getWritableDatabase().replace(TABLE, null, values);
        close();
    }
}
