/*
 * Turns a list of data items into clickable row views and hands them to one MarqueeView. setData
 * rebuilds the item list and, when a marquee is attached, asks it to swap its children for the new
 * rows. attach stores the marquee and shows the current rows at once, so data set before or after
 * attaching both reach the screen. Each row's click handler reads the listener field only when
 * tapped, so a listener set after setData still receives the clicks.
 */
package com.platform.jhj.view.widget.banner.vertical;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Makes the rows of a MarqueeView: one view per data item, built by createItemView. setData
 * rebuilds the rows of the marquee it is set on; a tap on a row goes to the item click listener.
 */
public abstract class VerticalBannerFactory<V extends View, T> {

    public interface OnItemClickListener<V extends View, T> {
        void onItemClick(VerticalBannerItem<V, T> item);
    }

    public static class VerticalBannerItem<V extends View, T> {
        public final V view;
        public final T data;

        public VerticalBannerItem(V view, T data) {
            this.view = view;
            this.data = data;
        }
    }

    protected Context context;
    private final List<VerticalBannerItem<V, T>> items = new ArrayList<>();
    private OnItemClickListener<V, T> listener;
    private MarqueeView marqueeView;

    public VerticalBannerFactory(Context context) {
        this.context = context;
    }

    public abstract V createItemView(T data);

    public void setData(List<T> data) {
        items.clear();
        if (data != null) {
            for (T value : data) {
                // The item is a final local, so each row's click handler captures and reports its
                // own item rather than the last one built.
                final VerticalBannerItem<V, T> item = new VerticalBannerItem<>(createItemView(value), value);
                item.view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onItemClick(item);
                        }
                    }
                });
                items.add(item);
            }
        }
        // With no marquee attached the rows are only kept; attach shows them later.
        if (marqueeView != null) {
            marqueeView.showRows(this);
        }
    }

    public void setOnItemClickListener(OnItemClickListener<V, T> listener) {
        this.listener = listener;
    }

    void attach(MarqueeView marqueeView) {
        this.marqueeView = marqueeView;
        marqueeView.showRows(this);
    }

    List<VerticalBannerItem<V, T>> getItems() {
        return items;
    }
}
