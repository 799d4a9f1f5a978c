/*
 * Decorates another RecyclerView adapter with one extra last row, a text footer, and drives paging
 * from it. Data and view calls for real rows go to the wrapped adapter at the same positions, and
 * its change notifications are forwarded. Inserts and changes also clear the loading flag. When
 * scrolling shows the footer while paging is on, more is expected and nothing is loading, the flag
 * is set and the listener gets a callback through which it reports whether more remains. attach
 * must run before any check, since the checks read the RecyclerView.
 */
package com.platform.jhj.view.refresh.loadmore;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

/**
 * Wraps a list adapter and adds one footer row after its items. When the footer scrolls into view
 * the listener is asked for the next page; rows arriving from the wrapped adapter end the wait.
 * The footer reads "上拉加载更多", "正在加载..." or "没有更多了", and is empty while load-more is off
 * or the list has no rows.
 */
public class LoadMore extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnLoadMoreListener {
        /**
         * Called from a task posted to the list each time the footer comes into view while another
         * page may follow.
         */
        void onLoadMore(LoadMoreCallback callback);
    }

    public interface LoadMoreCallback {
        /**
         * Passing false fixes the footer on the end text and stops further requests until
         * load-more is turned on again.
         */
        void setHasMore(boolean hasMore);

        void setLoadMoreEnabled(boolean enabled);
    }

    // No wrapped adapter hands out this view type.
    private static final int TYPE_FOOTER = -0x10ad;

    @SuppressWarnings("rawtypes")
    private final RecyclerView.Adapter inner;
    private RecyclerView recyclerView;
    private OnLoadMoreListener listener;
    /**
     * enabled and hasMore start true; loading is true from the moment a request is queued until
     * rows arrive or the callback answers.
     */
    private boolean enabled = true;
    private boolean hasMore = true;
    private boolean loading;

    /**
     * The observer keeps this adapter's notifications in step with the wrapped one; wrapped
     * positions need no shift because the footer always sits after the last wrapped row.
     */
    LoadMore(RecyclerView.Adapter<?> adapter) {
        inner = adapter;
        inner.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                // A full change counts as the answer to a pending request.
                loading = false;
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                loading = false;
                notifyItemRangeChanged(positionStart, itemCount);
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                loading = false;
                notifyItemRangeChanged(positionStart, itemCount, payload);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                // New rows, such as an appended page, end the wait, so the footer can trigger
                // again.
                loading = false;
                notifyItemRangeInserted(positionStart, itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                // Removals and moves leave the loading flag as it is.
                notifyItemRangeRemoved(positionStart, itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                notifyItemMoved(fromPosition, toPosition);
            }
        });
    }

    void setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.listener = listener;
    }

    /**
     * Turning it on also clears an earlier setHasMore(false), as a refresh starts from page one.
     */
    void setLoadMoreEnabled(boolean enabled) {
        this.enabled = enabled;
        if (enabled) {
            hasMore = true;
        }
        // Any pending request is forgotten, so the next time the footer shows, a new one can
        // start.
        loading = false;
        refreshFooter();
    }

    /**
     * The one object handed to every listener call; both of its methods end the current wait.
     */
    private final LoadMoreCallback callback = new LoadMoreCallback() {
        @Override
        public void setHasMore(boolean more) {
            hasMore = more;
            loading = false;
            refreshFooter();
        }

        @Override
        public void setLoadMoreEnabled(boolean enabled) {
            LoadMore.this.setLoadMoreEnabled(enabled);
        }
    };

    /**
     * Puts this wrapper on the list as its adapter and checks the footer on every scroll event.
     */
    void attach(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        recyclerView.setAdapter(this);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                checkFooterShown();
            }
        });
    }

    private void checkFooterShown() {
        // Any one of these stops the check; only a LinearLayoutManager, or a subclass such as
        // GridLayoutManager, can report the last visible row.
        if (!enabled || !hasMore || loading || listener == null || inner.getItemCount() == 0
                || !(recyclerView.getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
        // The footer is the last position: with 20 wrapped rows the count is 21, so a last visible
        // position of 20 means the footer is on screen.
        if (manager.findLastVisibleItemPosition() >= getItemCount() - 1) {
            // Set before posting, so further scroll events do not queue a second request.
            loading = true;
            // Scroll callbacks may come in the middle of a layout, when the adapter must not change.
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    // The footer is rebound first, so it shows the loading text before the
                    // listener runs.
                    notifyItemChanged(getItemCount() - 1);
                    listener.onLoadMore(callback);
                }
            });
        }
    }

    private void refreshFooter() {
        // Before attach there is nothing to refresh; the footer reads the fields when it is first
        // bound.
        if (recyclerView != null) {
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    notifyItemChanged(getItemCount() - 1);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // One more than the wrapped count, also when that is zero; the footer then binds hidden.
        return inner.getItemCount() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position == inner.getItemCount() ? TYPE_FOOTER : inner.getItemViewType(position);
    }

    @Override
    public long getItemId(int position) {
        // The footer row has no id.
        return position == inner.getItemCount() ? RecyclerView.NO_ID : inner.getItemId(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType != TYPE_FOOTER) {
            return inner.onCreateViewHolder(parent, viewType);
        }
        TextView footer = new TextView(parent.getContext());
        footer.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        footer.setGravity(Gravity.CENTER);
        footer.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        footer.setTextColor(0xFF999999);
        int padding = (int) (14 * parent.getResources().getDisplayMetrics().density);
        footer.setPadding(0, padding, 0, padding);
        // A tap runs the same check as a scroll, so it only asks for a page when all the
        // conditions hold.
        footer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkFooterShown();
            }
        });
        return new RecyclerView.ViewHolder(footer) {
        };
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder.getItemViewType() != TYPE_FOOTER) {
            inner.onBindViewHolder(holder, position);
            return;
        }
        TextView footer = (TextView) holder.itemView;
        // Set to GONE while paging is off or there are no rows, so an empty list shows no footer.
        if (!enabled || inner.getItemCount() == 0) {
            footer.setVisibility(View.GONE);
            return;
        }
        footer.setVisibility(View.VISIBLE);
        // The end text wins over the loading text: once hasMore is false the footer reads the end
        // text.
        footer.setText(!hasMore ? "没有更多了" : loading ? "正在加载..." : "上拉加载更多");
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        if (holder.getItemViewType() != TYPE_FOOTER) {
            inner.onBindViewHolder(holder, position, payloads);
        } else {
            // The footer ignores payloads and is bound in full.
            onBindViewHolder(holder, position);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        // Footer holders were made here, not by the wrapped adapter, so their lifecycle calls are
        // not passed on.
        if (holder.getItemViewType() != TYPE_FOOTER) {
            inner.onViewAttachedToWindow(holder);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        if (holder.getItemViewType() != TYPE_FOOTER) {
            inner.onViewDetachedFromWindow(holder);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        if (holder.getItemViewType() != TYPE_FOOTER) {
            inner.onViewRecycled(holder);
        }
    }
}
