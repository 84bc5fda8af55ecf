/*
 * Wraps one loaded ad object as an express native ad whose view the ad network renders. The
 * constructor fills the ad fields through GroMoreUtils. For material types 4 and 9, it also
 * forwards video playback events. render() creates a LinearLayout, binds the object to it and
 * routes clicks and exposures to the mediation callbacks. getExpressView returns that layout, so
 * it returns null until render has run.
 */
package com.telrono.advlib.gm;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.bytedance.msdk.api.v2.ad.custom.nativeAd.GMCustomNativeAd;
import com.telrono.advlib.core.IMultiAdObject;

public class QMExpressAd extends GMCustomNativeAd {
    private static final String TAG = QMExpressAd.class.getSimpleName();
    private final IMultiAdObject iMultiAdObject;
    private final Context mContext;
    private LinearLayout viewGroup;

    public QMExpressAd(Context context, IMultiAdObject multiAdObject) {
        this.iMultiAdObject = multiAdObject;
        this.mContext = context;
        GroMoreUtils.setInfo(this, multiAdObject);
        // 视频素材才监听播放状态
        if (multiAdObject.getMaterialType() == 4 || multiAdObject.getMaterialType() == 9) {
            // Start, pause, resume and completion are forwarded. Stop and ready are received but
            // dropped.
            multiAdObject.setOnMediaStateListener(new IMultiAdObject.MediaStateListener() {
                @Override
                public void onVideoStart() {
                    callNativeVideoStart();
                }

                @Override
                public void onVideoPause() {
                    callNativeVideoPause();
                }

                @Override
                public void onVideoResume() {
                    callNativeVideoResume();
                }

                @Override
                public void onVideoCompleted() {
                    callNativeVideoCompleted();
                }

                @Override
                public void onVideoStop() {
                }

                @Override
                public void onVideoReady() {

                }
            });
        }
    }

    @Override
    public boolean hasDislike() {
        // No dislike control is offered for this ad.
        return false;
    }

    @Override
    public void render() {
        // Without an object or a context no layout is made, and getExpressView keeps returning
        // null.
        if (iMultiAdObject == null || mContext == null)
            return;
        // Each render replaces any earlier layout, and the object is bound to the newest one.
        viewGroup = new LinearLayout(mContext);
        iMultiAdObject.bindView(viewGroup, new IMultiAdObject.ADEventListener() {
            @Override
            public void onAdFailed(String error) {

            }

            @Override
            public void onAdClick() {
                callNativeAdClick();
            }

            @Override
            public void onADExposed() {
                callNativeAdShow();
            }
        });

    }

    @Override
    public View getExpressView() {
        if (viewGroup != null) {
            return viewGroup;
        }
        return null;
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.i(TAG, "onPause");
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.i(TAG, "onResume");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.i(TAG, "onDestroy");
    }
}
