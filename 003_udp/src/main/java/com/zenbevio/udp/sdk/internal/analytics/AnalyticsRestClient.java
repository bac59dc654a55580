/*
 * Holds one lazily created REST client whose base URL is fixed in the constructor. SendEvent wraps
 * an event's name and params into a request body, POSTs it as JSON, then passes the response to
 * checkErrorAndThrow. PostEventRunnable counts any exception from here as a failed attempt.
 */
package com.zenbevio.udp.sdk.internal.analytics;

import com.zenbevio.udp.sdk.common.rest.BaseModel;
import com.zenbevio.udp.sdk.common.rest.HttpMethod;
import com.zenbevio.udp.sdk.common.rest.RestClient;
import com.zenbevio.udp.sdk.common.rest.RestResponse;

public class AnalyticsRestClient extends RestClient {
    private static String CONNECT_URL = "https://distribute.dashboard.zenbevio.com";
    private static AnalyticsRestClient analyticsInstance;
    private AnalyticsRestClient(){
        super.baseUrl = CONNECT_URL;
    }

    public static AnalyticsRestClient getInstance()
    {
        // Created on first use and then shared by every caller.
        if (analyticsInstance == null)
        {
            analyticsInstance = new AnalyticsRestClient();
        }

        return analyticsInstance;
    }

    public void SendEvent(IEvent event) {
        AnalyticsEventRequest payload = new AnalyticsEventRequest();
        payload.setType(event.GetEventName());
        // The event's params string becomes the msg field of the body, with the event name as its
        // type.
        payload.setMsg(event.GetParams());
        RestResponse<BaseModel> response = super.execute(HttpMethod.POST, "udp/api/cdp/event", payload, null, null, AnalyticsEventRequest.class,"application/json; charset=UTF-8");
        super.checkErrorAndThrow(response);
    }
}
