/*
 * Forwards app-update calls to the HMS JOS update client. Each method looks up an AppUpdateClient
 * for the given activity, logs, and delegates, keeping no state between calls. A check reports its
 * result through the callback, and the ApkUpgradeInfo it delivers can be passed to
 * showUpdateDialog.
 */
package com.zenbevio.udp.huawei.extension.jos;

import android.app.Activity;

import com.huawei.hms.jos.AppUpdateClient;
import com.huawei.hms.jos.JosApps;
import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;
import com.huawei.updatesdk.service.otaupdate.CheckUpdateCallBack;
import com.zenbevio.udp.extension.sdk.utils.Logger;

public class HuaweiUpdate {

    public void checkUpdate(Activity activity, CheckUpdateCallBack callBack) {
        Logger.logInfo("invoke checkUpdate");
        AppUpdateClient client =  JosApps.getAppUpdateClient(activity);
        client.checkAppUpdate(activity, callBack);
    }

    /**
     * mustBtnOne is passed unchanged to the SDK dialog.
     */
    public void showUpdateDialog(Activity activity, ApkUpgradeInfo info, boolean mustBtnOne) {
        Logger.logInfo("invoke checkUpdate");
        AppUpdateClient client =  JosApps.getAppUpdateClient(activity);
        client.showUpdateDialog(activity, info, mustBtnOne);
    }

    /**
     * Calls releaseCallBack on a client looked up again for this activity, not on one kept from
     * checkUpdate.
     */
    public void releaseCallBack(Activity activity) {
        Logger.logInfo("invoke checkUpdate");
        AppUpdateClient client =  JosApps.getAppUpdateClient(activity);
        client.releaseCallBack();
    }

}
