/*
 * Stand-in for the offer-wall SDK that pays the game's coins, a billing service. It pays nothing:
 * the balance answers 0 unless a test's own call sets another. It keeps the activation listener that
 * the app registers, so that a test can play the platform's part, and it shows no offer wall.
 */
package com.bodong.dianjinweb;

import android.content.Context;

import com.bodong.dianjinweb.listener.AppActiveListener;

public class DianJinPlatform {
    private static double balance = 0;
    private static boolean initialized = false;
    private static Context offerWallContext;
    private static AppActiveListener appActiveListener;

    public static void initialize(Context context, int appId, String appKey, int channel) {
        initialized = true;
    }

    public static double getBalance(Context context) {
        return balance;
    }

    public static void hideFloatView(Context context) {
    }

    public static void showOfferWall(Context context) {
        offerWallContext = context;
    }

    public static void setAppActivedListener(AppActiveListener listener) {
        appActiveListener = listener;
    }

    public static void destory(Context context) {
        initialized = false;
    }

    /** For tests only: the balance the platform reports. */
    public static void setBalance(double newBalance) {
        balance = newBalance;
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static Context getOfferWallContext() {
        return offerWallContext;
    }

    public static AppActiveListener getAppActivedListener() {
        return appActiveListener;
    }
}
