package com.welrozo.tv.player.app.event

/** Posted after a successful registration. */
class LoginSuccessEvent : RegisterEvent()
