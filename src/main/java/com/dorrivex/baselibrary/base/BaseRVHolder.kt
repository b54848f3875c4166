package com.dorrivex.baselibrary.base

import android.view.View
import com.chad.library.adapter.base.BaseViewHolder

/**
 * Row holder of [BaseRVAdapter] (public (View) constructor: the adapter creates it reflectively).
 */
open class BaseRVHolder(view: View) : BaseViewHolder(view)
