package com.huawei.hms.jos;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.huawei.hms.jos.games.Games;
import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;
import com.huawei.updatesdk.service.otaupdate.CheckUpdateCallBack;

/**
 * Stands in for HMS (Huawei Mobile Services) for this project: compares the installed version with
 * the store's ("update.versionCode" in hms-game.properties). The answer reaches the kept callback
 * on the main thread, unless it was released first; its intent carries an ApkUpgradeInfo under
 * "info" only when the store's version is newer.
 */
public class AppUpdateClient {
    public static final String ACTION_UPDATE = "com.huawei.hms.jos.UPDATE";

    private static CheckUpdateCallBack callBack;

    public void checkAppUpdate(Context context, CheckUpdateCallBack checkUpdateCallBack) {
        callBack = checkUpdateCallBack;
        long installed;
        try {
            installed = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).getLongVersionCode();
        } catch (PackageManager.NameNotFoundException e) {
            installed = 0;
        }
        long store = Long.parseLong(Games.config("update.versionCode", "0"));
        final Intent result = new Intent();
        if (store > installed) {
            result.putExtra("info", new ApkUpgradeInfo(context.getPackageName(), store));
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (callBack != null) {
                callBack.onUpdateInfo(result);
            }
        });
    }

    /** The update screen, as a plain intent. */
    public void showUpdateDialog(Context context, ApkUpgradeInfo info, boolean mustBtnOne) {
        context.startActivity(new Intent(ACTION_UPDATE).putExtra("info", info).putExtra("mustBtnOne", mustBtnOne));
    }

    public void releaseCallBack() {
        callBack = null;
    }
}
