/*
 * Static entry points for event calls. Each one asks UdpGames.getEventsClient() for the client at
 * call time and passes every argument through unchanged, so this class keeps no state of its own.
 */
package com.zenbevio.udp.extension.sdk.games.event;

import android.app.Activity;

import com.zenbevio.udp.extension.sdk.games.UdpGames;

public class UdpEventsImpl {

    public static void increment(final Activity activity, final String eventId, final int amount) {
        // There is no callback here, so this layer reports no outcome for the increment.
        UdpGames.getEventsClient().increment(activity, eventId, amount);
    }

    public static void getEventList(final Activity activity, final boolean forceReload, final EventsCallback.OnGetEventList callback) {
        UdpGames.getEventsClient().getEventList(activity, forceReload, callback);
    }

    public static void getEventListByIds(final Activity activity, final boolean forceReload, final String[] eventIds, final EventsCallback.OnGetEventList callback) {
        UdpGames.getEventsClient().getEventListByIds(activity, forceReload, eventIds, callback);
    }

}
