/*
 * Gives each of the app's mipmap images an int resource ID under a fixed name, so code elsewhere
 * can refer to an image by a constant instead of by file. The class keeps no state: it has only
 * static final int fields and a private constructor, and callers read the fields directly, for
 * instance where an Android API takes a resource ID. All 582 values are consecutive integers from
 * 2131689472 to 2131690053. They are assigned in the character order of the field names, so no two
 * names share a value. Each field is a constant expression, so Java copies its value into every
 * class that reads it when that class is compiled.
 */
package com.welrozo.tv.player.app;

/**
 * Final and holding only static members, so no subclass can extend the table. Fields are read as
 * R$mipmap.name. A changed value reaches callers only once they are compiled again, because the
 * value is copied into them.
 */
public final class R$mipmap {
    /**
     * Empty and private, so no code outside the class can create an instance. Every member is
     * static, so an instance would carry nothing.
     */
    private R$mipmap() {
    }
    /**
     * Base of the table at 2131689472. Every later field is exactly one greater than the field
     * above it, so subtracting 2131689472 gives a field's position from zero; for example,
     * bg_banner is 2131689474, position 2. In hexadecimal the base is 0x7F0F0000, which fits the
     * Android resource ID layout of a package byte, a type byte and a 16-bit entry index. Every
     * field here shares those upper two bytes.
     */
    public static final int back = 2131689472;//返回
    public static final int bg_analysis_data = 2131689473;//分析数据
    public static final int bg_banner = 2131689474;
    public static final int bg_bind_phone = 2131689475;//绑定手机
    public static final int bg_common_button = 2131689476;//按钮背景
    /**
     * bg_common_follow is one above bg_common_button (2131689477 against 2131689476) because
     * "button" sorts before "follow". Values track name order only.
     */
    public static final int bg_common_follow = 2131689477;
    public static final int bg_foot_data_event = 2131689478;//事件
    public static final int bg_foot_data_tab_1 = 2131689479;
    public static final int bg_foot_data_tab_2 = 2131689480;
    public static final int bg_foot_data_vs = 2131689481;
    /**
     * bg_foot_data_vs sorts just before bg_football_zr because the underscore character is lower
     * than every lowercase letter. Names that continue a shared prefix with "_" therefore come
     * first throughout the table.
     */
    public static final int bg_football_zr = 2131689482;//足球
    public static final int bg_icon_vip_head = 2131689483;
    public static final int bg_join_potato = 2131689484;
    public static final int bg_level_new = 2131689485;//用户等级
    public static final int bg_line = 2131689486;//分割线
    public static final int bg_live_anchor = 2131689487;//主播信息
    public static final int bg_live_gift_place_holder = 2131689488;//礼物占位图
    public static final int bg_live_main_place_holder = 2131689489;
    public static final int bg_live_news_place_holder = 2131689490;//直播图文占位图
    public static final int bg_live_place_holder = 2131689491;//直播占位图
    public static final int bg_live_sys_notice = 2131689492;//直播系统通知
    public static final int bg_live_top = 2131689493;//直播顶部背景
    public static final int bg_login = 2131689494;//登录背景
    public static final int bg_login_button = 2131689495;//登录按钮
    public static final int bg_login_logo = 2131689496;//登录logo
    public static final int bg_login_normal = 2131689497;//登录未选中
    public static final int bg_login_selected = 2131689498;//登录选中
    public static final int bg_main_bottom = 2131689499;//主页底部
    public static final int bg_main_tab = 2131689500;//主页tab
    /**
     * The three match-analysis backgrounds hold 2131689501, 2131689502 and 2131689503, so their
     * values rise with the trailing digit. That holds only while the digits stay single.
     */
    public static final int bg_match_analysis_1 = 2131689501;//赛事分析—背景1
    public static final int bg_match_analysis_2 = 2131689502;//赛事分析—背景2
    public static final int bg_match_analysis_3 = 2131689503;//赛事分析—背景3
    public static final int bg_match_basketball_detail = 2131689504;//篮球比赛详情
    public static final int bg_match_color = 2131689505;
    public static final int bg_match_detail = 2131689506;//细节
    /**
     * bg_match_detail_basketball (2131689507) and bg_match_basketball_detail (2131689504) are two
     * different fields with different values. A reference must match the word order exactly.
     */
    public static final int bg_match_detail_basketball = 2131689507;//篮球细节
    public static final int bg_match_detail_football = 2131689508;//足球细节
    public static final int bg_match_name = 2131689509;//比赛名称
    /**
     * The bl, yl and zl team-message backgrounds each come as a normal and selected pair, with
     * normal one value lower because "n" sorts before "s". For example,
     * bg_match_team_msg_bl_normal is 2131689510 and its selected form is 2131689511. The pairs
     * follow one another in the order bl, yl, zl.
     */
    public static final int bg_match_team_msg_bl_normal = 2131689510;//球队信息-背景—不选中
    public static final int bg_match_team_msg_bl_selected = 2131689511;//球队信息-背景—选中
    public static final int bg_match_team_msg_yl_normal = 2131689512;//球队信息-背景—不选中
    public static final int bg_match_team_msg_yl_selected = 2131689513;//球队信息-背景—选中
    public static final int bg_match_team_msg_zl_normal = 2131689514;//球队信息-背景—不选中
    public static final int bg_match_team_msg_zl_selected = 2131689515;//球队信息-背景—选中
    public static final int bg_match_time = 2131689516;//时间
    /**
     * bg_match_top_header (2131689517) and its basketball form (2131689518) are separate IDs. The
     * same holds for the basketball and football detail backgrounds above, at 2131689507 and
     * 2131689508.
     */
    public static final int bg_match_top_header = 2131689517;
    public static final int bg_match_top_header_basketball = 2131689518;
    public static final int bg_material_black = 2131689519;
    public static final int bg_material_jqzj = 2131689520;
    public static final int bg_material_red = 2131689521;
    public static final int bg_material_white = 2131689522;
    /**
     * The eight bg_mine_ fields occupy 2131689523 to 2131689530 without a gap, from avatar to
     * wallet in name order.
     */
    public static final int bg_mine_avatar = 2131689523;
    public static final int bg_mine_collection = 2131689524;
    public static final int bg_mine_four_label = 2131689525;
    public static final int bg_mine_invite_button = 2131689526;
    public static final int bg_mine_list = 2131689527;
    public static final int bg_mine_share_button = 2131689528;
    public static final int bg_mine_top = 2131689529;
    public static final int bg_mine_wallet = 2131689530;//我的钱包
    public static final int bg_pay_back = 2131689531;
    /**
     * Three spellings of the placeholder prefix, "hoder", "hodler" and "holder", stand side by
     * side at 2131689532 to 2131689541. Each spelling names its own fields, so a reference must
     * use the exact spelling of the field it wants.
     */
    public static final int bg_place_hoder_actor_header = 2131689532;
    public static final int bg_place_hoder_image_header = 2131689533;
    public static final int bg_place_hodler_buy_vip = 2131689534;
    public static final int bg_place_holder_carefully_chosen = 2131689535;
    public static final int bg_place_holder_download = 2131689536;
    public static final int bg_place_holder_history_collection = 2131689537;
    public static final int bg_place_holder_main_normal = 2131689538;
    public static final int bg_place_holder_normal = 2131689539;
    public static final int bg_place_holder_play_detail = 2131689540;
    public static final int bg_place_holder_recommend = 2131689541;
    public static final int bg_recent = 2131689542;
    public static final int bg_recommend_grey = 2131689543;
    public static final int bg_red_tag = 2131689544;
    public static final int bg_red_win = 2131689545;
    public static final int bg_reload_button = 2131689546;
    public static final int bg_search = 2131689547;
    public static final int bg_see_more_bottom = 2131689548;
    public static final int bg_shadow_share = 2131689549;
    public static final int bg_sign_down_part = 2131689550;
    public static final int bg_sign_up_part = 2131689551;
    public static final int bg_specialist = 2131689552;
    public static final int bg_specialist_detail = 2131689553;
    /**
     * bg_speciallist_tag (2131689554) and bg_specilist_tag (2131689555) are distinct fields, next
     * to bg_specialist and bg_specialist_detail. Names that differ by one letter still resolve to
     * different IDs.
     */
    public static final int bg_speciallist_tag = 2131689554;
    public static final int bg_specilist_tag = 2131689555;
    public static final int bg_task_content = 2131689556;
    public static final int bg_task_down = 2131689557;
    public static final int bg_task_top = 2131689558;
    public static final int bg_top = 2131689559;
    public static final int bg_top_main = 2131689560;
    public static final int bg_top_mine = 2131689561;
    /**
     * The "un" sign parts mirror bg_sign_down_part and bg_sign_up_part (2131689550 and 2131689551)
     * but sit twelve values later, at 2131689562 and 2131689563. The names between them all sort
     * before "un".
     */
    public static final int bg_un_sign_down_part = 2131689562;
    public static final int bg_un_sign_up_part = 2131689563;
    public static final int bg_user_login = 2131689564;
    public static final int bg_verify_code = 2131689565;
    public static final int bg_video_bottom = 2131689566;
    public static final int bg_video_shadow = 2131689567;
    public static final int bg_video_shadow_main = 2131689568;
    /**
     * The vip level background has a plain form at 2131689569 and a _normal form one above it. The
     * suffixless name sorts first because it is a prefix of the other.
     */
    public static final int bg_vip_level = 2131689569;//vip级别标识
    public static final int bg_vip_level_normal = 2131689570;
    public static final int bg_withdraw = 2131689571;//提现
    public static final int bg_withdraw_info_four = 2131689572;
    public static final int bg_withdraw_info_two = 2131689573;
    public static final int bg_withdraw_new = 2131689574;
    /**
     * custom_enlarge and custom_shrink (2131689575, 2131689576) are separate fields from
     * icon_custom_enlarge and icon_custom_shrink (2131689673, 2131689674). Neither pair is an
     * alias of the other.
     */
    public static final int custom_enlarge = 2131689575;//放大
    public static final int custom_shrink = 2131689576;//缩小
    /**
     * dialog_close_icon, at 2131689577 or the base plus 105, is the last field before the ee_ set,
     * which starts one value higher.
     */
    public static final int dialog_close_icon = 2131689577;
    //表情
    public static final int ee_1 = 2131689578;
    public static final int ee_10 = 2131689579;
    public static final int ee_11 = 2131689580;
    public static final int ee_12 = 2131689581;
    public static final int ee_13 = 2131689582;
    public static final int ee_14 = 2131689583;
    public static final int ee_15 = 2131689584;
    public static final int ee_16 = 2131689585;
    public static final int ee_17 = 2131689586;
    public static final int ee_18 = 2131689587;
    public static final int ee_19 = 2131689588;
    /**
     * ee_2 lands eleven values past ee_1 because the ten names ee_10 to ee_19 sort between them.
     */
    public static final int ee_2 = 2131689589;
    public static final int ee_20 = 2131689590;
    public static final int ee_21 = 2131689591;
    public static final int ee_22 = 2131689592;
    public static final int ee_23 = 2131689593;
    public static final int ee_24 = 2131689594;
    public static final int ee_25 = 2131689595;
    public static final int ee_26 = 2131689596;
    public static final int ee_27 = 2131689597;
    public static final int ee_28 = 2131689598;
    public static final int ee_29 = 2131689599;
    /**
     * ee_3 at 2131689600 follows ee_29, again eleven past ee_2, with ee_20 to ee_29 in between.
     */
    public static final int ee_3 = 2131689600;
    public static final int ee_30 = 2131689601;
    public static final int ee_31 = 2131689602;
    public static final int ee_32 = 2131689603;
    public static final int ee_33 = 2131689604;
    public static final int ee_34 = 2131689605;
    public static final int ee_35 = 2131689606;
    /**
     * The single digits ee_4 to ee_9 sit last, at 2131689607 to 2131689612, after ee_35, since "4"
     * sorts above "3".
     */
    public static final int ee_4 = 2131689607;
    public static final int ee_5 = 2131689608;
    public static final int ee_6 = 2131689609;
    public static final int ee_7 = 2131689610;
    public static final int ee_8 = 2131689611;
    public static final int ee_9 = 2131689612;
    /**
     * The four empty-state images take 2131689613 to 2131689616, directly after ee_9. empty_data
     * and empty_data_follow are adjacent because the shorter name is a prefix of the longer.
     */
    public static final int empty_coming_soon = 2131689613;
    public static final int empty_data = 2131689614;
    public static final int empty_data_follow = 2131689615;
    public static final int empty_live_data = 2131689616;
    public static final int header1 = 2131689617;//头像1
    public static final int header2 = 2131689618;//头像2
    public static final int header3 = 2131689619;//头像3
    /**
     * ic_launcher sorts ahead of every icon_ field because "_" is lower than "o", which places it
     * at 2131689620, just before icon_about.
     */
    public static final int ic_launcher = 2131689620;
    public static final int icon_about = 2131689621;
    public static final int icon_about_me = 2131689622;//关于我们
    public static final int icon_about_mine = 2131689623;
    public static final int icon_account_bind = 2131689624;//账户绑定
    public static final int icon_account_record = 2131689625;
    public static final int icon_actor_normal = 2131689626;
    public static final int icon_actor_star = 2131689627;
    public static final int icon_add_avatar = 2131689628;
    public static final int icon_add_contact = 2131689629;
    public static final int icon_add_contact_icon = 2131689630;
    public static final int icon_add_nick_name = 2131689631;
    public static final int icon_admin = 2131689632;
    public static final int icon_alipay = 2131689633;
    public static final int icon_already_new = 2131689634;
    public static final int icon_analysis_data = 2131689635;
    public static final int icon_anchor_notice = 2131689636;
    public static final int icon_app_logo = 2131689637;
    public static final int icon_assists = 2131689638;//助攻
    public static final int icon_award = 2131689639;
    /**
     * There are many distinct back images: back, icon_back, icon_back_left, icon_back_white,
     * icon_live_back_black, icon_live_back_white, icon_login_back, icon_play_back and
     * icon_speciallist_back. Each has its own value, and none is an alias of another.
     */
    public static final int icon_back = 2131689640;//返回
    public static final int icon_back_left = 2131689641;//返回
    public static final int icon_back_white = 2131689642;//返回-白色
    public static final int icon_banner_normal = 2131689643;//banner未选中
    public static final int icon_banner_selected = 2131689644;
    public static final int icon_block_show = 2131689645;
    public static final int icon_buffer = 2131689646;//加载
    public static final int icon_button_login = 2131689647;
    /**
     * The icon_buy_ fields run from 2131689648 to 2131689653 in name order. As a result,
     * icon_buy_vip falls between three_month and year, and the plan icons are not ordered by plan
     * length.
     */
    public static final int icon_buy_allways = 2131689648;//购买永久vip
    public static final int icon_buy_half_year = 2131689649;//购买半年vip
    public static final int icon_buy_month = 2131689650;//购买月vip
    public static final int icon_buy_three_month = 2131689651;//购买季度vip
    public static final int icon_buy_vip = 2131689652;//开通vip
    public static final int icon_buy_year = 2131689653;//购买年vip
    public static final int icon_carefully_label = 2131689654;
    public static final int icon_carefully_like = 2131689655;
    public static final int icon_carefully_publish_time = 2131689656;
    public static final int icon_check_normal = 2131689657;//未勾选
    public static final int icon_check_selected = 2131689658;
    public static final int icon_clear_input = 2131689659;//清空键入
    public static final int icon_close_select = 2131689660;//关闭选中
    public static final int icon_close_unselected = 2131689661;//关闭未选中
    public static final int icon_close_version = 2131689662;//关闭版本更新
    public static final int icon_clothes_blue = 2131689663;//蓝衫
    public static final int icon_clothes_red = 2131689664;
    public static final int icon_code_exchange = 2131689665;//激活码兑换
    public static final int icon_coin = 2131689666;//金币
    public static final int icon_coin_small = 2131689667;
    public static final int icon_collection_text = 2131689668;//收藏
    public static final int icon_contact_custom = 2131689669;//联系客服
    public static final int icon_continue_red_bg = 2131689670;//继续
    public static final int icon_contract = 2131689671;//收起
    public static final int icon_custom_emoji = 2131689672;
    public static final int icon_custom_enlarge = 2131689673;
    public static final int icon_custom_shrink = 2131689674;
    public static final int icon_danmaku_input_text_up_icon = 2131689675;
    public static final int icon_default_avatar = 2131689676;
    public static final int icon_default_head = 2131689677;
    public static final int icon_default_head_new = 2131689678;
    public static final int icon_delete_history = 2131689679;//删除历史记录
    public static final int icon_detail_like_selected = 2131689680;
    public static final int icon_down_arrow = 2131689681;//向下箭头
    public static final int icon_down_refresh = 2131689682;//下拉刷新箭头
    public static final int icon_download = 2131689683;//下载
    public static final int icon_download_pause = 2131689684;
    public static final int icon_download_start = 2131689685;
    /**
     * icon_downlocd_count sorts after icon_download_start because "downloa" is lower than
     * "downloc". It is a separate field at 2131689686, reached only by this exact spelling.
     */
    public static final int icon_downlocd_count = 2131689686;
    public static final int icon_edit_select = 2131689687;//编辑选中
    public static final int icon_edit_un_select = 2131689688;//编辑未选中
    public static final int icon_exchange = 2131689689;
    public static final int icon_express = 2131689690;
    public static final int icon_fav_select = 2131689691;//收藏选中
    public static final int icon_fav_unselect = 2131689692;//收藏未选中
    public static final int icon_float_button = 2131689693;
    public static final int icon_follow = 2131689694;//关注
    public static final int icon_follow_sp = 2131689695;//关注
    /**
     * The three icon_follow_top fields hold 2131689696 to 2131689698, so top n is icon_follow_top1
     * plus n minus one, for n from 1 to 3.
     */
    public static final int icon_follow_top1 = 2131689696;
    public static final int icon_follow_top2 = 2131689697;
    public static final int icon_follow_top3 = 2131689698;
    public static final int icon_foot_data_away = 2131689699;
    public static final int icon_foot_data_home = 2131689700;
    public static final int icon_foot_head = 2131689701;
    public static final int icon_full_movie = 2131689702;
    public static final int icon_gift = 2131689703;//礼物
    public static final int icon_goal = 2131689704;//进球
    public static final int icon_gold = 2131689705;
    public static final int icon_heart_find = 2131689706;
    public static final int icon_hide_tiktok = 2131689707;
    public static final int icon_hide_tiktok_select = 2131689708;
    public static final int icon_hot_movie = 2131689709;//热播大片
    public static final int icon_huanren = 2131689710;//换人
    public static final int icon_invite = 2131689711;//邀请
    public static final int icon_jiaoqiu = 2131689712;//角球
    /**
     * The icon_level_ fields sort as 1, 2, 3, next1, next2, per2, pre1, at 2131689713 to
     * 2131689719. per2 and pre1 are separate names, and per2 comes first because "e" is lower than
     * "r".
     */
    public static final int icon_level_1 = 2131689713;
    public static final int icon_level_2 = 2131689714;
    public static final int icon_level_3 = 2131689715;
    public static final int icon_level_next1 = 2131689716;
    public static final int icon_level_next2 = 2131689717;
    public static final int icon_level_per2 = 2131689718;
    public static final int icon_level_pre1 = 2131689719;
    public static final int icon_like_count = 2131689720;
    /**
     * icon_like_select (2131689721) and icon_like_selected (2131689722) are two different fields,
     * as are icon_like_unselect and icon_liked_normal. Each reference gets only the ID of its
     * exact name.
     */
    public static final int icon_like_select = 2131689721;
    public static final int icon_like_selected = 2131689722;
    public static final int icon_like_unselect = 2131689723;
    public static final int icon_liked_normal = 2131689724;
    public static final int icon_limit = 2131689725;
    public static final int icon_list_like = 2131689726;
    public static final int icon_live_back_black = 2131689727;//返回 黑色
    public static final int icon_live_back_white = 2131689728;//返回 白色
    public static final int icon_live_copu_wx = 2131689729;//复制微信
    public static final int icon_live_copy_qq = 2131689730;//复制qq
    /**
     * The off form (2131689731) sits one below the on form (2131689732) because "f" sorts before
     * "n".
     */
    public static final int icon_live_danmu_off = 2131689731;
    public static final int icon_live_danmu_on = 2131689732;
    public static final int icon_live_fire = 2131689733;//直播火焰
    public static final int icon_live_gift_selected = 2131689734;
    public static final int icon_live_living = 2131689735;
    public static final int icon_live_living_gif = 2131689736;
    public static final int icon_live_living_guest = 2131689737;
    public static final int icon_live_match_detail_vs = 2131689738;
    public static final int icon_live_more = 2131689739;//更多
    public static final int icon_live_notice = 2131689740;//直播公告
    public static final int icon_live_notice2 = 2131689741;//直播公告
    public static final int icon_live_pause = 2131689742;//暂停
    public static final int icon_live_play = 2131689743;//播放
    public static final int icon_live_recommend = 2131689744;//推荐
    public static final int icon_live_reload = 2131689745;//重新加载
    public static final int icon_live_share = 2131689746;//分享
    public static final int icon_live_tag = 2131689747;//直播标签
    public static final int icon_login = 2131689748;//登录
    public static final int icon_login_back = 2131689749;//返回
    public static final int icon_login_china = 2131689750;//中国
    public static final int icon_login_logo = 2131689751;//登录logo
    public static final int icon_main_actor_select = 2131689752;
    public static final int icon_main_actor_unselect = 2131689753;
    public static final int icon_main_all = 2131689754;//全部
    public static final int icon_main_basketball = 2131689755;
    public static final int icon_main_collection = 2131689756;
    public static final int icon_main_follow_normal = 2131689757;
    public static final int icon_main_follow_selected = 2131689758;
    public static final int icon_main_football = 2131689759;
    public static final int icon_main_history = 2131689760;
    public static final int icon_main_hot = 2131689761;
    public static final int icon_main_live = 2131689762;
    public static final int icon_main_live_normal = 2131689763;
    public static final int icon_main_live_selected = 2131689764;
    public static final int icon_main_living_normal = 2131689765;//正在直播未选中
    public static final int icon_main_living_selected = 2131689766;//正在直播选中
    /**
     * icon_main_match_nomal (2131689767), icon_main_match_normal (2131689768),
     * icon_main_match_select (2131689769) and icon_main_match_selected (2131689770) are four
     * distinct fields. The near-identical names do not share values.
     */
    public static final int icon_main_match_nomal = 2131689767;
    public static final int icon_main_match_normal = 2131689768;
    public static final int icon_main_match_select = 2131689769;
    public static final int icon_main_match_selected = 2131689770;
    public static final int icon_main_mine_normal = 2131689771;
    public static final int icon_main_mine_selected = 2131689772;
    public static final int icon_main_more = 2131689773;
    public static final int icon_main_news_normal = 2131689774;
    public static final int icon_main_news_selected = 2131689775;
    public static final int icon_main_other = 2131689776;
    public static final int icon_main_search = 2131689777;//搜索
    public static final int icon_main_search_icon = 2131689778;
    public static final int icon_main_search_icon_1 = 2131689779;
    public static final int icon_main_top = 2131689780;
    public static final int icon_main_top_live = 2131689781;
    public static final int icon_main_top_yy = 2131689782;
    public static final int icon_mainfg_more = 2131689783;
    public static final int icon_match_all_match = 2131689784;//全部比赛
    public static final int icon_match_result = 2131689785;//比赛结果
    public static final int icon_match_schedule = 2131689786;//赛程
    public static final int icon_match_start = 2131689787;
    public static final int icon_match_status_end = 2131689788;//比赛状态-结束
    public static final int icon_match_status_unstart = 2131689789;
    public static final int icon_match_staus_live = 2131689790;//直播状态
    public static final int icon_material_basketball = 2131689791;//篮球
    public static final int icon_material_detail = 2131689792;
    public static final int icon_material_football = 2131689793;//足球
    public static final int icon_material_jqzj = 2131689794;
    public static final int icon_material_match = 2131689795;
    public static final int icon_message = 2131689796;//消息
    public static final int icon_message_center = 2131689797;//消息中心
    public static final int icon_message_group = 2131689798;
    public static final int icon_message_new = 2131689799;
    public static final int icon_mine_buy_vip = 2131689800;//购买vip
    public static final int icon_mine_coin = 2131689801;//我的金币
    public static final int icon_mine_collection = 2131689802;//我的收藏
    public static final int icon_mine_follow = 2131689803;//关注
    public static final int icon_mine_level = 2131689804;//等级
    public static final int icon_mine_match = 2131689805;//我的比赛
    public static final int icon_mine_record = 2131689806;//记录
    public static final int icon_mine_report = 2131689807;
    public static final int icon_mine_task = 2131689808;//任务
    public static final int icon_mine_withdraw = 2131689809;//提现
    /**
     * icon_more and the five icon_more_ fields occupy 2131689810 to 2131689815. icon_more_1 comes
     * right after icon_more because a digit sorts before any lowercase letter.
     */
    public static final int icon_more = 2131689810;
    public static final int icon_more_1 = 2131689811;
    public static final int icon_more_mine = 2131689812;
    public static final int icon_more_potato = 2131689813;
    public static final int icon_more_service = 2131689814;
    public static final int icon_more_winner = 2131689815;
    public static final int icon_most_movie = 2131689816;
    public static final int icon_movie_download = 2131689817;//下载
    public static final int icon_movie_share = 2131689818;//分享
    public static final int icon_my_share_money = 2131689819;
    public static final int icon_my_withdraw = 2131689820;//提现
    public static final int icon_news_like = 2131689821;//资讯点赞
    public static final int icon_news_like_selected = 2131689822;//资讯点赞选中
    public static final int icon_news_other = 2131689823;//其他
    public static final int icon_news_share = 2131689824;//分享
    public static final int icon_notice = 2131689825;//公告
    public static final int icon_official_mail = 2131689826;
    public static final int icon_own_goal = 2131689827;//乌龙球
    public static final int icon_password_gone = 2131689828;//密码隐藏
    public static final int icon_password_visible = 2131689829;//密码可见
    /**
     * icon_pay_select (2131689830) and icon_pay_unselect (2131689833) are not adjacent, because
     * the two payment method icons sort between them.
     */
    public static final int icon_pay_select = 2131689830;//支付选中
    public static final int icon_pay_test_wx = 2131689831;//微信
    public static final int icon_pay_test_zfb = 2131689832;//支付宝
    public static final int icon_pay_unselect = 2131689833;//支付未选中
    public static final int icon_pay_yabo = 2131689834;
    public static final int icon_penalty_kick = 2131689835;//点球
    public static final int icon_penalty_kick_error = 2131689836;
    public static final int icon_phone = 2131689837;//手机
    public static final int icon_place_holder = 2131689838;//占位
    public static final int icon_play_back = 2131689839;//后退
    public static final int icon_play_count = 2131689840;//播放次数
    public static final int icon_play_detial_vip = 2131689841;//播放详情vip
    public static final int icon_play_full_screen = 2131689842;//播放全屏
    public static final int icon_play_pause = 2131689843;//播放暂停
    public static final int icon_play_start = 2131689844;//播放开始
    public static final int icon_potato = 2131689845;
    public static final int icon_push_black = 2131689846;
    public static final int icon_push_fanmai = 2131689847;//反买
    public static final int icon_push_gendan = 2131689848;//跟单
    public static final int icon_push_order = 2131689849;
    public static final int icon_push_red = 2131689850;
    public static final int icon_rank = 2131689851;//排行榜
    /**
     * The rank icons first, second and thrid sit at 2131689852 to 2131689854, directly after
     * icon_rank. Here, name order matches place order.
     */
    public static final int icon_rank_first = 2131689852;
    public static final int icon_rank_second = 2131689853;
    public static final int icon_rank_thrid = 2131689854;
    public static final int icon_recommend_vip = 2131689855;
    public static final int icon_red_detail_loss = 2131689856;
    public static final int icon_red_detail_win = 2131689857;
    public static final int icon_red_money = 2131689858;
    public static final int icon_red_more = 2131689859;
    public static final int icon_red_other = 2131689860;
    public static final int icon_red_warning_card = 2131689861;//红牌
    public static final int icon_refresh = 2131689862;//刷新
    public static final int icon_save_money = 2131689863;
    public static final int icon_score_line = 2131689864;//分割线
    public static final int icon_search_blank = 2131689865;//空白
    public static final int icon_see_count = 2131689866;//浏览次数
    public static final int icon_select_coin = 2131689867;//选择的金币
    public static final int icon_setting = 2131689868;//设置
    /**
     * The icon_share_ group spans 2131689869 to 2131689884, sixteen fields. Several destinations
     * have both a plain icon and a _1 form, and these are separate values rather than aliases.
     */
    public static final int icon_share = 2131689869;
    public static final int icon_share_app = 2131689870;//分享app
    public static final int icon_share_exchange = 2131689871;
    public static final int icon_share_invite_friend = 2131689872;
    public static final int icon_share_link = 2131689873;//分享链接
    public static final int icon_share_movie = 2131689874;//分享电影
    public static final int icon_share_qq = 2131689875;//分享QQ
    public static final int icon_share_qq_1 = 2131689876;//分享QQ
    public static final int icon_share_qqzone_1 = 2131689877;
    public static final int icon_share_tieba = 2131689878;
    public static final int icon_share_tiktok = 2131689879;
    public static final int icon_share_weibo = 2131689880;
    public static final int icon_share_weibo_1 = 2131689881;
    public static final int icon_share_weixin_1 = 2131689882;
    public static final int icon_share_wx = 2131689883;//分享微信
    public static final int icon_share_zhihu = 2131689884;//分享知乎
    /**
     * The five shirt icons run from 2131689885 to 2131689889, so icon_shirt_n is 2131689884 plus
     * n, for n from 1 to 5. This offset holds only because all five numbers are single digits.
     */
    public static final int icon_shirt_1 = 2131689885;//球衣
    public static final int icon_shirt_2 = 2131689886;//球衣
    public static final int icon_shirt_3 = 2131689887;//球衣
    public static final int icon_shirt_4 = 2131689888;//球衣
    public static final int icon_shirt_5 = 2131689889;//球衣
    public static final int icon_show = 2131689890;
    public static final int icon_show_more_down = 2131689891;
    public static final int icon_show_more_up = 2131689892;
    public static final int icon_sign_close = 2131689893;//关闭
    public static final int icon_sign_other = 2131689894;
    public static final int icon_sign_share = 2131689895;//分享
    /**
     * icon_specialist, icon_specialist_normal and icon_specialist_selector are three separate
     * fields, 2131689896 to 2131689898, in name order.
     */
    public static final int icon_specialist = 2131689896;//专家
    public static final int icon_specialist_normal = 2131689897;//专家未选中
    public static final int icon_specialist_selector = 2131689898;
    public static final int icon_specialist_type_basket = 2131689899;//篮球
    public static final int icon_specialist_type_foot = 2131689900;//足球
    public static final int icon_speciallist_back = 2131689901;//返回键
    public static final int icon_speciallist_follow = 2131689902;//专家关注
    public static final int icon_speciallist_unfollow = 2131689903;
    public static final int icon_sport_basketball = 2131689904;//篮球
    public static final int icon_sport_football = 2131689905;//足球
    public static final int icon_start = 2131689906;
    public static final int icon_start_collection = 2131689907;//收藏
    /**
     * icon_subscribe at 2131689908 is separate from the normal and selected forms that follow it,
     * at 2131689909 and 2131689910.
     */
    public static final int icon_subscribe = 2131689908;
    public static final int icon_subscribe_normal = 2131689909;//预约
    public static final int icon_subscribe_selected = 2131689910;//已预约
    public static final int icon_supper_admin = 2131689911;//超级管理员
    /**
     * icon_swap_in (2131689912) sits one below icon_swap_out (2131689913) because "i" sorts before
     * "o".
     */
    public static final int icon_swap_in = 2131689912;//换人
    public static final int icon_swap_out = 2131689913;//换到场外
    public static final int icon_task_end = 2131689914;//任务结束
    public static final int icon_task_sign = 2131689915;//任务签到
    public static final int icon_task_signed = 2131689916;
    public static final int icon_team_first = 2131689917;//首发队
    public static final int icon_team_substitute = 2131689918;//替补
    /**
     * icon_text_play_times_after (2131689919) comes before icon_text_play_times_pre (2131689920).
     * Name order, not the meaning of the suffix, decides which is lower.
     */
    public static final int icon_text_play_times_after = 2131689919;
    public static final int icon_text_play_times_pre = 2131689920;
    public static final int icon_tiktok_select = 2131689921;
    public static final int icon_tiktok_unselected = 2131689922;
    public static final int icon_tips_login = 2131689923;//登录提示
    public static final int icon_tips_watch = 2131689924;//视频提示
    public static final int icon_title_share = 2131689925;
    public static final int icon_two_warning = 2131689926;
    public static final int icon_tzs = 2131689927;
    public static final int icon_unlike_select = 2131689928;//踩
    public static final int icon_unlike_unselet = 2131689929;
    public static final int icon_update_new_version = 2131689930;//更新
    public static final int icon_upload_button = 2131689931;//上传
    public static final int icon_user_change_password = 2131689932;//更改密码
    public static final int icon_user_feedback = 2131689933;
    public static final int icon_user_forget_password = 2131689934;
    public static final int icon_user_is_vip = 2131689935;//vip用户
    public static final int icon_user_is_vip_normal = 2131689936;//普通vip用户
    /**
     * The 36 user level badges, icon_user_level_1 to icon_user_level_36, cover 2131689937 to
     * 2131689972 in character order. Level 1 is 2131689937, level 10 is 2131689938, level 2 is
     * 2131689948 and level 3 is 2131689959. Level n is therefore not 2131689936 plus n, so a
     * mapping from level to badge has to list the fields by name. A level below 1 or above 36 has
     * no field here.
     */
    public static final int icon_user_level_1 = 2131689937;
    public static final int icon_user_level_10 = 2131689938;
    public static final int icon_user_level_11 = 2131689939;
    public static final int icon_user_level_12 = 2131689940;
    public static final int icon_user_level_13 = 2131689941;
    public static final int icon_user_level_14 = 2131689942;
    public static final int icon_user_level_15 = 2131689943;
    public static final int icon_user_level_16 = 2131689944;
    public static final int icon_user_level_17 = 2131689945;
    public static final int icon_user_level_18 = 2131689946;
    public static final int icon_user_level_19 = 2131689947;
    /**
     * Level 2 sits eleven values after level 1 because levels 10 to 19 sort between them.
     */
    public static final int icon_user_level_2 = 2131689948;
    public static final int icon_user_level_20 = 2131689949;
    public static final int icon_user_level_21 = 2131689950;
    public static final int icon_user_level_22 = 2131689951;
    public static final int icon_user_level_23 = 2131689952;
    public static final int icon_user_level_24 = 2131689953;
    public static final int icon_user_level_25 = 2131689954;
    public static final int icon_user_level_26 = 2131689955;
    public static final int icon_user_level_27 = 2131689956;
    public static final int icon_user_level_28 = 2131689957;
    public static final int icon_user_level_29 = 2131689958;
    public static final int icon_user_level_3 = 2131689959;
    /**
     * Levels 30 to 36 follow level 3, at 2131689960 to 2131689966. Level 36 is the highest number
     * in the set.
     */
    public static final int icon_user_level_30 = 2131689960;
    public static final int icon_user_level_31 = 2131689961;
    public static final int icon_user_level_32 = 2131689962;
    public static final int icon_user_level_33 = 2131689963;
    public static final int icon_user_level_34 = 2131689964;
    public static final int icon_user_level_35 = 2131689965;
    public static final int icon_user_level_36 = 2131689966;
    /**
     * The single-digit levels 4 to 9 end the set at 2131689967 to 2131689972, after level 36,
     * since "4" sorts above "3".
     */
    public static final int icon_user_level_4 = 2131689967;
    public static final int icon_user_level_5 = 2131689968;
    public static final int icon_user_level_6 = 2131689969;
    public static final int icon_user_level_7 = 2131689970;
    public static final int icon_user_level_8 = 2131689971;
    public static final int icon_user_level_9 = 2131689972;
    public static final int icon_user_phone = 2131689973;//用户手机
    public static final int icon_user_setting_password = 2131689974;//设置密码
    /**
     * icon_v0 to icon_v7 each have a _small partner placed right after them. For N from 0 to 7,
     * icon_vN is 2131689975 plus 2N, and icon_vN_small is one more; for example, icon_v3 is
     * 2131689981 and icon_v3_small is 2131689982. This spacing depends on N being a single digit.
     */
    public static final int icon_v0 = 2131689975;
    public static final int icon_v0_small = 2131689976;
    public static final int icon_v1 = 2131689977;
    public static final int icon_v1_small = 2131689978;
    public static final int icon_v2 = 2131689979;
    public static final int icon_v2_small = 2131689980;
    public static final int icon_v3 = 2131689981;
    public static final int icon_v3_small = 2131689982;
    public static final int icon_v4 = 2131689983;
    public static final int icon_v4_small = 2131689984;
    public static final int icon_v5 = 2131689985;
    public static final int icon_v5_small = 2131689986;
    public static final int icon_v6 = 2131689987;
    public static final int icon_v6_small = 2131689988;
    public static final int icon_v7 = 2131689989;
    public static final int icon_v7_small = 2131689990;
    public static final int icon_video = 2131689991;//视频按钮
    public static final int icon_video_pause = 2131689992;//视频暂停
    public static final int icon_video_play = 2131689993;//视频播放
    /**
     * The nine icon_vip fields span 2131689994 to 2131690002 in name order. As a result,
     * icon_vip_level and icon_vip_movie fall among the plan icons, and month precedes year.
     */
    public static final int icon_vip = 2131689994;//vip
    public static final int icon_vip_always = 2131689995;//永久vip
    public static final int icon_vip_half_year = 2131689996;//半年vip
    public static final int icon_vip_level = 2131689997;//vip等级
    public static final int icon_vip_month = 2131689998;//月vip
    public static final int icon_vip_movie = 2131689999;//电影Vip
    public static final int icon_vip_normal = 2131690000;//普通vip
    public static final int icon_vip_three_month = 2131690001;//季度vip
    public static final int icon_vip_year = 2131690002;//年vip
    public static final int icon_warning = 2131690003;//注意
    /**
     * The four icon_web fields sit at 2131690004 to 2131690007. Plain icon_web comes first because
     * it is a prefix of the other three.
     */
    public static final int icon_web = 2131690004;
    public static final int icon_web_main = 2131690005;
    public static final int icon_web_recharge = 2131690006;
    public static final int icon_web_refresh = 2131690007;
    public static final int icon_winner = 2131690008;
    public static final int icon_withdraw = 2131690009;
    public static final int icon_withdraw_new = 2131690010;
    public static final int icon_zhubo = 2131690011;
    /**
     * img_error, img_finish and img_warning each have a _dark partner one value above them; for
     * example, img_error is 2131690012 and img_error_dark is 2131690013. The two notification
     * shadow fields sit between the finish and warning pairs.
     */
    public static final int img_error = 2131690012;
    public static final int img_error_dark = 2131690013;
    public static final int img_finish = 2131690014;
    public static final int img_finish_dark = 2131690015;
    public static final int img_notification_shadow = 2131690016;
    public static final int img_notification_shadow_ios = 2131690017;
    public static final int img_warning = 2131690018;
    public static final int img_warning_dark = 2131690019;
    public static final int live_empty = 2131690020;
    /**
     * main_follow, main_schedule and plain main each come as a select and unselect pair, with
     * select one below because "s" sorts before "u". For example, main_follow_select is 2131690021
     * and main_follow_unselect is 2131690022. The mine_, movie_, play_game_ and promotion_ pairs
     * further down are spaced the same way.
     */
    public static final int main_follow_select = 2131690021;
    public static final int main_follow_unselect = 2131690022;
    public static final int main_history = 2131690023;
    public static final int main_schedule_select = 2131690024;
    public static final int main_schedule_unselect = 2131690025;
    public static final int main_select = 2131690026;
    public static final int main_unselect = 2131690027;
    public static final int match_scxq = 2131690028;
    public static final int match_spzb = 2131690029;
    /**
     * match_status_end, _live, _live_gif and _unstart take 2131690030 to 2131690033. They are
     * separate from the icon_match_status_ fields above, and the _gif form is its own field, one
     * above match_status_live.
     */
    public static final int match_status_end = 2131690030;
    public static final int match_status_live = 2131690031;
    public static final int match_status_live_gif = 2131690032;
    public static final int match_status_unstart = 2131690033;
    public static final int match_subscribe = 2131690034;
    public static final int match_unsubscribed = 2131690035;
    public static final int mine_select = 2131690036;
    public static final int mine_unselect = 2131690037;
    public static final int more = 2131690038;
    public static final int movie_select = 2131690039;//电影选中
    public static final int movie_unselect = 2131690040;//电影未选中
    public static final int place_empty = 2131690041;
    public static final int place_error = 2131690042;
    /**
     * place_hodler_team_logo_large (2131690043) and place_holder_team_logo_small (2131690044)
     * spell their prefix differently. Each is reached only through its exact name.
     */
    public static final int place_hodler_team_logo_large = 2131690043;
    public static final int place_holder_team_logo_small = 2131690044;
    public static final int place_loading = 2131690045;
    public static final int play_game_select = 2131690046;
    public static final int play_game_unselected = 2131690047;
    public static final int promotion_select = 2131690048;
    public static final int promotion_unselect = 2131690049;
    public static final int shape_follow_live = 2131690050;
    public static final int shape_match_top_selected = 2131690051;
    /**
     * The two splash backgrounds take the final two values, 2131690052 and 2131690053.
     */
    public static final int splash_bg_1 = 2131690052;
    /**
     * splash_bg_2 is the base plus 581, which gives 582 fields in all. In hexadecimal it is
     * 0x7F0F0245, well inside the 16-bit entry index range.
     */
    public static final int splash_bg_2 = 2131690053;
}
