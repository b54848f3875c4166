/*
 * Robolectric tests cover the wallet screens: picking a pack, payment status, order history,
 * balance, redeem codes, invite rewards, sharing, withdrawals and local video playback. The local
 * signIn saves the phone's token and calls UserSession.login with null. It then sends a login
 * request through ApiClient and keeps the returned id as user_id. invite registers a new phone
 * with that id as its recommend code, which AccountRoutes records as invitedBy on the new user.
 * start opens a screen with an explicit component in the app package. Tests that count invites or
 * rewards create their invitees this way, each under its own phone numbers.
 */
package com.welrozo.tv.player.app.wallet

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import android.widget.VideoView
import com.qmtx.live.app.R
import com.welrozo.stubs.backend.BackendServer
import com.welrozo.tv.player.app.account.AccountScreens
import com.welrozo.tv.player.app.account.text
import com.welrozo.tv.player.app.api.ApiClient
import com.welrozo.tv.player.app.bean.LiveUserBean
import com.welrozo.tv.player.app.bean.MovieBean
import com.welrozo.tv.player.app.bean.UserBean
import com.welrozo.tv.player.app.ui.activity.*
import com.welrozo.tv.player.app.utils.RequestBodyUtils
import com.welrozo.tv.player.app.utils.UserSession
import com.dorrivex.baselibrary.utils.SpUtils
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowVideoView
import java.io.File

@RunWith(RobolectricTestRunner::class)
class WalletTest : AccountScreens() {

    /** Starts a screen from its manifest entry, as Android does for one that nothing in the app opens. */
    private fun <A : Activity> start(cls: Class<A>, intent: Intent = Intent()) = open(cls, intent.setClassName("com.qmtx.live.app", cls.name))

    /** Signs in and keeps the id capi/user/login answers as user_id, as the app does; answers the id. */
    private fun signIn(phone: String): Int {
        // The token is saved before login so that the login request is made as that phone's user.
        UserSession.saveToken(BackendServer.tokenFor(phone))
        UserSession.login(null)
        // blockingFirst waits on the test thread for the first answer; data!! throws if the answer
        // carries no data.
        return ApiClient.service.login(RequestBodyUtils.encode(mapOf())).blockingFirst().data!!.id.also { SpUtils.put("user_id", it) }
    }

    /** Registers [phone] with the user [by]'s id as the recommend code. */
    private fun invite(by: Int, phone: String) = open(RegisterActivity::class.java).run {
        type(R.id.et_register_phone to phone)
        // The recommend code is the inviter id as decimal text; the register route compares it
        // with String.valueOf of every other user's id.
        type(R.id.et_register_code to code(phone), R.id.et_register_password to "secret1", R.id.et_nick_name to "新人", R.id.et_recommend_code to "$by")
        agree()
        submit(R.id.tv_register)
    }

    /**
     * Measuring and laying out at 1000 by 1000 makes RecyclerView create its child views;
     * getChildAt(i) is the i-th visible row, which equals the adapter position only while the list
     * is unscrolled.
     */
    private fun RecyclerView.row(i: Int): View = apply { measure(0, 0); layout(0, 0, 1000, 1000) }.getChildAt(i)

    @Test
    fun aPackIsPickedBeforePaying() {
        val screen = start(MineWalletActivity::class.java)
        val packs = screen.findViewById<RecyclerView>(R.id.recycler_wallet)
        waitFor { packs.adapter!!.itemCount == 3 }
        // Confirming before any pack is picked gives the "pick one" toast and starts nothing.
        screen.findViewById<View>(R.id.tv_confirm).performClick()
        assertEquals("请选择一个元宝付款", toast())
        // The second pack is priced 30, with pay id 2.
        packs.row(1).performClick()
        screen.findViewById<View>(R.id.tv_confirm).performClick()
        val pay = shadowOf(screen).nextStartedActivity
        // The chosen pack's price shows on the screen and is passed to PayActivity as pay_price,
        // with its id as pay_id.
        assertEquals(listOf("30", PayActivity::class.java.name, "30", 2), listOf(screen.text(R.id.tv_money), pay.component?.className, pay.getStringExtra("pay_price"), pay.getIntExtra("pay_id", 0)))
    }

