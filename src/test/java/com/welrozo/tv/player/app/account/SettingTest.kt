/*
 * Settings tests. Logout ends the session on the server too but keeps the account, while deletion
 * frees the phone to register again. Switch states survive reopening their screen, and a report
 * needs a chosen reason.
 */
package com.welrozo.tv.player.app.account

import android.os.Looper
import android.view.View
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import com.kyleduo.switchbutton.SwitchButton
import com.qmtx.live.app.R
import com.welrozo.tv.player.app.api.ApiClient
import com.welrozo.tv.player.app.ui.activity.ReportActivity
import com.welrozo.tv.player.app.ui.activity.SettingActivity
import com.welrozo.tv.player.app.utils.UserSession
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SettingTest : AccountScreens() {

    @Test
    fun logoutEndsTheSessionAndKeepsTheAccount() {
        val token = signIn("13900000051")
        val screen = open(SettingActivity::class.java)
        screen.tap(R.id.tv_exit_login)
        waitFor { screen.isFinishing }
        assertFalse(UserSession.isLoggedIn())
        // Putting the old token back shows the server itself refuses it, not just the client.
        UserSession.saveToken(token)
        assertEquals("Token 失效请重新登录", ApiClient.service.userInfo().blockingFirst().msg)
        // The refused registration answers null, and the toast says the phone is already
        // registered.
        assertEquals(null, register("13900000051", "secret1", "新号"))
        assertEquals("该手机号已注册", toast())
    }

    @Test
    fun deletedAccountIsGoneAndThePhoneRegistersAgain() {
        signIn("13900000052")
        val screen = open(SettingActivity::class.java)
        screen.tap(R.id.tv_destroy_user)
        // The left button of the confirmation dialog carries out the deletion.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_left).performClick()
        waitFor { screen.isFinishing }
        assertFalse(UserSession.isLoggedIn())
        main(register("13900000052", "secret1", "新号"))
    }

    @Test
    fun switchesAreKeptForTheNextVisit() {
        open(SettingActivity::class.java).findViewById<SwitchButton>(R.id.switch_start_play).isChecked = true
        // A new SettingActivity reads the switch back, so the state must have been saved and not
        // only held by the old view.
        assertTrue(open(SettingActivity::class.java).findViewById<SwitchButton>(R.id.switch_start_play).isChecked)
        signIn("13900000053")
        // The Mine tab's switch needs a signed-in user, so the test signs in before checking it
        // the same way.
        mine().findViewById<SwitchCompat>(R.id.switch_recommend).isChecked = false
        assertFalse(mine().findViewById<SwitchCompat>(R.id.switch_recommend).isChecked)
    }

    @Test
    fun reportNeedsAReason() {
        val screen = open(ReportActivity::class.java)
        screen.submit(R.id.tv_report)
        assertEquals("请选择投诉原因", toast())
        val list = screen.findViewById<RecyclerView>(R.id.mRecyclerView)
        // Picking row 1 should make that row's tick view visible.
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        // Advances the main looper by a second so the work queued by the tap runs before the
        // check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(View.VISIBLE, list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.tv_select).visibility)
        screen.submit(R.id.tv_report)
        assertEquals("提交成功,请等待审核", toast())
        assertTrue(screen.isFinishing)
    }
}
