/*
 * Immutable record of one address entry: numeric id, contact name, phone, address code,
 * description and remark.
 */
package com.welrozo.tv.player.app.bean

data class UserAddressEntity (
    val address: String,
    val addressCode: String,
    val addressDesc: String,
    val id: Int,
    val name: String,
    val phone: String,
    val remark: String
)
