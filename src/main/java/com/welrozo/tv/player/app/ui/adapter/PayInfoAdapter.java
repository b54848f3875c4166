/*
 * Lists payment channels, each row showing the channel's Chinese display name and its icon, which
 * is loaded from the icon URL. The layout, the data and the activity are all supplied by the
 * constructor's caller.
 */
package com.welrozo.tv.player.app.ui.adapter;


import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrozo.tv.player.app.bean.PayTypeBean;
import com.welrozo.tv.player.app.utils.GlideImageLoader;
import com.qmtx.live.app.R;
import com.dorrivex.baselibrary.base.BaseActivity;

import java.util.List;

/**
 * 支付方式adapter
 */
public class PayInfoAdapter extends BaseQuickAdapter<PayTypeBean, BaseViewHolder> {

    private BaseActivity activity;

    /**
     * The list passed here becomes the adapter's data; the activity is kept as the context for
     * icon loads.
     */
    public PayInfoAdapter(int layoutResId, List<PayTypeBean> data, BaseActivity activity) {
        super(layoutResId, data);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, PayTypeBean item) {
        helper.setText(R.id.tv_pay_name, item.getPayChannelNameCn());
        // The icon is loaded again on every bind, so a recycled row's image follows the item it
        // currently shows.
        GlideImageLoader.loadResourceImage(activity, item.getIconUrl(), helper.getView(R.id.iv_pay_type));
    }
}
