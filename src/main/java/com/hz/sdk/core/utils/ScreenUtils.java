package com.hz.sdk.core.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.view.View;
import android.view.WindowManager;

import java.io.File;
import java.io.FileOutputStream;

public class ScreenUtils {
    public static float getScreenDensity() {
        return Resources.getSystem().getDisplayMetrics().density;
    }

    /**
     * The full display width in pixels, system bars included.
     */
    public static int getScreenWidth(Context context) {
        Point point = new Point();
        getWindowManager(context).getDefaultDisplay().getRealSize(point);
        return point.x;
    }

    /**
     * The full display height in pixels, system bars included.
     */
    public static int getScreenHeight(Context context) {
        Point point = new Point();
        getWindowManager(context).getDefaultDisplay().getRealSize(point);
        return point.y;
    }

    /**
     * The width in pixels that the app's window can use.
     */
    public static int getAppScreenWidth(Context context) {
        Point point = new Point();
        getWindowManager(context).getDefaultDisplay().getSize(point);
        return point.x;
    }

    /**
     * The height in pixels that the app's window can use.
     */
    public static int getAppScreenHeight(Context context) {
        Point point = new Point();
        getWindowManager(context).getDefaultDisplay().getSize(point);
        return point.y;
    }

    /**
     * Draws the activity's decor view into a bitmap and saves it as a PNG in the app's files dir.
     * Returns the saved file, or null if drawing or saving failed.
     */
    public static File screenShot(Activity activity) {
        FileOutputStream os = null;
        try {
            View decorView = activity.getWindow().getDecorView();
            Bitmap bitmap = Bitmap.createBitmap(decorView.getWidth(), decorView.getHeight(), Bitmap.Config.ARGB_8888);
            decorView.draw(new Canvas(bitmap));
            File file = new File(activity.getFilesDir(), "screenshot_" + System.currentTimeMillis() + ".png");
            os = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
            return file;
        } catch (Throwable e) {
            LogUtils.e("screen shot fail", e);
            return null;
        } finally {
            if (os != null) {
                try {
                    os.close();
                } catch (Throwable e) {
                }
            }
        }
    }

    private static WindowManager getWindowManager(Context context) {
        return (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }
}
