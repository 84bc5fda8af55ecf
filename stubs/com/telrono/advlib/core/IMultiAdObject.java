// Stand-in for the ad network's SDK, which cannot be had here: a loaded ad, and the listeners it
// reports its events to.
package com.telrono.advlib.core;

import android.app.Activity;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public interface IMultiAdObject {
    String getTitle();

    String getDesc();

    String getAppLogoUrl();

    List<String> getImageUrls();

    Pair<Integer, Integer> getMediaSize();

    int getMaterialType();

    int getInteractionType();

    double getECPM();

    String getAppName();

    String getAppPackageName();

    AppInformation getAppInformation();

    void setOnMediaStateListener(MediaStateListener listener);

    void bindView(ViewGroup container, ADEventListener listener);

    void bindEvent(ViewGroup container, List<View> clickViews, ADEventListener listener);

    void showSplashView(ViewGroup container, SplashEventListener listener);

    void showInteractionAd(Activity activity, AdRequestParam.ADInteractionListener listener);

    void showRewardVideo(Activity activity, AdRequestParam.ADRewardVideoListener listener);

    interface ADEventListener {
        void onAdFailed(String error);

        void onAdClick();

        void onADExposed();
    }

    interface MediaStateListener {
        void onVideoStart();

        void onVideoPause();

        void onVideoResume();

        void onVideoCompleted();

        void onVideoStop();

        void onVideoReady();
    }

    interface SplashEventListener {
        void onObShow();

        void onObClicked();

        void onObSkip();

        void onObTimeOver();
    }
}
