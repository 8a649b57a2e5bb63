/*
 * Runs attachment downloads as a started service. Each start intent carries a bean, a stop flag or
 * a delete flag, and onStartCommand decides whether to open a finished file, start, queue, pause
 * or delete a download. At most three DownloadTask objects run, each on its own thread, and
 * further beans wait in a first-in, first-out pending list. Tasks report back through the
 * synchronized listener methods, which store progress and status through DownloadDao and post the
 * bean on EventBus. Finishing a task starts the oldest pending bean.
 */
package com.quareto.sociax.edu.modules.download_center.download;

import android.accounts.NetworkErrorException;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.quareto.sociax.edu.bean.DownLoadBean;
import com.quareto.sociax.t4.android.Quareto;
import com.quareto.sociax.t4.android.video.ToastUtil;

import java.io.File;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class DownloadService extends Service implements DownloadTask.DownloadListener {

    /**
     * These are intent extra keys: the serialized bean and two boolean flags.
     */
    private static final String KEY_DOWNLOAD_BEAN = "download_bean";
    private static final String STOP_SERVICE = "stop_service";
    private static final String DELETE_HISTORY = "delete_history";
    private static final int MAX_RUNNING_TASK_COUNT = 3;

    /**
     * These status codes match DownloadDao's stored status column; 0, 3 and 5 are set only in this
     * class.
     */
    private static final int DOWNLOAD_STATUS_NONE = -1;
    private static final int DOWNLOAD_STATUS_WAIT = 0;
    private static final int DOWNLOAD_STATUS_DOWNLOADING = 1;
    private static final int DOWNLOAD_STATUS_PAUSE = 2;
    private static final int DOWNLOAD_STATUS_COMPLETED = 3;
    private static final int DOWNLOAD_STATUS_FAILED = 4;
    private static final int DOWNLOAD_STATUS_NOT_FOUND = 5;

    /**
     * Tasks that hold a thread, kept at three or fewer because every add either checks the count
     * or follows a removal.
     */
    private ArrayList<DownloadTask> runningTasks;
    private ArrayList<DownLoadBean> pendingList;
    private DownloadDao downloadDao;

    @Override
    public void onCreate() {
        downloadDao = DownloadDao.getInstance(getApplicationContext());
        pendingList = new ArrayList<>();
        runningTasks = new ArrayList<>();
        super.onCreate();
    }

    @Override
    public synchronized int onStartCommand(Intent intent, int flags, int startId) {
        if (intent==null){
            return super.onStartCommand(intent, flags, startId);
        }
        DownLoadBean downLoadBean = (DownLoadBean) intent.getSerializableExtra(KEY_DOWNLOAD_BEAN);

        if (downLoadBean==null){
            // A start without a bean must carry the stop flag, or the call throws.
            boolean stop = intent.getBooleanExtra(STOP_SERVICE, false);
            if (!stop){
                throw new IllegalArgumentException("参数错误，传入的下载附件为空！！！");
            }else {
                // Stopping cancels each running task and stores its bean as paused. Queued beans
                // are dropped without a write, so their stored status stays wait.
                for (DownloadTask task : runningTasks) {
                    task.setCancelled(true);
                    DownLoadBean downBean = task.getDownBean();
                    downBean.setStatus(DOWNLOAD_STATUS_PAUSE); //将任务暂停
                    downloadDao.updateStatus(task.getDownBean());
                }
                runningTasks.clear();
                pendingList.clear();
                stopSelf();
                return super.onStartCommand(intent, flags, startId);
            }
        }
        boolean delete_history = intent.getBooleanExtra(DELETE_HISTORY, false);
        // Deletion applies only to a bean that is currently running: its task is cancelled, its
        // row deleted and its slot handed to the next queued bean. A bean that is not running
        // falls through to the handling below.
        if (delete_history) {
            for (DownloadTask task : runningTasks) {
                DownLoadBean downBean = task.getDownBean();
                if (downBean.getId() == downLoadBean.getId()) {
                    task.setCancelled(true);
                    downloadDao.deleteDownload(downBean);
                    runningTasks.remove(task);
                    startNextPending();
                    return super.onStartCommand(intent, flags, startId);
                }
            }
        }
        int status = downLoadBean.getStatus();
        // A completed bean is never downloaded again. If its stored file exists, the file opens in
        // FileDisplayActivity; otherwise the bean is posted as not found (5) without being stored.
        if (status == DOWNLOAD_STATUS_COMPLETED){
            if ((isFileExists(downLoadBean))) {
                String filePath = downloadDao.getFilePath(downLoadBean);
                FileDisplayActivity.launch(getApplicationContext(), filePath, downLoadBean.getExtension(), downLoadBean.getSize());
            }
            else {
                ToastUtil.showToast("文件不存在，请重新下载！");
                downLoadBean.setStatus(DOWNLOAD_STATUS_NOT_FOUND);
                EventBus.getDefault().post(downLoadBean);
            }
            return super.onStartCommand(intent, flags, startId);
        }
        // Without a network the bean is stored and posted as failed (4), so a later request with
        // that status starts it again.
        if (!isNetworkAvailable()) {
            ToastUtil.showToast("请检查你的网络！");
            downLoadBean.setStatus(DOWNLOAD_STATUS_FAILED);
            EventBus.getDefault().post(downLoadBean);
            downloadDao.updateStatus(downLoadBean);
            return super.onStartCommand(intent, flags, startId);
        }
        // The same request toggles the download: a stopped or failed one starts, and a running one
        // is paused; its slot goes to the next queued bean when its thread ends (onComplete). A
        // WAIT bean gets no action.
        if (status == DOWNLOAD_STATUS_PAUSE || status == DOWNLOAD_STATUS_NONE || status == DOWNLOAD_STATUS_NOT_FOUND || status == DOWNLOAD_STATUS_FAILED) {
            startDownload(downLoadBean);
        }else if (status == DOWNLOAD_STATUS_DOWNLOADING) {
            pauseTask(downLoadBean);
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Any network that the system reports as active and available counts; a missing
     * ConnectivityManager counts as no network.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager manager = (ConnectivityManager) Quareto.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        return (networkInfo != null && networkInfo.isAvailable());
    }

    private boolean isFileExists(DownLoadBean downLoadBean) {
        // Checks the path stored in the database, not the bean's own field; no row or an empty
        // path gives false.
        String filePath = downloadDao.getFilePath(downLoadBean);
        if (TextUtils.isEmpty(filePath)){
            return false;
        }
        File file = new File(filePath);
        return file.exists();
    }

    /**
     * The lists are shared with the synchronized listener callbacks, which a DownloadTask may call
     * from its own thread.
     */
    private synchronized void startDownload(DownLoadBean downLoadBean) {

        // A bean whose stored file is missing gets its progress reset to 0 and a not-found event,
        // and is then queued or started like any other bean.
        if (!isFileExists(downLoadBean)){
            downLoadBean.setStatus(DOWNLOAD_STATUS_NOT_FOUND);
            downLoadBean.setProgress(0);
            downLoadBean.setDownProgress(0);
            EventBus.getDefault().post(downLoadBean);
        }

        // With three tasks running, a fourth bean is marked wait (0) and queued. The saveDownload
        // call below stores that status, or downloading (1) for a started task.
        if (runningTasks.size() >= MAX_RUNNING_TASK_COUNT) {
            downLoadBean.setStatus(DOWNLOAD_STATUS_WAIT);
            pendingList.add(downLoadBean);
        } else {
            downLoadBean.setStatus(DOWNLOAD_STATUS_DOWNLOADING);
            DownloadTask task = new DownloadTask(downLoadBean, this);
            Thread thread = new Thread(task);
            runningTasks.add(task);
            thread.start();
        }
        downloadDao.saveDownload(downLoadBean);
        EventBus.getDefault().post(downLoadBean);

    }

    /**
     * Takes the oldest queued bean, marks it downloading in memory, in the database and on
     * EventBus, and gives it a thread; an empty queue does nothing.
     */
    private synchronized void startNextPending() {
        if (pendingList.size() > 0) {
            DownLoadBean pendingAttach = pendingList.get(0);
            DownloadTask task = new DownloadTask(pendingAttach, this);
            Thread thread = new Thread(task);
            pendingAttach.setStatus(DOWNLOAD_STATUS_DOWNLOADING);
            downloadDao.updateStatus(pendingAttach);
            runningTasks.add(task);
            EventBus.getDefault().post(pendingAttach);
            pendingList.remove(pendingAttach);
            thread.start();
        }
    }

    /**
     * Stores and posts the running task's bean as paused but leaves the task in runningTasks. A
     * bean with no running task is ignored.
     */
    private synchronized void pauseTask(DownLoadBean downLoadBean) {
        for (DownloadTask task : runningTasks) {
            if (task.getDownBean() != null && task.getDownBean().getId() == downLoadBean.getId()) {
                task.getDownBean().setStatus(DOWNLOAD_STATUS_PAUSE); //将任务暂停
                downloadDao.updateStatus(task.getDownBean());
                EventBus.getDefault().post(task.getDownBean());
                break;
            }
        }
    }

    @Override
    public synchronized void onProgress(DownLoadBean downLoadBean) {
        downloadDao.updateProgress(downLoadBean);
        EventBus.getDefault().post(downLoadBean);
    }

    @Override
    public synchronized void onComplete(DownLoadBean donwloadedBean) {
        for (DownloadTask task : runningTasks) {
            if (task.getDownBean().getId() == donwloadedBean.getId()) {
                EventBus.getDefault().post(donwloadedBean);
                downloadDao.updateStatus(task.getDownBean());
                runningTasks.remove(task);
                startNextPending();
                return;
            }
        }
    }

    @Override
    public synchronized void onError() {
        clearTasksAndNotify();
    }

    /**
     * Any task error stops the running tasks and clears them and the queued ones from memory,
     * while their stored statuses stay as they were.
     */
    private void clearTasksAndNotify() {
        EventBus.getDefault().post(new NetworkErrorException());
        for (DownloadTask task : runningTasks) {
            task.setCancelled(true);
        }
        runningTasks.clear();
        pendingList.clear();
    }
}
