/*
 * Turns SMS retriever broadcasts into calls on an OnSMSReceive listener: a status of 15 becomes
 * onTimeOut, and a status of 0 that carries a message becomes onMessage. Any other status, a
 * missing extras bundle, a different action, or success with no message is ignored without a call.
 */
package com.zenbevio.udp.huawei.extension.games;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.huawei.hms.support.api.client.Status;
import com.zenbevio.udp.huawei.extension.games.callback.OnSMSReceive;

public class SMSBroadcastReceiver extends BroadcastReceiver {

    /**
     * May be null; every call on it is guarded, so a null listener only means broadcasts are
     * dropped.
     */
    private OnSMSReceive onSMSReceive;

    public SMSBroadcastReceiver(OnSMSReceive onSMSReceive) {
        this.onSMSReceive = onSMSReceive;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        // Checks the extras before the action, so a broadcast with no extras is ignored whatever
        // its action.
        if (bundle != null && "com.huawei.hms.auth.api.phone.SMS_RETRIEVED".equals(intent.getAction())) {
            // The status is read without a null check, so a matching broadcast that lacks this
            // extra throws here.
            Status status = (Status) bundle.getParcelable("com.huawei.hms.auth.api.phone.EXTRA_STATUS");

            if (status.getStatusCode() == 15) {
                // Service timed out.
                if (onSMSReceive != null) {
                    onSMSReceive.onTimeOut();
                }
            } else if (status.getStatusCode() == 0) {
                // A success status with no message key gives no callback at all.
                if (bundle.containsKey("com.huawei.hms.auth.api.phone.EXTRA_SMS_MESSAGE")) {
                    // Obtain the SMS code in the Intent object.
                    String message = bundle.getString("com.huawei.hms.auth.api.phone.EXTRA_SMS_MESSAGE");
                    // Pass the message on to the registered listener.
                    if (onSMSReceive != null) {
                        onSMSReceive.onMessage(message);
                    }
                }
            }
        }
    }
}
