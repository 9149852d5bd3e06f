/*
 * Maps every string resource name the app uses to the int ID that Android resource lookups such as
 * Context.getString and Resources.getText take; no lookup is done here and nothing is computed at
 * run time. All values are literal static final ints, so they are compile-time constants and javac
 * copies them into any class that reads them. A caller compiled against one set of values keeps
 * those numbers even if this class later changes, so callers must be recompiled with it. The
 * fields are listed in name order, not value order, so no ID can be found from its neighbours by
 * arithmetic.
 */
package com.ixvira.athena;

/**
 * Final with only static constants, so nothing can subclass it and an instance would carry no
 * state; code uses it only as R$string.name. No constructor is declared, so Java supplies the
 * default no-argument one.
 */
public final class R$string {
    /**
     * Every value in this class starts with 0x7f06: under the Android resource ID layout the top
     * byte is the package and the next byte is the resource type, both shared here, and the low 16
     * bits are the entry index. So 0x7f060014 is entry 0x0014, which is 20.
     */
    public static final int UMAppUpdate = 0x7f060014;
    public static final int UMBreak_Network = 0x7f060015;
    public static final int UMDialog_InstallAPK = 0x7f060016;
    public static final int UMGprsCondition = 0x7f060017;
    public static final int UMIgnore = 0x7f060018;
    public static final int UMNewVersion = 0x7f060019;
    public static final int UMNotNow = 0x7f06001a;
    public static final int UMTargetSize = 0x7f06001b;
    public static final int UMToast_IsUpdating = 0x7f06001c;
    /**
     * Sits in name order between 0x7f06001c and 0x7f06001d but holds 0x7f06002f, entry 47, right
     * after the umeng_common_ block. This shows why one ID must not be computed from the field
     * above or below it.
     */
    public static final int UMUpdateCheck = 0x7f06002f;
    /**
     * The UM entries other than UMUpdateCheck take entries 0x14 to 0x20 in name order. That is 13
     * fields for 13 values.
     */
    public static final int UMUpdateContent = 0x7f06001d;
    public static final int UMUpdateNow = 0x7f06001e;
    public static final int UMUpdateSize = 0x7f06001f;
    public static final int UMUpdateTitle = 0x7f060020;
    /**
     * The abc_ prefixed fields hold the lowest entries, 0x0000 to 0x0012, one per field in name
     * order. That is 19 values for 19 fields.
     */
    public static final int abc_action_bar_home_description = 0x7f060000;
    public static final int abc_action_bar_home_description_format = 0x7f060001;
    public static final int abc_action_bar_home_subtitle_description_format = 0x7f060002;
    public static final int abc_action_bar_up_description = 0x7f060003;
    public static final int abc_action_menu_overflow_description = 0x7f060004;
    public static final int abc_action_mode_done = 0x7f060005;
    public static final int abc_activity_chooser_view_see_all = 0x7f060006;
    public static final int abc_activitychooserview_choose_application = 0x7f060007;
    public static final int abc_capital_off = 0x7f060008;
    public static final int abc_capital_on = 0x7f060009;
    public static final int abc_search_hint = 0x7f06000a;
    public static final int abc_searchview_description_clear = 0x7f06000b;
    public static final int abc_searchview_description_query = 0x7f06000c;
    public static final int abc_searchview_description_search = 0x7f06000d;
    public static final int abc_searchview_description_submit = 0x7f06000e;
    public static final int abc_searchview_description_voice = 0x7f06000f;
    public static final int abc_shareactionprovider_share_with = 0x7f060010;
    public static final int abc_shareactionprovider_share_with_application = 0x7f060011;
    public static final int abc_toolbar_collapse_description = 0x7f060012;
    /**
     * From here on, IDs rise by one for each field in name order, starting at entry 0x30, which is
     * 48. The rise skips only the lines whose values fall below 0x30. Example: withdraw is 250
     * lines below, and 15 of those lines are skipped, so 48 + 235 = 283 = 0x11b, which matches its
     * value.
     */
    public static final int about_us = 0x7f060030;
    public static final int advice = 0x7f060031;
    /**
     * Like any field here, this ID only names a resource. Resources.getString resolves it against
     * the running package's compiled resource table and throws Resources.NotFoundException if that
     * table has no such entry.
     */
    public static final int app_name = 0x7f060032;
    public static final int appbar_scrolling_view_behavior = 0x7f060033;
    public static final int apply_mentor = 0x7f060034;
    public static final int arrive_notification_message = 0x7f060035;
    public static final int call_num = 0x7f060036;
    public static final int cancel = 0x7f060037;
    public static final int change_to_mentor = 0x7f060038;
    public static final int change_to_stu = 0x7f060039;
    public static final int character_counter_pattern = 0x7f06003a;
    public static final int click_notification_message = 0x7f06003b;
    public static final int close = 0x7f06003c;
    public static final int com_facebook_loading = 0x7f06003d;
    public static final int com_share_activity = 0x7f06003e;
    public static final int com_sub_activity = 0x7f06003f;
    public static final int coupon = 0x7f060040;
    public static final int date_me = 0x7f060041;
    public static final int date_susword = 0x7f060042;
    public static final int date_tip1 = 0x7f060043;
    public static final int date_tip2 = 0x7f060044;
    public static final int date_tip3 = 0x7f060045;
    public static final int date_warning = 0x7f060046;
    public static final int desc_no_appointment = 0x7f060047;
    public static final int desc_no_article = 0x7f060048;
    public static final int desc_no_comment = 0x7f060049;
    public static final int desc_no_coupon = 0x7f06004a;
    public static final int desc_no_follow = 0x7f06004b;
    public static final int desc_no_like_mentor = 0x7f06004c;
    public static final int desc_no_message = 0x7f06004d;
    public static final int desc_no_post = 0x7f06004e;
    public static final int desc_no_prove = 0x7f06004f;
    public static final int desc_no_recommend = 0x7f060050;
    public static final int desc_no_topic = 0x7f060051;
    public static final int edit = 0x7f060052;
    /**
     * The four err_code_ entries are separate IDs at 0x53 to 0x56. Code that picks one from a
     * numeric result code needs an explicit mapping to these fields, not an offset from
     * err_code_cancel.
     */
    public static final int err_code_cancel = 0x7f060053;
    public static final int err_code_deny = 0x7f060054;
    public static final int err_code_success = 0x7f060055;
    public static final int err_code_unknown = 0x7f060056;
    public static final int go_find_article = 0x7f060057;
    public static final int go_find_mentor = 0x7f060058;
    public static final int guide_lear_detail = 0x7f060059;
    public static final int guide_learn_list = 0x7f06005a;
    public static final int guide_main = 0x7f06005b;
    public static final int guide_student_info = 0x7f06005c;
    public static final int guide_student_question = 0x7f06005d;
    public static final int guide_student_result = 0x7f06005e;
    public static final int hint_trainee_grade = 0x7f06005f;
    public static final int hint_trainee_prof = 0x7f060060;
    public static final int hint_trainee_univ = 0x7f060061;
    public static final int hint_trainee_year = 0x7f060062;
    public static final int loading_no_more = 0x7f060063;
    public static final int login = 0x7f060064;
    public static final int man_aboutme = 0x7f060065;
    public static final int man_activty = 0x7f060066;
    public static final int man_dragtopic = 0x7f060067;
    public static final int man_hidetopic = 0x7f060068;
    public static final int man_topic_add = 0x7f060069;
    public static final int man_topic_detail = 0x7f06006a;
    public static final int man_topic_edit = 0x7f06006b;
    /**
     * The three man_topic_price entries happen to be adjacent, 0x6c to 0x6e. Code that indexes
     * them by the trailing digit should use a switch or an array of these fields, because any
     * change to the resource set can shift the values.
     */
    public static final int man_topic_price0 = 0x7f06006c;
    public static final int man_topic_price1 = 0x7f06006d;
    public static final int man_topic_price2 = 0x7f06006e;
    public static final int mentor_comment = 0x7f06006f;
    public static final int mentor_detail_title = 0x7f060070;
    public static final int mentor_like = 0x7f060071;
    public static final int mentor_main_title = 0x7f060072;
    public static final int mine_changepass = 0x7f060073;
    public static final int mine_comment = 0x7f060074;
    public static final int mine_date = 0x7f060075;
    public static final int mine_date_detail = 0x7f060076;
    public static final int mine_findpass = 0x7f060077;
    public static final int mine_followed = 0x7f060078;
    public static final int mine_like_mentor = 0x7f060079;
    public static final int mine_like_read = 0x7f06007a;
    public static final int mine_message = 0x7f06007b;
    public static final int mine_page = 0x7f06007c;
    public static final int mine_post = 0x7f06007d;
    public static final int mine_prove = 0x7f06007e;
    public static final int mine_recommend = 0x7f06007f;
    public static final int mine_topic = 0x7f060080;
    public static final int my_account = 0x7f060081;
    public static final int my_rec_topic = 0x7f060082;
    public static final int next_step = 0x7f060083;
    public static final int plan_detail_read_tips = 0x7f060084;
    /**
     * po_intro_1 to po_intro_3 are consecutive (0x85 to 0x87) only because their names sort
     * together. The same caution about indexing by suffix applies.
     */
    public static final int po_intro_1 = 0x7f060085;
    public static final int po_intro_2 = 0x7f060086;
    public static final int po_intro_3 = 0x7f060087;
    public static final int read_choose = 0x7f060088;
    public static final int read_comment = 0x7f060089;
    public static final int read_detail = 0x7f06008a;
    public static final int real_name = 0x7f06008b;
    public static final int recharge = 0x7f06008c;
    public static final int recv_passthrough_message = 0x7f06008d;
    public static final int red_packet = 0x7f06008e;
    public static final int refreshing = 0x7f06008f;
    /**
     * Field names keep the exact resource names, including mixed case such as reg_getCode_tips.
     * Renaming a field without renaming the resource breaks the link between the two.
     */
    public static final int reg_getCode_tips = 0x7f060090;
    public static final int reg_tips1 = 0x7f060091;
    public static final int reg_tips2 = 0x7f060092;
    public static final int reg_with_blank = 0x7f060093;
    public static final int register = 0x7f060094;
    public static final int register_fail = 0x7f060095;
    public static final int register_success = 0x7f060096;
    public static final int request_error = 0x7f060097;
    public static final int save = 0x7f060098;
    public static final int search_hint = 0x7f060099;
    public static final int send = 0x7f06009a;
    public static final int set_accept_time_fail = 0x7f06009b;
    public static final int set_accept_time_success = 0x7f06009c;
    public static final int set_account_fail = 0x7f06009d;
    public static final int set_account_success = 0x7f06009e;
    public static final int set_alias_fail = 0x7f06009f;
    public static final int set_alias_success = 0x7f0600a0;
    public static final int set_withdraw = 0x7f0600a1;
    public static final int set_withdraw_warn = 0x7f0600a2;
    public static final int setting = 0x7f0600a3;
    public static final int shape_fee = 0x7f0600a4;
    public static final int share_app = 0x7f0600a5;
    public static final int share_dialog_cancel = 0x7f0600a6;
    public static final int share_dialog_collect = 0x7f0600a7;
    public static final int share_dialog_friendscircle = 0x7f0600a8;
    public static final int share_dialog_qq = 0x7f0600a9;
    public static final int share_dialog_qzone = 0x7f0600aa;
    public static final int share_dialog_sina = 0x7f0600ab;
    public static final int share_dialog_to = 0x7f0600ac;
    public static final int share_dialog_weixin = 0x7f0600ad;
    /**
     * Holds entry 0x13 even though its name sorts far later. It fills the single gap between the
     * abc_ block, which ends at 0x12, and the UM block, which starts at 0x14.
     */
    public static final int status_bar_notification_info_overflow = 0x7f060013;
    public static final int subscribe_topic_fail = 0x7f0600ae;
    public static final int subscribe_topic_success = 0x7f0600af;
    public static final int tab_about = 0x7f0600b0;
    public static final int tab_apply = 0x7f0600b1;
    public static final int tab_biggest = 0x7f0600b2;
    public static final int tab_community = 0x7f0600b3;
    public static final int tab_man = 0x7f0600b4;
    public static final int tab_mentor = 0x7f0600b5;
    public static final int tab_mine = 0x7f0600b6;
    public static final int tab_newer = 0x7f0600b7;
    public static final int tab_read = 0x7f0600b8;
    public static final int tab_search = 0x7f0600b9;
    /**
     * The tag_ entries are ordinary string IDs at 0xba to 0xbc. They share the 0x7f06 prefix with
     * every other field, so nothing in the value tells them apart from text used on screen.
     */
    public static final int tag_object = 0x7f0600ba;
    public static final int tag_position = 0x7f0600bb;
    public static final int tag_view = 0x7f0600bc;
    public static final int tb_munion_tip_download_prefix = 0x7f0600bd;
    public static final int tips_email = 0x7f0600be;
    public static final int tips_location = 0x7f0600bf;
    public static final int tips_phone = 0x7f0600c0;
    public static final int tips_recommend = 0x7f0600c1;
    public static final int topic_com_add_pic = 0x7f0600c2;
    public static final int topic_com_add_text = 0x7f0600c3;
    public static final int topic_com_add_vote = 0x7f0600c4;
    public static final int topic_comment_title = 0x7f0600c5;
    public static final int topic_detail_title = 0x7f0600c6;
    public static final int topic_order_title = 0x7f0600c7;
    public static final int topic_pay_title = 0x7f0600c8;
    public static final int topic_pay_title_s = 0x7f0600c9;
    public static final int trade_info = 0x7f0600ca;
    public static final int trainee = 0x7f0600cb;
    public static final int trainee_type_stu = 0x7f0600cc;
    public static final int trainee_type_worker = 0x7f0600cd;
    /**
     * The umeng_common_ entries except umeng_common_icon hold entries 0x21 to 0x2e, between the UM
     * block and UMUpdateCheck at 0x2f. So this run of names breaks the rising sequence that starts
     * at about_us.
     */
    public static final int umeng_common_action_cancel = 0x7f060021;
    public static final int umeng_common_action_continue = 0x7f060022;
    public static final int umeng_common_action_info_exist = 0x7f060023;
    public static final int umeng_common_action_pause = 0x7f060024;
    public static final int umeng_common_download_failed = 0x7f060025;
    public static final int umeng_common_download_finish = 0x7f060026;
    public static final int umeng_common_download_notification_prefix = 0x7f060027;
    /**
     * Unlike its umeng_common_ neighbours, this one holds 0x7f0600ce, entry 206. It sits in the
     * rising sequence between trainee_type_worker (0xcd) and umeng_example_home_btn_plus (0xcf).
     */
    public static final int umeng_common_icon = 0x7f0600ce;
    public static final int umeng_common_info_interrupt = 0x7f060028;
    public static final int umeng_common_network_break_alert = 0x7f060029;
    public static final int umeng_common_patch_finish = 0x7f06002a;
    public static final int umeng_common_pause_notification_prefix = 0x7f06002b;
    public static final int umeng_common_silent_download_finish = 0x7f06002c;
    public static final int umeng_common_start_download_notification = 0x7f06002d;
    public static final int umeng_common_start_patch_notification = 0x7f06002e;
    public static final int umeng_example_home_btn_plus = 0x7f0600cf;
    public static final int umeng_fb_back = 0x7f0600d0;
    public static final int umeng_fb_contact_info = 0x7f0600d1;
    public static final int umeng_fb_contact_info_hint = 0x7f0600d2;
    public static final int umeng_fb_contact_title = 0x7f0600d3;
    public static final int umeng_fb_contact_update_at = 0x7f0600d4;
    /**
     * The two umeng_fb_notification_content_formatter fields are separate IDs. If their texts are
     * format patterns, getString(id, args) fills them, and the argument count and types must match
     * whatever the resource text expects.
     */
    public static final int umeng_fb_notification_content_formatter_multiple_msg = 0x7f0600d5;
    public static final int umeng_fb_notification_content_formatter_single_msg = 0x7f0600d6;
    public static final int umeng_fb_notification_ticker_text = 0x7f0600d7;
    public static final int umeng_fb_powered_by = 0x7f0600d8;
    public static final int umeng_fb_reply_content_default = 0x7f0600d9;
    public static final int umeng_fb_reply_content_hint = 0x7f0600da;
    public static final int umeng_fb_reply_date_default = 0x7f0600db;
    public static final int umeng_fb_send = 0x7f0600dc;
    public static final int umeng_fb_title = 0x7f0600dd;
    public static final int umeng_socialize_back = 0x7f0600de;
    public static final int umeng_socialize_cancel_btn_str = 0x7f0600df;
    public static final int umeng_socialize_comment = 0x7f0600e0;
    public static final int umeng_socialize_comment_detail = 0x7f0600e1;
    public static final int umeng_socialize_content_hint = 0x7f0600e2;
    public static final int umeng_socialize_friends = 0x7f0600e3;
    public static final int umeng_socialize_img_des = 0x7f0600e4;
    public static final int umeng_socialize_login = 0x7f0600e5;
    public static final int umeng_socialize_login_qq = 0x7f0600e6;
    public static final int umeng_socialize_msg_hor = 0x7f0600e7;
    public static final int umeng_socialize_msg_min = 0x7f0600e8;
    public static final int umeng_socialize_msg_sec = 0x7f0600e9;
    public static final int umeng_socialize_near_At = 0x7f0600ea;
    public static final int umeng_socialize_network_break_alert = 0x7f0600eb;
    public static final int umeng_socialize_send = 0x7f0600ec;
    public static final int umeng_socialize_send_btn_str = 0x7f0600ed;
    public static final int umeng_socialize_share = 0x7f0600ee;
    public static final int umeng_socialize_share_content = 0x7f0600ef;
    public static final int umeng_socialize_text_add_custom_platform = 0x7f0600f0;
    public static final int umeng_socialize_text_authorize = 0x7f0600f1;
    public static final int umeng_socialize_text_choose_account = 0x7f0600f2;
    public static final int umeng_socialize_text_comment_hint = 0x7f0600f3;
    public static final int umeng_socialize_text_douban_key = 0x7f0600f4;
    public static final int umeng_socialize_text_friend_list = 0x7f0600f5;
    public static final int umeng_socialize_text_loading_message = 0x7f0600f6;
    public static final int umeng_socialize_text_login_fail = 0x7f0600f7;
    public static final int umeng_socialize_text_qq_key = 0x7f0600f8;
    public static final int umeng_socialize_text_qq_zone_key = 0x7f0600f9;
    public static final int umeng_socialize_text_renren_key = 0x7f0600fa;
    public static final int umeng_socialize_text_sina_key = 0x7f0600fb;
    public static final int umeng_socialize_text_tencent_key = 0x7f0600fc;
    public static final int umeng_socialize_text_tencent_no_connection = 0x7f0600fd;
    public static final int umeng_socialize_text_tencent_no_install = 0x7f0600fe;
    public static final int umeng_socialize_text_tencent_oauth_login_fail = 0x7f0600ff;
    public static final int umeng_socialize_text_tencent_version_no_match = 0x7f060100;
    public static final int umeng_socialize_text_ucenter = 0x7f060101;
    public static final int umeng_socialize_text_unauthorize = 0x7f060102;
    public static final int umeng_socialize_text_visitor = 0x7f060103;
    public static final int umeng_socialize_text_waitting = 0x7f060104;
    public static final int umeng_socialize_text_waitting_message = 0x7f060105;
    public static final int umeng_socialize_text_waitting_qq = 0x7f060106;
    public static final int umeng_socialize_text_waitting_qzone = 0x7f060107;
    public static final int umeng_socialize_text_waitting_redirect = 0x7f060108;
    public static final int umeng_socialize_text_waitting_share = 0x7f060109;
    public static final int umeng_socialize_text_waitting_weixin = 0x7f06010a;
    public static final int umeng_socialize_text_waitting_weixin_circle = 0x7f06010b;
    public static final int umeng_socialize_text_waitting_yixin = 0x7f06010c;
    public static final int umeng_socialize_text_waitting_yixin_circle = 0x7f06010d;
    public static final int umeng_socialize_text_weixin_circle_key = 0x7f06010e;
    public static final int umeng_socialize_text_weixin_key = 0x7f06010f;
    public static final int umeng_socialize_tip_blacklist = 0x7f060110;
    public static final int umeng_socialize_tip_loginfailed = 0x7f060111;
    public static final int umeng_socialize_ucenter_login_title_guide = 0x7f060112;
    public static final int umeng_socialize_ucenter_login_title_platform = 0x7f060113;
    /**
     * The unset_ and unsubscribe_ success and fail pairs each take two adjacent entries. Like the
     * set_ and subscribe_ pairs above, a caller picks between them by choosing the field, not by
     * adding one to the fail ID.
     */
    public static final int unset_account_fail = 0x7f060114;
    public static final int unset_account_success = 0x7f060115;
    public static final int unset_alias_fail = 0x7f060116;
    public static final int unset_alias_success = 0x7f060117;
    public static final int unsubscribe_topic_fail = 0x7f060118;
    public static final int unsubscribe_topic_success = 0x7f060119;
    public static final int user_info = 0x7f06011a;
    /**
     * The highest value, 0x7f06011b, is entry 283. The 284 fields cover entries 0 through 283
     * exactly once each, with no gaps and no shared values. A new string added to the resources
     * would take a new field and may shift the entries of those that sort after it.
     */
    public static final int withdraw = 0x7f06011b;
}
