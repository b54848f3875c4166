/*
 * Live-room chat and gift tests. openRoom gives the user the same gold on the stub server and in
 * the cached user, then builds LiveActivity for ROOM. It waits until the chat's inner view and the
 * cached gift list both exist. sendGift drives the gift dialog, and closeRoom destroys the
 * activity after each test. The tests cover text sending, the gift price deduction and animation,
 * a missing pick, too little gold, and chat while signed out.
 */
package com.welrozo.tv.player.app.chat

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dorrivex.baselibrary.utils.SpUtils
import com.qmtx.live.app.R
import com.welrozo.stubs.backend.BackendServer
import com.welrozo.stubs.backend.ChatRoutes
import com.welrozo.tv.player.app.BackendTest
import com.welrozo.tv.player.app.app.App
import com.welrozo.tv.player.app.bean.LiveUserBean
import com.welrozo.tv.player.app.ui.activity.LiveActivity
import com.welrozo.tv.player.app.ui.fragment.ChatFragment
import com.welrozo.tv.player.app.utils.UserSession
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ChatTest : BackendTest() {
    private val phone = "13800000000"
    private var controller: ActivityController<LiveActivity>? = null

    /** Closes the room, so that its EventBus and IM listeners do not outlive the test. */
    @After
    fun closeRoom() {
        controller?.destroy()
    }

    /** Opens the live room, signed in with [gold] on the server and in the cached user, once its chat is up. */
    private fun openRoom(gold: Int = 0): Pair<LiveActivity, ChatFragment> {
        SpUtils.put("SHOW_LIVE_CONFIG", true)
        UserSession.saveToken(BackendServer.tokenFor(phone))
        // The gold is set on the server and in the cached user to the same number, so the screen's
        // check and the server's deduction start from one balance.
        ChatRoutes.setGold(phone, gold)
        UserSession.login(LiveUserBean(userName = "球迷", gold = gold))
        controller = Robolectric.buildActivity(LiveActivity::class.java, Intent().putExtra("room_id", ROOM)).setup()
        val room = controller!!.get()
        var chat: ChatFragment? = null
        // Polls until the ChatFragment is found, its inner chat view exists and gift_bean is
        // cached; the gift dialog is used only after all three.
        waitFor {
            chat = room.supportFragmentManager.fragments.filterIsInstance<ChatFragment>().firstOrNull()
            chat?.getChatFragment()?.view != null && SpUtils.getObject("gift_bean") != null
        }
        return room to chat!!
    }

    /** Opens the gift dialog from the chat's gift icon, picks the gift at [pick] (none when null) and presses send. */
    private fun sendGift(chat: ChatFragment, pick: Int?) {
        chat.requireView().findViewById<View>(R.id.iv_gift).performClick()
        val dialog = ShadowDialog.getLatestDialog().window!!.decorView
        val gifts = dialog.findViewById<RecyclerView>(R.id.recycler_gift)
        // The dialog's list is measured and laid out at 1000 by 200 so rows get view holders that
        // findViewHolderForAdapterPosition can return.
        gifts.measure(0, 0); gifts.layout(0, 0, 1000, 200)
        if (pick != null) gifts.findViewHolderForAdapterPosition(pick)!!.itemView.performClick()
        dialog.findViewById<View>(R.id.tv_send).performClick()
    }


    @Test
    fun textSentInTheRoomShowsInTheChatListAndAnEmptyOneIsNot() {
        (RuntimeEnvironment.getApplication() as App).initAfterAgree() // as the first-launch consent does: the chat's message types
        val (_, chat) = openRoom()
        // chat2 is the inner fragment's view, which holds the input and the message list.
        val chat2 = chat.getChatFragment()!!.requireView()
        val list = chat2.findViewById<RecyclerView>(R.id.recycler_chat)
        // Text of spaces only must add no item, and the count is checked straight after the click.
        chat2.findViewById<EditText>(R.id.et_chat).setText("  ")
        chat2.findViewById<View>(R.id.tv_chat_send).performClick()
        assertEquals(0, list.adapter!!.itemCount)
        chat2.findViewById<EditText>(R.id.et_chat).setText("主队加油")
        chat2.findViewById<View>(R.id.tv_chat_send).performClick()
        waitFor { list.adapter!!.itemCount == 1 }
        // The list is laid out so its rows are bound before their texts are read.
        list.measure(0, 0); list.layout(0, 0, 1000, 1000)
        assertTrue(list.texts().toString(), list.texts().any { it.contains("主队加油") })
        // The input is cleared after a successful send.
        assertEquals("", chat2.findViewById<EditText>(R.id.et_chat).text.toString())
    }

    @Test
    fun sendingGiftTakesItsPriceOffTheGoldAndShowsAnimation() {
        val (room, chat) = openRoom(gold = 50)
        sendGift(chat, 0)
        // Gold goes from 50 to 40 after sending the gift at position 0, so on the stub that gift
        // costs 10.
        waitFor { ChatRoutes.gold(phone) == 40 }
        waitFor { room.findViewById<View>(R.id.iv_anim).visibility == View.VISIBLE }
    }

    @Test
    fun sendWithoutChosenGiftAsksForOne() {
        val (_, chat) = openRoom(gold = 50)
        sendGift(chat, null)
        assertEquals("请选择要赠送的礼物", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun giftAboveTheGoldIsRefused() {
        val (_, chat) = openRoom(gold = 50)
        sendGift(chat, 1)
        // The gift at position 1 is refused with a toast and the stub balance stays at 50, so that
        // gift costs more than 50.
        assertEquals("元宝不足，请努力加油", ShadowToast.getTextOfLatestToast())
        assertEquals(50, ChatRoutes.gold(phone))
    }

    @Test
    fun chatNeedsLogin() {
        val (_, chat) = openRoom()
        // Logging out after the room is open must hide the input row and show the login prompt,
        // and tapping the prompt opens a dialog.
        UserSession.logout()
        assertEquals(View.GONE, chat.getChatFragment()!!.requireView().findViewById<View>(R.id.ll_input).visibility)
        val needLogin = chat.requireView().findViewById<View>(R.id.ll_need_login)
        assertEquals(View.VISIBLE, needLogin.visibility)
        needLogin.performClick()
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
    }

    companion object {
        /**
         * Passed to LiveActivity as the "room_id" extra.
         */
        const val ROOM = "301"
    }
}
