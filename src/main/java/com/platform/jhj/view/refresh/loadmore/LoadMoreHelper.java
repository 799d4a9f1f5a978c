/*
 * Fluent builder that wraps the given adapter in one LoadMore, forwards settings to it and
 * attaches it to the list with into. The settings may come before or after into, since they go to
 * the same wrapper.
 */
package com.platform.jhj.view.refresh.loadmore;

import android.support.v7.widget.RecyclerView;

/**
 * Builds the load-more footer for a list adapter:
 * LoadMoreHelper.with(adapter).setLoadMoreEnabled(true).setOnLoadMoreListener(l).into(recyclerView).
 */
public class LoadMoreHelper {
    private final LoadMore loadMore;

    private LoadMoreHelper(RecyclerView.Adapter<?> adapter) {
        // The wrapper registers itself as an observer of the adapter here.
        loadMore = new LoadMore(adapter);
    }

    public static LoadMoreHelper with(RecyclerView.Adapter<?> adapter) {
        return new LoadMoreHelper(adapter);
    }

    /**
     * Passing true also resets an earlier end-of-list state.
     */
    public LoadMoreHelper setLoadMoreEnabled(boolean enabled) {
        loadMore.setLoadMoreEnabled(enabled);
        return this;
    }

    public LoadMoreHelper setOnLoadMoreListener(LoadMore.OnLoadMoreListener listener) {
        loadMore.setOnLoadMoreListener(listener);
        return this;
    }

    /**
     * Puts the wrapped adapter, footer included, on the list.
     */
    public void into(RecyclerView recyclerView) {
        // Sets the wrapper as the list's adapter and adds its scroll listener.
        loadMore.attach(recyclerView);
    }
}
