/*
 * Pairs a nullable sender name with nullable message text; Serializable.
 */
package com.welrozo.tv.player.app.bean

import java.io.Serializable

data class FakeMessageEntity(
    val sendUser: String?,
    val msgContent: String?
) : Serializable
