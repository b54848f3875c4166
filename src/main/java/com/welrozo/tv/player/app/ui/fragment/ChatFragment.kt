/*
 * Provides the chat tab of a live room, which hosts a ChatFragment2 child in fl_fragment and
 * passes it the room and user values from its own arguments. loadData asks the presenter for gifts
 * and banners. The first banner goes to the child, and the gift list is saved in SpUtils under
 * "gift_bean". A sticky LoginEvent refreshes the login overlay and the gift button, then re-runs
 * the child's initView. When the child switches to a conversation with a "live_" id, the prefix is
 * stripped and the presenter is asked for that room's users. The remaining public methods forward
 * to the child or cast the host to LiveActivity.
 */
package com.welrozo.tv.player.app.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.welrozo.tv.player.app.base.BaseListFragment
import com.welrozo.tv.player.app.bean.BannerBean
import com.welrozo.tv.player.app.bean.GiftBean
import com.welrozo.tv.player.app.bean.LiveUserBean
import com.welrozo.tv.player.app.event.LoginEvent
import com.welrozo.tv.player.app.ui.activity.LiveActivity
import com.welrozo.tv.player.app.ui.activity.ReportActivity
import com.welrozo.tv.player.app.ui.presenter.BannerGiftPresenter
import com.welrozo.tv.player.app.ui.view.LiveRoomView
import com.welrozo.tv.player.app.utils.AppDialogs
import com.welrozo.tv.player.app.utils.ChannelChecker
import com.qmtx.live.app.R
import com.dorrivex.baselibrary.utils.SpUtils
import kotlinx.android.synthetic.main.fragment_live_conversation.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

