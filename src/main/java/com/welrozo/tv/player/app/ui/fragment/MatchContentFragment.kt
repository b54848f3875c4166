/*
 * Shows a paged list of matches for one sport and, when matchPosition is 2 or 3, a row of
 * selectable schedule entries above it. initView reads the values that newInstance stored,
 * initAdapter builds the list adapter and the header from matchPosition, and loadData or a header
 * tap asks MatchListPresenter for matches, which come back through showMatchList. Tapping a row
 * opens NewMatchDetailActivity, and tapping one of up to four guide views opens LiveActivity.
 * subscribeMatch sends a follow toggle, and its result returns through showMatchMessage to update
 * the matching rows.
 */
package com.welrozo.tv.player.app.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.welrozo.tv.player.app.base.BaseListFragment
import com.welrozo.tv.player.app.bean.MatchInfoEntity
import com.welrozo.tv.player.app.bean.ScheduleEntity
import com.welrozo.tv.player.app.ui.activity.LiveActivity
import com.welrozo.tv.player.app.ui.activity.NewMatchDetailActivity
import com.welrozo.tv.player.app.ui.adapter.NewMatchContentAdapter
import com.welrozo.tv.player.app.ui.adapter.ScheduleAdapter
import com.welrozo.tv.player.app.ui.presenter.MatchListPresenter
import com.welrozo.tv.player.app.ui.view.MatchListView
import com.welrozo.tv.player.app.utils.AdUrlIntents
import com.qmtx.live.app.R
import com.dorrivex.baselibrary.utils.RecyclerViewUtil
import com.dorrivex.baselibrary.utils.ToastUtil
import java.util.ArrayList

/**
 * desc 新版赛程内容列表界面
 */
class MatchContentFragment : BaseListFragment<MatchListPresenter>(), MatchListView {
    /**
     * Receives the outcome of a follow toggle. It shows a toast for subscribe or cancel, then sets
     * the flag on matching adapter entries and redraws those rows.
     */
    override fun showMatchMessage(id: String, subscribe: Boolean) {
        if (subscribe) {
            ToastUtil.show("预约成功")
        } else {
            ToastUtil.show("取消成功")
        }

        // Every entry whose id matches is updated, not only the first.
        contentAdapter.data.forEachIndexed { index, bean ->
            if (bean.id == id) {
                // The bean is changed in place, so the row only shows the new state after the
                // notifyItemChanged call below.
                bean.subscribe = subscribe

                // offset for the date header view of the schedule and results lists
                if (matchPosition == 2 || matchPosition == 3) {
                    contentAdapter.notifyItemChanged(index + 1)
                } else {
                    contentAdapter.notifyItemChanged(index)
                }
            }

        }

    }

