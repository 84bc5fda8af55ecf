// Stand-in for the ad network's SDK, which cannot be had here: an ad that the host hands
// AiClkAdManager for a slot. It shows itself with plain Android views tagged "ad" and "skip",
// reports its events to the given listeners, and runs its countdown and "video" on the main looper.
package com.telrono.advlib.core;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

public class MultiAdObject implements IMultiAdObject {
    public static final long SPLASH_MILLIS = 5000;
    public static final long VIDEO_MILLIS = 15000;

    private final String title;
    private final String desc;
    private final String appLogoUrl;
    private final List<String> imageUrls;
    private final Pair<Integer, Integer> mediaSize;
    private final int materialType;
    private final int interactionType;
    private final double ecpm;
    private final String appName;
    private final String appPackageName;
    private final AppInformation appInformation;
    private final Handler main = new Handler(Looper.getMainLooper());
    private MediaStateListener mediaStateListener;
    private Runnable videoEnd;
    private long videoEndsAt;
    private long videoLeft = -1;

    public MultiAdObject(String title, String desc, String appLogoUrl, List<String> imageUrls,
                         Pair<Integer, Integer> mediaSize, int materialType, int interactionType, double ecpm,
                         String appName, String appPackageName, AppInformation appInformation) {
        this.title = title;
        this.desc = desc;
        this.appLogoUrl = appLogoUrl;
        this.imageUrls = imageUrls;
        this.mediaSize = mediaSize;
        this.materialType = materialType;
        this.interactionType = interactionType;
        this.ecpm = ecpm;
        this.appName = appName;
        this.appPackageName = appPackageName;
        this.appInformation = appInformation;
    }

    @Override
    public void bindView(ViewGroup container, ADEventListener listener) {
        TextView view = new TextView(container.getContext()) {
            @Override
            protected void onVisibilityChanged(View changedView, int visibility) {
                super.onVisibilityChanged(changedView, visibility);
                if (isShown()) {
                    resumeVideo();
                } else {
                    pauseVideo();
                }
            }
        };
        container.addView(label(view, "ad", title, v -> listener.onAdClick()));
        bound(listener);
    }

    @Override
    public void bindEvent(ViewGroup container, List<View> clickViews, ADEventListener listener) {
        if (clickViews != null) {
            for (View view : clickViews) {
                view.setOnClickListener(v -> listener.onAdClick());
            }
        }
        bound(listener);
    }

    @Override
    public void showSplashView(ViewGroup container, SplashEventListener listener) {
        Context context = container.getContext();
        Runnable timeOver = listener::onObTimeOver;
        LinearLayout splash = new LinearLayout(context);
        splash.addView(label(new TextView(context), "ad", title, v -> listener.onObClicked()));
        splash.addView(label(new Button(context), "skip", "Skip", v -> {
            main.removeCallbacks(timeOver);
            listener.onObSkip();
        }));
        container.addView(splash);
        listener.onObShow();
        main.postDelayed(timeOver, SPLASH_MILLIS);
    }

    @Override
    public void showInteractionAd(Activity activity, AdRequestParam.ADInteractionListener listener) {
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(label(new TextView(activity), "ad", title, v -> listener.onAdClick()));
        dialog.setOnDismissListener(d -> listener.onAdClose(new Bundle()));
        dialog.show();
        listener.onADExposed();
    }

    /** Plays for VIDEO_MILLIS, then reports completion and the reward, unless skipped or closed first. */
    @Override
    public void showRewardVideo(Activity activity, AdRequestParam.ADRewardVideoListener listener) {
        if (activity == null) {
            listener.onVideoError(new Bundle());
            return;
        }
        Runnable end = () -> {
            listener.onVideoComplete(new Bundle());
            listener.onReward(new Bundle());
        };
        LinearLayout video = new LinearLayout(activity);
        video.addView(label(new TextView(activity), "ad", title, v -> listener.onAdClick(new Bundle())));
        video.addView(label(new Button(activity), "skip", "Skip", v -> {
            main.removeCallbacks(end);
            listener.onSkippedVideo(new Bundle());
        }));
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(video);
        dialog.setOnDismissListener(d -> {
            main.removeCallbacks(end);
            listener.onAdClose(new Bundle());
        });
        dialog.show();
        listener.onAdShow(new Bundle());
        main.postDelayed(end, VIDEO_MILLIS);
    }

    private static TextView label(TextView view, String tag, String text, View.OnClickListener click) {
        view.setTag(tag);
        view.setText(text);
        view.setOnClickListener(click);
        return view;
    }

    /** Reports exposure; a video material starts playing, to end VIDEO_MILLIS later. */
    private void bound(ADEventListener listener) {
        listener.onADExposed();
        if (mediaStateListener != null && (materialType == 4 || materialType == 9)) {
            mediaStateListener.onVideoStart();
            videoEnd = () -> {
                videoEnd = null;
                mediaStateListener.onVideoCompleted();
            };
            play(VIDEO_MILLIS);
        }
    }

    private void play(long millis) {
        videoEndsAt = SystemClock.uptimeMillis() + millis;
        main.postDelayed(videoEnd, millis);
    }

    private void pauseVideo() {
        if (videoEnd != null && videoLeft < 0) {
            videoLeft = videoEndsAt - SystemClock.uptimeMillis();
            main.removeCallbacks(videoEnd);
            mediaStateListener.onVideoPause();
        }
    }

    private void resumeVideo() {
        if (videoLeft >= 0) {
            play(videoLeft);
            videoLeft = -1;
            mediaStateListener.onVideoResume();
        }
    }

    @Override
    public void setOnMediaStateListener(MediaStateListener listener) {
        mediaStateListener = listener;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getDesc() {
        return desc;
    }

    @Override
    public String getAppLogoUrl() {
        return appLogoUrl;
    }

    @Override
    public List<String> getImageUrls() {
        return imageUrls;
    }

    @Override
    public Pair<Integer, Integer> getMediaSize() {
        return mediaSize;
    }

    @Override
    public int getMaterialType() {
        return materialType;
    }

    @Override
    public int getInteractionType() {
        return interactionType;
    }

    @Override
    public double getECPM() {
        return ecpm;
    }

    @Override
    public String getAppName() {
        return appName;
    }

    @Override
    public String getAppPackageName() {
        return appPackageName;
    }

    @Override
    public AppInformation getAppInformation() {
        return appInformation;
    }
}
