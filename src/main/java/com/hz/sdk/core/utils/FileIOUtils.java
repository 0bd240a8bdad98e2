/*
 * Reads and writes whole files as UTF-8 strings, logging failures and reporting them as null or
 * false instead of throwing. Each method closes its own stream in finally through close, which
 * ignores errors from closing.
 */
package com.hz.sdk.core.utils;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class FileIOUtils {
    /**
     * Reads the whole file as UTF-8. Returns null when the file is missing or cannot be read.
     */
    public static String readFile2String(String filePath) {
        File file = new File(filePath);
        // Also rejects directories, as isFile is false for them.
        if (!file.isFile()) {
            return null;
        }
        InputStream is = null;
        try {
            is = new FileInputStream(file);
            ByteArrayOutputStream os = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int len;
            while ((len = is.read(buffer)) != -1) {
                os.write(buffer, 0, len);
            }
            // Decoding waits for all bytes, so a multi-byte character split across two 8192-byte
            // reads still decodes correctly.
            return os.toString("UTF-8");
        } catch (Throwable e) {
            LogUtils.e("read file fail: " + filePath, e);
            return null;
        } finally {
            close(is);
        }
    }

    /**
     * Replaces the file's content with the string as UTF-8. Returns false if the write failed.
     */
    public static boolean writeFileFromString(String filePath, String content) {
        OutputStream os = null;
        try {
            // Opened with append off, so old content is truncated first. A null content throws
            // inside the try and returns false.
            os = new FileOutputStream(filePath, false);
            os.write(content.getBytes("UTF-8"));
            return true;
        } catch (Throwable e) {
            LogUtils.e("write file fail: " + filePath, e);
            return false;
        } finally {
            close(os);
        }
    }

    private static void close(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (Throwable e) {
        }
    }
}
