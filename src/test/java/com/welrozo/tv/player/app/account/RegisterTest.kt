/*
 * Registration tests. A successful registration closes an open login screen, and a second
 * registration with the same phone is refused. The form's checks fire in a fixed order, with one
 * message per submit.
 */
package com.welrozo.tv.player.app.account

import com.qmtx.live.app.R
import com.welrozo.tv.player.app.ui.activity.LoginActivity
import com.welrozo.tv.player.app.ui.activity.RegisterActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RegisterTest : AccountScreens() {

    @Test
    fun registeringClosesLoginAndOpensMain() {
        val login = open(LoginActivity::class.java)
        main(register("13900000011", "secret1", "阿强"))
        assertTrue(login.isFinishing)
        // The second registration's return value is ignored; the refusal is read from the toast.
        assertEquals("该手机号已注册", register("13900000011", "secret1", "阿强").let { toast() })
    }

    @Test
    fun registerChecksRunInOrder() {
        val screen = open(RegisterActivity::class.java)
        // Each row fills one more field than the last: a four-digit phone, a valid phone with no
        // code, a five-character password, a six-character one with no nickname, then everything.
        // The final toast asks for agreement because the test never ticks the agreement box.
        val toasts = listOf(
            listOf("1234", "", "", ""), listOf("13900000012", "", "", ""), listOf("13900000012", "1", "12345", ""),
            listOf("13900000012", "1", "123456", ""), listOf("13900000012", "1", "123456", "阿强")
        ).map { (phone, code, pwd, nick) ->
            screen.type(R.id.et_register_phone to phone, R.id.et_register_code to code, R.id.et_register_password to pwd, R.id.et_nick_name to nick)
            screen.submit(R.id.tv_register)
            toast()
        }
        assertEquals(listOf("请输入正确的手机号", "请输入验证码", "请输入6-24位密码", "请输入昵称", "请阅读并同意《用户协议》和《隐私协议》"), toasts)
    }
}
