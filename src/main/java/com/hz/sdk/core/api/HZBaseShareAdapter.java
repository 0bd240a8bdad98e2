/*
 * Contract for a pluggable share and login adapter. init takes a UMShareInfo. The other methods
 * cover OAuth verification, profile fetch, deauthorization, authorization and install checks,
 * activity-result and saved-state forwarding, and release. Platforms are passed as int codes, and
 * the implementation defines what they mean.
 */
package com.hz.sdk.core.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.hz.sdk.core.model.dto.UMShareInfo;

public abstract class HZBaseShareAdapter {

    public abstract void init(Context context, UMShareInfo shareInfo);

    public abstract void onSaveInstanceState(Activity activity, Bundle outState);

    public abstract void doOauthVerify(Activity activity, int platform, HZUMAuthListener umAuthListener);

    public abstract void getPlatformInfo(Activity activity, int platform, HZUMAuthListener umAuthListener);

    public abstract void deleteOauth(Activity activity, int platform, HZUMAuthListener umAuthListener);

    public abstract boolean isAuthorize(Activity activity, int platform);

    public abstract String getLocalPlatformInfo(int platform);

    public abstract void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    public abstract boolean isInstall(Activity activity, int platform);

    public abstract void release(Activity activity);
}
