package com.welrozo.tv.player.app.bean

/**
 * An item of the listAdverts answer; nothing of it is read.
 */
class ImageBean
