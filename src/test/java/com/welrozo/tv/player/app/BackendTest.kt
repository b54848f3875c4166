package com.welrozo.tv.player.app

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.dorrivex.baselibrary.base.BaseActivity
import com.welrozo.stubs.backend.BackendServer
import com.welrozo.tv.player.app.utils.UserSession
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * Base of the Robolectric tests that go through the network: starts the backend stand-in on a free port for
 * each test, points the app's API_BASE_URL at it, and stops it afterwards.
 */
abstract class BackendTest {

    @Before
    fun startBackend() {
        // Port 0 lets the server take a free port. The base url it returns becomes API_BASE_URL.
        System.setProperty("API_BASE_URL", BackendServer.start(0))
    }

    @After
    fun stopBackend() {
        BackendServer.stop()
        // Cleared so that a later test cannot reach a server that is already stopped.
        System.clearProperty("API_BASE_URL")
    }

    /** Drops the EventBus subscribers that this test's screens left, so that a later test's events reach its own screens only. */
    @After
    fun dropSubscribers() {
        val bus = EventBus.getDefault()
        // EventBus offers no subscriber list, so its private typesBySubscriber map is read by
        // reflection. A different field name in EventBus breaks this.
        val subscribers = EventBus::class.java.getDeclaredField("typesBySubscriber").apply { isAccessible = true }.get(bus) as Map<*, *>
        // Copied with toList first, because unregister removes entries from the map being walked.
        subscribers.keys.toList().forEach { bus.unregister(it) }
    }

    /**
     * Runs the main looper until [done] holds (answers come back on the main thread from the IO threads), or
     * fails after [timeoutMs]. A check that throws (a view that a loading layout still stands in for) counts as
     * not met yet; the failure carries the last such error.
     */
    protected fun waitFor(timeoutMs: Long = 30000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            // A throwing check is remembered, not rethrown, until time runs out.
            val error = try {
                if (done()) return
                null
            } catch (e: Exception) {
                e
            }
            // The deadline is checked after the condition, so a condition that holds at the
            // deadline still passes.
            if (System.currentTimeMillis() > end) throw AssertionError("condition not met in $timeoutMs ms; shown: ${shown()}", error)
            // The sleep lets IO threads post their answers between idles.
            Thread.sleep(20)
        }
    }

    /** The texts of every window on screen, for a failure's message. */
    private fun shown(): List<String> = WindowManagerGlobal.getInstance().let { g -> g.viewRootNames.flatMap { g.getRootView(it).texts() } }

    /** Signs in the stand-in's user 13800000000 as the app keeps a login (token saved, user loaded); answers the token. */
    protected fun signIn(): String = BackendServer.tokenFor("13800000000").also {
        UserSession.saveToken(it)
        UserSession.login(null)
    }

    /** The activity around a fragment that has no screen of its own here (the home tab, the leaderboard). */
    class Host : BaseActivity<Any>() {
        /**
         * Layout id 0 means nothing is inflated. bindView supplies the container with id 1 that
         * show() adds into.
         */
        override fun getLayoutId() = 0
        override fun bindView() = setContentView(FrameLayout(this).apply { id = 1 })
    }

    /** Shows the fragment in a [Host], as its tab or page would. */
    protected fun <F : Fragment> show(fragment: F): F {
        // commitNow adds the fragment synchronously, so it is attached when returned.
        Robolectric.buildActivity(Host::class.java).setup().get()
            .supportFragmentManager.beginTransaction().add(1, fragment).commitNow()
        return fragment
    }

    /** Every text shown under this view, in layout order. */
    protected fun View.texts(): List<String> =
        if (this is ViewGroup) (0 until childCount).flatMap { getChildAt(it).texts() }
        else listOfNotNull((this as? TextView)?.text?.toString())
}
