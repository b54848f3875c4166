/*
 * Robolectric tests of password login, SMS-code login, nickname setup and the order of the login
 * form's checks, run against the backend BackendTest starts for each test. AccountScreens holds
 * the steps the tests repeat. open builds and sets up an activity, type fills fields, and tap
 * advances the main looper 1 s before clicking. code reads the SMS code the backend recorded.
 * submit waits for a started activity, a toast or finishing. Tests chain these steps and assert on
 * the started intent, the latest toast and UserSession.
 */
package com.welrozo.tv.player.app.account

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import com.qmtx.live.app.R
import com.welrozo.stubs.backend.ProfileRoutes
import com.welrozo.tv.player.app.BackendTest
import com.welrozo.tv.player.app.ui.activity.LoginActivity
import com.welrozo.tv.player.app.ui.activity.MainActivity
import com.welrozo.tv.player.app.ui.activity.NickNameActivity
import com.welrozo.tv.player.app.ui.activity.RegisterActivity
import com.welrozo.tv.player.app.utils.UserSession
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** Drives the account screens: typing, tapping (past the single-click interval), toasts, codes. */
abstract class AccountScreens : BackendTest() {

    /**
     * setup() takes the activity through create, start, resume and visible, so its views exist for
     * findViewById.
     */
    fun <A : Activity> open(cls: Class<A>, intent: Intent? = null): A =
        Robolectric.buildActivity(cls, intent).setup().get()

    /**
     * Each pair is a view id and its new text, and setText replaces whatever the field held.
     */
    fun Activity.type(vararg fields: Pair<Int, String>) = fields.forEach { findViewById<EditText>(it.first).setText(it.second) }

    fun Activity.tap(id: Int) {
        // Advancing the looper clock 1 s before each click gets past the screens' single-click
        // interval, so back-to-back taps are not ignored.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        findViewById<View>(id).performClick()
    }

    fun Activity.agree() = run { findViewById<CheckBox>(R.id.cb_agree).isChecked = true }

    /** Taps the screen's get-code button and answers the code the backend "sent". */
    fun Activity.code(phone: String): String {
        tap(R.id.tv_get_code)
        // The backend records the code per phone. Waiting until it is non-null covers the
        // request's trip through the IO threads.
        waitFor { ProfileRoutes.smsCode(phone) != null }
        return ProfileRoutes.smsCode(phone)
    }

    fun toast(): String? = ShadowToast.getTextOfLatestToast()

    /** Taps [button] and waits until the screen starts another one (answered) or shows a new toast. */
    fun Activity.submit(button: Int): Intent? {
        // Clearing toasts first means toast() afterwards returns only a toast this submit raised.
        ShadowToast.reset()
        tap(button)
        // The wait ends on any of three outcomes. peek leaves the started intent in place for the
        // next line to take.
        waitFor { shadowOf(this).peekNextStartedActivity() != null || toast() != null || isFinishing }
        // nextStartedActivity takes the intent, so null means the screen only toasted or finished.
        return shadowOf(this).nextStartedActivity
    }

    fun register(phone: String, pwd: String, nick: String) = open(RegisterActivity::class.java).run {
        type(R.id.et_register_phone to phone)
        // code(phone) taps get-code, so the phone field must already be filled on the line before.
        type(R.id.et_register_code to code(phone), R.id.et_register_password to pwd, R.id.et_nick_name to nick)
        agree()
        submit(R.id.tv_register)
    }

    fun login(phone: String, pwd: String) = open(LoginActivity::class.java).run {
        type(R.id.et_login_phone to phone, R.id.et_login_password to pwd)
        agree()
        submit(R.id.tv_login)
    }

    fun main(started: Intent?) = assertEquals(MainActivity::class.java.name, started?.component?.className)
}

@RunWith(RobolectricTestRunner::class)
class LoginTest : AccountScreens() {

    @Test
    fun passwordLoginRefusesAWrongPasswordThenSignsIn() {
        // A wrong password starts no screen and shows the error toast. The right one reaches
        // MainActivity, and the session holds the registered nickname.
        register("13900000001", "secret1", "老王")
        assertEquals(null, login("13900000001", "secret2"))
        assertEquals("账号或密码错误", toast())
        main(login("13900000001", "secret1"))
        assertTrue(UserSession.isLoggedIn())
        assertEquals("老王", UserSession.getLiveUser()?.userName)
    }

    @Test
    fun newSmsUserSetsANicknameAndAKnownOneGoesToMain() {
        val login = open(LoginActivity::class.java)
        login.tap(R.id.tv_change_login)
        login.type(R.id.et_login_phone to "13900000002")
        // A made-up code is typed before a real one is requested, so the first submit must be
        // refused with 验证码错误.
        login.type(R.id.et_login_code to "000000")
        val code = login.code("13900000002")
        login.agree()
        assertEquals(null, login.submit(R.id.tv_login))
        assertEquals("验证码错误", toast())
        login.type(R.id.et_login_code to code)
        val nick = login.submit(R.id.tv_login)!!
        // A phone with no account goes to NickNameActivity, which gets the phone as the user_phone
        // extra.
        assertEquals(NickNameActivity::class.java.name, nick.component?.className)
        assertEquals("13900000002", nick.getStringExtra("user_phone"))
        val screen = open(NickNameActivity::class.java, nick)
        // Saving with an empty nickname only toasts and starts nothing.
        screen.submit(R.id.tv_save)
        assertEquals("请输入昵称", toast())
        screen.type(R.id.et_input_nickname to "小李")
        main(screen.submit(R.id.tv_save))
        assertEquals("小李", UserSession.getLiveUser()?.userName)

        // Signing in again by SMS with the same phone now goes straight to MainActivity.
        val again = open(LoginActivity::class.java)
        again.tap(R.id.tv_change_login)
        again.type(R.id.et_login_phone to "13900000002")
        again.type(R.id.et_login_code to again.code("13900000002"))
        again.agree()
        main(again.submit(R.id.tv_login))
    }

    @Test
    fun loginChecksRunInOrder() {
        val login = open(LoginActivity::class.java)
        // Each pair satisfies one more check. A 4-digit phone fails the phone check, an empty
        // password fails the password check, and with both valid the unchecked box gives the
        // agreement toast. The order of the toasts shows the checks run phone, password,
        // agreement.
        val toasts = listOf("1234" to "", "13900000003" to "", "13900000003" to "x").map { (phone, pwd) ->
            login.type(R.id.et_login_phone to phone, R.id.et_login_password to pwd)
            login.submit(R.id.tv_login)
            toast()
        }
        assertEquals(listOf("请填入正确的手机号", "请输入密码", "请阅读并同意《用户协议》和《隐私协议》"), toasts)
        // In code mode the empty code is reported before the still unchecked agreement box.
        login.tap(R.id.tv_change_login)
        login.submit(R.id.tv_login)
        assertEquals("请填入验证码", toast())
    }
}
