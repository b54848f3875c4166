package com.welrozo.tv.player.app.event

/** Asks the main screen to switch to its user tab. */
class RefreshUserEvent
