// Stand-in for GSYVideoPlayer (not served): the debug-log switch.
package com.shuyu.gsyvideoplayer.utils;

public class Debuger {
    private static boolean DEBUG_TAG = false;

    public static void enable() {
        DEBUG_TAG = true;
    }

    public static void disable() {
        DEBUG_TAG = false;
    }

    public static boolean getDebugMode() {
        return DEBUG_TAG;
    }
}
