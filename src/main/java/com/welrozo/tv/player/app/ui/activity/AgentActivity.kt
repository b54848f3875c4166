/*
 * Shows the invite page. It has a title bar, two buttons that open the share and withdraw screens,
 * and an image whose URL comes from the ad list cached under "ad_list" in SpUtils. No presenter
 * call is made, so loadData is empty.
 */
package com.welrozo.tv.player.app.ui.activity

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.text.TextUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.welrozo.tv.player.app.base.RefreshActivity
import com.welrozo.tv.player.app.bean.AdBean
import com.mirkowu.basetoolbar.BaseToolbar
import com.qmtx.live.app.R
import com.dorrivex.baselibrary.base.BaseActivity
import com.dorrivex.baselibrary.base.IBaseDisplay
import com.dorrivex.baselibrary.base.IBasePresenter
import com.dorrivex.baselibrary.utils.SpUtils
import kotlinx.android.synthetic.main.activity_agent.*

class AgentActivity : RefreshActivity<IBasePresenter>(), IBaseDisplay {

    override fun loadData() {

    }

    override fun getBaseActivity(): BaseActivity<*> {
        return this
    }

    override fun getCtx(): Context {
        return this
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_agent
    }

    override fun createToolbarBuilder(builder: BaseToolbar.Builder): BaseToolbar.Builder? {
        return null
    }

    override fun initView() {
        initBaseView()

        tv_title_middle.text = "邀请赚钱"
        tv_title_middle.setTextColor(resources.getColor(R.color.black))

        iv_left_icon.setOnClickListener {
            finish() // 关闭页面
        }

        // Both buttons call finish after startActivity, so going back from the next screen skips
        // this page.
        ll_share.setOnClickListener {
            startActivity(Intent(this, ShareActivity::class.java))
            finish()
        }

        tv_my_withdraw.setOnClickListener {
            startActivity(Intent(this, WithdrawActivity::class.java))
            finish()
        }

        // If getAgentAd returns null, or the URL is null or empty, no load starts and iv_agent
        // keeps what the layout gave it.
        AdBean.getAgentAd(SpUtils.getObject("ad_list") as ArrayList<AdBean>?)?.picFullPath?.let {
            if (!TextUtils.isEmpty(it)) {
                // The bitmap goes into a SimpleTarget and is set by hand, so iv_agent gets the
                // image at Glide's original size rather than sized to the view.
                Glide.with(getActivity()).asBitmap().load(it)
                    .into(object : SimpleTarget<Bitmap>() {
                        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                            iv_agent.setImageBitmap(resource)
                        }
                    })
            }
        }
    }
}
