/*
 * Holds the process-wide application Context and runs the one-time SDK startup. init returns at
 * once after its first call, stores the application context and sets the WebView data directory
 * suffix on the calling thread. It then runs the remaining steps in order on one pool thread:
 * crash handler, parameters, network SDKs, ad spaces, analytics, share, ad serving, then lifecycle
 * callbacks. getContext returns null until init or setContext has run.
 */
package com.hz.sdk.core.common.base;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebView;

import com.hz.sdk.core.api.HZAdServing;
import com.hz.sdk.core.api.HZAnalysis;
import com.hz.sdk.core.api.HZUMShare;
import com.hz.sdk.core.bll.AdSpaceManager;
import com.hz.sdk.core.bll.ApplicationLifecycleListener;
import com.hz.sdk.core.bll.NetWorkSdkManager;
import com.hz.sdk.core.bll.ParameterManager;
import com.hz.sdk.core.utils.CrashUtil;
import com.hz.sdk.core.utils.LogUtils;
import com.hz.sdk.core.utils.task.TaskManager;
import com.hz.sdk.core.utils.task.Worker;

public class SDKContext {

	public static SDKContext instance;

	/**
	 * Static, so every SDKContext instance shares the same context.
	 */
	public static Context appContext;

	public boolean initialized;

	public long initStartTime;


	/**
	 * The method is synchronized on the class, so only one instance is ever created.
	 */
	public static synchronized SDKContext getInstance() {
		if (instance == null) {
			synchronized (SDKContext.class) {
				instance = new SDKContext();
			}
		}
		return instance;
	}

	public Context getContext() {
		return appContext;
	}

	public void setContext(Context context) {
		SDKContext.appContext = context;
	}

	public void init(Context context) {

		// The flag is set before the background work runs and is never reset, so a repeat call
		// returns even if that work failed or is still running.
		if (initialized) {
			return;
		}
		initialized = true;

		initStartTime = System.currentTimeMillis();

		LogUtils.e("HZSDK init, version:" + Constant.HZ_SDK_VERSION);

		// The application context is stored so the SDK does not keep the Activity passed in.
		final Context applicationContext = context.getApplicationContext();

		setContext(applicationContext);

		// Done synchronously because WebView requires the suffix before any WebView is created in
		// the process.
		setWebViewDataDirectorySuffix(applicationContext);

		// Code that calls ParameterManager.getChannelId before this worker reaches initParameters
		// gets the stored or default value.
		TaskManager.getInstance().runOnThreadPool(new Worker() {
			@Override
			public void work() {
				CrashUtil.getInstance(applicationContext).init();

				ParameterManager.initParameters();

				NetWorkSdkManager.getInstance().init();

				AdSpaceManager.getInstance().init();

				HZAnalysis.init(applicationContext);

				HZUMShare.init(applicationContext);

				HZAdServing.init(applicationContext);

				registerActivityLifecycle(applicationContext);
				LogUtils.d("HZSDK init success, time : " + (System.currentTimeMillis() - initStartTime));
			}
		});

	}

	/**
	 * Sets a per-process WebView data directory suffix on API 28 and above.
	 */
	private void setWebViewDataDirectorySuffix(Context context) {
		try {
			// Application.getProcessName exists only from API 28.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
				String processName = Application.getProcessName();
				// Non-default processes need a different WebView data catalog.
				if (!TextUtils.isEmpty(processName) && !context.getPackageName().equals(processName)) {
					WebView.setDataDirectorySuffix(processName);
				}
			}
		} catch (Throwable t) {
			LogUtils.e("init webview fail", t);
		}
	}

	private void registerActivityLifecycle(Context applicationContext) {
		// The cast fails if the context is not an Application; that failure is caught and logged,
		// and no lifecycle callbacks are registered.
		try {
			((Application) (applicationContext.getApplicationContext())).registerActivityLifecycleCallbacks(new ApplicationLifecycleListener());
		} catch (Throwable t) {
			LogUtils.e("register Application Lifecycle fail", t);
		}
	}

}
