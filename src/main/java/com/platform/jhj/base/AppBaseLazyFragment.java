/*
 * Defers loading until the fragment's view exists and it has been marked visible to the user
 * through setUserVisibleHint. Both onActivityCreated and setUserVisibleHint try to load, so
 * whichever arrives second triggers onLazyLoad. After the first load, only lazyLoad(true) runs it
 * again.
 */
package com.platform.jhj.base;

import android.os.Bundle;

/**
 * @ClassName: AppBaseLazyFragment
 */
public abstract class AppBaseLazyFragment extends AppBaseFragment {

    protected boolean isDataLoaded;
    protected boolean isVisibleToUser;
    protected boolean isViewCreated;


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        isViewCreated = true;
        tryLazyLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        tryLazyLoad();
    }

    public boolean tryLazyLoad() {
        return lazyLoad(false);
    }


    public boolean lazyLoad(boolean isReLoadData) {
        // If the hint is true before the activity is created, the first try returns false, and
        // onActivityCreated then loads; later visibility changes return false unless isReLoadData
        // is true.
        if (isVisibleToUser && isViewCreated && (!isDataLoaded || isReLoadData)) {
            onLazyLoad();
            // Set only after onLazyLoad returns, so if it throws, the flag stays false and the
            // next try loads again.
            isDataLoaded = true;
            return true;
        }
        return false;
    }

    public abstract void onLazyLoad();
}
