/*
 * Binds coin packs: both the 元宝 amount and the ¥ price come from payAmount, and the row shows
 * whether the pack is selected.
 */
package com.welrozo.tv.player.app.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welrozo.tv.player.app.bean.CoinBean
import com.qmtx.live.app.R

/**
 * 元宝选择adapter; the "refresh" payload rebinds the row, which re-reads the selection.
 */
class MineWalletAdapter(layoutResId: Int) : BaseQuickAdapter<CoinBean, BaseViewHolder>(layoutResId) {
    override fun convert(helper: BaseViewHolder, item: CoinBean) {
        helper.setText(R.id.tv_gold, "${item.payAmount}元宝")
            .setText(R.id.tv_price, "¥${item.payAmount}")
        // Selection is stored in each CoinBean, so the caller sets selected and then has the row
        // bound again.
        helper.getView<android.view.View>(R.id.ll_wallet).isSelected = item.selected
    }
}
