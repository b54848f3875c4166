package com.welrozo.tv.player.app.dataBinding

import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

import com.chad.library.adapter.base.BaseQuickAdapter
import com.qmtx.live.app.R
import com.dorrivex.baselibrary.base.BaseRVHolder

/**
 * kotlin实现的BaseBindAdapter
 */
class BaseBindAdapter<T> protected constructor(variableId: Int) :
        BaseQuickAdapter<T, BaseRVHolder>(0) {
    /**
     * 布局文件中BR中的变量ID
     */
    private val variableId: Int = variableId

    fun convertBinding(holder: BaseRVHolder, binding: ViewDataBinding, item: T, position: Int) {}

    override fun convert(helper: BaseRVHolder, item: T) {
        // The tag is only set when getItemView inflated a binding; a holder created by the
        // fallback path has no tag, and its row is left as inflated.
        val binding: ViewDataBinding = helper.itemView.getTag(R.id.BaseQuickAdapter_databinding_support) as? ViewDataBinding ?: return
        binding.setVariable(variableId, item)
        //可用于DataBinding转化
        convertBinding(helper, binding, item, helper.getLayoutPosition() - headerLayoutCount)
        // Called on the binding after the variable is set and convertBinding has run.
        binding.executePendingBindings()
    }

    override fun getItemView(layoutResId: Int, parent: ViewGroup): View {
        // A null result sends this layout through the adapter's ordinary inflation instead.
        val binding = DataBindingUtil.inflate<ViewDataBinding>(mLayoutInflater, layoutResId, parent, false)
                ?: return super.getItemView(layoutResId, parent) //不适合用DataBinding就直接返回布局
        val view = binding.root
        // Stores the binding on the root view so convert can fetch it again for every recycled
        // row.
        view.setTag(R.id.BaseQuickAdapter_databinding_support, binding)
        return view
    }
}
