package com.welrozo.tv.player.app.bean

import java.io.Serializable

/**
 * A row of an odds table: a company and six values; the "Second" values and typeSecond hold the
 * current odds where a row shows two sets.
 */
data class MatchIndexDataEntity(
    var company: String? = null,
    var type: String? = null,
    var first: String? = null,
    var second: String? = null,
    var third: String? = null,
    var fourth: String? = null,
    var fifth: String? = null,
    var sixth: String? = null,
    var typeSecond: String? = null,
    var firstSecond: String? = null,
    var secondSecond: String? = null,
    var thirdSecond: String? = null,
    var fourthSecond: String? = null,
    var fifthSecond: String? = null,
    var sixthSecond: String? = null
) : Serializable
