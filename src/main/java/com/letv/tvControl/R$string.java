/*
 * Maps each text resource name of the app to the int ID that Context.getString(int),
 * Resources.getText(int) and text-setting view calls accept. Code passes these numbers around, and
 * the actual text is fetched from resources at runtime by that number. Every member is a
 * compile-time constant, so its literal is copied into callers when they compile. Unlike the
 * layout table, the declarations are in name order while the IDs are not, so a field's position in
 * the list says nothing about its ID.
 */
package com.letv.tvControl;

/**
 * Like the other resource tables, this is a final holder of static int constants. The string type
 * uses type byte 0x0D, so every value here lies between 0x7F0D0000 and 0x7F0D013B, that is,
 * offsets 0 to 315.
 */
public final class R$string {
    /**
     * The three about entries run against name order, with offsets 275, 274 and 273 going down the
     * page (2131558675 − 2131558400 = 275). This shows that the declaration order of this class
     * cannot be used to infer or step through IDs.
     */
    public static final int about_letv = 2131558675;
    public static final int about_qq = 2131558674;
    public static final int about_weibo = 2131558673;
    /**
     * The action labels form one contiguous run right after the two app entries at offsets 0 and
     * 1: action_ok 2, action_cancle 3, action_delete 4, action_select_all 5, action_more 6,
     * action_detecting 7 and action_exit_login 8.
     */
    public static final int action_cancle = 2131558403;
    public static final int action_delete = 2131558404;
    public static final int action_detecting = 2131558407;
    public static final int action_exit_login = 2131558408;
    public static final int action_more = 2131558406;
    public static final int action_ok = 2131558402;
    public static final int action_select_all = 2131558405;
    public static final int alert_msg_3g = 2131558528;
    public static final int android_pc = 2131558511;
    /**
     * Entry 0 of the string type: 2131558400 is exactly 0x7F0D0000. It is the base from which
     * every offset in these comments is measured, so offset n means 2131558400 + n.
     */
    public static final int app_name = 2131558400;
    public static final int app_version = 2131558401;
    public static final int auto_mode_message = 2131558454;
    public static final int bad_network = 2131558512;
    public static final int broadcast_to_server = 2131558449;
    /**
     * The browser entries form one block from offset 235 to 260. browser_hello is at 235 and
     * browser_app_name at 236, though app_name sorts first by name.
     */
    public static final int browser_app_name = 2131558636;
    public static final int browser_choice_devices = 2131558657;
    public static final int browser_defaulturi = 2131558660;
    public static final int browser_dialog_cancel = 2131558650;
    public static final int browser_dialog_flash = 2131558649;
    public static final int browser_dialog_html5 = 2131558648;
    public static final int browser_dialog_title = 2131558647;
    public static final int browser_exitinfo = 2131558646;
    public static final int browser_exittitle = 2131558645;
    public static final int browser_hello = 2131558635;
    public static final int browser_loadSuspended = 2131558642;
    public static final int browser_loadSuspendedTitle = 2131558641;
    public static final int browser_loading_text = 2131558659;
    public static final int browser_loading_video = 2131558640;
    public static final int browser_menu_backward = 2131558654;
    public static final int browser_menu_exit = 2131558656;
    public static final int browser_menu_forward = 2131558653;
    public static final int browser_menu_nettag = 2131558655;
    public static final int browser_menu_refresh = 2131558651;
    public static final int browser_menu_stop = 2131558652;
    public static final int browser_no_devices = 2131558658;
    public static final int browser_prompt = 2131558638;
    public static final int browser_pushinfo = 2131558644;
    public static final int browser_pushtitle = 2131558643;
    public static final int browser_quit_desc = 2131558637;
    public static final int browser_stopping = 2131558639;
    /**
     * cancel and ok are entries separate from action_cancle and action_ok, at offsets 71 and 70
     * versus 3 and 2. Each resolves to its own text, so switching a button from one to the other
     * can change what it shows.
     */
    public static final int cancel = 2131558471;
    /**
     * The category entries cover offsets 208 to 217 in the order all, music, video, picture,
     * theme, document, zip, apk, other, favorite. That order differs from the alphabetical order
     * of the declarations.
     */
    public static final int category_all = 2131558608;
    public static final int category_apk = 2131558615;
    public static final int category_document = 2131558613;
    public static final int category_favorite = 2131558617;
    public static final int category_music = 2131558609;
    public static final int category_other = 2131558616;
    public static final int category_picture = 2131558611;
    public static final int category_theme = 2131558612;
    public static final int category_video = 2131558610;
    public static final int category_zip = 2131558614;
    public static final int chche_clean_sucess = 2131558607;
    public static final int confirm = 2131558500;
    public static final int connect_page_dialog = 2131558472;
    public static final int connect_page_info = 2131558475;
    public static final int connect_page_previous = 2131558473;
    public static final int connect_page_refresh = 2131558476;
    public static final int connect_page_title = 2131558474;
    public static final int content_description = 2131558469;
    public static final int control_more_are_you_sure_to_power_off = 2131558621;
    public static final int control_more_input = 2131558625;
    public static final int control_more_print_screen = 2131558626;
    public static final int control_more_remotouch = 2131558628;
    public static final int control_more_shutdown = 2131558627;
    public static final int control_more_voice_can_talk = 2131558623;
    public static final int control_more_voice_connecting = 2131558622;
    public static final int control_more_voice_stop_talk = 2131558624;
    public static final int control_more_voice_yzs = 2131558620;
    public static final int default_tv_name = 2131558664;
    public static final int device_list_goto_helper = 2131558438;
    /**
     * The download states and messages occupy offsets 161 to 177 without a gap, from
     * download_downloading at 161 to download_all_not_select at 177. The alphabetical listing here
     * scatters them, so refer to them by name, not by neighbouring values.
     */
    public static final int download_add_download_list = 2131558566;
    public static final int download_add_same_task = 2131558567;
    public static final int download_all_download_task_was_done = 2131558569;
    public static final int download_all_not_select = 2131558577;
    public static final int download_all_select = 2131558576;
    public static final int download_all_space = 2131558575;
    public static final int download_canuse_space = 2131558574;
    public static final int download_delete = 2131558573;
    public static final int download_download_except = 2131558565;
    public static final int download_downloaded = 2131558562;
    public static final int download_downloading = 2131558561;
    public static final int download_file_not_exist = 2131558568;
    public static final int download_no_have_task = 2131558570;
    public static final int download_no_space_toast = 2131558563;
    public static final int download_parse_failed_toast = 2131558564;
    public static final int download_pause = 2131558571;
    public static final int download_waiting = 2131558572;
    public static final int empty = 2131558527;
    public static final int exit = 2131558480;
    public static final int fps_00 = 2131558450;
    public static final int guide1 = 2131558519;
    public static final int guide2 = 2131558520;
    public static final int guide3 = 2131558521;
    public static final int guide_text = 2131558672;
    public static final int gyro = 2131558503;
    /**
     * The h_, n_ and l_ entries come in three rows of three adjacent offsets, each row in h, n, l
     * order: sizes at 84 to 86, frame rates at 87 to 89 and formats at 90 to 92. For example,
     * h_q_format is 2131558400 + 90 = 2131558490.
     */
    public static final int h_q_format = 2131558490;
    public static final int h_q_fps = 2131558487;
    public static final int h_q_size = 2131558484;
    public static final int help_text01 = 2131558679;
    public static final int help_text02 = 2131558680;
    public static final int help_text03 = 2131558681;
    public static final int help_text04 = 2131558682;
    public static final int help_text05 = 2131558683;
    /**
     * The help titles and texts fill one unbroken block: titles 01 to 03 at offsets 276 to 278 and
     * texts 01 to 05 at 279 to 283. So help_text01 is 2131558400 + 279 = 2131558679.
     */
    public static final int help_title01 = 2131558676;
    public static final int help_title02 = 2131558677;
    public static final int help_title03 = 2131558678;
    /**
     * high, normal and low sit at offsets 108, 109 and 110, right after on and off at 106 and 107.
     * They are standalone entries, distinct from the h_, n_ and l_ rows declared earlier.
     */
    public static final int high = 2131558508;
    public static final int input_name = 2131558439;
    public static final int input_text_empty = 2131558630;
    public static final int input_text_maxnote = 2131558629;
    public static final int input_texta = 2131558440;
    public static final int input_textb = 2131558441;
    public static final int inputname = 2131558671;
    public static final int internet = 2131558515;
    public static final int ip_connect_help_title = 2131558417;
    public static final int ip_connect_title = 2131558416;
    public static final int ip_input_empty = 2131558442;
    public static final int ip_input_error = 2131558443;
    /**
     * jpg, png and raw are offsets 77, 78 and 79, with jpg_q at 83. This raw is a string ID,
     * 2131558479, unrelated to the raw-resource table, whose ID uses another type byte.
     */
    public static final int jpg = 2131558477;
    public static final int jpg_q = 2131558483;
    public static final int l_q_format = 2131558492;
    public static final int l_q_fps = 2131558489;
    public static final int l_q_size = 2131558486;
    public static final int letv_device_help_text1 = 2131558445;
    public static final int letv_device_help_text2 = 2131558446;
    public static final int letv_device_help_text3 = 2131558447;
    public static final int letv_device_help_text4 = 2131558448;
    public static final int letv_device_hint_detail = 2131558444;
    public static final int letv_devices_listtitle = 2131558412;
    public static final int letv_fresh_action_hint = 2131558437;
    public static final int letv_gesture_guide = 2131558411;
    public static final int letv_mouse_guide = 2131558410;
    public static final int letv_site_guid = 2131558631;
    public static final int list_empty = 2131558501;
    public static final int list_empty_content = 2131558502;
    public static final int load_failed = 2131558586;
    public static final int load_file_no_more = 2131558599;
    public static final int load_image_fail = 2131558618;
    public static final int load_succeed = 2131558587;
    public static final int loading = 2131558585;
    public static final int loading_clean_cache = 2131558606;
    public static final int locate_no_file = 2131558598;
    /**
     * login_logining, login_user_name_null and login_pwd_null are offsets 265, 266 and 267. They
     * are followed by main_change_login, username, password and inputname at 268 to 271, and
     * main_login_str at 263 sits just before the group.
     */
    public static final int login_logining = 2131558665;
    public static final int login_pwd_null = 2131558667;
    public static final int login_user_name_null = 2131558666;
    public static final int low = 2131558510;
    public static final int main_change_login = 2131558668;
    public static final int main_login_str = 2131558663;
    public static final int main_qa_title = 2131558418;
    public static final int menu_back = 2131558522;
    public static final int menu_connect = 2131558526;
    public static final int menu_gyro = 2131558525;
    public static final int menu_home = 2131558523;
    public static final int menu_recents = 2131558524;
    public static final int menu_settings = 2131558451;
    public static final int more_app_recommend = 2131558595;
    public static final int more_download = 2131558591;
    public static final int more_home_play = 2131558590;
    public static final int more_local_push = 2131558589;
    public static final int more_play_record = 2131558593;
    public static final int more_select_tv = 2131558588;
    public static final int more_setting = 2131558596;
    public static final int more_siteguide = 2131558592;
    public static final int more_super_router = 2131558594;
    public static final int mouse = 2131558504;
    public static final int n_q_format = 2131558491;
    public static final int n_q_fps = 2131558488;
    public static final int n_q_size = 2131558485;
    public static final int no = 2131558482;
    public static final int no_network = 2131558632;
    public static final int no_response = 2131558467;
    public static final int normal = 2131558509;
    public static final int off = 2131558507;
    public static final int ok = 2131558470;
    public static final int on = 2131558506;
    public static final int other_user_connected = 2131558466;
    public static final int parse_image_fail = 2131558619;
    public static final int password = 2131558670;
    public static final int pc = 2131558516;
    public static final int phone = 2131558518;
    public static final int play_on_tv = 2131558413;
    public static final int png = 2131558478;
    public static final int power_off = 2131558414;
    /**
     * Two families of refresh wording coexist. pull_to_refresh through load_succeed run from
     * offset 178 to 187, while the pull_to_refresh label entries and pull_up_to_load occupy 30 to
     * 36. They are different IDs even where names look alike, such as pull_up_to_load at 36 and
     * pullup_to_load at 183.
     */
    public static final int pull_to_refresh = 2131558578;
    public static final int pull_to_refresh_from_bottom_pull_label = 2131558430;
    public static final int pull_to_refresh_from_bottom_refreshing_label = 2131558432;
    public static final int pull_to_refresh_from_bottom_release_label = 2131558431;
    public static final int pull_to_refresh_pull_label = 2131558433;
    public static final int pull_to_refresh_refreshing_label = 2131558435;
    public static final int pull_to_refresh_release_label = 2131558434;
    public static final int pull_up_to_load = 2131558436;
    public static final int pullup_to_load = 2131558583;
    public static final int push_to_tv = 2131558634;
    public static final int push_to_tv_ready = 2131558633;
    public static final int quality = 2131558505;
    public static final int raw = 2131558479;
    public static final int reconnect = 2131558514;
    public static final int redetect = 2131558513;
    public static final int refresh_fail = 2131558582;
    public static final int refresh_succeed = 2131558581;
    public static final int refreshing = 2131558580;
    public static final int release_to_load = 2131558584;
    public static final int release_to_refresh = 2131558579;
    public static final int resumed = 2131558468;
    public static final int router = 2131558517;
    public static final int server_height = 2131558457;
    public static final int server_info_filedir = 2131558459;
    public static final int server_info_filename = 2131558460;
    public static final int server_info_setting = 2131558458;
    /**
     * The server entries run from server_ip at offset 55 through server_status_busy at 65, with
     * viewer_setting_filename placed inside that run at 62. server_ip resolves to 2131558400 + 55
     * = 2131558455.
     */
    public static final int server_ip = 2131558455;
    public static final int server_not_connected = 2131558464;
    public static final int server_not_detected = 2131558463;
    public static final int server_setting_filename = 2131558461;
    public static final int server_status_busy = 2131558465;
    public static final int server_width = 2131558456;
    /**
     * The setting labels occupy offsets 200 to 205 in the order vibrate title, clear cache,
     * version update, goto rank, user help, about us. The cache-cleaning progress and result texts
     * follow right after at 206 and 207.
     */
    public static final int setting_about_us = 2131558605;
    public static final int setting_clear_cache = 2131558601;
    public static final int setting_goto_rank = 2131558603;
    public static final int setting_user_help = 2131558604;
    public static final int setting_version_update = 2131558602;
    public static final int setting_vibrate_title = 2131558600;
    /**
     * The three shake entries are text IDs at offsets 93 to 95, declared in the reverse of their
     * ID order: shake_thr is 2131558493, at 93, while shake_gap_ev is 95.
     */
    public static final int shake_gap_ev = 2131558495;
    public static final int shake_gap_time = 2131558494;
    public static final int shake_thr = 2131558493;
    public static final int site_find_can_push_video = 2131558661;
    public static final int site_play_video_on_tv = 2131558662;
    public static final int tv_action_clean = 2131558409;
    public static final int tv_list_title = 2131558415;
    /**
     * The TV-app labels split into two runs: offsets 129 to 147 hold the list and app-info labels,
     * and 156 to 160 hold the app-search labels. Eight other entries sit between them at 148 to
     * 155.
     */
    public static final int tvapp_appinfo_action = 2131558546;
    public static final int tvapp_appinfo_label_app_details = 2131558545;
    public static final int tvapp_appinfo_label_desc = 2131558543;
    public static final int tvapp_appinfo_label_developer = 2131558541;
    public static final int tvapp_appinfo_label_info = 2131558544;
    public static final int tvapp_appinfo_label_time = 2131558540;
    public static final int tvapp_appinfo_label_tvversion = 2131558542;
    public static final int tvapp_appinfo_label_version = 2131558539;
    public static final int tvapp_appinfo_uninstall = 2131558547;
    public static final int tvapp_appsearch_chanle = 2131558557;
    public static final int tvapp_appsearch_clear_search_history = 2131558559;
    public static final int tvapp_appsearch_hot_search = 2131558560;
    public static final int tvapp_appsearch_search = 2131558556;
    public static final int tvapp_appsearch_search_history = 2131558558;
    public static final int tvapp_list_base_appgroup = 2131558535;
    public static final int tvapp_list_base_new = 2131558536;
    public static final int tvapp_list_base_setup = 2131558533;
    public static final int tvapp_list_base_sing = 2131558534;
    public static final int tvapp_preview = 2131558538;
    public static final int tvapp_setup = 2131558537;
    public static final int tvapp_tv_app = 2131558529;
    public static final int tvapp_tv_app_category = 2131558532;
    public static final int tvapp_tv_app_game = 2131558531;
    public static final int tvapp_tv_app_recommend = 2131558530;
    public static final int typehere = 2131558452;
    public static final int umeng_common_action_cancel = 2131558688;
    public static final int umeng_common_action_continue = 2131558687;
    public static final int umeng_common_action_info_exist = 2131558684;
    public static final int umeng_common_action_pause = 2131558686;
    public static final int umeng_common_download_failed = 2131558694;
    public static final int umeng_common_download_finish = 2131558695;
    public static final int umeng_common_download_notification_prefix = 2131558689;
    public static final int umeng_common_icon = 2131558698;
    public static final int umeng_common_info_interrupt = 2131558685;
    public static final int umeng_common_network_break_alert = 2131558693;
    public static final int umeng_common_patch_finish = 2131558696;
    public static final int umeng_common_pause_notification_prefix = 2131558690;
    public static final int umeng_common_silent_download_finish = 2131558697;
    public static final int umeng_common_start_download_notification = 2131558691;
    public static final int umeng_common_start_patch_notification = 2131558692;
    public static final int umeng_xp_action_browse = 2131558701;
    public static final int umeng_xp_action_callphone = 2131558703;
    public static final int umeng_xp_action_download = 2131558702;
    public static final int umeng_xp_action_open = 2131558700;
    public static final int umeng_xp_back = 2131558706;
    public static final int umeng_xp_back_to_top = 2131558705;
    public static final int umeng_xp_dowloadOrNot = 2131558707;
    public static final int umeng_xp_dowload_dialog_cinfo = 2131558710;
    public static final int umeng_xp_dowload_dialog_dinfo = 2131558709;
    public static final int umeng_xp_failed_loading = 2131558711;
    public static final int umeng_xp_info_banner_deprecated = 2131558715;
    public static final int umeng_xp_more = 2131558704;
    public static final int umeng_xp_network_break_alert = 2131558714;
    public static final int umeng_xp_no_browser_tips = 2131558712;
    public static final int umeng_xp_size = 2131558699;
    public static final int umeng_xp_tip_download_pre = 2131558713;
    public static final int umeng_xp_title_info = 2131558708;
    /**
     * The update entries fill offsets 19 through 29 contiguously, from update_title at 19 to
     * update_fail_client at 29. So update is 2131558400 + 24 = 2131558424.
     */
    public static final int update = 2131558424;
    public static final int update_cancel = 2131558426;
    public static final int update_check_now = 2131558422;
    public static final int update_fail_client = 2131558429;
    public static final int update_fail_server = 2131558428;
    public static final int update_info = 2131558421;
    public static final int update_last_version = 2131558423;
    public static final int update_later = 2131558425;
    public static final int update_title = 2131558419;
    public static final int update_version = 2131558420;
    public static final int update_zero_percent = 2131558427;
    public static final int username = 2131558669;
    public static final int video_play_caching = 2131558597;
    public static final int viewer_setting_filename = 2131558462;
    public static final int wait = 2131558496;
    public static final int wait1 = 2131558497;
    public static final int wait2 = 2131558498;
    public static final int wait_describe = 2131558499;
    public static final int waiting_connect = 2131558453;
    public static final int yes = 2131558481;
    public static final int yzs_cancel_action = 2131558550;
    public static final int yzs_error_notice = 2131558551;
    public static final int yzs_friendly_hint = 2131558553;
    public static final int yzs_friendly_notice = 2131558552;
    public static final int yzs_over_action = 2131558549;
    public static final int yzs_retalk = 2131558554;
    public static final int yzs_talk_notice = 2131558548;
    /**
     * Last declaration in name order, at offset 155. The highest ID in the table, offset 315,
     * belongs to an entry declared earlier, so the final field does not hold the largest value.
     */
    public static final int yzs_waitresult = 2131558555;

    /**
     * Empty public constructor. Instances carry no fields of their own, since all text IDs are
     * static.
     */
    public R$string() {
    }
}
