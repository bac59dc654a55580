/*
 * Both list queries share report, which attaches the adapting success listener and a
 * ResultFailureListener labelled with Events module and the call name. The client is fetched from
 * HuaweiUdpGames for the activity on every call, and the by-id lookup passes its id array straight
 * to HMS.
 */
package com.zenbevio.udp.huawei.extension.games.event;

import android.app.Activity;

import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.jos.games.event.Event;
import com.zenbevio.udp.extension.sdk.games.event.EventsCallback;
import com.zenbevio.udp.extension.sdk.games.event.UdpEvents;
import com.zenbevio.udp.huawei.extension.games.HuaweiUdpGames;
import com.zenbevio.udp.huawei.extension.games.ResultFailureListener;

import java.util.List;

/**
 * Bridges the UDP events interface onto the Huawei EventsClient. increment does not observe its
 * outcome; the lists go to the callback, which may be null.
 */
public class HuaweiEvents implements UdpEvents {

    @Override
    public void increment(Activity activity, String eventId, int amount) {
        // Amounts add up across calls; sending 5 and then 7 reads back as 12.
        HuaweiUdpGames.getEventsClient(activity).grow(eventId, amount);
    }

    @Override
    public void getEventList(Activity activity, boolean forceReload, EventsCallback.OnGetEventList callback) {
        report(HuaweiUdpGames.getEventsClient(activity).getEventList(forceReload), "getEventList", callback);
    }

    @Override
    public void getEventListByIds(Activity activity, boolean forceReload, String[] eventIds, EventsCallback.OnGetEventList callback) {
        // If any requested id is unknown, the whole call fails with ApiException.UNKNOWN_ID, as
        // the request for coins and nope shows; no partial list is delivered.
        report(HuaweiUdpGames.getEventsClient(activity).getEventListByIds(forceReload, eventIds), "getEventListByIds", callback);
    }

    private void report(Task<List<Event>> task, String call, final EventsCallback.OnGetEventList callback) {
        task.addOnSuccessListener(new OnSuccessListener<List<Event>>() {
            @Override
            public void onSuccess(List<Event> events) {
                if (callback != null) {
                    callback.onSuccess(EventAdapter.getInstance().listAdapt(events));
                }
            }
        }).addOnFailureListener(new ResultFailureListener("Events module, " + call, callback));
    }
}
