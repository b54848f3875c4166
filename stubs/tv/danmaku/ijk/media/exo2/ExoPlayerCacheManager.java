// Stand-in for GSYVideoPlayer's Exo2 cache manager (not served): only the class the app hands to
// CacheFactory.setCacheManager.
package tv.danmaku.ijk.media.exo2;

public class ExoPlayerCacheManager {
}