    @Test
    fun anOrderStaysUnpaid() {
        val intent = Intent().putExtra("pay_name", "元宝").putExtra("pay_price", "6").putExtra("pay_id", 1).putExtra("pay_type", 2)
        val screen = Robolectric.buildActivity(PayActivity::class.java, intent.setClassName("com.qmtx.live.app", PayActivity::class.java.name)).setup().get()
        val channels = screen.findViewById<RecyclerView>(R.id.recycler_pay_type)
        waitFor { channels.adapter != null }
        channels.measure(0, 0); channels.layout(0, 0, 1000, 1000)
        // Picks the first payment channel before paying.
        channels.getChildAt(0).performClick()
        screen.findViewById<TextView>(R.id.tv_pay).performClick()
        // The status label reads 未支付 after the pay request.
        waitFor { screen.findViewById<TextView>(R.id.tv_pay_status).text == "未支付" }
    }

    @Test
    fun theHistoryShowsTheOrderAndEnds() {
        signIn("13800000064")
        // Reuses the payment test's body to leave one unpaid order for the signed-in user.
        anOrderStaysUnpaid()
        val list = start(WalletDetailActivity::class.java).findViewById<RecyclerView>(R.id.recycler_wallet_detail)
        // The footer being the last text means every page of the history has loaded.
        waitFor { list.texts().last() == "没有更多数据" }
        val row = list.texts()
        // The first row shows the order number, the 6-gold amount and a pending status.
        assertEquals(listOf("订单号：NO1000 复制", "6元宝", "付款中"), row.take(3))
        // The purchase time must be in yyyy-MM-dd HH:mm:ss form; row[3] is given as the failure
        // message.
        assertTrue(row[3], row[3].matches(Regex("购买时间：\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d")))
    }

    @Test
    fun theBalanceIsTheCachedGold() {
        // The balance screen reads the cached user's gold, so no request is needed.
        UserSession.login(LiveUserBean(gold = 120))
        assertEquals("120", start(UserCoinActivity::class.java).text(R.id.tv_coin))
    }

    @Test
    fun aCodeWorksOnce() {
        signIn("13800000066")
        val screen = start(ExchangeCodeActivity::class.java)
        // Submitting with no code gives a toast and no request.
        screen.findViewById<View>(R.id.tv_exchange_code).performClick()
        assertEquals("请输入兑换码", toast())
        screen.type(R.id.et_share_code to "VIP2026A")
        screen.submit(R.id.tv_exchange_code)
        // A successful redeem also finishes the screen.
        assertEquals("兑换成功" to true, toast() to screen.isFinishing)
        // The same code entered on a new screen is refused the second time.
        start(ExchangeCodeActivity::class.java).run { type(R.id.et_share_code to "VIP2026A"); submit(R.id.tv_exchange_code) }
        assertEquals("兑换码无效或已使用", toast())
    }

    @Test
    fun twoInvitesEarnTheRewardOnce() {
        val me = signIn("13800000067")
        invite(me, "13900000671")
        start(ExchangeShareActivity::class.java).run {
            // With one invite the reward is refused.
            waitFor { text(R.id.tv_nums) == "1人" }
            submit(R.id.tv_exchange)
            assertEquals("兑换失败", toast())
        }
        invite(me, "13900000672")
        start(ExchangeShareActivity::class.java).run {
            // A second invite brings the count to two, which the reward requires.
            waitFor { text(R.id.tv_nums) == "2人" }
            submit(R.id.tv_exchange)
            assertEquals("兑换成功", toast())
            // The reward marks the cached user_bean as VIP.
            waitFor { (SpUtils["user_bean"] as UserBean?)?.getIsVip() == 1 }
            submit(R.id.tv_exchange)
            // A repeat exchange after the reward is refused, so it pays out once.
            assertEquals("兑换失败", toast())
        }
    }

