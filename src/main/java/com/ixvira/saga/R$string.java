/*
 * Holds 129 public int constants that name string entries by number, in the form Android uses for
 * string resource identifiers passed to lookups such as Context.getString. Nothing here runs or
 * changes state; callers read a field and hand its value to a resource lookup, which resolves it
 * to text. The values rise strictly from the first field to the last and no two are equal, so each
 * field identifies one entry.
 */
package com.ixvira.saga;

/**
 * Final with no methods, so it is not meant to be extended or given behaviour; every member is a
 * compile-time constant, and code that reads one takes the number into itself when that code is
 * built, so editing a value here reaches only classes that are rebuilt with it.
 */
public final class R$string {
    /**
     * Lowest value in the class; the next 47 fields each add exactly one, ending at 2131099695 on
     * UMUpdateCheck, so this first block of 48 fields is contiguous.
     */
    public static final int abc_action_bar_home_description = 2131099648;
    public static final int abc_action_bar_home_description_format = 2131099649;
    public static final int abc_action_bar_home_subtitle_description_format = 2131099650;
    public static final int abc_action_bar_up_description = 2131099651;
    public static final int abc_action_menu_overflow_description = 2131099652;
    public static final int abc_action_mode_done = 2131099653;
    public static final int abc_activity_chooser_view_see_all = 2131099654;
    public static final int abc_activitychooserview_choose_application = 2131099655;
    public static final int abc_capital_off = 2131099656;
    public static final int abc_capital_on = 2131099657;
    public static final int abc_search_hint = 2131099658;
    public static final int abc_searchview_description_clear = 2131099659;
    public static final int abc_searchview_description_query = 2131099660;
    public static final int abc_searchview_description_search = 2131099661;
    public static final int abc_searchview_description_submit = 2131099662;
    public static final int abc_searchview_description_voice = 2131099663;
    public static final int abc_shareactionprovider_share_with = 2131099664;
    public static final int abc_shareactionprovider_share_with_application = 2131099665;
    public static final int abc_toolbar_collapse_description = 2131099666;
    /**
     * The status_bar_ field sits between the abc_ and UM groups and continues their run by one, at
     * 2131099667, so grouping by name prefix does not match grouping by number.
     */
    public static final int status_bar_notification_info_overflow = 2131099667;
    /**
     * The upper-case UM names continue the same numbering rather than starting a new range, so
     * code must not assume a block per prefix or an alphabetical order of values.
     */
    public static final int UMAppUpdate = 2131099668;
    public static final int UMBreak_Network = 2131099669;
    public static final int UMDialog_InstallAPK = 2131099670;
    public static final int UMGprsCondition = 2131099671;
    public static final int UMIgnore = 2131099672;
    public static final int UMNewVersion = 2131099673;
    public static final int UMNotNow = 2131099674;
    public static final int UMTargetSize = 2131099675;
    public static final int UMToast_IsUpdating = 2131099676;
    public static final int UMUpdateContent = 2131099677;
    public static final int UMUpdateNow = 2131099678;
    public static final int UMUpdateSize = 2131099679;
    public static final int UMUpdateTitle = 2131099680;
    /**
     * The umeng_common_ run takes 14 consecutive values, 2131099681 to 2131099694, before
     * UMUpdateCheck picks up the next number.
     */
    public static final int umeng_common_action_cancel = 2131099681;
    public static final int umeng_common_action_continue = 2131099682;
    public static final int umeng_common_action_info_exist = 2131099683;
    public static final int umeng_common_action_pause = 2131099684;
    public static final int umeng_common_download_failed = 2131099685;
    public static final int umeng_common_download_finish = 2131099686;
    public static final int umeng_common_download_notification_prefix = 2131099687;
    public static final int umeng_common_info_interrupt = 2131099688;
    public static final int umeng_common_network_break_alert = 2131099689;
    public static final int umeng_common_patch_finish = 2131099690;
    public static final int umeng_common_pause_notification_prefix = 2131099691;
    public static final int umeng_common_silent_download_finish = 2131099692;
    public static final int umeng_common_start_download_notification = 2131099693;
    public static final int umeng_common_start_patch_notification = 2131099694;
    /**
     * UMUpdateCheck breaks the name grouping: it carries 2131099695, after the umeng_common_ run,
     * although its prefix matches the earlier UM fields.
     */
    public static final int UMUpdateCheck = 2131099695;
    /**
     * Here the numbering stops being contiguous: UMUpdateCheck is 2131099695 and app_name is
     * 2131099698, a step of 3, so no code may derive one constant from another by adding an
     * offset.
     */
    public static final int app_name = 2131099698;
    /**
     * Another jump: from app_name 2131099698 to 2131099709 is a step of 11, and the next field
     * jumps again by 105 to 2131099814.
     */
    public static final int com_facebook_loading = 2131099709;
    /**
     * The eight share_dialog_ fields run contiguously from 2131099814 to 2131099821, so iterating
     * over them by value works only inside this run.
     */
    public static final int share_dialog_cancel = 2131099814;
    public static final int share_dialog_collect = 2131099815;
    public static final int share_dialog_friendscircle = 2131099816;
    public static final int share_dialog_qq = 2131099817;
    public static final int share_dialog_qzone = 2131099818;
    public static final int share_dialog_sina = 2131099819;
    public static final int share_dialog_to = 2131099820;
    public static final int share_dialog_weixin = 2131099821;
    /**
     * Stands alone between two gaps: 16 above share_dialog_weixin at 2131099821 and 17 below
     * umeng_common_icon at 2131099854.
     */
    public static final int tb_munion_tip_download_prefix = 2131099837;
    /**
     * From this field to the end every value rises by one: 70 fields cover 2131099854 to
     * 2131099923 with no gaps.
     */
    public static final int umeng_common_icon = 2131099854;
    public static final int umeng_example_home_btn_plus = 2131099855;
    /**
     * The umeng_fb_ fields hold 14 consecutive values, 2131099856 to 2131099869; several of them
     * carry formatter in the name, but nothing here states what arguments the resolved text
     * expects, so callers must check the text itself.
     */
    public static final int umeng_fb_back = 2131099856;
    public static final int umeng_fb_contact_info = 2131099857;
    public static final int umeng_fb_contact_info_hint = 2131099858;
    public static final int umeng_fb_contact_title = 2131099859;
    public static final int umeng_fb_contact_update_at = 2131099860;
    public static final int umeng_fb_notification_content_formatter_multiple_msg = 2131099861;
    public static final int umeng_fb_notification_content_formatter_single_msg = 2131099862;
    public static final int umeng_fb_notification_ticker_text = 2131099863;
    public static final int umeng_fb_powered_by = 2131099864;
    public static final int umeng_fb_reply_content_default = 2131099865;
    public static final int umeng_fb_reply_content_hint = 2131099866;
    public static final int umeng_fb_reply_date_default = 2131099867;
    public static final int umeng_fb_send = 2131099868;
    public static final int umeng_fb_title = 2131099869;
    /**
     * The umeng_socialize_ block is the largest, 54 fields from 2131099870 to 2131099923, and it
     * continues the numbering of the umeng_fb_ fields directly.
     */
    public static final int umeng_socialize_back = 2131099870;
    public static final int umeng_socialize_cancel_btn_str = 2131099871;
    public static final int umeng_socialize_comment = 2131099872;
    public static final int umeng_socialize_comment_detail = 2131099873;
    public static final int umeng_socialize_content_hint = 2131099874;
    public static final int umeng_socialize_friends = 2131099875;
    public static final int umeng_socialize_img_des = 2131099876;
    public static final int umeng_socialize_login = 2131099877;
    public static final int umeng_socialize_login_qq = 2131099878;
    /**
     * These three names end in hor, min and sec and sit on adjacent values 2131099879 to
     * 2131099881; any code that picks one by offset from the first depends on that adjacency
     * staying intact.
     */
    public static final int umeng_socialize_msg_hor = 2131099879;
    public static final int umeng_socialize_msg_min = 2131099880;
    public static final int umeng_socialize_msg_sec = 2131099881;
    public static final int umeng_socialize_near_At = 2131099882;
    public static final int umeng_socialize_network_break_alert = 2131099883;
    public static final int umeng_socialize_send = 2131099884;
    public static final int umeng_socialize_send_btn_str = 2131099885;
    public static final int umeng_socialize_share = 2131099886;
    public static final int umeng_socialize_share_content = 2131099887;
    public static final int umeng_socialize_text_add_custom_platform = 2131099888;
    public static final int umeng_socialize_text_authorize = 2131099889;
    public static final int umeng_socialize_text_choose_account = 2131099890;
    public static final int umeng_socialize_text_comment_hint = 2131099891;
    /**
     * The _key fields are ints like all the others; they hold only identifiers of entries, not the
     * entry text.
     */
    public static final int umeng_socialize_text_douban_key = 2131099892;
    public static final int umeng_socialize_text_friend_list = 2131099893;
    public static final int umeng_socialize_text_loading_message = 2131099894;
    public static final int umeng_socialize_text_login_fail = 2131099895;
    public static final int umeng_socialize_text_qq_key = 2131099896;
    public static final int umeng_socialize_text_qq_zone_key = 2131099897;
    public static final int umeng_socialize_text_renren_key = 2131099898;
    public static final int umeng_socialize_text_sina_key = 2131099899;
    public static final int umeng_socialize_text_tencent_key = 2131099900;
    public static final int umeng_socialize_text_tencent_no_connection = 2131099901;
    public static final int umeng_socialize_text_tencent_no_install = 2131099902;
    public static final int umeng_socialize_text_tencent_oauth_login_fail = 2131099903;
    public static final int umeng_socialize_text_tencent_version_no_match = 2131099904;
    public static final int umeng_socialize_text_ucenter = 2131099905;
    public static final int umeng_socialize_text_unauthorize = 2131099906;
    public static final int umeng_socialize_text_visitor = 2131099907;
    /**
     * The waitting fields keep the spelling of their names as written; renaming one changes every
     * reference to it, since the name, not the value, is what callers write.
     */
    public static final int umeng_socialize_text_waitting = 2131099908;
    public static final int umeng_socialize_text_waitting_message = 2131099909;
    public static final int umeng_socialize_text_waitting_qq = 2131099910;
    public static final int umeng_socialize_text_waitting_qzone = 2131099911;
    public static final int umeng_socialize_text_waitting_redirect = 2131099912;
    public static final int umeng_socialize_text_waitting_share = 2131099913;
    public static final int umeng_socialize_text_waitting_weixin = 2131099914;
    public static final int umeng_socialize_text_waitting_weixin_circle = 2131099915;
    public static final int umeng_socialize_text_waitting_yixin = 2131099916;
    public static final int umeng_socialize_text_waitting_yixin_circle = 2131099917;
    public static final int umeng_socialize_text_weixin_circle_key = 2131099918;
    public static final int umeng_socialize_text_weixin_key = 2131099919;
    /**
     * Callers that match a value against several of these fields, for example in a switch, rely on
     * all values being distinct, which holds across the whole class.
     */
    public static final int umeng_socialize_tip_blacklist = 2131099920;
    public static final int umeng_socialize_tip_loginfailed = 2131099921;
    public static final int umeng_socialize_ucenter_login_title_guide = 2131099922;
    /**
     * Highest value in the class, 2131099923; a value between 2131099648 and this one that matches
     * no field, such as 2131099696, names nothing declared here.
     */
    public static final int umeng_socialize_ucenter_login_title_platform = 2131099923;
}
