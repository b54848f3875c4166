/*
 * Builds and shows the app's pop-up dialogs, each with one call that inflates a layout and wires
 * its buttons to the caller's callbacks. Most methods pass a layout to CustomDialog.show with a
 * lambda that first styles the dialog window and then finds views by id. Results return through
 * the small listener interfaces at the end of the object, a plain lambda, or an EventBus event.
 * Several dialogs read their text or data from values cached through SpUtils rather than from
 * parameters, so those values must be saved before the dialog opens.
 */
package com.welrozo.tv.player.app.utils

import android.content.Context
import android.content.Intent
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.ArrayAdapter
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.welrozo.tv.player.app.bean.BannerBean
import com.welrozo.tv.player.app.bean.GiftBean
import com.welrozo.tv.player.app.bean.LiveUserBean
import com.welrozo.tv.player.app.bean.PushOrderBean
import com.welrozo.tv.player.app.bean.ShareBean
import com.welrozo.tv.player.app.event.GiftEvent
import com.welrozo.tv.player.app.ui.activity.LoginActivity
import com.welrozo.tv.player.app.ui.adapter.GiftAdapter
import com.welrozo.tv.player.app.ui.adapter.PushOrderAdapter
import com.welrozo.tv.player.app.widget.CustomWebView
import com.kongzue.dialog.util.BaseDialog
import com.kongzue.dialog.v3.BottomMenu
import com.kongzue.dialog.v3.CustomDialog
import com.qmtx.live.app.R
import com.dorrivex.baselibrary.utils.ScreenUtil
import com.dorrivex.baselibrary.utils.SpUtils
import com.dorrivex.baselibrary.utils.ToastUtil
import org.greenrobot.eventbus.EventBus

/**
 * Stateless singleton: each show method builds a fresh dialog, and any state a dialog needs lives
 * only in locals captured by that dialog's listeners.
 */
object AppDialogs {

    /**
     * Pay tip with two buttons: the message comes from the cached "ybRecharge" text, and either
     * button reports its view to the listener and then closes the dialog.
     */
    fun showPayTipWeb(activity: AppCompatActivity?, onClickListener: ActionClickListener) {
        // The window chain is null-safe, so when the dialog or its window is not available yet the
        // styling is skipped but the views are still bound.
        CustomDialog.show(activity, R.layout.dialog_pay_tip_web) { dialog, v ->
            dialog.dialog.get()?.dialog?.window?.apply {
                setBackgroundDrawableResource(android.R.color.transparent)
                setGravity(Gravity.CENTER)
                attributes = this.attributes.apply {
                    width = 0
                    height = WindowManager.LayoutParams.WRAP_CONTENT
                    y = 0
                }
            }
            val mTvContent = v.findViewById<TextView>(R.id.tv_content)
            // Replaces the two-character sequence backslash-n stored in the cached text with real
            // line breaks; a missing key yields an empty message.
            mTvContent.text = SpUtils.get("ybRecharge", "").replace("\\n","\n")
            // The listener runs before doDismiss, so it still sees the dialog's views while
            // handling the click.
            v.findViewById<View>(R.id.tv_left).setOnClickListener {
                onClickListener.onLeftClick(it)
                dialog.doDismiss()
            }
            v.findViewById<View>(R.id.tv_right).setOnClickListener {
                onClickListener.onRightClick(it)
                dialog.doDismiss()
            }
        }
    }

