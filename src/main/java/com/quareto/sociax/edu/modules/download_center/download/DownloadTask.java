/*
 * Downloads one DownLoadBean's URL into a file under the external-storage download folder,
 * resuming from the bean's saved byte offset with an HTTP Range request. Run on a worker thread,
 * it maps the still-missing part of the file into memory, copies the response into it and updates
 * the bean's offset, percent and status as it goes. DownloadListener receives onProgress each time
 * the percent has moved by more than 2, then onComplete with the final status. A socket error
 * produces onError alone. The read loop continues only while the bean's status is 1 and
 * setCancelled(true) has not been called.
 */
package com.quareto.sociax.edu.modules.download_center.download;

import android.os.Environment;

import com.quareto.sociax.edu.bean.DownLoadBean;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.SocketException;
import java.net.URL;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;

/**
 * 断点续传下载任务，文件保存在外部存储的下载目录中
 */
public class DownloadTask implements Runnable {

    private DownLoadBean downBean;
    /**
     * Volatile so that a setCancelled call from another thread is seen by the read loop.
     */
    private volatile boolean cancelled = false;
    private DownloadListener listener;

    /**
     * @param downBean 下载项信息
     * @param listener 监听器
     */
    DownloadTask(DownLoadBean downBean, DownloadListener listener) {
        this.listener = listener;
        this.downBean = downBean;
    }

    DownLoadBean getDownBean() {
        return downBean;
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }

    @Override
    public void run() {
        String file_url = downBean.getUrl();
        URL url;
        HttpURLConnection connection;
        long fileLength;
        long downProgress;
        RandomAccessFile raf = null;
        MappedByteBuffer buffer;
        FileChannel channel = null;
        BufferedInputStream bis = null;
        // Each read copies at most 1024 bytes into the mapped region.
        byte[] bytes = new byte[1024];
        int len;
        double downSize = 0;
        try {
            url = new URL(file_url);
            connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod("GET");
            downProgress = downBean.getDownProgress();
            // Requests the bytes from the saved offset onward; an offset of 0 asks for the whole
            // file.
            connection.setRequestProperty("Range", "bytes=" + downProgress + "-");
            fileLength = downBean.getFileLength();
            // Only a fresh start takes the length from the response, because for a resumed request
            // the content length counts just the remaining bytes.
            if (downProgress == 0) {
                fileLength = connection.getContentLength();
            }
            downBean.setFileLength(fileLength);

            final String name = downBean.getName();
            int i = name.lastIndexOf(".");
            // The bean id goes before the extension, e.g. "notes.pdf" with id 7 becomes
            // "notes_7.pdf". A name without a dot throws here and ends the run as failed through
            // the generic catch.
            String newFileName = name.substring(0, i) + "_" + downBean.getId() + name.substring(i, name.length());
            File downloadDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath()
                    + File.separator + "exampleapp/download/");
            File downloadFile = new File(downloadDir, newFileName);
            // Compares canonical paths so that a name containing "../" cannot resolve outside the
            // download folder; such a name fails the run.
            if (!downloadFile.getCanonicalPath().startsWith(downloadDir.getCanonicalPath() + File.separator)) {
                throw new IOException("Invalid file name: " + name);
            }
            downBean.setFilePath(downloadFile.getAbsolutePath());
            if (downloadFile.getParentFile() != null && !downloadFile.getParentFile().exists()) {
                downloadFile.getParentFile().mkdirs();
            }
            // Mode "rwd" writes file content to storage synchronously on every update.
            raf = new RandomAccessFile(downloadFile, "rwd");
            int code = connection.getResponseCode();
            if (code == 200 || code == 206) {
                // A file whose size differs from the expected length, such as a newly created
                // empty one, is resized and written again from offset 0.
                if (downloadFile.length() != fileLength) {
                    raf.setLength(fileLength);
                    downProgress = 0;
                }
                channel = raf.getChannel();
                // Only the missing part is mapped, e.g. a length of 1000 with 400 bytes done maps
                // 600 bytes starting at offset 400.
                buffer = channel.map(FileChannel.MapMode.READ_WRITE, downProgress, fileLength - downProgress);

                // Starting percent for the reporting threshold, 40 in that example.
                downSize = (downProgress * 1.0f / fileLength) * 100;

                // 获取资源
                bis = new BufferedInputStream(connection.getInputStream());
                while (true) {
                    len = bis.read(bytes);
                    // 状态 1：下载中
                    if (len != -1 && downBean.getStatus() == 1 && !cancelled) {
                        buffer.put(bytes, 0, len);
                        downProgress += len;
                        double rate = (downProgress * 1.0 / fileLength) * 100;
                        // Reports only after more than 2 points of progress. From 40, a rate of
                        // 42.5 reports and stores 42, and the next report needs more than 44.5.
                        if (rate - downSize > 2) {
                            downSize = rate;
                            downBean.setDownProgress(downProgress);
                            downBean.setProgress((int) Math.floor(rate));
                            if (listener != null) {
                                listener.onProgress(downBean);
                            }
                        }
                    } else {
                        // Reached on end of stream, a status change or cancellation. Only a
                        // complete file counts as done; anything shorter is left paused, with the
                        // offset saved at the last report.
                        if (fileLength == downProgress) {
                            // 状态 3：已下载
                            downBean.setStatus(3);
                            downBean.setProgress(100);
                            downBean.setDownProgress(fileLength);

                        } else {
                            // 状态 2：暂停
                            downBean.setStatus(2);
                        }
                        break;
                    }
                }
            } else if (code == 404) {
                // 状态 6：文件不存在
                downBean.setStatus(6);
            } else {
                // 状态 4：下载失败
                downBean.setStatus(4);
            }

        } catch (SocketException e) {
            e.printStackTrace();
            if (listener != null) {
                listener.onError();
            }
            // A socket error reports onError and skips onComplete; other exceptions fall through
            // to onComplete as a failed download, which can be tried again.
            return;
        } catch (Exception e) {
            e.printStackTrace();
            // 状态 4：下载失败
            downBean.setStatus(4);
        } finally {
            try {
                if (raf != null) {
                    raf.close();
                }
                if (channel != null) {
                    channel.close();
                }
                if (bis != null) {
                    bis.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Runs after success, pause, 404, any other HTTP code or a non-socket exception, with the
        // resulting status already set on the bean.
        if (listener != null) {
            listener.onComplete(downBean);
        }
    }

    public interface DownloadListener {
        void onError();

        void onProgress(DownLoadBean downBean);

        void onComplete(DownLoadBean downBean);
    }
}
