/*
 * Shows each ad as a single image, loaded from its full picture path into iv_ad with a VIP-page
 * placeholder shown while it loads. The layout, the starting list and the activity all come from
 * the caller.
 */
package com.welrozo.tv.player.app.ui.adapter;


import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrozo.tv.player.app.bean.AdBean;
import com.welrozo.tv.player.app.utils.GlideImageLoader;
import com.qmtx.live.app.R;
import com.dorrivex.baselibrary.base.BaseActivity;

import java.util.List;

/**
 * VIP页广告adapter
 */
public class PayAdAdapter extends BaseQuickAdapter<AdBean, BaseViewHolder> {

    private BaseActivity activity;

    public PayAdAdapter(int layoutResId, List<AdBean> data, BaseActivity activity) {
        super(layoutResId, data);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, AdBean item) {
        // The 4 and the placeholder drawable go to the loader unchanged; no click handling is
        // attached to the ad here.
        GlideImageLoader.loadContextImageWithPlaceholder(activity, item.getPicFullPath(), helper.getView(R.id.iv_ad), 4, R.mipmap.bg_place_hodler_buy_vip);
    }
}