    companion object {
        /**
         * Packs the four values into the fragment arguments under the same keys that initView
         * reads back.
         */
        fun newInstance(
            sportId: String,
            sportName: String,
            sportsType: Int,
            matchPosition: Int
        ): MatchContentFragment {
            val args = Bundle()
            val fragment = MatchContentFragment()
            args.putString("sport_id", sportId)
            args.putInt("sport_type", sportsType)
            args.putString("sport_name", sportName)
            args.putInt("MATCH_POSITION", matchPosition)
            fragment.arguments = args
            return fragment
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_match_content
    /**
     * Created in initAdapter. Because it is lateinit, any access before initData has run throws.
     */
    private lateinit var contentAdapter: NewMatchContentAdapter
    private var sportId: String = ""
    private var sportType: Int = 0
    /**
     * Selects the list mode. Values 2 and 3 add the schedule header, which shifts adapter
     * positions by one, and any other value shows the plain list. The value is also passed to
     * NewMatchContentAdapter.
     */
    private var matchPosition = 0
    /**
     * Must run after initView, because both the adapter and the header choice read matchPosition.
     */
    private fun initAdapter() {
        contentAdapter = NewMatchContentAdapter(matchPosition)
        // A row tap opens the match detail screen with that row's id and sport type.
        contentAdapter.setOnItemClickListener { adapter, view, position ->
            val bean = adapter.getItem(position) as MatchInfoEntity
            val intent = Intent(requireContext(), NewMatchDetailActivity::class.java)
            intent.putExtra("match_bean_id", bean.id)
            intent.putExtra("sport_type", bean.sportsType)
            startActivity(intent)
        }
        // Each of the four guide views maps to the guide at the same index (iv_guest_1 to index 0,
        // up to iv_guest_4 to index 3). It opens LiveActivity with that guide's room id and cover
        // image, both converted with toString.
        contentAdapter.setOnItemChildClickListener { adapter, view, position ->
            var roomId = ""
            var matchCutUrl: String
            var bean = adapter.getItem(position) as MatchInfoEntity
            when (view.id) {
                R.id.iv_guest_1 -> {
                    roomId = bean.guides?.get(0)?.roomId.toString()
                    matchCutUrl = bean.guides?.get(0)?.matchCutImg.toString()
                    val intent = Intent(activity, LiveActivity::class.java)
                    intent.putExtra("room_id", roomId)
                    intent.putExtra("room_cover", matchCutUrl)
                    startActivity(intent)
                }
                R.id.iv_guest_2 -> {
                    roomId = bean.guides?.get(1)?.roomId.toString()
                    matchCutUrl = bean.guides?.get(1)?.matchCutImg.toString()
                    val intent = Intent(activity, LiveActivity::class.java)
                    intent.putExtra("room_id", roomId)
                    intent.putExtra("room_cover", matchCutUrl)
                    startActivity(intent)
                }
                R.id.iv_guest_3 -> {
                    roomId = bean.guides?.get(2)?.roomId.toString()
                    matchCutUrl = bean.guides?.get(2)?.matchCutImg.toString()
                    val intent = Intent(activity, LiveActivity::class.java)
                    intent.putExtra("room_id", roomId)
                    intent.putExtra("room_cover", matchCutUrl)
                    startActivity(intent)
                }
                R.id.iv_guest_4 -> {
                    roomId = bean.guides?.get(3)?.roomId.toString()
                    matchCutUrl = bean.guides?.get(3)?.matchCutImg.toString()
                    val intent = Intent(activity, LiveActivity::class.java)
                    intent.putExtra("room_id", roomId)
                    intent.putExtra("room_cover", matchCutUrl)
                    startActivity(intent)
                }

            }
        }
        //首页--赛程---内容列表
        if (matchPosition == 2 || matchPosition == 3) {
            // The header holds its own nested list of schedule entries and is added to the content
            // adapter before that adapter is attached.
            val headView = View.inflate(requireContext(), R.layout.layout_schedule_head, null)
            contentAdapter.addHeaderView(headView)
            val scheduleRecycler: RecyclerView = headView.findViewById(R.id.recycler_schedule_head)
            val scheduleAdapter = ScheduleAdapter()
            // Mode 2 builds seven entries for offsets 0 through 6. The offset 0 entry comes first
            // and is the only one given the two extra true arguments.
            if (matchPosition == 2) {
                val list: MutableList<ScheduleEntity> = ArrayList()
                list.add(
                    ScheduleEntity(
                        AdUrlIntents.getWeekByOffset(0), AdUrlIntents.formatShortDate(AdUrlIntents.getDateByOffset(0)),
                        AdUrlIntents.getDateByOffset(0), true, true
                    )
                )
                list.add(
                    ScheduleEntity(
                        AdUrlIntents.getWeekByOffset(1),
                        AdUrlIntents.formatShortDate(AdUrlIntents.getDateByOffset(1)), AdUrlIntents.getDateByOffset(1)
                    )
                )
                list.add(
                    ScheduleEntity(
                        AdUrlIntents.getWeekByOffset(2),
                        AdUrlIntents.formatShortDate(AdUrlIntents.getDateByOffset(2)), AdUrlIntents.getDateByOffset(2)
                    )
                )
                list.add(
                    ScheduleEntity(
                        AdUrlIntents.getWeekByOffset(3),
                        AdUrlIntents.formatShortDate(AdUrlIntents.getDateByOffset(3)), AdUrlIntents.getDateByOffset(3)
                    )
                )
                list.add(
                    ScheduleEntity(
                        AdUrlIntents.getWeekByOffset(4),
                        AdUrlIntents.formatShortDate(AdUrlIntents.getDateByOffset(4)), AdUrlIntents.getDateByOffset(4)
                    )
                )
                list.add(
                    ScheduleEntity(
                        AdUrlIntents.getWeekByOffset(5),
                        AdUrlIntents.formatShortDate(AdUrlIntents.getDateByOffset(5)), AdUrlIntents.getDateByOffset(5)
                    )
                )
                list.add(
                    ScheduleEntity(
                        AdUrlIntents.getWeekByOffset(6),
                        AdUrlIntents.formatShortDate(AdUrlIntents.getDateByOffset(6)), AdUrlIntents.getDateByOffset(6)
                    )
                )
                // Replaces the header adapter's data with the seven entries just built.
                scheduleAdapter.setNewData(list)
            } else if (matchPosition == 3) {
                // Mode 3 builds the same shape for offsets -6 through 0, so the offset 0 entry
                // with the two true arguments comes last.
                val list: MutableList<ScheduleEntity> = ArrayList()
                list.add(
                    ScheduleEntity(
                        AdUrlIntents.getWeekByOffset(-6),
                        AdUrlIntents.formatShortDate(AdUrlIntents.getDateByOffset(-6)), AdUrlIntents.getDateByOffset(-6)
                    )
                )
                list.add(
                    ScheduleEntity(
                        AdUrlIntents.getWeekByOffset(-5),
                        AdUrlIntents.formatShortDate(AdUrlIntents.getDateByOffset(-5)), AdUrlIntents.getDateByOffset(-5)
                    )
                )
                list.add(
                    ScheduleEntity(
                        AdUrlIntents.getWeekByOffset(-4),
                        AdUrlIntents.formatShortDate(AdUrlIntents.getDateByOffset(-4)), AdUrlIntents.getDateByOffset(-4)
                    )
                )
                list.add(
                    ScheduleEntity(
                        AdUrlIntents.getWeekByOffset(-3),
                        AdUrlIntents.formatShortDate(AdUrlIntents.getDateByOffset(-3)), AdUrlIntents.getDateByOffset(-3)
                    )
                )
                list.add(
                    ScheduleEntity(
                        AdUrlIntents.getWeekByOffset(-2),
                        AdUrlIntents.formatShortDate(AdUrlIntents.getDateByOffset(-2)), AdUrlIntents.getDateByOffset(-2)
                    )
                )
                list.add(
                    ScheduleEntity(
                        AdUrlIntents.getWeekByOffset(-1),
                        AdUrlIntents.formatShortDate(AdUrlIntents.getDateByOffset(-1)), AdUrlIntents.getDateByOffset(-1)
                    )
                )
                list.add(
                    ScheduleEntity(
                        AdUrlIntents.getWeekByOffset(0), AdUrlIntents.formatShortDate(AdUrlIntents.getDateByOffset(0)),
                        AdUrlIntents.getDateByOffset(0), true, true
                    )
                )
                scheduleAdapter.setNewData(list)
            }
            // A tap clears the selection on every entry, marks the tapped one and redraws the
            // whole header row. It then reloads matches filtered by that entry's wholeTime,
            // whereas loadData passes an empty filter.
            scheduleAdapter.setOnItemClickListener { adapter, view, position ->
                adapter.data.forEach { t -> (t as ScheduleEntity).selected = false }
                val bean = adapter.getItem(position) as ScheduleEntity
                bean.selected = true
                adapter.notifyItemRangeChanged(0, adapter.itemCount)

                // Restarts paging at the first page for the newly chosen filter.
                page = 1
                presenter?.loadMatchList(sportId, sportType, bean.wholeTime, page, pageSize)
            }
            scheduleRecycler.adapter = scheduleAdapter
        }
        // recyclerView comes from BaseListFragment and is set up by initRecyclerView. If it is
        // null, no adapter is attached.
        recyclerView?.let {
            it.adapter = contentAdapter
            it.layoutManager = LinearLayoutManager(activity)
            // Adds a transparent divider of size 8 between rows.
            RecyclerViewUtil.addDivider(requireActivity(), it, R.color.transparent, 8)
        }

    }

    /**
     * Reads the arguments written by newInstance. Missing values fall back to an empty id and to 0
     * for type and position.
     */
    override fun initView() {
        initStatusLayout(recyclerView!!)
        sportId = arguments?.getString("sport_id") ?: ""
        arguments?.getString("sport_name")
        sportType = arguments?.getInt("sport_type", 0) ?: 0
        matchPosition = arguments?.getInt("MATCH_POSITION", 0) ?: 0
    }

    /**
     * Starts a follow toggle. The answer arrives later in showMatchMessage.
     */
    fun subscribeMatch(id: String, subscribe: Boolean) {
        presenter?.toggleFollow(id, subscribe)
    }

    override fun loadData() {
        // The initial and paged load passes an empty string where a schedule entry's wholeTime
        // would go.
        presenter?.loadMatchList(sportId, sportType, "", page, pageSize)
    }

    /**
     * Switches to the success layout and passes the page to BaseListFragment's setRefreshData,
     * which fills contentAdapter.
     */
    override fun showMatchList(list: MutableList<MatchInfoEntity>?) {
        statusLayoutManager.showSuccessLayout()
        setRefreshData(contentAdapter, list)
    }

    /**
     * The order matters: the recycler and refresh views are prepared first, and initView must set
     * matchPosition before initAdapter reads it. The loading layout stays until showMatchList
     * switches to success.
     */
    override fun initData() {
        initRecyclerView()
        initRefreshLayout()
        initView()
        initAdapter()
        initStatusLayout(refreshLayout as View)
        statusLayoutManager.showLoadingLayout()
    }
}
