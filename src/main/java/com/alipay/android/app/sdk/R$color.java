/*
 * Lists color resource IDs for Android lookups, all with the type prefix 0x7F06, since 2131099648
 * is 0x7F060000. The fields are plain static final ints, so there is no shared mutable state and
 * no required call order. Because javac inlines such constants into the classes that read them,
 * changing a value here does not reach classes that are not recompiled.
 */
package com.alipay.android.app.sdk;

/**
 * Fields are sorted by name, not by ID: TextColorWhite (2131099649) sits after TextColorGray
 * (2131099650), and ToastBgColor at 2131099651 is entry 3. So a number cannot be inferred from a
 * field's position and must be copied exactly from the resource table.
 */
public final class R$color {
    /**
     * Entry index 0: 2131099648 minus the type base 2131099648 gives 0, the lowest ID in the
     * class.
     */
    public static final int TextColorBlack = 2131099648;
    public static final int TextColorGray = 2131099650;
    public static final int TextColorWhite = 2131099649;
    public static final int ToastBgColor = 2131099651;
    /**
     * Uppercase names sort before lowercase ones, so app_name_text_color starts the lowercase run,
     * even though its ID, 2131099679, is entry 31.
     */
    public static final int app_name_text_color = 2131099679;
    public static final int background_detail = 2131099665;
    public static final int background_sign = 2131099664;
    public static final int bgColor = 2131099656;
    public static final int black = 2131099680;
    public static final int black2 = 2131099681;
    public static final int black3 = 2131099682;
    public static final int black4 = 2131099683;
    public static final int black5 = 2131099684;
    public static final int black6 = 2131099685;
    public static final int black7 = 2131099686;
    public static final int blue = 2131099687;
    public static final int blue_1 = 2131099688;
    public static final int blue_2 = 2131099689;
    public static final int blue_3 = 2131099690;
    public static final int blue_4 = 2131099691;
    public static final int blue_bg = 2131099692;
    /**
     * brown4 (2131099696) comes before brown_2 (2131099694) because the digit '4' sorts before '_'
     * in character order, yet its ID is the larger one.
     */
    public static final int brown4 = 2131099696;
    public static final int brown_2 = 2131099694;
    public static final int brown_3 = 2131099695;
    public static final int btnColor = 2131099652;
    public static final int dialog_tiltle_blue = 2131099662;
    public static final int downLoadBackFocus = 2131099660;
    public static final int downLoadBackNomal = 2131099659;
    public static final int downLoadBackPressed = 2131099661;
    public static final int downLoadTextNomal = 2131099657;
    public static final int downLoadTextPressed = 2131099658;
    public static final int fm_make_invite_name_color = 2131099671;
    public static final int fm_make_invite_task_num_color = 2131099672;
    public static final int gray = 2131099697;
    public static final int gray1 = 2131099698;
    public static final int gray2 = 2131099699;
    public static final int gray3 = 2131099700;
    public static final int gray4 = 2131099701;
    public static final int gray5 = 2131099702;
    public static final int gray6 = 2131099703;
    public static final int gray7 = 2131099704;
    public static final int gray8 = 2131099705;
    public static final int green_1 = 2131099666;
    public static final int green_2 = 2131099667;
    public static final int green_3 = 2131099668;
    public static final int half_transparent = 2131099711;
    public static final int half_transparent2 = 2131099712;
    /**
     * The jzad_30 colors take entries 68 to 75 (2131099716 to 2131099723), and jzad_30_white holds
     * the lowest of them.
     */
    public static final int jzad_30_black = 2131099717;
    public static final int jzad_30_blue = 2131099719;
    public static final int jzad_30_gray = 2131099718;
    public static final int jzad_30_singlebottom_bg = 2131099721;
    public static final int jzad_30_title_bg = 2131099720;
    public static final int jzad_30_ux_back_nor = 2131099723;
    public static final int jzad_30_ux_back_sel = 2131099722;
    public static final int jzad_30_white = 2131099716;
    public static final int keyboard_bg = 2131099710;
    public static final int orange1 = 2131099693;
    public static final int red = 2131099706;
    public static final int red_1 = 2131099707;
    public static final int red_2 = 2131099708;
    public static final int red_3 = 2131099709;
    public static final int search_hint = 2131099663;
    public static final int second_level_bg = 2131099714;
    public static final int second_level_sec_text = 2131099715;
    public static final int secondbtntextColor = 2131099654;
    public static final int textColorforCheckBox = 2131099655;
    public static final int textColorforItemTitle = 2131099653;
    public static final int transparent = 2131099713;
    /**
     * These two hold the highest IDs in the class, 2131099724 and 2131099725, with the pressed
     * color numbered before the normal one.
     */
    public static final int umeng_fb_color_btn_normal = 2131099725;
    public static final int umeng_fb_color_btn_pressed = 2131099724;
    public static final int white = 2131099673;
    public static final int white_1 = 2131099674;
    public static final int white_2 = 2131099675;
    public static final int white_3 = 2131099676;
    public static final int white_4 = 2131099677;
    public static final int white_5 = 2131099678;
    public static final int yellow_1 = 2131099669;
    public static final int yellow_2 = 2131099670;

    /**
     * Instances hold nothing; the IDs are read statically, as in R$color.white.
     */
    public R$color() {
    }
}
