/*
 * An in-memory singleton that keeps NotifyEvents by message id for the current process and
 * remembers the last one added.
 */
package com.platform.jhj.module.push;

import android.util.SparseArray;

/**
 * 本类用于储存本次运行生成的通知对象
 */
public class NotifyEventStore {

    private static final NotifyEventStore instance = new NotifyEventStore();

    public SparseArray<NotifyEvent> events = new SparseArray<>();

    private NotifyEvent lastEvent;

    public static NotifyEventStore getInstance() {
        return instance;
    }

    private NotifyEventStore() {
    }

    public void addEvent(NotifyEvent event) {
        lastEvent = event;
        // An event with an existing msgID replaces the older one. removeEvent leaves lastEvent
        // untouched.
        events.put(event.msgID, event);
    }

    public void removeEvent(int msgID) {
        events.remove(msgID);
    }


}
