/*
 * Shows the invite-and-share page: a share link, a QR code of the same URL, a withdraw summary and
 * a promotion text adjusted for VIP status. initPage builds the base view, then initView runs
 * title bar, data and listener setup in that order. Each share button copies the current link text
 * to the clipboard and opens a share dialog. The dialog's click either launches a share intent or
 * hands a package name to AdUrlIntents.shareToApp. The withdraw summary and the copy-link
 * confirmation arrive from SharePresenter through showWithdrawDetail and showShareLink.
 */
package com.welrozo.tv.player.app.ui.activity

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.LeadingMarginSpan
import android.view.View
import com.welrozo.tv.player.app.base.RefreshActivity
import com.welrozo.tv.player.app.bean.ShareBean
import com.welrozo.tv.player.app.bean.UserBean
import com.welrozo.tv.player.app.bean.WithdrawBean
import com.welrozo.tv.player.app.ui.view.WithdrawView
import com.welrozo.tv.player.app.ui.presenter.SharePresenter
import com.welrozo.tv.player.app.utils.AdUrlIntents
import com.welrozo.tv.player.app.utils.AppDialogs
import com.welrozo.tv.player.app.utils.ImageSaveUtils
import com.welrozo.tv.player.app.utils.QrCodeUtils
import com.mirkowu.basetoolbar.BaseToolbar
import com.qmtx.live.app.R
import com.dorrivex.baselibrary.base.BaseActivity
import com.dorrivex.baselibrary.utils.DialogUtils
import com.dorrivex.baselibrary.utils.SpUtils
import com.dorrivex.baselibrary.utils.ToastUtil
import kotlinx.android.synthetic.main.activity_share_new.*

