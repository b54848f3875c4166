/*
 * Checks, through EditUserNickNameActivity, how the base activity and the network layer behave.
 * The covered behaviour is presenter creation, showError routing, the expired-token logout,
 * SpUtils object storage, NetworkTransformer response handling and its no-network check. Each test
 * builds its own activity through screen().
 */
package com.welrozo.tv.player.app.base

import android.content.Context
import android.net.ConnectivityManager
import com.dorrivex.baselibrary.network.ApiException
import com.dorrivex.baselibrary.network.BaseBean
import com.dorrivex.baselibrary.network.NetworkTransformer
import com.dorrivex.baselibrary.network.RxCallback
import com.dorrivex.baselibrary.utils.SpUtils
import com.welrozo.tv.player.app.BackendTest
import com.welrozo.tv.player.app.bean.BannerBean
import com.welrozo.tv.player.app.ui.activity.EditUserNickNameActivity
import com.welrozo.tv.player.app.ui.activity.LoginActivity
import com.welrozo.tv.player.app.ui.presenter.EditNickNamePresenter
import com.welrozo.tv.player.app.utils.UserSession
import io.reactivex.rxjava3.core.Observable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The rules of the base library that every screen's requests rest on, through a first-commit screen. */
@RunWith(RobolectricTestRunner::class)
class BaseRulesTest : BackendTest() {

    /**
     * setup() drives the activity through create, start and resume, so the presenter and views
     * exist before any test touches them.
     */
    private fun screen() = Robolectric.buildActivity(EditUserNickNameActivity::class.java).setup()

    @Test
    fun presenterIsMadeFromTheTypeArgumentAndAttached() {
        val controller = screen()
        assertTrue(controller.get().presenter is EditNickNamePresenter)
        controller.destroy()
    }

    @Test
    fun showErrorRoutesApiErrorsNoNetworkAndOtherFailures() {
        val activity = screen().get()
        // An ApiException shows its own message, and a plain Throwable shows its text.
        activity.showError(ApiException("500", "服务器繁忙"), false)
        assertEquals("服务器繁忙", ShadowToast.getTextOfLatestToast())
        activity.showError(Throwable("请检查网络"), false)
        assertEquals("请检查网络", ShadowToast.getTextOfLatestToast())
        // An IOException shows the generic network message instead of its own "reset".
        activity.showError(java.io.IOException("reset"), false)
        assertEquals("网络异常，请稍后重试", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun expiredTokenLogsOutAndOpensLogin() {
        // The login flag is set first so that the logout can be seen as a change.
        SpUtils.put("user_login", true)
        val activity = screen().get()
        activity.showError(ApiException("401", "Token 失效请重新登录"), false)
        assertFalse(UserSession.isLoggedIn())
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, next.component!!.className)
        // The login intent carries a boolean extra set to true, keyed by the same message text.
        assertTrue(next.getBooleanExtra("Token 失效请重新登录", false))
    }

    @Test
    fun storedBeansComeBackAsTheyWentIn() {
        val banner = BannerBean(picPath = "img/a.png", adUrl = "https://example.org/a")
        // One bean is stored with putObject and a list with put, but both are read back through
        // getObject.
        SpUtils.putObject("ad_splash", banner)
        SpUtils.put("banner_list", listOf(banner))
        // A fresh read goes back to the preferences file, as after a restart.
        assertEquals(banner, SpUtils.getObject("ad_splash") as BannerBean)
        // Both equality checks depend on BannerBean's equals.
        assertEquals(listOf(banner), SpUtils.getObject("banner_list"))
    }

    /**
     * data starts at "unset", so a success carrying null can be told apart from no callback at
     * all. error keeps the ApiException passed to onApiException.
     */
    private class Result : RxCallback<String>() {
        var data: String? = "unset"
        var error: ApiException? = null
        override fun onSuccess(data: String?) { this.data = data }
        override fun onApiException(e: ApiException) { error = e }
    }

    @Test
    fun responseRules() {
        val activity = screen().get()
        val failed = Result()
        // A response with a failing code must reach onApiException, keeping both its code and msg.
        Observable.just(BaseBean<String>().apply { code = "1001"; msg = "验证码错误" })
            .compose(NetworkTransformer(activity)).subscribe(failed)
        waitFor { failed.error != null }
        assertEquals("1001", failed.error!!.code)
        assertEquals("验证码错误", failed.error!!.message)

        val empty = Result()
        // A bare BaseBean is expected to count as a success with null data. The wait passes only
        // once data changes from "unset" to null.
        Observable.just(BaseBean<String>()).compose(NetworkTransformer(activity)).subscribe(empty)
        waitFor { empty.data == null }
    }

    @Test
    fun noNetworkShowsTheErrorAndSendsNothing() {
        val cm = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // No active network is reported from here on.
        shadowOf(cm).setActiveNetworkInfo(null)
        val activity = screen().get()
        var sent = false
        // The callable sets sent only if something subscribes to it. Finding it still false after
        // the toast shows the transformer checks the network before subscribing to the source.
        Observable.fromCallable { sent = true; BaseBean<String>() }
            .compose(NetworkTransformer(activity, false, false)).subscribe(Result())
        waitFor { ShadowToast.getTextOfLatestToast() == "请检查网络" }
        assertFalse(sent)
    }
}
