/*
 * Registers the ad network with the mediation SDK. initializeADN builds a default QMConfig from
 * the context, initializes the network's manager singleton on a pool thread and then reports
 * success. The two version getters return fixed strings.
 */
package com.telrono.advlib.gm;

import android.content.Context;

import com.bytedance.msdk.api.v2.ad.custom.bean.GMCustomInitConfig;
import com.bytedance.msdk.api.v2.ad.custom.init.GMCustomAdapterConfiguration;
import com.telrono.advlib.api.AiClkAdManager;
import com.telrono.advlib.core.QMConfig;

import java.util.Map;

public class QMCustomerConfig extends GMCustomAdapterConfiguration {
    private static final String TAG = "GM_telrono_init";

    /**
     * 初始化ADN，完成后调用callInitSuccess()
     *
     * @param gmCustomInitConfig 全局自定义config配置信息
     * @param context            上下文
     * @param customExtra        自定义额外参数
     */
    @Override
    public void initializeADN(final Context context, GMCustomInitConfig gmCustomInitConfig, Map<String, Object> customExtra) {
        // callInitSuccess runs on the same worker thread after init returns, so success is never
        // reported before init has been called.
        ThreadUtils.runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                QMConfig config = new QMConfig.Builder()
                        .build(context);

                AiClkAdManager.getInstance().init(config);
                callInitSuccess();
            }
        });

    }

    /**
     * Adapter sdk的版本号
     */
    @Override
    public String getAdapterSdkVersion() {
        // A fixed string; nothing here asks the ad network SDK for its version at runtime.
        return "1.0.0";
    }

    /**
     * 获取ADN sdk的版本号
     */
    @Override
    public String getNetworkSdkVersion() {
        return "3.455.11.420";
    }

}
