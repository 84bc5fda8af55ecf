/*
 * Runs every adapter through a whole life in one Robolectric run. It first initialises the network
 * through QMCustomerConfig, then registers ads on the AiClkAdManager singleton under fixed slot
 * ids, then loads, shows, clicks and times out each format in turn. After anything that posts view
 * work, it idles the main shadow looper. Because the slot ids are fixed, any adapter loading the
 * same id reads the same ads, and the two native adapters both load native-1.
 */
package com.telrono.advlib.gm;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.util.Pair;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.ad.custom.bean.GMCustomInitConfig;
import com.bytedance.msdk.api.v2.ad.custom.bean.GMCustomServiceConfig;
import com.bytedance.msdk.api.v2.ad.custom.nativeAd.GMCustomNativeAd;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMViewBinder;
import com.bytedance.msdk.api.v2.slot.GMAdSlotBanner;
import com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitial;
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative;
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo;
import com.bytedance.msdk.api.v2.slot.GMAdSlotSplash;
import com.telrono.advlib.api.AiClkAdManager;
import com.telrono.advlib.core.AppInformation;
import com.telrono.advlib.core.MultiAdObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;

/**
 * The start: does the mediation SDK's part for every adapter, against the stand-ins in stubs/, and
 * prints each step with what the mediation stand-in recorded. Run: mvn -B test -Dtest=MediationExample
 */
@RunWith(RobolectricTestRunner.class)
public class MediationExample {

    @Test
    public void run() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ShadowLooper main = shadowOf(Looper.getMainLooper());

        QMCustomerConfig config = new QMCustomerConfig();
        config.initializeADN(activity, new GMCustomInitConfig(), new HashMap<>());
        // The line prints the init callback, followed by the version strings the config reports.
        print("1 init", config.awaitCall("callInitSuccess") + ", adapter " + config.getAdapterSdkVersion()
                + ", network SDK " + config.getNetworkSdkVersion());

        AiClkAdManager network = AiClkAdManager.getInstance();
        network.addAd("splash-1", ad("Spring sale", 1, 1, 12.5, null));
        network.addAd("interstitial-1", ad("Puzzle game", 2, 2, 8.0, null));
        network.addAd("reward-1", ad("Gem pack", 4, 1, 20.0, null));
        network.addAd("banner-1", ad("Coffee club", 1, 1, 3.0, null));
        // The first ad for native-1 has ecpm -1.0 and app information, so the self-rendered
        // bidding load below is expected to print a price of -1.0 rather than zero.
        network.addAd("native-1", ad("Map app", 2, 2, -1.0,
                new AppInformation("Map Co", "https://example.com/perms", "https://example.com/privacy", "2.1.0")));
        // A second ad, with material type 9, is added to the same slot after the first.
        network.addAd("native-1", ad("Travel vlog", 9, 1, 6.0, null));
        print("2 network", "ads handed for splash-1, interstitial-1, reward-1, banner-1 and two for native-1");

        QMSplashAdapter splash = new QMSplashAdapter();
        // With bidding on and ecpm 12.5, the load is expected to be recorded as
        // "callLoadSuccess(12.5)".
        splash.setBiddingType(1);
        splash.load(activity, new GMAdSlotSplash(), new GMCustomServiceConfig("splash-1"));
        print("3 splash load", splash.awaitCall("callLoad") + ", " + splash.isReadyStatus());
        FrameLayout container = new FrameLayout(activity);
        // The container is attached to the activity's window before the splash is shown into it.
        activity.setContentView(container);
        splash.showAd(container);
        main.idle();
        container.findViewWithTag("ad").performClick();
        // After the click, the fake clock is run past the splash time, so the printed calls also
        // show what the adapter reports when the time runs out.
        main.idleFor(Duration.ofMillis(MultiAdObject.SPLASH_MILLIS));
        // After onDestroy, the printed readiness is expected to be not ready.
        splash.onDestroy();
        print("3 splash", splash.getCalls() + ", after onDestroy " + splash.isReadyStatus());

        QMInterstitialAdapter interstitial = new QMInterstitialAdapter();
        interstitial.load(activity, new GMAdSlotInterstitial(), new GMCustomServiceConfig("interstitial-1"));
        interstitial.awaitCall("callLoad");
        interstitial.showAd(activity);
        main.idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.getWindow().getDecorView().findViewWithTag("ad").performClick();
        dialog.dismiss();
        main.idle();
        print("4 interstitial", interstitial.getCalls());

