/*
 * Keeps, per space type, only the AdCacheInfo stored last, in a concurrent map behind a lazily
 * created singleton. An add for a known type overwrites its entry, while a get or remove of an
 * unknown type returns null or does nothing.
 */
package com.hz.sdk.core.bll;

import com.hz.sdk.core.api.HZBaseAdAdapter;
import com.hz.sdk.core.common.base.BaseAd;
import com.hz.sdk.core.model.dto.AdCacheInfo;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 广告缓存管理器：每个广告位类型保存最近加载成功的一条广告
 */
public class AdCacheManager {

    public static AdCacheManager instance;

    public Map<String, AdCacheInfo> adCaches = new ConcurrentHashMap<>();

    /**
     * Synchronized so that concurrent first calls end up sharing one instance.
     */
    public static synchronized AdCacheManager getInstance() {
        if (instance == null) {
            instance = new AdCacheManager();
        }
        return instance;
    }

    /**
     * Replaces the space type's earlier entry.
     */
    public void addAdCache(String spaceType, HZBaseAdAdapter adapter, List<? extends BaseAd> baseAds) {
        adCaches.put(spaceType, new AdCacheInfo(adapter, baseAds));
    }

    /**
     * A null space type throws here, as ConcurrentHashMap takes no null keys.
     */
    public AdCacheInfo getAdCache(String spaceType) {
        return adCaches.get(spaceType);
    }

    public void removeAdCache(String spaceType) {
        adCaches.remove(spaceType);
    }
}
