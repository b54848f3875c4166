/*
 * Lists VIP gift plans: each row shows the number of people, the watch and download allowances,
 * and the term in months.
 */
package com.welrozo.tv.player.app.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrozo.tv.player.app.app.App;
import com.welrozo.tv.player.app.bean.PayVipTypeBean;
import com.qmtx.live.app.R;

/**
 * 赠送vip adapter
 */
public class ShareAdapter extends BaseQuickAdapter<PayVipTypeBean, BaseViewHolder> {


    protected ShareAdapter() {
        super(0);
    }

    @Override
    protected void convert(BaseViewHolder helper, PayVipTypeBean item) {
        // A watch or download time of -1 is shown as "无限" (unlimited); any other number is shown
        // as written. Both are inserted into the same share-count string resource, so -1 fills it
        // with "无限" and 30 fills it with "30".
        helper.setText(R.id.tv_person_number, item.getExchangeNums() + "人")
                .setText(R.id.tv_play_count, String.format(App.Companion.getContext().getString(R.string.string_share_count),
                        item.getTotalWatchTime() == -1 ? "无限" : String.valueOf(item.getTotalWatchTime())))
                .setText(R.id.tv_download_count, String.format(App.Companion.getContext().getString(R.string.string_share_count),
                        item.getTotalDownloadTime() == -1 ? "无限" : String.valueOf(item.getTotalDownloadTime())))
                .setText(R.id.tv_month, item.getExpireMonths() + "个月");
    }
}
