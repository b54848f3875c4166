/*
 * Profile tests, plus helpers shared across the account package. signIn, mine and Activity.text
 * are top-level, so MineTest and SettingTest call them too. The tests cover changing the bound
 * phone in two steps, the change-phone entry when no phone is stored, the older bind screen, a
 * nickname edit seen on the Mine tab, and an avatar upload with a gender choice. BackendServer and
 * ProfileRoutes are read directly to check what reached the stub.
 */
package com.welrozo.tv.player.app.account

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import com.qmtx.live.app.R
import com.welrozo.stubs.backend.BackendServer
import com.welrozo.stubs.backend.ProfileRoutes
import com.welrozo.tv.player.app.bean.LiveUserBean
import com.welrozo.tv.player.app.ui.activity.AccountBindActivity
import com.welrozo.tv.player.app.ui.activity.AccountBindNewPhoneActivity
import com.welrozo.tv.player.app.ui.activity.AccountSettingActivity
import com.welrozo.tv.player.app.ui.activity.BindPhoneActivity
import com.welrozo.tv.player.app.ui.activity.EditUserNickNameActivity
import com.welrozo.tv.player.app.ui.activity.MainActivity
import com.welrozo.tv.player.app.ui.activity.SettingActivity
import com.welrozo.tv.player.app.ui.activity.UserInfoActivity
import com.welrozo.tv.player.app.utils.UserSession
import com.dorrivex.baselibrary.utils.SpUtils
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.net.URL

/** Signs in as the app does after a login (token, then the user with the phone); answers the token. */
fun signIn(phone: String): String = BackendServer.tokenFor(phone).also {
    // The token is saved before the user, the order the doc comment gives.
    UserSession.saveToken(it)
    // Only the phone is filled in the user; the tests that read the nickname wait for it to load.
    UserSession.loginWithPhone(LiveUserBean(), phone)
}

/** The Mine tab of the main screen, shown once the user is loaded. */
fun AccountScreens.mine(): MainActivity = open(MainActivity::class.java).apply { selectMineTab() }

/**
 * A missing view fails with a null-pointer error rather than answering an empty string.
 */
fun Activity.text(id: Int): String = findViewById<TextView>(id).text.toString()

@RunWith(RobolectricTestRunner::class)
class ProfileTest : AccountScreens() {

    @Test
    fun phoneIsChangedAfterTheOldOneIsVerified() {
        signIn("13900000031")
        val old = open(AccountBindActivity::class.java)
        // The masked phone keeps the first three and last two digits and stars the middle six,
        // with a leading space: "13900000031" becomes " 139******31".
        assertEquals(" 139******31", old.text(R.id.tv_phone))
        old.type(R.id.et_login_code to old.code("13900000031"))
        // Verifying the old phone only starts the new-phone screen. The test then opens that
        // screen fresh rather than from the returned intent.
        assertEquals(AccountBindNewPhoneActivity::class.java.name, old.submit(R.id.tv_verify)?.component?.className)
        val new = open(AccountBindNewPhoneActivity::class.java)
        new.type(R.id.et_new_phone to "13900000032")
        new.type(R.id.et_code to new.code("13900000032"))
        new.submit(R.id.tv_confirm)
        assertEquals("绑定成功", toast())
        // The new number is stored under user_phone, and a reopened bind screen shows its masked
        // form.
        assertEquals("13900000032", SpUtils.get("user_phone", ""))
        assertEquals(" 139******32", open(AccountBindActivity::class.java).text(R.id.tv_phone))
    }

    @Test
    fun changePhoneOpensWhenNoPhoneIsStored() {
        // With no stored phone, the mask checked below is a space and six stars with no digits.
        SpUtils.remove("user_phone")
        val settings = open(SettingActivity::class.java)
        settings.tap(R.id.ll_account)
        // Each screen is built from the intent the previous tap started, so the path follows the
        // app's own navigation.
        val account = open(AccountSettingActivity::class.java, shadowOf(settings).nextStartedActivity)
        account.tap(R.id.ll_change_phone)
        assertEquals(" ******", open(AccountBindActivity::class.java, shadowOf(account).nextStartedActivity).text(R.id.tv_phone))
    }

    @Test
    fun legacyBindGivesTheUserThePhone() {
        signIn("13900000033")
        val screen = open(BindPhoneActivity::class.java)
        screen.type(R.id.et_phone_number to "13900000034")
        // Here the code is requested by tapping the button. The test then polls the stub until it
        // holds a code for that phone.
        screen.tap(R.id.tv_code)
        waitFor { ProfileRoutes.smsCode("13900000034") != null }
        screen.type(R.id.et_verify to ProfileRoutes.smsCode("13900000034"))
        screen.submit(R.id.tv_confirm)
        assertEquals("手机绑定成功", toast())
        // On success the screen sets RESULT_OK for its caller.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
    }

    @Test
    fun nicknameChangeShowsOnTheMineTab() {
        signIn("13900000035")
        val screen = open(EditUserNickNameActivity::class.java)
        // Submitting with the field still empty must first give the nickname-required toast.
        screen.submit(R.id.tv_save)
        assertEquals("请输入新昵称", toast())
        screen.type(R.id.et_input_nickname to "新名字")
        screen.submit(R.id.tv_save)
        assertEquals("修改成功", toast())
        val main = mine()
        // The Mine tab reloads the user, so the new name appears only after a wait.
        waitFor { main.findViewById<TextView>(R.id.tv_user_nick_name)?.text == "新名字" }
    }

    @Test
    fun avatarIsUploadedAndGenderSaved() {
        signIn("13900000036")
        val screen = open(UserInfoActivity::class.java)
        // A small temp file with a .png suffix stands in for the picked image. Its bytes are
        // compared later with what the upload URL returns.
        val png = File.createTempFile("head", ".png").apply { writeBytes(byteArrayOf(-119, 80, 78, 71, 0, 1, 2)) }
        screen.tap(R.id.ll_avatar)
        // The avatar tap starts an activity for a result. The test answers it the way a picker
        // would, with the file's Uri.
        val pick = shadowOf(screen).nextStartedActivityForResult
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(png)))
        waitFor { toast() == "修改成功" }
        val avatar = UserSession.getLiveUser()?.avatarUrl!!
        // The avatar must live under the stub's upload path, and fetching it must return exactly
        // the bytes written.
        assertTrue(avatar.startsWith(BackendServer.baseUrl() + "img/upload/"))
        assertArrayEquals(png.readBytes(), URL(avatar).readBytes())
        // Tapping gender opens a list dialog. Clicking position 2 shows "女" and saves sex 2, so
        // that position maps to that value.
        screen.tap(R.id.ll_sex)
        (ShadowDialog.getLatestDialog().findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ListView).let { it.performItemClick(it, 2, 2) }
        waitFor { screen.text(R.id.tv_sex) == "女" }
        assertEquals(2, UserSession.getLiveUser()?.sex)
    }
}
