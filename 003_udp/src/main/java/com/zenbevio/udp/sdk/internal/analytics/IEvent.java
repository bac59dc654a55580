/*
 * An analytics event: a type name and a params string that are posted together.
 */
package com.zenbevio.udp.sdk.internal.analytics;

public interface IEvent {
    public String GetEventName();
    public String GetParams();
}
