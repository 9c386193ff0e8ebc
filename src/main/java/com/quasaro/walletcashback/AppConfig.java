/*
 * Holds the config URL and six static package-name slots. Their initial values stay in use until
 * SplashActivity overwrites them from the fetched JSON.
 */
package com.quasaro.walletcashback;

public class AppConfig {
    public static String dataUrl = "https://config.example/API/Paytm.json";
    public static String app1Package = "com.paytmfree.dailyfreerecharge";
    public static String app2Package = "com.freemCent.mCentfreerecharge";
    public static String app3Package = "com.paytmfree.dailyfreerecharge";
    public static String app4Package = "com.freemCent.mCentfreerecharge";
    public static String app5Package = "com.paytmfree.dailyfreerecharge";
    public static String app6Package = "com.paytmfree.dailyfreerecharge";
}