    @Test
    fun theShareScreenCountsInvitesAndSharesTheCachedLink() {
        invite(signIn("13800000068"), "13900000681")
        // The share config is fetched and cached under common_share_bean before the screen opens,
        // and the screen reads the link from that cache.
        val share = ApiClient.service.getShareConfig().blockingFirst().data!!.also { SpUtils.putObject("common_share_bean", it) }
        SpUtils.put("promoteTxt", "<p>邀请好友一起看球</p>赚现金奖励")
        val screen = start(ShareActivity::class.java)
        // The <p> paragraph becomes two newlines, and the screen appends a fixed suffix.
        assertEquals("邀请好友一起看球\n\n赚现金奖励（开通会员享更多特权）", screen.text(R.id.tv_describe))
        // One invite counts as 50 yuan earned.
        waitFor { screen.text(R.id.tv_withdraw) == "已邀请1人，累计获得50元" }
        screen.findViewById<View>(R.id.ll_qq).performClick()
        // The QQ share dialog's text ends with the cached shareUrl.
        waitFor { ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.tv_content)?.text == "邀请你来球迷直播一起看比赛：${share.shareUrl}" }
    }

    @Test
    fun theAgentScreenOpensTheUsersWithdrawals() {
        invite(signIn("13800000069"), "13900000691")
        val agent = start(AgentActivity::class.java)
        agent.findViewById<View>(R.id.tv_my_withdraw).performClick()
        // Opens the withdrawal screen from the agent screen's recorded intent.
        val screen = open(WithdrawActivity::class.java, shadowOf(agent).nextStartedActivity)
        waitFor { screen.text(R.id.tv_record) == "提现记录 0 条" }
        screen.type(R.id.et_amount to "30")
        screen.submit(R.id.tv_submit)
        assertEquals("提现申请已提交", toast())
        // The invite left 50 to withdraw; taking 30 leaves 20, and the record count rises to one.
        waitFor { screen.text(R.id.tv_record) == "提现记录 1 条" && screen.text(R.id.tv_balance) == "可提现 20 元" }
    }

    @Test
    fun aWithdrawalAboveTheBalanceIsRefused() {
        invite(signIn("13800000070"), "13900000701")
        val screen = Robolectric.buildActivity(WithdrawActivity::class.java).setup().get()
        waitFor { screen.findViewById<TextView>(R.id.tv_balance).text == "可提现 50 元" }
        // 60 is more than the 50 available, so the request is refused.
        screen.findViewById<TextView>(R.id.et_amount).text = "60"
        screen.findViewById<TextView>(R.id.tv_submit).performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == "提现金额超过可提现余额" }
        // The refused request leaves the balance at 50.
        assertEquals("可提现 50 元", screen.findViewById<TextView>(R.id.tv_balance).text.toString())
    }

    @Test
    fun aDownloadedVideoPlaysAndAMissingOneCloses() {
        // A real temporary file, so the player's existence check passes on the first run.
        val file = File.createTempFile("match", ".mp4")
        fun play() = start(LocalViewActivity::class.java, Intent().putExtra("movie_bean", MovieBean.RecordsBean(localUrl = file.path)))
        val video = shadowOf(play().findViewById<VideoView>(R.id.video_view))
        // The path reaches the VideoView, which is told to start playing.
        assertEquals(file.absolutePath to ShadowVideoView.START, video.videoPath to video.currentVideoState)
        file.delete()
        // Once the file is deleted, the screen finishes at once and shows the "video does not
        // exist" toast.
        assertTrue(play().isFinishing)
        assertEquals("视频不存在", toast())
    }
}
