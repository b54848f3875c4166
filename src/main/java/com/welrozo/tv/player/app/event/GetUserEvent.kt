package com.welrozo.tv.player.app.event

/** Asks the Mine tab to reload the user info. */
class GetUserEvent
