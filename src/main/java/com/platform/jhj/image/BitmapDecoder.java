/*
 * Turns a drawable resource into a Bitmap. Non-bitmap drawables are drawn onto a new canvas. An
 * optional shared LRU cache, keyed by resource id, returns the same Bitmap on later cached calls.
 */
package com.platform.jhj.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.LruCache;

/**
 * 把drawable资源转成Bitmap，可使用内存缓存
 */
public class BitmapDecoder {

    /**
     * sizeOf is not overridden, so the capacity counts entries: at most 8 bitmaps are kept, and
     * the least recently used is evicted first.
     */
    private static final LruCache<Integer, Bitmap> cache = new LruCache<>(8);

    /**
     * @param useCache true时同一资源只转换一次
     */
    public static Bitmap decode(Context context, int resourceId, boolean useCache) {
        // With useCache false, the cache is neither read nor written.
        Bitmap bitmap = useCache ? cache.get(resourceId) : null;
        if (bitmap == null) {
            Drawable drawable = ContextCompat.getDrawable(context, resourceId);
            if (drawable instanceof BitmapDrawable) {
                bitmap = ((BitmapDrawable) drawable).getBitmap();
            } else {
                // 形状等没有固有尺寸的drawable按100x100绘制
                int width = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : 100;
                // For example, a shape with intrinsic size -1 by -1 becomes a 100x100 bitmap, and
                // a 48 by -1 one becomes 48x100.
                int height = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : 100;
                bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                drawable.setBounds(0, 0, width, height);
                drawable.draw(new Canvas(bitmap));
            }
            if (useCache) {
                cache.put(resourceId, bitmap);
            }
        }
        return bitmap;
    }
}
