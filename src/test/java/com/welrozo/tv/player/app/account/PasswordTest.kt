/*
 * Tests of three password flows against the stub backend: reset by SMS, change with an SMS code
 * and a confirmation, and set a password for a signed-in user. Each test fills fields, submits and
 * reads the toast. Each then proves the new password works by logging in with it and opening the
 * main screen.
 */
package com.welrozo.tv.player.app.account

import com.qmtx.live.app.R
import com.welrozo.stubs.backend.BackendServer
import com.welrozo.tv.player.app.ui.activity.EditPasswordActivity
import com.welrozo.tv.player.app.ui.activity.ForgetPasswordActivity
import com.welrozo.tv.player.app.ui.activity.SettingPasswordActivity
import com.welrozo.tv.player.app.utils.UserSession
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PasswordTest : AccountScreens() {

    @Test
    fun forgottenPasswordIsResetBySms() {
        register("13900000021", "secret1", "阿明")
        val screen = open(ForgetPasswordActivity::class.java)
        screen.type(R.id.et_forget_phone to "13900000021", R.id.et_forget_password to "12345")
        // The code is fetched for the same phone already typed, after the phone field is filled.
        screen.type(R.id.et_forget_code to screen.code("13900000021"))
        screen.submit(R.id.tv_forget)
        // "12345" has five characters, one short of the six-character minimum, so the first submit
        // stops at the length toast.
        assertEquals("请输入6-24位密码", toast())
        screen.type(R.id.et_forget_password to "newpass")
        screen.submit(R.id.tv_forget)
        assertEquals("密码重置成功", toast())
        assertTrue(screen.isFinishing)
        main(login("13900000021", "newpass"))
    }

    @Test
    fun passwordIsChangedWithAnSmsCode() {
        register("13900000022", "secret1", "阿华")
        val screen = open(EditPasswordActivity::class.java)
        screen.type(R.id.et_phone_number to "13900000022", R.id.et_edit_password to "newpass")
        screen.type(R.id.et_edit_code to screen.code("13900000022"))
        // The first confirmation differs from the password in its last letter and draws the
        // mismatch toast; the second matches. map keeps the toasts in submit order.
        val toasts = listOf("newpasx", "newpass").map {
            screen.type(R.id.et_edit_password_confirm to it)
            screen.submit(R.id.tv_submit)
            toast()
        }
        assertEquals(listOf("两次密码输入不相同", "密码修改成功"), toasts)
        main(login("13900000022", "newpass"))
    }

    @Test
    fun signedInUserSetsALoginPassword() {
        // Only a token is saved, with no login through the UI; that is enough for this screen to
        // treat the user as signed in.
        UserSession.saveToken(BackendServer.tokenFor("13900000023"))
        val screen = open(SettingPasswordActivity::class.java)
        // The pairs pass one check at a time: empty password, empty confirmation, mismatch, then a
        // match. The expected toasts show the screen checks in that order and reports only the
        // first failure.
        val toasts = listOf("" to "", "secret9" to "", "secret9" to "secret8", "secret9" to "secret9").map { (pwd, confirm) ->
            screen.type(R.id.et_setting_password to pwd, R.id.et_setting_password_confirm to confirm)
            screen.submit(R.id.tv_submit)
            toast()
        }
        assertEquals(listOf("请输入密码", "请再次输入密码", "两次密码输入不相同", "密码设置成功"), toasts)
        main(login("13900000023", "secret9"))
    }
}
