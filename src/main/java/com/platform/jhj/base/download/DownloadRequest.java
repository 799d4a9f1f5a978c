/*
 * Orders download requests so that higher priorities sort first, and requests of equal priority
 * keep ascending sequence order.
 */
package com.platform.jhj.base.download;

public class DownloadRequest implements Comparable {
    private int sequence;
    private Priority priority;

    public Priority getPriority() {
        return priority;
    }

    @Override
    public int compareTo(Object another) {
        DownloadRequest other =  (DownloadRequest)another;
        return this.compareWith(other);
    }

    public int compareWith(DownloadRequest other) {
        DownloadRequest.Priority left = getPriority();
        DownloadRequest.Priority right = other.getPriority();
        // Example: this is HIGH (ordinal 2) and other is LOW (0), which gives 0 - 2 = -2, so this
        // sorts first; equal priorities fall back to the lower sequence first.
        return left == right?this.sequence - other.sequence:right.ordinal() - left.ordinal();
    }

    public static enum Priority {
        LOW,
        NORMAL,
        HIGH,
        IMMEDIATE;
    }
}
