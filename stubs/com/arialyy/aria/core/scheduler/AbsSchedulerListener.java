// Stands in for the old Aria download API (com.arialyy.aria.core), which isn't served at the API the
// app calls: the base of the generated <Class>$$DownloadListenerProxy, which hears a task's events on
// the main thread and forwards those it overrides to the object given to setListener.
package com.arialyy.aria.core.scheduler;

import com.arialyy.aria.core.inf.AbsNormalEntity;

public abstract class AbsSchedulerListener<TASK, ENTITY extends AbsNormalEntity> {
    public void onTaskStart(TASK task) {
    }

    public void onTaskRunning(TASK task) {
    }

    public void onTaskComplete(TASK task) {
    }

    public void onTaskFail(TASK task) {
    }

    public abstract void setListener(Object obj);
}
