/*
 * Declares the Retrofit endpoints the app calls, with each method binding one relative path to an
 * RxJava Observable of a wrapped response. Retrofit resolves each path against the base URL of the
 * instance that creates this interface. Nothing is sent until the returned Observable is
 * subscribed, and each subscription issues its own request. Most methods are POSTs whose only
 * input is a RequestBody the caller builds. listAdverts, getArticleTopTagList and getBuyGoldList
 * are GETs, fileUpload is multipart, and getBoolWithJSON takes its address per call. The interface
 * keeps no state, and the shown code imposes no order between calls.
 */
package com.welrozo.tv.player.app.api

import com.welrozo.tv.player.app.bean.AnchorEntity
import com.welrozo.tv.player.app.bean.AwardEntity
import com.welrozo.tv.player.app.bean.BallOption
import com.welrozo.tv.player.app.bean.BannerBean
import com.welrozo.tv.player.app.bean.CoinBean
import com.welrozo.tv.player.app.bean.EventStatistics
import com.welrozo.tv.player.app.bean.FollowsUserList
import com.welrozo.tv.player.app.bean.FootBallLineup
import com.welrozo.tv.player.app.bean.FootballTrend
import com.welrozo.tv.player.app.bean.GankBaseBean
import com.welrozo.tv.player.app.bean.GiftBean
import com.welrozo.tv.player.app.bean.ImageBean
import com.welrozo.tv.player.app.bean.LiveBean
import com.welrozo.tv.player.app.bean.LivePlaybackListBean
import com.welrozo.tv.player.app.bean.LiveRankBean
import com.welrozo.tv.player.app.bean.LiveUserBean
import com.welrozo.tv.player.app.bean.MatchBasketballEntity
import com.welrozo.tv.player.app.bean.MatchContentBean
import com.welrozo.tv.player.app.bean.MatchContentEntity
import com.welrozo.tv.player.app.bean.MatchDetailBean
import com.welrozo.tv.player.app.bean.MatchFootballBeanKt
import com.welrozo.tv.player.app.bean.MatchGoals
import com.welrozo.tv.player.app.bean.MatchLiveBean
import com.welrozo.tv.player.app.bean.MatchOddBasketEntity
import com.welrozo.tv.player.app.bean.MatchOddEntity
import com.welrozo.tv.player.app.bean.MatchTeamMsg
import com.welrozo.tv.player.app.bean.MaterialScheduleEntity
import com.welrozo.tv.player.app.bean.MessageBean
import com.welrozo.tv.player.app.bean.NewDetailEntity
import com.welrozo.tv.player.app.bean.NewsDataBean
import com.welrozo.tv.player.app.bean.NewsTagItemEntity
import com.welrozo.tv.player.app.bean.PayCommonTypeBean
import com.welrozo.tv.player.app.bean.PayTypeBean
import com.welrozo.tv.player.app.bean.PayVipTypeBean
import com.welrozo.tv.player.app.bean.PushOrderBean
import com.welrozo.tv.player.app.bean.RedDetailEntity
import com.welrozo.tv.player.app.bean.RedListEntity
import com.welrozo.tv.player.app.bean.RoomInfoEntity
import com.welrozo.tv.player.app.bean.ShareBean
import com.welrozo.tv.player.app.bean.ShowConifgEntity
import com.welrozo.tv.player.app.bean.SpecialBallBean
import com.welrozo.tv.player.app.bean.SpecialistBean
import com.welrozo.tv.player.app.bean.SpecialistDetailEntity
import com.welrozo.tv.player.app.bean.TaskEntity
import com.welrozo.tv.player.app.bean.UpdateEntity
import com.welrozo.tv.player.app.bean.UserAddressEntity
import com.welrozo.tv.player.app.bean.UserBean
import com.welrozo.tv.player.app.bean.UserSignInfoEntity
import com.welrozo.tv.player.app.bean.WalletDetailBean
import com.welrozo.tv.player.app.bean.WithdrawBean
import com.welrozo.tv.player.app.bean.WithdrawInfoBean
import com.welrozo.tv.player.app.bean.WithdrawListBean
import com.welrozo.tv.player.app.utils.RequestBodyUtils
import com.dorrivex.baselibrary.network.BaseBean
import io.reactivex.rxjava3.core.Observable
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Multipart
import retrofit2.http.Part
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * Retrofit API接口定义
 */
