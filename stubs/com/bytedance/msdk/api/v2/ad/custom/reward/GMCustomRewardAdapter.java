// Stand-in for the mediation SDK, which cannot be had here: the base of a reward video adapter. The
// reward item it reports is kept for the host.
package com.bytedance.msdk.api.v2.ad.custom.reward;

import android.app.Activity;
import android.content.Context;

import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.GMAdConstant;
import com.bytedance.msdk.api.v2.ad.custom.GMCustomBaseAdapter;
import com.bytedance.msdk.api.v2.ad.custom.bean.GMCustomServiceConfig;
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo;

import java.util.Map;

public abstract class GMCustomRewardAdapter extends GMCustomBaseAdapter {
    private volatile RewardItem rewardItem;

    public abstract void load(Context context, GMAdSlotRewardVideo adSlot, GMCustomServiceConfig serviceConfig);

    public abstract void showAd(Activity activity);

    public abstract GMAdConstant.AdIsReadyStatus isReadyStatus();

    public void receiveBidResult(boolean win, double winnerPrice, int loseReason, Map<String, Object> extra) {
    }

    public RewardItem getRewardItem() {
        return rewardItem;
    }

    public final void callRewardedAdShow() {
        record("callRewardedAdShow");
    }

    public final void callRewardClick() {
        record("callRewardClick");
    }

    public final void callRewardedAdClosed() {
        record("callRewardedAdClosed");
    }

    public final void callRewardVideoComplete() {
        record("callRewardVideoComplete");
    }

    public final void callRewardVideoError() {
        record("callRewardVideoError");
    }

    public final void callRewardSkippedVideo() {
        record("callRewardSkippedVideo");
    }

    public final void callRewardVerify(RewardItem item) {
        rewardItem = item;
        record("callRewardVerify", item.rewardVerify(), item.getAmount(), item.getRewardName());
    }
}
