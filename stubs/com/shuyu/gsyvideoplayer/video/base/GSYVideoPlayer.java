// Stand-in for GSYVideoPlayer (not served): full-window mode. startWindowFullscreen puts a copy of the
// player (same class) over the activity's content; GSYVideoManager.backFromWindowFull takes it away.
package com.shuyu.gsyvideoplayer.video.base;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;

public abstract class GSYVideoPlayer extends GSYBaseVideoPlayer {
    public static final int FULLSCREEN_ID = View.generateViewId();

    protected ImageView mFullscreenButton;
    protected ImageView mLockScreen;
    protected LockClickListener mLockClickListener;
    protected boolean mIfCurrentIsFullscreen = false;
    protected boolean mLockCurScreen = false;
    protected int mEnlargeImageRes;
    protected int mShrinkImageRes;
    private GSYVideoPlayer mSourcePlayer;
    private boolean mHidActionBar;
    private boolean mHidStatusBar;

    public GSYVideoPlayer(Context context) {
        super(context);
    }

    public GSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GSYVideoPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        int size = (int) (40 * getResources().getDisplayMetrics().density);
        mFullscreenButton = new ImageView(context);
        addView(mFullscreenButton, new LayoutParams(size, size, Gravity.BOTTOM | Gravity.END));
        mLockScreen = new ImageView(context);
        mLockScreen.setImageResource(android.R.drawable.ic_lock_idle_lock);
        mLockScreen.setVisibility(GONE);
        mLockScreen.setOnClickListener(v -> {
            mLockCurScreen = !mLockCurScreen;
            mLockScreen.setImageResource(mLockCurScreen ? android.R.drawable.ic_lock_lock : android.R.drawable.ic_lock_idle_lock);
            mFullscreenButton.setVisibility(mLockCurScreen ? GONE : VISIBLE);
            if (mLockClickListener != null) mLockClickListener.onClick(v, mLockCurScreen);
        });
        addView(mLockScreen, new LayoutParams(size, size, Gravity.CENTER_VERTICAL | Gravity.START));
    }

    public ImageView getFullscreenButton() {
        return mFullscreenButton;
    }

    public void setEnlargeImageRes(int enlargeImageRes) {
        mEnlargeImageRes = enlargeImageRes;
        if (!mIfCurrentIsFullscreen) mFullscreenButton.setImageResource(enlargeImageRes);
    }

    public void setShrinkImageRes(int shrinkImageRes) {
        mShrinkImageRes = shrinkImageRes;
        if (mIfCurrentIsFullscreen) mFullscreenButton.setImageResource(shrinkImageRes);
    }

    public void setLockClickListener(LockClickListener lockClickListener) {
        mLockClickListener = lockClickListener;
    }

    public boolean isIfCurrentIsFullscreen() {
        return mIfCurrentIsFullscreen;
    }

    private static ViewGroup contentOf(Context context) {
        Activity activity = CommonUtil.scanForActivity(context);
        return activity == null ? null : (ViewGroup) activity.findViewById(android.R.id.content);
    }

    /** The full-window copy while it is shown, else null. */
    public GSYVideoPlayer getFullWindowPlayer() {
        ViewGroup content = contentOf(getContext());
        return content == null ? null : (GSYVideoPlayer) content.findViewById(FULLSCREEN_ID);
    }

    /** The player the user sees: the full-window copy if there is one, else this one. */
    public GSYVideoPlayer getCurrentPlayer() {
        GSYVideoPlayer full = getFullWindowPlayer();
        return full != null ? full : this;
    }

    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        Activity activity = CommonUtil.scanForActivity(context);
        ViewGroup content = contentOf(context);
        if (activity == null || content == null) return null;
        GSYVideoPlayer old = getFullWindowPlayer();
        if (old != null) return old;
        GSYVideoPlayer full;
        try {
            full = getClass().getConstructor(Context.class).newInstance(activity);
        } catch (Exception e) {
            throw new IllegalStateException(getClass().getName() + " needs a (Context) constructor", e);
        }
        cloneParams(this, full);
        full.setId(FULLSCREEN_ID);
        full.mSourcePlayer = this;
        full.mIfCurrentIsFullscreen = true;
        full.mLockClickListener = mLockClickListener;
        full.mEnlargeImageRes = mEnlargeImageRes;
        full.setShrinkImageRes(mShrinkImageRes);
        full.mLockScreen.setVisibility(mNeedLockFull ? VISIBLE : GONE);
        full.mFullscreenButton.setOnClickListener(v -> GSYVideoManager.backFromWindowFull(context));
        if (actionBar && activity instanceof AppCompatActivity) {
            ActionBar bar = ((AppCompatActivity) activity).getSupportActionBar();
            if (bar != null && bar.isShowing()) {
                bar.hide();
                full.mHidActionBar = true;
            }
        }
        if (statusBar) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            full.mHidStatusBar = true;
        }
        // The copy is added at once with no animation and no screen rotation, whatever
        // mShowFullAnimation and mLockLand hold; the library can animate the switch and rotate to
        // landscape.
        content.addView(full, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (mVideoAllCallBack != null) mVideoAllCallBack.onEnterFullscreen(mUrl, mTitle, full);
        return full;
    }

    /** Called on the full-window copy to close it: hands its state back to the inline player. */
    public void onBackFullscreen() {
        Activity activity = CommonUtil.scanForActivity(getContext());
        if (getParent() instanceof ViewGroup) ((ViewGroup) getParent()).removeView(this);
        if (activity != null && mHidActionBar && activity instanceof AppCompatActivity) {
            ActionBar bar = ((AppCompatActivity) activity).getSupportActionBar();
            if (bar != null) bar.show();
        }
        if (activity != null && mHidStatusBar) activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        if (mSourcePlayer != null) {
            mSourcePlayer.cloneParams(this, mSourcePlayer);
            if (mSourcePlayer.mVideoAllCallBack != null) {
                mSourcePlayer.mVideoAllCallBack.onQuitFullscreen(mUrl, mTitle, mSourcePlayer);
            }
        }
    }

    /** Landscape opens the full window, portrait closes it. */
    public void onConfigurationChanged(Activity activity, Configuration newConfig, OrientationUtils orientationUtils,
                                       boolean hideActionBar, boolean hideStatusBar) {
        // The orientationUtils argument is not used in this stub; the library also works with it
        // when leaving the full window.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (getFullWindowPlayer() == null) startWindowFullscreen(activity, hideActionBar, hideStatusBar);
        } else if (getFullWindowPlayer() != null) {
            GSYVideoManager.backFromWindowFull(activity);
        }
    }
}
