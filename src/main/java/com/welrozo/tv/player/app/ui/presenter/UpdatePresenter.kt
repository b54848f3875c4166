/*
 * Handles version checks, logout, account deletion and the update download for an attached
 * UpdateView. checkUpdate sends a fixed client name and version, compares the returned version
 * part by part and reports the result to the view. The view then calls showUpdate to open the
 * dialog, whose handler downloads the APK with XUpdate, shows progress and starts the installer.
 * logout and cancelAccount hit different endpoints, but both clear the local session and call
 * onLoggedOut.
 */
package com.welrozo.tv.player.app.ui.presenter

import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.welrozo.tv.player.app.api.ApiClient
import com.welrozo.tv.player.app.bean.UpdateEntity
import com.welrozo.tv.player.app.ui.view.UpdateView
import com.welrozo.tv.player.app.utils.AppDialogs
import com.welrozo.tv.player.app.utils.RequestBodyUtils
import com.welrozo.tv.player.app.utils.UserSession
import com.kongzue.dialog.v3.CustomDialog
import com.dorrivex.baselibrary.base.BasePresenter
import com.dorrivex.baselibrary.base.BaseView
import com.dorrivex.baselibrary.utils.ToastUtil
import com.dorrivex.baselibrary.network.NetworkTransformer
import com.dorrivex.baselibrary.network.RxCallback
import com.xuexiang.xupdate.XUpdate
import com.xuexiang.xupdate._XUpdate
import com.xuexiang.xupdate.service.OnFileDownloadListener
import java.io.File
import java.util.HashMap
import kotlin.math.roundToInt

class UpdatePresenter : BasePresenter {
    private var view: UpdateView? = null

    override fun attachView(baseView: BaseView?) {
        view = baseView as UpdateView?
    }

    fun checkUpdate() {
        // The client identifies itself with a fixed version string, which is also the baseline for
        // the comparison below.
        val body = RequestBodyUtils.encode(HashMap<String, Any>().apply {
            put("clientName", "android")
            put("version", "1.0.0")
        })
        ApiClient.service().checkVersion(body)
            .compose(NetworkTransformer(view, false))
            .subscribe(object : RxCallback<UpdateEntity>() {
                override fun onSuccess(entity: UpdateEntity?) {
                    var needUpdate = false
                    val parts = entity?.version?.split(".")
                    // Only a three-part server version is compared against the built-in one
                    if ((parts?.size ?: 0) == 3) {
                        val current = "1.0.0".split(".")
                        if (parts != null) {
                            // No update is reported only when every server part is less than or
                            // equal to the matching built-in part; any larger part marks an
                            // update. For example, 1.0.2 gives 2 > 0, so an update is reported,
                            // while 1.0.0 is equal in every part, so none is. Each part goes
                            // through toInt, so a non-numeric part throws.
                            if (parts[2].toInt() <= current[2].toInt() &&
                                parts[1].toInt() <= current[1].toInt() &&
                                parts[0].toInt() <= current[0].toInt()
                            ) {
                                needUpdate = false
                            } else {
                                needUpdate = true
                            }
                            // parts was derived from entity, so entity is non-null here. A version
                            // that does not have three parts gives the view no result at all.
                            view?.showUpdateResult(needUpdate, entity!!)
                        }
                    }
                }
            })
    }

    fun logout() {
        ApiClient.service().loginOut()
            .compose(NetworkTransformer(view, false))
            .subscribe(object : RxCallback<String>() {
                override fun onSuccess(msg: String?) {
                    // The local session is cleared only after the server confirms the logout.
                    UserSession.logout()
                    view?.onLoggedOut()
                }
            })
    }

    fun cancelAccount() {
        ApiClient.service().destroyUser()
            .compose(NetworkTransformer(view, false))
            .subscribe(object : RxCallback<String>() {
                override fun onSuccess(msg: String?) {
                    UserSession.logout()
                    view?.onLoggedOut()
                }
            })
    }

    fun showUpdate(entity: UpdateEntity?) = showUpdateDialog(entity)

    fun showUpdateDialog(entity: UpdateEntity?) {
        // The attached view must be an AppCompatActivity; the non-null cast throws for a null view
        // or any other type.
        val activity = view as AppCompatActivity
        AppDialogs.showUpdateDialog(
            activity,
            entity?.introduction ?: "",
            entity?.forceUpdate ?: false,
            entity?.version ?: "",
            UpdateDialogHandler(entity, activity)
        )
    }

    override fun detachView() {
    }

    /**
     * Keeps the entity and activity for the download that starts when the dialog requests
     * progress.
     */
    private class UpdateDialogHandler(
        private val entity: UpdateEntity?,
        private val activity: AppCompatActivity
    ) : AppDialogs.UpdateClickListener {

        override fun onUpdateProgress(tvProgress: TextView, pbProgress: ProgressBar, dialog: CustomDialog) {
            val builder = XUpdate.newBuild(activity)
            builder.apkCacheDir(activity.filesDir.path)
            val updater = builder.build()
            updater.download(entity?.downloadLink, DownloadCallback(tvProgress, pbProgress, activity, entity, dialog))
        }

        class DownloadCallback(
            private val tvProgress: TextView?,
            private val pbProgress: ProgressBar?,
            private val activity: AppCompatActivity,
            private val entity: UpdateEntity?,
            private val dialog: CustomDialog?
        ) : OnFileDownloadListener {
            override fun onStart() {}

            override fun onProgress(progress: Float, total: Long) {
                // progress is treated as a 0 to 1 fraction: 0.456 becomes 46, which is used both
                // as the label text and as the bar value.
                val percent = (progress * 100).roundToInt()
                tvProgress?.text = "$percent%"
                pbProgress?.progress = percent
            }

            override fun onCompleted(file: File): Boolean {
                // Starts the installer with the downloaded file as soon as the download finishes.
                _XUpdate.startInstallApk(activity, file)
                return false
            }

            override fun onError(throwable: Throwable) {
                // For a forced update the message appears at once and the dialog is dismissed
                // after 2 seconds; otherwise the dialog goes after 1 second. The delayed work is
                // posted on the progress label, so nothing is scheduled if that label is null.
                if (entity != null && entity.forceUpdate) {
                    ToastUtil.show("apk下载失败，即将退出应用，请前往官网下载新版本")
                    tvProgress?.postDelayed({ dismissForceDialog(dialog) }, 2000)
                } else {
                    tvProgress?.postDelayed({ dismissOptionalDialog(dialog) }, 1000)
                    ToastUtil.show("apk下载失败，请前往官网下载新版本")
                }
            }

            private fun dismissForceDialog(dialog: CustomDialog?) {
                dialog?.doDismiss()
            }

            private fun dismissOptionalDialog(dialog: CustomDialog?) {
                dialog?.doDismiss()
            }
        }

        override fun onUpdateConfirm(dialog: CustomDialog) {
            if (entity?.forceUpdate == true) {
                dialog?.doDismiss()
            }
            dialog?.doDismiss()
        }
    }
}