interface ApiService {
    
    /**
     * 获取图片列表
     */
    @GET("capi/index/listAdvert2")
    fun listAdverts(
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int
    ): Observable<GankBaseBean<List<ImageBean>>>


    /**
     * The caller builds the whole body. This declaration fixes only the path and that the payload
     * inside BaseBean is read as a String.
     */
    @POST("user/sendSms")
    fun sendSms(@Body  body: RequestBody): Observable<BaseBean<String>>


    /**
     * The path carries a V2 segment, unlike the unversioned user/ paths around it. Changing the
     * segment selects a different server route, not a different client parser.
     */
    @POST("V2/user/loginBySms")
    fun loginBySms(@Body  body: RequestBody): Observable<BaseBean<String>>


    /**
     * Unlike the parameterless calls near it, this one needs a body from the caller, and the
     * result is parsed as UpdateEntity.
     */
    @POST("common/checkVersion")
    fun checkVersion(@Body  body: RequestBody): Observable<BaseBean<UpdateEntity>>


    /**
     * There is no parameter, so nothing from the caller goes into the request. The payload type is
     * Any, so callers can rely only on the BaseBean wrapper, not on any field of the data.
     */
    @POST("V1/download/addDownNum")
    fun addDownNum(): Observable<BaseBean<Any>>


    /**
     * The result is parsed as ShareBean, and no input is sent.
     */
    @POST("common/getShareConfig")
    fun getShareConfig(): Observable<BaseBean<ShareBean>>
    /**
     * Parsed as the same LiveUserBean type that getUserInfoList returns in a list, so one model
     * serves both the single-user and batch lookups.
     */
    @POST("user/userInfo")
    fun userInfo( ): Observable<BaseBean<LiveUserBean>>

    /**
     * The avatar data travels in the caller's body. The reply is only a String payload, so any
     * updated user details have to be fetched separately, for example with userInfo.
     */
    @POST("user/editUserAvatar")
    fun editUserAvatar(@Body  body: RequestBody):  Observable<BaseBean<String>>

    @POST("user/updatePhoneByApp")
    fun updatePhoneByApp(@Body  body: RequestBody):  Observable<BaseBean<String>>

    /**
     * Like destroyUser below, this takes no argument, so the request itself names no user. Both
     * replies are read as a String payload.
     */
    @POST("user/loginOut")
    fun loginOut():  Observable<BaseBean<String>>

    @POST("user/destroyUser")
    fun destroyUser():  Observable<BaseBean<String>>

    /**
     * When called from Kotlin with no argument, the default builds a body from the single entry
     * configName = "FILTER_KEYWORDS", so that config value comes back as a String. Passing any
     * other body overrides the default completely, so a caller asking for another config name must
     * supply the whole body itself.
     */
    @POST("common/getConfigValue")
    fun getConfigValue(
        @Body body: RequestBody = RequestBodyUtils.encode(
            mapOf(
                "configName" to "FILTER_KEYWORDS"
            )
        )
    ): Observable<BaseBean<String>>





    /**
     * 获取轮播图
     */
    @POST("live/getBannerList")
    fun getBannerList(@Body  params: RequestBody): Observable<BaseBean<MutableList<BannerBean>>>

    /**
     * 获取轮播图直播间
     */
    @POST("live/getBannerList")
    fun getBanners(@Body params: RequestBody): Observable<BaseBean<ArrayList<BannerBean>>>

    /**
     * 获取级别直播间
     */
    @POST("live/getTopLiveList")
    fun getTopLiveList(@Body params: RequestBody): Observable<BaseBean<LiveBean>>

    /**
     * 获取热门直播间
     */
    @POST("live/getHotLiveList")
    fun getHotLiveList(@Body params: RequestBody): Observable<BaseBean<LiveBean>>

