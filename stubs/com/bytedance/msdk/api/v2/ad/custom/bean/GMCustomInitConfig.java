// Stand-in for the mediation SDK, which cannot be had here: the global custom init configuration.
package com.bytedance.msdk.api.v2.ad.custom.bean;

public class GMCustomInitConfig {
}
