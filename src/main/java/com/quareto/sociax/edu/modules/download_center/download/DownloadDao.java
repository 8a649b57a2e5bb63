/*
 * Stores one download record per user and attachment in a single SQLite table, and reads or
 * rewrites parts of it for the download service. Every query and write is keyed by the pair
 * (user_id, attach_id), with both ints passed as string selection arguments. saveDownload writes
 * the whole bean as an upsert. updateProgress, updateStatus and pauseDownloadsForUser rewrite only
 * some columns of rows that already exist, and loadDownload and getFilePath read rows back. One
 * shared instance and a static helper serve all callers.
 */
package com.quareto.sociax.edu.modules.download_center.download;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.quareto.sociax.db.SqlHelper;
import com.quareto.sociax.edu.bean.DownLoadBean;

public class DownloadDao extends SqlHelper {
    private static final String DOWNLOAD_USER_ID = "user_id";
    private static final String DOWNLOAD_ATTACH_ID = "attach_id";
    private static final String DOWNLOAD_ATTACH_NAME = "attach_name";
    private static final String DOWNLOAD_ATTACH_URL = "attach_url";
    private static final String DOWNLOAD_EXTENSION = "extension";
    private static final String DOWNLOAD_SIZE = "size";
    private static final String DOWNLOAD_SCORE = "down_score";
    private static final String DOWNLOAD_TIME = "down_time";
    /**
     * This column holds the bean's downloaded length (downProgress) even though it is named
     * down_progress; the separate progress column holds the bean's int progress, so always go
     * through the constants.
     */
    private static final String DOWNLOAD_DOWN_LENGTH = "down_progress";
    private static final String DOWNLOAD_PROGRESS = "progress";
    private static final String DOWNLOAD_FILE_LENGTH = "file_length";
    private static final String DOWNLOAD_STATUS = "status";
    private static final String DOWNLOAD_POST_ID = "post_id";
    private static final String DOWNLOAD_POST_NAME = "post_name";
    private static final String DOWNLOAD_FILE_PATH = "file_path";

    /**
     * These are status codes kept in the status column. DownloadService uses the same numbers and
     * adds 0 for wait, 3 for completed and 5 for not found.
     */
    private static final int DOWNLOAD_STATUS_NONE = -1;
    private static final int DOWNLOAD_STATUS_DOWNLOADING = 1;
    private static final int DOWNLOAD_STATUS_PAUSE = 2;
    private static final int DOWNLOAD_STATUS_FAILED = 4;

    /**
     * The single DAO and its helper; the helper is created once, together with the instance.
     */
    private static DownloadDao instance;
    private static DownloadDatabaseHelper databaseHelper;

    private DownloadDao(Context context) {
        databaseHelper = new DownloadDatabaseHelper(context, null);
    }

    /**
     * Creates the instance lazily. Only the first call's context reaches the database helper, and
     * contexts passed on later calls are ignored.
     */
    public static DownloadDao getInstance(Context context) {
        if (instance == null)
            instance = new DownloadDao(context);
        return instance;
    }

