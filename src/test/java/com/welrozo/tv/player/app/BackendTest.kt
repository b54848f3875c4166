package com.welrozo.tv.player.app

import android.os.Looper
import com.welrozo.stubs.backend.BackendServer
import org.junit.After
import org.junit.Before
import org.robolectric.Shadows.shadowOf

/**
 * Base of the Robolectric tests that go through the network: starts the backend stand-in on a free port for
 * each test, points the app's API_BASE_URL at it, and stops it afterwards.
 */
abstract class BackendTest {

    @Before
    fun startBackend() {
        System.setProperty("API_BASE_URL", BackendServer.start(0))
    }

    @After
    fun stopBackend() {
        BackendServer.stop()
        System.clearProperty("API_BASE_URL")
    }

    /**
     * Runs the main looper until [done] holds (answers come back on the main thread from the IO threads), or
     * fails after [timeoutMs].
     */
    protected fun waitFor(timeoutMs: Long = 5000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            if (System.currentTimeMillis() > end) throw AssertionError("condition not met in $timeoutMs ms")
            Thread.sleep(20)
        }
    }
}
