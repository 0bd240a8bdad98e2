/*
 * Runs a waterfall of ad sources for one ad space. startToRequestMediationAd hands the source list
 * to StrategyManager, then loads from position 0 of that space's waiting pool. Each attempt
 * records its source in adRequestingPool under the space key, lets the subclass prepare the
 * adapter, and starts internalLoad with a CustomAdapterLoadListener that routes callbacks back
 * here. On success the ads go to AdCacheManager, the pool entry is cleared and onDevelopLoaded
 * fires. On error the adapter is destroyed on the main thread and the next source is tried, or
 * onDeveloLoadFail fires once the list is used up.
 */
package com.hz.sdk.core.common.base;

import android.content.Context;
import android.text.TextUtils;

import com.hz.sdk.core.api.AdError;
import com.hz.sdk.core.api.ErrorCode;
import com.hz.sdk.core.api.HZBaseAdAdapter;
import com.hz.sdk.core.api.HZCustomLoadListener;
import com.hz.sdk.core.bll.AdCacheManager;
import com.hz.sdk.core.bll.AdSpaceManager;
import com.hz.sdk.core.bll.AdTrackManager;
import com.hz.sdk.core.bll.StrategyManager;
import com.hz.sdk.core.model.dto.SdkStrategyInfo;
import com.hz.sdk.core.utils.LogUtils;
import com.hz.sdk.core.utils.task.TaskManager;
import com.hz.sdk.core.utils.task.Worker;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class CommonMediationManager {

	public static final String LOG_TAG = "[" + CommonMediationManager.class.getSimpleName() + "], ";

	/**
	 * Weak so the manager does not keep the caller alive; get() may return null, and that null is
	 * passed straight to internalLoad.
	 */
	public WeakReference<Context> mActivityRef;
	public Context mApplicationContext;
	/**
	 * Holds at most one in-flight source per space key, because put replaces any earlier entry.
	 */
	public ConcurrentHashMap<String, SdkStrategyInfo> adRequestingPool;
	public boolean mIsRefresh;
	/**
	 * Set on the first success or final failure and never cleared in this class.
	 */
	public boolean hasReturnResult = false;

	public CommonMediationManager(Context context) {
		mActivityRef = new WeakReference<Context>(context);
		mApplicationContext = SDKContext.getInstance().getContext();
		adRequestingPool = new ConcurrentHashMap<>();

	}

	public abstract void onDevelopLoaded();

	public abstract void onDeveloLoadFail(AdError error);

	public abstract void prepareFormatAdapter(HZBaseAdAdapter adapterFormat);

	public abstract void removeFormatCallback();

	private void onLoadFinished(boolean isRefresh) {
		// Set before the subclass callback so hasFinishLoad already reports finished while that
		// callback runs.
		hasReturnResult = true;
		onDevelopLoaded();
	}

	private void onLoadFailed(AdError error) {
		hasReturnResult = true;
		onDeveloLoadFail(error);
	}

	public void startToRequestMediationAd(String adSpaceType, List<SdkStrategyInfo> adSourceList) {
		addWaterfallAndRequest(adSpaceType, adSourceList);
	}

	public void setRefresh(boolean isRefresh) {
		mIsRefresh = isRefresh;
	}

	private synchronized void removeRequestingPool(String adSpace) {
		adRequestingPool.remove(adSpace);
	}

	public synchronized SdkStrategyInfo getAdSpaceRequestingPool(String adSpace) {
		return adRequestingPool.get(adSpace);
	}

	private void addWaterfallAndRequest(String adSpaceType, List<SdkStrategyInfo> strategy) {
		StrategyManager.getInstance().addAdSourceToWaterFall(adSpaceType, strategy);
		loadAdFromPool(0, adSpaceType);
	}

	private void loadAdFromPool(int sourcePosition, String spaceType) {
		// This is StrategyManager's live list, so the removal below changes it for every later
		// lookup; sourcePosition must be a valid index, and an empty pool throws here.
		List<SdkStrategyInfo> listStrategy = StrategyManager.getInstance()
				.getRequestWaitingPoolBySpace(spaceType);
		SdkStrategyInfo sdkStrategyInfo = listStrategy.get(sourcePosition);
		// Each source may be tried up to time times. For example, with time = 2 the first attempt
		// leaves the count at 1 and the entry stays, while the second brings it to 2 and removes
		// it, shifting later entries down.
		sdkStrategyInfo.requestRecordTime += 1;
		if (sdkStrategyInfo.requestRecordTime >= sdkStrategyInfo.time) {
			listStrategy.remove(sdkStrategyInfo);
		}
		// Recorded before the load starts so hasFinishLoad sees a request in progress.
		adRequestingPool.put(spaceType, sdkStrategyInfo);
		startAdRequest(sdkStrategyInfo);
	}

	public boolean hasFinishLoad() {
		LogUtils.d("[isLoading], hasFinishLoad: " + (hasReturnResult || adRequestingPool.size() == 0)
				+ "hasReturnResult: " + hasReturnResult + ", size: " + adRequestingPool.size());
		// Finished when a result has been delivered or no space has a source in flight.
		return hasReturnResult || adRequestingPool.size() == 0;
	}

	private void startAdRequest(final SdkStrategyInfo sdkStrategyInfo) {
		final HZBaseAdAdapter adapterFormat = sdkStrategyInfo.adAdapter;
		prepareFormatAdapter(adapterFormat);
		// Fetches the per-network extras for this sdkType and sdkSpace pair, which internalLoad
		// receives.
		Map<String, Object> localExtra = AdSpaceManager.getInstance().getSdkSourceIdInfo(
				sdkStrategyInfo.sdkType, sdkStrategyInfo.sdkSpace);
		adapterFormat.internalLoad(mActivityRef.get(), localExtra, new CustomAdapterLoadListener(
				adapterFormat));
	}

	private void onAdapterLoadStart(HZBaseAdAdapter adapterFormat) {
		LogUtils.d(LOG_TAG + "onAdLoadStart()");
		AdTrackManager.onAdSourceEvent(adapterFormat, AdTrackManager.NODE_SOURCE_LOAD_START);

	}

	private void onAdapterDataLoaded(HZBaseAdAdapter adapterFormat) {
		LogUtils.d(LOG_TAG + "onAdDataLoaded()");

	}

	private void onAdapterLoaded(final HZBaseAdAdapter adapterFormat, List<? extends BaseAd> baseAd) {
		LogUtils.d(LOG_TAG + "onAdLoaded()");
		AdTrackManager.onAdSourceEvent(adapterFormat, AdTrackManager.NODE_SOURCE_LOADED);

		// The list of ads may be null when the network callback passed none.
		if (adapterFormat != null) {
			AdCacheManager.getInstance().addAdCache(adapterFormat.getSpaceType(), adapterFormat, baseAd);
			removeRequestingPool(adapterFormat.getSpaceType());
		}
		onLoadFinished(false);
	}

	public void onAdError(final HZBaseAdAdapter adapterFormat, AdError error) {
		AdTrackManager.onAdSourceEvent(adapterFormat, AdTrackManager.NODE_SOURCE_LOAD_FAIL);
		AdTrackManager.reportAdRequestError(adapterFormat, error.getPlatformCode(),
				error.getPlatformMSG());

		if (adapterFormat != null) {
			LogUtils.d(LOG_TAG + "onAdError(), " + adapterFormat.getAdSourceType() + ", "
					+ adapterFormat.getSpaceType() + ", errCode: " + error.getErrCode() + ", errMsg: "
					+ error.getErrMsg());
			TaskManager.getInstance().runOnMainThread(new Worker() {
				@Override
				public void work() {
					adapterFormat.destory();
				}
			});
			removeRequestingPool(adapterFormat.getSpaceType());
		}

		if (adapterFormat != null && !TextUtils.isEmpty(adapterFormat.getAdSourceType())) {
			List<SdkStrategyInfo> listStrategy = StrategyManager.getInstance()
					.getRequestWaitingPoolBySpace(adapterFormat.getSpaceType());
			int currentPostion = 0;
			// The loop keeps the last match, so the next position is one past the last entry with
			// the failing sdkType. For example, with pool [tt, gdt, tt] a tt failure gives 3,
			// which equals the size, so the error is reported. If the failed entry was already
			// removed, nothing matches and the waterfall restarts at 0.
			for (int i = 0; i < listStrategy.size(); i++) {
				if (TextUtils.equals(listStrategy.get(i).sdkType, adapterFormat.getAdSourceType())) {
					currentPostion = i + 1;
				}
			}
			// On an empty pool size - 1 is -1, so this falls through to the failure path.
			if (currentPostion <= listStrategy.size() - 1) {
				loadAdFromPool(currentPostion, adapterFormat.getSpaceType());
				return;
			}
		}
		// The refresh flag is cleared before the subclass learns the whole waterfall failed.
		setRefresh(false);
		onLoadFailed(error);
	}

	public void onAdShowSuccess(String adSpaceType) {
		// Cached ads for the space are dropped once one has been shown.
		AdCacheManager.getInstance().removeAdCache(adSpaceType);
	}

	/**
	 * Binds each callback to the adapter that raised it, so results are attributed to the right
	 * source.
	 */
	public class CustomAdapterLoadListener implements HZCustomLoadListener {

		public HZBaseAdAdapter adapter;

		private CustomAdapterLoadListener(HZBaseAdAdapter adapter) {
			this.adapter = adapter;
		}

		@Override
		public void onAdCacheLoaded(BaseAd... ads) {
			onAdapterLoaded(adapter, ads != null ? Arrays.asList(ads) : null);
			if (adapter != null) {
				// Load resources are released only after the result has been handled.
				adapter.releaseLoadResource();
			}
		}

		@Override
		public void onAdDataLoaded() {
			onAdapterDataLoaded(adapter);
		}

		@Override
		public void onAdLoadError(String errorCode, String errorMsg) {
			// Wraps the network's own code and message under the fixed code "4001" before running
			// the waterfall error path.
			onAdError(adapter, ErrorCode.getErrorCode("4001", errorCode, errorMsg));
			if (adapter != null) {
				adapter.releaseLoadResource();
			}
		}

		@Override
		public void onAdLoadStart() {
			onAdapterLoadStart(adapter);
		}
	}

	/**
	 * Does nothing here; subclasses may override it.
	 */
	public void release() {
		// do nothing
	}
}
