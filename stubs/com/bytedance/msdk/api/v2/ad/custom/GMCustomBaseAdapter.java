// Stand-in for the mediation SDK, which cannot be had here: what every custom ad adapter has in
// common: the bidding type its server configuration gives, and the load results it reports.
package com.bytedance.msdk.api.v2.ad.custom;

public class GMCustomBaseAdapter extends GMCustomBase {
    private int biddingType;

    /** Set by the host before load, as the mediation's server configuration would. */
    public void setBiddingType(int biddingType) {
        this.biddingType = biddingType;
    }

    public int getBiddingType() {
        return biddingType;
    }

    public final void callLoadSuccess() {
        record("callLoadSuccess");
    }

    public final void callLoadSuccess(double price) {
        record("callLoadSuccess", price);
    }

    public final void callLoadFail(GMCustomAdError error) {
        record("callLoadFail", error);
    }
}
