/*
 * Stand-in for the StartApp ads SDK's SplashConfig (not served): the stand-in shows no splash, so
 * the settings are taken and dropped.
 */
package com.startapp.sdk.ads.splash;

public class SplashConfig {

    public enum Theme { OCEAN }

    public enum Orientation { PORTRAIT }

    public SplashConfig setTheme(Theme theme) {
        return this;
    }

    public SplashConfig setAppName(String appName) {
        return this;
    }

    public SplashConfig setLogo(int logo) {
        return this;
    }

    public SplashConfig setOrientation(Orientation orientation) {
        return this;
    }
}
