/*
 * Shows ads on the playback page: each row loads its picture and, when tapped, opens the ad URL in
 * the in-app web view. GIF pictures go through a different loader than still images, chosen by the
 * file suffix of the picture path.
 */
package com.welrozo.tv.player.app.ui.adapter;

import android.content.Intent;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrozo.lds.ui.webView.WebViewActivity;
import com.welrozo.tv.player.app.bean.AdBean;
import com.welrozo.tv.player.app.utils.GlideImageLoader;
import com.qmtx.live.app.R;
import com.dorrivex.baselibrary.base.BaseActivity;

/**
 * 播放页广告
 */
public class PlayDetailAdAdapter extends BaseQuickAdapter<AdBean, BaseViewHolder> {

    private BaseActivity activity;

    @Override
    protected void convert(BaseViewHolder helper, AdBean item) {
        ImageView ivAd = helper.getView(R.id.iv_detail_ad);
        // The suffix test is case sensitive, so a path ending in ".GIF" takes the still-image
        // branch.
        if (item.getPicFullPath().endsWith(".gif")) {
            GlideImageLoader.loadBitmapFromUrl(activity, item.getPicFullPath(), ivAd);
        } else {
            GlideImageLoader.loadImage(activity, item.getPicFullPath(), ivAd);
        }
        // A new listener is set on every bind, so a recycled view always opens the current item's
        // URL, which is passed under the "h5_url" extra.
        ivAd.setOnClickListener(v -> {
            Intent intent = new Intent(activity, WebViewActivity.class);
            intent.putExtra("h5_url", item.getAdUrl());
            activity.startActivity(intent);
        });
    }

    protected PlayDetailAdAdapter(BaseActivity activity) {
        super(0);
        this.activity = activity;
    }
}
