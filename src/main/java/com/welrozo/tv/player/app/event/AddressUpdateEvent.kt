package com.welrozo.tv.player.app.event

/** Posted after an address is saved; the task screen reloads the addresses. */
class AddressUpdateEvent
