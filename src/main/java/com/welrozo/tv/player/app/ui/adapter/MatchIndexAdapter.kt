/*
 * Binds one bookmaker row of an odds-style index table in one of two layouts, chosen by layoutType
 * at construction. Layout 2 has a second row with its own type label and six values, and
 * columnMode 1 hides the second column in both rows. In both layouts the company and six first-row
 * values are filled, with null values shown as -. Row backgrounds are fixed per row in layout 2
 * and striped by position otherwise.
 */
package com.welrozo.tv.player.app.ui.adapter

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welrozo.tv.player.app.bean.MatchIndexDataEntity
import com.qmtx.live.app.R

/**
 * layoutType picks the layout here and is checked again in convert, so the two choices always
 * agree.
 */
class MatchIndexAdapter(private val layoutType: Int, private val columnMode: Int) :
        BaseQuickAdapter<MatchIndexDataEntity, BaseViewHolder>(if (layoutType == 2) R.layout.item_match_index_oupei else R.layout.item_match_index) {
    override fun convert(helper: BaseViewHolder, item: MatchIndexDataEntity) {
        if (layoutType == 2) {
            // The divider and second row are set explicitly on each bind rather than left to
            // layout defaults.
            helper.getView<View>(R.id.view_line).visibility = View.GONE
            helper.getView<View>(R.id.ll_second).visibility = View.VISIBLE
            val typeFirst = helper.getView<TextView>(R.id.tv_type)
            typeFirst.text = item.type ?: "-"
            val typeSecond = helper.getView<TextView>(R.id.tv_type_second)
            typeSecond.text = item.typeSecond ?: "-"

            helper.setText(R.id.tv_first_second, item.firstSecond ?: "-")
                    .setText(R.id.tv_second_second, item.secondSecond ?: "-")
                    .setText(R.id.tv_third_second, item.thirdSecond ?: "-")
                    .setText(R.id.tv_fourth_second, item.fourthSecond ?: "-")
                    .setText(R.id.tv_fifth_second, item.fifthSecond ?: "-")
                    .setText(R.id.tv_sixth_second, item.sixthSecond ?: "-")

            // In columnMode 1, tv_second is still filled below but stays hidden.
            if (columnMode == 1) {
                helper.getView<View>(R.id.tv_second).visibility = View.GONE
                helper.getView<View>(R.id.tv_second_second).visibility = View.GONE
            } else {
                helper.getView<View>(R.id.tv_second).visibility = View.VISIBLE
                helper.getView<View>(R.id.tv_second_second).visibility = View.VISIBLE
            }

        }

        // Runs for both layouts; company is set as given, while every other null value shows -.
        helper.setText(R.id.tv_company, item.company)
                .setText(R.id.tv_first, item.first ?: "-")
                .setText(R.id.tv_second, item.second ?: "-")
                .setText(R.id.tv_third, item.third ?: "-")
                .setText(R.id.tv_fourth, item.fourth ?: "-")
                .setText(R.id.tv_fifth, item.fifth ?: "-")
                .setText(R.id.tv_sixth, item.sixth ?: "-")

        val llIndex = helper.getView<LinearLayout>(R.id.ll_index)
        // Layout 2 gives every item a white first row and a color_F5F6F7 second row. The other
        // layout stripes by layoutPosition: positions 0 and 2 get color_F5F6F7, and 1 and 3 get
        // white.
        if (layoutType == 2) {
            helper.getView<View>(R.id.ll_first).setBackgroundColor(mContext.getColor(R.color.white))
            helper.getView<View>(R.id.ll_second).setBackgroundColor(mContext.getColor(R.color.color_F5F6F7))
        } else {
            if (helper.layoutPosition % 2 == 0) {
                llIndex.setBackgroundColor(mContext.getColor(R.color.color_F5F6F7))
            } else {
                llIndex.setBackgroundColor(mContext.getColor(R.color.white))
            }
        }// 设置不同颜色的条纹
    }
}
