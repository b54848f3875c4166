/*
 * Provides a fragment that shows the activity_test_toolbar layout and does nothing in initView or
 * onLazyLoad. Its context and base activity both come from the host activity.
 */
package com.welrozo.tv.player.app.ui

import android.content.Context
import android.os.Bundle

import com.qmtx.live.app.R
import com.dorrivex.baselibrary.base.BaseActivity
import com.dorrivex.baselibrary.base.BaseFragment
import com.dorrivex.baselibrary.base.BasePresenter

class ToolbarTestFragment<T : BasePresenter> : BaseFragment<T>() {
    override fun getLayoutId(): Int = R.layout.activity_test_toolbar


    /**
     * Casts the host, so the fragment must be attached to a BaseActivity; any other host, or none,
     * makes the cast throw.
     */
    override fun getBaseActivity(): BaseActivity<*> = activity as BaseActivity<*>
    override fun getCtx(): Context? = activity

    override fun initView() {
    }

    override fun onLazyLoad() {
    }

    companion object {
        fun newInstance(): ToolbarTestFragment<BasePresenter> {
            val fragment = ToolbarTestFragment<BasePresenter>()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }
    }

}
