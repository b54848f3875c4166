// Stand-in for GSYVideoPlayer (not served): remembers the chosen player manager class (nothing decodes here).
package com.shuyu.gsyvideoplayer.player;

public class PlayerFactory {
    private static Class<?> sPlayerManager;

    public static void setPlayManager(Class<?> playManager) {
        sPlayerManager = playManager;
    }

    public static Class<?> getPlayManager() {
        return sPlayerManager;
    }
}
