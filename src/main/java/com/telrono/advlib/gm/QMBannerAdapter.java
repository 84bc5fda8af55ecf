/*
 * Loads one banner from the ad network and hands the mediation SDK a view for it. load() builds
 * the request on a pool thread. Its listener stores the returned object and a fresh LinearLayout,
 * then reports success; when bidding is on, the success carries the eCPM as the bid. getAdView()
 * later binds the stored object to that layout and turns the network's click and exposure events
 * into mediation callbacks. It therefore returns null until a load has succeeded.
 */
package com.telrono.advlib.gm;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.bytedance.msdk.api.v2.ad.custom.GMCustomAdError;
import com.bytedance.msdk.api.v2.ad.custom.banner.GMCustomBannerAdapter;
import com.bytedance.msdk.api.v2.ad.custom.bean.GMCustomServiceConfig;
import com.bytedance.msdk.api.v2.slot.GMAdSlotBanner;
import com.telrono.advlib.api.AiClkAdManager;
import com.telrono.advlib.core.AdRequestParam;
import com.telrono.advlib.core.IMultiAdObject;
import com.telrono.advlib.core.IMultiAdRequest;

public class QMBannerAdapter extends GMCustomBannerAdapter {

    /**
     * A new container is created on each successful load, and the ad object draws into it when
     * getAdView binds it.
     */
    private LinearLayout mBannerView;
    private GMAdSlotBanner mAdSlot;
    private Context mContext;
    /**
     * Set by the load listener on a pool thread and read by getAdView. Null means nothing has
     * loaded yet.
     */
    private IMultiAdObject adModel;

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public View getAdView() {
        if(adModel!=null){
            // Binding happens here on every getAdView call rather than at load time. onAdFailed is
            // empty, so a display failure sends nothing to the mediation SDK.
            adModel.bindView(mBannerView, new IMultiAdObject.ADEventListener() {

                @Override
                public void onAdFailed(String error) {

                }

                @Override
                public void onAdClick() {
                    callBannerAdClicked();
                }

                @Override
                public void onADExposed() {
                    callBannerAdShow();
                }
            });
            return mBannerView;
        }else {
            return null;
        }
    }

    @Override
    public void load(final Context context, GMAdSlotBanner adSlot, GMCustomServiceConfig serviceConfig) {
        ThreadUtils.runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                mContext = context;
                mAdSlot = adSlot;
                AdRequestParam.Builder builder = new AdRequestParam.Builder();
                // Requests ad type 3 for the slot ID that the mediation server config supplies.
                final AdRequestParam adRequestParam = builder.adslotID(serviceConfig.getADNNetworkSlotId()).adType(3).adLoadListener(new AdRequestParam.ADLoadListener() {
                    @Override
                    public void onADLoaded(IMultiAdObject adObject) {
                        mBannerView = new LinearLayout(context);
                        adModel = adObject;
                        // A negative eCPM is clamped, so -1 is reported as a bid of 0.0. Loads
                        // without bidding report success with no price.
                        if(isBidding()){
                            double biddingPrice = adObject.getECPM();
                            if (biddingPrice < 0) {
                                biddingPrice = 0.0;
                            }
                            callLoadSuccess(biddingPrice);
                        }else {
                            callLoadSuccess();
                        }
                    }

                    @Override
                    public void onAdFailed(String error) {
                        // Failures always use code 9999, here with the SDK's message text.
                        callLoadFail(new GMCustomAdError(9999, error));
                    }
                }).build();

                IMultiAdRequest adRequest = AiClkAdManager.getInstance().createAdRequest();
                // If no request object is available, the load fails at once with the same code
                // 9999 and the text "no ad".
                if(adRequest!=null){
                    adRequest.invokeADV(adRequestParam);
                }else {
                    callLoadFail(new GMCustomAdError(9999, "no ad"));
                }
            }
        });

    }

    /**
     * Only bidding type 1 counts as bidding. Any other value takes the plain success path without
     * a price.
     */
    public boolean isBidding() {
        return getBiddingType() == 1;
    }
}