        QMRewardVideoAdapter reward = new QMRewardVideoAdapter();
        reward.load(activity, new GMAdSlotRewardVideo("coins", 50), new GMCustomServiceConfig("reward-1"));
        reward.awaitCall("callLoad");
        reward.showAd(activity);
        main.idleFor(Duration.ofMillis(MultiAdObject.VIDEO_MILLIS));
        // The reward item is read after the fake clock has run past the video length, which is
        // when the reward verify is recorded.
        RewardItem item = reward.getRewardItem();
        print("5 reward item", "verified " + item.rewardVerify() + ", " + item.getAmount() + " " + item.getRewardName());
        // The reward video is expected to have opened a dialog; dismissing it and idling lets any
        // close report be recorded before the calls are printed.
        ShadowDialog.getLatestDialog().dismiss();
        main.idle();
        print("5 reward", reward.getCalls());

        QMBannerAdapter banner = new QMBannerAdapter();
        banner.load(activity, new GMAdSlotBanner(), new GMCustomServiceConfig("banner-1"));
        banner.awaitCall("callLoad");
        banner.getAdView().findViewWithTag("ad").performClick();
        print("6 banner", banner.getCalls());

        QMNativeAdapter selfRendered = new QMNativeAdapter();
        selfRendered.setNativeAd(true);
        selfRendered.setBiddingType(1);
        selfRendered.load(activity, new GMAdSlotNative(), new GMCustomServiceConfig("native-1"));
        // Only the first ad of native-1 is used, which is the "Map app" ad with app information.
        GMCustomNativeAd nativeAd = selfRendered.getNativeAds().get(0);
        print("7 native load", selfRendered.getCalls() + ", " + nativeAd.getClass().getSimpleName());
        print("7 native fields", nativeAd.getTitle() + " | " + nativeAd.getDescription() + " | " + nativeAd.getIconUrl()
                + " | " + nativeAd.getImageUrl() + " | " + nativeAd.getImageWidth() + "x" + nativeAd.getImageHeight()
                + " | " + nativeAd.getImageList() + " | " + nativeAd.getSource() + " | mode " + nativeAd.getAdImageMode()
                + " | interaction " + nativeAd.getInteractionType() + " | app " + nativeAd.getNativeAdAppInfo()
                + " | price " + nativeAd.getBiddingPrice());
        FrameLayout card = new FrameLayout(activity);
        Button install = new Button(activity);
        card.addView(install);
        // A GMViewBinder is passed here, where the tests pass null; the install button is both a
        // child of the card and the only click view.
        nativeAd.registerViewForInteraction(card, Collections.singletonList(install), null, new GMViewBinder());
        install.performClick();
        print("7 native", nativeAd.getCalls());

        QMNativeAdapter express = new QMNativeAdapter();
        // This adapter keeps the default bidding type and is not set to self-rendered, so it gives
        // an express ad for the same slot.
        express.load(activity, new GMAdSlotNative(), new GMCustomServiceConfig("native-1"));
        GMCustomNativeAd expressAd = express.getNativeAds().get(0);
        expressAd.render();
        View expressView = expressAd.getExpressView();
        // The express view is attached to the window before the click and before the clock is run
        // for the video length.
        activity.setContentView(expressView);
        expressView.findViewWithTag("ad").performClick();
        main.idleFor(Duration.ofMillis(MultiAdObject.VIDEO_MILLIS));
        print("8 express", expressAd.getClass().getSimpleName() + " " + expressAd.getCalls());

        QMBannerAdapter missing = new QMBannerAdapter();
        // No ads were added for "banner-empty", so the load is expected to fail. The failure
        // test's format suggests "callLoadFail(9999, no ad for slot banner-empty)".
        missing.load(activity, new GMAdSlotBanner(), new GMCustomServiceConfig("banner-empty"));
        print("9 no ad", missing.awaitCall("callLoadFail"));
    }

    private static MultiAdObject ad(String title, int materialType, int interactionType, double ecpm, AppInformation info) {
        // The name is used in the URLs and the package. "Spring sale" becomes "spring-sale", which
        // gives the package "com.example.spring.sale".
        String name = title.toLowerCase().replace(' ', '-');
        return new MultiAdObject(title, title + ", only this week", "https://example.com/" + name + "/logo.png",
                Arrays.asList("https://example.com/" + name + "/1.jpg", "https://example.com/" + name + "/2.jpg"),
                new Pair<>(1280, 720), materialType, interactionType, ecpm, title, "com.example." + name.replace('-', '.'), info);
    }

    private static void print(String step, Object what) {
        // Each line reads "step: value". A recorded call list prints in List's bracketed form.
        System.out.println(step + ": " + what);
    }
}
