/*
 * Sets the activity's layoutId as its content view through DataBindingUtil in bindView, discarding
 * the returned binding of type B.
 */
package com.welrozo.tv.player.app.dataBinding

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

import com.dorrivex.baselibrary.base.BaseActivity
import com.dorrivex.baselibrary.base.BasePresenter

abstract class BaseBindActivity<P : BasePresenter, B : ViewDataBinding> : BaseActivity<P>() {
    override fun bindView() {
        DataBindingUtil.setContentView<B>(this, layoutId)
    }

}
