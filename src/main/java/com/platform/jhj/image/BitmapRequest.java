/*
 * Holds a context, a resource id and a cache flag; load hands all three to BitmapDecoder.decode
 * and returns its Bitmap.
 */
package com.platform.jhj.image;

import android.content.Context;
import android.graphics.Bitmap;

public class BitmapRequest {
    Context context;
    int resourceId;
    boolean useCache;

    public BitmapRequest(Context context, int resourceId, boolean useCache) {
        this.context = context;
        this.resourceId = resourceId;
        this.useCache = useCache;
    }

    /**
     * load
     *
     * @return Bitmap
     */
    public Bitmap load() {
        return BitmapDecoder.decode(context, resourceId, useCache);
    }

}
