/*
 * Asks for runtime permissions in two steps: a confirmation prompt first, then the system request
 * made from a viewless fragment that reports the answer and removes itself. When every permission
 * is already granted, the callback hears onGranted at once and no prompt is shown. Exactly one of
 * onGranted or onDenied reaches the callback per request that gets an answer.
 */
package com.dorrivex.baselibrary.utils

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.dorrivex.baselibrary.dialog.PromptDialog

/**
 * Runtime permissions: granted ones report at once; otherwise a prompt explains the request first,
 * then the system dialog asks and the answer comes back to the callback.
 */
object DialogUtils {

    interface PermissionCallback {
        fun onGranted()
        fun onDenied()
    }

    @JvmStatic
    fun storagePermissions(): Array<String> =
        arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)

    @JvmStatic
    fun getStoragePermission(): Array<String> = storagePermissions()

    @JvmStatic
    fun showPermissionDialog(activity: Activity, permissions: Array<String>, title: String, callback: PermissionCallback) =
        requestPermission(activity, permissions, title, callback)

    @JvmStatic
    fun requestPermission(activity: Activity, permissions: Array<String>, title: String, callback: PermissionCallback) {
        // An empty permissions array passes this check, so it reports onGranted without asking.
        if (permissions.all { ContextCompat.checkSelfPermission(activity, it) == PackageManager.PERMISSION_GRANTED }) {
            callback.onGranted()
            return
        }
        PromptDialog(activity)
            .setTitleText(title)
            .setContent("需要开启存储权限，是否允许？")
            .setPositiveText("允许")
            .setNegativeText("取消")
            .setListener(object : PromptDialog.ButtonClickListener {
                override fun onButtonClick(dialog: PromptDialog, positive: Boolean) {
                    if (!positive) {
                        callback.onDenied()
                    } else if (activity is FragmentActivity) {
                        val fragment = PermissionFragment()
                        // The fields are set before the add transaction so that onCreate finds
                        // them when it sends the request.
                        fragment.permissions = permissions
                        fragment.callback = callback
                        activity.supportFragmentManager.beginTransaction().add(fragment, "permission").commitAllowingStateLoss()
                    } else {
                        callback.onDenied()
                    }
                }
            })
            .show()
    }

    /** Asks for the permissions and passes the answer on, then removes itself. */
    class PermissionFragment : Fragment() {
        var permissions: Array<String> = emptyArray()
        var callback: PermissionCallback? = null

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            // The fixed request code 1 is enough because each request has its own fragment, which
            // receives only its own result.
            @Suppress("DEPRECATION")
            requestPermissions(permissions, 1)
        }

        @Deprecated("Deprecated in Java")
        override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
            // An empty grantResults, as when the request is cancelled, counts as a denial, like
            // any single refused permission.
            if (grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) callback?.onGranted()
            else callback?.onDenied()
            // The fragment is removed after its single answer, so a later request adds a new one
            // under the same tag.
            parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
        }
    }
}
