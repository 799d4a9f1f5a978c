package com.platform.jhj.view.widget.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Row holder of the home, discovery and message lists. Each holder fills itself from its
 * adapter's data in bindData (home, messages) or bindView (discovery); the attach hooks follow the
 * row on and off the window.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public void bindData() {
    }

    public void bindView() {
    }

    public void onViewAttached(BaseViewHolder holder) {
    }

    public void onViewDetached(BaseViewHolder holder) {
    }
}
