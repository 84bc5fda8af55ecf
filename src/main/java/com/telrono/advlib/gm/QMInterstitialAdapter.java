/*
 * Loads and shows an interstitial from the ad network. load() sends an ad-type-2 request from a
 * pool thread. When an object arrives, it is kept in a volatile field and success is reported,
 * with the eCPM as the bid when bidding is on. showAd() later posts to the UI thread and, if an
 * object is held, shows it on the given activity. Click, close and exposure events are mapped to
 * the mediation callbacks. showAd does nothing until a load has succeeded.
 */
package com.telrono.advlib.gm;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.bytedance.msdk.api.v2.ad.custom.GMCustomAdError;
import com.bytedance.msdk.api.v2.ad.custom.bean.GMCustomServiceConfig;
import com.bytedance.msdk.api.v2.ad.custom.interstitial.GMCustomInterstitialAdapter;
import com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitial;
import com.telrono.advlib.api.AiClkAdManager;
import com.telrono.advlib.core.AdRequestParam;
import com.telrono.advlib.core.IMultiAdObject;
import com.telrono.advlib.core.IMultiAdRequest;

public class QMInterstitialAdapter extends GMCustomInterstitialAdapter {
    /**
     * Volatile because the load callback writes it on a worker thread and showAd's UI-thread task
     * reads it.
     */
    private volatile IMultiAdObject mInterstitialAD;

    @Override
    public void load(Context context, GMAdSlotInterstitial gmAdSlotInterstitial, final GMCustomServiceConfig gmCustomServiceConfig) {
        ThreadUtils.runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                AdRequestParam.Builder builder = new AdRequestParam.Builder();
                final AdRequestParam adRequestParam = builder.adslotID(gmCustomServiceConfig.getADNNetworkSlotId()).adType(2).adLoadListener(new AdRequestParam.ADLoadListener() {
                    @Override
                    public void onADLoaded(IMultiAdObject adObject) {
                        // Only a non-null object is stored and reported as loaded.
                        if (adObject != null) {
                            mInterstitialAD = adObject;
                            if(isBidding()){
                                double ecpm = mInterstitialAD.getECPM();
                                // A negative eCPM is raised to 0, so -2.5 is reported as 0.0 while
                                // 3.2 passes unchanged.
                                if(ecpm<0){
                                    ecpm = 0;
                                }
                                callLoadSuccess(ecpm);
                            }else {
                                callLoadSuccess();
                            }
                        }
                    }

                    @Override
                    public void onAdFailed(String error) {
                        // Every load failure uses code 40000. A null message is replaced by "no
                        // ad", so the error always carries text.
                        if (error != null) {
                            callLoadFail(new GMCustomAdError(40000, error));
                        } else {
                            callLoadFail(new GMCustomAdError(40000, "no ad"));
                        }
                    }
                }).build();

                IMultiAdRequest adRequest = AiClkAdManager.getInstance().createAdRequest();
                if(adRequest!=null){
                    adRequest.invokeADV(adRequestParam);
                }else {
                    // The same code and text are used when no request object can be created.
                    callLoadFail(new GMCustomAdError(40000, "no ad"));
                }
            }
        });
    }

    @Override
    public void showAd(final Activity activity) {
        // Showing is posted to the UI thread through ThreadUtils. With no loaded object the task
        // returns without calling anything.
        ThreadUtils.runOnUIThreadByThreadPool(new Runnable() {
            @Override
            public void run() {
                if (mInterstitialAD != null) {
                    mInterstitialAD.showInteractionAd(activity, new AdRequestParam.ADInteractionListener() {
                        // Display errors are ignored here, so no failure callback reaches the
                        // mediation SDK.
                        @Override
                        public void onAdFailed(String error) {

                        }

                        @Override
                        public void onAdClick() {
                            callInterstitialAdClick();
                        }

                        @Override
                        public void onAdClose(Bundle bundle) {
                            callInterstitialClosed();
                        }

                        @Override
                        public void onADExposed() {
                            callInterstitialShow();
                        }
                    });
                }
            }
        });

    }

    /**
     * Only bidding type 1 takes the priced success path.
     */
    public boolean isBidding() {
        return getBiddingType() == 1;
    }
}
