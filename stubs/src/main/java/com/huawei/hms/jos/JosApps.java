package com.huawei.hms.jos;

import android.app.Activity;

/** Stands in for HMS (Huawei Mobile Services) for this project: hands out the app-level clients. */
public class JosApps {
    public static JosAppsClient getJosAppsClient(Activity activity) {
        return new JosAppsClient(activity);
    }

    public static AppUpdateClient getAppUpdateClient(Activity activity) {
        return new AppUpdateClient();
    }
}
