/*
 * Fills the rows under favorites and history with two kinds of row, picked by view type. Type 0 is
 * a movie with its title, cover and coin price, and type 1 is a trailing "更多" ("more") row. Any
 * other view type leaves the row untouched.
 */
package com.welrozo.tv.player.app.ui.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrozo.tv.player.app.bean.MovieBean;
import com.welrozo.tv.player.app.utils.GlideImageLoader;
import com.qmtx.live.app.R;
import com.dorrivex.baselibrary.base.BaseActivity;

/**
 * 收藏和历史记录底下adapter
 */
public class SeeMoreHistoryAdapter extends BaseMultiItemQuickAdapter<MovieBean.RecordsBean, BaseViewHolder> {

    /**
     * Activity used to load covers, given by the caller.
     */
    private BaseActivity activity;

    protected SeeMoreHistoryAdapter(BaseActivity activity) {
        // Starts with null data; the rows arrive later through the base adapter.
        super(null);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, MovieBean.RecordsBean item) {
        switch (helper.getItemViewType()) {
            case 0:
                View view = helper.getView(R.id.ll_coin);
                // A price of 0 makes the coin block invisible rather than gone, so it keeps its
                // space in the layout. Both branches set visibility, so a recycled row never keeps
                // the previous item's state.
                if (item.getBuyGoldCoin() == 0) {
                    view.setVisibility(View.INVISIBLE);
                } else {
                    view.setVisibility(View.VISIBLE);
                }
                helper.setText(R.id.tv_title, item.getMovieTitle())
                        .setText(R.id.tv_coin, String.valueOf(item.getBuyGoldCoin()));
                GlideImageLoader.loadContextImageWithPlaceholder(activity, item.getMovieEnCover(),
                        helper.getView(R.id.iv_cover), 4, R.mipmap.bg_place_holder_history_collection);
                break;
            case 1:
                helper.setText(R.id.tv_more, "更多");
                break;
        }
    }
}
