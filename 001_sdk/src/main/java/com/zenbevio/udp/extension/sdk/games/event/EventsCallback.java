/*
 * Holds the single success interface for event list queries, which both the full and the by-id
 * lookups report to.
 */
package com.zenbevio.udp.extension.sdk.games.event;

import com.zenbevio.udp.extension.sdk.ICallBack;
import com.zenbevio.udp.extension.sdk.games.entity.EventEntity;

import java.util.List;

/**
 * Success callbacks for UdpEvents; the failure side comes from ICallBack.
 */
public interface EventsCallback {

    interface OnGetEventList extends ICallBack {
        void onSuccess(List<EventEntity> events);
    }
}
