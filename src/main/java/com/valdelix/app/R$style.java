/*
 * Int constants for style names, each a compile-time literal that the compiler copies into the
 * classes that use it, so callers see a changed value only after recompiling.
 */
package com.valdelix.app;

public final class R$style {
    public static final int AlertDialog = 2131230722;
    /**
     * AppBaseTheme holds 2131230720, the smallest value here, with AppTheme at 2131230721 and
     * AlertDialog at 2131230722 next.
     */
    public static final int AppBaseTheme = 2131230720;
    public static final int AppTheme = 2131230721;
    public static final int FullHeightDialog = 2131230739;
    public static final int Theme_JZADDialog = 2131230756;
    public static final int btn_small_style = 2131230735;
    public static final int dialog = 2131230737;
    public static final int dialog_call = 2131230738;
    public static final int fm_make_coin_more_style = 2131230736;
    public static final int jzad_30_FullHeightDialog = 2131230758;
    /**
     * jzad_30_listview, Theme_JZADDialog and the other jzad_30_ styles take 2131230755 to
     * 2131230759, with jzad_30_progressBarHorizontal the largest value here.
     */
    public static final int jzad_30_listview = 2131230755;
    public static final int jzad_30_nor_dialog = 2131230757;
    public static final int jzad_30_progressBarHorizontal = 2131230759;
    /**
     * Apart from the three keyboard_call styles, the layout_ values run from layout_full
     * 2131230724 to layout_wrap_login_text 2131230734, in an order unlike the alphabetical
     * listing.
     */
    public static final int layout_full = 2131230724;
    public static final int layout_full_main_tab = 2131230726;
    public static final int layout_horizontal = 2131230728;
    public static final int layout_horizontal_main_tab = 2131230729;
    public static final int layout_horizontal_wrap = 2131230732;
    public static final int layout_vertical = 2131230730;
    /**
     * The keyboard_call styles sit apart, from 2131230752 to 2131230754, right after
     * style_keyboard_btn_9.
     */
    public static final int layout_vertical_keyboard_call_btn_style = 2131230754;
    public static final int layout_vertical_keyboard_call_ll_style = 2131230752;
    public static final int layout_vertical_keyboard_call_textabc_style = 2131230753;
    public static final int layout_vertical_login_input = 2131230731;
    public static final int layout_vertical_wrap = 2131230733;
    public static final int layout_wrap = 2131230725;
    public static final int layout_wrap_login_text = 2131230734;
    public static final int layout_wrap_main_top_right_btn = 2131230727;
    public static final int main_tab_bottom = 2131230723;
    public static final int myDialog = 2131230740;
    /**
     * The digit styles run in digit order, so btn_N equals btn_0 plus N; for example btn_5 =
     * 2131230742 + 5 = 2131230747. style_keyboard_btn_null sits one below btn_0, at 2131230741.
     */
    public static final int style_keyboard_btn_0 = 2131230742;
    public static final int style_keyboard_btn_1 = 2131230743;
    public static final int style_keyboard_btn_2 = 2131230744;
    public static final int style_keyboard_btn_3 = 2131230745;
    public static final int style_keyboard_btn_4 = 2131230746;
    public static final int style_keyboard_btn_5 = 2131230747;
    public static final int style_keyboard_btn_6 = 2131230748;
    public static final int style_keyboard_btn_7 = 2131230749;
    public static final int style_keyboard_btn_8 = 2131230750;
    public static final int style_keyboard_btn_9 = 2131230751;
    public static final int style_keyboard_btn_null = 2131230741;
}
