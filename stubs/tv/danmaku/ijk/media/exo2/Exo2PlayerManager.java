// Stand-in for GSYVideoPlayer's Exo2 player manager (not served; ExoPlayer decoding cannot run here):
// only the class the app hands to PlayerFactory.setPlayManager.
package tv.danmaku.ijk.media.exo2;

public class Exo2PlayerManager {
}
