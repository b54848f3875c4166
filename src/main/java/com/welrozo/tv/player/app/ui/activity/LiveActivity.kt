/*
 * Runs a live room screen. loadData asks RoomFollowPresenter for the room named by the room_id
 * extra, and showRoomEntity stores the reply in fields, fills the follow and contact views, then
 * either shows the empty-room image or starts the video player, and last either logs in to
 * EMClient or builds the tabs directly. setupTabs turns those stored fields and the ChannelChecker
 * results into matching ViewPager2 fragments and titles, so it must run after the fields are set.
 * Follow, gift and push-order requests go through the presenter and return through the
 * PushOrderView callbacks, while EventBus subscribers feed follow state, gifts and danmaku text
 * into the player. The activity registers with EventBus in initialize and unregisters in
 * onDestroy, where it also releases the player and leaves the chat room.
 */
package com.welrozo.tv.player.app.ui.activity

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import cc.taylorzhang.singleclick.singleClick
import com.qmtx.live.app.R
import com.welrozo.tv.player.app.app.App
import com.welrozo.tv.player.app.base.RefreshActivity
import com.welrozo.tv.player.app.bean.GiftBean
import com.welrozo.tv.player.app.bean.HistoryMessageEntity
import com.welrozo.tv.player.app.bean.MatchGameInfo
import com.welrozo.tv.player.app.bean.PushOrderBean
import com.welrozo.tv.player.app.bean.RoomInfoEntity
import com.welrozo.tv.player.app.bean.Team
import com.welrozo.tv.player.app.bean.TeamInfo
import com.welrozo.tv.player.app.bean.TeamMatchInfoEntity
import com.welrozo.tv.player.app.event.FlagHolder
import com.welrozo.tv.player.app.event.GiftEvent
import com.welrozo.tv.player.app.event.MessageList
import com.welrozo.tv.player.app.event.ReportEvent
import com.welrozo.tv.player.app.event.StringHolder
import com.welrozo.tv.player.app.ui.fragment.AnchorFragment
import com.welrozo.tv.player.app.ui.fragment.ChatFragment
import com.welrozo.tv.player.app.ui.fragment.FollowUserListFragment
import com.welrozo.tv.player.app.ui.fragment.FootBallLineupFragment
import com.welrozo.tv.player.app.ui.fragment.LiveRedListFragment
import com.welrozo.tv.player.app.ui.fragment.MatchAnalysisFragment
import com.welrozo.tv.player.app.ui.fragment.MatchIndexFragment
import com.welrozo.tv.player.app.ui.fragment.MatchLineupFragment
import com.welrozo.tv.player.app.ui.presenter.RoomFollowPresenter
import com.welrozo.tv.player.app.ui.view.PushOrderView
import com.welrozo.tv.player.app.utils.AppDialogs
import com.welrozo.tv.player.app.utils.ChannelChecker
import com.welrozo.tv.player.app.utils.ClipboardUtils
import com.welrozo.tv.player.app.utils.GlideImageLoader
import com.welrozo.tv.player.app.utils.UmengChannelStats
import com.welrozo.tv.player.app.widget.danmuku.DanmakuVideoPlayer
import com.hyphenate.EMCallBack
import com.hyphenate.chat.EMClient
import com.hyphenate.chat.EMMessage
import com.mirkowu.basetoolbar.BaseToolbar
import com.shuyu.gsyvideoplayer.utils.OrientationUtils
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer
import com.dorrivex.baselibrary.base.BaseActivity
import com.dorrivex.baselibrary.utils.SpUtils
import com.dorrivex.baselibrary.utils.ToastUtil
import kotlinx.android.synthetic.main.activity_live.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 直播间
 */
class LiveActivity : RefreshActivity<RoomFollowPresenter>(), PushOrderView {

