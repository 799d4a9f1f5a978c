/*
 * Reserves space under list rows and paints it. getItemOffsets adds a bottom offset for every row
 * whose adapter position is known and is not the last one, and onDraw fills exactly that strip for
 * each attached child under the same conditions. The two checks must stay the same, or colour
 * would be painted over rows or gaps would be left blank.
 */
package com.platform.jhj.view.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Gap of the given height (in dp) and colour below every row of a vertical list but the last.
 */
public class ItemDividerDecoration extends RecyclerView.ItemDecoration {
    private final Paint paint = new Paint();
    private final int height;

    public ItemDividerDecoration(Context context, int color, float heightDp) {
        paint.setColor(color);
        // Converts dp to pixels and rounds half up; 1dp at density 2.75 gives 3.25, which
        // truncates to 3px.
        height = (int) (heightDp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Views with NO_POSITION, for example while their adapter item is being removed, get no
        // gap.
        outRect.set(0, 0, 0, position != RecyclerView.NO_POSITION && position < state.getItemCount() - 1 ? height : 0);
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION || position >= state.getItemCount() - 1) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Adding the bottom margin and the current translationY keeps the strip attached to
            // its row while item animations move the row.
            int top = child.getBottom() + params.bottomMargin + Math.round(child.getTranslationY());
            // The strip spans the list's width inside its left and right padding.
            canvas.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + height, paint);
        }
    }
}
