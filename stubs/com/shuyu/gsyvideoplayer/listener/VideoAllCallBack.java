// Stand-in for GSYVideoPlayer (not served): the player state callbacks this stand-in reports
// (objects = title, player).
package com.shuyu.gsyvideoplayer.listener;

public interface VideoAllCallBack {
    void onStartPrepared(String url, Object... objects);

    void onPrepared(String url, Object... objects);

    /** Playback paused. */
    void onClickStop(String url, Object... objects);

    /** Playback resumed. */
    void onClickResume(String url, Object... objects);

    /** Playback ended because the player was released. */
    void onComplete(String url, Object... objects);

    void onPlayError(String url, Object... objects);

    void onEnterFullscreen(String url, Object... objects);

    void onQuitFullscreen(String url, Object... objects);
}
