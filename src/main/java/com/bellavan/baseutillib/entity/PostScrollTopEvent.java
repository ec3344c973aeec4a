package com.bellavan.baseutillib.entity;

/**
 * Payload telling a list to scroll back to its top.
 */
public class PostScrollTopEvent {
    public boolean scrollTop;

    public PostScrollTopEvent(boolean scrollTop) {
        this.scrollTop = scrollTop;
    }
}
