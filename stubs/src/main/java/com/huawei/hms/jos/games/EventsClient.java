package com.huawei.hms.jos.games;

/** Stands in for HMS (Huawei Mobile Services) for this project. */
public class EventsClient {
    EventsClient() {
    }
}
