/*
 * Exercises the share and auth calls for one platform constant: authorize, fetch user info and
 * compare it with the stored JSON copy, then delete the authorization. It also checks install
 * detection through the package manager and how a platform number that is not recognized is
 * handled. The listener appends "onComplete:" or "onError:" with the platform number and keeps the
 * last data map. Both live in instance fields, so each test starts with them empty.
 */
package com.hz.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;

import com.hz.sdk.core.api.HZUMAuthListener;
import com.hz.sdk.core.api.HZUMShare;
import com.hz.sdk.core.common.base.Constant;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;

public class ShareTest extends SdkTestCase {

    private static final int WECHAT = Constant.PLATFORM_TYPE_WECHAT;

    private final List<String> results = new ArrayList<>();
    private Map<String, String> lastData;

    private final HZUMAuthListener listener = new HZUMAuthListener() {
        @Override
        public void onComplete(int platform, Map<String, String> data) {
            results.add("onComplete:" + platform);
            lastData = data;
        }

        @Override
        public void onError(int platform, String errorMsg) {
            results.add("onError:" + platform);
        }
    };

    @Test
    public void verifyInfoAndDeleteReachTheListener() throws Exception {
        initSdk();
        HZUMShare.doOauthVerify(activity, WECHAT, listener);
        idle();
        // Authorization is read after idle, once the callback has run.
        assertTrue(HZUMShare.isAuthorize(activity, WECHAT));

        HZUMShare.getPlatformInfo(activity, WECHAT, listener);
        idle();
        // The stored copy must have as many keys as the map delivered to onComplete and the same
        // uid.
        JSONObject local = new JSONObject(HZUMShare.getLocalPlatformInfo(WECHAT));
        assertEquals(lastData.size(), local.length());
        assertEquals(lastData.get("uid"), local.getString("uid"));

        HZUMShare.deleteOauth(activity, WECHAT, listener);
        idle();
        assertFalse(HZUMShare.isAuthorize(activity, WECHAT));
        // One completion per call, each reporting platform 1000.
        assertEquals("[onComplete:1000, onComplete:1000, onComplete:1000]", results.toString());
    }

    @Test
    public void isInstallAnswersFromThePackageManager() {
        initSdk();
        assertFalse(HZUMShare.isInstall(activity, WECHAT));

        PackageInfo app = new PackageInfo();
        app.packageName = "com.tencent.mm";
        // Installing a package under the checked name is enough to turn isInstall true.
        shadowOf(activity.getPackageManager()).installPackage(app);
        assertTrue(HZUMShare.isInstall(activity, WECHAT));
    }

    @Test
    public void unknownPlatformIsAnError() {
        initSdk();
        // Platform 7 is not recognized; the error arrives synchronously, with no idle before the
        // check.
        HZUMShare.doOauthVerify(activity, 7, listener);

        assertEquals("[onError:7]", results.toString());
        assertFalse(HZUMShare.isAuthorize(activity, 7));
    }
}
