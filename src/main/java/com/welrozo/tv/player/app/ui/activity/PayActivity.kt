/*
 * Pays for one item in three requests. loadData fetches the pay channels into a list, a tap on a
 * row stores the chosen channel, and submit posts the order, whose orderNo then goes to checkPaid.
 * The pay_name and pay_price extras are only displayed, while pay_id and pay_type go into the
 * order. Each request is composed with NetworkTransformer bound to this activity, and the text
 * returned by the final check is shown in tv_pay_status.
 */
package com.welrozo.tv.player.app.ui.activity

import android.annotation.SuppressLint
import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import com.welrozo.tv.player.app.api.ApiClient
import com.welrozo.tv.player.app.base.RefreshActivity
import com.welrozo.tv.player.app.bean.PayCommonTypeBean
import com.welrozo.tv.player.app.bean.PayTypeBean
import com.welrozo.tv.player.app.ui.adapter.PayInfoAdapter
import com.welrozo.tv.player.app.utils.RequestBodyUtils
import com.qmtx.live.app.R
import com.dorrivex.baselibrary.base.BaseActivity
import com.dorrivex.baselibrary.base.IBasePresenter
import com.dorrivex.baselibrary.network.NetworkTransformer
import com.dorrivex.baselibrary.network.RxCallback
import com.dorrivex.baselibrary.utils.SpUtils
import com.dorrivex.baselibrary.utils.ToastUtil
import kotlinx.android.synthetic.main.activity_pay.*

/**
 * Pays for what the extras name (pay_name, pay_price, pay_id, pay_type) through the picked
 * channel, then asks the server whether the order was paid.
 */
class PayActivity : RefreshActivity<IBasePresenter>() {

    // Null until a channel row is tapped; submit does not post an order while it is null.
    private var channel: PayTypeBean? = null

    override fun getLayoutId(): Int = R.layout.activity_pay

    override fun getBaseActivity(): BaseActivity<*> = this

    override fun getCtx(): Context = this

    override fun initView() {
        tv_title_middle.text = "支付"
        iv_left_icon.setOnClickListener { finish() }
        tv_pay_name.text = intent.getStringExtra("pay_name")
        tv_pay_price.text = "¥${intent.getStringExtra("pay_price")}"
        tv_pay.text = "确认支付"
        tv_pay.setOnClickListener { submit() }
    }

    @SuppressLint("CheckResult")
    override fun loadData() {
        ApiClient.service.listPayChannel().compose(NetworkTransformer(this))
            .subscribe(object : RxCallback<List<PayTypeBean>>() {
                override fun onSuccess(data: List<PayTypeBean>?) {
                    // The list from the server is handed to the adapter as it comes, including
                    // null.
                    val adapter = PayInfoAdapter(R.layout.item_pay_type, data, this@PayActivity)
                    adapter.setOnItemClickListener { _, _, position ->
                        channel = adapter.getItem(position)
                        // The status line shows the picked channel's name until a payment result
                        // replaces it.
                        tv_pay_status.text = channel?.payChannelNameCn
                    }
                    recycler_pay_type.layoutManager = LinearLayoutManager(this@PayActivity)
                    recycler_pay_type.adapter = adapter
                }
            })
    }

    @SuppressLint("CheckResult")
    private fun submit() {
        // Without a picked channel, the toast is shown and the return ends submit, so no order is
        // posted.
        val pick = channel ?: return ToastUtil.showToast("请选择支付方式")
        val params = HashMap<String, Any?>()
        // Missing values default to 0: a user id not stored in SpUtils, or absent pay_id and
        // pay_type extras.
        params["userId"] = SpUtils.getData("user_id", 0)
        params["goodsId"] = intent.getIntExtra("pay_id", 0)
        params["payType"] = intent.getIntExtra("pay_type", 0)
        // The channel is sent to the server as its payChannelNameCn.
        params["payChannel"] = pick.payChannelNameCn
        // RequestBodyUtils.encoder turns the params map into the request body.
        ApiClient.service.commonPaySubmit(RequestBodyUtils.encoder.encode(params)).compose(NetworkTransformer(this))
            .subscribe(object : RxCallback<PayCommonTypeBean>() {
                override fun onSuccess(data: PayCommonTypeBean?) {
                    // A null result still leads to checkPaid, with a null orderNo.
                    checkPaid(data?.orderNo)
                }
            })
    }

    @SuppressLint("CheckResult")
    private fun checkPaid(orderNo: String?) {
        val params = HashMap<String, Any?>()
        params["orderNo"] = orderNo
        ApiClient.service.payReslt(RequestBodyUtils.encoder.encode(params)).compose(NetworkTransformer(this))
            .subscribe(object : RxCallback<String>() {
                override fun onSuccess(data: String?) {
                    // The server's text replaces the channel name in the same view.
                    tv_pay_status.text = data
                }
            })
    }
}