    /**
     * 搜索直播间
     */
    @POST("live/roomByNameSearch")
    fun searchRoomByName(@Body params: RequestBody): Observable<BaseBean<LiveBean>>

    /**
     * 获取自己关注主播
     */
    @POST("anchor/getFollowsUser")
    fun getFollows( @Body params: RequestBody): Observable<BaseBean<FollowsUserList>>

    /**
     * 获取用户信息
     */
    @POST("user/userInfoByIds")
    fun getUserInfoList(@Body params: RequestBody): Observable<BaseBean<MutableList<LiveUserBean>>>


    /**
     * 对主播关注或取消关注
     */
    @POST("match/userFollowAnchor")
    fun followAnchor(@Body params: RequestBody):Observable<BaseBean<String>>

    /**
     * This is the counterpart of followAnchor. Both take the same kind of body, so the call that
     * is made decides the new follow state.
     */
    @POST("match/userUnFollowAnchor")
    fun unfollowAnchor(@Body params: RequestBody):Observable<BaseBean<String>>

    /**
     * 主播收藏列表
     */
    @POST("match/userGetAnchorList")
    fun getAnchorList(): Observable<BaseBean<List<AnchorEntity>>>


    /**
     * The result is a MutableList inside the wrapper, so callers can add or remove entries in the
     * parsed list without copying it first.
     */
    @POST("match/getMatchLiveList")
    fun getMatchLiveList(@Body params: RequestBody): Observable<BaseBean<MutableList<MatchLiveBean>>>


    /**
     * 获取回放信息
     */
    @POST("anchor/getPlaybackList")
    fun getPlaybackList(@Body params: RequestBody): Observable<BaseBean<MutableList<LivePlaybackListBean>>>

    /**
     * 获取礼物信息
     */
    @POST("room/getGiftList")
    fun getGiftList(): Observable<BaseBean<MutableList<GiftBean>>>


    /**
     * 获取直播间信息
     */
    @POST("room/getRoomBasicsInfo")
    fun getRoomBasicsInfo(@Body  params: RequestBody): Observable<BaseBean<RoomInfoEntity>>

    /**
     * 获取直播间信息
     */
    @POST("room/getRoomInfo")
    fun getRoomInfo(@Body  params: RequestBody): Observable<BaseBean<RoomInfoEntity>>

    /**
     * 获取直播间聊天信息
     */
    @POST("room/getRoomChatInfo")
    fun getRoomChatInfo(@Body  params: RequestBody): Observable<BaseBean<RoomInfoEntity>>
    /**
     * 获取直播间排行榜信息
     */
    @POST("room/leaderboard")
    fun getLeaderboard(@Body  params: RequestBody): Observable<BaseBean<MutableList<LiveRankBean>>>

    /**
     * 发送礼物
     */
    @POST("room/sendGift")
    fun sendGift(@Body  params: RequestBody): Observable<BaseBean<String>>


    /**
     * 获取相关比赛
     */
    @POST("live/getTopMatchList")
    fun getTopMatchList(@Body  params: RequestBody): Observable<BaseBean<MatchContentBean>>


    /**
     * 获取赛程列表
     */
    @POST("V2/match/getMatchListPage")
    fun getMatchContents(@Body  params: RequestBody): Observable<BaseBean<MatchContentEntity>>

    /**
     * 获取已收藏赛程列表
     */
    @POST("match/userGetReserveMatch")
    fun userGetReserveMatch(): Observable<BaseBean<MatchContentEntity>>


    /**
     * 获取赛程详情
     */
    @POST("match/getMatchInfo")
    fun getMatchInfo(@Body  params: RequestBody): Observable<BaseBean<MatchDetailBean>>

    /**
     * 收藏赛程
     */
    @POST("match/userReserveMatch")
    fun matchReserve(@Body  params: RequestBody): Observable<BaseBean<String>>
    /**
     * 取消收藏赛程
     */
    @POST("match/userCancelReserveMatch")
    fun matchCancelReserve(@Body  params: RequestBody): Observable<BaseBean<String>>



    /**
     * 获取足球赛程详情
     */
    @POST("match/matchInfoFootball")
    fun getFootballMatchInfo(@Body  params: RequestBody): Observable<BaseBean<MatchFootballBeanKt>>


