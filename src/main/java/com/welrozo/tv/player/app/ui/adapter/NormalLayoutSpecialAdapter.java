/*
 * Binds video records into list rows: convert fills in the title, the formatted duration, the like
 * count and the play count, then chooses which cover URL to load and which loader to use. Rows
 * whose tag id is 4 hide the duration and load the encoded cover, with the loader picked by a
 * ".gif" suffix. All other rows load the translated cover. The activity given at construction is
 * the context for every image load.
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

public class NormalLayoutSpecialAdapter extends BaseQuickAdapter<MovieBean.RecordsBean, BaseViewHolder> {

    /**
     * Activity passed to every image loader call; set once in the constructor and never replaced.
     */
    private BaseActivity activity;

    @Override
    protected void convert(BaseViewHolder helper, MovieBean.RecordsBean item) {
        helper.setText(R.id.tv_title, item.getVideoTitle())
                .setText(R.id.tv_play_time, AdUrlIntents.formatDuration(item.getVideoDuration()))
                .setText(R.id.tv_like_count, String.valueOf(item.getVideoLike()))
                .setText(R.id.tv_see_count, String.valueOf(item.getVideoPlayNum()));
        // Reset to visible on every bind because rows are recycled: a view hidden for a tag 4 row
        // would otherwise stay hidden when reused for another row.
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
            GlideImageLoader.loadRoundedContextImage(activity, item.getTransVideoCover(), imageView, 3);
        }
    }

    /**
     * Protected, so only this package or subclasses can create it; 0 is handed to the base class
     * as the layout id and the adapter starts with no rows.
     */
    protected NormalLayoutSpecialAdapter(BaseActivity activity) {
        super(0);
        this.activity = activity;
    }
}
