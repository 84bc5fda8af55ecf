/*
 * Loads native ads for the mediation SDK and wraps each result as either a QMNativeAd or a
 * QMExpressAd. Unlike the other adapters here, load sends the request on the calling thread, not
 * on a pool thread. Each successful load callback delivers a list holding exactly one wrapped ad.
 */
package com.telrono.advlib.gm;

import android.content.Context;

import com.bytedance.msdk.api.v2.ad.custom.GMCustomAdError;
import com.bytedance.msdk.api.v2.ad.custom.bean.GMCustomServiceConfig;
import com.bytedance.msdk.api.v2.ad.custom.nativeAd.GMCustomNativeAd;
import com.bytedance.msdk.api.v2.ad.custom.nativeAd.GMCustomNativeAdapter;
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative;
import com.telrono.advlib.api.AiClkAdManager;
import com.telrono.advlib.core.AdRequestParam;
import com.telrono.advlib.core.IMultiAdObject;
import com.telrono.advlib.core.IMultiAdRequest;

import java.util.ArrayList;
import java.util.List;

public class QMNativeAdapter extends GMCustomNativeAdapter {

    @Override
    public void load(final Context context, GMAdSlotNative gmAdSlotNative, GMCustomServiceConfig gmCustomServiceConfig) {
        AdRequestParam.Builder builder = new AdRequestParam.Builder();
        // Requests ad type 3, the same type the banner adapter asks for, with the slot ID from the
        // mediation config.
        final AdRequestParam adRequestParam = builder.adslotID(gmCustomServiceConfig.getADNNetworkSlotId()).adType(3).adLoadListener(new AdRequestParam.ADLoadListener() {
            @Override
            public void onADLoaded(IMultiAdObject adObject) {
                List<GMCustomNativeAd> ads = new ArrayList<>();
                // isNativeAd selects the self-rendered wrapper, where the app draws the views.
                // Otherwise the express wrapper is used; it needs the context to build its own
                // layout when render runs.
                if (isNativeAd()) {
                    QMNativeAd ad = new QMNativeAd(adObject);
                    if (isBidding()) {
                        // When bidding, the eCPM becomes the ad's bid price. Otherwise no price is
                        // set.
                        ad.setBiddingPrice(adObject.getECPM());
                    }
                    ads.add(ad);
                } else {
                    QMExpressAd ad = new QMExpressAd(context, adObject);
                    if (isBidding()) {
                        ad.setBiddingPrice(adObject.getECPM());
                    }
                    ads.add(ad);
                }
                callLoadSuccess(ads);
            }

            @Override
            public void onAdFailed(String error) {
                // Reports code 9999 with the network's message exactly as received.
                callLoadFail(new GMCustomAdError(9999, error));
            }
        }).build();

        IMultiAdRequest adRequest = AiClkAdManager.getInstance().createAdRequest();
        if(adRequest!=null){
            adRequest.invokeADV(adRequestParam);
        }else {
            // If no request object can be created, the load fails immediately with "no ad".
            callLoadFail(new GMCustomAdError(9999, "no ad"));
        }
    }

    /**
     * Only bidding type 1 attaches a bid price to the wrapped ad.
     */
    public boolean isBidding() {
        return getBiddingType() == 1;
    }
}
