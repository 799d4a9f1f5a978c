/*
 * A RelativeLayout row with a title, an optional start icon, right-hand text and a divider line.
 * The constructors that take attributes read the title, icon and line flag. Those values are
 * applied only in onFinishInflate, which inflates the child layout and binds the views. So the
 * setters that touch child views work only after inflation has finished. An attached
 * LayoutComponent receives this view through onAttach.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.platform.jhj.R;

public class AccountItemLayoutCom extends RelativeLayout {
    private TextView titleView;
    private TextView rightTitleView;
    private LayoutComponent component;
    private String title;
    private Drawable icon;
    private boolean showLine;
    private View lineView;

    /**
     * Reads no attributes, so title and icon stay null and showLine stays false. onFinishInflate,
     * which binds the child views, runs only when this view is inflated from XML.
     */
    public AccountItemLayoutCom(Context context) {
        super(context);
    }

    public AccountItemLayoutCom(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadAttributes(attrs);
    }

    public AccountItemLayoutCom(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        loadAttributes(attrs);
    }
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public AccountItemLayoutCom(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        loadAttributes(attrs);
    }

    public void setIComponent(LayoutComponent component){
        this.component = component;
        // onAttach runs at once, so the component gets this view as soon as it is set.
        this.component.onAttach(this);
    }
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        LayoutInflater.from(getContext()).inflate(R.layout.account_item_layout, this);
        titleView = (TextView) this.findViewById(R.id.transfer_zone_title);
        rightTitleView = (TextView) this.findViewById(R.id.right_title);

        lineView = this.findViewById(R.id.lineview);
        lineView.setVisibility(showLine ? View.VISIBLE : View.GONE);

        if (icon != null) {
            // Relative placement puts the icon on the start side: left in left-to-right layouts
            // and right in right-to-left ones. With no icon, all four compound drawables are
            // cleared.
            titleView.setCompoundDrawablesRelativeWithIntrinsicBounds(icon, null, null, null);
        } else {
            titleView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
        }
        titleView.setText(title);
    }
    private void loadAttributes(AttributeSet attrs) {
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.AccountItemLayoutCom);
        title = ta.getString(R.styleable.AccountItemLayoutCom_itemTitle);
        icon = ta.getDrawable(R.styleable.AccountItemLayoutCom_itemIcon);
        // A missing itemShowLine counts as true, so the divider shows by default.
        showLine = ta.getBoolean(R.styleable.AccountItemLayoutCom_itemShowLine, true);
        ta.recycle();
    }
    /**
     * rightTitleView is bound in onFinishInflate, so this must not be called before then.
     */
    public void setRightTitle(String title){
        rightTitleView.setText(title);
    }
    public void setLineviewVisibility(int visibility){
        lineView.setVisibility(visibility);
    }
}
