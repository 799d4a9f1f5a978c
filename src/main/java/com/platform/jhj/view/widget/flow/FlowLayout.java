/*
 * Arranges child views left to right in wrapping lines, sizing each child from a fixed column
 * count, and optionally draws divider lines between cells. onMeasure measures every visible child
 * and adds up line heights to report a size. onLayout repeats the same line breaking on the
 * measured sizes, fills the three shared line lists with each line's views, height and start
 * offset, then places the lines according to the container gravity. Children can come from a
 * BaseAdapter, whose observer rebuilds every child view on any data change, and dispatchDraw
 * strokes the dividers over the laid-out children when showLine is set.
 */
package com.platform.jhj.view.widget.flow;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.platform.jhj.base.style.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 流式布局
 */
@TargetApi(14)
public class FlowLayout extends ViewGroup {

    /**
     * When set, its views replace all children on every data change; setting null removes all
     * children.
     */
    private BaseAdapter adapter;
    /**
     * Number of cells per line: the inner width divided by this gives each child's width limit.
     * Read from the colNum attribute, 2 when absent.
     */
    private int columnCount;
    /**
     * Container gravity; setGravity keeps both a horizontal and a vertical part in it, defaulting
     * to start-or-left and top.
     */
    private int gravity = (supportsRtl() ? Gravity.START : Gravity.LEFT) | Gravity.TOP;
    /**
     * Per-line data rebuilt on every onLayout; the three lists are index-aligned, so entry i of
     * each describes line i.
     */
    private final List<List<View>> lineViews = new ArrayList<List<View>>();
    private final List<Integer> lineHeights = new ArrayList<Integer>();
    /**
     * Left x of each line: padding left plus the gravity share of that line's unused width.
     */
    private final List<Integer> lineOffsets = new ArrayList<Integer>();

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return createDefaultLayoutParams();
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet set) {
        return createLayoutParams(set);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams attrs) {
        return convertLayoutParams(attrs);
    }

    /**
     * Reads colNum from the AFlowLayout styleable; the other two constructors chain here with null
     * attributes and defStyle 0.
     */
    public FlowLayout(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AFlowLayout, defStyle, 0);
        columnCount = a.getInt(R.styleable.AFlowLayout_colNum, 2);
        a.recycle();
    }

    public FlowLayout(Context context) {
        this(context, null);
    }

    public FlowLayout(Context context, AttributeSet attr) {
        this(context, attr, 0);
    }

    /**
     * 是否显示分隔线
     */
    private boolean showLine = true;

    public void setShowLine(boolean showLine) {
        this.showLine = showLine;
    }

    /**
     * 测量
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The super call stores a provisional size; the loop below measures each child itself, and
        // setMeasuredDimension at the end replaces that size.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
        // Lines break against this inner width, and each child's cell width is this divided by
        // columnCount.
        int sizeWidthPure = sizeWidth - getPaddingLeft() - getPaddingRight();
        int sizeHeight = MeasureSpec.getSize(heightMeasureSpec);
        int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);

        int width = 0;
        // Starts at the vertical padding and grows by each finished line's height, so with no
        // children the reported height is just the padding.
        int height = getPaddingTop() + getPaddingBottom();
        int lineWidth = 0;
        int lineHeight = 0;

        final int childCount = getChildCount();
        for(int i=0; i<childCount; ++i) {
            final View child = getChildAt(i);
            final boolean lastChild = i == childCount - 1;
            // A gone child takes no space, but if it is the last child the open line must still be
            // added into width and height.
            if(child.getVisibility() == GONE) {
                if(lastChild) {
                    width = Math.max(width, lineWidth);
                    height += lineHeight;
                }
            } else {
                // This measures with the standard margin-aware specs; the explicit child.measure
                // below overrides it, so only the second measurement is used.
                measureChildWithMargins(child, widthMeasureSpec, lineWidth, heightMeasureSpec, height);
                LayoutParams params = (LayoutParams)child.getLayoutParams();
                // Example: 600 wide with 20 padding per side gives 560; with 2 columns each cell
                // is 280, an AT_MOST limit for WRAP_CONTENT children.
                int childWidthSpecSize = sizeWidthPure / columnCount;
                int childWidthSpecMode = MeasureSpec.AT_MOST;
                // MATCH_PARENT fills the cell exactly minus margins, e.g. 280 - (10 + 10) = 260; a
                // fixed width is used as given, even if wider than the cell.
                if(params.width == LayoutParams.MATCH_PARENT) {
                    childWidthSpecMode = MeasureSpec.EXACTLY;
                    childWidthSpecSize -= (params.leftMargin + params.rightMargin);
                } else if(params.width >= 0) {
                    childWidthSpecMode = MeasureSpec.EXACTLY;
                    childWidthSpecSize = params.width;
                }

                int childHeightSpecSize;
                int childHeightSpecMode;
                // Fixed heights are exact; otherwise a child may take up to the parent's height,
                // or any height when the parent is unconstrained. MATCH_PARENT heights are
                // measured here as AT_MOST and stretched to the line height later in onLayout.
                if(params.height >= 0) {
                    childHeightSpecMode = MeasureSpec.EXACTLY;
                    childHeightSpecSize = params.height;
                } else if(modeHeight == MeasureSpec.UNSPECIFIED) {
                    childHeightSpecMode = MeasureSpec.UNSPECIFIED;
                    childHeightSpecSize = 0;
                } else {
                    childHeightSpecSize = sizeHeight;
                    childHeightSpecMode = MeasureSpec.AT_MOST;
                }
                child.measure(MeasureSpec.makeMeasureSpec(childWidthSpecSize, childWidthSpecMode),
                        MeasureSpec.makeMeasureSpec(childHeightSpecSize, childHeightSpecMode));

                int childWidth = child.getMeasuredWidth() + params.leftMargin + params.rightMargin;
                // Wrap when the child would overflow the inner width: the finished line updates
                // width and height and the child starts a new line. Example: lineWidth 300 plus a
                // 280 child exceeds 560, so a new line of width 280 begins. A child wider than the
                // inner width still ends up alone on its own line.
                if(lineWidth + childWidth > sizeWidthPure) {
                    width = Math.max(width, lineWidth);
                    lineWidth = childWidth;
                    height += lineHeight;
                    lineHeight = child.getMeasuredHeight() + params.topMargin + params.bottomMargin;
                } else {
                    lineWidth += childWidth;
                    lineHeight = Math.max(lineHeight, child.getMeasuredHeight() + params.topMargin + params.bottomMargin);
                }

                // The last child closes the open line; when the last child is gone, the branch
                // above does it.
                if(lastChild) {
                    width = Math.max(width, lineWidth);
                    height += lineHeight;
                }
            }

        }
        width += getPaddingLeft() + getPaddingRight();
        // An exact spec reports the spec size. Otherwise the widest line plus padding is reported.
        setMeasuredDimension(modeWidth == MeasureSpec.EXACTLY ? sizeWidth : width,
                modeHeight == MeasureSpec.EXACTLY ? sizeHeight : height);

    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The lists are cleared on every pass so lines from an earlier layout never linger.
        lineViews.clear();
        lineHeights.clear();
        lineOffsets.clear();

        // Lines break against the inner width (without horizontal padding), as in onMeasure.
        final int width = getWidth() - getPaddingLeft() - getPaddingRight();
        final int height = getHeight();
        // Running total of padding top plus finished line heights, used below for vertical
        // gravity.
        int measuredHeight = getPaddingTop();

        List<View> lineViews = new ArrayList<View>();
        int lineWidth = 0;
        int lineHeight = 0;

        float horizontalGravityFactor;
        // Only the absolute bits are tested: START and END combine LEFT or RIGHT with the relative
        // flag, so this mask turns them into LEFT and RIGHT, and layout direction is not
        // consulted. The factor is the share of each line's free space put before it: 0 left, 0.5
        // centred, 1 right.
        switch (gravity & Gravity.HORIZONTAL_GRAVITY_MASK) {
            case Gravity.LEFT:
                horizontalGravityFactor = 0;
                break;
            case Gravity.CENTER_HORIZONTAL:
                horizontalGravityFactor = .5f;
                break;
            case Gravity.RIGHT:
                horizontalGravityFactor = 1;
                break;
            default:
                horizontalGravityFactor = 0;
        }

        for (int i = 0; i < getChildCount(); ++i) {
            final View child = getChildAt(i);
            if(child.getVisibility() == GONE) {
                continue;
            }

            final LayoutParams lp = (LayoutParams) child.getLayoutParams();
            final int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            final int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;

            // Same break rule as onMeasure on the same measured sizes, so the lines match the
            // measured ones.
            if (lineWidth + childWidth > width) {
                lineHeights.add(lineHeight);
                this.lineViews.add(lineViews);
                // Example: width 560, line using 400, centred gives (160 * 0.5) = 80, so the line
                // starts at padding left + 80.
                int spacing = (int) ((width - lineWidth) * horizontalGravityFactor);
                lineOffsets.add(getPaddingLeft() + spacing);

                measuredHeight += lineHeight;

                lineHeight = 0;
                lineWidth = 0;
                lineViews = new ArrayList<View>();
            }

            lineWidth += childWidth;
            lineHeight = Math.max(lineHeight, childHeight);
            lineViews.add(child);
        }
        // The open line is always closed after the loop, so there is at least one line entry, of
        // height 0, even when every child is gone.
        this.lineHeights.add(lineHeight);
        this.lineViews.add(lineViews);

        int spacing = (int) (horizontalGravityFactor * (width - lineWidth));
        this.lineOffsets.add(getPaddingLeft() + spacing);
        measuredHeight += lineHeight;

        float verticalGravityFactor;
        switch (gravity & Gravity.VERTICAL_GRAVITY_MASK) {
            case Gravity.TOP:
                verticalGravityFactor = 0;
                break;
            case Gravity.CENTER_VERTICAL:
                verticalGravityFactor = .5f;
                break;
            case Gravity.BOTTOM:
                verticalGravityFactor = 1;
                break;
            default:
                verticalGravityFactor = 0;
        }

        // Example: height 800, padding 20 top and bottom, lines totalling 300 give measuredHeight
        // 320 and extra 460; bottom gravity puts the first line at 20 + 460 = 480, centre at 20 +
        // 230 = 250. Extra is negative when the lines are taller than the space.
        int extra = height - measuredHeight - getPaddingBottom();
        int top = getPaddingTop() + (int) (extra * verticalGravityFactor);

        final int itemCount = this.lineViews.size();
        for (int i = 0; i < itemCount; ++i) {
            lineHeight = this.lineHeights.get(i);
            lineViews = this.lineViews.get(i);
            int left = this.lineOffsets.get(i);

            final int itemSize = lineViews.size();
            for (int j = 0; j < itemSize; ++j) {
                final View child = lineViews.get(j);

                if(child.getVisibility() == GONE) {
                    continue;
                }

                final LayoutParams lp = (LayoutParams) child.getLayoutParams();
                // MATCH_PARENT height children are measured again so they fill the line exactly,
                // the line height minus vertical margins; width follows the same cell rules as
                // onMeasure.
                if(lp.height == FlowLayout.LayoutParams.MATCH_PARENT) {
                    int childWidthMeasureMode;
                    int childWidthMeasureSize;
                    if(lp.width == FlowLayout.LayoutParams.MATCH_PARENT) {
                        childWidthMeasureMode = MeasureSpec.EXACTLY;
                        childWidthMeasureSize = width / columnCount - lp.leftMargin - lp.rightMargin;
                    } else if(lp.width >= 0) {
                        childWidthMeasureMode = MeasureSpec.EXACTLY;
                        childWidthMeasureSize = lp.width;
                    } else {
                        childWidthMeasureMode = MeasureSpec.AT_MOST;
                        childWidthMeasureSize = width / columnCount;
                    }
                    child.measure(MeasureSpec.makeMeasureSpec(childWidthMeasureSize, childWidthMeasureMode),
                            MeasureSpec.makeMeasureSpec(lineHeight - lp.topMargin - lp.bottomMargin, MeasureSpec.EXACTLY));
                }

                final int childWidth = child.getMeasuredWidth();
                final int childHeight = child.getMeasuredHeight();

                int childTopOffset = 0;
                // Only the exact values listed change the offset, so combined gravity values and
                // the default -1 leave the child at the top of its line.
                if(Gravity.isVertical(lp.gravity)) {
                    switch (lp.gravity) {
                        case Gravity.TOP:
                            break;
                        case Gravity.CENTER_VERTICAL:
                        case Gravity.CENTER:
                            // Example: line height 100, child 60 tall, margins 0 gives an offset
                            // of 20.
                            childTopOffset = (lineHeight - childHeight - lp.topMargin - lp.bottomMargin) / 2;
                            break;
                        case Gravity.BOTTOM:
                            childTopOffset = lineHeight - childHeight - lp.topMargin - lp.bottomMargin;
                            break;
                    }
                }

                child.layout(
                        left + lp.leftMargin,
                        top + lp.topMargin + childTopOffset,
                        left + childWidth + lp.leftMargin,
                        top + childHeight + lp.topMargin + childTopOffset);
                // Advance by the child's full margin box, so the next child starts right after
                // this one's right margin.
                left += childWidth + lp.leftMargin + lp.rightMargin;
            }

            // Lines stack directly under each other with no spacing.
            top += lineHeight;
        }

    }

    /**
     * Wraps params from another layout type so the FlowLayout.LayoutParams casts in onMeasure and
     * onLayout hold; the new gravity field starts at -1.
     */
    protected LayoutParams convertLayoutParams(ViewGroup.LayoutParams lp) {
        return new LayoutParams(lp);
    }

    public LayoutParams createLayoutParams(AttributeSet attributeSet) {
        return new LayoutParams(getContext(), attributeSet);
    }

    /**
     * Children without params fill their cell width and stretch to their line height.
     */
    protected LayoutParams createDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // Params of any other class fail this check, so ViewGroup converts them through
        // generateLayoutParams when the child is added.
        return super.checkLayoutParams(p) && (p instanceof LayoutParams);
    }

    /**
     * Helper class for {@link FlowLayout} to figure out how to position it's
     * children.
     */
    public static class LayoutParams extends MarginLayoutParams {

        /**
         * The optional gravity setting for the View.
         */
        public int gravity = -1;

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(ViewGroup.LayoutParams params) {
            super(params);
        }
    }

    /********************** Gravity related methods and fields *********************************************/

    /**
     * Set the gravity to apply when layout is performed. Using Gravity.LEFT or
     * Gravity.START will layout the items so they are flushed to the left of
     * the view. Using Gravity.RIGHT or Gravity.END will layout the items so
     * they are flushed to the right of the view. Gravity.CENTER_HORIZONTAL will
     * ensure the items are centered horizontally.
     *
     * @param gravity The gravity to apply.
     */
    @TargetApi(14)
    public void setGravity(int gravity) {
        // Examples: setGravity(Gravity.RIGHT) stores RIGHT | TOP;
        // setGravity(Gravity.CENTER_VERTICAL) stores START | CENTER_VERTICAL on API 14 and above.
        if (this.gravity != gravity) {
            // No horizontal gravity given: default to start/left.
            if ((gravity & Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK) == 0) {
                gravity = (supportsRtl() ? Gravity.START : Gravity.LEFT) | gravity;
            }

            // No vertical gravity given: default to top.
            this.gravity = (gravity & Gravity.VERTICAL_GRAVITY_MASK) == 0 ? gravity | Gravity.TOP : gravity;

            // Line offsets and the top position are only worked out in onLayout, so a new layout
            // pass is needed.
            requestLayout();
        }
    }

    /**
     * Return the current gravity being used when layout is performed.
     *
     * @return An integer indicating the current gravity.
     */
    public int getGravity() {
        return gravity;
    }

    private static boolean supportsRtl() {
        // START and END gravity exist from API 14; below that plain LEFT is used.
        return Build.VERSION.SDK_INT >= 14;
    }


    /**
     * A change or an invalidation of the adapter's data rebuilds every child from scratch.
     */
    private DataSetObserver dataSetObserver = new DataSetObserver(){
        @Override
        public void onChanged() {
            refreshViews();
        }

        @Override
        public void onInvalidated() {
            refreshViews();
        }
    };

    /**
     * The observer moves from the old adapter to the new one so only the current adapter triggers
     * rebuilds; the rebuild runs at once, so passing null clears all children.
     */
    public void setAdapter(BaseAdapter adapter){
        if(this.adapter!=null){
            this.adapter.unregisterDataSetObserver(dataSetObserver);
        }
        this.adapter = adapter;
        if(this.adapter!=null){
            this.adapter.registerDataSetObserver(dataSetObserver);
        }
        refreshViews();
    }

    private void refreshViews(){
        // removeAllViews requests a layout and invalidates, which also covers the views added
        // below without their own layout request.
        removeAllViews();
        if(this.adapter !=null){
            for (int i = 0; i< this.adapter.getCount(); i++){
                // No convert view is passed, so each rebuild creates fresh views for all
                // positions.
                View view =adapter.getView(i, null, this);
                // Views without params get the default MATCH_PARENT params; index -1 appends them
                // in adapter order.
                addViewInLayout(view, -1, view.getLayoutParams() != null ? view.getLayoutParams() : generateDefaultLayoutParams(), true);
            }
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Dividers are drawn after the children so they sit on top of them.
        super.dispatchDraw(canvas);
        if (!showLine) return;
        View child0 = getChildAt(0);
        if (child0 == null || child0.getWidth() == 0) return;
        // Items per row are estimated from the first child's width. For example, a 600px view with
        // 200px children gives 3; a first child wider than the view gives 1.
        int columns = Math.max(1, getWidth()/child0.getWidth());
        int itemCount = getChildCount();
        // Created once on first draw and reused; its colour comes from the gray divider resource.
        if(linePaint== null){
            linePaint = new Paint();
            linePaint.setStyle(Paint.Style.STROKE);
            linePaint.setColor(getContext().getResources().getColor(R.color.project_color_basic_bg_gray_divid));
        }
        // Number of items in complete rows; example: 7 items in 3 columns gives 6, so the seventh
        // item is in the partial last row.
        int fullRowItems = itemCount- itemCount%columns;
        // With 7 items and 3 columns, items 3 and 6 get only a bottom line, item 7 only a right
        // line, and the rest both lines.
        for(int i = 0;i<itemCount;i++){
            View child = getChildAt(i);
            if((i+1)%columns == 0){ //横排，最后一个
                canvas.drawLine(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom(), linePaint);
            } else if(i+1 > fullRowItems ){//竖排，最后一堆
                canvas.drawLine(child.getRight(), child.getTop(), child.getRight(), child.getBottom(), linePaint);
            } else{
                canvas.drawLine(child.getRight(), child.getTop(), child.getRight(), child.getBottom(), linePaint);
                canvas.drawLine(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom(), linePaint);
            }
        }
    }

    /**
     * Divider paint, created by dispatchDraw on first use.
     */
    Paint linePaint;
}
