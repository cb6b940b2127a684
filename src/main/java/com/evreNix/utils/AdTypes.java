/*
 * Names the ad type strings and short event codes used across the ad code and converts between
 * them. getAdType reduces a longer name to its base type by prefix, and getFacebookAdType maps an
 * event code to a type label. shouldUseLoader returns true only for four exact names:
 * interstitial, rewardvideo, interstitialvideo and open.
 */
package com.evreNix.utils;

public class AdTypes {
    public static final String ADTYPE_INTERSTITIAL = "interstitial";
    public static final String ADTYPE_BANNER = "banner";
    public static final String ADTYPE_NATIVE = "native";
    public static final String ADTYPE_NATIVEMENU = "native_menu";
    public static final String ADTYPE_REWARDVIDEO = "rewardvideo";
    public static final String ADTYPE_VIDEO = "interstitialvideo";
    public static final String ADTYPE_INGAME = "ingame";
    public static final String ADTYPE_OPEN = "open";

    public static final String EVENT_INTERSTITIAL = "a1";
    public static final String EVENT_BANNER = "a2";
    public static final String EVENT_NATIVE = "a3";
    public static final String EVENT_MENU = "a4";
    public static final String EVENT_REWARDVIDEO = "a5";
    public static final String EVENT_VIDEO = "a6";
    public static final String EVENT_INGAME = "a7";
    public static final String EVENT_OPEN = "a8";

    /**
     * ADTYPE_OPEN is not in this list, so iterating it skips open ads.
     */
    public static final String[] ADTYPE_LIST = new String[] {
            ADTYPE_BANNER,
            ADTYPE_INTERSTITIAL,
            ADTYPE_NATIVE,
            ADTYPE_NATIVEMENU,
            ADTYPE_REWARDVIDEO,
            ADTYPE_VIDEO,
            ADTYPE_INGAME
    };

    /**
     * Switching on a null String throws NullPointerException, and unknown codes fall back to
     * "banner". The native, menu and in-game codes all map to "native"; for example, "a4" gives
     * "native".
     */
    public static String getFacebookAdType(String adType) {
        switch (adType) {
            case EVENT_INTERSTITIAL:
                return ADTYPE_INTERSTITIAL;
            case EVENT_BANNER:
                return ADTYPE_BANNER;
            case EVENT_REWARDVIDEO:
                return "rewarded_video";
            case EVENT_VIDEO:
                return "video";
            case EVENT_NATIVE:
            case EVENT_MENU:
            case EVENT_INGAME:
                return "native";
            case EVENT_OPEN:
                return "open";
            default:
                return ADTYPE_BANNER;
        }
    }

    /**
     * Prefix match, so a name with a suffix keeps only its base: "native_menu_2" gives
     * "native_menu" and "interstitialvideo_1" gives "interstitialvideo". Unmatched names return
     * "", and null throws NullPointerException.
     */
    public static String getAdType(String adType) {
        // "interstitialvideo" is tested before its prefix "interstitial", as native_menu is before
        // native.
        if (adType.startsWith(ADTYPE_VIDEO)) {
            return ADTYPE_VIDEO;
        } else if (adType.startsWith(ADTYPE_INTERSTITIAL)) {
            return ADTYPE_INTERSTITIAL;
        } else if (adType.startsWith(ADTYPE_BANNER)) {
            return ADTYPE_BANNER;
        } else if (adType.startsWith(ADTYPE_REWARDVIDEO)) {
            return ADTYPE_REWARDVIDEO;
        } else if (adType.startsWith(ADTYPE_NATIVEMENU)) {
            return ADTYPE_NATIVEMENU;
        } else if (adType.startsWith(ADTYPE_NATIVE)) {
            return ADTYPE_NATIVE;
        } else if (adType.startsWith(ADTYPE_INGAME)) {
            return ADTYPE_INGAME;
        } else if (adType.startsWith(ADTYPE_OPEN)) {
            return ADTYPE_OPEN;
        } else {
            return "";
        }
    }

    /**
     * Exact equals, so suffixed names such as "interstitial_1" return false; null also returns
     * false.
     */
    public static boolean shouldUseLoader(String adType) {
        return ADTYPE_INTERSTITIAL.equals(adType) ||
                ADTYPE_REWARDVIDEO.equals(adType) ||
                ADTYPE_VIDEO.equals(adType) ||
                ADTYPE_OPEN.equals(adType);
    }


}
