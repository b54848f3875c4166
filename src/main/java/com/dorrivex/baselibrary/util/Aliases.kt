package com.dorrivex.baselibrary.util

/** Other names of the utils helpers. */
typealias ItemDecorationUtil = com.dorrivex.baselibrary.utils.RecyclerViewUtil
typealias ValidateUtil = com.dorrivex.baselibrary.utils.PhoneCheckUtil
