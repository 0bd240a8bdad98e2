package com.hz.sdk.core.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.security.MessageDigest;

public class AppUtils {
    /**
     * Returns "" if the package info cannot be read.
     */
    public static String getAppVersionName(Context context) {
        try {
            PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return pi.versionName == null ? "" : pi.versionName;
        } catch (Throwable e) {
            LogUtils.e("get app version name fail", e);
            return "";
        }
    }

    /**
     * Returns 0 if the package info cannot be read.
     */
    public static int getAppVersionCode(Context context) {
        try {
            PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return pi.versionCode;
        } catch (Throwable e) {
            LogUtils.e("get app version code fail", e);
            return 0;
        }
    }

    /**
     * Upper-case hex of the first signing certificate's SHA-1, bytes joined by ":". "" if there is
     * no certificate.
     */
    public static String getAppSignatureSHA1(Context context) {
        return getAppSignatureHash(context, "SHA-1");
    }

    /**
     * Upper-case hex of the first signing certificate's MD5, bytes joined by ":". "" if there is
     * no certificate.
     */
    public static String getAppSignatureMD5(Context context) {
        return getAppSignatureHash(context, "MD5");
    }

    private static String getAppSignatureHash(Context context, String algorithm) {
        try {
            PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            Signature[] signatures = pi.signatures;
            if (signatures == null || signatures.length == 0) {
                return "";
            }
            byte[] digest = MessageDigest.getInstance(algorithm).digest(signatures[0].toByteArray());
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                if (sb.length() > 0) {
                    sb.append(':');
                }
                sb.append(String.format("%02X", b & 0xFF));
            }
            return sb.toString();
        } catch (Throwable e) {
            LogUtils.e("get app signature fail, " + algorithm, e);
            return "";
        }
    }
}
