/*
 * Receives a nullable list of coin entries through showCoins.
 */
package com.welrozo.tv.player.app.ui.view

import com.welrozo.tv.player.app.bean.CoinBean
import com.dorrivex.baselibrary.base.BaseView

interface CoinView : BaseView {
    /**
     * 展示金币list
     */
    fun showCoins(coins: List<CoinBean>?)
}
