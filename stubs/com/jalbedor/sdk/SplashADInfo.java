package com.jalbedor.sdk;

/**
 * Stand-in for the SM ad SDK's splash ad material; see Ad.
 */
public class SplashADInfo {
    public String picLocalPath;

    SplashADInfo(String picLocalPath) {
        this.picLocalPath = picLocalPath;
    }
}
