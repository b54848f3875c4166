/*
 * Wraps a YaZhi with company name and country, and every field is nullable, so readers must
 * null-check each.
 */
package com.welrozo.tv.player.app.bean

data class YazhiOut(val companyName:String?,val country:String?,val yaZhi:YaZhi?)
