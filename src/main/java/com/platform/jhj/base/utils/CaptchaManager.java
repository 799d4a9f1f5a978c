/*
 * Shared singleton that makes a random four-character code and draws it, skewed and jittered, on a
 * 200 by 80 bitmap with interference lines. Each createBitmap replaces the stored code. getCode
 * returns the code drawn last, so the code to check always belongs to the latest image.
 */
package com.platform.jhj.base.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.Random;

/**
 * 本地图形验证码：生成随机码并画到图片上，输入与 getCode() 比较（不区分大小写）
 */
public class CaptchaManager {

    // 去掉了易混淆的 0/O、1/I/l
    private static final char[] CHARS = "23456789ABCDEFGHJKLMNPQRSTUVWXYZabcdefghjkmnpqrstuvwxyz".toCharArray();
    private static final int CODE_LENGTH = 4;
    private static final int WIDTH = 200;
    private static final int HEIGHT = 80;
    private static final int LINE_COUNT = 4;

    private static final CaptchaManager instance = new CaptchaManager();

    private final Random random = new Random();
    /**
     * Null until the first createBitmap call.
     */
    private String code;

    public static CaptchaManager getInstance() {
        return instance;
    }

    /**
     * 生成新的验证码并返回其图片，之前的验证码失效
     */
    public Bitmap createBitmap() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < CODE_LENGTH; i++) {
            // Picks from 55 characters, so there are 55^4, about 9.15 million, possible codes.
            sb.append(CHARS[random.nextInt(CHARS.length)]);
        }
        code = sb.toString();

        Bitmap bitmap = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.rgb(238, 238, 238));

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(HEIGHT * 0.6f);
        paint.setFakeBoldText(true);
        // Splits the width into five 40 px slots for four characters, leaving room on the right
        // for the jitter.
        int step = WIDTH / (CODE_LENGTH + 1);
        for (int i = 0; i < CODE_LENGTH; i++) {
            paint.setColor(randomColor());
            // Skew lies in [-0.5, 0.5), tilting each character either way.
            paint.setTextSkewX(random.nextFloat() - 0.5f);
            // Character i starts at 40i + 20 plus 0 to 19 px, so the last one (i = 3) lands
            // between 140 and 159 px.
            float x = step * i + step / 2f + random.nextInt(step / 2);
            // The baseline falls between 52 and 67 px, below text that is 48 px tall.
            float y = HEIGHT * 0.65f + random.nextInt(HEIGHT / 5);
            canvas.drawText(String.valueOf(code.charAt(i)), x, y, paint);
        }

        // 干扰线
        paint.setStrokeWidth(2);
        for (int i = 0; i < LINE_COUNT; i++) {
            paint.setColor(randomColor());
            canvas.drawLine(random.nextInt(WIDTH), random.nextInt(HEIGHT),
                    random.nextInt(WIDTH), random.nextInt(HEIGHT), paint);
        }
        return bitmap;
    }

    /**
     * 当前验证码，尚未生成时为空串
     */
    public String getCode() {
        return code == null ? "" : code;
    }

    private int randomColor() {
        // Keeping every channel below 160 makes the text and lines darker than the 238 grey
        // background.
        return Color.rgb(random.nextInt(160), random.nextInt(160), random.nextInt(160));
    }
}
