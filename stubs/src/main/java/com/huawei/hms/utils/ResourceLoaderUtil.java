package com.huawei.hms.utils;

import android.content.Context;

/** Stands in for HMS (Huawei Mobile Services) for this project: keeps the context HMS loads resources from. */
public class ResourceLoaderUtil {
    private static Context context;

    public static void setmContext(Context c) {
        context = c;
    }
}
