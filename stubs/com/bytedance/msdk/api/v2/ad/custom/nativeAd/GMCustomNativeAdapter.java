// Stand-in for the mediation SDK, which cannot be had here: the base of a native adapter. The native
// ads it reports are kept for the host.
package com.bytedance.msdk.api.v2.ad.custom.nativeAd;

import android.content.Context;

import com.bytedance.msdk.api.v2.ad.custom.GMCustomBaseAdapter;
import com.bytedance.msdk.api.v2.ad.custom.bean.GMCustomServiceConfig;
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative;

import java.util.List;

public abstract class GMCustomNativeAdapter extends GMCustomBaseAdapter {
    private boolean nativeAd;
    private volatile List<GMCustomNativeAd> nativeAds;

    public abstract void load(Context context, GMAdSlotNative adSlot, GMCustomServiceConfig serviceConfig);

    /** Set by the host before load: true for self-rendered ads, false for express ones. */
    public void setNativeAd(boolean nativeAd) {
        this.nativeAd = nativeAd;
    }

    public boolean isNativeAd() {
        return nativeAd;
    }

    public List<GMCustomNativeAd> getNativeAds() {
        return nativeAds;
    }

    public final void callLoadSuccess(List<GMCustomNativeAd> ads) {
        nativeAds = ads;
        record("callLoadSuccess", ads.size() + " ads");
    }
}
