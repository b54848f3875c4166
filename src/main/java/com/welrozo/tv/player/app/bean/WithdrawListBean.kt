package com.welrozo.tv.player.app.bean

/**
 * A withdraw record; no field of it is read yet.
 */
class WithdrawListBean
