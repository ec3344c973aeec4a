package com.bellavan.pinpianyi.utils;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.HashMap;
import java.util.Map;

/**
 * App-wide message channels by name: {@code LiveDataBus.get().with("addGoods_ok").postValue(x)}
 * on one side, {@code .observe(owner, observer)} on the other. An observer only receives values
 * posted after it started observing (a value posted before is not replayed to it).
 */
public class LiveDataBus {
    /**
     * Only touched inside the synchronized with(String).
     */
    private final Map<String, Channel> bus = new HashMap<>();

    private LiveDataBus() {
    }

    private static class SingletonHolder {
        private static final LiveDataBus DEFAULT_BUS = new LiveDataBus();
    }

    public static LiveDataBus get() {
        return SingletonHolder.DEFAULT_BUS;
    }

    /**
     * The same key always returns the same channel; channels are never removed, so they live as
     * long as the process.
     */
    public synchronized Channel with(String key) {
        Channel channel = bus.get(key);
        if (channel == null) {
            channel = new Channel();
            bus.put(key, channel);
        }
        return channel;
    }

    /**
     * The same channel, with the type of value its callers expect on it.
     */
    public <T> TypedChannel<T> with(String key, Class<T> type) {
        // type only fixes T for the compiler; nothing checks values against it at runtime.
        return new TypedChannel<>(with(key));
    }

    public static class TypedChannel<T> {
        private final Channel channel;

        TypedChannel(Channel channel) {
            this.channel = channel;
        }

        public void observe(@NonNull LifecycleOwner owner, @NonNull Observer<T> observer) {
            channel.observe(owner, observer);
        }

        public void postValue(T value) {
            channel.postValue(value);
        }
    }

    /**
     * One named channel. observe takes an Observer of the type the caller expects on it (written
     * as a cast, a typed lambda or Observer&lt;X&gt; {…}); a value of another type posted on the
     * channel is passed over for that observer (its cast on entry fails and is not delivered).
     */
    public static class Channel {
        /**
         * Holds Object, so values of any type can travel on one channel.
         */
        private final BusMutableLiveData<Object> liveData = new BusMutableLiveData<>();

        @SuppressWarnings({"unchecked", "rawtypes"})
        public <T> void observe(@NonNull LifecycleOwner owner, @NonNull Observer<T> observer) {
            // Raw cast: a type mismatch only shows at delivery, where the wrapper handles it.
            liveData.observe(owner, (Observer) observer);
        }

        /**
         * From any thread; the observers get it on the main thread.
         */
        public void postValue(Object value) {
            liveData.postValue(value);
        }
    }

    private static class BusMutableLiveData<T> extends MutableLiveData<T> {
        /**
         * Counts setValue calls. postValue reaches setValue on the main thread, so version is only
         * changed there.
         */
        private int version;

        @Override
        public void setValue(T value) {
            version++;
            super.setValue(value);
        }

        @Override
        public void observe(@NonNull LifecycleOwner owner, @NonNull Observer<? super T> observer) {
            // Snapshot at subscribe time. LiveData replays its current value to a new active
            // observer; with version 3 that replay has 3, not > 3, and is dropped, while the next
            // post (4) is delivered.
            final int startVersion = version;
            super.observe(owner, new Observer<T>() {
                private int seen = startVersion;

                @Override
                public void onChanged(T t) {
                    if (version > seen) {
                        // Set before the call, so a lifecycle restart that re-dispatches the same
                        // value does not deliver it twice.
                        seen = version;
                        try {
                            observer.onChanged(t);
                        } catch (ClassCastException e) {
                            // Any other ClassCastException is rethrown unchanged.
                            if (!castOnEntry(e, t)) {
                                throw e;
                            }
                        }
                    }
                }

                /**
                 * Whether the value was not of the type this observer was written for: the class that
                 * could not be cast is the value's, and the cast failed in the observer's own entry (its
                 * erased onChanged or lambda stand-in, or the lambda body that cast its argument), before
                 * it called anything; a ClassCastException from deeper in its work is not this.
                 */
                private boolean castOnEntry(ClassCastException e, Object value) {
                    String msg = String.valueOf(e.getMessage());
                    // Newer runtimes write "class X cannot be cast...", older ones "X cannot be
                    // cast..."; both forms reduce to the value's class name followed by a space.
                    if (value == null || !msg.replaceFirst("^class ", "").startsWith(value.getClass().getName() + " ")) {
                        return false;
                    }
                    StackTraceElement[] trace = e.getStackTrace();
                    for (int i = 0; i < trace.length; i++) {
                        // Reaching this wrapper's own frame means every frame above it was the
                        // observer's entry, so the cast failed there.
                        if (trace[i].getClassName().equals(getClass().getName())) {
                            return true;
                        }
                        if (!trace[i].getClassName().equals(observer.getClass().getName())
                                && !(i == 0 && trace[i].getMethodName().startsWith("lambda$"))) {
                            return false;
                        }
                    }
                    // A trace that never reaches the wrapper frame is not treated as an entry
                    // cast.
                    return false;
                }
            });
        }
    }
}
