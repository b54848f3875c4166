package com.welrozo.tv.player.app.event

/** Asks the main screen to refresh the avatar views. */
class AvatarEvent
