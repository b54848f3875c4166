// Stand-in for GSYVideoPlayer (not served): remembers the chosen cache manager class (nothing is cached here).
package com.shuyu.gsyvideoplayer.cache;

public class CacheFactory {
    private static Class<?> sCacheManager;

    public static void setCacheManager(Class<?> cacheManager) {
        sCacheManager = cacheManager;
    }

    public static Class<?> getCacheManager() {
        return sCacheManager;
    }
}
