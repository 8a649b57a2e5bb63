/*
 * Stores drafts as Gson JSON rows in SQLite, each tagged with the current user's uid so that
 * several users' drafts share one table. saveDraft inserts or updates depending on the draft's id.
 * getDraftList reads one page back for the current user, newest first.
 */
package com.quareto.sociax.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.gson.Gson;
import com.quareto.sociax.t4.android.Quareto;
import com.quareto.sociax.t4.model.ModelDraft;

import java.util.ArrayList;
import java.util.List;

/**
 * The signed-in user's drafts, kept in the app's SQLite store (each as its JSON).
 */
public class DraftSqlHelper extends SQLiteOpenHelper {
    private static final String TABLE = "drafts";

    public DraftSqlHelper(Context context) {
        super(context, "sociax_draft.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The AUTOINCREMENT id is the draft's identity, and uid is what getDraftList filters on.
        db.execSQL("CREATE TABLE " + TABLE + " (id INTEGER PRIMARY KEY AUTOINCREMENT, uid INTEGER, json TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** Keeps the draft: a new one gets its id, a kept one is replaced. */
    public void saveDraft(ModelDraft draft) {
        ContentValues values = new ContentValues();
        values.put("uid", Quareto.getCurrentUser().getUid());
        values.put("json", new Gson().toJson(draft));
        // A positive id means the row already exists. An id of 0 or below takes the insert path.
        if (draft.getId() > 0) {
            getWritableDatabase().update(TABLE, values, "id = ?", new String[]{String.valueOf(draft.getId())});
        } else {
            // insert returns the new row id, or -1 on error, and that value becomes the draft's
            // id. The JSON was serialized before this, so the stored copy still has the old id.
            draft.setId((int) getWritableDatabase().insert(TABLE, null, values));
        }
    }

    public void deleteDraft(int id) {
        getWritableDatabase().delete(TABLE, "id = ?", new String[]{String.valueOf(id)});
    }

    /** count drafts of the user, newest first, after skipping offset. */
    public List<ModelDraft> getDraftList(int count, int offset) {
        List<ModelDraft> drafts = new ArrayList<>();
        try (Cursor cursor = getReadableDatabase().query(TABLE, new String[]{"id", "json"}, "uid = ?",
                new String[]{String.valueOf(Quareto.getCurrentUser().getUid())}, null, null, "id DESC",
                offset + "," + count)) {
            while (cursor.moveToNext()) {
                ModelDraft draft = new Gson().fromJson(cursor.getString(1), ModelDraft.class);
                // The id is taken from the row, not the JSON, because a newly inserted draft's
                // JSON was written before its id existed.
                draft.setId(cursor.getInt(0));
                drafts.add(draft);
            }
        }
        return drafts;
    }
}
