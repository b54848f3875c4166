/*
 * Lists the user's purchase records page by page. loadData asks WalletDetailPresenter for the base
 * class's current page, and showWalletDetails either fills the list anew for the first page or
 * appends a later one. This activity is the adapter's load-more listener, so reaching the end of
 * the list is reported here.
 */
package com.welrozo.tv.player.app.ui.activity

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import com.welrozo.tv.player.app.base.RefreshActivity
import com.welrozo.tv.player.app.bean.WalletDetailBean
import com.welrozo.tv.player.app.ui.adapter.WalletListAdapter
import com.welrozo.tv.player.app.ui.contact.WalletDetailContact
import com.welrozo.tv.player.app.ui.presenter.WalletDetailPresenter
import com.qmtx.live.app.R
import com.dorrivex.baselibrary.base.BaseActivity
import kotlinx.android.synthetic.main.activity_wallet_detail.*

/**
 * 购买明细: the user's orders, ten a page.
 */
class WalletDetailActivity : RefreshActivity<WalletDetailPresenter>(), WalletDetailContact.Display {

    private val adapter = WalletListAdapter(R.layout.item_wallet_detail)

    override fun getLayoutId(): Int = R.layout.activity_wallet_detail

    override fun getBaseActivity(): BaseActivity<*> = this

    override fun getCtx(): Context = this

    override fun initView() {
        tv_title_middle.text = "购买明细"
        iv_left_icon.setOnClickListener { finish() }
        recycler_wallet_detail.layoutManager = LinearLayoutManager(this)
        recycler_wallet_detail.adapter = adapter
        // The recycler view is passed so the adapter can watch its scrolling for the list end.
        adapter.setOnLoadMoreListener(this, recycler_wallet_detail)
    }

    override fun loadData() {
        presenter?.loadWalletDetail(page)
    }

    override fun showWalletDetails(details: List<WalletDetailBean.DataListBean>?) {
        // The first page replaces the rows, and later pages are appended after them.
        if (page == firstPage) setLoadData(adapter, details) else setLoadMore(recycler_wallet_detail, adapter, details, -1)
    }
}
