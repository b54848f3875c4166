package com.welrozo.tv.player.app.bean

/**
 * Room info of the match team tab; no field of it is read.
 */
class RoomInfoBean
