package com.dorrivex.baselibrary.utils

import android.content.Context
import android.net.ConnectivityManager

object NetworkUtils {

    /**
     * Whether the connectivity service reports a connected active network.
     */
    @JvmStatic
    fun isNetworkConnected(context: Context?): Boolean {
        // No context, or no connectivity service, gives false.
        val manager = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
        // No active network also gives false.
        return manager.activeNetworkInfo?.isConnected == true
    }
}
