package com.quareto.sociax.edu.bean;

import com.quareto.sociax.thinksnsbase.bean.SociaxItem;

/**
 * A download record: the attachment (id, name, url, extension, size, score, download count), the
 * post it belongs to and, kept locally, its download state: status (-1 none, 0 waiting,
 * 1 downloading, 2 paused, 3 completed, 4 failed, 5 file missing, 6 not on the server), progress,
 * bytes done, file length and path.
 */
public class DownLoadBean extends SociaxItem {
    private int id;
    private int userId;
    private String name;
    private String url;
    private String extension;
    private String size;
    private int downScore;
    private int downCount;
    private String time;
    private int postId;
    private String postName;
    private boolean down;
    private int status = -1;
    private int progress;
    private long downProgress;
    private long fileLength;
    private String filePath;

    public int getId() {
        return id;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public String getExtension() {
        return extension;
    }

    public String getSize() {
        return size;
    }

    public int getDownScore() {
        return downScore;
    }

    public int getDownCount() {
        return downCount;
    }

    public String getTime() {
        return time;
    }

    public int getPostId() {
        return postId;
    }

    public String getPostName() {
        return postName;
    }

    public void setPostName(String postName) {
        this.postName = postName;
    }

    /** Whether the user has paid the score for this attachment. */
    public boolean isDown() {
        return down;
    }

    public void setDown(boolean down) {
        this.down = down;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public long getDownProgress() {
        return downProgress;
    }

    public void setDownProgress(long downProgress) {
        this.downProgress = downProgress;
    }

    public long getFileLength() {
        return fileLength;
    }

    public void setFileLength(long fileLength) {
        this.fileLength = fileLength;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }
}
