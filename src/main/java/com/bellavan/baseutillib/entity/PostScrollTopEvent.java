package com.bellavan.baseutillib.entity;

/**
 * Payload telling a list to scroll back to its top.
 */
public class PostScrollTopEvent {
    private final boolean scrollTop;

    /**
     * The flag is fixed when the event is built; it cannot change later.
     */
    public PostScrollTopEvent(boolean scrollTop) {
        this.scrollTop = scrollTop;
    }

    public boolean isScrollTop() {
        return scrollTop;
    }
}
