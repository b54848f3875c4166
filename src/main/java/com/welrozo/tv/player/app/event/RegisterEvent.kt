package com.welrozo.tv.player.app.event

/** Tells the login screen that registering is done, so it closes. */
open class RegisterEvent