    /**
     * 获取足球赛程事件
     */
    @POST("match/matchInfoFootballEvent")
    fun matchInfoFootballEvent(@Body  params: RequestBody): Observable<BaseBean<List<MatchGoals>>>

    /**
     * 获取足球赛程事件统计
     */
    @POST("match/footballEventStatistics")
    fun footballEventStatistics(@Body  params: RequestBody): Observable<BaseBean<EventStatistics>>

    /**
     * 获取足球赛趋势
     */
    @POST("match/footballTrend")
    fun footballTrend(@Body  params: RequestBody): Observable<BaseBean<FootballTrend>>

    /**
     * 获取足球赛程阵容
     */
    @POST("match/matchInfoFootballLineup")
    fun matchInfoFootballLineup(@Body  params: RequestBody): Observable<BaseBean<FootBallLineup>>


    /**
     * 获取各大平台指数
     */
    @POST("match/matchFootballOdds")
    fun matchFootballOdds(@Body  params: RequestBody): Observable<BaseBean<MatchOddEntity>>

    /**
     * 获取比赛球队信息
     */
    @POST("match/getMatchTeamMsgById")
    fun getMatchTeamMsgById(@Body  params: RequestBody): Observable<BaseBean<MatchTeamMsg>>
    /**
     * 获取比赛新闻
     */
    @POST("match/getMatchNewsById")
    fun getMatchNewsById(@Body  params: RequestBody): Observable<BaseBean<NewsDataBean>>

    /**
     * 获取所有分类标签
     */
    @GET("article/getArticleTopTagList")
    fun getArticleTopTagList(): Observable<BaseBean<List<NewsTagItemEntity>>>

    /**
     * 根据标签id获取文章列表
     */
    @POST("article/getArticleListByTagId")
    fun getArticleListByTagId(@Body  params: RequestBody): Observable<BaseBean<NewsDataBean>>
    /**
     * 根据文章id获取数据详情
     */
    @POST("article/getArticleInfoById")
    fun getArticleInfoById(@Body  params: RequestBody): Observable<BaseBean<NewDetailEntity>>

    /**
     * 文章点赞
     */
    @POST("article/likeArticle")
    fun likeArticle(@Body  params: RequestBody): Observable<BaseBean<String>>

    /**
     * This opens the hotRank group. Focus schedules and expert data share the hotRank/ prefix,
     * while the related red-list calls further down use match/.
     */
    @POST("hotRank/getFocusScheduleList")
    fun getFocusScheduleList(@Body params: RequestBody): Observable<BaseBean<MaterialScheduleEntity>>

    /**
     * focusExpert and cancelFocusExpert are separate paths with the same body shape, so the caller
     * chooses the endpoint by the state it wants. Both reply with an untyped Any payload.
     */
    @POST("hotRank/focusExpert")
    fun focusExpert(@Body params: RequestBody): Observable<BaseBean<Any>>

    @POST("hotRank/cancelFocusExpert")
    fun cancelFocusExpert(@Body params: RequestBody): Observable<BaseBean<Any>>

    /**
     * The result is a MutableList of SpecialistBean, while getExpertInfo parses a single expert as
     * SpecialistDetailEntity.
     */
    @POST("hotRank/featuredExpertsList")
    fun featuredExpertsList(@Body params: RequestBody): Observable<BaseBean<MutableList<SpecialistBean>>>

    /**
     * Both this call and searchHotRankList parse into SpecialBallBean, so one result handler can
     * serve the browse-by-ball and search screens.
     */
    @POST("hotRank/getHotRankListByBall")
    fun getHotRankListByBall(@Body params: RequestBody):Observable<BaseBean<SpecialBallBean>>

    @POST("hotRank/getExpertInfo")
    fun getExpertInfo(@Body params: RequestBody):Observable<BaseBean<SpecialistDetailEntity>>

    @POST("hotRank/searchHotRankList")
    fun searchHotRankList(@Body params: RequestBody):Observable<BaseBean<SpecialBallBean>>

