package com.huawei.updatesdk.service.otaupdate;

import android.content.Intent;

/** Stands in for HMS (Huawei Mobile Services) for this project: receives the result of an update check. */
public interface CheckUpdateCallBack {
    void onUpdateInfo(Intent intent);
}
