package com.ixrenix.jiyansdk;

/**
 * The current initialisation state (FAILED until an initialisation succeeds) and one listener told of changes.
 */
public class InitStateObserver {

    public interface Listener {
        void initStateChanged(InitState state);
    }

    private static InitState state = InitState.FAILED;
    private static Listener listener;

    public static InitState getState() {
        return state;
    }

    public static void setListener(Listener l) {
        listener = l;
    }

    static void setState(InitState newState) {
        state = newState;
        if (listener != null) {
            listener.initStateChanged(newState);
        }
    }
}
