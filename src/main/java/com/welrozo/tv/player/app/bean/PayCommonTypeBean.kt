package com.welrozo.tv.player.app.bean

/**
 * Answer of a payment submit; nothing of it is read yet.
 */
class PayCommonTypeBean
