/*
 * Runs the upgrade manager's version check on the IntentService worker thread each time the
 * service is started, which keeps that check off the main thread.
 */
package com.quareto.sociax.t4.service;

import android.app.IntentService;
import android.content.Intent;
import android.support.annotation.Nullable;

import com.quareto.sociax.unit.AppUpgradeManager;

/**
 * 检测更新使用服务
 */
public class AppUpgradeService extends IntentService {

    public AppUpgradeService(String name) {
        super(name);
    }

    public AppUpgradeService() {
        super(AppUpgradeService.class.getSimpleName());
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        AppUpgradeManager.getInstance().checkVersion();
    }
}
