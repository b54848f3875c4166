/*
 * Binds each SpecialBallItemBean into an expert-material card. The header comes from item.expert.
 * The body is a nested RecyclerView that lists the item's single MatchInfo through a new
 * HaveMaterialListChildAdapter. The constructor's sportId picks the sport label and icon for every
 * row.
 */
package com.welrozo.tv.player.app.ui.adapter

import android.annotation.SuppressLint
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welrozo.tv.player.app.bean.MatchInfo
import com.welrozo.tv.player.app.bean.SpecialBallItemBean
import com.qmtx.live.app.R
import com.dorrivex.baselibrary.base.BaseActivity
import com.dorrivex.baselibrary.utils.AppManager
import com.dorrivex.baselibrary.utils.RecyclerViewUtil

class ChildMaterialListAdapter(val sportId: String) : BaseQuickAdapter<SpecialBallItemBean,BaseViewHolder>(R.layout.child_item_specialist_material){
    @SuppressLint("ClickableViewAccessibility")
    override fun convert(helper: BaseViewHolder, item: SpecialBallItemBean) {
        val expertItem = item.expert
        // sportId must parse as an Int, or toInt throws. 0 selects the "竞足" label and goal icon;
        // any other number selects "竞篮" and the basketball icon.
        helper.setText(R.id.tv_title,expertItem?.title)
            .setText(R.id.tv_type,if(sportId.toInt()==0) "竞足" else "竞篮")
            .setText(R.id.tv_time,expertItem?.beforeTime)
        val recycler = helper.getView<RecyclerView>(R.id.child_recycler)
        // 子列表的触摸事件交给外层条目处理
        recycler.setOnTouchListener { _, event -> helper.itemView.onTouchEvent(event) }
        val childMaterialAdapter = HaveMaterialListChildAdapter()
        val list = arrayListOf<MatchInfo>()
        list.add(item.matchInfo)
        childMaterialAdapter.setNewData(list)
        recycler.adapter = childMaterialAdapter
        // The holder's RecyclerView is reused across binds and keeps its decorations. Without this
        // check, each bind would stack another divider. When there is no current activity, no
        // divider is added.
        if (recycler.itemDecorationCount==0){
            (AppManager.instance.currentActivity() as BaseActivity<*>?)?.let {
                RecyclerViewUtil.addDivider(it,recycler, R.color.transparent,5)
            }
        }

        helper.getView<ImageView>(R.id.iv_type).setImageResource(if (sportId.toInt()==0) R.mipmap.icon_goal else R.mipmap.icon_specialist_type_basket)

    }
}
