/*
 * Shows promotion entries as a list of cover images, each loaded from its full picture path into
 * iv_cover with a dedicated placeholder shape. Only the activity is given at construction; the
 * rows are supplied later through the base adapter.
 */
package com.welrozo.tv.player.app.ui.adapter;


import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrozo.tv.player.app.bean.PromotionListBean;
import com.welrozo.tv.player.app.utils.GlideImageLoader;
import com.qmtx.live.app.R;
import com.dorrivex.baselibrary.base.BaseActivity;

/**
 * Vip购买页 优惠活动列表广告adapter
 */
public class PromotionAdapter extends BaseQuickAdapter<PromotionListBean, BaseViewHolder> {

    private BaseActivity activity;

    /**
     * Protected; 0 is handed to the base class as the layout id and the adapter starts empty.
     */
    protected PromotionAdapter(BaseActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, PromotionListBean item) {
        GlideImageLoader.loadContextImageWithPlaceholder(activity, item.getPicFullPath(), helper.getView(R.id.iv_cover), 4, R.drawable.shape_holder_place_promote);
    }
}