    /**
     * Set only when showRoomEntity receives a non-null entity; setupTabs reads roomAdmin,
     * supperAdmin, anchorId, matchId and matchInfo from it and falls back to empty values while it
     * is null.
     */
    private var roomInfoEntity: RoomInfoEntity? = null
    /**
     * Sport code copied from the room's matchInfo, 0 when absent; passed with matchId to the index
     * and analysis tabs.
     */
    private var sportsType = 0

    /**
     * Becomes true once any of wxNum, qqNum or qqGroupNum is non-empty; setupPlayer hands it to
     * the player's contact button, so showRoomEntity fills it before starting the player.
     */
    private var hasContact: Boolean = false
    private var messageView: TextView? = null

    private var orientationUtils: OrientationUtils? = null
    /**
     * Set to true in the player's onPrepared callback; onConfigurationChanged forwards rotation to
     * the player only while this is true and isPaused is false.
     */
    private var isFullScreen: Boolean = false
    private var isPaused: Boolean = false

    /**
     * Decides whether a tap on ll_follow follows or unfollows; kept in step by showRoomEntity,
     * showRoomStatus and FlagHolder events.
     */
    private var isFollowing: Boolean = false

    private var roomId = ""
    private var wxNum = ""
    private var qqNum = ""
    private var qqGroupNum = ""
    /**
     * Fragments in tab order; setupTabs appends to this list without clearing it, and
     * showRoomStatus checks whether index 0 is the chat tab.
     */
    private val fragments = ArrayList<Fragment>()
    private var roomAnnouncement: String = ""
    private var globalAnnouncement: String = ""
    private var userName: String = ""
    private var roomCover: String = ""
    private var matchId: String = ""
    private var imId: String = ""
    private var roomNum: String = ""
    val historyMessages = ArrayList<HistoryMessageEntity>()

    /**
     * Adds the message on a new line under messageView's current text; nothing happens while
     * messageView is null.
     */
    private fun appendMessage(message: String) {
        messageView?.let { it.text = "${it.text}\n$message" }
    }

    /**
     * Returns the full-window player while one exists, so pause, resume and release act on the
     * player that is on screen rather than the inline one.
     */
    private fun getVideoPlayer(): GSYVideoPlayer? {
        return if (player.getFullWindowPlayer() != null) {
            player.getFullWindowPlayer()
        } else {
            player
        }
    }

    /**
     * An empty userId skips login and builds the tabs without chat. The callbacks are not assumed
     * to be on the main thread, so each result moves to runOnUiThread before touching the
     * clipboard, views or tabs.
     */
    private fun loginIm(userId: String) {
        if (userId.isEmpty()) {
            setupTabs(false)
            return
        }
        EMClient.getInstance().login(userId, "IM_PASSWORD_PLACEHOLDER", object : EMCallBack {
            override fun onSuccess() {
                runOnUiThread {
                    ClipboardUtils.saveUserId(userId)
                    appendMessage("环信登录成功,用户id已经复制到剪切板")
                    setupTabs(true)
                }
            }

            override fun onProgress(progress: Int, status: String?) {
            }

            override fun onError(code: Int, error: String?) {
                runOnUiThread {
                    // Error code 200 is handled the same as onSuccess: the user id is copied and
                    // the tabs include chat.
                    if (code == 200) {
                        ClipboardUtils.saveUserId(userId)
                        appendMessage("环信登录成功,用户id已经复制到剪切板")
                        setupTabs(true)
                    } else {
                        // Any other code builds the tabs without chat; code 204 additionally
                        // copies the user id to the clipboard.
                        setupTabs(false)
                        appendMessage("环信登录失败:code : $code error : $error")
                        if (code == 204) {
                            ClipboardUtils.saveUserId(userId)
                            appendMessage("用户id已经复制到剪切板，请粘贴发送于我，后台注册用户")
                        }
                    }
                }
            }
        })
    }

