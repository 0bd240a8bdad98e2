package com.hz.bridge.cocoscreator.share;

import com.hz.bridge.cocoscreator.utils.JSCallbacks;
import com.hz.bridge.cocoscreator.utils.JSPluginUtil;
import com.hz.sdk.core.api.HZUMAuthListener;
import com.hz.sdk.core.api.HZUMShare;

import java.util.Map;

import org.json.JSONObject;

/**
 * Calls HZUMShare with the game's current activity. Each auth result reaches the script as
 * window.nativeAuthCallback(platform, err, result): err "0" with the result data as a JSON object,
 * or err "1" with the error message. Without a share adapter no result comes.
 */
public class HZUMShareHelper {

    private final HZUMAuthListener authListener = new HZUMAuthListener() {
        @Override
        public void onComplete(int platform, Map<String, String> data) {
            JSCallbacks.call("window.nativeAuthCallback", String.valueOf(platform), "0",
                    new JSONObject(data).toString());
        }

        @Override
        public void onError(int platform, String errorMsg) {
            JSCallbacks.call("window.nativeAuthCallback", String.valueOf(platform), "1", errorMsg);
        }
    };

    public void doOauthVerify(int platform) {
        HZUMShare.doOauthVerify(JSPluginUtil.getActivity(), platform, authListener);
    }

    public void getPlatformInfo(int platform) {
        HZUMShare.getPlatformInfo(JSPluginUtil.getActivity(), platform, authListener);
    }

    public void deleteOauth(int platform) {
        HZUMShare.deleteOauth(JSPluginUtil.getActivity(), platform, authListener);
    }

    public boolean isAuthorize(int platform) {
        return HZUMShare.isAuthorize(JSPluginUtil.getActivity(), platform);
    }

    public boolean isInstall(int platform) {
        return HZUMShare.isInstall(JSPluginUtil.getActivity(), platform);
    }

    public String getLocalPlatformInfo(int platform) {
        return HZUMShare.getLocalPlatformInfo(platform);
    }
}
