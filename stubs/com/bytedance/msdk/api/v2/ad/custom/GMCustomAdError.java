// Stand-in for the mediation SDK, which cannot be had here: the error a custom adapter reports when a load fails.
package com.bytedance.msdk.api.v2.ad.custom;

public class GMCustomAdError {
    private final int code;
    private final String message;

    public GMCustomAdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return code + ", " + message;
    }
}
