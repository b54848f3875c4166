/*
 * Shows the anchor's room details, follow button and playback list for one live room, using the
 * room id, anchor id and notice that newInstance puts into the arguments. loadData sends two
 * presenter requests, and the presenter answers through showPlaybackRoom and showPlaybacks. A
 * follow click calls followAnchor or unfollowAnchor depending on isFollowing. The result comes
 * back through showPlaybackStatus, which posts a FlagHolder on EventBus. The sticky FlagHolder
 * subscriber then keeps this button in step with follow changes made anywhere else.
 */
package com.welrozo.tv.player.app.ui.fragment

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import cc.taylorzhang.singleclick.onSingleClick
import com.welrozo.tv.player.app.base.BaseListFragment
import com.welrozo.tv.player.app.bean.LivePlaybackListBean
import com.welrozo.tv.player.app.bean.RoomInfoEntity
import com.welrozo.tv.player.app.event.FlagHolder
import com.welrozo.tv.player.app.ui.adapter.LivePlaybackListItemAdapter
import com.welrozo.tv.player.app.ui.presenter.LivePlaybackPresenter
import com.welrozo.tv.player.app.ui.view.PlaybackView
import com.welrozo.tv.player.app.utils.AppDialogs
import com.welrozo.tv.player.app.utils.GlideImageLoader
import com.qmtx.live.app.R
import com.dorrivex.baselibrary.base.BaseActivity
import com.dorrivex.baselibrary.utils.SpUtils
import com.dorrivex.baselibrary.utils.ToastUtil
import kotlinx.android.synthetic.main.fragment_anchor.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

//直播室主播信息fragment
class AnchorFragment : BaseListFragment<LivePlaybackPresenter>(), PlaybackView {

    /**
     * Picks which presenter call a follow click makes; it is set from room info, from each follow
     * result and from every FlagHolder event.
     */
    private var isFollowing = false
    private var roomId = ""
    private var anchorId = ""

    override fun initView() {
        // The subscriber is sticky, so registering delivers a FlagHolder that was earlier sent
        // with postSticky, before any room info arrives.
        EventBus.getDefault().register(this)
        initRefreshLayout()
        tv_notice.text = getString(R.string.string_live_notice, arguments?.getString("live_notice"))

        arguments?.apply {
            // Both ids fall back to an empty string when the key is missing, and are passed to the
            // presenter unchanged.
            roomId = getString("room_id", "")
            anchorId = getString("anchor_id", "")
        }
        tv_anchor_follow.onSingleClick {
            // getData can return null, so it is compared with true; null counts as logged out.
            if (SpUtils.getData("user_login", false) == true) {
                if (isFollowing) {
                    // Both follow calls take roomId, not anchorId.
                    mPresenter?.unfollowAnchor(roomId)
                } else {
                    mPresenter?.followAnchor(roomId)
                }
            } else {
                AppDialogs.showLoginDialog(activity as AppCompatActivity)
            }
        }

        recyclerView = requireView().findViewById<View>(R.id.mRecyclerView) as RecyclerView
        (recyclerView!!.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        playbackAdapter = LivePlaybackListItemAdapter()
        recyclerView?.adapter = playbackAdapter

        val layoutManager = LinearLayoutManager(context)
        recyclerView?.layoutManager = layoutManager

    }

    /**
     * Created in initView, so it is null until initView has run.
     */
    private var playbackAdapter: LivePlaybackListItemAdapter?=null

    /**
     * Uses the ids read in initView, so it must run after initView.
     */
    override fun loadData() {
        mPresenter?.fetchRoomInfo(roomId)
        mPresenter?.loadPlaybackList(anchorId)
    }

    override fun showPlaybacks(list: List<LivePlaybackListBean>?) {
        // A null or empty list returns early, leaving the playback section and the adapter as they
        // were.
        list ?: return
        if (list.size <= 0){
            return
        }
        ll_live_playback.visibility=View.VISIBLE

        playbackAdapter?.setNewData(list)
    }

    override fun showPlaybackRoom(entity: RoomInfoEntity?) {
        entity ?: return
        tv_short_name.text = entity.roomName
        tv_room.text = getString(R.string.string_anchor_id, entity.roomNum)
        tv_name.text = entity.anchorName
        tv_anchor_notice.text = entity.roomAnnouncement
        if (entity.follow) {
            isFollowing = true
            tv_anchor_follow.text = "已关注"
        } else {
            isFollowing = false
            tv_anchor_follow.text = "关注"
        }

        GlideImageLoader.loadAvatarFromFragment(this,entity.anchorAvatar,iv_avatar)
    }

    //房间关注和取消关注的结果
    override fun showPlaybackStatus(msg: String, isFollow: Boolean) {
        // When this posts a FlagHolder, this fragment's own subscriber also receives it and sets
        // the same state a second time.
        ToastUtil.showToast(msg)
        if (isFollow) {
            isFollowing = true
            tv_anchor_follow.text = "已关注"
        } else {
            isFollowing = false
            tv_anchor_follow.text = "关注"
        }
        //发送关注主播事件
        EventBus.getDefault().post(FlagHolder(isFollowing))
    }

    /**
     * Throws ClassCastException if the host activity is not a BaseActivity.
     */
    override fun getBaseActivity()= activity as BaseActivity<*>

    override fun getCtx(): Context? = super.getCtx()

    override fun onDestroy() {
        // Only unregisters when registered, so onDestroy also works if initView never ran.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroy()
    }

    /**
     * Priority 1 puts this handler ahead of lower-priority FlagHolder subscribers on the main
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, priority = 1, sticky = true)
    fun onEventFollowAnchor(event: FlagHolder) {
        if(event.isFlag){
            isFollowing = true
            tv_anchor_follow.text = "已关注"

        }else{
            isFollowing = false
            tv_anchor_follow.text = "关注"
        }
    }


    override fun getLayoutId() = R.layout.fragment_anchor


    companion object {

        /**
         * Stores the three strings under the keys that initView reads.
         */
        fun newInstance(id: String,notice:String,anchorId:String): AnchorFragment {
            val args = Bundle()
            val fragment = AnchorFragment()
            args.putString("room_id", id)
            args.putString("live_notice",notice)
            args.putString("anchor_id",anchorId)
            fragment.setArguments(args)
            return fragment
        }
    }
}
