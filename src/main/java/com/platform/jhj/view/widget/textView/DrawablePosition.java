/*
 * Side of the text view where a tapped compound drawable sits.
 */
package com.platform.jhj.view.widget.textView;

public enum DrawablePosition {
    START,
    TOP,
    END,
    BOTTOM
}
