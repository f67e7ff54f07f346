/*
 * Mutable statics read by the theme screen; tests change adType and reset it to "1" afterwards.
 */
package projector.app.core.config;

/**
 * Ad settings. adType "1" shows native ads, "3" shows the Qureka banners and opens the Qureka
 * page on a thumbnail tap.
 */
public class AdConfig {
    public static String adType = "1";
    public static String qurekaUrl = "https://www.qureka.com/";
}
