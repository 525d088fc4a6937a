/*
 * Supplies one lazily created EventBus of its own, separate from EventBus.getDefault(), plus
 * instance methods that delegate to that same static bus.
 */
package com.ellalin.android.common.event;

import org.greenrobot.eventbus.EventBus;

/**
 * 管理EventBus
 */
public class EventManager {
    private static volatile EventBus defaultInstance;

    public static EventBus share() {
        // Double-checked locking: the volatile field publishes the built bus to other threads, and
        // the second null check stops two threads from both creating one.
        if (defaultInstance == null) {
            synchronized (EventBus.class) {
                if (defaultInstance == null) {
                    defaultInstance = new EventBus();
                }
            }
        }
        return defaultInstance;
    }

    public synchronized boolean isRegistered(Object subscriber) {
        // Reads the static bus, so share() must have created it first.
        return defaultInstance.isRegistered(subscriber);
    }

    public void register(Object subscriber) {
        defaultInstance.register(subscriber);
    }

    public synchronized void unregister(Object subscriber) {
        defaultInstance.unregister(subscriber);
    }

    public void post(Object event) {
        defaultInstance.post(event);
    }

}
