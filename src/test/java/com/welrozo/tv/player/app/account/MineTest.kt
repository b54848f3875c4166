package com.welrozo.tv.player.app.account

import android.widget.TextView
import com.qmtx.live.app.R
import com.welrozo.tv.player.app.ui.activity.AccountSettingActivity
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
        waitFor { main.findViewById<TextView>(R.id.tv_user_nick_name)?.text?.startsWith("球迷") == true }
        assertEquals(listOf("V0", "0", "1"), listOf(R.id.tv_level, R.id.tv_coin, R.id.tv_days).map { main.text(it) })
        while (shadowOf(main).nextStartedActivity != null) Unit
        main.tap(R.id.ll_account_bind)
        assertEquals(AccountSettingActivity::class.java.name, shadowOf(main).nextStartedActivity?.component?.className)
    }
}
