/*
 * Helpers that read an asset file into a string and check whether a name exists in the root of the
 * assets folder.
 */
package com.hz.sdk.core.utils;

import android.content.Context;

import java.io.BufferedReader;
import java.io.InputStreamReader;

public class AssetsUtils {
    /**
     * get data from asset
     */
    public static String getDataFromAsset(Context context, String fileName) {
        StringBuilder sb = new StringBuilder();
        // The reader, and with it the asset stream, is closed however the read ends.
        try (BufferedReader bf = new BufferedReader(
                new InputStreamReader(context.getAssets().open(fileName)))) {
            String line;

            while ((line = bf.readLine()) != null) {
                // Lines are joined with no separator, so the line breaks in the file are lost in
                // the result.
                sb.append(line);
            }
        } catch (Throwable e) {
            // On any failure the text read so far is returned, which is an empty string if the
            // open itself failed.
            LogUtils.e("get data from asset fail", e);
        }
        return sb.toString();
    }

    public static boolean isAssetsFileExists(Context context, String fileName) {
        boolean isExist = false;
        try {
            // Only the top level of the assets folder is listed, so a file inside a subfolder is
            // never found.
            String[] list = context.getAssets().list("");
            if (list != null && list.length > 0) {
                // Only the requested name is trimmed; each listed name must match it exactly, case
                // included.
                fileName = fileName.trim();
                for (String file : list) {
                    if (file.equals(fileName)) {
                        isExist = true;
                        break;
                    }
                }
            }
        } catch (Throwable e) {
        }
        return isExist;
    }
}
