/*
 * Robolectric tests of the Mine tab. The first test signs in and checks three things: the
 * nickname, the level strip, and that the bind entry starts AccountSettingActivity. The second
 * test clears the login flag and checks that the signed-out content replaces the loading text.
 */
package com.welrozo.tv.player.app.account

import android.view.View
import android.widget.TextView
import com.qmtx.live.app.R
import com.dorrivex.baselibrary.utils.SpUtils
import com.welrozo.tv.player.app.ui.activity.AccountSettingActivity
import com.welrozo.tv.player.app.ui.fragment.MineFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MineTest : AccountScreens() {

    @Test
    fun mineTabShowsTheUserAndOpensItsEntries() {
        signIn("13900000041")
        val main = mine()
        // The user loads asynchronously, so the test polls until the nickname begins with the
        // default prefix instead of reading it at once.
        waitFor { main.findViewById<TextView>(R.id.tv_user_nick_name)?.text?.startsWith("球迷") == true }
        assertEquals(listOf("V0", "0", "1"), listOf(R.id.tv_level, R.id.tv_coin, R.id.tv_days).map { main.text(it) })
        val levels = listOf(R.id.rl_pre_2, R.id.rl_pre_1, R.id.rl_next_1, R.id.rl_next_2) // V0 is followed by V1 and V2, with nothing before it
        // At level V0 both earlier slots are hidden and both later ones are shown, in the same
        // order as the list above.
        assertEquals(listOf(View.GONE, View.GONE, View.VISIBLE, View.VISIBLE), levels.map { main.findViewById<View>(it).visibility })
        // Drains every activity already started, so the check after the tap sees only the activity
        // that tap started.
        while (shadowOf(main).nextStartedActivity != null) Unit
        main.tap(R.id.ll_account_bind)
        assertEquals(AccountSettingActivity::class.java.name, shadowOf(main).nextStartedActivity?.component?.className)
    }

    @Test
    fun mineTabSignedOutShowsTheContentNotTheLoading() {
        SpUtils.put("user_login", false)
        val mine = show(MineFragment.newInstance())
        // Searches the fragment's parent so texts anywhere in the container count. Both conditions
        // must hold together, so a screen stuck on the loading text fails.
        waitFor { (mine.requireView().parent as View).texts().let { "未登录" in it && "加载中..." !in it } }
    }
}
