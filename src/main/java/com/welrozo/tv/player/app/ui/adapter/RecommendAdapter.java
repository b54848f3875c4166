/*
 * Shows recommended videos as a title plus a cover, loading the encoded cover URL into iv_cover
 * with a recommendation placeholder while it loads. The activity from the constructor is the
 * context for every load.
 */
package com.welrozo.tv.player.app.ui.adapter;


import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrozo.tv.player.app.bean.MovieBean;
import com.welrozo.tv.player.app.utils.GlideImageLoader;
import com.qmtx.live.app.R;
import com.dorrivex.baselibrary.base.BaseActivity;

/**
 * 为你推荐adapter
 */
public class RecommendAdapter extends BaseQuickAdapter<MovieBean.RecordsBean, BaseViewHolder> {

    private BaseActivity activity;

    /**
     * Protected; 0 is handed to the base class as the layout id, and the rows arrive later through
     * the base adapter.
     */
    protected RecommendAdapter(BaseActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, MovieBean.RecordsBean item) {
        helper.setText(R.id.tv_title, item.getVideoTitle());
        GlideImageLoader.loadContextImageWithPlaceholder(activity, item.getVideoEnCover(), helper.getView(R.id.iv_cover), 4, R.drawable.shape_holder_place_recommend);
    }
}
