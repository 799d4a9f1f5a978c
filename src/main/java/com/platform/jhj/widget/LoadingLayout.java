/*
 * Container that inflates the data-bound loading_layout, which holds loading, error and empty
 * panels. showLoading and showError make this view visible and leave one panel shown. hide removes
 * the whole view from layout. A retry listener becomes the click handler of the error panel. Every
 * constructor calls initView, so the binding exists before any public method can use it.
 */
package com.platform.jhj.widget;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.platform.jhj.R;
import com.platform.jhj.databinding.LoadingLayoutBinding;

public class LoadingLayout extends LinearLayout {

    private LoadingLayoutBinding binding;

    private OnClickListener retryListener;

    public LoadingLayout(Context context) {
        super(context);
        initView();
    }

    public LoadingLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public LoadingLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public void setRetryListener(OnClickListener l) {
        this.retryListener = l;
        // Clicks on the error panel, which showError reveals, reach this listener directly.
        binding.errorLayout.setOnClickListener(l);
    }

    public void showLoading() {
        setVisibility(VISIBLE);
        binding.errorLayout.setVisibility(GONE);
        binding.emptyLayout.setVisibility(GONE);
        binding.loadingLayout.setVisibility(VISIBLE);
    }

    public void hide() {
        // The panels keep their own visibilities here. The next showLoading or showError sets all
        // three again.
        setVisibility(GONE);
    }

    public void showError() {
        setVisibility(VISIBLE);
        binding.emptyLayout.setVisibility(GONE);
        binding.loadingLayout.setVisibility(GONE);
        binding.errorLayout.setVisibility(VISIBLE);
    }

    public void setEmptyText(String emptyText) {
        binding.emptyText.setText(emptyText);
    }

    private void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.loading_layout, null);
        binding = DataBindingUtil.bind(view);
        addView(view);
        if (retryListener != null) {
            binding.errorLayout.setOnClickListener(retryListener);
        }
    }
}
