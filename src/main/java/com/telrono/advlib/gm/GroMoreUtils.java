/*
 * Copies the fields of a loaded ad-network object onto a mediation custom native ad, so that
 * QMNativeAd and QMExpressAd both fill themselves from one place in their constructors. App
 * details go into a new GMNativeAdAppInfo only when the object carries an AppInformation. That
 * app-info instance is attached either way, so it may be left empty. Title, description, icon,
 * images and size are copied directly, and the numeric material and interaction types are
 * translated into the mediation SDK's own codes.
 */
package com.telrono.advlib.gm;

import android.util.Pair;

import com.bytedance.msdk.api.v2.ad.custom.nativeAd.GMCustomNativeAd;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAdAppInfo;
import com.telrono.advlib.core.AppInformation;
import com.telrono.advlib.core.IMultiAdObject;

public class GroMoreUtils {

    /**
     * Must run before the ad is handed to the mediation SDK, because nothing else in these
     * adapters sets these fields.
     */
    public static void setInfo(GMCustomNativeAd ad, IMultiAdObject adObject) {
        AppInformation appInformation = adObject.getAppInformation();
        GMNativeAdAppInfo appInfo = new GMNativeAdAppInfo();
        if (appInformation != null) {
            appInfo.setAppName(adObject.getAppName());
            ///应用开发者
            appInfo.setAuthorName(appInformation.getDevelopers());
            ///权限信息的url
            appInfo.setPermissionsUrl(appInformation.getPermissionProtocolUrl());
            ///隐私政策
            appInfo.setPrivacyAgreement(appInformation.getPrivacyProtocolUrl());
            ///版本号
            appInfo.setVersionName(appInformation.getAppVersion());
        }
        ///包名
        ad.setPackageName(adObject.getAppPackageName());
        ad.setNativeAdAppInfo(appInfo);

        ///标题
        ad.setTitle(adObject.getTitle());
        ///描述
        ad.setDescription(adObject.getDesc());
        ///icon图标的url地址
        ad.setIconUrl(adObject.getAppLogoUrl());
        if (adObject.getImageUrls() != null && adObject.getImageUrls().size() > 0) {
            // Only the first URL becomes the main image, and the full list is still passed on
            // below. A null or empty list leaves the main image unset.
            ad.setImageUrl(adObject.getImageUrls().get(0));
        }
        Pair<Integer, Integer> mediaSize = adObject.getMediaSize();
        if (mediaSize != null) {
            // Width comes from the pair's first value and height from its second. A null pair
            // leaves both sizes unset.
            ad.setImageWidth(mediaSize.first);
            ad.setImageHeight(mediaSize.second);
        }
        ///图片url列表
        ad.setImageList(adObject.getImageUrls());
        ///广告来源
        ad.setSource("趣盟");

        ///广告图片的显示样式
        if (adObject.getMaterialType() == 9) {
            // Material type 9 maps to image mode 15, 4 to 5, 2 to 3 and 1 to 2. Any other value
            // leaves the image mode unset.
            ad.setAdImageMode(15);
        }else if (adObject.getMaterialType() == 4) {
            ad.setAdImageMode(5);
        } else if (adObject.getMaterialType() == 2) {
            ad.setAdImageMode(3);
        } else if (adObject.getMaterialType() == 1) {
            ad.setAdImageMode(2);
        }
        ///广告交互类型
        if (adObject.getInteractionType() == 2) {
            // Interaction type 2 maps to 4 and type 1 maps to 3. Every other value, including 0,
            // becomes -1.
            ad.setInteractionType(4);

        }else if (adObject.getInteractionType() == 1) {

            ad.setInteractionType(3);
        } else {
            ad.setInteractionType(-1);
        }

    }
}
