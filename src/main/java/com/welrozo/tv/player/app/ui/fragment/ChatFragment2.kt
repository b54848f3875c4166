/*
 * Shows the messages of one chat room from the chat SDK and sends text messages into it.
 * onViewCreated reads the room id from the arguments, sets up the list, registers this fragment as
 * a message listener and joins the room. onDestroyView removes the listener. Incoming messages for
 * the room and sent messages the SDK confirms both go through showMessage. showMessage appends
 * each new id to the messages list, and MessageAdapter reads that list directly. Host code can
 * call initView after a login change, refreshBanner to show an ad image, and set a listener that
 * gets the sender id of each incoming room message.
 */
package com.welrozo.tv.player.app.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.welrozo.tv.player.app.bean.BannerBean
import com.welrozo.tv.player.app.utils.AdUrlIntents
import com.welrozo.tv.player.app.utils.GlideImageLoader
import com.welrozo.tv.player.app.utils.UserSession
import com.qmtx.live.app.R
import com.dorrivex.baselibrary.utils.SpUtils
import com.hyphenate.EMCallBack
import com.hyphenate.EMMessageListener
import com.hyphenate.EMValueCallBack
import com.hyphenate.chat.EMChatRoom
import com.hyphenate.chat.EMClient
import com.hyphenate.chat.EMMessage
import com.hyphenate.easeui.manager.EaseMessageTypeSetManager
import com.hyphenate.easeui.viewholder.EaseChatRowViewHolder
import kotlinx.android.synthetic.main.fragment_chat2.*

/**
 * The chat of a live room (chatType 3 = chat room, id "conversationId"): its messages, shown with the registered
 * message types, and the input, shown only to a signed-in user.
 */
class ChatFragment2 : Fragment(), EMMessageListener {

    // Backing list of MessageAdapter. Only showMessage adds to it and nothing removes entries, so
    // adapter position i is messages[i].
    private val messages = ArrayList<EMMessage>()
    private var conversationId = ""
    private var conversationChangedListener: ((String) -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_chat2, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Without the argument the id is blank. Incoming messages are kept only if their receiver
        // equals this id, and sent messages are addressed to it.
        conversationId = arguments?.getString("conversationId") ?: ""
        recycler_chat.layoutManager = LinearLayoutManager(context)
        recycler_chat.adapter = MessageAdapter()
        // Paired with removeMessageListener in onDestroyView.
        EMClient.getInstance().chatManager().addMessageListener(this)
        // The join result is ignored in both callbacks, so a failed join shows nothing to the
        // user.
        EMClient.getInstance().chatroomManager().joinChatRoom(conversationId, object : EMValueCallBack<EMChatRoom> {
            override fun onSuccess(value: EMChatRoom?) {}
            override fun onError(error: Int, errorMsg: String?) {}
        })
        tv_chat_send.setOnClickListener {
            // Blank or whitespace-only input is not sent, and the field keeps its text.
            val text = et_chat.text.toString().trim()
            if (text.isNotEmpty()) {
                sendTextMessage(text)
                et_chat.setText("")
            }
        }
        initView()
    }

    /** Shows the input for a signed-in user only; called again when the login changes. */
    fun initView() {
        // The ?. lets hosts call this while the view does not exist: the synthetic lookup then
        // gives null and nothing happens. The input is visible only when the stored user_login
        // flag is exactly true.
        ll_input?.visibility = if (SpUtils.getData("user_login", false) == true) View.VISIBLE else View.GONE
    }

    fun setOnConversationChangedListener(listener: (String) -> Unit) {
        conversationChangedListener = listener
    }

    fun refreshBanner(bean: BannerBean?) {
        // Returns early for a null banner or while the view is absent, so hosts may call this at
        // any time.
        if (bean == null || iv_chat_banner == null) return
        iv_chat_banner.visibility = View.VISIBLE
        GlideImageLoader.loadImage(requireContext(), bean.picPath, iv_chat_banner)
        iv_chat_banner.setOnClickListener {
            // Clicks do nothing when the ad URL is null or empty. Otherwise the URL opens through
            // the ACTION_VIEW intent from AdUrlIntents.
            if (!bean.adUrl.isNullOrEmpty()) startActivity(AdUrlIntents.getBrowserIntent(bean.adUrl))
        }
    }

    fun sendTextMessage(text: String) {
        val message = EMMessage.createTxtSendMessage(text, conversationId)
        message.setChatType(EMMessage.ChatType.ChatRoom)
        // The attributes carry the nickname, the admin flags and the chat id from the fragment
        // arguments. They also carry the session user's level, which is 1 when there is no user.
        message.setAttribute("user_nick", arguments?.getString("live_room_user_name") ?: "")
        message.setAttribute("user_level", UserSession.getLiveUser()?.level ?: 1)
        message.setAttribute("room_admin", arguments?.getBoolean("room_admin", false) ?: false)
        message.setAttribute("supper_admin", arguments?.getBoolean("supper_admin", false) ?: false)
        message.setAttribute("user_rid", arguments?.getString("user_hx_id") ?: "")
        message.setMessageStatusCallback(object : EMCallBack {
            // The message appears in the list only after the SDK reports success. A failed send
            // adds no row.
            override fun onSuccess() = showMessage(message)
            override fun onError(code: Int, error: String?) {}
            override fun onProgress(progress: Int, status: String?) {}
        })
        EMClient.getInstance().chatManager().sendMessage(message)
    }

    override fun onMessageReceived(messages: List<EMMessage>) {
        for (message in messages) {
            // The listener gets messages from every conversation. Only those whose receiver is
            // this room go on.
            if (message.to != conversationId) continue
            showMessage(message)
            // Called for every matching incoming message, including duplicates that showMessage
            // skips.
            message.from?.let { conversationChangedListener?.invoke(it) }
        }
    }

    private fun showMessage(message: EMMessage) {
        // A linear scan by msgId keeps each message once, so a message that arrives twice shows
        // once. Messages are also dropped while the view is gone.
        if (recycler_chat == null || messages.any { it.msgId == message.msgId }) return
        messages.add(message)
        // With 5 messages the new one sits at index 4. It is inserted there, and the list then
        // scrolls to it.
        recycler_chat.adapter?.notifyItemInserted(messages.size - 1)
        recycler_chat.scrollToPosition(messages.size - 1)
    }

    override fun onDestroyView() {
        EMClient.getInstance().chatManager().removeMessageListener(this)
        super.onDestroyView()
    }

    /** Each row comes from the message type registered for its message (App.initMessageTypes). */
    private inner class MessageAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount() = messages.size

        /**
         * Each position is its own view type, so onCreateViewHolder can take messages[viewType] to
         * choose the delegate. Rows are therefore not recycled across positions.
         */
        override fun getItemViewType(position: Int) = position

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val message = messages[viewType]
            // The delegate registered for this message builds the holder. It uses the sending
            // layout when the message direction is SEND and the receiving layout otherwise.
            return EaseMessageTypeSetManager.getInstance().getDelegate(message, viewType)
                .onCreateViewHolder(parent, message.direct() == EMMessage.Direct.SEND) as RecyclerView.ViewHolder
        }

        /**
         * Holders from the delegates are cast to EaseChatRowViewHolder. setData receives the
         * message and its position.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder as EaseChatRowViewHolder).setData(messages[position], position)
        }
    }
}
