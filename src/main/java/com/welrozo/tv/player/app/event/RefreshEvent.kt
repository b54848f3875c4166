package com.welrozo.tv.player.app.event

/** Posted when the main screen resumes; the Mine tab refreshes. */
class RefreshEvent
