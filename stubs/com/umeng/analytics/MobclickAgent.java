// Stand-in for Umeng analytics (vendor servers): no-op MobclickAgent.
package com.umeng.analytics;

import android.content.Context;

/**
 * Every method here does nothing, so no page or event data is recorded or sent, unlike the Umeng
 * SDK.
 */
public class MobclickAgent {
    public enum PageMode {
        AUTO, MANUAL, LEGACY_AUTO, LEGACY_MANUAL
    }

    public static void setPageCollectionMode(PageMode mode) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void onEvent(Context context, String eventId, String label) {
    }

    public static void onProfileSignIn(String provider, String puid) {
    }

    public static void onProfileSignOff() {
    }

    public static void onKillProcess(Context context) {
    }
}
