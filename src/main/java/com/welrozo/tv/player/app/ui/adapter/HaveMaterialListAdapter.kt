/*
 * Binds each expert pick row: the expert's avatar, first tag, win-streak label, win rate, title
 * and a hits-out-of-total count, plus a nested list that shows the single match the pick belongs
 * to. Each bind builds a fresh HaveMaterialListChildAdapter holding only item.matchInfo and sets
 * it on the row's inner RecyclerView. Touches on that inner list are passed to the row's own view,
 * so the whole row keeps reacting to presses. The divider is added only once per inner
 * RecyclerView, because rows are recycled and convert runs again for each new item.
 */
package com.welrozo.tv.player.app.ui.adapter

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welrozo.tv.player.app.bean.MatchInfo
import com.welrozo.tv.player.app.bean.SpecialBallItemBean
import com.welrozo.tv.player.app.utils.GlideImageLoader
import com.qmtx.live.app.R
import com.dorrivex.baselibrary.base.BaseActivity
import com.dorrivex.baselibrary.utils.AppManager
import com.dorrivex.baselibrary.utils.RecyclerViewUtil

class HaveMaterialListAdapter : BaseQuickAdapter<SpecialBallItemBean, BaseViewHolder>(R.layout.child_item_have_material) {
    // Passes touches on the nested list on to the item view
    private fun forwardTouchToItem(helper: BaseViewHolder, view: View, event: MotionEvent): Boolean {
        // The result of itemView.onTouchEvent is returned as the listener's result, so the inner
        // RecyclerView counts the touch as consumed whenever the row view handles it.
        return helper.itemView.onTouchEvent(event)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun convert(helper: BaseViewHolder, item: SpecialBallItemBean) {

        helper.itemView.let {
            GlideImageLoader.loadAvatarFromView(it, item.expert?.anchorIcon, helper.getView(R.id.iv_avatar))
            // Hidden first so a recycled row whose expert has no tag, or an empty tag list, does
            // not keep the previous row's tag.
            helper.getView<TextView>(R.id.tv_type)?.visibility = View.GONE
            item.expert?.tagName?.let { name ->
                if (name.isNotEmpty()) {
                    // Only the first tag is shown, and the view hidden above is shown again.
                    helper.setText(R.id.tv_type, name[0]).setGone(R.id.tv_type, true)
                }
            }
            // The streak label is hidden only when continuousWin is exactly 0; with 3 it shows,
            // and when expert or continuousWin is null the let gives null, the elvis gives false,
            // and the label stays visible.
            helper.setGone(R.id.tv_continue_red, !(item.expert?.continuousWin?.let { win -> win == 0 } ?: false))
            helper.setText(R.id.tv_name, item.expert?.anchorName)
                    .setText(R.id.tv_continue_red, "${item.expert?.continuousWin}连红")
                    .setText(R.id.tv_win_rate, "${item.expert?.winRate}%")
                    .setText(R.id.tv_title, item.expert?.title)
                    .setText(R.id.tv_rate, "${item.expert?.sum ?: 0}中${item.expert?.wins ?:0}")
                    .getView<RecyclerView>(R.id.child_recycler)?.let { recycle ->
                        recycle.setOnTouchListener(View.OnTouchListener { v, event ->
                            forwardTouchToItem(helper, v, event)
                        })
                        // A new child adapter is made on every bind, with a list of exactly one
                        // element, item.matchInfo.
                        val listAdapter = HaveMaterialListChildAdapter()
                        listAdapter.setNewData(ArrayList<MatchInfo>().also { list ->
                            list.add(item.matchInfo)
                        })
                        recycle.adapter = listAdapter
                        // Recycled inner lists keep their decorations, so without this check every
                        // rebind would stack one more divider.
                        if (recycle.itemDecorationCount == 0) {
                            // When no current activity is returned, return@let skips the divider
                            // and the row is still bound.
                            RecyclerViewUtil.addDivider(AppManager.getInstance().currentActivity() as BaseActivity<*>? ?: return@let, recycle, R.color.transparent, 5)
                        }
                    }
        }

    }
}
