/*
 * Robolectric tests that drive each QM adapter as the mediation would. Each test registers ads for
 * a slot on the AiClkAdManager singleton, loads the slot, waits for the recorded callback, then
 * shows, renders or clicks, and finally compares the recorded call strings in order. Loads may
 * report from pool threads, so the tests poll with awaitCall. Work posted to the main looper runs
 * only when a test idles the shadow looper; timed steps advance it by VIDEO_MILLIS or
 * SPLASH_MILLIS. Every test starts from a network initialised in @Before, and each slot() call
 * makes a fresh slot id, so ads added for one load never reach another.
 */
package com.telrono.advlib.gm;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.util.Pair;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.bytedance.msdk.api.v2.GMAdConstant.AdIsReadyStatus;
import com.bytedance.msdk.api.v2.ad.custom.bean.GMCustomInitConfig;
import com.bytedance.msdk.api.v2.ad.custom.bean.GMCustomServiceConfig;
import com.bytedance.msdk.api.v2.ad.custom.nativeAd.GMCustomNativeAd;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAdAppInfo;
import com.bytedance.msdk.api.v2.slot.GMAdSlotBanner;
import com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitial;
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative;
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo;
import com.bytedance.msdk.api.v2.slot.GMAdSlotSplash;
import com.telrono.advlib.api.AiClkAdManager;
import com.telrono.advlib.core.AppInformation;
import com.telrono.advlib.core.IMultiAdObject;
import com.telrono.advlib.core.MultiAdObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class AdaptersTest {
    /**
     * Two image URLs. The native tests expect the first one as the ad's main image and the whole
     * list as its image list.
     */
    private static final List<String> IMAGES = asList("https://example.com/1.jpg", "https://example.com/2.jpg");
    /**
     * Static, so the counter keeps rising across all tests in the run. Slot ids are therefore
     * never reused on the shared AiClkAdManager instance.
     */
    private static final AtomicInteger SLOTS = new AtomicInteger();
    /**
     * Adapters post view work to this looper. The tests call idle or idleFor on it before
     * asserting, so the posted runnables and timed callbacks have run.
     */
    private final ShadowLooper main = shadowOf(Looper.getMainLooper());
    private QMCustomerConfig config;
    private Activity activity;

    @Before
    public void initNetwork() throws Exception {
        // setup drives the activity through create, start and resume, so views and dialogs can be
        // built on it.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        config = new QMCustomerConfig();
        // The customExtra map is empty and the init config carries nothing, so this test setup
        // depends on no extra settings.
        config.initializeADN(activity, new GMCustomInitConfig(), new HashMap<>());
        // This waits until init has reported. Because @Before runs before every test, a test that
        // leaves the network uninitialised does not affect the tests after it.
        config.awaitCall("callInitSuccess");
    }

    @Test
    public void initEndsInSuccessAndTheNetworkAnswers() {
        // The test expects exactly one recorded call with no arguments, so init reports success
        // once and nothing else.
        assertEquals(asList("callInitSuccess()"), config.getCalls());
        // After a successful init the manager hands out a request object, unlike the null init
        // used in the failure test.
        assertNotNull(AiClkAdManager.getInstance().createAdRequest());
    }

    @Test
    public void splashLoadsAndShows() throws Exception {
        QMSplashAdapter splash = new QMSplashAdapter();
        // With the default bidding type of 0, the test expects success to be reported without a
        // price, as "callLoadSuccess()".
        splash.load(activity, new GMAdSlotSplash(), slot(ad(1, 5.0)));
        // The prefix "callLoad" matches both callLoadSuccess and callLoadFail, so this returns
        // whichever outcome was recorded first.
        assertEquals("callLoadSuccess()", splash.awaitCall("callLoad"));
        assertEquals(AdIsReadyStatus.AD_IS_READY, splash.isReadyStatus());
        FrameLayout container = new FrameLayout(activity);
        // The container is not attached to a window. Showing only adds the ad's view, which
        // happens after the main looper is idled.
        splash.showAd(container);
        main.idle();
        // The adapter's view is found by its "ad" tag, and a click on it is expected to be
        // recorded as callSplashAdClicked.
        container.findViewWithTag("ad").performClick();
        assertEquals(asList("callLoadSuccess()", "callSplashAdShow()", "callSplashAdClicked()"), splash.getCalls());
    }

    @Test
    public void interstitialLoadsShowsAndCloses() throws Exception {
        QMInterstitialAdapter interstitial = new QMInterstitialAdapter();
        interstitial.load(activity, new GMAdSlotInterstitial(), slot(ad(2, 5.0)));
        interstitial.awaitCall("callLoad");
        // The interstitial is expected to open a Dialog, and the test reads that dialog back
        // through ShadowDialog.
        interstitial.showAd(activity);
        main.idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.getWindow().getDecorView().findViewWithTag("ad").performClick();
        // Dismissing the dialog is expected to give callInterstitialClosed, once the main looper
        // has been idled.
        dialog.dismiss();
        main.idle();
        assertEquals(asList("callLoadSuccess()", "callInterstitialShow()", "callInterstitialAdClick()",
                "callInterstitialClosed()"), interstitial.getCalls());
    }

    @Test
    public void rewardVideoPlayedToTheEndGivesTheSlotsReward() throws Exception {
        QMRewardVideoAdapter reward = new QMRewardVideoAdapter();
        // The slot names the reward "coins" with an amount of 50.
        reward.load(activity, new GMAdSlotRewardVideo("coins", 50), slot(ad(4, 5.0)));
        reward.awaitCall("callLoad");
        reward.showAd(activity);
        // This advances the fake clock by the full video length, so the completion and the reward
        // verify are reported without any real waiting.
        main.idleFor(Duration.ofMillis(MultiAdObject.VIDEO_MILLIS));
        // The amount appears as 50.0 because record appends each argument with its own string
        // form, so the 50 of the slot is reported as a floating-point value.
        assertEquals(asList("callLoadSuccess()", "callRewardedAdShow()", "callRewardVideoComplete()",
                "callRewardVerify(true, 50.0, coins)"), reward.getCalls());
    }

    @Test
    public void bannerViewIsBoundAndReportsShowAndClick() throws Exception {
        QMBannerAdapter banner = new QMBannerAdapter();
        banner.load(activity, new GMAdSlotBanner(), slot(ad(1, 5.0)));
        banner.awaitCall("callLoad");
        // The banner's view is expected to exist as soon as the load has been recorded, and the
        // show is expected to be reported before the click.
        banner.getAdView().findViewWithTag("ad").performClick();
        assertEquals(asList("callLoadSuccess()", "callBannerAdShow()", "callBannerAdClicked()"), banner.getCalls());
    }

    @Test
    public void selfRenderedNativeAdCarriesTheAdAndReportsShowAndClick() {
        // loadNative(true, false, ...) builds a self-rendered, non-bidding adapter, which is
        // expected to give a QMNativeAd.
        GMCustomNativeAd ad = loadNative(true, false, ad(2, 5.0));
        assertTrue(ad instanceof QMNativeAd);
        // Width 640 and height 360 come from the Pair that ad() puts into every MultiAdObject, and
        // the source name is fixed by the adapter.
        assertEquals(asList("Title", "Desc", "https://example.com/logo.png", IMAGES.get(0), IMAGES, 640, 360, "趣盟"),
                asList(ad.getTitle(), ad.getDescription(), ad.getIconUrl(), ad.getImageUrl(), ad.getImageList(),
                        ad.getImageWidth(), ad.getImageHeight(), ad.getSource()));
        FrameLayout card = new FrameLayout(activity);
        Button install = new Button(activity);
        // There are no creative views and no binder. Only the install button is passed as a click
        // view, and registering the views alone is expected to report the show.
        ad.registerViewForInteraction(card, Collections.singletonList(install), null, null);
        // A click on a view in the click-view list is expected to be reported as
        // callNativeAdClick.
        install.performClick();
        assertEquals(asList("callNativeAdShow()", "callNativeAdClick()"), ad.getCalls());
    }

    @Test
    public void expressNativeAdRendersTheAdAndReportsShowAndClick() {
        GMCustomNativeAd ad = loadNative(false, false, ad(2, 5.0));
        assertTrue(ad instanceof QMExpressAd);
        // The express view is expected to stay null until render has been called.
        assertNull(ad.getExpressView());
        ad.render();
        ad.getExpressView().findViewWithTag("ad").performClick();
        assertEquals(asList("callNativeAdShow()", "callNativeAdClick()"), ad.getCalls());
    }

    @Test
    public void biddingPriceIsTheEcpmFlooredAtZeroButNativePassesItOn() throws Exception {
        // With ecpm -1.0, every bidding format except native is expected to report
        // "callLoadSuccess(0.0)", and with 7.5 it is expected to report "callLoadSuccess(7.5)".
        for (double ecpm : new double[] {-1.0, 7.5}) {
            // Math.max(ecpm, 0.0) is the floor at zero that the test expects, and it is written
            // with double's string form, so 7.5 stays "7.5" and -1.0 becomes "0.0".
            String success = "callLoadSuccess(" + Math.max(ecpm, 0.0) + ")";
            QMSplashAdapter splash = new QMSplashAdapter();
            splash.setBiddingType(1);
            splash.load(activity, new GMAdSlotSplash(), slot(ad(1, ecpm)));
            assertEquals(success, splash.awaitCall("callLoad"));
            QMInterstitialAdapter interstitial = new QMInterstitialAdapter();
            interstitial.setBiddingType(1);
            interstitial.load(activity, new GMAdSlotInterstitial(), slot(ad(1, ecpm)));
            assertEquals(success, interstitial.awaitCall("callLoad"));
            QMRewardVideoAdapter reward = new QMRewardVideoAdapter();
            reward.setBiddingType(1);
            reward.load(activity, new GMAdSlotRewardVideo("coins", 1), slot(ad(1, ecpm)));
            assertEquals(success, reward.awaitCall("callLoad"));
            QMBannerAdapter banner = new QMBannerAdapter();
            banner.setBiddingType(1);
            banner.load(activity, new GMAdSlotBanner(), slot(ad(1, ecpm)));
            assertEquals(success, banner.awaitCall("callLoad"));
            // The native ad is expected to carry the raw ecpm unchanged, so -1.0 stays -1.0 here.
            // The delta of 0 requires an exact match.
            assertEquals(ecpm, loadNative(true, true, ad(1, ecpm)).getBiddingPrice(), 0);
            assertEquals(ecpm, loadNative(false, true, ad(1, ecpm)).getBiddingPrice(), 0);
        }
    }

    @Test
    public void aSlotWithNoAdOrAnUninitialisedNetworkFailsWithTheAdaptersCode() throws Exception {
        // The slot gets a fresh id, but no ad is registered for it.
        GMCustomServiceConfig empty = slot();
        // With the network initialised, the failure message is expected to name the empty slot, as
        // in "no ad for slot slot-7)".
        assertEveryLoadFails(empty, "no ad for slot " + empty.getADNNetworkSlotId() + ")");
        AiClkAdManager.getInstance().init(null); // createAdRequest gives no request object
        // After the null init, the same empty slot is expected to fail with just "no ad", without
        // naming the slot.
        assertEveryLoadFails(slot(), "no ad)");
    }

    /**
     * noAd is the tail of the recorded string, from the message through the closing parenthesis.
     * record writes "callLoadFail(" plus the error's "code, message" plus ")", so a full string
     * reads "callLoadFail(40000, no ad)".
     */
    private void assertEveryLoadFails(GMCustomServiceConfig empty, String noAd) throws Exception {
        QMSplashAdapter splash = new QMSplashAdapter();
        splash.load(activity, new GMAdSlotSplash(), empty);
        // Splash, interstitial and reward video are expected to fail with code 40000.
        assertEquals("callLoadFail(40000, " + noAd, splash.awaitCall("callLoad"));
        QMInterstitialAdapter interstitial = new QMInterstitialAdapter();
        interstitial.load(activity, new GMAdSlotInterstitial(), empty);
        assertEquals("callLoadFail(40000, " + noAd, interstitial.awaitCall("callLoad"));
        QMRewardVideoAdapter reward = new QMRewardVideoAdapter();
        reward.load(activity, new GMAdSlotRewardVideo("coins", 1), empty);
        assertEquals("callLoadFail(40000, " + noAd, reward.awaitCall("callLoad"));
        QMBannerAdapter banner = new QMBannerAdapter();
        banner.load(activity, new GMAdSlotBanner(), empty);
        // Banner and native are expected to fail with code 9999 instead.
        assertEquals("callLoadFail(9999, " + noAd, banner.awaitCall("callLoad"));
        QMNativeAdapter nativeAdapter = new QMNativeAdapter();
        nativeAdapter.load(activity, new GMAdSlotNative(), empty);
        // Native is checked through getCalls without waiting, so its failure must already be
        // recorded when load returns.
        assertEquals(asList("callLoadFail(9999, " + noAd), nativeAdapter.getCalls());
    }

    @Test
    public void readyOnlyBetweenLoadAndDestroyAndShowingWithoutAnAdShowsNothing() throws Exception {
        QMSplashAdapter splash = new QMSplashAdapter();
        QMRewardVideoAdapter reward = new QMRewardVideoAdapter();
        QMInterstitialAdapter interstitial = new QMInterstitialAdapter();
        FrameLayout container = new FrameLayout(activity);
        // Before any load, the ad is expected to be reported as not ready.
        assertEquals(AdIsReadyStatus.AD_IS_NOT_READY, splash.isReadyStatus());
        assertEquals(AdIsReadyStatus.AD_IS_NOT_READY, reward.isReadyStatus());
        // Showing without a loaded ad is expected to add no view, open no dialog and record no
        // call, as the assertions after the idle check.
        splash.showAd(container);
        reward.showAd(activity);
        interstitial.showAd(activity);
        main.idle();
        assertEquals(0, container.getChildCount());
        assertNull(ShadowDialog.getLatestDialog());

        splash.load(activity, new GMAdSlotSplash(), slot(ad(1, 1.0)));
        reward.load(activity, new GMAdSlotRewardVideo("coins", 1), slot(ad(1, 1.0)));
        splash.awaitCall("callLoad");
        reward.awaitCall("callLoad");
        assertEquals(AdIsReadyStatus.AD_IS_READY, splash.isReadyStatus());
        assertEquals(AdIsReadyStatus.AD_IS_READY, reward.isReadyStatus());
        // A null container after a good load is expected to be ignored without an error; the final
        // call list for the splash stays at load success only.
        splash.showAd(null);
        main.idle();
        // onDestroy is expected to drop the loaded ad, so readiness goes back to not ready and a
        // later show does nothing.
        splash.onDestroy();
        reward.onDestroy();
        assertEquals(AdIsReadyStatus.AD_IS_NOT_READY, splash.isReadyStatus());
        assertEquals(AdIsReadyStatus.AD_IS_NOT_READY, reward.isReadyStatus());
        splash.showAd(container);
        reward.showAd(activity);
        main.idle();
        assertEquals(0, container.getChildCount());
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(asList("callLoadSuccess()"), splash.getCalls());
        assertEquals(asList("callLoadSuccess()"), reward.getCalls());
        // The interstitial was only asked to show and never loaded, so nothing at all is expected
        // to be recorded for it.
        assertEquals(asList(), interstitial.getCalls());
    }

    @Test
    public void setInfoMapsStylesInteractionsAppInfoAndTheMainImage() {
        // Each pair is a material type, then the value the test expects from getAdImageMode for
        // it. For example, type 9 is expected to give 15, and type 3 is expected to give 0.
        int[][] imageModes = {{9, 15}, {4, 5}, {2, 3}, {1, 2}, {3, 0}};
        for (int[] mode : imageModes) {
            assertEquals(mode[1], new QMNativeAd(ad(mode[0], 1, 0, IMAGES, null)).getAdImageMode());
        }
        // Each pair is an interaction type, then the value the test expects from
        // getInteractionType. Type 2 is expected to give 4, 1 to give 3 and 0 to give -1.
        int[][] interactions = {{2, 4}, {1, 3}, {0, -1}};
        for (int[] interaction : interactions) {
            assertEquals(interaction[1], new QMNativeAd(ad(1, interaction[0], 0, IMAGES, null)).getInteractionType());
        }
        AppInformation info = new AppInformation("Dev", "https://example.com/perms", "https://example.com/privacy", "1.2");
        GMNativeAdAppInfo filled = new QMNativeAd(ad(1, 1, 0, IMAGES, info)).getNativeAdAppInfo();
        assertEquals(asList("App", "Dev", "https://example.com/perms", "https://example.com/privacy", "1.2"),
                asList(filled.getAppName(), filled.getAuthorName(), filled.getPermissionsUrl(),
                        filled.getPrivacyAgreement(), filled.getVersionName()));
        // No images and no app information, to check what the ad falls back to.
        QMNativeAd bare = new QMNativeAd(ad(1, 1, 0, Collections.emptyList(), null));
        // Even without app information, the app info object is expected to be non-null, with its
        // app name null.
        assertNull(bare.getNativeAdAppInfo().getAppName());
        assertEquals("com.example.app", bare.getPackageName());
        // An empty image list is expected to give a null main image and an empty list, not an
        // exception.
        assertNull(bare.getImageUrl());
        assertEquals(Collections.emptyList(), bare.getImageList());
    }

    @Test
    public void expressVideoEventsAreForwardedAndSplashTimeOverIsASkip() throws Exception {
        // Both material types 4 and 9 are expected to be treated as video in an express ad.
        for (int materialType : new int[] {4, 9}) {
            GMCustomNativeAd ad = loadNative(false, false, ad(materialType, 1.0));
            ad.render();
            View view = ad.getExpressView();
            activity.setContentView(view);
            // Setting the view to GONE and then VISIBLE is expected to be reported as a pause
            // followed by a resume.
            view.setVisibility(View.GONE);
            view.setVisibility(View.VISIBLE);
            // Advancing the clock by the video length is expected to finish the video and record
            // callNativeVideoCompleted.
            main.idleFor(Duration.ofMillis(MultiAdObject.VIDEO_MILLIS));
            assertEquals(asList("callNativeAdShow()", "callNativeVideoStart()", "callNativeVideoPause()",
                    "callNativeVideoResume()", "callNativeVideoCompleted()"), ad.getCalls());
        }
        QMSplashAdapter splash = new QMSplashAdapter();
        splash.load(activity, new GMAdSlotSplash(), slot(ad(1, 1.0)));
        splash.awaitCall("callLoad");
        splash.showAd(new FrameLayout(activity));
        // No click happens, so letting the splash time run out is expected to be recorded as
        // callSplashAdSkip.
        main.idleFor(Duration.ofMillis(MultiAdObject.SPLASH_MILLIS));
        assertEquals(asList("callLoadSuccess()", "callSplashAdShow()", "callSplashAdSkip()"), splash.getCalls());
    }

    /**
     * The loaded ad is returned so that each test can read its fields or drive its clicks.
     */
    private GMCustomNativeAd loadNative(boolean selfRendered, boolean bidding, IMultiAdObject ad) {
        QMNativeAdapter adapter = new QMNativeAdapter();
        adapter.setNativeAd(selfRendered);
        adapter.setBiddingType(bidding ? 1 : 0);
        adapter.load(activity, new GMAdSlotNative(), slot(ad));
        // Native loads are expected to report before load returns, with the count of ads loaded,
        // here "callLoadSuccess(1 ads)".
        assertEquals(asList("callLoadSuccess(1 ads)"), adapter.getCalls());
        // Only the first ad is used. The slot holds exactly the one ad passed in.
        return adapter.getNativeAds().get(0);
    }

    /** A new network slot holding the given ads, as the mediation's server configuration names it. */
    private static GMCustomServiceConfig slot(IMultiAdObject... ads) {
        // The first call gives "slot-1", the next "slot-2", and so on.
        String slotId = "slot-" + SLOTS.incrementAndGet();
        for (IMultiAdObject ad : ads) {
            // Ads are added to the shared manager under the new id. Calling with no ads leaves the
            // slot empty, which the failure tests rely on.
            AiClkAdManager.getInstance().addAd(slotId, ad);
        }
        return new GMCustomServiceConfig(slotId);
    }

    /**
     * A default ad with interaction type 1, the shared images and no app information, so only the
     * material type and the ecpm vary.
     */
    private static MultiAdObject ad(int materialType, double ecpm) {
        return ad(materialType, 1, ecpm, IMAGES, null);
    }

    private static MultiAdObject ad(int materialType, int interactionType, double ecpm, List<String> images, AppInformation info) {
        // Every field here except the material type, interaction type, ecpm, images and app
        // information is fixed, so the asserts can match literal strings.
        return new MultiAdObject("Title", "Desc", "https://example.com/logo.png", images, new Pair<>(640, 360),
                materialType, interactionType, ecpm, "App", "com.example.app", info);
    }
}
