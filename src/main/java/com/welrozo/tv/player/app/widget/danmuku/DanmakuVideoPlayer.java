/*
 * Extends GSY's standard player with views built in code. The cover and the bullet-comment layer
 * sit under the views the player already has, and the top bar, contact button and replay prompt
 * sit over them. Button taps go to one OnBusinessListener, and every tap checks it for null first.
 * setUpLazy puts the title in the top bar. startPlayLogic and onPrepared switch the cover and
 * replay prompt from the player's state. sendDanmaku rotates its rows through mDanmakuRow.
 * cloneParams copies all of this onto the other player instance GSY creates.
 */
package com.welrozo.tv.player.app.widget.danmuku;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.qmtx.live.app.R;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

import java.io.File;
import java.util.Map;

/**
 * 直播间播放器：封面、顶部栏（返回、房间名、热度、分享、更多）、联系主播、播放失败时的重新播放，
 * 以及从右向左飘过的弹幕（sendDanmaku）。全屏时 GSY 新建同一个类的播放器，cloneParams 把这些状态带过去。
 */
public class DanmakuVideoPlayer extends StandardGSYVideoPlayer {

    /**
     * Bullet comments rotate through 4 rows. Each one crosses the view at constant speed in 8000
     * ms.
     */
    private static final int DANMAKU_ROWS = 4;
    private static final long DANMAKU_DURATION = 8000;

    // Set in init(), which runs inside the super constructor: these fields must have no initializers.
    private ImageView mCover;
    private FrameLayout mDanmakuLayer;
    private TextView mTitleText;
    private TextView mFireText;
    private TextView mContact;
    private TextView mReplay;
    /**
     * Kept so cloneParams can compare urls and skip reloading the same cover.
     */
    private String mCoverUrl;
    /**
     * Row for the next bullet comment, always from 0 to DANMAKU_ROWS - 1.
     */
    private int mDanmakuRow;
    /**
     * Null until setOnBusinessListener is called, so every tap handler checks it.
     */
    private OnBusinessListener mOnBusinessListener;

    public DanmakuVideoPlayer(Context context) {
        super(context);
    }