class ShareActivity : RefreshActivity<SharePresenter>(),
    WithdrawView {

    // Re-reads the cached ShareBean from SpUtils on every access, so the link text and the QR code
    // each fetch it separately; it is null when nothing is stored under "common_share_bean".
    private val shareUrl get() = (SpUtils.getObject("common_share_bean") as ShareBean?)?.shareUrl

    /**
     * 复制链接
     */
    private fun onCopyLinkClicked(v: View?) {
        // Asks the presenter for the link; the copying and the toast happen later, in
        // showShareLink.
        getPresenter()?.loadShareLink()
    }

    /**
     * 跳转代理页面
     */
    private fun onAgentClicked(v: View?) {
        // This activity finishes after AgentActivity starts, so going back from the agent page
        // does not return here.
        startActivity(Intent(this, AgentActivity::class.java))
        finish()
    }

    /**
     * 分享到QQ
     */
    private fun onQqShareClicked(v: View?) {
        //复制链接
        AdUrlIntents.copyToClipboard(tv_share_link.text.toString())
        // The link is copied before the dialog opens, so it is on the clipboard even if the user
        // dismisses it; the QQ intent is built only when the dialog's button is clicked.
        AppDialogs.showShareFloat(this@ShareActivity,  object : AppDialogs.SingleClickListener {
            override fun onClick() {
                val qqIntent = AdUrlIntents.qqShareIntent()
                startActivity(qqIntent)
            }
        }, 1)
    }

    /**
     * 分享到微信
     */
    private fun onWxShareClicked(v: View?) {
        //复制链接
        AdUrlIntents.copyToClipboard(tv_share_link.text.toString())
        // Same flow as QQ, with the WeChat intent and dialog type 2.
        AppDialogs.showShareFloat(this@ShareActivity, object : AppDialogs.SingleClickListener {
            override fun onClick() {
                val intent = AdUrlIntents.wxShareIntent()
                startActivity(intent)
            }
        }, 2)
    }

    /**
     * 分享到微博
     */
    private fun onWeiboShareClicked(v: View?) {
        //复制链接
        AdUrlIntents.copyToClipboard(tv_share_link.text.toString())
        AppDialogs.showShareFloat(this@ShareActivity,  object : AppDialogs.SingleClickListener {
            override fun onClick() {
                val string = getString(R.string.string_no_have_to_app)
                val format = String.format(string, "微博")
                // The fallback message is string_no_have_to_app filled with the platform name,
                // e.g. "微博", and passed with the target package name.
                AdUrlIntents.shareToApp(
                    this@ShareActivity,
                    "com.sina.weibo",
                    format
                )

            }
        }, 3)
    }

    /**
     * 分享到贴吧
     */
    private fun onTiebaShareClicked(v: View?) {
        //复制链接
        AdUrlIntents.copyToClipboard(tv_share_link.text.toString())
        AppDialogs.showShareFloat(this@ShareActivity,  object : AppDialogs.SingleClickListener {
            override fun onClick() {
                val string = getString(R.string.string_no_have_to_app)
                val format = String.format(string, "贴吧")
                // Same as Weibo, with the Tieba package and dialog type 4.
                AdUrlIntents.shareToApp(
                    this@ShareActivity,
                    "com.baidu.tieba",
                    format
                )

            }
        }, 4)
    }

    /**
     * 分享到知乎
     */
    private fun onZhihuShareClicked(v: View?) {
        //复制链接
        AdUrlIntents.copyToClipboard(tv_share_link.text.toString())
        AppDialogs.showShareFloat(this@ShareActivity,  object : AppDialogs.SingleClickListener {
            override fun onClick() {
                val string = getString(R.string.string_no_have_to_app)
                val format = String.format(string, "知乎")
                // Same as Weibo, with the Zhihu package and dialog type 5.
                AdUrlIntents.shareToApp(
                    this@ShareActivity,
                    "com.zhihu.android",
                    format
                )

            }
        }, 5)
    }

    /**
     * 保存图片到系统相册并提示用户
     */
    private fun onSavePhotoClicked(bitmap: Bitmap?, v: View?) {
        // The bitmap is saved only after storage permission is granted; a denial shows a toast and
        // nothing is written.
        DialogUtils.requestPermission(
            getActivity(),
            DialogUtils.storagePermissions(),
            "保存相册",
            object : DialogUtils.PermissionCallback {
                override fun onGranted() {
                    bitmap?.let { bmp ->
                        val imageName: String = "imgshare" + (Math.random() * 900 + 100).toInt()
                        if (ImageSaveUtils.saveBitmap(
                                bmp, imageName
                            )
                        ) {
                            ToastUtil.show("保存成功")
                        } else {
                            ToastUtil.show("保存失败")
                        }
                    }
                }

                override fun onDenied() {
                    ToastUtil.show("保存功能需要开启权限")
                }
            })
    }

    override fun initTitleBar() {
        tv_title_middle.text = "分享给好友赚会员"
        iv_left_icon.setOnClickListener { v: View? ->
            this.onBackClicked(
                v
            )
        }
    }

    private fun onBackClicked(v: View?) {
        finish()
    }

    private fun initData() {
        // The width of "1、 " measured with the TextView's own paint becomes the indent of every
        // line after the first, so wrapped lines start under the text rather than under the
        // number.
        val paint = tv_share_content.paint
        val measureText = paint.measureText("1、 ")
        val spanString = SpannableString(
            getString(
                R.string.string_share_text_tip
            )
        )
        // Standard(0, rest) leaves the first line unindented; the float width is truncated, so a
        // measured 30.8 px becomes 30.
        spanString.setSpan(LeadingMarginSpan.Standard(0, measureText.toInt()), 0, spanString.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        tv_share_content.text = spanString

        // The withdraw info loads in the background; its result arrives in showWithdrawDetail.
        presenter?.loadWithdrawDetail()
        //用户信息
        val userBean = SpUtils["user_bean"] as UserBean?
        if (userBean != null && userBean.getIsVip() == 1) {
            // A VIP (getIsVip() == 1) gets the VIP head background; otherwise the background is
            // cleared and a blue frame is drawn instead.
            iv_user_head.background = resources.getDrawable(R.mipmap.bg_icon_vip_head)
        } else {
            iv_user_head.background = null
            iv_user_head.setFrameColor(resources.getColor(R.color.text_blue))
        }


        // The link text is built from string_share_content_text with the cached URL; if no
        // ShareBean is cached, the URL argument is null.
        tv_share_link.text = String.format(getString(R.string.string_share_content_text), shareUrl)
        val describe = SpUtils["promoteTxt", ""]
        var vipSuffix: String
        // The suffix is chosen by the same VIP test as the avatar.
        if (userBean != null && userBean.getIsVip() == 1) {
            vipSuffix = getString(R.string.string_is_vip)
        } else {
            vipSuffix = getString(R.string.string_is_not_vip)
        }

        // An empty promotion text is shown as it is, without the VIP suffix; only non-empty text
        // is combined with the suffix and parsed as HTML.
        if (TextUtils.isEmpty(describe)) {
            tv_describe.text = describe
        } else {
            val fromHtml = Html.fromHtml(describe + vipSuffix)
            var textContent: CharSequence = fromHtml
            //末尾如果有多个换行，需要删掉
            if (fromHtml.contains("\n\n")) {
                // Only the line breaks at the end go; a paragraph break mid-text stays.
                textContent = fromHtml.trimEnd('\n')
            }
            tv_describe.text = textContent
        }
    }

    private fun initListener() {
        //复制链接
        tv_copy_link.setOnClickListener { v: View? -> this.onCopyLinkClicked(v) }

        //跳转代理页面
        ll_agent.setOnClickListener { v: View? -> this.onAgentClicked(v) }

        //qq事件
        ll_qq.setOnClickListener { v: View? -> this.onQqShareClicked(v)
        }

        //微信
        ll_wx.setOnClickListener { v: View? -> this.onWxShareClicked(v)
        }

        // 微博
        ll_wei_bo.setOnClickListener { v: View? -> this.onWeiboShareClicked(v) }

        //贴吧
        ll_tie_ba.setOnClickListener { v: View? -> this.onTiebaShareClicked(v) }

        // 知乎
        ll_zhi_hu.setOnClickListener { v: View? -> this.onZhihuShareClicked(v) }

        // The QR code encodes the same shareUrl at 420×420. The bitmap is created once here and
        // captured by the save listener, so saving writes this exact image.
        val bitmap = QrCodeUtils.createQrCode(
            shareUrl, 420, 420
        )
        iv_qr_code.setImageBitmap(bitmap)

        //保存图片到系统相册
        ll_save_photo.setOnClickListener { v: View? ->
            this.onSavePhotoClicked(bitmap, v)
        }
    }


    // initData comes before initListener, so the share link text is set before any button can copy
    // it.
    override fun initView() {
        initTitleBar()
        initData()
        initListener()
    }

    // A null bean leaves tv_withdraw unchanged; otherwise total and amount fill the two slots of
    // string_share_text.
    override fun showWithdrawDetail(withdrawBean: WithdrawBean?) {
        withdrawBean?.let {
            val string = getString(R.string.string_share_text)
            tv_withdraw.text = String.format(string, it.getTotal(), it.getAmount())
        }

    }

    // The share link is copied and the user is told to share it.
    override fun showShareLink(shareUrl: String) {
        // The shown link text is copied, the same text the share buttons copy.
        AdUrlIntents.copyToClipboard(tv_share_link.text.toString())
        ToastUtil.show("链接复制成功，快去分享吧")

    }

    override fun getLayoutId(): Int {
        return R.layout.activity_share_new
    }

    // initBaseView must come first, because initView works on the views it prepares.
    override fun initPage() {
        initBaseView()
        initView()
    }

    override fun getBaseActivity(): BaseActivity<*> {
        return this
    }

    override fun getCtx(): Context {
        return this
    }

    override fun createToolbarBuilder(builder: BaseToolbar.Builder): BaseToolbar.Builder? {
        return null
    }

    // Nothing is loaded here; the withdraw request is sent from initData.
    override fun loadData() {

    }


}