    /**
     * Upsert keyed by user and attachment: it looks for an existing row and rewrites all fifteen
     * columns there, or inserts a new row. A userId of 0 throws, while an attachment id of 0 is
     * accepted.
     */
    public void saveDownload(DownLoadBean downLoadBean) {
        int userId = downLoadBean.getUserId();

        if (downLoadBean == null || userId == 0) {
            throw new IllegalArgumentException("错误的userId或者下载记录");
        }

        ContentValues values = new ContentValues();
        values.put(DOWNLOAD_USER_ID, downLoadBean.getUserId());
        values.put(DOWNLOAD_ATTACH_ID, downLoadBean.getId());
        values.put(DOWNLOAD_ATTACH_NAME, downLoadBean.getName());
        values.put(DOWNLOAD_ATTACH_URL, downLoadBean.getUrl());
        values.put(DOWNLOAD_EXTENSION, downLoadBean.getExtension());
        values.put(DOWNLOAD_SIZE, downLoadBean.getSize());
        values.put(DOWNLOAD_SCORE, downLoadBean.getDownScore());
        values.put(DOWNLOAD_TIME, downLoadBean.getTime());
        values.put(DOWNLOAD_DOWN_LENGTH, downLoadBean.getDownProgress());
        values.put(DOWNLOAD_PROGRESS, downLoadBean.getProgress());
        values.put(DOWNLOAD_FILE_LENGTH, downLoadBean.getFileLength());
        values.put(DOWNLOAD_STATUS, downLoadBean.getStatus());
        values.put(DOWNLOAD_POST_ID, downLoadBean.getPostId());
        values.put(DOWNLOAD_POST_NAME, downLoadBean.getPostName());
        values.put(DOWNLOAD_FILE_PATH, downLoadBean.getFilePath());
        Cursor cursor = null;
        try {
            // This read cursor only decides between update and insert; a matching row means
            // update.
            cursor = databaseHelper.getReadableDatabase().query(DownloadDatabaseHelper.TABLE_NAME, null, DOWNLOAD_USER_ID + " = ? and " + DOWNLOAD_ATTACH_ID + " = ?", new String[]{"" + userId, "" + downLoadBean.getId()}, null, null, null);
            if (cursor != null && cursor.moveToNext()) {
                databaseHelper.getWritableDatabase().update(DownloadDatabaseHelper.TABLE_NAME, values, DOWNLOAD_USER_ID + " = ? and " + DOWNLOAD_ATTACH_ID + " = ?", new String[]{"" + userId, "" + downLoadBean.getId()});
            } else {
                databaseHelper.getWritableDatabase().insert(DownloadDatabaseHelper.TABLE_NAME, null, values);
            }

        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }


    /**
     * Removes the row for this bean's user and attachment. No ids are checked, and a missing row
     * simply deletes nothing.
     */
    public void deleteDownload(DownLoadBean downLoadBean) {
        int attachId = downLoadBean.getId();
        int userId = downLoadBean.getUserId();
        databaseHelper.getWritableDatabase().delete(DownloadDatabaseHelper.TABLE_NAME, DOWNLOAD_USER_ID + " = ? and " + DOWNLOAD_ATTACH_ID + " = ?", new String[]{"" + userId, "" + attachId});
    }

    /**
     * Writes the six columns a running download changes (downloaded length, progress, file path,
     * file length, status and post name) onto an existing row. If no row matches, nothing is
     * written. Zero attachment or user ids throw.
     */
    public void updateProgress(DownLoadBean downLoadBean) {
        int attachId = downLoadBean.getId();
        int userId = downLoadBean.getUserId();
        int status = downLoadBean.getStatus();
        String fileName = downLoadBean.getPostName();

        if (attachId == 0 || userId == 0) {
            throw new IllegalArgumentException("错误的userId或者下载记录");
        }
        ContentValues values = new ContentValues();
        values.put(DOWNLOAD_DOWN_LENGTH, downLoadBean.getDownProgress());
        values.put(DOWNLOAD_PROGRESS, downLoadBean.getProgress());
        values.put(DOWNLOAD_FILE_PATH, downLoadBean.getFilePath());
        values.put(DOWNLOAD_FILE_LENGTH, downLoadBean.getFileLength());
        values.put(DOWNLOAD_STATUS, status);
        values.put(DOWNLOAD_POST_NAME, fileName);

        databaseHelper.getWritableDatabase().update(DownloadDatabaseHelper.TABLE_NAME, values, DOWNLOAD_USER_ID + " = ? and " + DOWNLOAD_ATTACH_ID + " = ?", new String[]{"" + userId, "" + attachId});
    }

    /**
     * Fills the given bean in place from its stored row: status, file length, path, downloaded
     * length, progress and post name. Without a row the bean's status becomes -1 (none) and its
     * other fields keep their values. Only a zero userId is rejected.
     */
    public void loadDownload(DownLoadBean downLoadBean) {
        int userId = downLoadBean.getUserId();

        if (userId == 0) {
            throw new IllegalArgumentException("错误的userId");
        }
        Cursor cursor = null;
        try {
            cursor = databaseHelper.getReadableDatabase().query(DownloadDatabaseHelper.TABLE_NAME, null, DOWNLOAD_USER_ID + " = ? and " + DOWNLOAD_ATTACH_ID + " = ?", new String[]{"" + userId, "" + downLoadBean.getId()}, null, null, null);
            if (cursor != null && cursor.moveToNext()) {
                downLoadBean.setStatus(cursor.getInt(cursor.getColumnIndex(DOWNLOAD_STATUS)));
                downLoadBean.setFileLength(cursor.getLong(cursor.getColumnIndex(DOWNLOAD_FILE_LENGTH)));
                downLoadBean.setFilePath(cursor.getString(cursor.getColumnIndex(DOWNLOAD_FILE_PATH)));
                downLoadBean.setDownProgress(cursor.getLong(cursor.getColumnIndex(DOWNLOAD_DOWN_LENGTH)));
                downLoadBean.setProgress(cursor.getInt(cursor.getColumnIndex(DOWNLOAD_PROGRESS)));
                downLoadBean.setPostName(cursor.getString(cursor.getColumnIndex(DOWNLOAD_POST_NAME)));
            } else {
                downLoadBean.setStatus(DOWNLOAD_STATUS_NONE);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * 暂停这个用户所有下载中或失败的任务
     */
    public void pauseDownloadsForUser(int userId) {
        if (userId == 0) {
            throw new IllegalArgumentException("错误的userId或者下载记录");
        }
        Cursor cursor = null;
        try {
            // Reads every row of the user, then rewrites each matching row by its own key. For
            // example, stored statuses 1, 3 and 4 end up as 2, 3 and 2.
            cursor = databaseHelper.getReadableDatabase().query(DownloadDatabaseHelper.TABLE_NAME, null, DOWNLOAD_USER_ID + " = ?", new String[]{"" + userId}, null, null, null);
            if (cursor == null) {
                return;
            }
            while (cursor.moveToNext()) {
                int status = cursor.getInt(cursor.getColumnIndex(DOWNLOAD_STATUS));
                // Only downloading (1) and failed (4) rows become paused (2); waiting, completed
                // and any other rows keep their status.
                if (status != DOWNLOAD_STATUS_DOWNLOADING && status != DOWNLOAD_STATUS_FAILED) {
                    continue;
                }

                int rowUserId = cursor.getInt(cursor.getColumnIndex(DOWNLOAD_USER_ID));
                int attachId = cursor.getInt(cursor.getColumnIndex(DOWNLOAD_ATTACH_ID));
                ContentValues values = new ContentValues();
                values.put(DOWNLOAD_STATUS, DOWNLOAD_STATUS_PAUSE);
                databaseHelper.getWritableDatabase().update(DownloadDatabaseHelper.TABLE_NAME, values, DOWNLOAD_USER_ID + " = ? and " + DOWNLOAD_ATTACH_ID + " = ?", new String[]{"" + rowUserId, "" + attachId});
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }
    /**
     * 只更新这个附件的下载状态
     */
    public void updateStatus(DownLoadBean downLoadBean) {
        // Zero ids throw; if no row matches, nothing changes.
        int attachId = downLoadBean.getId();
        int userId = downLoadBean.getUserId();
        int status = downLoadBean.getStatus();
        if (attachId == 0 || userId == 0) {
            throw new IllegalArgumentException("错误的userId或者下载记录");
        }
        ContentValues values = new ContentValues();
        values.put(DOWNLOAD_STATUS, status);
        databaseHelper.getWritableDatabase().update(DownloadDatabaseHelper.TABLE_NAME, values, DOWNLOAD_USER_ID + " = ? and " + DOWNLOAD_ATTACH_ID + " = ?", new String[]{"" + userId, "" + attachId});
    }

    /**
     * Returns the stored path, or an empty string when no row exists. The column can also hold
     * null if saveDownload stored a null path, which is why the service's isFileExists checks with
     * TextUtils.isEmpty.
     */
    public String getFilePath(DownLoadBean downLoadBean) {
        int userId = downLoadBean.getUserId();

        if (downLoadBean.getId() == 0 || userId == 0) {
            throw new IllegalArgumentException("错误的userId或者下载记录");
        }
        Cursor cursor = null;
        try {
            cursor = databaseHelper.getReadableDatabase().query(DownloadDatabaseHelper.TABLE_NAME, null, DOWNLOAD_USER_ID + " = ? and " + DOWNLOAD_ATTACH_ID + " = ?", new String[]{"" + userId, "" + downLoadBean.getId()}, null, null, null);
            if (cursor != null && cursor.moveToNext()) {
                return cursor.getString(cursor.getColumnIndex(DOWNLOAD_FILE_PATH));
            } else {
                return "";
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    @Override
    public void close() {
        // Closes the shared helper's database; the singleton instance itself is kept.
        databaseHelper.close();
    }
}
