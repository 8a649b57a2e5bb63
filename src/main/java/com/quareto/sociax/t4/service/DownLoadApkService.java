/*
 * Starts an installation package download through the upgrade manager on the IntentService worker
 * thread. It takes the download address from the url extra and the file name from the name extra,
 * and passes this service as the context.
 */
package com.quareto.sociax.t4.service;

import android.app.IntentService;
import android.content.Intent;
import android.support.annotation.Nullable;

import com.quareto.sociax.unit.AppUpgradeManager;

/**
 * 下载安装包
 */
public class DownLoadApkService extends IntentService {
    public DownLoadApkService(String name) {
        super(name);
    }

    public DownLoadApkService() {
        super(DownLoadApkService.class.getSimpleName());
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        AppUpgradeManager manager = AppUpgradeManager.getInstance();
        String url = intent.getStringExtra("url");
        String filename = intent.getStringExtra("name");
        manager.downLoadApk(this, url, filename);
    }
}
