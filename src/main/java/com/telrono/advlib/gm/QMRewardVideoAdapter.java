/*
 * Loads and shows a rewarded video from the ad network. load() saves the slot, sends an ad-type-4
 * request from a pool thread and stores the returned object in a volatile field. It reports
 * success, with the clamped eCPM as the bid when bidding is on. showAd() plays that object on the
 * caller's thread and forwards the playback events. The network's reward event becomes a
 * RewardItem whose amount and name come from the saved slot. isReadyStatus reads the field through
 * the pool with a time limit, and onDestroy clears it.
 */
package com.telrono.advlib.gm;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.GMAdConstant;
import com.bytedance.msdk.api.v2.ad.custom.GMCustomAdError;
import com.bytedance.msdk.api.v2.ad.custom.bean.GMCustomServiceConfig;
import com.bytedance.msdk.api.v2.ad.custom.reward.GMCustomRewardAdapter;
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo;
import com.telrono.advlib.api.AiClkAdManager;
import com.telrono.advlib.core.AdRequestParam;
import com.telrono.advlib.core.IMultiAdObject;
import com.telrono.advlib.core.IMultiAdRequest;

import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

public class QMRewardVideoAdapter extends GMCustomRewardAdapter {
    private static final String TAG = "GMAdLoadManager_QMCustomerRewardAdapter";
    /**
     * Volatile because the load callback writes it on a pool thread, while showAd, isReadyStatus's
     * pool task and onDestroy read or clear it.
     */
    private volatile IMultiAdObject mRewardVideoAD;
    /**
     * Kept so that the RewardItem built in onReward can report the amount and name configured for
     * this slot.
     */
    private GMAdSlotRewardVideo adSlot;

    @Override
    public void load(Context context, GMAdSlotRewardVideo gmAdSlotRewardVideo, final GMCustomServiceConfig gmCustomServiceConfig) {
        // Saved on the calling thread before the request is posted, so it is already set when a
        // reward arrives.
        adSlot = gmAdSlotRewardVideo;
        ThreadUtils.runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                AdRequestParam.Builder builder = new AdRequestParam.Builder();
                final AdRequestParam adRequestParam = builder.adslotID(gmCustomServiceConfig.getADNNetworkSlotId()).adType(4).adLoadListener(new AdRequestParam.ADLoadListener() {
                    @Override
                    public void onADLoaded(IMultiAdObject adObject) {
                        // Only a non-null object is stored and reported as loaded.
                        if (adObject != null) {
                            mRewardVideoAD = adObject;
                            if(isBidding()){
                                double ecpm = mRewardVideoAD.getECPM();
                                // A negative eCPM is raised to 0, so -1.0 is reported as 0.0 while
                                // 5.0 passes unchanged.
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
                        // ad".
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
    public void showAd(Activity activity) {
        // With no loaded object, showAd returns without any callback. It calls showRewardVideo
        // directly on whichever thread invoked it.
        if (mRewardVideoAD != null) {
            mRewardVideoAD.showRewardVideo(activity, new AdRequestParam.ADRewardVideoListener() {
                @Override
                public void onAdShow(Bundle bundle) {
                    callRewardedAdShow();
                }

                @Override
                public void onAdClick(Bundle bundle) {
                    callRewardClick();
                }

                @Override
                public void onAdClose(Bundle bundle) {
                    callRewardedAdClosed();
                }

                @Override
                public void onVideoComplete(Bundle bundle) {
                    callRewardVideoComplete();
                }

                @Override
                public void onVideoError(Bundle bundle) {
                    callRewardVideoError();
                }

                @Override
                public void onReward(Bundle bundle) {
                    callRewardVerify(new RewardItem() {

                        @Override
                        public boolean rewardVerify() {
                            // Every reward is reported as verified, with no custom data attached.
                            return true;
                        }

                        @Override
                        public float getAmount() {
                            // A missing slot yields 0 and "". Otherwise, a slot configured with
                            // amount 10 and name "coins" yields 10.0f and "coins".
                            if (adSlot == null) return 0;
                            return adSlot.getRewardAmount();
                        }

                        @Override
                        public Map<String, Object> getCustomData() {
                            return null;
                        }

                        @Override
                        public String getRewardName() {
                            if (adSlot == null) return "";
                            return adSlot.getRewardName();
                        }
                    });
                }

                @Override
                public void onSkippedVideo(Bundle bundle) {
                    callRewardSkippedVideo();
                }
            });
        }
    }

    @Override
    public GMAdConstant.AdIsReadyStatus isReadyStatus() {
        // The check runs as a Callable on the pool, and the caller waits up to 500 ms. A timeout,
        // an interruption, any other exception or a null result all fall through to not ready.
        Future<GMAdConstant.AdIsReadyStatus> submit = ThreadUtils.runOnThreadPool(new Callable<GMAdConstant.AdIsReadyStatus>() {
            @Override
            public GMAdConstant.AdIsReadyStatus call() {
                if (mRewardVideoAD != null) {
                    return GMAdConstant.AdIsReadyStatus.AD_IS_READY;
                } else {
                    return GMAdConstant.AdIsReadyStatus.AD_IS_NOT_READY;
                }
            }
        });
        try {
            GMAdConstant.AdIsReadyStatus adIsReadyStatus = submit.get(500, TimeUnit.MILLISECONDS);
            if (adIsReadyStatus != null) return adIsReadyStatus;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return GMAdConstant.AdIsReadyStatus.AD_IS_NOT_READY;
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
    public void onDestroy() {
        super.onDestroy();
        // Clearing the field after super.onDestroy makes later showAd calls do nothing and makes
        // isReadyStatus report not ready.
        mRewardVideoAD = null;
    }



    /**
     * Only bidding type 1 takes the priced success path.
     */
    public boolean isBidding() {
        return getBiddingType() == 1;
    }

    @Override
    public void receiveBidResult(boolean win, double winnerPrice, int loseReason, Map<String, Object> extra) {
        // Only forwards to the base class; the bid result is not passed on to the ad network.
        super.receiveBidResult(win, winnerPrice, loseReason, extra);
    }
}