    /**
     * Configures the inline player, starts playback of liveUrl and wires its buttons;
     * showRoomEntity calls it only when the room is not marked closed.
     */
    private fun setupPlayer(hotNum: String, roomName: String, liveUrl: String) {
        player.setCover(roomCover)
        player.setShrinkImageRes(R.mipmap.icon_custom_shrink)
        player.setEnlargeImageRes(R.mipmap.icon_custom_enlarge)
        // Orientation following starts disabled and is switched on in onPrepared according to
        // isRotateWithSystem, so the screen does not follow rotation before the stream is
        // prepared.
        orientationUtils = OrientationUtils(this, player)
        orientationUtils?.setEnable(false)
        player.setIsTouchWiget(true)
        player.setRotateViewAuto(false)
        player.setLockLand(false)
        player.setShowFullAnimation(false)
        player.setNeedLockFull(true)
        player.setReleaseWhenLossAudio(false)

        //设置全屏按键功能
        player.fullscreenButton.setOnClickListener {
            // orientationUtils handles the rotation first, then the full-window player opens;
            // getVideoPlayer returns that player from then on.
            orientationUtils?.resolveByClick()
            player.startWindowFullscreen(this, true, true)
        }
        player.setVideoAllCallBack(object : com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack() {
            override fun onQuitFullscreen(url: String, vararg objects: Any?) {
                super.onQuitFullscreen(url, *objects)
                // Returns the screen to portrait when the full-window player is closed.
                orientationUtils?.backToProtVideo()
            }

            override fun onPrepared(url: String, vararg objects: Any?) {
                super.onPrepared(url, *objects)
                orientationUtils?.isEnable = player.isRotateWithSystem
                isFullScreen = true
            }
        })
        // While the lock is on, orientation following is disabled so the locked view does not
        // rotate.
        player.setLockClickListener { _, lock ->
            orientationUtils?.isEnable = !lock
        }
        // setUpLazy records the source and title; startPlayLogic on the next line starts playback.
        player.setUpLazy(liveUrl, false, null, null, roomName)
        //开始播放
        player.startPlayLogic()
        player.setFireText(hotNum)
        player.setOnBusinessListener(object :
            DanmakuVideoPlayer.OnBusinessListener {
            override fun onReplay() {
                // Replay targets currentPlayer, which is the full-window player while in full
                // screen, and sets it up again with the same url and title before starting it.
                player.currentPlayer.setUpLazy(
                    liveUrl, false, null, null, roomName
                )
                player.currentPlayer.startPlayLogic()
            }

            override fun onContactClick() {
                // Copies the first non-empty contact in the order wxNum, qqNum, qqGroupNum; with
                // all three empty the tap does nothing.
                if (wxNum.isNotEmpty()) {
                    ClipboardUtils.copyToClipboard(wxNum, getString(R.string.string_live_copy_success_wx))
                } else if (qqNum.isNotEmpty()) {
                    ClipboardUtils.copyToClipboard(qqNum, getString(R.string.string_live_copy_success_qq))
                } else if (qqGroupNum.isNotEmpty()) {
                    ClipboardUtils.copyToClipboard(qqGroupNum, getString(R.string.string_live_copy_success_qq_group))
                }
            }

            override fun onBackClick() {
                finish()
            }

            override fun onShareClick() {
            }

            override fun onMoreClick() {
            }
        })

        player.setContactVisible(hasContact)
    }

