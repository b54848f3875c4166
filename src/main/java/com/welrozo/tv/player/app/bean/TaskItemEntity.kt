/*
 * Immutable task record with progress counts, reward, status flag and display strings; implements
 * java.io.Serializable.
 */
package com.welrozo.tv.player.app.bean

import java.io.Serializable

data class TaskItemEntity(
    val taskAlreadyNum: Int,
    val taskDesc: String,
    val taskIcon: String,
    val taskName: String,
    val taskNum: Int,
    val taskReward: Int,
    val taskStatus: Boolean
) : Serializable
