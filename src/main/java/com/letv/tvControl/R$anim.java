/*
 * Maps each view-animation resource to its integer ID as a public static final int, so callers can
 * pass a name such as shake to AnimationUtils.loadAnimation, or a pair of IDs to
 * overridePendingTransition. The class has no methods or shared state. Each ID is resolved at
 * runtime against the app's packaged resource table, and an ID that matches no entry there makes
 * the lookup throw Resources.NotFoundException.
 */
package com.letv.tvControl;

/**
 * Every field is a compile-time constant, so Java copies its value into each class that reads it;
 * a renumbered ID reaches other classes only after they are compiled again.
 */
public final class R$anim {
    /**
     * All values share the upper half 0x7f04, and the lower 16 bits rise by one per line, from
     * 0x0000 here to 0x002f on the last field, so the 48 IDs are distinct; for example, shake is
     * 0x7f040019, entry 25.
     */
    public static final int anim_enter_bottom = 0x7f040000;
    public static final int anim_enter_left = 0x7f040001;
    public static final int anim_enter_right = 0x7f040002;
    public static final int anim_enter_up = 0x7f040003;
    public static final int anim_leave_left = 0x7f040004;
    public static final int anim_leave_right = 0x7f040005;
    public static final int anim_out_bottom = 0x7f040006;
    public static final int anim_pw_in = 0x7f040007;
    public static final int anim_pw_out = 0x7f040008;
    public static final int ctrl_ctrlpad_in = 0x7f040009;
    public static final int ctrl_ctrlpad_out = 0x7f04000a;
    public static final int ctrl_mainui_in = 0x7f04000b;
    public static final int ctrl_mainui_out = 0x7f04000c;
    public static final int cycle_100 = 0x7f04000d;
    public static final int cycle_7 = 0x7f04000e;
    public static final int dialog_enter = 0x7f04000f;
    public static final int dialog_exit = 0x7f040010;
    public static final int media_push_left_in = 0x7f040011;
    public static final int media_push_left_out = 0x7f040012;
    public static final int media_push_right_in = 0x7f040013;
    public static final int media_push_right_out = 0x7f040014;
    public static final int push_up_in = 0x7f040015;
    public static final int push_up_in_device = 0x7f040016;
    public static final int reverse_anim = 0x7f040017;
    public static final int rotating = 0x7f040018;
    public static final int shake = 0x7f040019;
    public static final int slide_in_from_bottom = 0x7f04001a;
    public static final int slide_in_from_top = 0x7f04001b;
    public static final int slide_out_to_bottom = 0x7f04001c;
    public static final int slide_out_to_top = 0x7f04001d;
    public static final int trans = 0x7f04001e;
    public static final int umeng_xp_fade_in = 0x7f04001f;
    public static final int umeng_xp_fade_out = 0x7f040020;
    public static final int umeng_xp_large_gallery_in = 0x7f040021;
    public static final int umeng_xp_progressbar = 0x7f040022;
    public static final int umeng_xp_push_down_out = 0x7f040023;
    public static final int umeng_xp_push_up_in = 0x7f040024;
    public static final int umeng_xp_push_up_out = 0x7f040025;
    public static final int umeng_xp_slide_in_from_bottom = 0x7f040026;
    public static final int umeng_xp_slide_in_from_left = 0x7f040027;
    public static final int umeng_xp_slide_in_from_right = 0x7f040028;
    public static final int umeng_xp_slide_in_from_top = 0x7f040029;
    public static final int umeng_xp_slide_out_from_bottom = 0x7f04002a;
    public static final int umeng_xp_slide_out_from_left = 0x7f04002b;
    public static final int umeng_xp_slide_out_from_right = 0x7f04002c;
    public static final int umeng_xp_slide_out_from_top = 0x7f04002d;
    public static final int umeng_xp_zoom_in = 0x7f04002e;
    public static final int umeng_xp_zoom_out = 0x7f04002f;
}
