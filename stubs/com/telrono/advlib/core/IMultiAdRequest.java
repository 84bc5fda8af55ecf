// Stand-in for the ad network's SDK, which cannot be had here: a request for ads.
package com.telrono.advlib.core;

public interface IMultiAdRequest {
    void invokeADV(AdRequestParam param);
}
