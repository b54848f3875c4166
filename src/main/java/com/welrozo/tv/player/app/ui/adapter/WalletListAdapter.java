/*
 * Shows recharge records. Each row gets a status text and color from its pay status, and the order
 * number with its last two characters colored and tap-to-copy. The amount and purchase time are
 * also shown through format string resources.
 */
package com.welrozo.tv.player.app.ui.adapter;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrozo.tv.player.app.app.App;
import com.welrozo.tv.player.app.bean.WalletDetailBean;
import com.welrozo.tv.player.app.utils.AdUrlIntents;
import com.qmtx.live.app.R;
import com.dorrivex.baselibrary.utils.ToastUtil;

/**
 * 充值记录adapter
 */
public class WalletListAdapter extends BaseQuickAdapter<WalletDetailBean.DataListBean, BaseViewHolder> {

    public WalletListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, WalletDetailBean.DataListBean item) {
        // Pay statuses -1, 0 and 1 map to the failed, in-progress and succeeded texts, each with
        // its own color resource; any other value leaves the status text empty.
        int color = 0;
        String status = "";
        switch (item.getPayStatus()) {
            case -1:
                status = "付款失败";
                color = R.color.pay_fail;
                break;
            case 0:
                status = "付款中";
                color = R.color.pay_deal;
                break;
            case 1:
                status = "付款成功";
                color = R.color.pay_success;
                break;
        }
        TextView textView = helper.getView(R.id.tv_order_num);
        TextView tvStatus = helper.getView(R.id.tv_status);
        tvStatus.setTextColor(App.Companion.getContext().getResources().getColor(color));
        // A tap copies the raw order number, not the formatted text, and then shows a "复制成功"
        // (copied) toast.
        textView.setOnClickListener(v -> {
            AdUrlIntents.instance.copyText(item.getOrderNo());
            ToastUtil.showToast("复制成功");
        });
        String orderInfo = String.format(App.Companion.getContext().getString(R.string.string_wallet_order_number), item.getOrderNo());
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(orderInfo);
        // The span covers the last two characters of the formatted text, so in a 20-character
        // string it colors indexes 18 and 19. The text needs at least two characters, or the start
        // index becomes negative. EXCLUSIVE_EXCLUSIVE stops the span from growing when text is
        // inserted at its edges.
        spannableStringBuilder.setSpan(new ForegroundColorSpan(App.Companion.getContext().getResources().getColor(R.color.bg_red_2)), orderInfo.length() - 2, orderInfo.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        helper.setText(R.id.tv_amount, String.format(App.Companion.getContext().getString(R.string.string_wallet_order_count), item.getAmount()))
                .setText(R.id.tv_status, status)
                .setText(R.id.tv_order_num, spannableStringBuilder)
                .setText(R.id.tv_buy_time, String.format(App.Companion.getContext().getString(R.string.string_wallet_order_date), item.getBuyTime()));
    }
}
