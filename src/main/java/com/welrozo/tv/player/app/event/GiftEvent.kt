package com.welrozo.tv.player.app.event

/** The gift the user chose to send: its id and its position in the gift list. */
class GiftEvent(val giftId: Int, val position: Int)
