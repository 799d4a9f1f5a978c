/*
 * Extends ListView with a pull-down refresh header and a load-more footer that starts on scroll or
 * tap. Touch moves at the top of the list resize a header row whose height is kept in
 * headerHeight. Releasing past triggerHeight sets refreshing and calls the listener's onRefresh,
 * and the header stays open until stopRefresh collapses it. Scroll-state changes and footer taps
 * both go through startLoadMore, which sets loadingMore until stopLoadMore. The refreshing flag
 * blocks both a new pull and a load-more, while loadingMore blocks only another load-more.
 */
package com.platform.jhj.activity.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * ListView with pull-down refresh and load-more. Pulling the top down past the header's height
 * and letting go calls onRefresh; scrolling to the footer (or tapping it) calls onLoadMore. The
 * listener ends each with stopRefresh / stopLoadMore.
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {

    /**
     * Each onRefresh has to be answered with stopRefresh and each onLoadMore with stopLoadMore;
     * until then the matching flag stays set and no new refresh or load-more of that kind starts.
     */
    public interface XListViewListener {
        void onRefresh();

        void onLoadMore();
    }

    private XListViewListener listener;
    private LinearLayout header;
    private TextView headerHint;
    private TextView headerTime;
    private TextView footerHint;
    /**
     * Current header height in pixels, never negative; setHeaderHeight keeps it equal to the
     * header's layout params height.
     */
    private int headerHeight;
    /**
     * Pull distance beyond which a release starts a refresh: 60 dp, for example 120 px at density
     * 2.
     */
    private int triggerHeight;
    /**
     * Raw Y of the previous touch event, or -1 when no gesture is being tracked.
     */
    private float lastY = -1;
    private boolean pullRefreshEnabled = true;
    private boolean pullLoadEnabled;
    private boolean refreshing;
    private boolean loadingMore;

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        triggerHeight = dp(60);

        // Measured at exactly headerHeight: a ListView measures a row of height 0 as unlimited.
        header = new LinearLayout(context) {
            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(headerHeight, MeasureSpec.EXACTLY));
            }
        };
        header.setOrientation(LinearLayout.VERTICAL);
        header.setGravity(Gravity.CENTER);
        headerHint = newText(14);
        headerTime = newText(12);
        headerTime.setVisibility(GONE);
        header.addView(headerHint);
        header.addView(headerTime);
        // Starts collapsed at height 0; the header grows only through setHeaderHeight.
        header.setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, 0));
        // Added as not selectable, so the header cannot be clicked as a list item.
        addHeaderView(header, null, false);

        LinearLayout footer = new LinearLayout(context);
        footerHint = newText(14);
        footerHint.setMinHeight(dp(44));
        // Stays hidden until setPullLoadEnable(true).
        footerHint.setVisibility(GONE);
        footer.addView(footerHint, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        footerHint.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });
        addFooterView(footer, null, false);

        // Registers this view as its own scroll listener; a later setOnScrollListener call would
        // replace it and stop scroll-triggered load-more.
        super.setOnScrollListener(this);
    }

    public void setXListViewListener(XListViewListener listener) {
        this.listener = listener;
    }

    public void setPullRefreshEnable(boolean enable) {
        pullRefreshEnabled = enable;
        if (!enable) {
            setHeaderHeight(0);
        }
    }

    public void setPullLoadEnable(boolean enable) {
        pullLoadEnabled = enable;
        // Clears any load in progress so that a re-enabled footer can start a new one.
        loadingMore = false;
        footerHint.setText("上拉加载更多");
        footerHint.setVisibility(enable ? VISIBLE : GONE);
    }

    public void stopRefresh() {
        refreshing = false;
        setHeaderHeight(0);
    }

    public void stopLoadMore() {
        loadingMore = false;
        footerHint.setText("上拉加载更多");
    }

    public void setRefreshTime(String time) {
        headerTime.setText("最后更新: " + time);
        headerTime.setVisibility(VISIBLE);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // A move can arrive with no tracked down (lastY still -1); taking its own Y as the
                // start makes the first delta 0.
                if (lastY == -1) {
                    lastY = ev.getRawY();
                }
                float dy = ev.getRawY() - lastY;
                lastY = ev.getRawY();
                // Runs only at the top of the list with no refresh in progress, and only when the
                // header is already open or the finger moves down, so a plain upward scroll at the
                // top is left to the ListView.
                if (pullRefreshEnabled && !refreshing && getFirstVisiblePosition() == 0
                        && (headerHeight > 0 || dy > 0)) {
                    // The drag is damped by 1.8, so a 90 px finger move grows the header by 50 px;
                    // moving up shrinks it, and setHeaderHeight stops it at 0.
                    setHeaderHeight(headerHeight + (int) (dy / 1.8f));
                    headerHint.setText(headerHeight > triggerHeight ? "松开刷新数据" : "下拉刷新");
                    // Keeps the header row pinned at the top while its height changes.
                    setSelection(0);
                    // Consumes the move so the list itself does not scroll during the pull.
                    return true;
                }
                break;
            default:
                // Every other action, such as up or cancel, ends the gesture.
                lastY = -1;
                if (!refreshing && headerHeight > 0) {
                    // On release past the trigger, the header is held at triggerHeight until
                    // stopRefresh; with no listener set, the header just collapses.
                    if (pullRefreshEnabled && headerHeight > triggerHeight && listener != null) {
                        refreshing = true;
                        headerHint.setText("正在刷新...");
                        setHeaderHeight(triggerHeight);
                        listener.onRefresh();
                    } else {
                        setHeaderHeight(0);
                    }
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Starting any scroll while the last visible position is the last row (the footer) tries a
        // load-more.
        if (scrollState != SCROLL_STATE_IDLE && getLastVisiblePosition() == getCount() - 1) {
            startLoadMore();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    /**
     * getCount includes the header and footer, so with no data rows the count is 2, which is not
     * more than 1 + 1, and nothing loads.
     */
    private void startLoadMore() {
        // Only when there are rows to follow and nothing else is loading.
        if (pullLoadEnabled && !loadingMore && !refreshing && listener != null
                && getCount() > getHeaderViewsCount() + getFooterViewsCount()) {
            loadingMore = true;
            footerHint.setText("正在加载...");
            listener.onLoadMore();
        }
    }

    private void setHeaderHeight(int height) {
        headerHeight = Math.max(0, height);
        // The header's onMeasure reads headerHeight, and the layout params are updated as well so
        // the list lays the row out at that height.
        header.getLayoutParams().height = headerHeight;
        header.requestLayout();
    }

    private TextView newText(int sizeSp) {
        TextView text = new TextView(getContext());
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        text.setTextColor(0xFF999999);
        text.setGravity(Gravity.CENTER);
        return text;
    }

    private int dp(float value) {
        // Rounds to the nearest pixel: 60 dp at density 1.33 gives 79.8 + 0.5, truncated to 80.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
