/*
 * Maps animation resource names to the integer IDs by which Android code looks them up. The class
 * holds only static final int constants, so it has no mutable state to share and needs no call
 * order. Every value has to equal the matching ID in the app's compiled resource table, or a
 * lookup by that name reaches the wrong resource or none.
 */
package com.alipay.android.app.sdk;

/**
 * The values run from 2130968576 to 2130968616, one per field in declaration order, 41 in all.
 * Each is a compile-time constant, so javac copies the literal into any class that reads it, and
 * those classes keep the old number until they are recompiled.
 */
public final class R$anim {
    /**
     * 2130968576 is 0x7F040000 under Android's package-type-entry ID layout: the top byte 0x7F is
     * the app's own package, the next byte 0x04 is the resource type shared by every field here,
     * and the low 16 bits are the entry index, here 0.
     */
    public static final int btn_inviter_anim = 2130968576;
    public static final int call_progressbar_anim = 2130968577;
    public static final int cycle_interpolator = 2130968578;
    public static final int edittx_shape = 2130968579;
    public static final int jzad_30_3_title_bg = 2130968580;
    public static final int jzad_30_activity_fade = 2130968581;
    public static final int jzad_30_activity_hold = 2130968582;
    public static final int jzad_30_bar_loading = 2130968583;
    public static final int jzad_30_button_bg = 2130968584;
    public static final int jzad_30_button_selector = 2130968585;
    public static final int jzad_30_button_selector_2 = 2130968586;
    public static final int jzad_30_common_bottomtab_bg = 2130968587;
    public static final int jzad_30_common_bottomtab_text = 2130968588;
    public static final int jzad_30_common_toptab_text = 2130968589;
    public static final int jzad_30_cycle = 2130968590;
    public static final int jzad_30_dialog_btn_selector = 2130968591;
    public static final int jzad_30_dotted_line = 2130968592;
    public static final int jzad_30_edittext_focused = 2130968593;
    public static final int jzad_30_edittext_normal = 2130968594;
    public static final int jzad_30_edittext_selector = 2130968595;
    public static final int jzad_30_listview_selector = 2130968596;
    public static final int jzad_30_listview_selector_child = 2130968597;
    public static final int jzad_30_loading_animation = 2130968598;
    public static final int jzad_30_progress_bar = 2130968599;
    public static final int jzad_30_progress_bar3_disable = 2130968600;
    public static final int jzad_30_progress_bar3_disable_back = 2130968601;
    public static final int jzad_30_progress_bar_back = 2130968602;
    public static final int jzad_30_progress_style = 2130968603;
    public static final int jzad_30_ratingbar = 2130968604;
    public static final int jzad_30_ratingbar_big = 2130968605;
    public static final int jzad_30_ratingbar_list = 2130968606;
    public static final int jzad_30_secretary_item_selector = 2130968607;
    public static final int jzad_30_shake_x = 2130968608;
    public static final int jzad_30_splash_loading = 2130968609;
    public static final int jzad_30_title_bg = 2130968610;
    public static final int reg_rotate = 2130968611;
    public static final int top_msg_btn_anim = 2130968612;
    /**
     * These are entry indexes 37 to 40, since 2130968613 minus 2130968576 is 37. A Java class
     * cannot declare two fields with one name, so no name here can map to two IDs.
     */
    public static final int umeng_fb_slide_in_from_left = 2130968613;
    public static final int umeng_fb_slide_in_from_right = 2130968614;
    public static final int umeng_fb_slide_out_from_left = 2130968615;
    public static final int umeng_fb_slide_out_from_right = 2130968616;

    /**
     * Instances carry no state; callers read the IDs statically, as in R$anim.reg_rotate.
     */
    public R$anim() {
    }
}
