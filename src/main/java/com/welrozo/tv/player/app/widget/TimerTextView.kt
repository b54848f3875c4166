/*
 * A TextView that counts down 60 seconds once startTimer is called. It stays disabled while
 * counting and is re-enabled by onFinish. Detaching from the window cancels the running timer.
 */
package com.welrozo.tv.player.app.widget

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.widget.TextView

/**
 * 获取验证码按钮：点击后倒计时 60 秒，期间不可点，结束后显示“重新获取”。
 */
class TimerTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    TextView(context, attrs) {

    private var timer: CountDownTimer? = null

    /** 开始倒计时 */
    fun startTimer() {
        // Cancelling any running timer first keeps two timers from writing to the text.
        timer?.cancel()
        isEnabled = false
        text = "${COUNT_SECONDS}秒"
        timer = object : CountDownTimer(COUNT_SECONDS * 1000L, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                // Rounds up. With 59 400 ms left, (59 400 + 999) / 1000 = 60, so the last tick
                // shows 1秒 instead of 0秒.
                text = "${(millisUntilFinished + 999) / 1000}秒"
            }

            override fun onFinish() {
                timer = null
                text = "重新获取"
                isEnabled = true
            }
        }.start()
    }

    override fun onDetachedFromWindow() {
        timer?.cancel()
        timer = null
        super.onDetachedFromWindow()
    }

    companion object {
        private const val COUNT_SECONDS = 60
    }
}
