/*
 * Stores Java-serialized responses on disk, one file per key, inside the directory given at
 * construction. fileOf hashes each key to an MD5 hex file name, so any string, including a full
 * URL, maps to a valid name. get and put each open and close their own stream. Failures become a
 * null read or a skipped write instead of exceptions.
 */
package com.platform.jhj.base.cache;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 接口数据的本地缓存：每个 key（请求 url）一个文件，内容为序列化的响应
 */
public class ResponseCache {

    private final File dir;

    public ResponseCache(File dir) {
        this.dir = dir;
        // Creates the directory and any missing parents; the result is ignored, so a failure shows
        // up later as failed reads and writes.
        dir.mkdirs();
    }

    /**
     * @return 缓存的响应，没有或读不出时为 null
     */
    public Serializable get(String key) {
        File file = fileOf(key);
        if (!file.exists()) {
            return null;
        }
        ObjectInputStream in = null;
        try {
            in = new ObjectInputStream(new FileInputStream(file));
            return (Serializable) in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            return null;
        } finally {
            close(in);
        }
    }

    /**
     * 写入缓存；响应中有不可序列化的对象时不写
     */
    public void put(String key, Serializable value) {
        File file = fileOf(key);
        ObjectOutputStream out = null;
        boolean written = false;
        try {
            // Opening the stream truncates any existing entry, so a failed write leaves no old
            // value behind either.
            out = new ObjectOutputStream(new FileOutputStream(file));
            out.writeObject(value);
            written = true;
        } catch (IOException e) {
            // 不可序列化或写入失败：不留下半个文件
        } finally {
            close(out);
            if (!written) {
                // Removes the partly written or truncated file so that get does not read a broken
                // object.
                file.delete();
            }
        }
    }

    private File fileOf(String key) {
        try {
            // The 16 digest bytes become 32 hex characters; %02x formats each byte as unsigned, so
            // -1 becomes "ff" and 10 becomes "0a".
            byte[] digest = MessageDigest.getInstance("MD5").digest(key.getBytes(Charset.forName("UTF-8")));
            StringBuilder name = new StringBuilder();
            for (byte b : digest) {
                name.append(String.format("%02x", b));
            }
            return new File(dir, name.toString());
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Close errors are swallowed so they cannot hide the result of get or put.
     */
    private static void close(java.io.Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException ignored) {
            }
        }
    }
}
