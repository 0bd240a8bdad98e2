package com.hz.sdk.core.bll;

import com.hz.sdk.core.model.dto.SdkStrategyInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 策略管理器：保存各广告位当前瀑布流中等待请求的广告源
 */
public class StrategyManager {

    public static StrategyManager instance;

    public Map<String, List<SdkStrategyInfo>> waitingPools = new ConcurrentHashMap<>();

    public static synchronized StrategyManager getInstance() {
        if (instance == null) {
            instance = new StrategyManager();
        }
        return instance;
    }

    /**
     * Starts a new waterfall for the space: its waiting list becomes a copy of the given one.
     */
    public void addAdSourceToWaterFall(String spaceType, List<SdkStrategyInfo> strategyList) {
        waitingPools.put(spaceType, new ArrayList<>(strategyList));
    }

    /**
     * The live waiting list, which the mediation picks from and removes from; empty when the space
     * has none.
     */
    public List<SdkStrategyInfo> getRequestWaitingPoolBySpace(String spaceType) {
        List<SdkStrategyInfo> waitingPool = waitingPools.get(spaceType);
        return waitingPool != null ? waitingPool : new ArrayList<SdkStrategyInfo>();
    }
}
