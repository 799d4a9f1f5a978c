package com.platform.jhj.view.lockview;

import java.util.List;

public class PatternLockUtils {

    /**
     * The dots as digits in drawing order, each dot numbered row by row from 0: on a 3x3 grid a
     * top row drawn left to right gives "012".
     */
    public static String patternToString(PatternLockView view, List<PatternLockView.Dot> pattern) {
        StringBuilder builder = new StringBuilder();
        if (pattern != null) {
            for (PatternLockView.Dot dot : pattern) {
                builder.append(dot.getRow() * view.getDotCount() + dot.getColumn());
            }
        }
        return builder.toString();
    }
}
