/*
 * Edits the user's avatar, nickname, sex and birthday. A sex or birthday change goes through
 * ProfilePresenter.updateProfile together with the other two fields, read unchanged from
 * UserSession.getLiveUser. The avatar comes from the system image picker and is uploaded as a
 * file, and the nickname is edited on EditUserNickNameActivity. onSuccess and onResume both redraw
 * the rows from the session user.
 */
package com.welrozo.tv.player.app.ui.activity

import android.app.DatePickerDialog
import android.content.Context
import android.content.Intent
import cc.taylorzhang.singleclick.singleClick
import com.welrozo.tv.player.app.base.RefreshActivity
import com.welrozo.tv.player.app.ui.presenter.ProfilePresenter
import com.welrozo.tv.player.app.ui.view.ActionSuccessView
import com.welrozo.tv.player.app.utils.AppDialogs
import com.welrozo.tv.player.app.utils.GlideImageLoader
import com.welrozo.tv.player.app.utils.UserSession
import com.mirkowu.basetoolbar.BaseToolbar
import com.qmtx.live.app.R
import com.dorrivex.baselibrary.base.BaseActivity
import com.dorrivex.baselibrary.utils.ToastUtil
import kotlinx.android.synthetic.main.activity_user_info.*
import java.io.File

/**
 * @description 个人资料：头像、昵称、性别、生日
 */
class UserInfoActivity : RefreshActivity<ProfilePresenter>(), ActionSuccessView {

    override fun getLayoutId() = R.layout.activity_user_info

    override fun getBaseActivity(): BaseActivity<*> = this

    override fun getCtx(): Context = this

    override fun createToolbarBuilder(builder: BaseToolbar.Builder): BaseToolbar.Builder? = null

    override fun loadData() {}

    override fun initView() {
        initTitleBar()
        tv_title_middle.text = "个人资料"
        iv_left_icon.setOnClickListener { finish() }
        // Any image type may be picked; request code 1 comes back in onActivityResult.
        ll_avatar.singleClick { startActivityForResult(Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), 1) }
        ll_nickname.singleClick { startActivity(EditUserNickNameActivity::class.java) }
        ll_sex.singleClick {
            AppDialogs.showBottomMenu(this, object : AppDialogs.BottomMenuListener {
                override fun onItemSelected(index: Int, text: String) {
                    val user = UserSession.getLiveUser()
                    // The menu position is sent as the sex value, which showUser reads back as 0
                    // 保密, 1 男, 2 女. Name and birthday are resent as stored, or as empty values
                    // when no user is in session.
                    presenter?.updateProfile(user?.userName ?: "", index, user?.birthday ?: "")
                }
            })
        }
        ll_birthday.singleClick {
            // The picker always starts at year 2000, month index 0, day 1, not at the stored
            // birthday.
            DatePickerDialog(this, { _, year, month, day ->
                val user = UserSession.getLiveUser()
                // DatePickerDialog months are 0-based, hence month + 1; for example, year 2000,
                // month 0, day 5 becomes 2000-01-05.
                presenter?.updateProfile(user?.userName ?: "", user?.sex ?: 0, String.format("%d-%02d-%02d", year, month + 1, day))
            }, 2000, 0, 1).show()
        }
    }

    // Also after the nickname screen closes.
    override fun onResume() {
        super.onResume()
        showUser()
    }

    private fun showUser() {
        val user = UserSession.getLiveUser()
        tv_nickname.text = user?.userName ?: ""
        // Values 0, 1 and 2 pick from the list; a missing user or any other value falls back to
        // 保密.
        tv_sex.text = listOf("保密", "男", "女").getOrElse(user?.sex ?: 0) { "保密" }
        tv_birthday.text = user?.birthday ?: ""
        GlideImageLoader.loadAvatar(this, user?.avatarUrl, iv_avatar)
    }

    // The picked image is copied to a file, which uploadAvatar sends.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A result without a uri, such as a cancelled picker, ends here.
        val uri = data?.data ?: return
        // Every pick writes to this same cache file.
        val file = File(cacheDir, "avatar.png")
        // use closes both streams, also when copying throws.
        contentResolver.openInputStream(uri)?.use { input -> file.outputStream().use { input.copyTo(it) } }
        presenter?.uploadAvatar(file.path)
    }

    override fun onSuccess() {
        ToastUtil.show("修改成功")
        showUser()
    }
}
