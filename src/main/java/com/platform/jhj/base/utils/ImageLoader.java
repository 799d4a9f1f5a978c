/*
 * Wraps one shared Picasso instance that loads URL images into ImageViews. init must run before
 * any load call, because each load method dereferences the static picasso field.
 */
package com.platform.jhj.base.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.widget.ImageView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

/**
 * 网络图片加载（Picasso），init之后使用
 */
public class ImageLoader {

    private static Picasso picasso;

    public static void init(Context context) {
        // Building from the application context keeps the shared instance from holding a reference
        // to an activity.
        picasso = new Picasso.Builder(context.getApplicationContext()).build();
    }

    public static void load(Context context, ImageView view, String url) {
        picasso.load(url).into(view);
    }

    public static void load(Context context, ImageView view, String url, Callback callback) {
        picasso.load(url).into(view, callback);
    }

    /**
     * 按给定宽高缩放并居中裁剪
     */
    public static void load(Context context, ImageView view, String url, int width, int height) {
        // resize sets the target size in pixels, and centerCrop scales the image to fill it and
        // crops the overflow. For example, a 400x200 image loaded into 100x100 is scaled to
        // 200x100, and 50 px are cut from each side.
        picasso.load(url).resize(width, height).centerCrop().into(view);
    }

    /**
     * @param radius 圆角半径（dp）
     */
    public static void load(Context context, ImageView view, String url, int radius) {
        // Converts dp to pixels by screen density; for example, radius 8 at density 3.0 gives 24
        // px.
        final float radiusPx = radius * context.getResources().getDisplayMetrics().density;
        picasso.load(url).transform(new Transformation() {
            @Override
            public Bitmap transform(Bitmap source) {
                Bitmap output = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                // A CLAMP shader the same size as the output paints the source one to one, so
                // drawing the rounded rect copies the image with transparent corners.
                paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
                new Canvas(output).drawRoundRect(new RectF(0, 0, source.getWidth(), source.getHeight()), radiusPx, radiusPx, paint);
                // Picasso requires a transformation that returns a new bitmap to recycle the
                // source itself.
                source.recycle();
                return output;
            }

            @Override
            public String key() {
                // Picasso builds its cache key from this value, so different radii are cached
                // separately; for example, 24 px gives "corners24.0".
                return "corners" + radiusPx;
            }
        }).into(view);
    }
}
