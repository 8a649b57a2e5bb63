/*
 * Persists the signed-in user, as JSON plus the token pair, in a single-row SQLite table.
 * updateUser writes the row and getLoginUser reads it back. Each call opens its own helper on the
 * app context and closes it with try-with-resources.
 */
package com.quareto.sociax.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.quareto.sociax.t4.android.Quareto;
import com.quareto.sociax.t4.model.ModelUser;

import org.json.JSONObject;

/**
 * Keeps the signed-in user, with its token pair, in the app's SQLite store across starts.
 */
public class UserSqlHelper extends SQLiteOpenHelper {
    private static final String TABLE = "login_user";
    private UserSqlHelper(Context context) {
        super(context, "sociax_user.db", null, 1);
    }

    /**
     * A new helper per call; the try blocks that use it close it again.
     */
    private static UserSqlHelper open() {
        return new UserSqlHelper(Quareto.getContext());
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " (uid INTEGER PRIMARY KEY, json TEXT, token TEXT, secret TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** Stores the user as the signed-in one; a user given without tokens keeps the stored pair. */
    public static void updateUser(ModelUser user) {
        ContentValues values = new ContentValues();
        values.put("json", user.toJson());
        // With no token, the token and secret columns are left out of the update, so the stored
        // pair survives a profile refresh.
        if (user.getToken() != null) {
            values.put("token", user.getToken());
            values.put("secret", user.getSecretToken());
        }
        try (UserSqlHelper helper = open()) {
            SQLiteDatabase db = helper.getWritableDatabase();
            // The update matches 0 rows when another user, or nobody, is stored. In that case
            // every row is deleted and this user is inserted, so rows written here never number
            // more than one.
            if (db.update(TABLE, values, "uid = ?", new String[]{String.valueOf(user.getUid())}) == 0) {
                db.delete(TABLE, null, null);
                // uid is only added for the insert, because the update above selects by it.
                values.put("uid", user.getUid());
                db.insert(TABLE, null, values);
            }
        }
    }

    /** The signed-in user, or null when nobody has signed in. */
    public static ModelUser getLoginUser() {
        try (UserSqlHelper helper = open();
             Cursor cursor = helper.getReadableDatabase()
                     .query(TABLE, new String[]{"json", "token", "secret"}, null, null, null, null, null)) {
            // An empty table means nobody has signed in.
            if (!cursor.moveToFirst()) {
                return null;
            }
            ModelUser user = new ModelUser(new JSONObject(cursor.getString(0)));
            // The tokens come from their own columns, not from the JSON, because updateUser can
            // keep them while the JSON changes.
            user.setToken(cursor.getString(1));
            user.setSecretToken(cursor.getString(2));
            return user;
        } catch (Exception e) {
            // Any failure, such as unparsable JSON, is reported as "no signed-in user".
            return null;
        }
    }
}
