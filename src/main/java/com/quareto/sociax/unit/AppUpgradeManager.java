/*
 * Checks whether the server offers a newer build and, if so, offers it to the user; downLoadApk
 * does the file transfer. checkVersion makes a blocking server call, reads this package's
 * versionName and compares the two with compare. Only when the server sets is_update and its
 * version is strictly greater does it post a dialog to the current activity. Confirming starts
 * DownLoadApkService with the package URL and its file name.
 */
package com.quareto.sociax.unit;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.app.AlertDialog;

import com.quareto.sociax.api.Api;
import com.quareto.sociax.api.ApiClient;
import com.quareto.sociax.modle.AppVersionModel;
import com.quareto.sociax.t4.android.Quareto;
import com.quareto.sociax.t4.service.DownLoadApkService;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Request;
import okhttp3.Response;

/**
 * The upgrade check: asks the server for its newest version and, when that is newer than this
 * one, asks the user on the screen in front; yes downloads the package (DownLoadApkService).
 */
public class AppUpgradeManager {
    private static AppUpgradeManager instance;

    /**
     * Creates the shared instance on first use; synchronized so two first callers can't each build
     * one.
     */
    public static synchronized AppUpgradeManager getInstance() {
        if (instance == null) {
            instance = new AppUpgradeManager();
        }
        return instance;
    }

    /** Runs on a worker thread; the question goes to the main thread. */
    public void checkVersion() {
        final AppVersionModel version;
        String current;
        Context context = Quareto.getContext();
        // A failing server call or package lookup ends the check quietly, with no dialog.
        try {
            version = new Api.Public().getVersion();
            current = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return;
        }
        // Both conditions must hold, so an equal or older server version is ignored even when
        // is_update is set.
        if (!version.is_update || compare(version.version, current) <= 0) {
            return;
        }
        // Dialogs need the main thread, so the question is posted to its looper. The current
        // activity is looked up when the question runs there, and no dialog appears if none is in
        // front.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                final Activity activity = Quareto.getCurrentActivity();
                if (activity == null) {
                    return;
                }
                new AlertDialog.Builder(activity).setTitle(version.title).setMessage(version.explain)
                        .setPositiveButton("更新", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent(activity, DownLoadApkService.class);
                                intent.putExtra("url", version.apk);
                                // The file name is the URL's last path segment, e.g.
                                // ".../files/app-2.apk" gives "app-2.apk"; with no slash,
                                // lastIndexOf gives -1 and the whole URL is used.
                                intent.putExtra("name", version.apk.substring(version.apk.lastIndexOf('/') + 1));
                                activity.startService(intent);
                            }
                        })
                        .setNegativeButton("取消", null).show();
            }
        });
    }

    /** Compares dotted versions part by part as numbers ("1.10" is newer than "1.9"). */
    static int compare(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            // A missing part counts as 0, so "1.2" equals "1.2.0". For "1.10" against "1.9" the
            // first parts give 0 and the second 10 - 9 = 1, a positive result meaning a is newer.
            int diff = (i < x.length ? Integer.parseInt(x[i]) : 0) - (i < y.length ? Integer.parseInt(y[i]) : 0);
            if (diff != 0) {
                return diff;
            }
        }
        return 0;
    }

    /** Downloads the package into the app's download folder, on this thread; a failure leaves no file. */
    public void downLoadApk(Context context, String url, String name) {
        File file = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), name);
        // The download blocks the calling thread; the response, the stream and the file output are
        // all closed by try-with-resources, even on failure.
        try (Response response = ApiClient.getInstance().getHttpClient().newCall(new Request.Builder().url(url).build()).execute();
             InputStream in = response.body().byteStream();
             OutputStream out = new FileOutputStream(file)) {
            if (!response.isSuccessful()) {
                throw new java.io.IOException("HTTP " + response.code());
            }
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        } catch (Exception e) {
            // Any failure, including the non-2xx status thrown above, removes the partly written
            // file.
            file.delete();
        }
    }
}
