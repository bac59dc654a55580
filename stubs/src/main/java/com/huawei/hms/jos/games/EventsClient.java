package com.huawei.hms.jos.games;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.jos.games.event.Event;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Stands in for HMS (Huawei Mobile Services) for this project: each player's events; grow drops its outcome. */
public class EventsClient {
    private static final Map<String, Map<String, Event>> EVENTS = new HashMap<>();

    EventsClient() {
    }

    public void grow(String eventId, int amount) {
        Task.call(() -> {
            Games.find(Games.mine(EVENTS, "events", Event::new), eventId).grow(amount);
            return null;
        });
    }

    /**
     * forceReload is ignored here, unlike HMS, where true loads from the server and false from the
     * cache.
     */
    public Task<List<Event>> getEventList(boolean forceReload) {
        return Task.call(() -> new ArrayList<>(Games.mine(EVENTS, "events", Event::new).values()));
    }

    public Task<List<Event>> getEventListByIds(boolean forceReload, String... eventIds) {
        return Task.call(() -> {
            List<Event> events = new ArrayList<>();
            for (String id : eventIds) {
                events.add(Games.find(Games.mine(EVENTS, "events", Event::new), id));
            }
            return events;
        });
    }
}
