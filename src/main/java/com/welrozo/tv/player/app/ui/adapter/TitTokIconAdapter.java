/*
 * Shows ad icons: each one loads its picture through the avatar loader and, when tapped, starts a
 * web intent built from its ad URL.
 */
package com.welrozo.tv.player.app.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrozo.tv.player.app.bean.IconBean;
import com.welrozo.tv.player.app.utils.GlideImageLoader;
import com.welrozo.tv.player.app.utils.AdUrlIntents;
import com.qmtx.live.app.R;
import com.dorrivex.baselibrary.base.BaseActivity;

import java.util.List;

/**
 * 抖音样式icon Adapter
 */
public class TitTokIconAdapter extends BaseQuickAdapter<IconBean, BaseViewHolder> {

    private BaseActivity activity;

    /**
     * The activity is kept both as the context for image loading and to start the web intent.
     */
    public TitTokIconAdapter(int layoutResId, BaseActivity activity, List<IconBean> data) {
        super(layoutResId, data);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, IconBean item) {
        ImageView imageView = helper.getView(R.id.iv_ad);
        GlideImageLoader.loadAvatarFromActivity(activity, item.getPicFullPath(), imageView);
        // A new listener is set on every bind, so a recycled icon always opens the current item's
        // ad URL.
        imageView.setOnClickListener(v ->
                activity.startActivity(AdUrlIntents.buildWebIntent(item.getAdUrl()))
        );
    }
}
