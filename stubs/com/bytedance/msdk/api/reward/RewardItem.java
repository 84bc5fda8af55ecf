// Stand-in for the mediation SDK, which cannot be had here: the reward that a reward video adapter reports.
package com.bytedance.msdk.api.reward;

import java.util.Map;

public interface RewardItem {
    boolean rewardVerify();

    float getAmount();

    Map<String, Object> getCustomData();

    String getRewardName();
}
