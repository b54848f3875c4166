package com.welrozo.tv.player.app

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.qmtx.live.app.R
import com.welrozo.tv.player.app.utils.AppConfig
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

/**
 * The start of the app under Robolectric (README "Start"), not a test of a job: Robolectric creates `App` from the
 * manifest, then this starts the manifest's launcher activity as Android would, taps "同意" when the first-launch
 * consent dialog shows, idles the main looper while the splash requests run against the backend at API_BASE_URL,
 * follows the activities the screens start, prints the texts of each screen it leaves and of the one it reaches,
 * and writes their screenshots to target/app-start-<Activity>.png. `mvn test` skips it (its name does not end in Test).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        println("API_BASE_URL = ${AppConfig.getBaseUrl()}")
        // The manifest's launcher intent. The !! fails here if the manifest declares none.
        var activity = open(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        // A missing or already dismissed dialog is skipped, as on a launch after consent.
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let { consent ->
            println("== 弹窗 ==\n" + texts(consent.window!!.decorView).joinToString("\n"))
            consent.findViewById<View>(R.id.tv_confirm).performClick()
            println("-> 同意")
        }
        // Follow the screens until one stays for 5 s without starting another (30 s at most).
        val end = System.currentTimeMillis() + 30000
        var quietSince = System.currentTimeMillis()
        // Ends at 30 s, or once 5 s pass with no new activity while the current one is not
        // finishing.
        while (System.currentTimeMillis() < end && System.currentTimeMillis() - quietSince < 5000) {
            // Runs the work queued on the main looper, such as answers posted back from IO
            // threads.
            shadowOf(Looper.getMainLooper()).idle()
            val next = shadowOf(activity).nextStartedActivity
            // Only this package's activities are followed. Intents to other apps are ignored.
            if (next?.component?.packageName == app.packageName) {
                // The screen being left is captured before the next one opens.
                show(activity)
                activity = open(next)
                quietSince = System.currentTimeMillis()
            } else if (activity.isFinishing) {
                // A finishing activity keeps the loop waiting, since its successor may still be
                // started.
                quietSince = System.currentTimeMillis()
            }
            // A real sleep gives background threads time to post before the next idle.
            Thread.sleep(50)
        }
        show(activity)
        ShadowToast.getTextOfLatestToast()?.let { println("Toast: $it") }
    }

    /** Prints the texts of [activity]'s screen and writes its screenshot to target/app-start-<Activity>.png. */
    private fun show(activity: Activity) {
        val root = activity.window.decorView
        println("== ${activity.javaClass.simpleName} ==\n" + texts(root).joinToString("\n"))
        // createBitmap throws when a root view that was never laid out has width or height 0.
        val shot = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(shot))
        val file = File("target/app-start-${activity.javaClass.simpleName}.png").apply { parentFile.mkdirs() }
        file.outputStream().use { shot.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: ${file.absolutePath}")
    }

    @Suppress("UNCHECKED_CAST")
    private fun open(intent: Intent): Activity {
        println("-> ${intent.component!!.className}")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /** The texts of the visible TextViews under [view], in layout order. */
    private fun texts(view: View): List<String> = when {
        // Hidden views and their whole subtrees are skipped. Blank texts are dropped.
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
