package com.welrozo.tv.player.app.event

/** Asks the live screen to open the report screen. */
class ReportEvent
