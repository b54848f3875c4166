// Stand-in for ByteDance AppLog (vendor SDK): no-op AppLog.
package com.bytedance.applog;

import android.content.Context;

public class AppLog {
    public static void init(Context context, InitConfig config) {
    }

    /**
     * Dropped here; AppLog would report the event.
     */
    public static void onEvent(String event) {
    }
}
