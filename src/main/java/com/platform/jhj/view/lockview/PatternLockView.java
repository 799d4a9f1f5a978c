/*
 * Handles finger input on a 3x3 dot grid and draws the result. Touch events flow from onTouchEvent
 * to joinAt, which hit-tests points against the dots, and then to join, which appends a dot and
 * notifies onProgress. onDraw paints the same state as a path plus the dots. The pattern list and
 * the joined grid describe the same dots and must change together: join sets both, and
 * clearPattern resets both. Dot positions are never cached and are recomputed from the current
 * size on every call, so a resize needs no extra handling.
 */
package com.platform.jhj.view.lockview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 3x3 gesture pad. The finger joins dots by passing over them; a dot skipped over on a straight
 * line between two joined dots is joined too. Listeners hear the start, each added dot and, on
 * lifting the finger, the whole pattern, which stays drawn until clearPattern.
 */
public class PatternLockView extends View {

    /**
     * Rows and columns run from 0 to DOT_COUNT - 1, counted from the top left.
     */
    public static class Dot {
        private final int row;
        private final int column;

        Dot(int row, int column) {
            this.row = row;
            this.column = column;
        }

        public int getRow() {
            return row;
        }

        public int getColumn() {
            return column;
        }

        @Override
        public String toString() {
            return "(" + row + "," + column + ")";
        }
    }

    private static final int DOT_COUNT = 3;

    private final List<PatternLockListener> listeners = new ArrayList<>();
    /**
     * The joined dots in drawing order; onDraw connects them in this order.
     */
    private final ArrayList<Dot> pattern = new ArrayList<>();
    /**
     * Mirrors pattern as a grid, so joinAt can check whether a dot is taken without searching the
     * list.
     */
    private final boolean[][] joined = new boolean[DOT_COUNT][DOT_COUNT];
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pathPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    /**
     * ARGB colours; the path always uses selectedColor, set in the constructor.
     */
    private int normalStateColor = 0xFFDDDDDD;
    private int selectedColor = 0xFFC70C1E;
    /**
     * True from ACTION_DOWN until the finger lifts or the touch is cancelled; while it is true,
     * onDraw extends the line to the finger.
     */
    private boolean drawing;
    private float fingerX;
    private float fingerY;

