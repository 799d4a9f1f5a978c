/*
 * Measures and empties the app's internal and external cache directories, walking each tree
 * recursively. getCacheSize sums both trees and formats the total with binary units. clearCache
 * deletes everything below both roots.
 */
package com.platform.jhj.base.utils;

import android.content.Context;

import java.io.File;
import java.util.Locale;

/**
 * 应用缓存（内部与外部缓存目录）的大小与清理
 */
public class CacheUtils {

    /**
     * @return 缓存大小，如 "1.25MB"
     */
    public static String getCacheSize(Context context) {
        // The external cache directory can be null, for example when storage is unavailable;
        // sizeOf counts it as 0.
        long size = sizeOf(context.getCacheDir()) + sizeOf(context.getExternalCacheDir());
        // Units step by 1024: 1023 gives "1023B", 1536 gives "1.50KB", and 1,310,720 gives
        // "1.25MB".
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            return String.format(Locale.US, "%.2fKB", size / 1024.0);
        } else if (size < 1024 * 1024 * 1024) {
            return String.format(Locale.US, "%.2fMB", size / (1024.0 * 1024));
        }
        return String.format(Locale.US, "%.2fGB", size / (1024.0 * 1024 * 1024));
    }

    /**
     * 删除缓存目录下的全部文件，目录本身保留
     */
    public static void clearCache(Context context) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    private static long sizeOf(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
    }

    private static void deleteContents(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            // Children are deleted first, so each directory is empty by the time delete runs on
            // it; a plain file has no listing and returns at once.
            deleteContents(child);
            child.delete();
        }
    }
}
