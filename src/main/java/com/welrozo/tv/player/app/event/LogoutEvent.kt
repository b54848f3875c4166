package com.welrozo.tv.player.app.event

/** Posted when the user logs out (and with every login state change). */
class LogoutEvent
