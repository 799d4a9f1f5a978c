/*
 * Looks up a color resource through ContextCompat.getColor for the given context's resources and
 * theme.
 */
package com.platform.jhj.view.lockview;

import android.content.Context;
import android.support.v4.content.ContextCompat;

public class ResourceUtils {

    public static int getColor(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }
}
