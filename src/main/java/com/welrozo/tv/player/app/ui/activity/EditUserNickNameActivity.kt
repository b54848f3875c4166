/*
 * Changes the user's nickname. initView reads the cached LiveUserBean stored under
 * "live_user_bean" and shows its current userName as the input hint. On save, the new name is sent
 * with the cached sex and birthday, using 0 and "" when no bean is cached. Success arrives through
 * onSuccess, which shows a toast and closes the screen.
 */
package com.welrozo.tv.player.app.ui.activity

import android.content.Context
import android.text.TextUtils
import com.welrozo.tv.player.app.base.RefreshActivity
import com.welrozo.tv.player.app.bean.LiveUserBean
import com.welrozo.tv.player.app.ui.presenter.EditNickNamePresenter
import com.welrozo.tv.player.app.ui.view.SuccessCallbackView
import com.mirkowu.basetoolbar.BaseToolbar
import com.qmtx.live.app.R
import com.dorrivex.baselibrary.base.BaseActivity
import com.dorrivex.baselibrary.utils.SpUtils
import com.dorrivex.baselibrary.utils.ToastUtil
import kotlinx.android.synthetic.main.activity_edit_nick.*

class EditUserNickNameActivity : RefreshActivity<EditNickNamePresenter>(), SuccessCallbackView {

    override fun onSuccess() {
        ToastUtil.show("修改成功")
        finish()
    }

    override fun getLayoutId() = R.layout.activity_edit_nick

    override fun getBaseActivity(): BaseActivity<*> = this

    override fun getCtx(): Context = this

    override fun createToolbarBuilder(builder: BaseToolbar.Builder): BaseToolbar.Builder? = null

    override fun loadData() {}

    // The title text and colour are set here because createToolbarBuilder returns null and the
    // layout's own title bar is used.
    override fun initView() {
        initTitleBar()
        tv_title_middle.text = "修改昵称"
        tv_title_middle.setTextColor(resources.getColor(R.color.black))
        iv_left_icon.setOnClickListener { finish() }

        // The cast to a nullable type lets a missing entry become null, and the ?. accesses below
        // rely on that.
        val liveUserBean = SpUtils.getObject("live_user_bean") as LiveUserBean?

        et_input_nickname.hint = liveUserBean?.userName
        tv_save.setOnClickListener {
            // Only an empty field is rejected; a name made of spaces is sent to the presenter as
            // is.
            if (TextUtils.isEmpty(et_input_nickname.text.toString())){
                ToastUtil.show("请输入新昵称")
            }else presenter?.editNickName(et_input_nickname.text.toString(), liveUserBean?.sex ?: 0, liveUserBean?.birthday ?: "")
        }

    }

}
