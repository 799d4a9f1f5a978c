/*
 * Holds the context, the row click listener and the select-mode flag that the subclass adapters
 * read when they inflate and bind rows; each subclass still supplies its own count, items and
 * views.
 */
package com.platform.jhj.activity.adapter;

import android.content.Context;
import android.view.View;
import android.widget.BaseAdapter;

public abstract class BaseListAdapter extends BaseAdapter {
    protected Context context;

    protected View.OnClickListener clickListener;
    protected boolean selectMode = false;

    public BaseListAdapter(Context context, View.OnClickListener clickListener, boolean selectMode){
        this.context = context;
        this.clickListener = clickListener;
        this.selectMode = selectMode;
    }
}
