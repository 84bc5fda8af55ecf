// Stand-in for the mediation SDK, which cannot be had here: the mediation's splash ad slot.
package com.bytedance.msdk.api.v2.slot;

public class GMAdSlotSplash {
}
