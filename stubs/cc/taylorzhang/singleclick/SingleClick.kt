// Stand-in for cc.taylorzhang SingleClick (not served): click listeners that ignore a repeat tap
// on the same view within a short interval (measured on SystemClock, so Robolectric's clock
// drives it).
package cc.taylorzhang.singleclick

import android.os.SystemClock
import android.view.View

private const val DEFAULT_INTERVAL = 500L

/** Passes the first click, then only clicks at least [interval] ms after the last one passed. */
private class IntervalGate(private val interval: Long) {
    private var last: Long? = null

    fun pass(): Boolean {
        val now = SystemClock.elapsedRealtime()
        val before = last
        if (before != null && now - before < interval) return false
        last = now
        return true
    }
}

fun View.onSingleClick(listener: (View) -> Unit) {
    val gate = IntervalGate(DEFAULT_INTERVAL)
    setOnClickListener { if (gate.pass()) listener(it) }
}

fun <T : View> T.singleClick(time: Long = DEFAULT_INTERVAL, block: (T) -> Unit) {
    val gate = IntervalGate(time)
    setOnClickListener { if (gate.pass()) block(this) }
}

fun <T : View> T.clickWithTrigger(time: Long = 600, onClick: (T) -> Unit) {
    val gate = IntervalGate(time)
    setOnClickListener { if (gate.pass()) onClick(this) }
}