    /**
     * Although the name matches the hotRank group, this path sits under match/, and so does
     * getRedDetail below. Moving either to hotRank/ would change the server route.
     */
    @POST("match/getHotRankList")
    fun getHotRankList(@Body params: RequestBody):Observable<BaseBean<RedListEntity>>

    /**
     * The method name differs from the path segment it calls, getHotRankInfoById. The detail is
     * parsed as RedDetailEntity.
     */
    @POST("match/getHotRankInfoById")
    fun getRedDetail(@Body params: RequestBody):Observable<BaseBean<RedDetailEntity>>
    /**
     * 上传文件
     */
    @Multipart
    @POST("file/fileUpload")
    fun fileUpload(@Part file: MultipartBody.Part): Observable<BaseBean<String>>

    @POST("user/updatePhoneSt")
    fun updatePhoneSt(@Body params: RequestBody):Observable<BaseBean<String>>
    @POST("user/userSetLoginPwd")
    fun userSetLoginPwd(@Body params: RequestBody):Observable<BaseBean<String>>

    @POST("common/getMessageList")
    fun getMessageList(@Body params: RequestBody):Observable<BaseBean<MessageBean>>

    @POST("capi/user/verifyMobile")
    fun verifyMobile(@Body params: RequestBody):Observable<BaseBean<String>>

    @POST("capi/user/registerMobile")
    fun registerMobile(@Body params: RequestBody):Observable<BaseBean<String>>

    /**
     * Takes no input and returns a Boolean payload. getUserSignInfo is the call that returns the
     * sign-in details.
     */
    @POST("V1/activity/userSign")
    fun userSign():Observable<BaseBean<Boolean>>

    /**
     * The payload is a MutableList of String, so each record arrives unparsed, and any structure
     * inside an entry is left to the caller.
     */
    @POST("capi/user/rechargeRecord")
    fun rechargeRecord():Observable<BaseBean<MutableList<String>>>

    /**
     * The payload is a single Int, not an object.
     */
    @POST("capi/user/mypromote")
    fun myPromote(@Body params: RequestBody):Observable<BaseBean<Int>>

    /**
     * The body parameter is named buy rather than params, but Retrofit ignores parameter names, so
     * it is sent exactly like the other bodies.
     */
    @POST("capi/pay/getRechargeFlow")
    fun getRechargeFlow(@Body buy: RequestBody):Observable<BaseBean<WalletDetailBean>>

    /**
     * Of the three login calls, only this one parses a UserBean. loginBySms and loginByAccount
     * read a String payload, so code that switches between them must handle both result types.
     */
    @POST("capi/user/login")
    fun login(@Body params: RequestBody): Observable<BaseBean<UserBean>>

    /**
     * exchange and exchangeCode both answer with a Boolean payload. The caller's body is the only
     * thing that tells them apart on the client side.
     */
    @POST("capi/user/exchange")
    fun exchange(@Body params: RequestBody): Observable<BaseBean<Boolean>>

    @POST("capi/user/exchangeCode")
    fun exchangeCode(@Body params: RequestBody): Observable<BaseBean<Boolean>>

    @POST("user/editUserInfo")
    fun editUserInfo(@Body params: RequestBody): Observable<BaseBean<String>>

    @POST("user/forgotPassword")
    fun forgotPassword(@Body params: RequestBody): Observable<BaseBean<String>>

    @POST("activity/myPrizeRecordList")
    fun myPrizeRecordList(@Body params: RequestBody):Observable<BaseBean<AwardEntity>>

    /**
     * Takes no body and returns an immutable List of PayVipTypeBean. listPayChannel, next, does
     * the same for PayTypeBean.
     */
    @POST("capi/index/listVipLevel2")
    fun listVipLevel2():Observable<BaseBean<List<PayVipTypeBean>>>

    @POST("capi/index/listPayChannel")
    fun listPayChannel():Observable<BaseBean<List<PayTypeBean>>>

    /**
     * Parsed as PayCommonTypeBean. The body the caller builds decides which channel and item are
     * submitted.
     */
    @POST("capi/pay/commonPaySubmit")
    fun commonPaySubmit(@Body params: RequestBody): Observable<BaseBean<PayCommonTypeBean>>