    /**
     * Builds the fragment list and the title array, whose lengths and order must agree: chat (only
     * with isLoginIM), anchor, lineup, index (only when shouldShowLive), analysis, room list (not
     * on the oppo channel) and follow-user list. Example: logged in, shouldShowLive true and not
     * oppo gives seven fragments, the seven titles of type 1 and tab width 57.6.
     */
    private fun setupTabs(isLoginIM: Boolean) {

        if (isLoginIM) {
            fragments.add(
                ChatFragment.newInstance(
                    roomId,
                    roomAnnouncement,
                    globalAnnouncement,
                    roomNum,
                    imId,
                    userName,
                    roomInfoEntity?.roomAdmin ?: false,
                    roomInfoEntity?.supperAdmin ?: false
                )
            )
        }
        fragments.add(AnchorFragment.newInstance(roomId, roomAnnouncement, roomInfoEntity?.anchorId ?: ""))
        // Without a matchId or matchInfo the lineup tab gets an empty MatchGameInfo built from two
        // zero-score teams and an empty match id.
        if (roomInfoEntity?.matchId.isNullOrEmpty() || roomInfoEntity?.matchInfo == null) {
            //无赛程ID，显示空阵容
            val awayTeam = Team(0, "", "")
            val homeTeam = Team(0, "", "")
            val teamInfo = TeamInfo(awayTeam, homeTeam)
            val matchGameInfo = MatchGameInfo("", "", "", "", 0, 0, teamInfo)
            fragments.add(FootBallLineupFragment.newInstance("", matchGameInfo))
        } else {
            // The !! calls rely on the check above; awayTeam and homeTeam of matchInfo must also
            // be non-null on this path.
            val awayTeam = roomInfoEntity!!.matchInfo!!.awayTeam!!.let {
                Team(
                    it.score, it.teamIcon, it.teamName
                )
            }
            val homeTeam = roomInfoEntity!!.matchInfo!!.homeTeam!!.let {
                Team(
                    it.score, it.teamIcon, it.teamName
                )
            }
            // sportsType 0 uses FootBallLineupFragment with a MatchGameInfo; any other value uses
            // MatchLineupFragment with a TeamMatchInfoEntity.
            if (roomInfoEntity!!.matchInfo!!.sportsType == 0) {
                val teamInfo = TeamInfo(awayTeam, homeTeam)
                val matchGameInfo = MatchGameInfo("", "", "", "", 0, 0, teamInfo)
                fragments.add(
                    FootBallLineupFragment.newInstance(
                        roomInfoEntity!!.matchId, matchGameInfo
                    )
                )
            } else {
                val teamInfo = TeamMatchInfoEntity(awayTeam, "", homeTeam)
                fragments.add(
                    MatchLineupFragment.newInstance(
                        roomInfoEntity!!.matchId, teamInfo
                    )
                )
            }
        }
        if (ChannelChecker.shouldShowLive()) {
            // matchId and sportsType were set by showRoomEntity before it called this method.
            fragments.add(MatchIndexFragment.newInstance(matchId, sportsType))
        }
        // 分析，统一显示
        fragments.add(MatchAnalysisFragment.newInstance(matchId, sportsType, true))
        if (!ChannelChecker.isOppoChannel()) {
            // 房间列表，oppo隐藏
            fragments.add(LiveRedListFragment.newInstance(matchId))
        }
        fragments.add(FollowUserListFragment.newInstance(roomInfoEntity?.anchorId ?: "", roomAnnouncement))

        // 4种场景，根据是否登录IM，是否显示指数来区别显示
        // 1：聊天，主播，主播阵容，指数，分析，房间列表，关注用户列表，oppo隐藏房间列表
        // 2：聊天，主播，主播阵容，分析，房间列表，关注用户列表，oppo隐藏房间列表
        // 3：主播，主播阵容，指数，分析，房间列表，关注用户列表，oppo隐藏房间列表
        // 4：主播，主播阵容，分析，房间列表，关注用户列表，oppo隐藏房间列表
        val type = when {
            // The type depends only on the IM login result and shouldShowLive; the tab width
            // chosen here ignores the oppo channel, which changes only the titles below.
            isLoginIM && ChannelChecker.shouldShowLive() -> {
                mTabLayout.setTabWidth(57.6f)
                1
            }
            isLoginIM && !ChannelChecker.shouldShowLive() -> {
                mTabLayout.setTabWidth(72f)
                2
            }
            !isLoginIM && ChannelChecker.shouldShowLive() -> {
                mTabLayout.setTabWidth(72f)
                3
            }
            else -> {
                mTabLayout.setTabWidth(96f)
                4
            }
        }

        // On the oppo channel the room-list title is left out, matching the skipped
        // LiveRedListFragment, so each type has one title fewer than off that channel.
        val tabs = if (ChannelChecker.isOppoChannel()) {
            when (type) {
                1 -> {
                    arrayOf(
                        getString(R.string.string_live_conversation),
                        getString(R.string.string_live_actor),
                        getString(R.string.string_match_player),
                        getString(R.string.string_match_index),
                        getString(R.string.string_match_analysis),
                        getString(R.string.string_follow_user_list)
                    )
                }
                2 -> {
                    arrayOf(
                        getString(R.string.string_live_conversation),
                        getString(R.string.string_live_actor),
                        getString(R.string.string_match_player),
                        getString(R.string.string_match_analysis),
                        getString(R.string.string_follow_user_list)
                    )
                }
                3 -> {
                    arrayOf(
                        getString(R.string.string_live_actor),
                        getString(R.string.string_match_player),
                        getString(R.string.string_match_index),
                        getString(R.string.string_match_analysis),
                        getString(R.string.string_follow_user_list)
                    )
                }
                else -> {
                    arrayOf(
                        getString(R.string.string_live_actor),
                        getString(R.string.string_match_player),
                        getString(R.string.string_match_analysis),
                        getString(R.string.string_follow_user_list)
                    )
                }
            }
        } else {
            when (type) {
                1 -> {
                    arrayOf(
                        getString(R.string.string_live_conversation),
                        getString(R.string.string_live_actor),
                        getString(R.string.string_match_player),
                        getString(R.string.string_match_index),
                        getString(R.string.string_match_analysis),
                        getString(R.string.string_live_red_list),
                        getString(R.string.string_follow_user_list)
                    )
                }
                2 -> {
                    arrayOf(
                        getString(R.string.string_live_conversation),
                        getString(R.string.string_live_actor),
                        getString(R.string.string_match_player),
                        getString(R.string.string_match_analysis),
                        getString(R.string.string_live_red_list),
                        getString(R.string.string_follow_user_list)
                    )
                }
                3 -> {
                    arrayOf(
                        getString(R.string.string_live_actor),
                        getString(R.string.string_match_player),
                        getString(R.string.string_match_index),
                        getString(R.string.string_match_analysis),
                        getString(R.string.string_live_red_list),
                        getString(R.string.string_follow_user_list)
                    )
                }
                else -> {
                    arrayOf(
                        getString(R.string.string_live_actor),
                        getString(R.string.string_match_player),
                        getString(R.string.string_match_analysis),
                        getString(R.string.string_live_red_list),
                        getString(R.string.string_follow_user_list)
                    )
                }
            }
        }

        val tabAdapter = com.flyco.tablayout.utils.ViewPager2FragmentAdapter(
            supportFragmentManager,
            fragments,
            tabs,
            lifecycle
        )

        vp_live.adapter = tabAdapter
        // Keeps every tab's fragment alive while the user pages between them.
        vp_live.offscreenPageLimit = fragments.size
        mTabLayout.setViewPager2(vp_live)

        // Tab taps move the pager directly; reselecting a tab does nothing.
        mTabLayout.setOnTabSelectListener(object : com.flyco.tablayout.listener.OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                vp_live.setCurrentItem(position)
            }

            override fun onTabReselect(position: Int) {
            }
        })
    }

    /**
     * Registers with EventBus first so the sticky subscribers below can receive events; room_id
     * and room_cover default to empty strings when the extras are missing.
     */
    override fun initialize() {
        // 注册事件监听
        EventBus.getDefault().register(this)
        setStatusBarColor(R.color.black)
        roomId = intent.getStringExtra("room_id") ?: ""
        roomCover = intent.getStringExtra("room_cover") ?: ""
        initView()
    }

    /**
     * orientationUtils returns to portrait first; if a full-window player was shown,
     * backFromWindowFull returns true and the press only leaves full screen instead of closing the
     * activity.
     */
    override fun onBackPressed() {
        orientationUtils?.backToProtVideo()
        if (com.shuyu.gsyvideoplayer.GSYVideoManager.backFromWindowFull(this)) {
            return
        }
        super.onBackPressed()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        //如果旋转了就全屏
        if (isFullScreen && !isPaused) {
            // Rotation is passed to the player only after it has prepared and while the activity
            // is in the foreground.
            player.onConfigurationChanged(this, newConfig, orientationUtils, true, true)
        }

    }

    /**
     * Pauses the visible player before the base onPause; isPaused then blocks rotation handling
     * until onResume clears it.
     */
    override fun onPause() {
        getVideoPlayer()?.onVideoPause()
        super.onPause()
        isPaused = true
    }

    override fun onResume() {
        getVideoPlayer()?.onVideoResume()
        super.onResume()
        isPaused = false
    }

    override fun getLayoutId(): Int = R.layout.activity_live

    override fun getBaseActivity(): BaseActivity<*> = this

    override fun getCtx(): Context = this

    override fun loadData() {
        // The reply reaches showRoomEntity through the presenter.
        getPresenter()?.fetchRoomInfo(roomId)
    }

    /**
     * Shows the sent gift's image in iv_anim for 2000 ms, then hides it. Example: position 2 loads
     * giftImg of the third GiftBean in the cached list.
     */
    override fun onGiftSent(giftId: Int, position: Int) {
        var giftBean: GiftBean? = null
        val giftList = SpUtils.getList<GiftBean>("gift_bean")
        giftList?.let {
            // position indexes the cached gift list. When nothing is cached the image load gets a
            // null URL.
            giftBean = it[position]
        }
        iv_anim.visibility = View.VISIBLE
        GlideImageLoader.loadImage(this, giftBean?.giftImg, iv_anim)
        iv_anim.postDelayed({
            iv_anim.visibility = View.GONE
        }, 2000)
    }

    override fun createToolbarBuilder(builder: BaseToolbar.Builder): BaseToolbar.Builder? {
        return null
    }

    override fun initView() {
        // The push-order button is hidden on the broad channel and shown on every other channel.
        if (ChannelChecker.isBroadChannel()) {
            iv_push_order.visibility = View.GONE
        } else {
            iv_push_order.visibility = View.VISIBLE
        }

        // Logged-in users toggle follow state through the presenter, whose reply lands in
        // showRoomStatus; anyone else gets the login dialog. The login flag is read from SpUtils
        // on each tap.
        ll_follow.singleClick {
            val presenter = getPresenter()
            val isLogin = SpUtils.get("user_login", false) == true
            if (isLogin) {
                if (isFollowing) {
                    presenter?.unfollowAnchor(roomId)
                } else {
                    presenter?.followAnchor(roomId)
                }
            } else {
                AppDialogs.showLoginDialog(activity)
            }
        }
        iv_push_order.singleClick {
            // Ball options and orders come back through showPushOrders.
            getPresenter()?.fetchBallOptions(roomId)
        }
    }

    /**
     * Casts currentPlayer to DanmakuVideoPlayer, so the danmaku goes to the full-window player
     * while one is shown.
     */
    fun sendDanmu(text: String, isImg: Boolean) {
        (player.currentPlayer as DanmakuVideoPlayer).sendDanmaku(text, isImg)
    }

    fun reportUserSendMsg() {
        getPresenter()?.reportUserSendMsg()
    }

    /**
     * 直播间消息（来自聊天室）：以弹幕显示，带奖励的消息同时提示
     */
    fun showLiveMessage(text: String, hasReward: Boolean) {
        sendDanmu(text, false)
        // Messages carrying a reward are also shown as a toast besides the danmaku.
        if (hasReward) {
            ToastUtil.show(text)
        }
    }

    /**
     * 主播下播：停止播放，显示空房间和返回按钮
     */
    fun finishLive() {
        // Releases whichever player is visible, then shows the empty-room image and a back button
        // that finishes the activity.
        getVideoPlayer()?.release()
        iv_live_empty.visibility = View.VISIBLE
        iv_back.visibility = View.VISIBLE
        iv_back.setOnClickListener {
            finish()
        }
    }

    override fun showRoomEntity(entity: RoomInfoEntity?) {
        // Also stores the anchorId as the App's pageTag when the entity is present.
        entity?.let {
            // roomInfoEntity is set only for a non-null entity. Without one, setupTabs builds the
            // tabs with empty values.
            roomInfoEntity = it
            App.getInstance()?.pageTag = it.anchorId
        }

        UmengChannelStats.reportOpenLive()
        // sportsType and matchId fall back to 0 and an empty string when the entity or its match
        // data is missing.
        sportsType = entity?.matchInfo?.sportsType ?: 0
        matchId = entity?.matchId ?: ""
        appendMessage("请求房间信息成功 直播间 IM userId = ${entity?.huanXinUserId}")
        entity?.let {
            iv_share.visibility = View.VISIBLE
            iv_share.setOnClickListener {
                AppDialogs.showShareLive(this, "http://live.example/#/room?rid=${entity.roomNum}")
            }
            roomAnnouncement = entity.roomAnnouncement
            globalAnnouncement = entity.globalAnnouncement ?: ""
            if (entity.follow) {
                isFollowing = true
                tv_follow.text = "已关注"
            } else {
                isFollowing = false
                tv_follow.text = "关注主播"
            }
            tv_follow_num.text = "${entity.follows}人"
            GlideImageLoader.loadAvatar(this, entity.anchorAvatar, iv_follow)
            // The checks run in the order wxNum, qqNum, qqGroupNum and each overwrites tv_content,
            // so the last non-empty one is shown. Example: with wxNum and qqGroupNum both set the
            // text shows qqGroupNum, while a tap on rl_contact copies wxNum because the click
            // checks wxNum first.
            if (!TextUtils.isEmpty(entity.wxNum)) {
                hasContact = true
                wxNum = entity.wxNum
                tv_content.text = "主播推荐微信：${entity.wxNum}"
            }
            if (!TextUtils.isEmpty(entity.qqNum)) {
                hasContact = true
                qqNum = entity.qqNum
                tv_content.text = "主播推荐qq：${entity.qqNum}"
            }
            if (!TextUtils.isEmpty(entity.qqGroupNum)) {
                hasContact = true
                qqGroupNum = entity.qqGroupNum
                tv_content.text = "主播推荐qq群：${entity.qqGroupNum}"
            }
            // 判断三个字段是否有数据
            val contactData = qqGroupNum.isNotEmpty() || wxNum.isNotEmpty() || qqNum.isNotEmpty()
            // The contact row appears only when the SHOW_LIVE_CONFIG preference is true and at
            // least one contact is non-empty.
            rl_contact.visibility =
                if (SpUtils.get("SHOW_LIVE_CONFIG", false) && contactData) View.VISIBLE else View.GONE
            // Each successful copy is also reported through UmengChannelStats; with no contact the
            // tap does nothing.
            rl_contact.setOnClickListener {
                when {
                    wxNum.isNotEmpty() -> {
                        ClipboardUtils.copyToClipboard(wxNum, getString(R.string.string_live_copy_success_wx))
                        UmengChannelStats.reportCopyContact()
                    }
                    qqNum.isNotEmpty() -> {
                        ClipboardUtils.copyToClipboard(qqNum, getString(R.string.string_live_copy_success_qq))
                        UmengChannelStats.reportCopyContact()
                    }
                    qqGroupNum.isNotEmpty() -> {
                        ClipboardUtils.copyToClipboard(
                            qqGroupNum,
                            getString(R.string.string_live_copy_success_qq_group)
                        )
                        UmengChannelStats.reportCopyContact()
                    }
                }
            }
        }

        // roomStatus 0 shows the empty-room image and back button instead of starting the player;
        // a null entity takes the else branch and reaches setupPlayer with an empty name and url.
        if (entity != null && entity.roomStatus == 0) {
            iv_live_empty.visibility = View.VISIBLE
            iv_back.visibility = View.VISIBLE
            iv_back.setOnClickListener {
                finish()
            }
        } else {
            iv_live_empty.visibility = View.GONE
            setupPlayer(
                entity?.hotNum.toString(),
                entity?.roomName ?: "",
                entity?.liveUrl ?: ""
            )
        }
        // These three must be set before loginIm or setupTabs run, because the chat fragment is
        // created from them.
        userName = entity?.userName ?: ""
        imId = entity?.huanXinUserId ?: ""
        roomNum = entity?.roomNum ?: ""

        // isLiveConfigShown decides whether an IM login is tried; otherwise the tabs are built at
        // once without chat.
        if (ChannelChecker.isLiveConfigShown()) {
            loginIm(imId)
        } else {
            setupTabs(false)
        }
    }

    /**
     * Presenter reply to a follow or unfollow request. The chat notice is sent only when the first
     * tab is a ChatFragment, which happens only after a successful IM login. The FlagHolder post
     * lets other subscribers, including onEventFollowAnchor here, see the new state.
     */
    override fun showRoomStatus(message: String, isFollow: Boolean) {
        ToastUtil.show(message)

        if (isFollow) {
            isFollowing = true
            tv_follow.text = "已关注"
            if (fragments[0] is ChatFragment) {
                (fragments[0] as? ChatFragment)?.showNotice("关注了直播间")
            }
        } else {
            isFollowing = false
            tv_follow.text = "关注主播"
            if (fragments[0] is ChatFragment) {
                (fragments[0] as? ChatFragment)?.showNotice("取消关注了直播间")
            }
        }

        EventBus.getDefault().post(FlagHolder(isFollowing))
    }

    override fun showPushOrders(ballOption: List<String>, list: List<PushOrderBean>?) {
        for (i in list!!.indices) {
            // Each order's orderOption is an index into ballOption. Example: ballOption ["a", "b"]
            // with orderOption 1 sets orderOptionStr to "b".
            list[i].orderOptionStr = ballOption[list[i].orderOption]
        }

        AppDialogs.showPushOrder(this, list)
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true, priority = 1)
    fun onEventFollowAnchor(event: FlagHolder) {
        if (event.isFlag()) {
            isFollowing = true
            tv_follow.text = "已关注"
        } else {
            isFollowing = false
            tv_follow.text = "关注主播"
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true, priority = 1)
    fun onEventGift(event: GiftEvent) {
        // The presenter's result comes back through onGiftSent with the same position.
        getPresenter()?.sendGift(event.giftId, roomId, event.position)
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true, priority = 1)
    fun onEventDanmu(event: MessageList) {
        event.messages?.let {
            for (message in it) {
                if (message.type == EMMessage.Type.TXT) {
                    // Only text messages become danmaku; a null body or one whose text contains
                    // the enter-room notice is skipped.
                    if (message.body == null || message.body.toString().contains("进入直播间")) continue
                    try {
                        //文本
                        var s = message.body.toString()
                        // Strips the txt:" prefix and the last character from the body's string
                        // form. Example: txt:"hello" becomes hello. If nothing remains, substring
                        // throws and the catch prints the error, skipping only that message.
                        s = s.replace("txt:\"", "")
                        s = s.substring(0, s.length - 1)
                        sendDanmu(s, false)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true, priority = 1)
    fun onEventDanmuText(event: StringHolder) {
        // Plain text events go straight to the player as non-image danmaku.
        sendDanmu(event.message, false)
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true, priority = 1)
    fun onReport(event: ReportEvent) {
        // Opens ReportActivity without passing any room data.
        startActivity(Intent(this, ReportActivity::class.java))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the visible player, leaves the chat room for roomId, unregisters from EventBus
        // only if still registered, and finally releases the orientation listener.
        getVideoPlayer()?.release()
        EMClient.getInstance().chatroomManager().leaveChatRoom(roomId)
        // 解注册事件监听
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        orientationUtils?.releaseListener()
    }

}
