// Stand-in for GSYVideoPlayer (not served; decoding needs native players): the player state machine.
// It takes a URL, plays nothing, and reports prepared / paused / resumed / released to its VideoAllCallBack.
package com.shuyu.gsyvideoplayer.video.base;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;

import java.io.File;
import java.util.Map;

public abstract class GSYBaseVideoPlayer extends FrameLayout {
    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPAREING = 1;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_ERROR = 7;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    protected String mUrl;
    protected String mTitle;
    protected int mCurrentState = CURRENT_STATE_NORMAL;
    protected VideoAllCallBack mVideoAllCallBack;
    protected boolean mIsTouchWiget = true;
    protected boolean mRotateViewAuto = true;
    protected boolean mLockLand = false;
    protected boolean mShowFullAnimation = true;
    protected boolean mNeedLockFull = false;
    protected boolean mReleaseWhenLossAudio = true;
    protected boolean mRotateWithSystem = true;

    public GSYBaseVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    public GSYBaseVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public GSYBaseVideoPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /** Builds the player's views; subclasses add theirs after calling super. */
    protected void init(Context context) {
        setBackgroundColor(Color.BLACK);
    }

    /**
     * The cacheWithPlay, cachePath and mapHeadData arguments are ignored in this stub; in the
     * library they turn on caching while playing, choose the cache folder and add request headers.
     */
    public boolean setUpLazy(String url, boolean cacheWithPlay, File cachePath, Map<String, String> mapHeadData, String title) {
        mUrl = url;
        mTitle = title;
        mCurrentState = CURRENT_STATE_NORMAL;
        return true;
    }

    /** "Opens" the URL: prepared is reported on the main thread right after. */
    public void startPlayLogic() {
        if (mUrl == null || mUrl.isEmpty()) {
            mCurrentState = CURRENT_STATE_ERROR;
            if (mVideoAllCallBack != null) mVideoAllCallBack.onPlayError(mUrl, mTitle, this);
            return;
        }
        // Nothing is opened or decoded here, so onPrepared only flips the state on the next
        // main-loop turn; in the library the prepared callback waits for the native media player
        // and playback then shows frames and sound.
        GSYVideoManager.instance().addPlayer(this);
        mCurrentState = CURRENT_STATE_PREPAREING;
        if (mVideoAllCallBack != null) mVideoAllCallBack.onStartPrepared(mUrl, mTitle, this);
        MAIN.post(this::onPrepared);
    }

    public void onPrepared() {
        if (mCurrentState != CURRENT_STATE_PREPAREING) return;
        mCurrentState = CURRENT_STATE_PLAYING;
        if (mVideoAllCallBack != null) mVideoAllCallBack.onPrepared(mUrl, mTitle, this);
    }

    public void onVideoPause() {
        if (mCurrentState != CURRENT_STATE_PLAYING && mCurrentState != CURRENT_STATE_PREPAREING) return;
        mCurrentState = CURRENT_STATE_PAUSE;
        if (mVideoAllCallBack != null) mVideoAllCallBack.onClickStop(mUrl, mTitle, this);
    }

    public void onVideoResume() {
        if (mCurrentState != CURRENT_STATE_PAUSE) return;
        mCurrentState = CURRENT_STATE_PLAYING;
        if (mVideoAllCallBack != null) mVideoAllCallBack.onClickResume(mUrl, mTitle, this);
    }

    public void release() {
        GSYVideoManager.instance().removePlayer(this);
        if (mCurrentState == CURRENT_STATE_NORMAL) return;
        mCurrentState = CURRENT_STATE_NORMAL;
        if (mVideoAllCallBack != null) mVideoAllCallBack.onComplete(mUrl, mTitle, this);
    }

    public int getCurrentState() {
        return mCurrentState;
    }

    public String getUrl() {
        return mUrl;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setVideoAllCallBack(VideoAllCallBack mVideoAllCallBack) {
        this.mVideoAllCallBack = mVideoAllCallBack;
    }

    /**
     * In this stub these flags are only stored and copied by cloneParams; no touch gesture or
     * rotation follows from them, unlike the library.
     */
    public void setIsTouchWiget(boolean isTouchWiget) {
        mIsTouchWiget = isTouchWiget;
    }

    public void setRotateViewAuto(boolean rotateViewAuto) {
        mRotateViewAuto = rotateViewAuto;
    }

    public void setLockLand(boolean lockLand) {
        mLockLand = lockLand;
    }

    public void setShowFullAnimation(boolean showFullAnimation) {
        mShowFullAnimation = showFullAnimation;
    }

    public void setNeedLockFull(boolean needLockFull) {
        mNeedLockFull = needLockFull;
    }

    public void setReleaseWhenLossAudio(boolean releaseWhenLossAudio) {
        mReleaseWhenLossAudio = releaseWhenLossAudio;
    }

    public boolean isRotateWithSystem() {
        return mRotateWithSystem;
    }

    /** Copies the source, state and settings to another player (the full-screen copy and back). */
    protected void cloneParams(GSYBaseVideoPlayer from, GSYBaseVideoPlayer to) {
        to.mUrl = from.mUrl;
        to.mTitle = from.mTitle;
        to.mCurrentState = from.mCurrentState;
        to.mVideoAllCallBack = from.mVideoAllCallBack;
        to.mIsTouchWiget = from.mIsTouchWiget;
        to.mRotateViewAuto = from.mRotateViewAuto;
        to.mLockLand = from.mLockLand;
        to.mShowFullAnimation = from.mShowFullAnimation;
        to.mNeedLockFull = from.mNeedLockFull;
        to.mReleaseWhenLossAudio = from.mReleaseWhenLossAudio;
        to.mRotateWithSystem = from.mRotateWithSystem;
    }
}
