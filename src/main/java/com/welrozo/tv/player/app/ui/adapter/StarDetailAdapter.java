/*
 * Binds a star's videos into rows: convert fills in the title, the formatted duration, the like
 * count and the play count, then loads the encoded cover for every row. Rows whose tag id is 4
 * also hide the duration and pick the loader by a ".gif" suffix. All other rows use the
 * still-image loader. The activity given at construction is the context for each load.
 */
package com.welrozo.tv.player.app.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrozo.tv.player.app.bean.MovieBean;
import com.welrozo.tv.player.app.utils.GlideImageLoader;
import com.welrozo.tv.player.app.utils.AdUrlIntents;
import com.qmtx.live.app.R;
import com.dorrivex.baselibrary.base.BaseActivity;

// 明星详情
public class StarDetailAdapter extends BaseQuickAdapter<MovieBean.RecordsBean, BaseViewHolder> {

    /**
     * Activity passed to every image load; set once in the constructor.
     */
    private BaseActivity activity;

    protected StarDetailAdapter(BaseActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, MovieBean.RecordsBean item) {
        helper.setText(R.id.tv_title, item.getVideoTitle())
                .setText(R.id.tv_play_time, AdUrlIntents.formatDuration(item.getVideoDuration()))
                .setText(R.id.tv_like_count, String.valueOf(item.getVideoLike()))
                .setText(R.id.tv_see_count, String.valueOf(item.getVideoPlayNum()));
        // Reset to visible on every bind, so a recycled view hidden for a tag 4 row shows the
        // duration again for other rows.
        helper.getView(R.id.tv_play_time).setVisibility(View.VISIBLE);
        ImageView imageView = helper.getView(R.id.iv_cover);
        if (item.getTagId() == 4) {
            helper.getView(R.id.tv_play_time).setVisibility(View.GONE);
            if (item.getVideoEnCover().endsWith(".gif")) {
                GlideImageLoader.loadActivityRoundedImage(activity, item.getVideoEnCover(), imageView, 3);
            } else {
                GlideImageLoader.loadRoundedContextImage(activity, item.getVideoEnCover(), imageView, 3);
            }
        } else {
            GlideImageLoader.loadRoundedContextImage(activity, item.getVideoEnCover(), imageView, 3);
        }
    }
}
