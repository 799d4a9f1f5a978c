/*
 * Renders a string as a black-and-white QR bitmap and can draw a logo in its center at one fifth
 * of its width. The result is written as a JPEG to the given path and also returned. createQrCode
 * does the encoding, drawing and file write, and it calls overlayLogo for the logo. A null or
 * empty input returns null, and if encoding fails the bitmap stays null and null is returned.
 */
package com.platform.jhj.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * 生成二维码工具类
 */
public class QrCodeUtil {

  public static Bitmap createQrCode(String url, int width, int height,
                                       Bitmap logoBitmap,String outFilePath) {
    Bitmap bitmap = null;
    try {
      if (null == url || "".equals(url)) {
        return null;
      }

      // Level H lets the most damaged area be recovered, which matters because the logo covers the
      // center.
      Map<EncodeHintType, Object> hints = new HashMap<EncodeHintType, Object>();
      hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
      hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);

      QRCodeWriter qrCodeWriter = new QRCodeWriter();
      BitMatrix matrix = qrCodeWriter.encode(url,
          BarcodeFormat.QR_CODE,
          width, height, hints);
      // Pixels are laid out row by row at y*width+x, which matches setPixels with a stride of
      // width.
      int[] pixels = new int[width * height];
      for (int y = 0; y < height; y++) {
        for (int x = 0; x < width; x++) {
          if (matrix.get(x, y)) {
            pixels[y * width + x] = 0xff000000;
          } else {
            pixels[y * width + x] = 0xffffffff;
          }
        }
      }

      bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
      bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
      if (logoBitmap != null) {
        bitmap = overlayLogo(bitmap, logoBitmap);
      }
      if (bitmap != null) {
        // Try-with-resources closes the stream. An IOException is only printed, so the bitmap is
        // returned even if the file was not written.
        try (FileOutputStream fos = new FileOutputStream(outFilePath)) {
          bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
        }
      }
    } catch (WriterException | IOException e) {
      e.printStackTrace();
    }
    return bitmap;
  }

  private static Bitmap overlayLogo(Bitmap srcBitmap, Bitmap logoBitmap) {
    if (null == srcBitmap) {
      return null;
    }
    if (null == logoBitmap) {
      return srcBitmap;
    }
    int srcWidth = srcBitmap.getWidth();
    int srcHeight = srcBitmap.getHeight();
    int logoWidth = logoBitmap.getWidth();
    int logoHeight = logoBitmap.getHeight();
    if (srcWidth == 0 || srcHeight == 0) {
      return null;
    }
    if (logoWidth == 0 || logoHeight == 0) {
      return  srcBitmap;
    }
    // The logo's drawn width becomes a fifth of the QR width, and the height scales by the same
    // factor. For example, a 500 px code and a 200 px logo give 500/5/200 = 0.5, so the logo is
    // drawn 100 px wide.
    float scaleFactor = srcWidth * 1.0f / 5 / logoWidth;
    Bitmap bitmap = Bitmap.createBitmap(srcWidth, srcHeight, Bitmap.Config.ARGB_8888);
    // logo 大小为二维码整体大小的1/5
    try {
      Canvas canvas = new Canvas(bitmap);
      canvas.drawBitmap(srcBitmap, 0, 0, null);
      // The logo's center lies on the scaling pivot, so it stays centered after scaling.
      canvas.scale(scaleFactor, scaleFactor, srcWidth / 2, srcHeight / 2);
      canvas.drawBitmap(logoBitmap, (srcWidth - logoWidth) / 2, (srcHeight - logoHeight) / 2, null);
      canvas.save( Canvas.ALL_SAVE_FLAG );
      canvas.restore();
    } catch (Exception e) {
      // A drawing failure returns null, and createQrCode then skips the file write and returns
      // null.
      bitmap = null;
      e.getStackTrace();
    }
    return bitmap;
  }
}
