package com.platform.jhj.view.lockview;

import java.util.List;

/**
 * Follows a drawing on a PatternLockView.
 */
public interface PatternLockListener {

    void onStarted();

    /**
     * The dots joined so far, each time one is added.
     */
    void onProgress(List<PatternLockView.Dot> progressPattern);

    /**
     * The finished pattern, once the finger is lifted.
     */
    void onComplete(List<PatternLockView.Dot> pattern);

    void onCleared();
}