    /**
     * First-launch consent dialog: confirm maps to onRightClick and cancel to onLeftClick, and
     * because the dialog is made non-cancelable these two buttons are the only way to close it.
     */
    fun showFirstLogin(activity: AppCompatActivity?, onClickListener: ActionClickListener) {
        CustomDialog.show(activity, R.layout.dialog_first) { dialog, v ->
            dialog.dialog.get()?.dialog?.window?.apply {
                setBackgroundDrawableResource(android.R.color.transparent)
                setGravity(Gravity.CENTER)
                attributes = this.attributes.apply {
                    width = 0
                    height = WindowManager.LayoutParams.WRAP_CONTENT
                    y = 0
                }
            }
            val mTvAgreement = v.findViewById<TextView>(R.id.tv_agreement)
            val mLlLogin = v.findViewById<LinearLayout>(R.id.ll_login)
            val mTvClose = v.findViewById<TextView>(R.id.tv_close)
            val mTvClosePrivate = v.findViewById<TextView>(R.id.tv_close_private)
            val mRlAgreement = v.findViewById<RelativeLayout>(R.id.rl_user_agreement)
            val mRlPrivate = v.findViewById<RelativeLayout>(R.id.rl_user_private)
            val mTvConfirm = v.findViewById<TextView>(R.id.tv_confirm)
            val mTvCancel = v.findViewById<TextView>(R.id.tv_cancel)
            val mTvContentPrivate = v.findViewById<TextView>(R.id.tv_content_private)
            // With a null activity the builder receives a null text, and the span setup below is
            // skipped.
            val spannableString = SpannableStringBuilder(activity?.getString(R.string.string_first_login))
            // The channel value picks which privacy-text resource fills the private panel; every
            // other channel gets the default resource.
            val contentPrivate = if (ChannelChecker.getChannel() == "qmtx_yingyongbao") {
                activity?.getString(R.string.string_user_private_xiaomi)
            } else {
                activity?.getString(R.string.string_user_private)
            }
            mTvContentPrivate.text = contentPrivate
            // Clicking this span opens a separate agreement dialog on top of this one, which stays
            // open underneath.
            val agreementSpan: ClickableSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    if (activity != null) {
                        // Clears the link's pressed highlight so the tapped span is not left
                        // tinted.
                        mTvAgreement.setHighlightColor(activity.getResources().getColor(R.color.transparent))
                    }
                    if (activity != null) {
                        val title = activity.getString(R.string.string_user_agreement_title_user)
                        showAgreementDialog(activity, title, "https://live-portal.example/agreement.html")
                    }
                }
            }
            val privacySpan: ClickableSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    if (activity != null) {
                        mTvAgreement.setHighlightColor(activity.getResources().getColor(R.color.transparent))
                    }
                    if (activity != null) {
                        val title = activity.getString(R.string.string_user_agreement_title_private)
                        showAgreementDialog(activity, title, "https://live-portal.example/privacy.html")
                    }
                }
            }
            // Link and color the agreement and privacy parts of the text
            if (activity != null) {
                // The offsets are fixed character positions in the string_first_login text, so the
                // resource must be at least 97 characters long in every locale, or setSpan throws;
                // changing the wording means recomputing these ranges.
                spannableString.setSpan(agreementSpan, 86, 92, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                spannableString.setSpan(privacySpan, 93, 97, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                spannableString.setSpan(ForegroundColorSpan(activity.getColor(R.color.main_select)), 86, 92, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                spannableString.setSpan(ForegroundColorSpan(activity.getColor(R.color.main_select)), 93, 97, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            // Confirm is reported as the right action even though its view id does not say so;
            // callers must handle acceptance in onRightClick.
            mTvConfirm.setOnClickListener {
                onClickListener.onRightClick(it)
                dialog.doDismiss()
            }
            mTvCancel.setOnClickListener {
                onClickListener.onLeftClick(it)
                dialog.doDismiss()
            }
            // The close buttons only swap panels back to the login layout and do not dismiss the
            // dialog.
            mTvClose.setOnClickListener {
                mLlLogin.visibility = View.VISIBLE
                mRlAgreement.visibility = View.GONE
            }
            mTvClosePrivate.setOnClickListener {
                mLlLogin.visibility = View.VISIBLE
                mRlPrivate.visibility = View.GONE
            }
            // LinkMovementMethod is what makes the ClickableSpans respond to taps; without it the
            // colored text would not be clickable.
            mTvAgreement.movementMethod = LinkMovementMethod.getInstance()
            mTvAgreement.text = spannableString
        }.setCancelable(false)
    }

    /**
     * Bottom-aligned list of push orders; the close icon is the only control wired here.
     */
    fun showPushOrder(activity: AppCompatActivity?, data : List<PushOrderBean>) {
        CustomDialog.show(activity, R.layout.dialog_push_order) { dialog, v ->
            dialog.dialog.get()?.dialog?.window?.apply {
                decorView?.setPadding(0, 0, 0, 0)
                setBackgroundDrawableResource(android.R.color.transparent)
                attributes = this.attributes.apply {
                    // The cast requires a non-null activity, since ScreenUtil needs a Context to
                    // measure the screen.
                    width = ScreenUtil.getScreenWidth(activity as Context) //设置宽度
                    height = WindowManager.LayoutParams.WRAP_CONTENT //设置高度
                }
            }
            v.findViewById<ImageView>(R.id.iv_close).setOnClickListener {
                dialog.doDismiss()
            }
            val recyclerPushOrder = v.findViewById<RecyclerView>(R.id.rv_push_order)
            // An empty list hides the RecyclerView, but the adapter is still attached so the view
            // is ready if it is shown later.
            if (data.isEmpty()) {
                recyclerPushOrder.visibility = View.GONE
            } else {
                recyclerPushOrder.visibility = View.VISIBLE
            }
            recyclerPushOrder.layoutManager = LinearLayoutManager(activity)
            recyclerPushOrder.adapter = PushOrderAdapter(data)
        }.setAlign(BaseDialog.ALIGN.BOTTOM)
    }

    /**
     * Bottom-aligned share sheet: shows the live URL and offers copy plus four share icons, each
     * of which closes the sheet only when its action actually starts.
     */
    fun showShareLive(activity: AppCompatActivity?, liveUrl : String?) {
        CustomDialog.show(activity, R.layout.dialog_share_live) { dialog, v ->
            dialog.dialog.get()?.dialog?.window?.apply {
                decorView?.setPadding(0, 0, 0, 0)
                setBackgroundDrawableResource(android.R.color.transparent)
                attributes = this.attributes.apply {
                    width = ScreenUtil.getScreenWidth(activity as Context) //设置宽度
                    height = WindowManager.LayoutParams.WRAP_CONTENT //设置高度
                }
            }
            val mTvLiveUrl = v.findViewById<TextView>(R.id.tv_live_url)
            mTvLiveUrl.text = liveUrl
            val mTvCancel = v.findViewById<TextView>(R.id.tv_cancel)
            mTvCancel.setOnClickListener {
                dialog.doDismiss()
            }
            v.findViewById<View>(R.id.view_top_close).setOnClickListener {
                dialog.doDismiss()
            }
            val mTvCopyLink = v.findViewById<TextView>(R.id.tv_copy_link)
            mTvCopyLink.setOnClickListener {
                // The toast text is the URL followed by a copied-success message; a null URL
                // passes through to AdUrlIntents as is.
                AdUrlIntents.copyToClipboard(liveUrl, "$liveUrl，已复制成功！")
                dialog.doDismiss()
            }
            val mIvWeixin = v.findViewById<ImageView>(R.id.iv_weixin)
            mIvWeixin.setOnClickListener {
                // The sheet stays open when the package is missing, so the user can choose another
                // target after the toast.
                val isInstall = AdUrlIntents.isAppInstalled(activity, "com.tencent.mm")
                if (isInstall) {
                    activity?.startActivity(AdUrlIntents.getWeChatIntent())
                    dialog.doDismiss()
                } else {
                    ToastUtil.show("检查到您手机没有安装微信，请安装后使用该功能")
                }
            }
            val mIvWeibo = v.findViewById<ImageView>(R.id.iv_weibo)
            mIvWeibo.setOnClickListener {
                val isInstall = AdUrlIntents.isAppInstalled(activity, "com.sina.weibo")
                if (isInstall) {
                    activity?.startActivity(AdUrlIntents.getWeiboIntent())
                    dialog.doDismiss()
                } else {
                    ToastUtil.show("检查到您手机没有安装微博，请安装后使用该功能")
                }
            }
            val mIvQq = v.findViewById<ImageView>(R.id.iv_qq)
            mIvQq.setOnClickListener {
                val isInstall = AdUrlIntents.isAppInstalled(activity, "com.tencent.mobileqq")
                if (isInstall) {
                    activity?.startActivity(AdUrlIntents.getQQIntent())
                    dialog.doDismiss()
                } else {
                    ToastUtil.show("检查到您手机没有安装QQ，请安装后使用该功能")
                }
            }
            val mIvQqZone = v.findViewById<ImageView>(R.id.iv_qqzone)
            mIvQqZone.setOnClickListener {
                // Uses the same package check and the same intent as the icon above, so both icons
                // open the same target.
                val isInstall = AdUrlIntents.isAppInstalled(activity, "com.tencent.mobileqq")
                if (isInstall) {
                    activity?.startActivity(AdUrlIntents.getQQIntent())
                    dialog.doDismiss()
                } else {
                    ToastUtil.show("检查到您手机没有安装QQ，请安装后使用该功能")
                }
            }
        }.setAlign(BaseDialog.ALIGN.BOTTOM)
    }

    /**
     * Receives the chosen option's index and label from showBottomMenu.
     */
    interface BottomMenuListener {
        fun onItemSelected(index: Int, text: String)
    }

    /**
     * Three fixed options; the index given to the listener follows their list order, 0 to 2.
     */
    fun showBottomMenu(activity: AppCompatActivity, listener: BottomMenuListener) {
        // The library callback gives text before index, and the lambda swaps them into the
        // listener's order.
        BottomMenu.show(activity, ArrayAdapter(activity, R.layout.item_bottom_menu, listOf("保密", "男", "女")), { text, index ->
            listener.onItemSelected(index, text)
        })
    }

    /**
     * Ad pop-up showing the first cached banner; tapping the image opens its link, and the close
     * icon just dismisses.
     */
    fun showAdDialog(activity: AppCompatActivity?) {
        CustomDialog.show(activity, R.layout.ad_dialog) { dialog, v ->
            dialog.dialog.get()?.dialog?.window?.apply {
                setBackgroundDrawableResource(android.R.color.transparent)
                setGravity(Gravity.CENTER)
                attributes = this.attributes.apply {
                    width = 0
                    height = WindowManager.LayoutParams.WRAP_CONTENT
                    y = 0
                }
            }
            val mIvImg = v.findViewById<ImageView>(R.id.iv_img)
            // Unchecked cast of the cached object; a missing key gives null and leaves the image
            // empty.
            val list = SpUtils.getObject("main_banner") as ArrayList<BannerBean>?
            if (list != null && list.isNotEmpty()) {
                // Only the first banner is used, here and in the click handler below.
                GlideImageLoader.loadImage(activity, list[0].picPath, mIvImg)
            }
            // The click handler reads the same list captured above, so it always refers to the
            // banner that was loaded.
            mIvImg.setOnClickListener {
                val data = list?.firstOrNull()
                val url = data?.adUrl
                // Example: an adUrl of null or "" skips the browser launch, but the dialog still
                // closes on the next line.
                if (url != null && url.isNotEmpty() && activity != null) {
                    activity.startActivity(AdUrlIntents.getBrowserIntent(url))
                }
                // The dialog closes on every image tap, whether or not a link was opened.
                dialog.doDismiss()
            }
            v.findViewById<ImageView>(R.id.iv_close).setOnClickListener {
                dialog.doDismiss()
            }
        }
    }

    /**
     * Share prompt whose button label depends on type: 0 reads the cached contract type, 1 to 5
     * use fixed platform labels, and any other value keeps the layout's default label.
     */
    fun showShareFloat(activity: AppCompatActivity?, listener: SingleClickListener, type : Int) {
        CustomDialog.show(activity, R.layout.dialog_float_button) { dialog, v ->
            dialog.dialog.get()?.dialog?.window?.apply {
                setBackgroundDrawableResource(android.R.color.transparent)
                setGravity(Gravity.CENTER)
                attributes = this.attributes.apply {
                    width = 0
                    height = WindowManager.LayoutParams.WRAP_CONTENT
                    y = 0
                }
            }
            val mTvContent = v.findViewById<TextView>(R.id.tv_content)
            // Falls back to an empty link when no share bean is cached, so the formatted text
            // still renders.
            val link = (SpUtils.getObject("common_share_bean") as ShareBean?)?.shareUrl ?: ""
            dialog.dialog.get()?.dialog?.window?.apply {
                setBackgroundDrawableResource(android.R.color.transparent)
                setGravity(Gravity.CENTER)
                attributes = this.attributes.apply {
                    width = 0
                    height = WindowManager.LayoutParams.WRAP_CONTENT
                    y = 0
                }
            }
            if (activity != null) {
                mTvContent.text = String.format(activity.getString(R.string.string_share_content),link)
            }
            val mTvSingle = v.findViewById<TextView>(R.id.tv_single)
            if (activity != null) {
                // Every branch formats the same string resource; only the platform label inserted
                // into it changes.
                when(type) {
                    0 -> {
                        // "1" and "2" map to platform labels; any other stored value, including a
                        // missing one, inserts an empty label.
                        val contract = SpUtils.get("contractType","")
                        val platform = when(contract){
                            "1" -> "QQ"
                            "2" -> "微信"
                            else -> ""
                        }
                        mTvSingle.text = String.format(activity.getString(R.string.string_friend_content),platform)
                    }
                    1 -> mTvSingle.text = String.format(activity.getString(R.string.string_friend_content),"QQ")
                    2 -> mTvSingle.text = String.format(activity.getString(R.string.string_friend_content),"微信")
                    3 -> mTvSingle.text = String.format(activity.getString(R.string.string_friend_content),"微博")
                    4 -> mTvSingle.text = String.format(activity.getString(R.string.string_friend_content),"贴吧")
                    5 -> mTvSingle.text = String.format(activity.getString(R.string.string_friend_content),"知乎")
                }
            }
            // The listener runs even when the label was not set because activity was null.
            mTvSingle.setOnClickListener {
                listener.onClick()
                dialog.doDismiss()
            }
        }
    }

    /**
     * Contact prompt: the left button runs the listener and closes, the right button only closes.
     */
    fun showContactDialog(activity: AppCompatActivity?, listener: SingleClickListener) {
        CustomDialog.show(activity, R.layout.contact_custom) { dialog, v ->
            dialog.dialog.get()?.dialog?.window?.apply {
                setBackgroundDrawableResource(android.R.color.transparent)
                setGravity(Gravity.CENTER)
                attributes = this.attributes.apply {
                    width = 0
                    height = WindowManager.LayoutParams.WRAP_CONTENT
                    y = 0
                }
            }
            // Left is the action button here, the reverse of the pay tips dialog.
            v.findViewById<View>(R.id.tv_left).setOnClickListener {
                listener.onClick()
                dialog.doDismiss()
            }
            v.findViewById<View>(R.id.tv_right).setOnClickListener {
                dialog.doDismiss()
            }
        }
    }

    /**
     * Pay tips prompt; styling and buttons are set up in bindPayTipButtons.
     */
    fun showPayTips(activity: AppCompatActivity?, listener: SingleClickListener) {
        CustomDialog.show(activity, R.layout.pay_tips) { dialog, v ->
            bindPayTipButtons(listener,dialog,v)
        }
    }

    /**
     * Update prompt that stays open through the download: the caller's listener decides when it
     * closes, since neither button here dismisses it.
     */
    fun showUpdateDialog(activity: AppCompatActivity?, content : String,isForce : Boolean , version : String,listener: UpdateClickListener) {
        CustomDialog.show(activity, R.layout.main_update) { dialog, v ->
            dialog.setCancelable(false)
            // Example: version "2.1" gives the title text ending in "V2.1".
            val mTvTitle = v.findViewById<TextView>(R.id.tv_title)
            mTvTitle.text = "发现新版本V$version"

            val mTvContent = v.findViewById<TextView>(R.id.tv_content)
            // Stored backslash-n sequences in the release notes become real line breaks.
            mTvContent.text = content.replace("\\n","\n")

            val mIvLeft = v.findViewById<ImageView>(R.id.iv_left)
            // A forced update hides the left button, leaving only the right one to start the
            // download.
            if(isForce) {
                mIvLeft.visibility = View.GONE
            } else {
                mIvLeft.visibility = View.VISIBLE
            }
            // Only passes the dialog on; closing it is up to the listener.
            mIvLeft.setOnClickListener {
                listener.onUpdateConfirm(dialog)
            }
            val mIvRight = v.findViewById<ImageView>(R.id.iv_right)
            // Starting the download hides both buttons, so it cannot be started twice or skipped
            // while it runs.
            mIvRight.setOnClickListener {
                mIvLeft.visibility = View.GONE
                mIvRight.visibility = View.GONE
                // Blocks outside taps too, in addition to the non-cancelable flag set when the
                // dialog was built.
                dialog.dialog.get()?.dialog?.setCanceledOnTouchOutside(false)

                v.findViewById<LinearLayout>(R.id.ll_progress_bar).visibility = View.VISIBLE
                // The listener gets the progress text, bar and dialog so it can update progress
                // and close the dialog when done.
                listener.onUpdateProgress(v.findViewById<TextView>(R.id.tv_progress),v.findViewById<ProgressBar>(R.id.progress),dialog)
            }
        }
    }

    /**
     * Account-deletion confirm: the left button runs onClick and closes, the right only closes.
     */
    fun showDestroyUserDialog(activity: AppCompatActivity?, onClick: (() -> Unit)) {
        CustomDialog.show(activity, R.layout.dialog_destroy_user) { dialog, v ->
            dialog.dialog.get()?.dialog?.window?.apply {
                setBackgroundDrawableResource(android.R.color.transparent)
                setGravity(Gravity.CENTER)
                attributes = this.attributes.apply {
                    width = 0
                    height = WindowManager.LayoutParams.WRAP_CONTENT
                    y = 0
                }
            }
            v.findViewById<View>(R.id.tv_left).setOnClickListener {
                onClick()
                dialog.doDismiss()
            }
            v.findViewById<View>(R.id.tv_right).setOnClickListener {
                dialog.doDismiss()
            }
        }
    }

    /**
     * Contact-channel prompt reusing the share float layout, with the body taken from the cached
     * "contractRemark" text.
     */
    fun showContractDialog(activity: AppCompatActivity?, listener: SingleClickListener) {
        CustomDialog.show(activity, R.layout.dialog_float_button) { dialog, v ->
            dialog.dialog.get()?.dialog?.window?.apply {
                setBackgroundDrawableResource(android.R.color.transparent)
                setGravity(Gravity.CENTER)
                attributes = this.attributes.apply {
                    width = 0
                    height = WindowManager.LayoutParams.WRAP_CONTENT
                    y = 0
                }
            }
            val mTvContent = v.findViewById<TextView>(R.id.tv_content)
            // Stored backslash-n sequences become line breaks; a missing key leaves the body
            // empty.
            mTvContent.text = SpUtils.get("contractRemark", "").replace("\\n","\n")
            val mTvSingle = v.findViewById<TextView>(R.id.tv_single)
            if (activity != null) {
                val contract = SpUtils.get("contractType","")
                // Same mapping as in showShareFloat: "1" and "2" give labels, anything else an
                // empty one.
                val platform = when(contract){
                    "1" -> "QQ"
                    "2" -> "微信"
                    else -> ""
                }
                mTvSingle.text = String.format(activity.getString(R.string.string_float_content),platform)
            }

            mTvSingle.setOnClickListener {
                listener.onClick()
                dialog.doDismiss()
            }

        }
    }

    /**
     * Bottom gift picker: the list comes from the cached gift beans and the balance from the
     * cached live user; a confirmed send is posted as a GiftEvent on the default EventBus.
     */
    fun showGiftDialog(activity: AppCompatActivity?) {
        val giftBean = SpUtils.getObject("gift_bean") as ArrayList<GiftBean>?
        if (giftBean == null || giftBean.size == 0) {
            // With no cached gifts nothing is shown and the call does nothing.
            return
        }
        // Views are bound inside the lambda, but the gift list was read once before the dialog was
        // built.
        CustomDialog.show(activity, R.layout.item_bottom_gift_menu) { dialog, v ->
            var selectedGiftBean: GiftBean? = null
            // The selected gift and its position are shared by the item listener, which writes
            // them, and the send button, which reads them; they start unset so sending is refused
            // until a gift is tapped.
            var giftPosition: Int = 0
            // The balance is read once when the dialog opens and is not refreshed afterwards.
            val liveUserBean = SpUtils.getObject("live_user_bean") as LiveUserBean?
            val mTvSend = v.findViewById<TextView>(R.id.tv_send)
            val mTvGold = v.findViewById<TextView>(R.id.tv_gold)
            mTvGold.text = liveUserBean?.gold.toString()
            val mRecyclerGift = v.findViewById<RecyclerView>(R.id.recycler_gift)
            mRecyclerGift.layoutManager = LinearLayoutManager(activity,RecyclerView.HORIZONTAL,false)
            // The adapter uses the cached list itself, so the select flags set below are written
            // into those GiftBean objects.
            val giftAdapter = GiftAdapter(R.layout.item_gift,giftBean,activity)
            mRecyclerGift.adapter = giftAdapter
            giftAdapter.bindToRecyclerView(mRecyclerGift)
            // Keeps exactly one gift selected: every flag is cleared before the tapped one is set.
            giftAdapter.setOnItemClickListener { adapter, view, position ->
                for (result in adapter.data) {
                    (result as GiftBean).select = false
                }
                val item = adapter.getItem(position) as GiftBean
                item.select = true
                // Passes a payload so the adapter can update only the changed parts instead of
                // fully rebinding each item.
                adapter.notifyItemRangeChanged(0, adapter.data.size, "refresh")
                mTvSend.isSelected = true
                selectedGiftBean = item
                giftPosition = position
            }
            // Send checks that a gift is selected and that the balance covers its price, then
            // posts the event and closes.
            mTvSend.setOnClickListener {
                if (selectedGiftBean != null) {
                    // Missing values count as 0. Example: a balance of 50 sends a gift priced 30,
                    // but shows the insufficient-balance toast for one priced 80.
                    if ((liveUserBean?.gold ?: 0) >= (selectedGiftBean?.gold ?: 0)) {
                        // Only the gift id and its list position are posted; this method does not
                        // deduct the balance.
                        EventBus.getDefault().post(GiftEvent(selectedGiftBean?.id ?: 0,giftPosition))
                        dialog.doDismiss()
                    } else {
                        ToastUtil.show("元宝不足，请努力加油")
                    }
                } else {
                    ToastUtil.show("请选择要赠送的礼物")
                }
            }
        }.setAlign(BaseDialog.ALIGN.BOTTOM)
    }

    /**
     * Login prompt: the checkbox must be ticked before login opens LoginActivity, and the linked
     * terms open in a separate dialog.
     */
    fun showLoginDialog(activity: AppCompatActivity?) {
        CustomDialog.show(activity, R.layout.dialog_login) { dialog, v ->
            dialog.dialog.get()?.dialog?.window?.apply {
                setBackgroundDrawableResource(android.R.color.transparent)
                setGravity(Gravity.CENTER)
                attributes = this.attributes.apply {
                    width = 0
                    height = WindowManager.LayoutParams.WRAP_CONTENT
                    y = 0
                }
            }
            val mTvLogin = v.findViewById<TextView>(R.id.tv_login)
            val mTvAgreement = v.findViewById<TextView>(R.id.tv_agreement)
            val mLlLogin = v.findViewById<LinearLayout>(R.id.ll_login)
            val mTvClose = v.findViewById<TextView>(R.id.tv_close)
            val mCbAgree = v.findViewById<CheckBox>(R.id.cb_agree)
            val mTvClosePrivate = v.findViewById<TextView>(R.id.tv_close_private)
            val mRlAgreement = v.findViewById<RelativeLayout>(R.id.rl_user_agreement)
            val mRlPrivate = v.findViewById<RelativeLayout>(R.id.rl_user_private)
            val mTvContentPrivate = v.findViewById<TextView>(R.id.tv_content_private)
            // Same channel-based choice of privacy text as in showFirstLogin.
            val contentPrivate = if (ChannelChecker.getChannel() == "qmtx_yingyongbao") {
                activity?.getString(R.string.string_user_private_xiaomi)
            } else {
                activity?.getString(R.string.string_user_private)
            }
            mTvContentPrivate.text = contentPrivate
            val spannableString = SpannableStringBuilder(activity?.getString(R.string.string_user_agreement_title_new))
            // Unlike the first-login dialog, tapping a term closes this dialog before the
            // agreement opens, so it is not underneath when the agreement is closed.
            val agreementSpan: ClickableSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    if (activity != null) {
                        mTvAgreement.setHighlightColor(activity.getResources().getColor(R.color.transparent))
                    }
                    if (activity != null) {
                        // activity is non-null here, so the agreement dialog can still be shown
                        // after this one closes.
                        dialog.doDismiss()
                        val title = activity.getString(R.string.string_user_agreement_title_user)
                        showAgreementDialog(activity, title, "https://live-portal.example/agreement.html")
                    }
                }
            }
            val privacySpan: ClickableSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    if (activity != null) {
                        mTvAgreement.setHighlightColor(activity.getResources().getColor(R.color.transparent))
                    }
                    if (activity != null) {
                        dialog.doDismiss()
                        val title = activity.getString(R.string.string_user_agreement_title_private)
                        showAgreementDialog(activity, title, "https://live-portal.example/privacy.html")
                    }
                }
            }
            // Link and color the agreement and privacy parts of the text
            if (activity != null) {
                // Fixed character ranges in the string_user_agreement_title_new text; that
                // resource must be at least 23 characters long, and the ranges must change with
                // its wording.
                spannableString.setSpan(agreementSpan, 12, 16, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                spannableString.setSpan(privacySpan, 19, 23, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                spannableString.setSpan(ForegroundColorSpan(activity.getColor(R.color.main_select)), 12, 16, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                spannableString.setSpan(ForegroundColorSpan(activity.getColor(R.color.main_select)), 19, 23, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            mTvClose.setOnClickListener {
                mLlLogin.visibility = View.VISIBLE
                mRlAgreement.visibility = View.GONE
            }
            mTvClosePrivate.setOnClickListener {
                mLlLogin.visibility = View.VISIBLE
                mRlPrivate.visibility = View.GONE
            }
            mTvAgreement.movementMethod = LinkMovementMethod.getInstance()
            mTvAgreement.text = spannableString
            // Without the tick the dialog stays open and only a toast is shown.
            mTvLogin.setOnClickListener {
                // The checkbox is read at click time, so ticking it later in the same dialog is
                // enough.
                val selected = mCbAgree.isChecked
                if (selected) {
                    if (activity != null) {
                        activity.startActivity(Intent(activity, LoginActivity::class.java))
                    }
                    dialog.doDismiss()
                } else {
                    ToastUtil.show("请阅读并同意《用户协议》和《隐私协议》")
                }
            }
        }
    }

    /**
     * Shows a titled page: content is treated as the page address and loaded into the
     * CustomWebView, with the close button as the only control.
     */
    fun showAgreementDialog(activity: AppCompatActivity?, title : String, content : String) {
        CustomDialog.show(activity, R.layout.dialog_login_agreement_2) { dialog, v ->
            v.findViewById<TextView>(R.id.tv_title).text = title
            val mCustomWebView = v.findViewById<CustomWebView>(R.id.custom_webView)
            val mProgressBar = v.findViewById<ProgressBar>(R.id.mProgressBar)
            // The progress bar is attached before the page load starts.
            mCustomWebView.setProgressBar(mProgressBar)
            mCustomWebView.loadPage(content)
            val mTvClose = v.findViewById<TextView>(R.id.tv_close)
            mTvClose.setOnClickListener {
                dialog.doDismiss()
            }
        }
    }

    /**
     * Two-button callback; each dialog decides which of its buttons counts as left or right.
     */
    interface ActionClickListener {
        fun onLeftClick(view: View)
        fun onRightClick(view: View)
    }

    /**
     * Download callback for showUpdateDialog; both methods get the dialog so the implementation
     * can close it.
     */
    interface UpdateClickListener {
        fun onUpdateProgress(progress : TextView,progressBar : ProgressBar,dialog: CustomDialog)
        fun onUpdateConfirm(dialog: CustomDialog)
    }

    /**
     * One-action callback used by several confirm dialogs.
     */
    interface SingleClickListener {
        fun onClick()
    }

    /**
     * Styles the centered pay-tips window and binds its buttons: only the right button runs the
     * listener, and both close the dialog.
     */
    private fun bindPayTipButtons(
        listener: SingleClickListener,
        dialog: CustomDialog,
        view: View
    ) {
        dialog.dialog.get()?.dialog?.window?.apply {
            setBackgroundDrawableResource(android.R.color.transparent)
            setGravity(Gravity.CENTER)
            attributes = this.attributes.apply {
                width = 0
                height = WindowManager.LayoutParams.WRAP_CONTENT
                y = 0
            }
        }
        // Left only dismisses and never notifies the listener.
        view.findViewById<View>(R.id.tv_left).setOnClickListener {
            dialog.doDismiss()
        }
        // The listener runs before dismissal, the same order used by the other dialogs.
        view.findViewById<View>(R.id.tv_right).setOnClickListener {
            listener.onClick()
            dialog.doDismiss()
        }
    }
}
