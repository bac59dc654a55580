/*
 * Connects the host app's Application to the HMS utility at startup, so later HMS calls have an
 * application to work with.
 */
package com.zenbevio.udp.huawei.extension;

import android.app.Application;

import com.huawei.hms.api.HuaweiMobileServicesUtil;
import com.zenbevio.udp.extension.sdk.ApplicationDelegate;

public class HuaweiApplicationDelegate implements ApplicationDelegate {

    @Override
    public void appInit(Application application) {
        HuaweiMobileServicesUtil.setApplication(application);
    }
}
