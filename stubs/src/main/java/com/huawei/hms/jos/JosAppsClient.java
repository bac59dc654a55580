package com.huawei.hms.jos;

import android.app.Activity;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.api.HuaweiMobileServicesUtil;
import com.huawei.hms.common.ApiException;

/** Stands in for HMS (Huawei Mobile Services) for this project: initialises HMS for a game. */
public class JosAppsClient {
    private final Activity activity;

    JosAppsClient(Activity activity) {
        this.activity = activity;
    }

    /** Fails unless HMS was given this activity's application first. */
    public Task<Void> init(AppParams appParams) {
        return Task.call(() -> {
            if (HuaweiMobileServicesUtil.getApplication() != activity.getApplication()) {
                throw new ApiException(ApiException.REFUSED, "HMS was not set up with this application");
            }
            return null;
        });
    }
}
