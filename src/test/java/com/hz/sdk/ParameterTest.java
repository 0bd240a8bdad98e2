/*
 * Seeds the version and signature of the activity's own package through Robolectric's package
 * manager shadow, runs init, then checks each HZParameter getter. Display values are compared with
 * the activity's DisplayMetrics, OS values with Build, and the locale with the default. The
 * signature is checked against a fingerprint computed here from the seeded bytes.
 */
package com.hz.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Build;
import android.util.DisplayMetrics;

import com.hz.sdk.core.api.HZParameter;

import java.security.MessageDigest;
import java.util.Locale;

import org.junit.Test;
import org.robolectric.Shadows;

public class ParameterTest extends SdkTestCase {

    @Test
    public void parametersAnswerTheDeviceAndAppValues() throws Exception {
        // The package info is edited in place, so later reads of it by the getters see these
        // values.
        PackageInfo info = Shadows.shadowOf(activity.getPackageManager())
                .getInternalMutablePackageInfo(activity.getPackageName());
        info.versionName = "1.2.3";
        info.versionCode = 7;
        info.signatures = new Signature[]{new Signature(new byte[]{1, 2, 3})};
        initSdk();

        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        // "1001" is the channel id from the shipped config, also checked in SdkInitTest.
        assertEquals("1001", HZParameter.getChannelId());
        assertEquals(metrics.widthPixels, HZParameter.getScreenWidth(activity));
        assertEquals(metrics.heightPixels, HZParameter.getScreenHeight(activity));
        assertEquals(metrics.density, HZParameter.getScreenDensity(), 0f);
        assertEquals("1.2.3", HZParameter.getAppVersionName(activity));
        assertEquals(7, HZParameter.getAppVersionCode(activity));
        assertEquals(Build.VERSION.SDK_INT, HZParameter.getSDKVersionCode());
        assertEquals(Build.VERSION.RELEASE, HZParameter.getSDKVersionName());
        assertEquals(Build.BRAND, HZParameter.getBrand());
        assertEquals(Build.MODEL, HZParameter.getModel());
        // Only a positive height is required, not a specific value.
        assertTrue(HZParameter.getStatusBarHeight() > 0);
        assertEquals(Locale.getDefault(), HZParameter.getCurrentLocale(activity));

        // Expected fingerprint: the MD5 digest of the signature bytes, each byte as two uppercase
        // hex digits joined by colons, so a digest starting 0x0A,0xFF begins "0A:FF".
        StringBuilder md5 = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(new byte[]{1, 2, 3})) {
            md5.append(md5.length() > 0 ? ":" : "").append(String.format("%02X", b));
        }
        assertEquals(md5.toString(), HZParameter.getAppSignatureMD5(activity));
    }
}
