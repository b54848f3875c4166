package com.welrozo.tv.player.app.event

/** Posted when the login state changes. */
class LoginEvent
