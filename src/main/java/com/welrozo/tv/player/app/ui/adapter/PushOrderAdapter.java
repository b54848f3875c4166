/*
 * Renders pushed orders in two row layouts, chosen by each item's type. Type 1 rows show the
 * option, the title, one line combining the follower and counter-buyer counts, and a red or black
 * icon depending on the result. Other rows show the two counts in separate texts and fill a
 * progress bar with the followers' share.
 */
package com.welrozo.tv.player.app.ui.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrozo.tv.player.app.bean.PushOrderBean;
import com.qmtx.live.app.R;

import java.util.List;

/**
 * 推单列表adapter
 */
public class PushOrderAdapter extends BaseMultiItemQuickAdapter<PushOrderBean, BaseViewHolder> {

    public PushOrderAdapter(List<PushOrderBean> data) {
        super(data);
        // Item types 1 and 2 map to their own layouts; convert treats any type other than 1 the
        // same way as type 2.
        addItemType(1, R.layout.item_push_order_1);
        addItemType(2, R.layout.item_push_order_2);
    }

    @Override
    protected void convert(BaseViewHolder helper, PushOrderBean item) {
        if (item.getItemType() == 1) {
            helper.setText(R.id.tv_type, item.getOrderOptionStr())
                    .setText(R.id.tv_title, item.getOrderTitle())
                    .setText(R.id.tv_info, item.getFollow() + "人跟单/" + item.getUnFollow() + "人反买");

            // A result of 1 selects the red icon; any other result selects the black one.
            helper.setImageResource(R.id.iv_cover, item.getOrderResult() == 1 ? R.mipmap.icon_push_red : R.mipmap.icon_push_black);
        } else {
            helper.setText(R.id.tv_type, item.getOrderOptionStr())
                    .setText(R.id.tv_title, item.getOrderTitle())
                    .setText(R.id.tv_info, item.getFollow() + "人跟单")
                    .setText(R.id.tv_info_2, item.getUnFollow() + "人反买");

            // Zero counts are handled separately, so the sum in the formula is never zero. For
            // example, follow 0 and unFollow 5 gives 0, follow 5 and unFollow 0 gives 100, and
            // both 0 gives 50.
            if (item.getFollow() == 0 || item.getUnFollow() == 0) {
                if (item.getFollow() == 0 && item.getUnFollow() != 0) {
                    helper.setProgress(R.id.pb, 0);
                } else if (item.getUnFollow() == 0 && item.getFollow() != 0) {
                    helper.setProgress(R.id.pb, 100);
                } else if (item.getUnFollow() == 0 && item.getFollow() == 0) {
                    helper.setProgress(R.id.pb, 50);
                }
            } else {
                if (item.getFollow() == item.getUnFollow()) {
                    helper.setProgress(R.id.pb, 50);
                } else {
                    // The followers' share as a truncated percent: follow 3 and unFollow 1 gives
                    // 3/4*100 = 75, and follow 1 and unFollow 2 gives 33. The float factor stops
                    // this from being integer division, which would give 0.
                    helper.setProgress(R.id.pb, (int) (item.getFollow() * 1f / (item.getUnFollow() + item.getFollow()) * 100));
                }

            }
        }
    }
}
