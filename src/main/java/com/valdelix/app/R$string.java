/*
 * Holds string-name constants as public static final int fields with literal values. They are
 * listed by name in character order, so uppercase names such as Cancel come before lowercase ones
 * and prepaid10 precedes prepaid2. Because each is a compile-time constant, the compiler copies
 * its value into any class that uses it, and a changed number reaches a caller only once that
 * caller is recompiled.
 */
package com.valdelix.app;

public final class R$string {
    /**
     * Cancel and cancel are separate constants because Java names are case-sensitive: Cancel is
     * 2131165221 and cancel is 2131165186. The same holds for Ensure (2131165220) and ensure
     * (2131165185).
     */
    public static final int Cancel = 2131165221;
    public static final int Ensure = 2131165220;
    public static final int about = 2131165277;
    public static final int app_name = 2131165197;
    /**
     * auto_disabled (2131165283) is one above auto_enabled (2131165282), though it is listed
     * first.
     */
    public static final int auto_disabled = 2131165283;
    public static final int auto_enabled = 2131165282;
    /**
     * The nine Hint constants from partnerHint 2131165209 to signTypeHint 2131165217 form one run,
     * in the order partner, seller, out_trade_no, subject, body, total_fee, notify_url, charset,
     * signType.
     */
    public static final int bodyHint = 2131165213;
    public static final int cancel = 2131165186;
    public static final int cancel_install_alipay = 2131165193;
    public static final int cancel_install_msp = 2131165192;
    /**
     * The card_title_ values run from 2131165392 (dialing) to 2131165397 (on_hold), so value order
     * differs from name order: call_ended is 2131165395 though it is listed first.
     */
    public static final int card_title_call_ended = 2131165395;
    public static final int card_title_dialing = 2131165392;
    public static final int card_title_ended_no_codec = 2131165396;
    public static final int card_title_in_progress = 2131165393;
    public static final int card_title_incoming_call = 2131165394;
    public static final int card_title_on_hold = 2131165397;
    public static final int charsetHint = 2131165216;
    public static final int check_sign_failed = 2131165222;
    /**
     * codecs 2131165403 through codecs_move_down 2131165407 are consecutive, and codecs_move_up
     * (2131165406) is one below codecs_move_down despite the listing order.
     */
    public static final int codecs = 2131165403;
    public static final int codecs_move = 2131165405;
    public static final int codecs_move_down = 2131165407;
    public static final int codecs_move_up = 2131165406;
    public static final int codecs_summary = 2131165404;
    /**
     * confirm_install_hint (2131165218) is one below confirm_install (2131165219), the reverse of
     * the listing order.
     */
    public static final int confirm_install = 2131165219;
    public static final int confirm_install_hint = 2131165218;
    /**
     * 2131165184 is the smallest value in this class.
     */
    public static final int confirm_title = 2131165184;
    public static final int contact_search_hint_text = 2131165273;
    public static final int content_description_icon = 2131165187;
    /**
     * dialog_default 2131165311, dialog_message 2131165312, yes 2131165313, no 2131165314 and
     * dontask 2131165315 are adjacent values even though they are listed far apart.
     */
    public static final int dialog_default = 2131165311;
    public static final int dialog_message = 2131165312;
    public static final int dontask = 2131165315;
    public static final int download = 2131165190;
    public static final int download_fail = 2131165191;
    public static final int empty = 2131165286;
    public static final int ensure = 2131165185;
    /**
     * errcode_success 2131165201, errcode_cancel 2131165202, errcode_deny 2131165203 and
     * errcode_unknown 2131165204 form a consecutive run, with success the lowest.
     */
    public static final int errcode_cancel = 2131165202;
    public static final int errcode_deny = 2131165203;
    public static final int errcode_success = 2131165201;
    public static final int errcode_unknown = 2131165204;
    /**
     * The et_hint_ values run from 2131165239 to 2131165244 in the order ph, phc, kh, mm, qq and
     * then the last listed one, so alphabetical position says nothing about value.
     */
    public static final int et_hint_kh_text = 2131165241;
    public static final int et_hint_mm_text = 2131165242;
    public static final int et_hint_ph_text = 2131165239;
    public static final int et_hint_phc_text = 2131165240;
    public static final int et_hint_qq_text = 2131165243;
    public static final int et_hint_taobao_text = 2131165244;
    /**
     * Its value 2131165256 falls between prepaid10 (2131165255) and prepaid11 (2131165257), so the
     * prepaid values are not one unbroken run.
     */
    public static final int et_recharge_card = 2131165256;
    /**
     * help_recharge 2131165238 follows req_msg18 (2131165237) and comes just before the et_hint_
     * run at 2131165239.
     */
    public static final int help_recharge = 2131165238;
    public static final int help_speakerphone = 2131165408;
    public static final int hint = 2131165284;
    public static final int hint2 = 2131165285;
    public static final int install_alipay = 2131165196;
    public static final int install_msp = 2131165195;
    /**
     * The jzad_30_ names cover 2131165435 to 2131165460. Within that prefix, uppercase names such
     * as jzad_30_ButtonCancel sort before lowercase ones, and comment_title_text2 (2131165451) is
     * lower than comment_title_text (2131165453).
     */
    public static final int jzad_30_ButtonCancel = 2131165442;
    public static final int jzad_30_ButtonDel = 2131165444;
    public static final int jzad_30_ButtonDown = 2131165441;
    public static final int jzad_30_ButtonOpen = 2131165445;
    public static final int jzad_30_ButtonSetup = 2131165443;
    public static final int jzad_30_ButtonXiezai = 2131165446;
    public static final int jzad_30_Cancel = 2131165439;
    public static final int jzad_30_DownTitleText = 2131165436;
    public static final int jzad_30_MyFeedbackLinkContent = 2131165458;
    public static final int jzad_30_MyFeedbackSuggContent = 2131165456;
    public static final int jzad_30_MyFeedbackSuggContentHint2 = 2131165457;
    public static final int jzad_30_MyFeedbackTitleText = 2131165437;
    public static final int jzad_30_Share = 2131165440;
    public static final int jzad_30_Store = 2131165438;
    public static final int jzad_30_app_name = 2131165435;
    public static final int jzad_30_comment_averstar_text = 2131165454;
    public static final int jzad_30_comment_title_text = 2131165453;
    public static final int jzad_30_comment_title_text2 = 2131165451;
    public static final int jzad_30_concern_text = 2131165450;
    public static final int jzad_30_content_text = 2131165448;
    public static final int jzad_30_detail_title_text = 2131165447;
    public static final int jzad_30_recom_text = 2131165449;
    /**
     * jzad_30_recomment_cancel holds 2131165460, the largest value in this class, one above
     * jzad_30_recomment_submit.
     */
    public static final int jzad_30_recomment_cancel = 2131165460;
    public static final int jzad_30_recomment_contentHint = 2131165455;
    public static final int jzad_30_recomment_submit = 2131165459;
    public static final int jzad_30_safe = 2131165452;
    /**
     * The menu_ values run from menu_settings 2131165378 to menu_bluetooth 2131165390 in the order
     * settings, exit, about, dtmf, video, call, mute, hold, transfer, speaker, endCall, answer,
     * bluetooth.
     */
    public static final int menu_about = 2131165380;
    public static final int menu_answer = 2131165389;
    public static final int menu_bluetooth = 2131165390;
    public static final int menu_call = 2131165383;
    public static final int menu_dtmf = 2131165381;
    public static final int menu_endCall = 2131165388;
    public static final int menu_exit = 2131165379;
    public static final int menu_hold = 2131165385;
    public static final int menu_mute = 2131165384;
    public static final int menu_settings = 2131165378;
    public static final int menu_speaker = 2131165387;
    public static final int menu_transfer = 2131165386;
    public static final int menu_video = 2131165382;
    public static final int no = 2131165314;
    public static final int nocalllogs = 2131165272;
    public static final int notfast = 2131165287;
    public static final int notify_urlHint = 2131165215;
    /**
     * onHold (2131165402) and ongoing (2131165401) sit right after slide_hint_up_to_answer
     * (2131165400) and just before codecs (2131165403).
     */
    public static final int onHold = 2131165402;
    public static final int ongoing = 2131165401;
    public static final int out_trade_noHint = 2131165211;
    public static final int partnerHint = 2131165209;
    /**
     * Values follow the numeric suffix, not the listing order. prepaid6_1 takes 2131165251 between
     * prepaid6 and prepaid7, so prepaidN equals prepaid1 plus N minus 1 only for N up to 6
     * (prepaid6 = 2131165245 + 5 = 2131165250), and prepaid1 plus N from 7 to 10 (prepaid7 =
     * 2131165252).
     */
    public static final int prepaid1 = 2131165245;
    public static final int prepaid10 = 2131165255;
    /**
     * From prepaid11 on, the offset grows by one more because et_recharge_card holds 2131165256:
     * prepaid11 = 2131165245 + 12 = 2131165257, and prepaid21 is 2131165267.
     */
    public static final int prepaid11 = 2131165257;
    public static final int prepaid12 = 2131165258;
    public static final int prepaid13 = 2131165259;
    public static final int prepaid14 = 2131165260;
    public static final int prepaid15 = 2131165261;
    public static final int prepaid16 = 2131165262;
    public static final int prepaid17 = 2131165263;
    public static final int prepaid18 = 2131165264;
    public static final int prepaid19 = 2131165265;
    public static final int prepaid2 = 2131165246;
    public static final int prepaid20 = 2131165266;
    public static final int prepaid21 = 2131165267;
    public static final int prepaid3 = 2131165247;
    public static final int prepaid4 = 2131165248;
    public static final int prepaid5 = 2131165249;
    public static final int prepaid6 = 2131165250;
    public static final int prepaid6_1 = 2131165251;
    public static final int prepaid7 = 2131165252;
    public static final int prepaid8 = 2131165253;
    public static final int prepaid9 = 2131165254;
    /**
     * refresh 2131165188, processing 2131165189, download 2131165190 and download_fail 2131165191
     * are adjacent values.
     */
    public static final int processing = 2131165189;
    /**
     * pstn_name 2131165275 and sip_name 2131165276 are adjacent, following sdcarderror at
     * 2131165274.
     */
    public static final int pstn_name = 2131165275;
    /**
     * The header labels take 2131165223 to 2131165225 in the order pull, release, refreshing. The
     * footer labels take 2131165226 to 2131165228 in the order release, pull, refreshing, so the
     * two groups do not share an order.
     */
    public static final int pull_to_refresh_footer_pull_label = 2131165227;
    public static final int pull_to_refresh_footer_refreshing_label = 2131165228;
    public static final int pull_to_refresh_footer_release_label = 2131165226;
    public static final int pull_to_refresh_pull_label = 2131165223;
    public static final int pull_to_refresh_refreshing_label = 2131165225;
    public static final int pull_to_refresh_release_label = 2131165224;
    public static final int redo = 2131165194;
    public static final int refresh = 2131165188;
    /**
     * reg 2131165278, regok 2131165279 and regfailed 2131165280 are adjacent and separate from
     * register_succeeded at 2131165205.
     */
    public static final int reg = 2131165278;
    public static final int reg_notice = 2131165199;
    public static final int reg_tips = 2131165200;
    public static final int regfailed = 2131165280;
    /**
     * register_succeeded, register_succeeded1 and register_succeeded2 hold 2131165205, 2131165206
     * and 2131165207, and remote_call_failed follows at 2131165208.
     */
    public static final int register_succeeded = 2131165205;
    public static final int register_succeeded1 = 2131165206;
    public static final int register_succeeded2 = 2131165207;
    public static final int regok = 2131165279;
    public static final int remote_call_failed = 2131165208;
    /**
     * req_msgN equals 2131165219 plus N for N from 10 to 18: req_msg10 is 2131165229 and req_msg18
     * is 2131165237.
     */
    public static final int req_msg10 = 2131165229;
    public static final int req_msg11 = 2131165230;
    public static final int req_msg12 = 2131165231;
    public static final int req_msg13 = 2131165232;
    public static final int req_msg14 = 2131165233;
    public static final int req_msg15 = 2131165234;
    public static final int req_msg16 = 2131165235;
    public static final int req_msg17 = 2131165236;
    public static final int req_msg18 = 2131165237;
    public static final int sdcarderror = 2131165274;
    public static final int sellerHint = 2131165210;
    /**
     * Names sort by character, with digits before uppercase before lowercase, so settings_3g and
     * then settings_MWI and settings_MWI2 come ahead of settings_account.
     */
    public static final int settings_3g = 2131165306;
    public static final int settings_MWI = 2131165326;
    public static final int settings_MWI2 = 2131165327;
    /**
     * The main settings_ run starts at settings_account 2131165288, followed by settings_username
     * 2131165289, settings_password 2131165290 and settings_server 2131165291.
     */
    public static final int settings_account = 2131165288;
    public static final int settings_advanced_options = 2131165334;
    public static final int settings_auto_headset = 2131165323;
    public static final int settings_auto_headset2 = 2131165324;
    public static final int settings_auto_on = 2131165319;
    public static final int settings_auto_on2 = 2131165320;
    public static final int settings_auto_ondemand = 2131165321;
    public static final int settings_auto_ondemand2 = 2131165322;
    public static final int settings_av_options = 2131165335;
    public static final int settings_bluetooth = 2131165371;
    public static final int settings_callback = 2131165357;
    public static final int settings_callback2 = 2131165358;
    public static final int settings_callerid2 = 2131165295;
    /**
     * settings_callrecord and settings_callrecord2 hold 2131165409 and 2131165410, apart from the
     * main settings_ run and right after help_speakerphone at 2131165408.
     */
    public static final int settings_callrecord = 2131165409;
    public static final int settings_callrecord2 = 2131165410;
    public static final int settings_callthru = 2131165359;
    public static final int settings_callthru2 = 2131165360;
    public static final int settings_check = 2131165309;
    public static final int settings_compression = 2131165318;
    public static final int settings_domain = 2131165292;
    public static final int settings_domain2 = 2131165293;
    /**
     * settings_eargain 2131165343, settings_micgain 2131165344, settings_heargain 2131165345 and
     * settings_hmicgain 2131165346 form one run.
     */
    public static final int settings_eargain = 2131165343;
    public static final int settings_edge = 2131165307;
    public static final int settings_excludepat = 2131165339;
    public static final int settings_hdvoice = 2131165352;
    public static final int settings_heargain = 2131165345;
    public static final int settings_hmicgain = 2131165346;
    public static final int settings_improve = 2131165350;
    public static final int settings_improve2 = 2131165351;
    public static final int settings_keepon = 2131165372;
    public static final int settings_keepon2 = 2131165373;
    /**
     * settings_line (2131165413) is the highest settings_ value and sits just before
     * umeng_common_action_info_exist at 2131165414.
     */
    public static final int settings_line = 2131165413;
    public static final int settings_micgain = 2131165344;
    public static final int settings_mmtel = 2131165302;
    public static final int settings_mmtel_qvalue = 2131165303;
    public static final int settings_nodata = 2131165332;
    public static final int settings_nodata2 = 2131165333;
    public static final int settings_notifications = 2131165325;
    public static final int settings_notify = 2131165330;
    public static final int settings_notify2 = 2131165331;
    public static final int settings_options = 2131165304;
    public static final int settings_ownwifi = 2131165376;
    public static final int settings_ownwifi2 = 2131165377;
    public static final int settings_par = 2131165348;
    public static final int settings_par2 = 2131165349;
    public static final int settings_password = 2131165290;
    public static final int settings_pbxes_options = 2131165347;
    /**
     * settings_policy_never (2131165336) is one below settings_policy_default (2131165337), the
     * reverse of the listing order.
     */
    public static final int settings_policy_default = 2131165337;
    public static final int settings_policy_never = 2131165336;
    public static final int settings_port = 2131165296;
    public static final int settings_pos = 2131165354;
    public static final int settings_pos2 = 2131165355;
    public static final int settings_pos3 = 2131165356;
    public static final int settings_posurl = 2131165353;
    public static final int settings_pref = 2131165316;
    public static final int settings_pref2 = 2131165317;
    /**
     * Most settings_profile_ values fill 2131165362 to 2131165369, but
     * settings_profile_dialog_delete_text (2131165411) and settings_profile_menu_export
     * (2131165412) lie outside that range, so code assuming one contiguous range would miss them.
     */
    public static final int settings_profile_delete_confirmation = 2131165369;
    public static final int settings_profile_delete_error = 2131165368;
    public static final int settings_profile_dialog_delete_text = 2131165411;
    public static final int settings_profile_dialog_delete_title = 2131165365;
    public static final int settings_profile_dialog_profiles_title = 2131165364;
    public static final int settings_profile_export_error = 2131165366;
    public static final int settings_profile_import_error = 2131165367;
    public static final int settings_profile_menu_delete = 2131165363;
    public static final int settings_profile_menu_export = 2131165412;
    public static final int settings_profile_menu_import = 2131165362;
    public static final int settings_protocol = 2131165297;
    public static final int settings_reg = 2131165328;
    public static final int settings_reg2 = 2131165329;
    public static final int settings_search = 2131165338;
    public static final int settings_selectwifi = 2131165374;
    public static final int settings_selectwifi2 = 2131165375;
    public static final int settings_server = 2131165291;
    /**
     * settings_sipringtone 2131165340, settings_sipringtone2 2131165341 and
     * settings_sipringtone_dialog 2131165342 are consecutive.
     */
    public static final int settings_sipringtone = 2131165340;
    public static final int settings_sipringtone2 = 2131165341;
    public static final int settings_sipringtone_dialog = 2131165342;
    public static final int settings_stun = 2131165299;
    public static final int settings_stun_server = 2131165300;
    public static final int settings_stun_server_port = 2131165301;
    public static final int settings_title = 2131165361;
    public static final int settings_username = 2131165289;
    public static final int settings_username1 = 2131165294;
    public static final int settings_vpn = 2131165308;
    public static final int settings_vpn2 = 2131165310;
    public static final int settings_vquality = 2131165298;
    public static final int settings_wireless_options = 2131165370;
    public static final int settings_wlan = 2131165305;
    public static final int signTypeHint = 2131165217;
    public static final int sip_name = 2131165276;
    public static final int slide_hint_down_to_end_call = 2131165399;
    public static final int slide_hint_up_to_answer = 2131165400;
    public static final int subjectHint = 2131165212;
    /**
     * suggestion 2131165268, suggestion2 2131165269, xgjthm_2 2131165270 and xgjthm_gnjj
     * 2131165271 are consecutive.
     */
    public static final int suggestion = 2131165268;
    public static final int suggestion2 = 2131165269;
    public static final int taocoin_use = 2131165198;
    public static final int total_feeHint = 2131165214;
    /**
     * transfer_title 2131165391 falls between menu_bluetooth (2131165390) and card_title_dialing
     * (2131165392).
     */
    public static final int transfer_title = 2131165391;
    /**
     * The umeng_common_ values run from 2131165414 to 2131165421, from action_info_exist up to
     * download_failed.
     */
    public static final int umeng_common_action_cancel = 2131165418;
    public static final int umeng_common_action_continue = 2131165417;
    public static final int umeng_common_action_info_exist = 2131165414;
    public static final int umeng_common_action_pause = 2131165416;
    public static final int umeng_common_download_failed = 2131165421;
    public static final int umeng_common_download_notification_prefix = 2131165419;
    public static final int umeng_common_info_interrupt = 2131165415;
    public static final int umeng_common_network_break_alert = 2131165420;
    /**
     * The umeng_fb_ values run from 2131165422 to 2131165434, directly after umeng_common_ and
     * ending one below jzad_30_app_name at 2131165435.
     */
    public static final int umeng_fb_back = 2131165424;
    public static final int umeng_fb_contact_info = 2131165427;
    public static final int umeng_fb_contact_info_hint = 2131165422;
    public static final int umeng_fb_contact_title = 2131165426;
    public static final int umeng_fb_contact_update_at = 2131165423;
    public static final int umeng_fb_notification_content_formatter_multiple_msg = 2131165434;
    public static final int umeng_fb_notification_content_formatter_single_msg = 2131165433;
    public static final int umeng_fb_notification_ticker_text = 2131165432;
    public static final int umeng_fb_reply_content_default = 2131165430;
    public static final int umeng_fb_reply_content_hint = 2131165428;
    public static final int umeng_fb_reply_date_default = 2131165431;
    public static final int umeng_fb_send = 2131165429;
    public static final int umeng_fb_title = 2131165425;
    /**
     * unknown 2131165398 sits between card_title_on_hold (2131165397) and
     * slide_hint_down_to_end_call (2131165399).
     */
    public static final int unknown = 2131165398;
    /**
     * voicemail 2131165281 is followed by auto_enabled, auto_disabled, hint, hint2, empty and
     * notfast at 2131165282 through 2131165287, just before settings_account at 2131165288.
     */
    public static final int voicemail = 2131165281;
    public static final int xgjthm_2 = 2131165270;
    public static final int xgjthm_gnjj = 2131165271;
    public static final int yes = 2131165313;
}
