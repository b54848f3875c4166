package com.welrozo.tv.player.app.bean

/**
 * Part of [RoomIntelligence]; no field of it is read.
 */
class Home
