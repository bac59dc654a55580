/*
 * Declares the event operations: adding an amount to one event by id, and fetching event lists,
 * either whole or filtered by ids, through a callback.
 */
package com.zenbevio.udp.extension.sdk.games.event;

import android.app.Activity;

public interface UdpEvents {

    void increment(final Activity activity, final String eventId, final int amount);

    void getEventList(final Activity activity, final boolean forceReload, final EventsCallback.OnGetEventList callback);

    void getEventListByIds(final Activity activity, final boolean forceReload, final String[] eventIds, final EventsCallback.OnGetEventList callback);

}
