// Stand-in for the mediation SDK, which cannot be had here: the base of a splash adapter.
package com.bytedance.msdk.api.v2.ad.custom.splash;

import android.content.Context;
import android.view.ViewGroup;

import com.bytedance.msdk.api.v2.GMAdConstant;
import com.bytedance.msdk.api.v2.ad.custom.GMCustomBaseAdapter;
import com.bytedance.msdk.api.v2.ad.custom.bean.GMCustomServiceConfig;
import com.bytedance.msdk.api.v2.slot.GMAdSlotSplash;

public abstract class GMCustomSplashAdapter extends GMCustomBaseAdapter {
    public abstract void load(Context context, GMAdSlotSplash adSlot, GMCustomServiceConfig serviceConfig);

    public abstract void showAd(ViewGroup container);

    public abstract GMAdConstant.AdIsReadyStatus isReadyStatus();

    public final void callSplashAdShow() {
        record("callSplashAdShow");
    }

    public final void callSplashAdClicked() {
        record("callSplashAdClicked");
    }

    public final void callSplashAdSkip() {
        record("callSplashAdSkip");
    }
}
