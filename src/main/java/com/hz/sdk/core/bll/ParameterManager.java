/*
 * Caches device, screen, app and channel parameters in public static fields, filling each one
 * lazily from a utility call the first time its getter sees the field at its empty value (0, null
 * or an empty string). Because the check is on that empty value, a lookup that itself returns 0 or
 * an empty string is repeated on every call. The channel id is the only value pushed in from
 * outside: initParameters reads it from the FILE_CONFIG asset and saves it in the SPUtils store
 * named SP_NAME. getChannelId later falls back to that stored copy.
 */
package com.hz.sdk.core.bll;

import android.content.Context;
import android.text.TextUtils;

import com.hz.sdk.core.common.base.BaseContext;
import com.hz.sdk.core.common.base.Constant;
import com.hz.sdk.core.utils.AppUtils;
import com.hz.sdk.core.utils.AssetsUtils;
import com.hz.sdk.core.utils.BarUtils;
import com.hz.sdk.core.utils.DeviceUtils;
import com.hz.sdk.core.utils.LanguageUtils;
import com.hz.sdk.core.utils.LogUtils;
import com.hz.sdk.core.utils.SPUtils;
import com.hz.sdk.core.utils.ScreenUtils;

import java.util.Locale;

import org.json.JSONObject;

public class ParameterManager extends BaseContext {

	public static final String SP_NAME = "hz_parameter";

	public static final String KEY_CHANNEL_ID = "channel_id";

	/**
	 * Written by setChannelId or filled lazily by getChannelId; being public, any code can
	 * overwrite it directly and skip both.
	 */
	public static String channelId;

	public static String getPlatformType() {
		return "Android";
	}

	public static int getSDKVersionCode() {
		// Zero stands for "not loaded yet", so a device lookup that returns 0 is simply retried on
		// the next call.
		if (sdkVersionCode == 0) {
			sdkVersionCode = DeviceUtils.getSDKVersionCode();
		}
		return sdkVersionCode;
	}

	public static int sdkVersionCode;

	public static String getSDKVersionName() {
		if (TextUtils.isEmpty(sdkVersionName)) {
			sdkVersionName = DeviceUtils.getSDKVersionName();
		}
		return sdkVersionName;
	}

	public static String sdkVersionName;

	public static String getModel() {
		if (TextUtils.isEmpty(model)) {
			model = DeviceUtils.getModel();
		}
		return model;
	}

	public static String model;

	public static String getBrand() {
		if (TextUtils.isEmpty(brand)) {
			brand = DeviceUtils.getBrand();
		}
		return brand;
	}

	public static String brand;

	public static float getScreenDensity() {
		if (screenDensity == 0) {
			screenDensity = ScreenUtils.getScreenDensity();
		}
		return screenDensity;
	}

	public static float screenDensity;

	public static int getScreenWidth(Context context) {
		// The context is only used on the first call; later calls ignore it and return the first
		// value, so a size that changes afterwards is not picked up.
		if (screenWidth == 0) {
			screenWidth = ScreenUtils.getScreenWidth(context);
		}
		return screenWidth;
	}

	public static int screenWidth;

	public static int getScreenHeight(Context context) {
		if (screenHeight == 0) {
			screenHeight = ScreenUtils.getScreenHeight(context);
		}
		return screenHeight;
	}

	public static int screenHeight;

	public static int getAppScreenWidth(Context context) {
		if (appScreenWidth == 0) {
			appScreenWidth = ScreenUtils.getAppScreenWidth(context);
		}
		return appScreenWidth;
	}

	public static int appScreenWidth;

	public static int getAppScreenHeight(Context context) {
		if (appScreenHeight == 0) {
			appScreenHeight = ScreenUtils.getAppScreenHeight(context);
		}
		return appScreenHeight;
	}

	public static int appScreenHeight;

	public static int getStatusBarHeight() {
		if (statusBarHeight == 0) {
			statusBarHeight = BarUtils.getStatusBarHeight();
		}
		return statusBarHeight;
	}

	public static int statusBarHeight;

	public static Locale getCurrentLocale(Context context) {
		// Cached once, so a locale change after the first call is not reflected here.
		if (currentLocale == null) {
			currentLocale = LanguageUtils.getCurrentLocale(context);
		}
		return currentLocale;
	}

	public static Locale currentLocale;

	public static String getAppVersionName(Context context) {
		if (TextUtils.isEmpty(appVersionName)) {
			appVersionName = AppUtils.getAppVersionName(context);
		}
		return appVersionName;
	}

	public static String appVersionName;

	public static int getAppVersionCode(Context context) {
		if (appVersionCode == 0) {
			appVersionCode = AppUtils.getAppVersionCode(context);
		}
		return appVersionCode;
	}

	public static int appVersionCode;

	public static String getAppSignatureSHA1(Context context) {
		// The signature digest is computed only while the field is empty and is then reused for
		// the life of the process.
		if (TextUtils.isEmpty(appSignatureSHA1)) {
			appSignatureSHA1 = AppUtils.getAppSignatureSHA1(context);
		}
		return appSignatureSHA1;
	}

	public static String appSignatureSHA1;

	public static String getAppSignatureMD5(Context context) {
		if (TextUtils.isEmpty(appSignatureMD5)) {
			appSignatureMD5 = AppUtils.getAppSignatureMD5(context);
		}
		return appSignatureMD5;
	}

	public static String appSignatureMD5;

	public static String getChannelId() {
		// Lookup order is the in-memory field, then the stored value under KEY_CHANNEL_ID, then
		// Constant.HZ_CHANNEL_ID. For example, on a first run with an empty store this returns
		// "1000" and caches it, and a later setChannelId overwrites the field.
		if (TextUtils.isEmpty(channelId)) {
			channelId = SPUtils.getInstance(SP_NAME).getString(KEY_CHANNEL_ID, Constant.HZ_CHANNEL_ID);
		}
		return channelId;
	}

	/**
	 * Called from SDKContext.init on a pool thread; the channel id is its only step.
	 */
	public static void initParameters() {
		setChannelId();
	}

	public static void setChannelId() {
		// Any failure (no asset, empty content, bad JSON, missing or empty "channelId") is logged
		// and swallowed, leaving both the field and the stored value unchanged.
		try {
			String configJSONString = AssetsUtils.getDataFromAsset(getContext(), Constant.FILE_CONFIG);
			if (TextUtils.isEmpty(configJSONString)) {
				// Throwing here sends both empty cases to the shared catch below.
				throw new Throwable("hz_config.json file, content is null");
			}
			JSONObject configJSONObject = new JSONObject(configJSONString);
			// This local shadows the static field, which is why the assignment below is
			// class-qualified.
			String channelId = configJSONObject.optString("channelId", "");
			if (TextUtils.isEmpty(channelId)) {
				throw new Throwable("channel id is null");
			}
			ParameterManager.channelId = channelId;
			// Persisted so that getChannelId can return it even in a later run where this method
			// has not yet finished.
			SPUtils.getInstance(SP_NAME).put(KEY_CHANNEL_ID, channelId);
		} catch (Throwable t) {
			LogUtils.e("[Parameter] set channel id fail", t);
		}
	}

}
