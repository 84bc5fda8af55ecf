/*
 * Loads one telrono splash ad for the GM mediation layer, shows it, and reports its state back
 * through the inherited callbacks. load builds the request on a pool thread, and the load listener
 * stores the result in mSplashAD before reporting success or failure. showAd, isReadyStatus and
 * onDestroy all work on that shared field. As a result, showAd and the ready check only see an ad
 * after a successful load, and both act as if none exists once onDestroy has cleared it.
 */
package com.telrono.advlib.gm;

import android.content.Context;
import android.view.ViewGroup;

import com.bytedance.msdk.api.v2.GMAdConstant;
import com.bytedance.msdk.api.v2.ad.custom.GMCustomAdError;
import com.bytedance.msdk.api.v2.ad.custom.bean.GMCustomServiceConfig;
import com.bytedance.msdk.api.v2.ad.custom.splash.GMCustomSplashAdapter;
import com.bytedance.msdk.api.v2.slot.GMAdSlotSplash;
import com.telrono.advlib.api.AiClkAdManager;
import com.telrono.advlib.core.AdRequestParam;
import com.telrono.advlib.core.IMultiAdObject;
import com.telrono.advlib.core.IMultiAdRequest;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

/**
 * Splash adapter that loads a telrono splash ad and hands its results and events back through the
 * GM custom adapter callbacks. mSplashAD is written by the load listener and read from pool and UI
 * threads, hence volatile.
 */
public class QMSplashAdapter extends GMCustomSplashAdapter {

    private static final String TAG = "GM_telrono_splash";
    private volatile IMultiAdObject mSplashAD;//splash ad


    @Override
    public void load(Context context, GMAdSlotSplash adSlot, final GMCustomServiceConfig serviceConfig) {
        // Building and sending the request happen off the caller's thread, so load returns at
        // once. The outcome reaches the mediation layer only later, through callLoadSuccess or
        // callLoadFail.
        ThreadUtils.runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                // AdRequestParam  config
                AdRequestParam requestParam = new AdRequestParam.Builder()
                        .adslotID(serviceConfig.getADNNetworkSlotId())
                        .adType(6)
                        .adLoadListener(new AdRequestParam.ADLoadListener() {
                            @Override
                            public void onADLoaded(IMultiAdObject iMultiAdObject) {

                                if (iMultiAdObject != null) {
                                    // The ad is stored before success is reported, so a showAd or
                                    // isReadyStatus call made in reaction to that success already
                                    // finds it.
                                    mSplashAD = iMultiAdObject; //your splash ad
                                    //汇总ecpm回调
                                    if (isBidding()) {
                                        //bidding广告接入类型:
                                        double ecpm = mSplashAD.getECPM();
                                        // Negative prices are clamped before reporting. For
                                        // example, an ECPM of -1.5 is reported as 0.0, while 2.3
                                        // passes through unchanged.
                                        if (ecpm < 0.0) {
                                            ecpm = 0.0;
                                        }
                                        callLoadSuccess(ecpm);

                                    } else {
                                        //普通广告接入类型
                                        callLoadSuccess();
                                    }

                                }
                            }

                            @Override
                            public void onAdFailed(String error) {
                                // A null message is replaced with "no ad", so every failure
                                // carries text. All three failure paths in load use the same code,
                                // 40000.
                                if (error != null) {
                                    callLoadFail(new GMCustomAdError(40000, error));
                                } else {
                                    callLoadFail(new GMCustomAdError(40000, "no ad"));
                                }
                            }
                        }).build();
                // If the manager hands back no request object, nothing is sent. The load fails
                // right away with the same error as an empty result.
                IMultiAdRequest adRequest = AiClkAdManager.getInstance().createAdRequest();
                if (adRequest != null) {
                    adRequest.invokeADV(requestParam);
                } else {
                    callLoadFail(new GMCustomAdError(40000, "no ad"));
                }
            }
        });
    }

    @Override
    public void showAd(final ViewGroup container) {
        ThreadUtils.runOnUIThreadByThreadPool(new Runnable() {
            @Override
            public void run() {
                // Without a loaded ad or a container, nothing is drawn and no splash callback
                // fires. When both exist, the container's old views are removed first so that only
                // the splash view remains.
                if (mSplashAD != null && container != null) {
                    //remove all views from container
                    container.removeAllViews();
                    //bind your splash ad to container as your logic
                    mSplashAD.showSplashView(container, new IMultiAdObject.SplashEventListener() {
                        @Override
                        public void onObShow() {
                            //调用SDK回调,开发者可根据实际情况决定是否调用
                            callSplashAdShow();
                        }

                        @Override
                        public void onObClicked() {
                            //调用SDK回调,开发者可根据实际情况决定是否调用
                            callSplashAdClicked();
                        }

                        @Override
                        public void onObSkip() {
                            //调用SDK回调,开发者可根据实际情况决定是否调用
                            callSplashAdSkip();
                        }

                        // Reaching the end of the countdown is reported as a skip. The mediation
                        // layer therefore gets the same closing event whether the user skipped or
                        // the timer ran out.
                        @Override
                        public void onObTimeOver() {
                            //调用SDK回调,开发者可根据实际情况决定是否调用
                            callSplashAdSkip();
                            //倒计时结束
                        }
                    });
                }

            }
        });

    }

    @Override
    public GMAdConstant.AdIsReadyStatus isReadyStatus() {
        // The field is read on a pool thread, and the caller blocks for at most 500 ms waiting for
        // the answer.
        Future<GMAdConstant.AdIsReadyStatus> task = ThreadUtils.runOnThreadPool(
                new Callable<GMAdConstant.AdIsReadyStatus>() {
                    @Override
                    public GMAdConstant.AdIsReadyStatus call() {
                        if (mSplashAD != null) {
                            return GMAdConstant.AdIsReadyStatus.AD_IS_READY;
                        }
                        return GMAdConstant.AdIsReadyStatus.AD_IS_NOT_READY;
                    }
                });

        try {
            GMAdConstant.AdIsReadyStatus result = task.get(500, TimeUnit.MILLISECONDS);
            // A null result counts as not ready, the same as a timeout or any exception caught
            // below.
            if (result != null) {
                return result;
            }
            return GMAdConstant.AdIsReadyStatus.AD_IS_NOT_READY;
        } catch (Exception e) {
            e.printStackTrace();
            return GMAdConstant.AdIsReadyStatus.AD_IS_NOT_READY;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        //just transfer
    }

    @Override
    public void onResume() {
        super.onResume();
        //just transfer
    }

    @Override
    public void onDestroy() {
        // Clearing the reference makes isReadyStatus answer not ready and turns showAd into a
        // no-op from then on.
        super.onDestroy();
        //释放资源
        mSplashAD = null;
    }

    /**
     * When this returns true, a successful load reports the clamped ECPM through
     * callLoadSuccess(ecpm) rather than the plain success callback.
     */
    public boolean isBidding() {
        //Distinguish between biding and secondary advertising types
        //在这里区分竞价广告和普通的广告
        return getBiddingType() == 1;
    }

}
