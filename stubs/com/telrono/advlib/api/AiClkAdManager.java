// Stand-in for the ad network's SDK, which cannot be had here: its entry point. The host hands it
// ads per slot id, and each request on a slot is answered with the next of them.
package com.telrono.advlib.api;

import com.telrono.advlib.core.IMultiAdObject;
import com.telrono.advlib.core.IMultiAdRequest;
import com.telrono.advlib.core.QMConfig;

import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

public class AiClkAdManager {
    private static final AiClkAdManager INSTANCE = new AiClkAdManager();
    private final Map<String, Queue<IMultiAdObject>> ads = new ConcurrentHashMap<>();
    private volatile QMConfig config;

    public static AiClkAdManager getInstance() {
        return INSTANCE;
    }

    public void init(QMConfig config) {
        this.config = config;
    }

    /** Host side: an ad for a later request on the slot. */
    public void addAd(String slotId, IMultiAdObject ad) {
        ads.computeIfAbsent(slotId, id -> new ConcurrentLinkedQueue<>()).add(ad);
    }

    /** Null until init has run. */
    public IMultiAdRequest createAdRequest() {
        if (config == null) return null;
        return param -> {
            Queue<IMultiAdObject> slotAds = ads.get(param.getAdslotID());
            IMultiAdObject ad = slotAds == null ? null : slotAds.poll();
            if (ad == null) {
                param.getAdLoadListener().onAdFailed("no ad for slot " + param.getAdslotID());
            } else {
                param.getAdLoadListener().onADLoaded(ad);
            }
        };
    }
}