    public DanmakuVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init(Context context) {
        // super.init runs first so its children already exist. Index 0 and index 1 then put the
        // cover and bullet layer below them.
        super.init(context);
        int dp40 = px(40);

        mCover = new ImageView(context);
        mCover.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Index 0 draws the cover beneath every other child.
        addView(mCover, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        mDanmakuLayer = new FrameLayout(context);
        // Index 1 keeps the bullet layer above the cover and below the player's own views and the
        // bars added next.
        addView(mDanmakuLayer, 1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        LinearLayout top = new LinearLayout(context);
        top.setGravity(Gravity.CENTER_VERTICAL);
        ImageView back = icon(context, R.mipmap.icon_back_white, dp40);
        // Back, share and more only forward the tap to the listener. With none set, a tap does
        // nothing.
        back.setOnClickListener(v -> {
            if (mOnBusinessListener != null) mOnBusinessListener.onBackClick();
        });
        top.addView(worded(back, "返回", 0xFF353335));
        mTitleText = text(context, "");
        mTitleText.setSingleLine(true);
        // Width 0 with weight 1 gives the title whatever space the other items leave, so a long
        // title cannot push share and more off the bar.
        top.addView(mTitleText, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        mFireText = text(context, "");
        mFireText.setPadding(px(8), 0, px(8), 0);
        top.addView(mFireText);
        ImageView share = icon(context, R.drawable.icon_share, dp40);
        share.setOnClickListener(v -> {
            if (mOnBusinessListener != null) mOnBusinessListener.onShareClick();
        });
        top.addView(worded(share, "分享", Color.WHITE));
        ImageView more = icon(context, android.R.drawable.ic_menu_more, dp40);
        more.setOnClickListener(v -> {
            if (mOnBusinessListener != null) mOnBusinessListener.onMoreClick();
        });
        top.addView(more);
        addView(top, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));

        mContact = text(context, "联系主播");
        mContact.setPadding(px(10), px(4), px(10), px(4));
        // A translucent black background behind the contact text.
        mContact.setBackgroundColor(0x99000000);
        // Hidden until setContactVisible(true) is called.
        mContact.setVisibility(GONE);
        mContact.setOnClickListener(v -> {
            if (mOnBusinessListener != null) mOnBusinessListener.onContactClick();
        });
        LayoutParams contactParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.START);
        contactParams.setMargins(px(8), 0, 0, px(8));
        addView(mContact, contactParams);

        mReplay = text(context, "播放失败，点击重新播放");
        mReplay.setPadding(px(12), px(8), px(12), px(8));
        mReplay.setVisibility(GONE);
        mReplay.setOnClickListener(v -> {
            // The prompt hides itself before forwarding, even when no listener is set.
            mReplay.setVisibility(GONE);
            if (mOnBusinessListener != null) mOnBusinessListener.onReplay();
        });
        addView(mReplay, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    /**
     * Rounds dp to the nearest pixel. For example, 40 dp at density 2.625 is 105 px.
     */
    private int px(float dp) {
        return Math.round(dp * getResources().getDisplayMetrics().density);
    }

    private static TextView text(Context context, String text) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextColor(Color.WHITE);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        return tv;
    }

    private static ImageView icon(Context context, int res, int size) {
        ImageView iv = new ImageView(context);
        iv.setImageResource(res);
        iv.setLayoutParams(new LinearLayout.LayoutParams(size, size));
        // A quarter of the size is used as padding on each side, so a 40 dp icon draws its image
        // in the middle 20 dp.
        iv.setPadding(size / 4, size / 4, size / 4, size / 4);
        return iv;
    }

    /** The icon with its word over it, as the layouts' IconWord style gives an icon button its word. */
    private static View worded(ImageView icon, String word, int color) {
        FrameLayout cell = new FrameLayout(icon.getContext());
        cell.addView(icon);
        TextView tv = text(icon.getContext(), word);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        tv.setTextColor(color);
        // Added after the icon, so the word draws on top of it, centered.
        cell.addView(tv, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return cell;
    }

    public void setCover(String url) {
        mCoverUrl = url;
        // A null or empty url loads nothing and keeps the current image, but the url is still
        // recorded for cloneParams.
        if (url != null && !url.isEmpty()) Glide.with(getContext()).load(url).into(mCover);
    }

    /** 热度 */
    public void setFireText(String text) {
        // Adds the prefix 热度 and a space, so "1.2万" shows as "热度 1.2万".
        mFireText.setText("热度 " + text);
    }

    public void setContactVisible(boolean visible) {
        mContact.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setOnBusinessListener(OnBusinessListener listener) {
        mOnBusinessListener = listener;
    }

    @Override
    public boolean setUpLazy(String url, boolean cacheWithPlay, File cachePath, Map<String, String> mapHeadData, String title) {
        // The title is set before GSY sets up the url. The return value is GSY's own.
        mTitleText.setText(title);
        return super.setUpLazy(url, cacheWithPlay, cachePath, mapHeadData, title);
    }

    /** A stream that cannot open shows the replay button; the cover stays until it plays. */
    @Override
    public void startPlayLogic() {
        // The cover is shown before each start and stays until onPrepared sees the playing state.
        mCover.setVisibility(VISIBLE);
        super.startPlayLogic();
        // This reads the state right after super.startPlayLogic returns. Only an error state at
        // that moment shows the prompt, and any other state hides it.
        mReplay.setVisibility(getCurrentState() == CURRENT_STATE_ERROR ? VISIBLE : GONE);
    }

    @Override
    public void onPrepared() {
        super.onPrepared();
        // The cover hides only if the player is already playing when prepared. Otherwise it stays
        // up.
        if (getCurrentState() == CURRENT_STATE_PLAYING) mCover.setVisibility(GONE);
    }

    /**
     * 发送一条弹幕：文字（isImg 为 true 时 text 是图片地址）从右向左飘过，行号轮流使用。
     */
    public void sendDanmaku(String text, boolean isImg) {
        // Null or empty text is dropped without using up a row.
        if (text == null || text.isEmpty()) return;
        final View item;
        final int itemWidth;
        if (isImg) {
            ImageView iv = new ImageView(getContext());
            Glide.with(getContext()).load(text).into(iv);
            // Images are a fixed 24 dp square, and Glide fills the view asynchronously.
            itemWidth = px(24);
            item = iv;
        } else {
            TextView tv = text(getContext(), text);
            tv.setSingleLine(true);
            tv.setShadowLayer(2, 1, 1, Color.BLACK);
            // The measured width plus 1 px covers the fraction the cast drops. For example, 100.4
            // becomes 101. This width sets both the layout width and the end offset.
            itemWidth = (int) tv.getPaint().measureText(text) + 1;
            item = tv;
        }
        LayoutParams params = new LayoutParams(itemWidth, isImg ? px(24) : LayoutParams.WRAP_CONTENT);
        // Rows start 44 dp from the top and sit 26 dp apart. Row 2 is at px(44) + 2*px(26), which
        // is 96 dp.
        params.topMargin = px(44) + px(26) * mDanmakuRow;
        // Rows cycle 0, 1, 2, 3, 0, so four consecutive comments never share a row.
        mDanmakuRow = (mDanmakuRow + 1) % DANMAKU_ROWS;
        // Before layout getWidth is 0, so the screen width is used instead.
        int width = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
        // Each item starts just past the right edge and ends at -itemWidth, fully past the left
        // edge. In the fixed 8 s, a wider item travels further and so moves faster.
        item.setTranslationX(width);
        mDanmakuLayer.addView(item, params);
        item.animate()
                .translationX(-itemWidth)
                .setDuration(DANMAKU_DURATION)
                .setInterpolator(new LinearInterpolator())
                .withEndAction(() -> mDanmakuLayer.removeView(item))
                .start();
    }

    /** Carries the room's cover, title, heat, contact and listener to the full-screen copy and back. */
    @Override
    protected void cloneParams(GSYBaseVideoPlayer from, GSYBaseVideoPlayer to) {
        super.cloneParams(from, to);
        // If either player is another class, only GSY's own state is copied.
        if (!(from instanceof DanmakuVideoPlayer) || !(to instanceof DanmakuVideoPlayer)) return;
        DanmakuVideoPlayer source = (DanmakuVideoPlayer) from;
        DanmakuVideoPlayer target = (DanmakuVideoPlayer) to;
        // The cover is reloaded only when the urls differ. A target with no url also counts as
        // different. A null source url then calls setCover(null), which records null and loads
        // nothing.
        if (target.mCoverUrl == null || !target.mCoverUrl.equals(source.mCoverUrl)) target.setCover(source.mCoverUrl);
        // Visibility is copied, so a cover already hidden by playback stays hidden in the other
        // instance.
        target.mCover.setVisibility(source.mCover.getVisibility());
        target.mTitleText.setText(source.mTitleText.getText());
        target.mFireText.setText(source.mFireText.getText());
        target.mContact.setVisibility(source.mContact.getVisibility());
        target.mReplay.setVisibility(source.mReplay.getVisibility());
        // The listener moves too, so taps in the other instance reach the same handlers.
        target.mOnBusinessListener = source.mOnBusinessListener;
    }

    /**
     * Callbacks for the player's buttons. Only the replay prompt does anything on its own before
     * calling back: it hides itself.
     */
    public interface OnBusinessListener {
        void onReplay();

        void onContactClick();

        void onBackClick();

        void onShareClick();

        void onMoreClick();
    }
}
