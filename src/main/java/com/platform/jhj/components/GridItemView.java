/*
 * A RelativeLayout card with an icon, a title, a "more" text button and a FlowLayout filled from
 * an adapter. The constructors that take attributes read the title, icon, more text and line flag.
 * They then inflate the child layout into this view and bind the views at once, so the setters
 * work right after construction. hideContent and showContent toggle the header views together,
 * while the FlowLayout keeps its visibility.
 */
package com.platform.jhj.components;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.platform.jhj.R;
import com.platform.jhj.view.widget.flow.FlowLayout;

public class GridItemView extends RelativeLayout {
    private ImageView iconView;
    private TextView titleView;
    private TextView moreView;
    private FlowLayout gridView;


    /**
     * Does not call loadAttributes, so no child layout is inflated and every view field stays
     * null.
     */
    public GridItemView(Context context) {
        super(context);
    }

    public GridItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadAttributes(attrs);
    }

    public GridItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        loadAttributes(attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public GridItemView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        loadAttributes(attrs);
    }

    private void loadAttributes(AttributeSet attrs) {
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.GridItemView);
        String title = ta.getString(R.styleable.GridItemView_gridTitle);
        Drawable icon = ta.getDrawable(R.styleable.GridItemView_gridIcon);
        String moreTitle = ta.getString(R.styleable.GridItemView_gridMoreTitle);
        // A missing gridShowLine counts as true.
        boolean showLine = ta.getBoolean(R.styleable.GridItemView_gridShowLine, true);
        // All values are read before recycle, since the TypedArray must not be used after it.
        ta.recycle();

        // attachToRoot true adds the inflated children directly to this view, which is why
        // findViewById on this finds them.
        LayoutInflater.from(getContext()).inflate(R.layout.grid_item_view, this, true);
        iconView = (ImageView) this.findViewById(R.id.icon);
        titleView = (TextView) this.findViewById(R.id.home_insurance_title_tv);
        moreView = (TextView) this.findViewById(R.id.more_tv);
        gridView = (FlowLayout) this.findViewById(R.id.gridview);
        gridView.setShowLine(showLine);

        moreView.setText(moreTitle);
        titleView.setText(title);
        iconView.setImageDrawable(icon);
    }

    public ImageView getIconImageView() {
        return iconView;
    }

    public void setMoreBtnVisibility(int visibility) {
        moreView.setVisibility(visibility);
    }

    /**
     * Only the icon, title and more button are hidden; GONE also frees the layout space they took.
     */
    public void hideContent() {
        titleView.setVisibility(View.GONE);
        iconView.setVisibility(View.GONE);
        moreView.setVisibility(View.GONE);
    }

    public void showContent() {
        titleView.setVisibility(View.VISIBLE);
        iconView.setVisibility(View.VISIBLE);
        moreView.setVisibility(View.VISIBLE);
    }

    public void setGridViewAdapter(BaseAdapter adapter) {
        gridView.setAdapter(adapter);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setMoreBtnOnClickListener(View.OnClickListener onClickListener) {
        moreView.setOnClickListener(onClickListener);
    }
}
