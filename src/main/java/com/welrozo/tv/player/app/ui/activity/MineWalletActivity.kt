/*
 * Lets the user pick one coin package from a three-column grid and send its price and id to
 * PayActivity. The presenter delivers the packages through showCoins into the adapter. Tapping a
 * cell records its position and bean, marks only that bean as selected and shows its pay amount.
 * The confirm button will not move on until a cell has been tapped, and the title bar's right-hand
 * text opens WalletDetailActivity.
 */
package com.welrozo.tv.player.app.ui.activity

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.welrozo.tv.player.app.base.RefreshActivity
import com.welrozo.tv.player.app.bean.CoinBean
import com.welrozo.tv.player.app.ui.adapter.MineWalletAdapter
import com.welrozo.tv.player.app.ui.presenter.MineWalletPresenter
import com.welrozo.tv.player.app.ui.view.CoinView
import com.mirkowu.basetoolbar.BaseToolbar
import com.qmtx.live.app.R
import com.dorrivex.baselibrary.base.BaseActivity
import com.dorrivex.baselibrary.utils.RecyclerViewUtil
import com.dorrivex.baselibrary.utils.ToastUtil
import kotlinx.android.synthetic.main.activity_mine_wallet.*

class MineWalletActivity : RefreshActivity<MineWalletPresenter>(), CoinView {

    // Created in initView; until then showCoins has no adapter to put a list into.
    private var adapter: MineWalletAdapter? = null
    private var selectedCoin: CoinBean? = null
    // -1 means no cell has been tapped yet. The confirm handler checks this value rather than
    // selectedCoin, and the item click listener sets both together.
    private var selectedIndex: Int = -1

    override fun getLayoutId(): Int {
        return R.layout.activity_mine_wallet
    }

    override fun getBaseActivity(): BaseActivity<*> {
        return this
    }

    override fun getCtx(): Context {
        return this
    }

    override fun createToolbarBuilder(builder: BaseToolbar.Builder): BaseToolbar.Builder? {
        return null
    }

    override fun initPage() {
        initRefreshLayout()
        presenter?.loadCoins()

        initTitleBar()
        initView()
        initConfirmButton()
    }

    override fun loadData() {
    }

    override fun initTitleBar() {
        tv_title_middle.text = "元宝选择"
        tv_title_right.visibility = View.VISIBLE
        tv_title_right.text = "购买明细"
        tv_title_right.setTextColor(resources.getColor(R.color.bg_red_2))

        tv_title_right.setOnClickListener {
            startActivity(WalletDetailActivity::class.java)
        }

        iv_left_icon.setOnClickListener {
            finish()
        }
    }

    private fun initConfirmButton() {
        tv_confirm.setOnClickListener {
            if (selectedIndex == -1) {
                ToastUtil.showToast("请选择一个元宝付款")
                return@setOnClickListener
            }
            goToPay()
        }
    }

    private fun goToPay() {
        val intent = Intent(this, PayActivity::class.java)
        intent.putExtra("pay_name", "元宝")
        // Both extras come from the bean saved by the last tap, which the confirm check guarantees
        // exists.
        intent.putExtra("pay_price", selectedCoin?.payAmount)
        intent.putExtra("pay_id", selectedCoin?.id)
        intent.putExtra("pay_type", 2)
        startActivity(intent)
    }

    override fun initView() {
        // Shown until a cell is tapped, after which it is replaced by that coin's payAmount.
        tv_money.text = "0.00"

        recycler_wallet.layoutManager = GridLayoutManager(this, 3)
        RecyclerViewUtil.addDivider(this, recycler_wallet, R.color.transparent, 6)

        adapter = MineWalletAdapter(R.layout.item_buy_wallet)
        recycler_wallet.adapter = adapter

        // Inside this listener, adapter is the lambda's own parameter, not the field, so the item
        // lookups and notifications go to the adapter that was clicked.
        adapter?.setOnItemClickListener { adapter, view, position ->
            selectedIndex = position
            val coin = adapter.getItem(position) as CoinBean
            selectedCoin = coin
            tv_money.text = coin.payAmount
            // Clearing every flag first keeps at most one bean selected; for example, tapping cell
            // 4 after cell 1 leaves only cell 4 marked.
            adapter.data.forEach { (it as CoinBean).selected = false }
            (adapter.getItem(position) as CoinBean).selected = true
            // Rebinds every row with the "refresh" payload so that both the previously selected
            // cell and the new one redraw.
            adapter.notifyItemRangeChanged(0, adapter.data.size, "refresh")
        }
    }

    override fun showCoins(list: List<CoinBean>?) {
        adapter?.setNewData(list)
    }
}