    public PatternLockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pathPaint.setStyle(Paint.Style.STROKE);
        // 3dp stroke converted to pixels.
        pathPaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        pathPaint.setStrokeCap(Paint.Cap.ROUND);
        pathPaint.setStrokeJoin(Paint.Join.ROUND);
        pathPaint.setColor(selectedColor);
    }

    public void setNormalStateColor(int color) {
        normalStateColor = color;
        invalidate();
    }

    /**
     * Listeners are not deduplicated, so a listener added twice receives every callback twice.
     */
    public void addPatternLockListener(PatternLockListener listener) {
        listeners.add(listener);
    }

    /**
     * PatternLockUtils numbers a dot as row times this count plus column, so (1,2) becomes 5.
     */
    public int getDotCount() {
        return DOT_COUNT;
    }

    public void clearPattern() {
        pattern.clear();
        for (boolean[] row : joined) {
            Arrays.fill(row, false);
        }
        drawing = false;
        invalidate();
        // onCleared is sent on every call, including one from ACTION_CANCEL with nothing drawn.
        for (PatternLockListener listener : listeners) {
            listener.onCleared();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With density 3, preferred is 840px; a width of EXACTLY 400 and a height of AT_MOST 1000
        // resolve to 400 and 840, and the view measures 400 by 400.
        int preferred = (int) (280 * getResources().getDisplayMetrics().density);
        int width = resolveSize(preferred, widthMeasureSpec);
        int height = resolveSize(preferred, heightMeasureSpec);
        // Square, as large as both directions allow.
        int size = Math.min(width, height);
        setMeasuredDimension(MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY ? width : size,
                MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY ? height : size);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled view returns false, so it receives no further events from this gesture.
        if (!isEnabled()) {
            return false;
        }
        fingerX = event.getX();
        fingerY = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A new touch wipes the previous finished pattern, so listeners hear onCleared
                // before onStarted.
                if (!pattern.isEmpty()) {
                    clearPattern();
                }
                // Stops a scrolling parent from taking over the move events while a pattern is
                // drawn.
                getParent().requestDisallowInterceptTouchEvent(true);
                drawing = true;
                for (PatternLockListener listener : listeners) {
                    listener.onStarted();
                }
                joinAt(fingerX, fingerY);
                break;
            case MotionEvent.ACTION_MOVE:
                // Fast swipes batch several points into one move event, and hit-testing each of
                // them keeps dots from being skipped.
                for (int i = 0; i < event.getHistorySize(); i++) {
                    joinAt(event.getHistoricalX(i), event.getHistoricalY(i));
                }
                joinAt(fingerX, fingerY);
                break;
            case MotionEvent.ACTION_UP:
                joinAt(fingerX, fingerY);
                drawing = false;
                if (!pattern.isEmpty()) {
                    // Listeners get a copy, so a clear that empties the internal list does not
                    // change what they hold.
                    List<Dot> complete = new ArrayList<>(pattern);
                    for (PatternLockListener listener : listeners) {
                        listener.onComplete(complete);
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                clearPattern();
                break;
            default:
                break;
        }
        invalidate();
        // Returning true claims the gesture, so the following move and up events arrive here.
        return true;
    }

    private void joinAt(float x, float y) {
        float cell = cellWidth();
        // The circles of 0.35 cell around centres one cell apart cannot overlap, so one point hits
        // at most one dot.
        float hitRadius = cell * 0.35f;
        for (int row = 0; row < DOT_COUNT; row++) {
            for (int column = 0; column < DOT_COUNT; column++) {
                if (!joined[row][column] && Math.hypot(x - centerX(column), y - centerY(row)) < hitRadius) {
                    if (!pattern.isEmpty()) {
                        // A dot lying straight between the last one and this one is joined first.
                        Dot last = pattern.get(pattern.size() - 1);
                        int dRow = row - last.getRow();
                        int dColumn = column - last.getColumn();
                        // From (0,0) to (2,2), both differences are 2, so (1,1) is joined first;
                        // from (0,0) to (2,1), the column difference is odd and no middle dot
                        // exists.
                        if (dRow % 2 == 0 && dColumn % 2 == 0) {
                            int middleRow = last.getRow() + dRow / 2;
                            int middleColumn = last.getColumn() + dColumn / 2;
                            // An already joined middle dot is not added again, so no dot ever
                            // appears twice.
                            if (!joined[middleRow][middleColumn]) {
                                join(middleRow, middleColumn);
                            }
                        }
                    }
                    join(row, column);
                }
            }
        }
    }

    private void join(int row, int column) {
        joined[row][column] = true;
        pattern.add(new Dot(row, column));
        // Each join sends a fresh copy, so listeners can keep earlier progress lists unchanged.
        List<Dot> progress = new ArrayList<>(pattern);
        for (PatternLockListener listener : listeners) {
            listener.onProgress(progress);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = cellWidth();
        if (!pattern.isEmpty()) {
            // rewind empties the path but keeps its storage, since it is rebuilt on every draw.
            path.rewind();
            for (int i = 0; i < pattern.size(); i++) {
                Dot dot = pattern.get(i);
                float x = centerX(dot.getColumn());
                float y = centerY(dot.getRow());
                if (i == 0) {
                    path.moveTo(x, y);
                } else {
                    path.lineTo(x, y);
                }
            }
            if (drawing) {
                path.lineTo(fingerX, fingerY);
            }
            canvas.drawPath(path, pathPaint);
        }
        for (int row = 0; row < DOT_COUNT; row++) {
            for (int column = 0; column < DOT_COUNT; column++) {
                float x = centerX(column);
                float y = centerY(row);
                if (joined[row][column]) {
                    // Masking the alpha byte to 0x33 draws a halo in the same colour at about 20%
                    // opacity.
                    dotPaint.setColor(selectedColor & 0x33FFFFFF);
                    canvas.drawCircle(x, y, cell * 0.3f, dotPaint);
                    dotPaint.setColor(selectedColor);
                    canvas.drawCircle(x, y, cell * 0.12f, dotPaint);
                } else {
                    dotPaint.setColor(normalStateColor);
                    canvas.drawCircle(x, y, cell * 0.1f, dotPaint);
                }
            }
        }
    }

    private float cellWidth() {
        // The grid uses the smaller inner side: for a 300 by 360 view without padding, each cell
        // is 100px.
        return Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom()) / (float) DOT_COUNT;
    }

    private float centerX(int column) {
        float cell = cellWidth();
        // Half of the spare space on the longer side goes before the grid: in a 300 by 360 view,
        // the top offset is 30, so row 0 is centred at y = 80 and column 0 at x = 50.
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - cell * DOT_COUNT) / 2;
        return left + cell * column + cell / 2;
    }

    private float centerY(int row) {
        float cell = cellWidth();
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - cell * DOT_COUNT) / 2;
        return top + cell * row + cell / 2;
    }
}
