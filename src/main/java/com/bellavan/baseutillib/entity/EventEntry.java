package com.bellavan.baseutillib.entity;

/**
 * EventBus message: an event code plus its payload.
 */
public class EventEntry<E> {
    /**
     * Receivers tell events apart by this code; the payload is not checked and may be null.
     */
    private final int eventCode;
    private final E e;

    public EventEntry(int eventCode, E e) {
        this.eventCode = eventCode;
        this.e = e;
    }

    public int getEventCode() {
        return eventCode;
    }

    public E getE() {
        return e;
    }
}
