/*
 * Creates and versions the SQLite database named download, which holds the download_history table
 * that DownloadDao reads and writes. The schema is at version 2, which added the integer progress
 * column.
 */
package com.quareto.sociax.edu.modules.download_center.download;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DownloadDatabaseHelper  extends SQLiteOpenHelper {

    public static String TABLE_NAME = "download_history";
    protected static SQLiteDatabase database = null;

    DownloadDatabaseHelper(Context context, SQLiteDatabase.CursorFactory factory) {
        // Version 2; a device holding a version-1 database gets onUpgrade when it first opens it.
        super(context, "download", factory, 2);
    }

    @Override
    public void onCreate(SQLiteDatabase database) {
        DownloadDatabaseHelper.database = database;
        database.execSQL( "Create Table if not exists " + TABLE_NAME + " (user_id integer, attach_id integer, attach_name text, attach_url text, extension integer, size text, down_score integer, down_time long, down_progress long, file_length long, status int, post_id int, post_name text, file_path text,progress integer)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        // A version-1 table gains the progress column with default 0, matching the column that
        // onCreate makes for new installs.
        if (newVersion == 2){
            database.execSQL("ALTER TABLE "+TABLE_NAME+" ADD progress integer DEFAULT 0");
        }
    }
}
