/*
 * Robolectric tests of how HuaweiUdpGames and SMSBroadcastReceiver handle reading SMS messages.
 * Rec objects stand in for the callback interfaces and record the names of the methods called, the
 * last message and any failure. The first test covers registration, a delivered message, the
 * timeout, unregistering and consent. The second test feeds crafted intents straight to the
 * receiver.
 */
package com.zenbevio.udp.huawei.extension;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.huawei.hms.common.ApiException;
import com.huawei.hms.support.api.client.Status;
import com.huawei.hms.support.sms.ReadSmsManager;
import com.zenbevio.udp.huawei.extension.games.HuaweiUdpGames;
import com.zenbevio.udp.huawei.extension.games.SMSBroadcastReceiver;
import com.zenbevio.udp.huawei.extension.games.callback.OnReadSmsCallback;
import com.zenbevio.udp.huawei.extension.games.callback.OnSMSReceive;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SmsTest {

    /**
     * Builds a retriever broadcast that carries only a status; a case that needs a message adds
     * that extra itself.
     */
    private static Intent retrieved(int status) {
        return new Intent(ReadSmsManager.ACTION).putExtra(ReadSmsManager.EXTRA_STATUS, new Status(status));
    }

    @Test
    public void theRegisteredReceiverGetsTheMessageThenTheTimeOutUntilUnregistered() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        HuaweiUdpGames games = new HuaweiUdpGames();
        Rec sms = new Rec();
        games.registerSMSBroadcastReceiver(activity, sms.as(OnSMSReceive.class));
        Rec start = new Rec();
        games.startReadSms(activity, start.as(OnReadSmsCallback.class));
        assertEquals(Arrays.asList("onSuccess"), start.calls);

        activity.sendBroadcast(retrieved(Status.SUCCESS).putExtra(ReadSmsManager.EXTRA_SMS_MESSAGE, "code 1234"));
        // Runs the tasks queued on the main looper, so the sent broadcast reaches the registered
        // receiver.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("code 1234", sms.last);
        // Moves the main looper's clock forward by WAIT_MILLIS; the next assertion expects
        // onTimeOut to have been called by then, after onMessage.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ReadSmsManager.WAIT_MILLIS));
        assertEquals(Arrays.asList("onMessage", "onTimeOut"), sms.calls);

        games.unregisterSMSBroadcastReceiver(activity);
        Rec consent = new Rec();
        games.startConsent(activity, "+100200300", consent.as(OnReadSmsCallback.class));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ReadSmsManager.WAIT_MILLIS));
        assertEquals(Arrays.asList("onSuccess"), consent.calls);
        // Still two calls: once it is unregistered, the receiver hears nothing from the consent
        // flow.
        assertEquals(2, sms.calls.size());

        Rec noPhone = new Rec();
        games.startConsent(activity, "", noPhone.as(OnReadSmsCallback.class));
        // An empty phone number fails the consent request with REFUSED instead of reporting
        // success.
        assertEquals(ApiException.REFUSED, noPhone.failure.getCode());
    }

    @Test
    public void theReceiverIgnoresOtherActionsMissingExtrasAndOtherStatuses() {
        Rec sms = new Rec();
        SMSBroadcastReceiver receiver = new SMSBroadcastReceiver(sms.as(OnSMSReceive.class));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        receiver.onReceive(activity, new Intent(ReadSmsManager.ACTION));
        // Copies the extras, including the TIMEOUT status, onto an intent with a different action,
        // so the action must be checked before the status.
        receiver.onReceive(activity, new Intent("other").putExtras(retrieved(Status.TIMEOUT)));
        receiver.onReceive(activity, retrieved(Status.SUCCESS));
        // Status 8 with a message must also be ignored; none of the intents above may produce a
        // call.
        receiver.onReceive(activity, retrieved(8).putExtra(ReadSmsManager.EXTRA_SMS_MESSAGE, "x"));
        assertEquals(Arrays.asList(), sms.calls);
        receiver.onReceive(activity, retrieved(Status.TIMEOUT));
        // A receiver with no callback must accept a timeout without throwing.
        new SMSBroadcastReceiver(null).onReceive(activity, retrieved(Status.TIMEOUT));
        assertEquals(Arrays.asList("onTimeOut"), sms.calls);
    }
}
