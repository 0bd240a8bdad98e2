/*
 * Covers where the ad strategy comes from and how it is used. A loopback HTTP server serves a
 * remote strategy during init, which is applied and saved to the "hzzt" file in the files dir. A
 * saved file is used in place of the shipped asset. The rewarded video waterfall tries its sources
 * in map order, falls through on failure, and reports to the listener only when all have failed.
 */
package com.hz.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.hz.sdk.core.api.HZSDK;
import com.hz.sdk.core.bll.AdCacheManager;
import com.hz.sdk.core.bll.AdSpaceManager;
import com.hz.sdk.core.bll.NetWorkSdkManager;
import com.hz.sdk.core.model.dto.SdkStrategyInfo;
import com.hz.sdk.core.utils.FileIOUtils;
import com.hz.sdk.rewardvideo.api.HZRewardVideoAd;
import com.hz.sdk.rewardvideo.api.HZRewardVideoListener;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class StrategyTest extends SdkTestCase {

    /**
     * Each provider's pair becomes policy and time: m4399 [2,3] gives policy 2 and time 3. gdt
     * [5,1] sorts ahead of it. tt is not in providerList, and banner's [0,3] has a zero policy;
     * both are dropped.
     */
    private static final String REMOTE = "{\"providerList\":[\"m4399\",\"gdt\"],\"providerPolicy\":{"
            + "\"rewardedVideo\":{\"m4399\":[2,3],\"gdt\":[5,1],\"tt\":[9,9]},\"banner\":{\"m4399\":[0,3]}}}";

    private String savedStrategy() {
        return FileIOUtils.readFile2String(new File(activity.getFilesDir(), "hzzt").getPath());
    }

    @Test
    public void remoteStrategyIsFetchedUsedAndSaved() throws Exception {
        // The test relies on init requesting this loopback address and path; the server is stopped
        // as soon as initSdk returns, since that call waits for the background work.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 18931), 0);
        server.createContext("/hz/strategy", exchange -> {
            byte[] body = REMOTE.getBytes("UTF-8");
            // The exact body length is sent, so the body needs no chunked encoding.
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        try {
            initSdk();
        } finally {
            server.stop(0);
        }
        // The saved file holds the response body exactly as received.
        assertEquals(REMOTE, savedStrategy());
        // Sorted by policy, highest first; tt is not a provider and is dropped.
        Map<String, SdkStrategyInfo> rewarded = NetWorkSdkManager.getInstance().getSpaceStrategyMap("rewardedVideo");
        // gdt, policy 5, comes before m4399, policy 2.
        assertEquals("[gdt, m4399]", new ArrayList<>(rewarded.keySet()).toString());
        // The time comes from the second number of m4399's pair.
        assertEquals(3, rewarded.get("m4399").time);
        // A zero policy drops the entry, so banner keeps the shipped strategy.
        assertEquals(1, NetWorkSdkManager.getInstance().getSpaceStrategyMap("banner").get("m4399").policy);
    }

    @Test
    public void savedStrategyComesBeforeTheAsset() {
        // Written before init so init finds the saved strategy ahead of the asset.
        FileIOUtils.writeFileFromString(new File(activity.getFilesDir(), "hzzt").getPath(),
                "{\"providerList\":[\"m4399\"],\"providerPolicy\":{\"splash\":{\"m4399\":[3,1]}}}");
        initSdk();
        assertEquals(3, NetWorkSdkManager.getInstance().getSpaceStrategyMap("splash").get("m4399").policy);
        // The saved strategy replaces the asset rather than merging with it, so the banner format,
        // absent from the file, has no map.
        assertNull(NetWorkSdkManager.getInstance().getSpaceStrategyMap("banner"));
    }

    @Test
    public void waterfallFallsThroughToTheNextSourceAndReportsWhenAllFail() {
        initSdk();
        // gdt is added to the known source types so its strategy entry is used.
        NetWorkSdkManager.getInstance().getSdkTypeSet().add("gdt");
        SdkStrategyInfo gdt = new SdkStrategyInfo();
        gdt.sdkType = "gdt";
        gdt.policy = 5;
        gdt.time = 1;
        Map<String, SdkStrategyInfo> rewarded = NetWorkSdkManager.getInstance().getSpaceStrategyMap("rewardedVideo");
        rewarded.put("gdt", gdt);
        // Removing and re-putting m4399 moves it behind gdt in the map's order, which the
        // key-order check above shows is kept. gdt is tried first and m4399 second.
        rewarded.put("m4399", rewarded.remove("m4399"));

        List<String> events = events();
        HZRewardVideoAd ad = new HZRewardVideoAd(activity);
        ad.setAdListener(recorder(HZRewardVideoListener.class, events));
        ad.load();
        idle();
        assertEquals("[onRewardedVideoAdLoaded]", events.toString());
        // Exactly one load callback comes, and the cached adapter is m4399's, so the gdt attempt
        // failed and the waterfall moved on.
        assertEquals("m4399", AdCacheManager.getInstance().getAdCache("rewardedVideo").getBaseAdapter().getAdSourceType());

        // A format whose unit id is empty fails to load, and with every source failed the
        // listener hears of it.
        AdCacheManager.getInstance().removeAdCache("rewardedVideo");
        AdSpaceManager.getInstance().getSdkSourceId("m4399").rewardedVideoId = "";
        // Cleared so the check sees only the second load's callbacks.
        events.clear();
        ad.load();
        idle();
        // Both sources failing gives a single callback with code 4001, not one per source.
        assertEquals("[onRewardedVideoAdFailed:4001]", events.toString());
    }
}
