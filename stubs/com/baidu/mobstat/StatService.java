// Stand-in for Baidu Mobstat (vendor servers): no-op StatService.
package com.baidu.mobstat;

import android.content.Context;

public class StatService {
    public static void setAuthorizedState(Context context, boolean authorized) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    /**
     * No-op here; Baidu Mobstat would start collecting statistics.
     */
    public static void start(Context context) {
    }
}
