/*
 * Shows star labels whose text colors cycle through three color resources by row position, and
 * registers taps on tv_label with the base adapter's child-click handling.
 */
package com.welrozo.tv.player.app.ui.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrozo.tv.player.app.bean.MovieBean;
import com.qmtx.live.app.R;
import com.dorrivex.baselibrary.BaseApplication;

import java.util.List;
import java.util.Objects;

/**
 * 抖音样式标签Adapter
 */
public class TikTokLabelAdapter extends BaseQuickAdapter<MovieBean.RecordsBean.StarInfoBean, BaseViewHolder> {

    public TikTokLabelAdapter(int layoutResId, List<MovieBean.RecordsBean.StarInfoBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MovieBean.RecordsBean.StarInfoBean item) {
        int position = helper.getPosition();
        TextView tvLabel = helper.getView(R.id.tv_label);
        // The remainder picks the color: positions 0, 3 and 6 get the first, and for position 4, 4
        // % 3 = 1 selects the second. requireNonNull throws if the application instance is null.
        switch (position % 3) {
            case 0:
                tvLabel.setTextColor(Objects.requireNonNull(BaseApplication.Companion.getInstance()).getColor(R.color.label_color_1));
                break;
            case 1:
                tvLabel.setTextColor(Objects.requireNonNull(BaseApplication.Companion.getInstance()).getColor(R.color.label_color_2));
                break;
            case 2:
                tvLabel.setTextColor(Objects.requireNonNull(BaseApplication.Companion.getInstance()).getColor(R.color.label_color_3));
                break;
        }
        tvLabel.setText(item.getCname());
        // Taps on the label go to whatever item-child click listener the caller set on this
        // adapter.
        helper.addOnClickListener(R.id.tv_label);
    }
}
