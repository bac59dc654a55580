package com.huawei.hms.api;

import android.app.Application;

/** Stands in for HMS (Huawei Mobile Services) for this project: keeps the app HMS serves. */
public class HuaweiMobileServicesUtil {
    private static Application application;

    public static void setApplication(Application app) {
        application = app;
    }

    public static Application getApplication() {
        return application;
    }
}
