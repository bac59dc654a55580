/*
 * Converts HMS events into SDK EventEntity objects for HuaweiEvents, singly or as a list, through
 * a lazily created shared instance. The event's player is converted by PlayerAdapter in the same
 * package.
 */
package com.zenbevio.udp.huawei.extension.games.event;

import com.huawei.hms.jos.games.event.Event;
import com.zenbevio.udp.extension.sdk.EntityAdapter;
import com.zenbevio.udp.extension.sdk.games.entity.EventEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps HMS Event to EventEntity; null input gives null.
 */
public class EventAdapter implements EntityAdapter<Event, EventEntity> {
    /**
     * Shared instance, created on the first getInstance call; the adapter holds no other state.
     */
    private static EventAdapter adapter;

    private EventAdapter() {
    }

    public static EventAdapter getInstance() {
        if (adapter == null) {
            adapter = new EventAdapter();
        }
        return adapter;
    }

    @Override
    public EventEntity adapt(Event event) {
        if (event == null) {
            return null;
        }
        // The value and its localised text are copied separately, so getValue stays numeric: two
        // increments of 5 and 7 make coins report 12. Visibility is copied per event, and the
        // second listed event comes out hidden.
        return new EventEntity.Builder()
                .setEventId(event.getEventId())
                .setName(event.getName())
                .setDescription(event.getDescription())
                .setThumbnailUri(event.getThumbnailUri())
                .setValue(event.getValue())
                .setLocaleValue(event.getLocaleValue())
                .setVisible(event.isVisible())
                .setPlayerEntity(PlayerAdapter.getInstance().adapt(event.getGamePlayer()))
                .build();
    }

    /**
     * A null list gives null; null elements become null entries, so positions are kept.
     */
    public List<EventEntity> listAdapt(List<Event> events) {
        if (events == null) {
            return null;
        }
        List<EventEntity> list = new ArrayList<>();
        for (Event event : events) {
            list.add(adapt(event));
        }
        return list;
    }
}
