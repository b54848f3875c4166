/*
 * Robolectric tests cover the task screen's check-in and address flow, the prize-record list and
 * the message centre. They build on the AccountScreens helpers for opening screens, tapping,
 * typing, submitting and reading toasts. Each test signs in with a different phone number, so
 * per-user state the backend keeps, such as gold, check-ins and addresses, does not carry from one
 * test to another. Several tests keep an earlier screen open and check it after a later screen
 * acts, which shows that answers reach screens still in the back stack.
 */
package com.welrozo.tv.player.app.task

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.qmtx.live.app.R
import com.welrozo.tv.player.app.account.AccountScreens
import com.welrozo.tv.player.app.account.signIn
import com.welrozo.tv.player.app.account.text
import com.welrozo.tv.player.app.bean.AwardItemEntity
import com.welrozo.tv.player.app.ui.activity.AddressActivity
import com.welrozo.tv.player.app.ui.activity.AwardActivity
import com.welrozo.tv.player.app.ui.activity.MessageActivity
import com.welrozo.tv.player.app.ui.activity.MessageDetailActivity
import com.welrozo.tv.player.app.ui.activity.TaskActivity
import com.welrozo.tv.player.app.ui.fragment.MineFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** A phone tall enough for the task screen's pager under its sign-in and address boxes. */
@Config(qualifiers = "h800dp")
@RunWith(RobolectricTestRunner::class)
class TaskTest : AccountScreens() {

    /**
     * Reads every text in the window, including rows inside the task pager.
     */
    private fun TaskActivity.shown() = window.decorView.texts()

    @Test
    fun tasksShowAndACheckInAddsGoldOnlyOnceADay() {
        signIn("13900000057")
        // stale is opened before the check-in, so its button still offers a check-in and can test
        // the backend's own refusal later.
        val stale = open(TaskActivity::class.java)
        val task = open(TaskActivity::class.java)
        // The address task, its reward, its action and the check-in button all come from the first
        // load.
        waitFor { task.shown().containsAll(listOf("填写收货地址(0/1)", "+20元宝", "去完成", "立即签到")) }
        // Reads the sign-day count and the 7-, 14- and 30-day reward labels in that order.
        assertEquals(listOf("已连续签到0天", "+50元宝", "+100元宝", "300"),
            listOf(R.id.tv_sign_days, R.id.tv_7_award, R.id.tv_14_award, R.id.tv_30_award).map { task.text(it) })
        // Switches the pager to the daily tasks, whose rows carry their own progress counters.
        task.tap(R.id.tv_day_task)
        waitFor { task.shown().containsAll(listOf("每日签到(0/1)", "连续签到7天(0/7)")) }
        task.submit(R.id.tv_sign_button)
        assertEquals("签到成功", toast())
        // Both the button and the streak count update in place after the check-in answer.
        assertEquals(listOf("已签到", "已连续签到1天"), listOf(R.id.tv_sign_button, R.id.tv_sign_days).map { task.text(it) })
        stale.submit(R.id.tv_sign_button)
        // The stale screen's request reaches the backend, which refuses a second check-in on the
        // same day.
        assertEquals("今日已签到，明天再来吧", toast())
        val mine = show(MineFragment.newInstance())
        // The profile's coin balance reads 10 after the single check-in.
        waitFor { mine.requireView().findViewById<TextView>(R.id.tv_coin).text == "10" }
    }

    @Test
    fun aSavedAddressComesBackOnTheTaskScreenAfterTheFormsChecks() {
        signIn("13900000058")
        val task = open(TaskActivity::class.java)
        // Waiting for a reward label ensures the screen has loaded before the address row is
        // tapped.
        waitFor { task.text(R.id.tv_7_award) == "+50元宝" }
        task.tap(R.id.ll_address)
        // Opens the form from the intent the task screen recorded, with its extras.
        val form = open(AddressActivity::class.java, shadowOf(task).nextStartedActivity)
        val fields = listOf(R.id.et_address_name to "张三", R.id.et_address_phone to "13900000058", R.id.et_address_desc to "长安街1号")
        // Each step submits first, which reports the still-empty field, then fills that field; a
        // last submit with all three filled reports the missing region, giving four toasts in
        // order.
        val checks = fields.map { form.submit(R.id.tv_submit); form.type(it); toast() } + form.submit(R.id.tv_submit).let { toast() }
        assertEquals(listOf("请填写收货人", "请填写手机号", "请填写详细地址", "请选择省市区"), checks)
        form.tap(R.id.tv_address)
        // The region picker has no ids to look up, so its confirm button is reached by position;
        // confirming without scrolling takes the default entries that the address check below
        // expects.
        val picker = ShadowDialog.getLatestDialog().findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup
        (picker.getChildAt(0) as ViewGroup).getChildAt(1).performClick() // 确定
        form.submit(R.id.tv_submit)
        assertEquals("修改成功", toast())
        // The still-open task screen shows the saved address as province/city/district joined by
        // slashes, followed by the street.
        waitFor { task.text(R.id.tv_address) == "北京市/北京市/东城区长安街1号" }
        val again = open(AddressActivity::class.java)
        // A fresh form comes back filled in with the saved name and phone.
        waitFor { again.text(R.id.et_address_name) == "张三" && again.text(R.id.et_address_phone) == "13900000058" }
    }

    @Test
    fun prizeRecordsComeInPages() {
        signIn("13900000059")
        val awards = open(AwardActivity::class.java)
        val list = awards.findViewById<RecyclerView>(R.id.mRecyclerView)
        waitFor { list.texts().containsAll(listOf("世界杯竞猜", "球衣一件", "2024-06-01 20:00", "已发货")) }
        val rows = (list.adapter as BaseQuickAdapter<*, *>).data
        // The first page holds 10 records.
        assertEquals(10, rows.size)
        // Calls the load-more handler directly instead of scrolling to the end.
        awards.onLoadMoreRequested()
        // rows is the adapter's live list, so it grows to 12 when the second page is appended.
        waitFor { rows.size == 12 }
        // The last row is from the second page.
        assertEquals("球迷围巾", (rows.last() as AwardItemEntity).prize)
    }

    @Test
    fun messagesListAndOneOpensItsPage() {
        signIn("13900000060")
        val box = open(MessageActivity::class.java)
        val list = box.findViewById<RecyclerView>(R.id.mRecyclerView)
        waitFor { list.texts().containsAll(listOf("欢迎来到消息中心", "系统通知", "今天还没签到，签到领元宝")) }
        // 10 messages fill the first page.
        assertEquals(10, (list.adapter as BaseQuickAdapter<*, *>).data.size)
        // The second row opens the detail screen, which shows that message's title and content.
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val page = open(MessageDetailActivity::class.java, shadowOf(box).nextStartedActivity)
        assertEquals(listOf("签到提醒", "今天还没签到，签到领元宝"), listOf(R.id.tv_title, R.id.tv_content).map { page.text(it) })
    }
}