//直播间聊天页面
class ChatFragment : BaseListFragment<BannerGiftPresenter>(),
    LiveRoomView {

    /**
     * Set in addChatFragment, so it stays null until initView has run.
     */
    private var chatFragment: ChatFragment2? = null
    private var userName = ""

    override fun initView() {
        // The fixed default is used both when the key is missing and when there are no arguments.
        userName = arguments?.getString("live_room_user_name", "游客50234") ?: "游客50234"

        // Registration comes before addChatFragment. When this runs on the main thread, a sticky
        // LoginEvent is delivered while chatFragment is still null, so only refreshLoginState
        // runs.
        EventBus.getDefault().register(this)
        addChatFragment()

        tv_notice.text = getString(R.string.string_live_notice, arguments?.getString("live_notice"))
        // The second notice appears only when SHOW_LIVE_CONFIG is true and live_notice2 is not
        // empty.
        if (!SpUtils.getData("SHOW_LIVE_CONFIG", false)) {
            ll_notice2.visibility = View.GONE
        } else {
            val notice2 = arguments?.getString("live_notice2")
            if (notice2.isNullOrEmpty()) {
                ll_notice2.visibility = View.GONE
            } else {
                ll_notice2.visibility = View.VISIBLE
                tv_notice2.text = "系统通知:${arguments?.getString("live_notice2") ?: ""}"
            }
        }

        // Runs after addChatFragment so that the conversation listener can attach to the child.
        refreshLoginState()
        tv_report.setOnClickListener(this::onReportClicked)
    }

    private fun onReportClicked(view: View) {
        startActivity(Intent(requireContext(),ReportActivity::class.java))
    }

    private fun addChatFragment() {
        // chatType 3 and isRoaming true are written as fixed values here, not copied from this
        // fragment's arguments. Both admin flags default to false.
        val childArgs = Bundle()
        childArgs.putString("user_hx_id", arguments?.getString("user_hx_id"))
        childArgs.putString("room_num", arguments?.getString("room_num"))
        childArgs.putString("conversationId", arguments?.getString("conversationId"))
        childArgs.putInt("chatType", 3)
        childArgs.putBoolean("isRoaming", true)
        childArgs.putString("live_room_user_name", userName)
        arguments?.let { childArgs.putBoolean("room_admin", it.getBoolean("room_admin", false)) }
        arguments?.let { childArgs.putBoolean("supper_admin", it.getBoolean("supper_admin", false)) }
        chatFragment = ChatFragment2().apply {
            arguments = childArgs
        }
        childFragmentManager.beginTransaction().apply {
            // commit() only schedules the transaction, so the child object exists at once but its
            // view is created later. The "chat" tag and replace swap out any child added by an
            // earlier call.
            replace(R.id.fl_fragment, chatFragment!!, "chat")
            commit()
        }
    }

    fun getChatFragment(): ChatFragment2? {
        return chatFragment
    }

    override fun loadData() {
        mPresenter?.loadGifts()
        mPresenter?.loadBanners()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun showLiveUsers(list: ArrayList<LiveUserBean?>?) {
    }

    override fun showBanners(list: ArrayList<BannerBean?>?) {
        // Only the first banner is used; a null or empty list is ignored.
        if (list != null && list.size > 0) {
            getChatFragment()?.refreshBanner(list[0])
        }
    }

    override fun showGifts(list: ArrayList<GiftBean>?) {
        // Stores the list, possibly null, where other code can read it back from SpUtils.
        SpUtils.putData("gift_bean", list)
    }

    //登录和退出登录的时候刷新登录状态和聊天页面
    @Subscribe(threadMode = ThreadMode.MAIN, priority = 1, sticky = true)
    fun onEventRefresh(event: LoginEvent) {
        refreshLoginState()
        chatFragment?.initView()
    }

    private fun refreshLoginState() {
        // The overlay is hidden first and shown again only when logged out, so each refresh
        // reflects the current login state.
        ll_need_login.visibility = View.GONE
        // The gift button is hidden when ChannelChecker.isYingyongbaoChannel() is true.
        iv_gift.visibility = if (ChannelChecker.isYingyongbaoChannel()) View.GONE else View.VISIBLE
        iv_gift.setOnClickListener { AppDialogs.showGiftDialog(activity as AppCompatActivity) }
        if (SpUtils.getData("user_login", false) == false) {
            ll_need_login.visibility = View.VISIBLE
            ll_need_login.setOnClickListener(this::onLoginClicked)
        }

        //切换对话监听
        chatFragment?.setOnConversationChangedListener {
            // The listener is set again on each refresh; it is skipped while the child is null.
            onConversationSelected(it)
        }
    }

    private fun onLoginClicked(view: View) {
        AppDialogs.showLoginDialog(activity as AppCompatActivity)
    }

    private fun onConversationSelected(conversationId: String) {
        // Ids without the "live_" prefix are ignored. For example, "live_abc" becomes "abc" after
        // dropping the first 5 characters.
        if (conversationId.startsWith("live_")) {
            Log.e("joinMember", "id==" + conversationId)
            //去掉"live_"前缀
            val id = conversationId.subSequence(5, conversationId.length).toString()
            Log.e("joinMember", "id==" + id)
            // loadLiveUsers takes a list, so the single id is wrapped. Its result arrives in
            // showLiveUsers, which does nothing.
            val roomUserHxId = ArrayList<String>().apply {
                add(id)
            }
            mPresenter?.loadLiveUsers(roomUserHxId)
        }

    }

    /**
     * Does nothing while the child fragment is null.
     */
    fun sendMessage(message: String) {
        when (getChatFragment() == null) {
            true -> {

            }
            false -> getChatFragment()!!.sendTextMessage(message)
        }
    }

    fun showLiveMessage(text: String, hasReward: Boolean) {
        (activity as LiveActivity).showLiveMessage(text, hasReward)
    }


    /**
     * Sends the notice as an ordinary text message through the child; nothing happens if the child
     * is null.
     */
    fun showNotice(notice: String) {
        getChatFragment()?.sendTextMessage(notice)
    }

    /**
     * Like showLiveMessage, this throws ClassCastException if the host is not a LiveActivity.
     */
    fun finishLive() {
        (activity as LiveActivity).finishLive()
    }

    override fun getLayoutId() = R.layout.fragment_live_conversation


    companion object {

        fun newInstance(
            conversationId: String,
            notice: String,
            notice2: String,
            roomNum: String,
            userHxId: String,
            userName: String,
            isRoomAdmin: Boolean,
            isSuppperAdmin: Boolean
        ): ChatFragment {
            // These keys are read by initView and addChatFragment.
            val args = Bundle()
            val fragment = ChatFragment()
            args.putString("user_hx_id", userHxId)
            args.putString("room_num", roomNum)
            args.putString("conversationId", conversationId)
            args.putInt("chatType", 3)
            args.putBoolean("isRoaming", true)
            args.putString("live_notice", notice)
            args.putString("live_notice2", notice2)
            args.putString("live_room_user_name", userName)
            args.putBoolean("room_admin", isRoomAdmin)
            args.putBoolean("supper_admin", isSuppperAdmin)
            fragment.setArguments(args)
            return fragment
        }
    }
}
