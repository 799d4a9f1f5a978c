// Stands in for the old Aria download API (com.arialyy.aria.core), which isn't served at the API the
// app calls (Aria 3.8.x has another one): a small replacement that really downloads with OkHttp.
package com.arialyy.aria.core;

import com.arialyy.aria.core.download.DownloadReceiver;

public final class Aria {
    private Aria() {
    }

    /** Downloads for obj, reported to obj's listener proxy once register() has run. */
    public static DownloadReceiver download(Object obj) {
        return new DownloadReceiver(obj);
    }
}
