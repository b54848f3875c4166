package com.welrozo.tv.player.app.wallet

import android.content.Intent
import android.widget.TextView
import com.qmtx.live.app.R
import com.welrozo.tv.player.app.BackendTest
import com.welrozo.tv.player.app.ui.activity.PayActivity
import com.welrozo.tv.player.app.ui.activity.WithdrawActivity
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class WalletTest : BackendTest() {

    @Test
    fun anOrderStaysUnpaid() {
        val intent = Intent().putExtra("pay_name", "元宝").putExtra("pay_price", "6").putExtra("pay_id", 1).putExtra("pay_type", 2)
        val screen = Robolectric.buildActivity(PayActivity::class.java, intent.setClassName("com.qmtx.live.app", PayActivity::class.java.name)).setup().get()
        val channels = screen.findViewById<RecyclerView>(R.id.recycler_pay_type)
        waitFor { channels.adapter != null }
        channels.measure(0, 0); channels.layout(0, 0, 1000, 1000)
        channels.getChildAt(0).performClick()
        screen.findViewById<TextView>(R.id.tv_pay).performClick()
        waitFor { screen.findViewById<TextView>(R.id.tv_pay_status).text == "未支付" }
    }

    @Test
    fun aWithdrawalAboveTheBalanceIsRefused() {
        val screen = Robolectric.buildActivity(WithdrawActivity::class.java).setup().get()
        waitFor { screen.findViewById<TextView>(R.id.tv_balance).text == "可提现 100 元" }
        screen.findViewById<TextView>(R.id.et_amount).text = "500"
        screen.findViewById<TextView>(R.id.tv_submit).performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == "提现金额超过可提现余额" }
        assertEquals("可提现 100 元", screen.findViewById<TextView>(R.id.tv_balance).text.toString())
    }
}
