/*
 * GridView that measures itself tall enough to hold all its rows and draws divider lines between
 * cells once the children are drawn. onMeasure swaps the height spec for a huge AT_MOST bound.
 * dispatchDraw works out the column count from cell widths and then draws a right line, a bottom
 * line or both for each cell.
 */
package com.platform.jhj.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

import com.platform.jhj.base.style.R;

public class MyGridView extends GridView {
    public MyGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public MyGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A measure spec keeps its size in the low 30 bits, so MAX_VALUE >> 2 is the largest
        // bound. AT_MOST with it lets the grid report the full height of every row.
        int expandSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                View.MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
    @Override
    public int getNumColumns() {
        return 2; //设置成2列
    }

    Paint paint;
    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // nothing to outline while there are no laid-out cells
        if (getChildCount() == 0 || getChildAt(0).getWidth() == 0) {
            return;
        }
        // E.g. a 1080 px wide grid with 540 px cells gives 2.
        final int columnCount = getWidth() / getChildAt(0).getWidth();//求出总列数
        final int count = this.getChildCount();
        //边框的颜色，画笔的作用只是用来添加边框线用的
        if(paint==null) {
            paint = new Paint();
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(getContext().getResources().getColor(R.color.project_color_basic_bg_gray_divid));
        }
        //开始画格子
        for (int i = 0; i < count; i++) {
            View cellView = getChildAt(i);
            // Last cell in a row gets a bottom line only, cells in an incomplete last row get a
            // right line only, and all others get both. With 5 cells in 2 columns, cells 1 and 3
            // get a bottom line, cell 4 a right line, and cells 0 and 2 both.
            if ((i + 1) % columnCount == 0) {
                canvas.drawLine(cellView.getLeft(), cellView.getBottom(), cellView.getRight(), cellView.getBottom(), paint);
            } else if ((i + 1) > (count - (count % columnCount))) {
                canvas.drawLine(cellView.getRight(), cellView.getTop(), cellView.getRight(), cellView.getBottom(), paint);
            } else {
                canvas.drawLine(cellView.getRight(), cellView.getTop(), cellView.getRight(), cellView.getBottom(), paint);
                canvas.drawLine(cellView.getLeft(), cellView.getBottom(), cellView.getRight(), cellView.getBottom(), paint);
            }
        }
    }
}
