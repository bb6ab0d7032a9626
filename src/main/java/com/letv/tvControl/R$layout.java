/*
 * Maps each layout resource name of the app, covering screens, list rows, dialogs and popups, to
 * the int resource ID that Android inflation calls such as Activity.setContentView(int) and
 * LayoutInflater.inflate(int, ViewGroup) accept. Every member is a compile-time constant static
 * field, so javac copies its literal value into each class that reads it, and nothing here is
 * computed or shared at runtime. The values follow Android's packed ID form: the package byte 0x7F
 * on top, the resource type in the next byte and the entry index in the low 16 bits.
 */
package com.letv.tvControl;

/**
 * Serves only as a namespace. It is final and every field is static, so an instance never holds
 * state and callers read the constants through the class itself.
 */
public final class R$layout {
    /**
     * Lowest ID of the set: 2130903040 is 0x7F030000, so the type byte is 0x03 and the entry index
     * is 0. Each later field in this class adds exactly one.
     */
    public static final int activity_app_about = 2130903040;
    public static final int activity_baidu_player = 2130903041;
    public static final int activity_controlpanel = 2130903042;
    public static final int activity_device_list = 2130903043;
    public static final int activity_image_push_ctrl = 2130903044;
    public static final int activity_iplink = 2130903045;
    public static final int activity_iplink_help = 2130903046;
    public static final int activity_locate = 2130903047;
    /**
     * Worked trace of the one-per-entry pattern: activity_main is the ninth declaration, entry 8,
     * and 2130903040 + 8 gives 2130903048.
     */
    public static final int activity_main = 2130903048;
    public static final int activity_music_player = 2130903049;
    public static final int activity_qa_main = 2130903050;
    public static final int activity_rviewer = 2130903051;
    public static final int activity_setting = 2130903052;
    public static final int activity_smb_helper = 2130903053;
    public static final int activity_test_action = 2130903054;
    public static final int activity_tvapp_appinfo = 2130903055;
    public static final int activity_tvapp_appsearch = 2130903056;
    public static final int activity_update_download = 2130903057;
    public static final int activity_update_note = 2130903058;
    public static final int activity_video_player = 2130903059;
    public static final int activity_video_search = 2130903060;
    public static final int activity_voice_talk = 2130903061;
    public static final int bottom_menubar = 2130903062;
    public static final int connect_page = 2130903063;
    public static final int control_custom_dialog = 2130903064;
    public static final int control_gesture_layout = 2130903065;
    public static final int control_letv_site_popupwindow = 2130903066;
    public static final int control_login = 2130903067;
    public static final int control_mouse_layout = 2130903068;
    public static final int control_numb_layout = 2130903069;
    public static final int device_first_item = 2130903070;
    public static final int download_item = 2130903071;
    public static final int download_item_row = 2130903072;
    public static final int download_list = 2130903073;
    public static final int downloaded_item = 2130903074;
    /**
     * Each value is a literal, so nothing here checks that it matches the packaged resource table.
     * Changing a number by hand points inflation at a different layout, or makes the lookup throw
     * Resources.NotFoundException if no layout has that ID.
     */
    public static final int fragment_glowpad = 2130903075;
    public static final int guide_dialog = 2130903076;
    public static final int guide_text_view = 2130903077;
    public static final int home_play_prompt = 2130903078;
    public static final int left_bottom_menu = 2130903079;
    public static final int letv_app_recommended = 2130903080;
    public static final int letv_app_recommended_hull = 2130903081;
    public static final int letv_auto_view_pager = 2130903082;
    public static final int letv_common_header_item = 2130903083;
    public static final int letv_control_menu_other = 2130903084;
    public static final int letv_device_search = 2130903085;
    public static final int letv_dialog_translate = 2130903086;
    public static final int letv_download_list = 2130903087;
    public static final int letv_download_state = 2130903088;
    public static final int letv_download_textview = 2130903089;
    public static final int letv_downloading_item = 2130903090;
    public static final int letv_fresh_tologinon = 2130903091;
    public static final int letv_grid_item = 2130903092;
    public static final int letv_hot_guid = 2130903093;
    public static final int letv_hot_guid_grids = 2130903094;
    public static final int letv_hot_guid_type = 2130903095;
    public static final int letv_include_search_title = 2130903096;
    public static final int letv_include_title = 2130903097;
    public static final int letv_input_layout = 2130903098;
    public static final int letv_live_video = 2130903099;
    public static final int letv_load_failed = 2130903100;
    public static final int letv_local_detail_title = 2130903101;
    public static final int letv_local_list = 2130903102;
    public static final int letv_local_music_item = 2130903103;
    public static final int letv_local_pic_item = 2130903104;
    public static final int letv_local_video = 2130903105;
    public static final int letv_locate_pic_list = 2130903106;
    public static final int letv_more_manager = 2130903107;
    public static final int letv_notice_loginon = 2130903108;
    public static final int letv_online_ad = 2130903109;
    public static final int letv_online_video = 2130903110;
    public static final int letv_online_video_content = 2130903111;
    public static final int letv_online_video_header = 2130903112;
    public static final int letv_online_video_item = 2130903113;
    public static final int letv_online_video_three_item = 2130903114;
    public static final int letv_online_video_type = 2130903115;
    public static final int letv_ramclean = 2130903116;
    public static final int letv_screenshot = 2130903117;
    public static final int letv_search_historyrecord_item = 2130903118;
    public static final int letv_slistitem_single_choice = 2130903119;
    public static final int letv_smart_control = 2130903120;
    public static final int letv_toast_guide = 2130903121;
    public static final int letv_tv_app = 2130903122;
    public static final int letv_tv_app_appsearch_history_viewgroup = 2130903123;
    public static final int letv_tv_app_category = 2130903124;
    public static final int letv_tv_app_game = 2130903125;
    public static final int letv_tv_app_list_base = 2130903126;
    public static final int letv_tv_app_list_item = 2130903127;
    public static final int letv_tv_app_list_waitting = 2130903128;
    public static final int letv_tv_app_main = 2130903129;
    public static final int letv_tv_app_recommend = 2130903130;
    public static final int letv_tv_app_search_histroy_item = 2130903131;
    public static final int line_refresh_header = 2130903132;
    public static final int ll_welcom_main = 2130903133;
    public static final int load_more = 2130903134;
    public static final int locate_media_item = 2130903135;
    /**
     * Names may repeat across resource tables without clashing, because the type byte differs.
     * This locate_no_file is 2130903136, entry 96, while the string of the same name is
     * 2131558598, so the two IDs select different resources.
     */
    public static final int locate_no_file = 2130903136;
    public static final int media_picture_item = 2130903137;
    public static final int nav_tab = 2130903138;
    public static final int player_contol_classic = 2130903139;
    public static final int player_prompt = 2130903140;
    public static final int pop_control_more = 2130903141;
    public static final int pop_more_shutdown = 2130903142;
    public static final int pop_null = 2130903143;
    /**
     * The three pull-to-refresh header variants sit at adjacent entries 104, 105 and 106 (0x68 to
     * 0x6A) only because their names sort together. Any choice between them should name the field
     * directly rather than add an offset to one of them.
     */
    public static final int pull_to_refresh_header = 2130903144;
    public static final int pull_to_refresh_header_horizontal = 2130903145;
    public static final int pull_to_refresh_header_vertical = 2130903146;
    public static final int refresh_head = 2130903147;
    public static final int right_bottom_menu = 2130903148;
    public static final int simple_list = 2130903149;
    public static final int sin_view = 2130903150;
    public static final int smb_content_item = 2130903151;
    public static final int smb_device_item = 2130903152;
    public static final int smb_device_scan = 2130903153;
    public static final int smb_file_item = 2130903154;
    public static final int smb_login = 2130903155;
    public static final int smb_main_connect = 2130903156;
    public static final int smb_main_ui = 2130903157;
    public static final int splash_main = 2130903158;
    public static final int top_recommend = 2130903159;
    public static final int umeng_common_download_notification = 2130903160;
    public static final int umeng_xp_container_banner = 2130903161;
    public static final int umeng_xp_container_banner_more = 2130903162;
    public static final int umeng_xp_download_dialog = 2130903163;
    public static final int video_pop_volume = 2130903164;
    public static final int voicepanel = 2130903165;
    public static final int wait_dialog = 2130903166;
    /**
     * Highest ID: entry 127, so 2130903040 + 127 = 2130903167, or 0x7F03007F, which makes 128
     * layout constants in all with no gaps between them.
     */
    public static final int writeinput = 2130903167;

    /**
     * Public no-argument constructor with an empty body. Creating an instance gives access to
     * nothing beyond the static fields.
     */
    public R$layout() {
    }
}
