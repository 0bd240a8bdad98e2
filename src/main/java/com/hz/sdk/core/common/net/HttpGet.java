/*
 * Runs a blocking GET and returns the body as text. Any non-200 status and any failure become "",
 * so callers check for an empty string only. The connection is disconnected in finally once it has
 * been opened.
 */
package com.hz.sdk.core.common.net;

import com.hz.sdk.core.utils.LogUtils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpGet {

    /**
     * Ten seconds, applied separately to connecting and to each wait for data.
     */
    public static final int TIMEOUT_MILLIS = 10000;

    /**
     * Returns the body of a 200 answer as UTF-8 text, or "" on any other answer or failure.
     */
    public static String doGet(String url) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(TIMEOUT_MILLIS);
            connection.setReadTimeout(TIMEOUT_MILLIS);
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return "";
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int count;
            // Copies the body in 4096-byte chunks until end of stream, holding all of it in memory
            // before decoding.
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            in.close();
            return out.toString("UTF-8");
        } catch (Throwable t) {
            LogUtils.e("http get fail, url: " + url, t);
            return "";
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
