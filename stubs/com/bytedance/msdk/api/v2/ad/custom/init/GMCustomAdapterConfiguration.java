// Stand-in for the mediation SDK, which cannot be had here: the base of a network's init configuration.
package com.bytedance.msdk.api.v2.ad.custom.init;

import android.content.Context;

import com.bytedance.msdk.api.v2.ad.custom.GMCustomBase;
import com.bytedance.msdk.api.v2.ad.custom.bean.GMCustomInitConfig;

import java.util.Map;

public abstract class GMCustomAdapterConfiguration extends GMCustomBase {
    public abstract void initializeADN(Context context, GMCustomInitConfig config, Map<String, Object> customExtra);

    public abstract String getAdapterSdkVersion();

    public abstract String getNetworkSdkVersion();

    public final void callInitSuccess() {
        record("callInitSuccess");
    }
}
