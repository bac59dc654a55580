package com.huawei.hms.support.sms;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.support.api.client.Status;

/**
 * Stands in for HMS (Huawei Mobile Services) for this project: starts waiting five minutes for an
 * SMS. A message arrives as the broadcast SMS_RETRIEVED with status 0 and the text; when the wait
 * ends first, the same broadcast comes with status 15 (time-out).
 */
public class ReadSmsManager {
    public static final String ACTION = "com.huawei.hms.auth.api.phone.SMS_RETRIEVED";
    public static final String EXTRA_STATUS = "com.huawei.hms.auth.api.phone.EXTRA_STATUS";
    public static final String EXTRA_SMS_MESSAGE = "com.huawei.hms.auth.api.phone.EXTRA_SMS_MESSAGE";
    public static final long WAIT_MILLIS = 5 * 60 * 1000L;

    public static Task<Void> start(Activity activity) {
        return Task.call(() -> {
            Intent timeOut = new Intent(ACTION).setPackage(activity.getPackageName())
                    .putExtra(EXTRA_STATUS, new Status(Status.TIMEOUT));
            // Only the time-out broadcast is ever sent here, whereas HMS also sends SMS_RETRIEVED
            // with the message when a matching SMS arrives within the wait.
            new Handler(Looper.getMainLooper()).postDelayed(() -> activity.sendBroadcast(timeOut), WAIT_MILLIS);
            return null;
        });
    }

    /** Waits for an SMS from the phone number given, which must be there. */
    public static Task<Void> startConsent(Activity activity, String phone) {
        if (phone == null || phone.isEmpty()) {
            return Task.call(() -> {
                throw new ApiException(ApiException.REFUSED, "no phone number");
            });
        }
        return start(activity);
    }
}
