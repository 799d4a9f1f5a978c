// Stands in for the old Aria download API (com.arialyy.aria.core), which isn't served at the API the
// app calls: one download, as handed to the scheduler listeners.
package com.arialyy.aria.core.download;

public class DownloadTask {
    private final String url;

    DownloadTask(String url) {
        this.url = url;
    }

    /** The task's key: its url. */
    public String getKey() {
        return url;
    }
}
