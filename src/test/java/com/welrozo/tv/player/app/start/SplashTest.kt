/*
 * Robolectric tests cover SplashActivity: the consent dialog on first launch, the splash ad it
 * fetches and caches through SpUtils, and how its request chain stops on a failure. Native
 * graphics mode is set so the bitmap Glide places in the ad view can be sampled for colour. launch
 * builds the activity and, unless told otherwise, confirms the newest dialog. started then
 * collects what the splash has launched after pending answers arrive. Tests change
 * BackendServer.data() before launching to shape what the chain receives, and check SpUtils keys
 * to see which steps ran.
 */
package com.welrozo.tv.player.app.start

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import com.dorrivex.baselibrary.utils.SpUtils
import com.qmtx.live.app.R
import com.welrozo.stubs.backend.BackendServer
import com.welrozo.tv.player.app.BackendTest
import com.welrozo.tv.player.app.bean.BannerBean
import com.welrozo.tv.player.app.ui.activity.MainActivity
import com.welrozo.tv.player.app.ui.activity.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import kotlin.math.abs

/** Jobs 1 and 2 (jobs.md A.1, A.2): the first-launch consent and the splash ad, through the splash request chain. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SplashTest : BackendTest() {

    /** Starts the launcher activity; taps "同意" in the consent dialog when [agree]. */
    private fun launch(agree: Boolean = true): SplashActivity {
        // setup() runs create, start and resume, so the consent dialog already exists when the
        // next line looks it up.
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // getLatestDialog is the most recently shown dialog, which on a first launch is the
        // consent dialog.
        if (agree) ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_confirm).performClick()
        return splash
    }

    /** The activities [splash] started so far, once the answers still under way have come in. */
    private fun started(splash: SplashActivity): List<Intent> {
        // The fixed pause gives background answers time to post to the main looper, and idle()
        // then runs what they posted.
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idle()
        // generateSequence stops at the first null, so this drains every recorded start; a later
        // call sees only intents started after this one.
        return generateSequence { shadowOf(splash).nextStartedActivity }.toList()
    }

    /**
     * Compares by class name, since the recorded intent carries a component rather than a class
     * object.
     */
    private fun isMain(intent: Intent) = intent.component?.className == MainActivity::class.java.name

    @Test
    fun agreeingStoresConsentAndOpensMainOnceAndLaterLaunchSkipsTheDialog() {
        val splash = launch(agree = false)
        val consent = ShadowDialog.getLatestDialog()
        val text = consent.findViewById<TextView>(R.id.tv_agreement)
        (text.text as Spanned).getSpans(0, text.length(), ClickableSpan::class.java)[0].onClick(text)
        val agreement = ShadowDialog.getLatestDialog()
        assertEquals("用户协议", agreement.findViewById<TextView>(R.id.tv_title).text)
        assertEquals("https://live-portal.example/agreement.html",
            shadowOf(agreement.findViewById<WebView>(R.id.custom_webView)).lastLoadedUrl)
        // Closing the agreement leaves the consent dialog, still held in consent, ready for its
        // confirm button.
        agreement.findViewById<View>(R.id.tv_close).performClick()

        consent.findViewById<View>(R.id.tv_confirm).performClick()
        assertTrue(SpUtils.get("IS_AGREE", false))
        waitFor { splash.isFinishing }
        // Exactly one MainActivity start shows that confirming does not open the main screen
        // twice.
        assertEquals(1, started(splash).count(::isMain))

        val later = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // The newest dialog is still the agreement from the first run, so the second launch showed
        // no consent dialog once IS_AGREE was stored.
        assertSame(agreement, ShadowDialog.getLatestDialog())
        waitFor { later.isFinishing }
        assertTrue(started(later).any(::isMain))
    }

    @Test
    fun refusingConsentFinishes() {
        val splash = launch(agree = false)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_cancel).performClick()
        assertTrue(splash.isFinishing)
        assertFalse(SpUtils.get("IS_AGREE", false))
    }

    @Test
    fun splashAdIsShownCachedAndOpensItsLink() {
        val splash = launch()
        val ad = splash.findViewById<ImageView>(R.id.iv_show_ad)
        // the picture of the adType 7 banner (img/ad_splash.png, #D9534F) as Glide puts it in the view
        waitFor {
            // Samples the centre pixel; before Glide has set a BitmapDrawable this yields 0, which
            // fails the colour test.
            val p = (ad.drawable as? BitmapDrawable)?.bitmap?.run { getPixel(width / 2, height / 2) } ?: 0
            // The summed channel distance must stay under 12, which allows small shifts from
            // decoding and scaling; an exact match sums to 0.
            abs(Color.red(p) - 0xD9) + abs(Color.green(p) - 0x53) + abs(Color.blue(p) - 0x4F) < 12 && splash.isFinishing
        }
        val cached = SpUtils.getObject("ad_splash") as BannerBean
        assertTrue(cached.picPath!!.endsWith("img/ad_splash.png"))
        assertTrue(started(splash).any(::isMain))

        // The ad view still answers a click while the splash is finishing, and it starts a VIEW
        // intent for the ad's link.
        ad.performClick()
        val link = shadowOf(splash).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, link.action)
        assertEquals(Uri.parse("https://live-portal.example/ad/splash"), link.data)
    }

    @Test
    fun splashEntryWithoutPictureClearsTheCachedAd() {
        val first = launch()
        waitFor { first.isFinishing }
        // The first run has cached the ad, so the next step can show it being removed.
        assertTrue(SpUtils.contains("ad_splash"))

        // Blanks picPath on every banner of adType 7 before the second launch, which should then
        // drop the ad_splash entry.
        BackendServer.data().getAsJsonArray("banners").map { it.asJsonObject }
            .filter { it["adType"].asInt == 7 }.forEach { it.addProperty("picPath", "") }
        val later = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        waitFor { later.isFinishing }
        assertFalse(SpUtils.contains("ad_splash"))
    }

    @Test
    fun failingRequestShowsItsErrorAndStopsTheChain() {
        BackendServer.data().remove("liveConfig") // step 3, common/getIosLiveConfig, now fails
        val splash = launch()
        waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("网络异常，请稍后重试", ShadowToast.getTextOfLatestToast())
        assertTrue(splash.findViewById<View>(R.id.tv_error).isShown)
        // main_banner being stored shows that the steps before the failing one completed.
        assertTrue(SpUtils.contains("main_banner"))
        // No started activity and no banner_list entry show that nothing after the failed step
        // ran.
        assertTrue(started(splash).isEmpty())
        assertFalse(SpUtils.contains("banner_list"))
        assertFalse(splash.isFinishing)
    }
}
