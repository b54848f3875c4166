/*
 * Plays a video file stored on the device, whose path comes from the localUrl of the
 * MovieBean.RecordsBean passed under the "movie_bean" extra. If the file does not exist, a toast
 * is shown and the activity finishes before any playback setup. Otherwise the VideoView gets the
 * absolute path, four listener callbacks and a start call. The prepared and completion callbacks
 * do nothing, and the info and error callbacks return false.
 */
package com.welrozo.tv.player.app.ui.activity

import android.content.Context
import android.media.MediaPlayer
import android.widget.Toast
import com.welrozo.tv.player.app.base.RefreshActivity
import com.welrozo.tv.player.app.bean.MovieBean
import com.mirkowu.basetoolbar.BaseToolbar
import com.qmtx.live.app.R
import com.dorrivex.baselibrary.base.BaseActivity
import com.dorrivex.baselibrary.base.IBasePresenter
import kotlinx.android.synthetic.main.activity_local_view.*
import java.io.File

class LocalViewActivity : RefreshActivity<IBasePresenter>() {
    override fun getCtx(): Context = this

    override fun getBaseActivity(): BaseActivity<*> = this

    override fun getLayoutId(): Int {
        return R.layout.activity_local_view
    }

    override fun createToolbarBuilder(builder: BaseToolbar.Builder): BaseToolbar.Builder? {
        return null
    }

    override fun loadData() {
    }

    override fun initView() {
        // The extra is cast without a null check, so this screen expects to be started with a
        // RecordsBean under this key.
        val movieBean = intent?.getSerializableExtra("movie_bean") as MovieBean.RecordsBean
        val localUrl = movieBean.localUrl
        playLocalVideo(localUrl)
    }

    private fun playLocalVideo(localUrl: String) {
        val videoFile = File(localUrl)
        if (!videoFile.exists()) {
            Toast.makeText(this, "视频不存在", Toast.LENGTH_SHORT).show()
            finish()
            // The early return stops the player setup from running on an activity that is already
            // finishing.
            return
        }
        video_view.setVideoPath(videoFile.absolutePath)
        video_view.setOnPreparedListener { mp -> onVideoPrepared(mp) }
        video_view.setOnCompletionListener { mp -> onVideoCompleted(mp) }
        video_view.setOnErrorListener { mp, what, extra -> onVideoError(mp, what, extra) }
        video_view.setOnInfoListener { mp, what, extra -> onVideoInfo(mp, what, extra) }
        // VideoView can be started before preparation finishes; playback begins once the path has
        // been prepared.
        video_view.start()
    }

    private fun onVideoInfo(mp: MediaPlayer, what: Int, extra: Int): Boolean {
        return false
    }

    private fun onVideoError(mp: MediaPlayer, what: Int, extra: Int): Boolean {
        // Returning false leaves the error unhandled, so VideoView's own error handling runs.
        return false
    }

    private fun onVideoCompleted(mp: MediaPlayer) {
    }

    private fun onVideoPrepared(mp: MediaPlayer) {
    }

}
