/*
 * Tracks whether the device has a usable network and pushes changes to registered observers. The
 * constructor records the current state. It then registers a connectivity broadcast receiver on
 * the application context, which re-checks through NetworkUtil on every broadcast. Observers are
 * told only when the result differs from the cached networkActive.
 */
package com.bellavan.baseutillib.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Watches connectivity changes and tells the registered observers whether the network is up.
 */
public class NetWorkObservable {

    public interface NetWorkObserver {
        void onNetWorkStatusChange(boolean isConnected);
    }

    private final Context context;
    private final List<NetWorkObserver> observers = new ArrayList<>();
    /**
     * Last state reported to observers. It is used only to suppress broadcasts that do not change
     * the answer.
     */
    private boolean networkActive;

    public NetWorkObservable(Context context) {
        // The application context is used so that the receiver does not hold the Activity or
        // Service passed in.
        this.context = context.getApplicationContext();
        networkActive = NetworkUtil.checkNetworkAvailable(this.context);
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                boolean active = NetworkUtil.checkNetworkAvailable(NetWorkObservable.this.context);
                if (active != networkActive) {
                    networkActive = active;
                    // Iterating over a copy lets an observer register or unregister from inside
                    // its callback without a ConcurrentModificationException.
                    for (NetWorkObserver observer : new ArrayList<>(observers)) {
                        observer.onNetWorkStatusChange(active);
                    }
                }
            }
        };
        this.context.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public boolean isNetworkActive() {
        // Queries NetworkUtil afresh instead of returning the cached flag, so the answer is
        // current even between broadcasts.
        return NetworkUtil.checkNetworkAvailable(context);
    }

    public void registerObserver(NetWorkObserver observer) {
        // Null and duplicate registrations are ignored, so each observer is called once per
        // change.
        if (observer != null && !observers.contains(observer)) {
            observers.add(observer);
        }
    }

    public void unregisterObserver(NetWorkObserver observer) {
        observers.remove(observer);
    }
}
