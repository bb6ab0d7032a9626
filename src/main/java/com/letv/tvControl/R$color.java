/*
 * Lists the IDs of the app's colour resources as inlined int constants, one per entry, with no
 * methods or state. A field holds an ID, not an ARGB value: passing it straight to a call such as
 * Paint.setColor draws whatever colour those bits encode, while Resources.getColor returns the
 * colour itself.
 */
package com.letv.tvControl;

/**
 * The 50 fields hold every entry from 0x7f090000 to 0x7f090031 exactly once, listed alphabetically
 * rather than by ID.
 */
public final class R$color {
    public static final int background_tab_pressed = 0x7f09002b;
    public static final int bg_color_light_blue = 0x7f090018;
    public static final int blue_background = 0x7f090015;
    public static final int blue_color = 0x7f09000c;
    public static final int btn_card_white_normal = 0x7f09002c;
    public static final int btn_card_white_pressed = 0x7f09002d;
    public static final int common_bg = 0x7f09002a;
    public static final int common_bg_alphe = 0x7f090019;
    /**
     * common_deep_black is entry 0, the lowest ID here; transparent, white and green follow at
     * entries 6 to 8.
     */
    public static final int common_deep_black = 0x7f090000;
    public static final int common_divide_color = 0x7f090004;
    public static final int common_global_bg = 0x7f090005;
    public static final int common_light_gray = 0x7f090001;
    public static final int common_red_color = 0x7f090002;
    public static final int common_whihe_color = 0x7f090003;
    public static final int dark_black = 0x7f090009;
    public static final int default_circle_indicator_fill_color = 0x7f09001d;
    public static final int default_circle_indicator_page_color = 0x7f09001e;
    public static final int default_circle_indicator_stroke_color = 0x7f09001f;
    public static final int default_line_indicator_selected_color = 0x7f090020;
    public static final int default_line_indicator_unselected_color = 0x7f090021;
    public static final int default_title_indicator_footer_color = 0x7f090022;
    public static final int default_title_indicator_selected_color = 0x7f090023;
    public static final int default_title_indicator_text_color = 0x7f090024;
    public static final int default_underline_indicator_selected_color = 0x7f090025;
    public static final int divide_color = 0x7f090016;
    public static final int fade_blue = 0x7f09001c;
    public static final int gray = 0x7f09000e;
    public static final int green = 0x7f090008;
    public static final int item_divider_color = 0x7f090011;
    public static final int item_normal_color = 0x7f09000f;
    public static final int item_padding_color = 0x7f090012;
    public static final int item_pressed_color = 0x7f090010;
    /**
     * item_pressed_color and item_pressed_color_transparent are distinct IDs, 0x10 and 0x14, that
     * resolve independently of each other.
     */
    public static final int item_pressed_color_transparent = 0x7f090014;
    public static final int item_stroke_color = 0x7f090013;
    public static final int light_blue = 0x7f090026;
    public static final int light_color = 0x7f09000a;
    public static final int more_login_bg = 0x7f090017;
    public static final int orange_color = 0x7f09000b;
    public static final int red = 0x7f09001b;
    public static final int sideway_textcheck = 0x7f090027;
    public static final int sideway_textcolor = 0x7f09002e;
    public static final int sideway_textuncheck = 0x7f090028;
    public static final int tab_nav_text_selector = 0x7f09002f;
    public static final int title_color = 0x7f09001a;
    public static final int title_device_textcolor = 0x7f090030;
    public static final int transparent = 0x7f090006;
    public static final int voicedialog_btn = 0x7f090031;
    public static final int voicedialog_btn_disabled = 0x7f090029;
    /**
     * white (0x7f090007) and white_color (0x7f09000d) are separate entries, so editing one colour
     * resource does not change what the other resolves to.
     */
    public static final int white = 0x7f090007;
    public static final int white_color = 0x7f09000d;
}
