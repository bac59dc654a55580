package com.huawei.updatesdk.service.appmgr.bean;

import java.io.Serializable;

/** Stands in for HMS (Huawei Mobile Services) for this project: the version of the app the store offers. */
public class ApkUpgradeInfo implements Serializable {
    private final String packageName;
    private final long versionCode;

    public ApkUpgradeInfo(String packageName, long versionCode) {
        this.packageName = packageName;
        this.versionCode = versionCode;
    }

    public String getPackageName() {
        return packageName;
    }

    public long getVersionCode() {
        return versionCode;
    }
}
