/*
 * Fragment base that keeps its host activity between attach and detach and reports page analytics
 * keyed by the subclass's simple name. A start event is sent on resume when the fragment is
 * visible, and an end event on pause when it is not hidden. onHiddenChanged sends the same events
 * on show and hide, so fragments switched with show and hide are tracked while the host stays
 * resumed.
 */
package com.platform.jhj.base;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;

import com.platform.jhj.base.analytics.AnalyticsPage;

/**
 * @ClassName: AppBaseFragment
 */
public class AppBaseFragment extends Fragment {
    protected Activity activity;

    private final String tag = getClass().getSimpleName();


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Assumes the host context is an Activity; any other context makes the cast throw.
        this.activity = (Activity) context;

    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared on detach, so subclass code that runs after detach must check for null.
        activity = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isVisible()) {
            startTracking();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (!isHidden()) {
            stopTracking();
        }
    }

    private void startTracking() {
        AnalyticsPage.onPageStart(tag);
    }

    private void stopTracking() {
        AnalyticsPage.onPageEnd(tag);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            stopTracking();
        } else {
            startTracking();
        }
    }
}
