/*
 * Runs init with a recording listener and checks that it reports success and loads the shipped
 * channel id, rewarded video strategy and m4399 unit ids. A null context instead reports failure.
 */
package com.hz.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.hz.sdk.core.api.HZSDK;
import com.hz.sdk.core.api.HZSDKInitListener;
import com.hz.sdk.core.bll.AdSpaceManager;
import com.hz.sdk.core.bll.NetWorkSdkManager;
import com.hz.sdk.core.bll.ParameterManager;
import com.hz.sdk.core.model.dto.SdkIdInfo;

import java.util.List;

import org.junit.Test;

public class SdkInitTest extends SdkTestCase {

    @Test
    public void initReportsSuccessAndLoadsTheShippedConfig() {
        List<String> events = events();
        HZSDK.init(activity, recorder(HZSDKInitListener.class, events));
        // The success callback and config loading happen in background work, so the test waits
        // before asserting.
        waitForBackground();

        assertEquals("[onSuccess]", events.toString());
        assertEquals("1001", ParameterManager.getChannelId());
        assertEquals(1, NetWorkSdkManager.getInstance().getSpaceStrategyMap("rewardedVideo").size());
        SdkIdInfo ids = AdSpaceManager.getInstance().getSdkSourceId("m4399");
        assertEquals("hz-demo-app", ids.appId);
        assertEquals("hz-demo-rewarded-video", ids.rewardedVideoId);
    }

    @Test
    public void nullContextReportsFail() {
        List<String> events = events();
        HZSDK.init(null, recorder(HZSDKInitListener.class, events));
        // The null context fails synchronously; nothing is waited for before this check.
        assertEquals("[onFail]", events.toString());
    }
}
