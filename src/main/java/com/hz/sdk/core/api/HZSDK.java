/*
 * Stores the application context, reports the outcome to an optional listener, then asks the
 * server for an updated policy. A null context reports failure and stops before any setup.
 */
package com.hz.sdk.core.api;

import android.content.Context;

import com.hz.sdk.core.bll.NetWorkSdkManager;
import com.hz.sdk.core.common.base.SDKContext;

public class HZSDK {

    public static void init(Context context) {

        init(context, null);
    }

    public static void init(Context context, HZSDKInitListener hzsdkInitListener) {
        if (context == null) {

            if (hzsdkInitListener != null) {

                hzsdkInitListener.onFail("init fail, context is null");
            }

            return;
        }

        // 应用context赋值
        SDKContext.getInstance().init(context);

        // 初始化成功通知
        if (hzsdkInitListener != null) {

            // onSuccess fires before the policy update starts, so it means only that the context
            // was stored.
            hzsdkInitListener.onSuccess();
        }

        // 更新策略
        NetWorkSdkManager.getInstance().updatePolicyFormServce();
    }
}
