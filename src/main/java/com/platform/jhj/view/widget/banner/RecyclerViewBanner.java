/*
 * A FrameLayout holding a horizontal RecyclerView; with two or more items its adapter reports
 * Integer.MAX_VALUE pages and maps each position to the position modulo size, and a
 * PagerSnapHelper settles on one page. current holds the adapter position. A repeating task
 * advances it and scrolls, an idle scroll resets it from the snapped page, and dispatchDraw paints
 * dots from it over the pages. Auto-turning runs while the view is attached and no touch is down.
 * size starts at zero, so no pages appear until setRvBannerData runs.
 */
package com.platform.jhj.view.widget.banner;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.List;

/**
 * Image carousel over a horizontal RecyclerView: one page per data item, paging by snap, turning
 * every four seconds while shown and not touched, endless when there is more than one page, with
 * dots for the current page. The banner only knows how many pages there are; the switch listener
 * fills each page's image for its index, and the click listener gets the index of a tapped page.
 */
public class RecyclerViewBanner extends FrameLayout {

    public interface OnSwitchBannerListener {
        void onSwitch(int position, AppCompatImageView imageView);
    }

    public interface OnBannerClickListener {
        void onBannerClick(int position);
    }

    /**
     * Milliseconds between automatic turns.
     */
    private static final long INTERVAL = 4000;

    private final RecyclerView recyclerView;
    private final LinearLayoutManager layoutManager;
    private final PagerSnapHelper snapHelper = new PagerSnapHelper();
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnSwitchBannerListener switchListener;
    private OnBannerClickListener clickListener;
    /**
     * size is the item count; current is an adapter position, and the item it shows is current %
     * size.
     */
    private int size;
    private int current;

    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            // Reposts itself even when no turn is made; play removes it to stop the loop.
            if (size > 1) {
                recyclerView.smoothScrollToPosition(++current);
                invalidate();
            }
            postDelayed(this, INTERVAL);
        }
    };

    public RecyclerViewBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        recyclerView = new RecyclerView(context);
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(new PageAdapter());
        snapHelper.attachToRecyclerView(recyclerView);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView rv, int newState) {
                // After a swipe or an auto-turn settles, current follows the page that is actually
                // snapped, so the dots and the next auto-turn start from there.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    View page = snapHelper.findSnapView(layoutManager);
                    if (page != null) {
                        current = layoutManager.getPosition(page);
                        invalidate();
                    }
                }
            }
        });
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setOnSwitchRvBannerListener(OnSwitchBannerListener listener) {
        switchListener = listener;
    }

    public void setOnRvBannerClickListener(OnBannerClickListener listener) {
        clickListener = listener;
    }

    /**
     * One page per item of the list; starts again at the first page.
     */
    public void setRvBannerData(List<?> data) {
        // Null counts as an empty list.
        size = data == null ? 0 : data.size();
        // Endless: start in the middle of a long run of pages, on a page showing item 0.
        current = size > 1 ? Integer.MAX_VALUE / 2 - (Integer.MAX_VALUE / 2) % size : 0;
        recyclerView.getAdapter().notifyDataSetChanged();
        // Jumps without animation. With 3 items, half of Integer.MAX_VALUE, 1073741823, is already
        // a multiple of 3, so current is 1073741823 and shows item 0; with 4 items it rounds down
        // to 1073741820.
        layoutManager.scrollToPosition(current);
        invalidate();
        // Restarts the timer only when attached; otherwise onAttachedToWindow starts it.
        play(isAttachedToWindow());
    }

    private void play(boolean play) {
        // Always cancels the pending turn first, so a turn is never queued twice.
        removeCallbacks(turn);
        if (play && size > 1) {
            postDelayed(turn, INTERVAL);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        play(true);
    }

    @Override
    protected void onDetachedFromWindow() {
        play(false);
        super.onDetachedFromWindow();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        // A touch pauses auto-turning; lifting or cancelling restarts the full four-second wait.
        if (action == MotionEvent.ACTION_DOWN) {
            play(false);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            play(isAttachedToWindow());
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (size < 2) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        float radius = 3 * density;
        float gap = 10 * density;
        // Dots are 10 dp apart and centred as a row: with 3 dots at density 2 they sit 20 px apart
        // and the middle one is on the horizontal centre.
        float x = (getWidth() - gap * (size - 1)) / 2;
        // 10 dp above the bottom of the page list.
        float y = recyclerView.getBottom() - 10 * density;
        for (int i = 0; i < size; i++) {
            // Only the dot for the shown item, current % size, gets the first color.
            dotPaint.setColor(i == current % size ? 0xFFFFFFFF : 0x80FFFFFF);
            canvas.drawCircle(x + gap * i, y, radius, dotPaint);
        }
    }

    private class PageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            AppCompatImageView image = new AppCompatImageView(parent.getContext());
            image.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // The height of a banner laid out without a fixed height, until the listener sizes the page.
            image.setMinimumHeight((int) (150 * parent.getResources().getDisplayMetrics().density));
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setBackgroundColor(0xFFEEEEEE);
            return new RecyclerView.ViewHolder(image) {
            };
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            // Position to item index: with 3 items, position 1073741824 shows item 1.
            final int index = position % size;
            // Set on every bind, because a recycled holder shows a different index each time.
            holder.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        clickListener.onBannerClick(index);
                    }
                }
            });
            if (switchListener != null) {
                // Called on every bind, not only on turns; the listener loads the image for that
                // index into the view it is given.
                switchListener.onSwitch(index, (AppCompatImageView) holder.itemView);
            }
        }

        @Override
        public int getItemCount() {
            // With two or more items, Integer.MAX_VALUE pages leave room to swipe both ways from
            // the middle start; zero or one item is shown as is.
            return size > 1 ? Integer.MAX_VALUE : size;
        }
    }
}
