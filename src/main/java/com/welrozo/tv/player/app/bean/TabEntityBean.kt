/*
 * Adapts a title plus selected and unselected icon ints to CustomTabEntity, so each getter returns
 * the stored var's current value.
 */
package com.welrozo.tv.player.app.bean

import com.flyco.tablayout.listener.CustomTabEntity

class TabEntityBean(var title: String, var selectedIcon: Int, var unSelectedIcon: Int) : CustomTabEntity {
    override fun getTabSelectedIcon(): Int {
        return this.selectedIcon
    }

    override fun getTabTitle(): String {
        return this.title
    }

    override fun getTabUnselectedIcon(): Int {
        return this.unSelectedIcon
    }
}
