/*
 * Holds SDK-wide constants: the default channel id, the SDK version, network and ad space type
 * keys, and the names of the asset config files.
 */
package com.hz.sdk.core.common.base;

public class Constant {

    /**
     * Not final, so it can be changed at runtime; ParameterManager.getChannelId uses it when
     * nothing has been stored.
     */
    public static String HZ_CHANNEL_ID = "1000";

    public static final String HZ_SDK_VERSION = "2.3.0";


    public static final int PLATFORM_TYPE_WECHAT = 1000;

    public static final String NETWORK_SDK_TYPE_TT = "tt";
    public static final String NETWORK_SDK_TYPE_TOPON = "topon";
    public static final String NETWORK_SDK_TYPE_GDT = "gdt";
    public static final String NETWORK_SDK_TYPE_TT_MERGE = "ttm";
    public static final String NETWORK_SDK_TYPE_M4399= "m4399";

    public static final String AD_SPACE_TYPE_BANNER = "banner";
    public static final String AD_SPACE_TYPE_FULL_VIDEO = "fullVideo";
    public static final String AD_SPACE_TYPE_INTERSTITIAL = "interstitial";
    public static final String AD_SPACE_TYPE_NATIVE = "native";
    public static final String AD_SPACE_TYPE_REWARDE_DVIDEO = "rewardedVideo";
    public static final String AD_SPACE_TYPE_SPLASH = "splash";
    public static final String AD_SPACE_TYPE_NATIVE_EXPRESS = "nativeExpress";


    /**
     * Read by ParameterManager.setChannelId, which expects a non-empty "channelId" string inside
     * it.
     */
    public static final String FILE_CONFIG = "hz_config.json";

    public static final String FILE_CONFIG_ANALYSIS = "hz_analysis.json";
    public static final String FILE_CONFIG_AUTHORIZED = "hz_share_umeng.json";
    public static final String FILE_CONFIG_ADVERTISING = "hz_ad_serving.json";
    public static final String FILE_CONFIG_AD = "hz_ad.json";
    public static final String FILE_CONFIG_MERGE = "hz_strategy.json";
    public static final String FILE_CONFIG_COMMON = "hz_commoncfg.json";




}
