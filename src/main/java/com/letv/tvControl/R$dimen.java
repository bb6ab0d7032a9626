/*
 * Lists the IDs of the app's dimension resources as inlined int constants, with no methods or
 * state. A field is only a key: Resources.getDimension turns it into a float pixel size for the
 * current configuration, so one ID can give different sizes on screens of different density or
 * with other resource qualifiers. getDimensionPixelOffset truncates that float and
 * getDimensionPixelSize rounds it, returning 1 for a non-zero size that would round to 0; so 0.4
 * px gives 0 from the offset call and 1 from the size call.
 */
package com.letv.tvControl;

/**
 * IDs run from 0x7f0a0000 (common_margin, entry 0) to 0x7f0a009c
 * (ctrl_setting_about_content_margintop, entry 156); fields are listed in character order, so
 * capitalised names such as TitleTextSize come before underscore names.
 */
public final class R$dimen {
    public static final int TitleTextSize = 0x7f0a0077;
    /**
     * The number in a name such as _116 is not the field's value: _116 holds the ID 0x7f0a0069,
     * and the size it resolves to comes from the resource entry, not from the name.
     */
    public static final int _116 = 0x7f0a0069;
    /**
     * The eleven fields from _116 to _75 fill 0x7f0a0064 to 0x7f0a0073, except entries 0x6a to
     * 0x6e, which belong to more_item_height, more_item_Interval, search_icon_size, menu_on_size
     * and app_icon_border.
     */
    public static final int _135 = 0x7f0a0072;
    public static final int _15 = 0x7f0a0071;
    public static final int _204 = 0x7f0a0067;
    public static final int _21 = 0x7f0a0066;
    public static final int _24 = 0x7f0a0064;
    public static final int _30 = 0x7f0a006f;
    public static final int _36 = 0x7f0a0068;
    public static final int _45 = 0x7f0a0073;
    public static final int _57 = 0x7f0a0065;
    public static final int _75 = 0x7f0a0070;
    public static final int activity_horizontal_margin = 0x7f0a002d;
    public static final int activity_vertical_margin = 0x7f0a002e;
    public static final int app_detail_flipper_height = 0x7f0a001f;
    public static final int app_icon_border = 0x7f0a006e;
    public static final int app_title = 0x7f0a0076;
    public static final int app_title_size = 0x7f0a0019;
    public static final int common_bottom_tab_txt_size = 0x7f0a0007;
    public static final int common_btn_height = 0x7f0a0001;
    public static final int common_btn_txt_size = 0x7f0a0006;
    public static final int common_edit_height = 0x7f0a0002;
    public static final int common_image_size = 0x7f0a000b;
    public static final int common_item_height = 0x7f0a000a;
    public static final int common_margin = 0x7f0a0000;
    public static final int common_more_double_item = 0x7f0a000f;
    public static final int common_more_double_left = 0x7f0a0011;
    public static final int common_more_double_top = 0x7f0a0010;
    public static final int common_nav_txt_size = 0x7f0a0004;
    public static final int common_padding = 0x7f0a0003;
    public static final int common_setting_double_top = 0x7f0a0014;
    public static final int common_setting_iv_top = 0x7f0a0015;
    public static final int common_tab_height = 0x7f0a0008;
    public static final int common_tab_width = 0x7f0a0009;
    public static final int common_title_height = 0x7f0a000c;
    public static final int common_title_image_height = 0x7f0a000e;
    public static final int common_title_image_width = 0x7f0a000d;
    public static final int common_title_txt_size = 0x7f0a0005;
    public static final int common_toggle_height = 0x7f0a0013;
    public static final int common_toggle_width = 0x7f0a0012;
    public static final int content_to_top = 0x7f0a001e;
    public static final int control_Reel = 0x7f0a001d;
    public static final int control_brower_btn_height = 0x7f0a0075;
    public static final int control_brower_btn_width = 0x7f0a0074;
    public static final int ctrl_bottom_key_item_size = 0x7f0a0033;
    /**
     * ctrl_ctrl_pad_view_size and the three ctrl_ctrl_automiddleview fields hold 0x7f0a0084 to
     * 0x7f0a0087, right after the ctrl_more fields at 0x80 to 0x83.
     */
    public static final int ctrl_ctrl_automiddleview_height = 0x7f0a0086;
    public static final int ctrl_ctrl_automiddleview_marrgin_top = 0x7f0a0087;
    public static final int ctrl_ctrl_automiddleview_width = 0x7f0a0085;
    public static final int ctrl_ctrl_pad_view_size = 0x7f0a0084;
    public static final int ctrl_device_btn_height = 0x7f0a0079;
    public static final int ctrl_device_btn_width = 0x7f0a0078;
    public static final int ctrl_mid_button_img_size = 0x7f0a007c;
    public static final int ctrl_mid_button_size = 0x7f0a007b;
    public static final int ctrl_mid_pad_size = 0x7f0a007a;
    public static final int ctrl_more_btn_margin_inner = 0x7f0a0083;
    public static final int ctrl_more_btn_margin_top_bottom = 0x7f0a0082;
    public static final int ctrl_more_cancel_margin_bottom = 0x7f0a0081;
    public static final int ctrl_more_cancel_margin_left_right = 0x7f0a0080;
    public static final int ctrl_other_btn_heigth = 0x7f0a0037;
    public static final int ctrl_psb_hor_content_height = 0x7f0a007e;
    public static final int ctrl_psb_hor_content_width = 0x7f0a007f;
    public static final int ctrl_psb_hor_height = 0x7f0a007d;
    public static final int ctrl_setting_about_content_margintop = 0x7f0a009c;
    public static final int ctrl_setting_about_img_margintop = 0x7f0a009a;
    public static final int ctrl_setting_about_text_margintop = 0x7f0a009b;
    /**
     * The eight ctrl_title fields fill 0x7f0a0088 to 0x7f0a008f; ctrl_title_height is the first
     * and ctrl_title_more_icon_margin_height the last.
     */
    public static final int ctrl_title_close_btn_width = 0x7f0a0089;
    public static final int ctrl_title_height = 0x7f0a0088;
    public static final int ctrl_title_more_icon_margin_height = 0x7f0a008f;
    public static final int ctrl_title_more_icon_margin_left = 0x7f0a008d;
    public static final int ctrl_title_more_icon_margin_right = 0x7f0a008c;
    public static final int ctrl_title_more_icon_margin_width = 0x7f0a008e;
    public static final int ctrl_title_tv_icon_margin_right = 0x7f0a008b;
    public static final int ctrl_title_tv_icon_size = 0x7f0a008a;
    public static final int ctrl_touch_bar_height = 0x7f0a0094;
    public static final int ctrl_touch_bar_width = 0x7f0a0093;
    public static final int ctrl_touch_pad_size = 0x7f0a0092;
    public static final int ctrl_voice_anim_size = 0x7f0a0091;
    public static final int ctrl_voice_btn_size = 0x7f0a0090;
    /**
     * The thirteen default_ indicator fields fill 0x7f0a0039 to 0x7f0a0045; the circle radius sits
     * at the top of that block, 0x45, though it is listed first.
     */
    public static final int default_circle_indicator_radius = 0x7f0a0045;
    public static final int default_circle_indicator_stroke_width = 0x7f0a0039;
    public static final int default_line_indicator_gap_width = 0x7f0a003b;
    public static final int default_line_indicator_line_width = 0x7f0a003a;
    public static final int default_line_indicator_stroke_width = 0x7f0a003c;
    public static final int default_title_indicator_clip_padding = 0x7f0a003d;
    public static final int default_title_indicator_footer_indicator_height = 0x7f0a003f;
    public static final int default_title_indicator_footer_indicator_underline_padding = 0x7f0a0040;
    public static final int default_title_indicator_footer_line_height = 0x7f0a003e;
    public static final int default_title_indicator_footer_padding = 0x7f0a0041;
    public static final int default_title_indicator_text_size = 0x7f0a0042;
    public static final int default_title_indicator_title_padding = 0x7f0a0043;
    public static final int default_title_indicator_top_padding = 0x7f0a0044;
    public static final int devices_item_leftpading = 0x7f0a001b;
    public static final int devices_item_titleToppading = 0x7f0a001c;
    /**
     * The download_ fields fill 0x7f0a0052 to 0x7f0a0059, with the name and top-button widths
     * first at 0x52 and 0x53.
     */
    public static final int download_item_checkedTextView_height = 0x7f0a0055;
    public static final int download_item_checkedTextView_width = 0x7f0a0054;
    public static final int download_item_image_height = 0x7f0a0059;
    public static final int download_item_image_width = 0x7f0a0058;
    public static final int download_item_playButton_height = 0x7f0a0057;
    public static final int download_item_playButton_width = 0x7f0a0056;
    public static final int download_name_width = 0x7f0a0052;
    public static final int download_top_button_width = 0x7f0a0053;
    /**
     * The six glowpadview fields fill 0x7f0a0027 to 0x7f0a002c, starting with
     * glowpadview_outerring_diameter.
     */
    public static final int glowpadview_glow_radius = 0x7f0a0029;
    public static final int glowpadview_inner_radius = 0x7f0a002b;
    public static final int glowpadview_margin_bottom = 0x7f0a002c;
    public static final int glowpadview_outerring_diameter = 0x7f0a0027;
    public static final int glowpadview_snap_margin = 0x7f0a002a;
    public static final int glowpadview_target_placement_radius = 0x7f0a0028;
    public static final int header_footer_left_right_padding = 0x7f0a0025;
    public static final int header_footer_top_bottom_padding = 0x7f0a0026;
    public static final int indicator_corner_radius = 0x7f0a0023;
    public static final int indicator_internal_padding = 0x7f0a0024;
    public static final int indicator_right_padding = 0x7f0a0022;
    /**
     * input_panel_divier, the two login_btn fields and the input_ fields fill 0x7f0a005a to
     * 0x7f0a0063, directly below the _24 entry at 0x64.
     */
    public static final int input_edit_text_size = 0x7f0a0063;
    public static final int input_layout_button_hight = 0x7f0a0062;
    public static final int input_layout_button_margn_toLeft = 0x7f0a0060;
    public static final int input_layout_button_margn_toTop = 0x7f0a005f;
    public static final int input_layout_button_width = 0x7f0a0061;
    public static final int input_layout_editText_hight = 0x7f0a005e;
    public static final int input_layout_editText_width = 0x7f0a005d;
    public static final int input_panel_divier = 0x7f0a005a;
    public static final int large_word_size = 0x7f0a0016;
    public static final int locate_no_file = 0x7f0a0021;
    public static final int login_btn_heigth = 0x7f0a005b;
    public static final int login_btn_widthpading = 0x7f0a005c;
    /**
     * main_ui_tab_indicator_height (0x95) and main_ui_tab_content_margin_bottom (0x96) sit between
     * the ctrl_touch fields, which end at 0x94, and the tvapp_title fields, which start at 0x97.
     */
    public static final int main_ui_tab_content_margin_bottom = 0x7f0a0096;
    public static final int main_ui_tab_indicator_height = 0x7f0a0095;
    public static final int menu_on_size = 0x7f0a006d;
    public static final int middle_word_size = 0x7f0a0017;
    public static final int more_item_Interval = 0x7f0a006b;
    public static final int more_item_height = 0x7f0a006a;
    public static final int numb_btnmargin_heigth = 0x7f0a0036;
    public static final int numb_btnmargin_width = 0x7f0a0035;
    public static final int online_video_auto_scroll_vp_height = 0x7f0a0038;
    public static final int search_icon_size = 0x7f0a006c;
    public static final int small_word_size = 0x7f0a0018;
    /**
     * The test_ fields take 0x7f0a002f to 0x7f0a0032 and 0x7f0a0034, with
     * ctrl_bottom_key_item_size at 0x33 between them, right after the activity margins at 0x2d and
     * 0x2e.
     */
    public static final int test_anchor_size = 0x7f0a0034;
    public static final int test_bottom_padding = 0x7f0a0032;
    public static final int test_left_padding = 0x7f0a002f;
    public static final int test_right_padding = 0x7f0a0030;
    public static final int test_top_padding = 0x7f0a0031;
    public static final int title_height = 0x7f0a001a;
    /**
     * Most tvapp_ fields fill 0x7f0a0046 to 0x7f0a0051, but the three tvapp_title fields sit apart
     * at 0x97 to 0x99, so ID order alone does not group them.
     */
    public static final int tvapp_appinfo_content_text_size = 0x7f0a0049;
    public static final int tvapp_appinfo_label_text_size = 0x7f0a0048;
    public static final int tvapp_appinfo_preview_img_height = 0x7f0a004b;
    public static final int tvapp_appinfo_preview_img_width = 0x7f0a004a;
    public static final int tvapp_appsearch_app_progress_height = 0x7f0a0050;
    public static final int tvapp_appsearch_app_search_btn = 0x7f0a004f;
    public static final int tvapp_appsearch_back_btn_height = 0x7f0a004d;
    public static final int tvapp_appsearch_back_btn_width = 0x7f0a004c;
    public static final int tvapp_appsearch_marginRight = 0x7f0a004e;
    public static final int tvapp_appsearch_no_app_height = 0x7f0a0051;
    public static final int tvapp_icon_size_height = 0x7f0a0047;
    public static final int tvapp_icon_size_width = 0x7f0a0046;
    public static final int tvapp_title_height = 0x7f0a0097;
    public static final int tvapp_title_marrgin = 0x7f0a0099;
    public static final int tvapp_title_search_wedth = 0x7f0a0098;
    /**
     * update_dialog_width is 0x7f0a0020, entry 32; like every field here, it must be resolved
     * through Resources before it can be used as a size.
     */
    public static final int update_dialog_width = 0x7f0a0020;
}
