package com.dorrivex.baselibrary.base

import com.chad.library.adapter.base.BaseQuickAdapter

/**
 * Adapter whose convert also gets the row's position among the data (headers not counted).
 */
abstract class BaseRVAdapter<T>(layoutResId: Int) : BaseQuickAdapter<T, BaseRVHolder>(layoutResId) {

    abstract fun convert(holder: BaseRVHolder, data: T, position: Int)

    final override fun convert(helper: BaseRVHolder, item: T) {
        // layoutPosition counts header rows. With one header, the first data row has
        // layoutPosition 1 and gets position 0.
        convert(helper, item, helper.layoutPosition - headerLayoutCount)
    }
}
