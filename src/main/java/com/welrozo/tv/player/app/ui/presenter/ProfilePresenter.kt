/*
 * Edits the signed-in user's profile and avatar, then refreshes the local session. updateProfile
 * sends the edited fields. uploadAvatar uploads an image file and passes the returned URL to
 * saveAvatarUrl, which sets it as the avatar. Both paths end in loadLiveUser, which fetches the
 * user record and hands it to UserSession.login. Only then does it call the view's onSuccess, so
 * the view is notified once per completed edit and never after a failed step.
 */
package com.welrozo.tv.player.app.ui.presenter

import com.welrozo.tv.player.app.api.ApiClient
import com.welrozo.tv.player.app.bean.LiveUserBean
import com.welrozo.tv.player.app.ui.view.ActionSuccessView
import com.welrozo.tv.player.app.utils.RequestBodyUtils
import com.welrozo.tv.player.app.utils.UserSession
import com.dorrivex.baselibrary.base.IBaseDisplay
import com.dorrivex.baselibrary.base.IBasePresenter
import com.dorrivex.baselibrary.network.NetworkTransformer
import com.dorrivex.baselibrary.network.RxCallback
import com.dorrivex.baselibrary.utils.SpUtils
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import java.io.File

class ProfilePresenter : IBasePresenter {

    private var view: ActionSuccessView? = null

    override fun attachView(view: IBaseDisplay?) {
        this.view = view as ActionSuccessView?
    }

    override fun detachView() {
    }


    fun updateProfile(nickName:String,sex:Int,birthday:String) {
        ApiClient.service.editUserInfo(RequestBodyUtils.encoder.encode(HashMap<String, Any?>().apply {
            // description is always sent as an empty string.
            put("description", "")
            put("nickName", nickName)
            put("sex", sex)
            put("birthday", birthday)
        }))
            .compose(NetworkTransformer(view,false))
            .subscribe(object : RxCallback<String>() {
                override fun onSuccess(data: String?) {
                    loadLiveUser()
                }
            })
    }

    /**
     * 上传图片
     */
    fun uploadAvatar(imageUrl: String?) {
        val file = File(imageUrl)
        // The whole file is sent as a single form part named file, with the file's own name as the
        // filename.
        val body: RequestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file)
        val part = MultipartBody.Part.createFormData("file", file.name, body)

        ApiClient.service.fileUpload(part)
            .compose(NetworkTransformer(view))
            .subscribe(object : RxCallback<String>() {
                override fun onSuccess(data: String?) {
                    // The returned URL is stored under "avatar_url", as saveAvatarUrl does, and
                    // sent as the new avatar.
                    SpUtils.putData("avatar_url",data)
                    // A null URL is sent as an empty string.
                    saveAvatarUrl(data ?: "")
                }
            })
    }

    private fun saveAvatarUrl(avatar: String) {
        ApiClient.service.editUserAvatar(
            RequestBodyUtils.encoder.encode(
                HashMap<String, Any?>().apply { put("avatarUrl", avatar) }
            )
        )
            .compose(NetworkTransformer(view,false))
            .subscribe(object : RxCallback<String>() {
                override fun onSuccess(data: String?) {
                    // This overwrites the URL stored from the upload with whatever the avatar edit
                    // returns.
                    SpUtils.putData("avatar_url", data)
                    loadLiveUser()
                }
            })
    }

    private fun loadLiveUser() {
        ApiClient.service.userInfo()
            .compose(NetworkTransformer(view,false))
            .subscribe(object : RxCallback<LiveUserBean>() {
                override fun onSuccess(data: LiveUserBean?) {
                    // UserSession.login receives data even when it is null.
                    UserSession.login(data)
                    view?.onSuccess()
                }
            })
    }
}
