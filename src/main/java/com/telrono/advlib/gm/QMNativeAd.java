/*
 * Wraps one loaded ad object as a self-rendered native ad: the constructor copies its fields
 * through GroMoreUtils, and the app lays out the views itself. registerViewForInteraction hands
 * the app's container and click views to the object, so its click and exposure events reach the
 * mediation callbacks. No video URL or download control is provided. The download methods do
 * nothing, and the status is always -1.
 */
package com.telrono.advlib.gm;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.msdk.api.v2.ad.custom.nativeAd.GMCustomNativeAd;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMViewBinder;
import com.telrono.advlib.core.IMultiAdObject;

import java.util.List;

public class QMNativeAd extends GMCustomNativeAd {
    private static final String TAG = QMNativeAd.class.getSimpleName();
    private IMultiAdObject iMultiAdObject;

    public QMNativeAd(IMultiAdObject multiAdObject) {
        this.iMultiAdObject = multiAdObject;
        GroMoreUtils.setInfo(this, multiAdObject);
    }

    @Override
    public void registerViewForInteraction(ViewGroup containerView, List<View> clickViews, List<View> creativeViewList, GMViewBinder gmViewBinder) {
        // With no object or no container, nothing is bound, and no click or show callback will
        // fire.
        if(iMultiAdObject==null || containerView==null)return;
        // Only clickViews are registered as clickable. creativeViewList and the view binder are
        // not passed on.
        iMultiAdObject.bindEvent(containerView, clickViews, new IMultiAdObject.ADEventListener() {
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

    /**
     * @return 视频广告 Url，不提供时返回 null
     */
    @Override
    public String getVideoUrl() {
        return null;
    }

    @Override
    public void pauseAppDownload() {
    }

    @Override
    public void resumeAppDownload() {
    }

    @Override
    public void cancelDownload() {
    }

    /**
     * 获取下载状态
     *
     * @return 没有下载状态时返回 -1
     */
    @Override
    public int getDownloadStatus() {
        return -1;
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