    /**
     * A GET with no query parameters, unlike the many POSTs that take a body, so changing it to
     * POST would need a matching server route.
     */
    @GET("capi/pay/getBuyGoldList")
    fun getBuyGoldList(): Observable<BaseBean<MutableList<CoinBean>>>

    /**
     * The method and path keep the spelling payReslt. Renaming the path string would call a
     * different route.
     */
    @POST("capi/user/payReslt")
    fun payReslt(@Body params: RequestBody): Observable<BaseBean<String>>

    /**
     * The path carries a V1 segment, and the payload is a String, as with loginBySms.
     */
    @POST("V1/user/loginByAccount")
    fun loginByAccount(@Body params: RequestBody): Observable<BaseBean<String>>

    @POST("V2/user/onlyRegister")
    fun onlyRegister(@Body params: RequestBody): Observable<BaseBean<String>>

    /**
     * userTask and getUserSignInfo both use the V1/activity/ prefix and take no input.
     */
    @POST("V1/activity/userTask")
    fun userTask():Observable<BaseBean<TaskEntity>>

    @POST("V1/activity/getUserSignInfo")
    fun getUserSignInfo():Observable<BaseBean<UserSignInfoEntity>>

    /**
     * The address list comes back as a MutableList, while editUserAddress answers with an untyped
     * Any payload.
     */
    @POST("V1/activity/getUserAddressList")
    fun getUserAddressList():Observable<BaseBean<MutableList<UserAddressEntity>>>

    @POST("V1/activity/editUserAddress")
    fun editUserAddress(@Body params: RequestBody):Observable<BaseBean<Any>>

    /**
     * getPushOrderList and getPushOrderOption share the V1/room/ prefix. The first returns a list
     * of PushOrderBean and the second a single BallOption.
     */
    @POST("V1/room/getPushOrderList")
    fun getPushOrderList(@Body params: RequestBody):Observable<BaseBean<MutableList<PushOrderBean>>>

    @POST("V1/room/getPushOrderOption")
    fun getPushOrderOption(@Body params: RequestBody):Observable<BaseBean<BallOption>>

    /**
     * Takes no body, so the request carries no message content from the caller. The reply is an
     * untyped Any payload.
     */
    @POST("V1/room/userSendMsg")
    fun userSendMsg():Observable<BaseBean<Any>>

    /**
     * withdrawList, withdraw and checkWithdraw each parse a different type: a list of
     * WithdrawListBean, a WithdrawInfoBean and a WithdrawBean.
     */
    @POST("capi/user/withdrawList")
    fun withdrawList(@Body params: RequestBody):Observable<BaseBean<MutableList<WithdrawListBean>>>

    @POST("capi/user/withdraw")
    fun withdraw(@Body params: RequestBody):Observable<BaseBean<WithdrawInfoBean>>

    @POST("capi/user/checkWithdraw")
    fun checkWithdraw(@Body params: RequestBody):Observable<BaseBean<WithdrawBean>>

    @POST("match/matchInfoBasketball")
    fun matchInfoBasketball(@Body params: RequestBody):Observable<BaseBean<MatchBasketballEntity>>

    /**
     * The basketball lineup is parsed into FootBallLineup, the same type matchInfoFootballLineup
     * uses, so both sports share that model's field layout.
     */
    @POST("match/matchInfoBasketballLineup")
    fun matchInfoBasketballLineup(@Body params: RequestBody):Observable<BaseBean<FootBallLineup>>

    /**
     * Basketball odds use MatchOddBasketEntity, while football odds use MatchOddEntity.
     */
    @POST("match/matchBasketballOdds")
    fun matchBasketballOdds(@Body params: RequestBody):Observable<BaseBean<MatchOddBasketEntity>>

    @POST("common/getIosLiveConfig")
    fun getIosLiveConfig():Observable<BaseBean<ShowConifgEntity>>
    @POST
    fun getBoolWithJSON(@Url url:String):Observable<BaseBean<List<ImageBean>>>



}
