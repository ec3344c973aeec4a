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
    private final Map<String, Channel> bus = new HashMap<>();

    private LiveDataBus() {
    }

    private static class SingletonHolder {
        private static final LiveDataBus DEFAULT_BUS = new LiveDataBus();
    }

    public static LiveDataBus get() {
        return SingletonHolder.DEFAULT_BUS;
    }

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
     * as a cast, a typed lambda or Observer&lt;X&gt; {…}); a value of another type reaching it fails
     * at the observer as a ClassCastException.
     */
    public static class Channel {
        private final BusMutableLiveData<Object> liveData = new BusMutableLiveData<>();

        @SuppressWarnings({"unchecked", "rawtypes"})
        public <T> void observe(@NonNull LifecycleOwner owner, @NonNull Observer<T> observer) {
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
        private int version;

        @Override
        public void setValue(T value) {
            version++;
            super.setValue(value);
        }

        @Override
        public void observe(@NonNull LifecycleOwner owner, @NonNull Observer<? super T> observer) {
            final int startVersion = version;
            super.observe(owner, new Observer<T>() {
                private int seen = startVersion;

                @Override
                public void onChanged(T t) {
                    if (version > seen) {
                        seen = version;
                        observer.onChanged(t);
                    }
                }
            });
        }
    }
}
