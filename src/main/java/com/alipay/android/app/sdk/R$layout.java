/*
 * Maps each layout resource name to the integer ID that Android's layout-inflation and
 * content-view APIs accept. 2130903040 is 0x7F030000, so under the package-type-entry layout every
 * ID here has package byte 0x7F and type byte 0x03. The class has only static final int constants,
 * so it shares no mutable state and needs no call order. Each value must match the app's compiled
 * resource table, or inflating by that name loads the wrong layout or fails to find one.
 */
package com.alipay.android.app.sdk;

/**
 * The 151 fields take IDs 2130903040 to 2130903190 one after another in declaration order, so a
 * field's entry index is its value minus 2130903040. For example, main is 2130903134, entry 94
 * (0x5E).
 */
public final class R$layout {
    /**
     * Entry 0 of the layout type: 0x7F030000 splits into package byte 0x7F, type byte 0x03 and
     * entry 0x0000. As a compile-time constant this literal is copied by javac into every class
     * that reads it, so a change here reaches only classes compiled again afterwards.
     */
    public static final int about_us = 2130903040;
    public static final int alipay = 2130903041;
    public static final int alipay_title = 2130903042;
    public static final int amount_item = 2130903043;
    public static final int app_detail = 2130903044;
    public static final int app_image_item = 2130903045;
    public static final int call_dialog = 2130903046;
    public static final int calllog = 2130903047;
    public static final int calllogdetail = 2130903048;
    public static final int calllogdetailitem = 2130903049;
    public static final int callog_item = 2130903050;
    public static final int callwaiting = 2130903051;
    public static final int choosenumberitem = 2130903052;
    public static final int contact_search_item = 2130903053;
    public static final int contactdetail = 2130903054;
    public static final int contactitem = 2130903055;
    public static final int contacts = 2130903056;
    public static final int contactsdetail_call_info_item = 2130903057;
    public static final int definenotification = 2130903058;
    public static final int dialog_alert = 2130903059;
    public static final int fm_exh_award = 2130903060;
    public static final int fm_makecoin = 2130903061;
    public static final int fm_makecoin_2 = 2130903062;
    public static final int fm_point_wall = 2130903063;
    public static final int fm_shoping = 2130903064;
    public static final int forgetpw = 2130903065;
    public static final int freemake = 2130903066;
    public static final int games_make_coin = 2130903067;
    public static final int games_make_coin_item = 2130903068;
    public static final int grid_invite_item = 2130903069;
    public static final int guide = 2130903070;
    public static final int help = 2130903071;
    public static final int incallscreen = 2130903072;
    public static final int invite = 2130903073;
    public static final int invite_frirend = 2130903074;
    public static final int invite_item = 2130903075;
    public static final int inviting_make_coin = 2130903076;
    public static final int inviting_make_coin_item = 2130903077;
    /**
     * The jzad_30 layouts run without a gap from entry 38 (2130903078) to entry 90 (2130903130). A
     * field given a value already used here would make both names inflate the same layout, because
     * lookup goes by number alone.
     */
    public static final int jzad_30_active_header = 2130903078;
    public static final int jzad_30_comment2 = 2130903079;
    public static final int jzad_30_comment_header = 2130903080;
    public static final int jzad_30_comment_list_item = 2130903081;
    public static final int jzad_30_detail = 2130903082;
    public static final int jzad_30_detail_bigimg_item = 2130903083;
    public static final int jzad_30_detail_bigimg_large = 2130903084;
    public static final int jzad_30_detail_comment_loadmore_layout = 2130903085;
    public static final int jzad_30_down = 2130903086;
    public static final int jzad_30_down_title = 2130903087;
    public static final int jzad_30_interest = 2130903088;
    public static final int jzad_30_interest_group_item = 2130903089;
    public static final int jzad_30_interest_imageview = 2130903090;
    public static final int jzad_30_listview_item = 2130903091;
    public static final int jzad_30_listview_item_2 = 2130903092;
    public static final int jzad_30_loading_dialog = 2130903093;
    public static final int jzad_30_loading_layout = 2130903094;
    public static final int jzad_30_loadmore_button_layout = 2130903095;
    public static final int jzad_30_manage_item = 2130903096;
    public static final int jzad_30_myfeedback2 = 2130903097;
    public static final int jzad_30_no_data = 2130903098;
    public static final int jzad_30_no_download = 2130903099;
    public static final int jzad_30_no_net = 2130903100;
    public static final int jzad_30_notification_layout = 2130903101;
    public static final int jzad_30_push = 2130903102;
    public static final int jzad_30_push_bigimg = 2130903103;
    public static final int jzad_30_push_detail = 2130903104;
    public static final int jzad_30_recomment = 2130903105;
    public static final int jzad_30_search = 2130903106;
    public static final int jzad_30_search_real = 2130903107;
    public static final int jzad_30_searchdfkeys_listview_item = 2130903108;
    public static final int jzad_30_sort = 2130903109;
    public static final int jzad_30_sortdfkeys_listview_item = 2130903110;
    public static final int jzad_30_tab_content = 2130903111;
    public static final int jzad_30_tab_content_list_listview = 2130903112;
    public static final int jzad_30_tab_content_recom_app_item = 2130903113;
    public static final int jzad_30_tab_content_recom_app_layout = 2130903114;
    public static final int jzad_30_tab_content_recom_banner_item = 2130903115;
    public static final int jzad_30_tab_content_recom_banner_layout = 2130903116;
    public static final int jzad_30_tab_content_recom_gird_v4 = 2130903117;
    public static final int jzad_30_tab_content_recom_girdview = 2130903118;
    public static final int jzad_30_tab_content_recom_grid_item = 2130903119;
    public static final int jzad_30_tab_widget_1menu = 2130903120;
    public static final int jzad_30_tab_widget_1menu_manage = 2130903121;
    public static final int jzad_30_tab_widget_2menu = 2130903122;
    public static final int jzad_30_tabhost_1menu = 2130903123;
    public static final int jzad_30_tabhost_2menu = 2130903124;
    public static final int jzad_30_update_dialog_layout = 2130903125;
    public static final int jzad_30_uxbanner_item = 2130903126;
    public static final int jzad_30_uxsecretary_item = 2130903127;
    public static final int jzad_30_viewpage_2menu = 2130903128;
    public static final int jzad_30_voice_dialog = 2130903129;
    public static final int jzad_30_voice_list_item = 2130903130;
    /**
     * keyboard, login, main and the other single-word layouts follow the jzad_30 block because
     * fields are ordered by name and 'k' sorts after 'j'. Their IDs carry on from 2130903131,
     * entry 91.
     */
    public static final int keyboard = 2130903131;
    public static final int login = 2130903132;
    public static final int love_share = 2130903133;
    public static final int main = 2130903134;
    public static final int main_buttom = 2130903135;
    public static final int message = 2130903136;
    public static final int more = 2130903137;
    public static final int more_share = 2130903138;
    public static final int more_share_makecoin = 2130903139;
    public static final int msg_callog_prompt = 2130903140;
    public static final int msg_item = 2130903141;
    public static final int msg_prompt = 2130903142;
    public static final int my_toast = 2130903143;
    public static final int myprivilege = 2130903144;
    public static final int mypromotion = 2130903145;
    public static final int mypromotion_item = 2130903146;
    public static final int pay_suite_item = 2130903147;
    public static final int prepaid_info = 2130903148;
    public static final int prepaid_type_info = 2130903149;
    public static final int qq_prepaid = 2130903150;
    public static final int recharge = 2130903151;
    public static final int recharge_spinner_dropdown_item = 2130903152;
    public static final int refresh_footer = 2130903153;
    public static final int refresh_header = 2130903154;
    public static final int register = 2130903155;
    public static final int register_dialog = 2130903156;
    public static final int send_invitesms = 2130903157;
    public static final int send_task = 2130903158;
    public static final int send_task_item = 2130903159;
    public static final int seting = 2130903160;
    public static final int suggestion = 2130903161;
    public static final int sys_dialog = 2130903162;
    public static final int sys_prompt = 2130903163;
    public static final int takemoney_bound_tencent = 2130903164;
    public static final int takemoney_share = 2130903165;
    public static final int taobao = 2130903166;
    public static final int taobao_prepaid = 2130903167;
    public static final int tasking_make_coin = 2130903168;
    public static final int tasking_make_coin_item = 2130903169;
    public static final int test = 2130903170;
    public static final int tips_prompt = 2130903171;
    public static final int top = 2130903172;
    public static final int trade = 2130903173;
    public static final int trade_list_item = 2130903174;
    /**
     * The six layouts whose names begin with umeng take entries 135 to 140 (2130903175 to
     * 2130903180). Like every other field here, each is valid only while the resource table
     * assigns that same number.
     */
    public static final int umeng_common_download_notification = 2130903175;
    public static final int umeng_fb_activity_contact = 2130903176;
    public static final int umeng_fb_activity_conversation = 2130903177;
    public static final int umeng_fb_list_header = 2130903178;
    public static final int umeng_fb_list_item = 2130903179;
    public static final int umeng_fb_new_reply_alert_dialog = 2130903180;
    /**
     * The final entries, update_member at 2130903181 through wx_entry at 2130903190, are indexes
     * 141 to 150. Since 150 is far below the 16-bit entry limit of 65535, the type byte 0x03 stays
     * the same for every ID in this class.
     */
    public static final int update_member = 2130903181;
    public static final int update_pwd = 2130903182;
    public static final int upgrade_dialog = 2130903183;
    public static final int upgrade_dialog2 = 2130903184;
    public static final int usersign = 2130903185;
    public static final int verify_activity = 2130903186;
    public static final int waiting_dialog = 2130903187;
    public static final int web = 2130903188;
    public static final int welcome = 2130903189;
    public static final int wx_entry = 2130903190;

    /**
     * Instances carry no state; callers read the IDs statically, as in R$layout.main.
     */
    public R$layout() {
    }
}
