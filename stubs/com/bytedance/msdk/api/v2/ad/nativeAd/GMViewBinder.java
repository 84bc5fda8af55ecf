// Stand-in for the mediation SDK, which cannot be had here: how a self-rendered native ad's views are bound.
package com.bytedance.msdk.api.v2.ad.nativeAd;

public class GMViewBinder {
}
