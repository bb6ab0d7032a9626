/*
 * Defines 553 public static final int fields and nothing else: no methods, no instance fields, and
 * no code beyond constant assignments. Each initializer is an int literal, so each field is a
 * compile-time constant, and callers read it by name, for example R$id.numb_1 gives 2131230938.
 * Java copies such constants into every class that reads them, so a changed value only reaches a
 * caller once that caller is recompiled. Because the values are constant expressions, they can
 * also serve as case labels in a switch. No field refers to another, so there is no initialization
 * order to respect and no mutable state to share.
 */
package com.letv.tvControl;

/**
 * The class is final, so it cannot be subclassed. It declares no constructor, so Java supplies a
 * public no-argument one, and new R$id() still compiles. Such an object has no instance fields, so
 * every use goes through static access on the class name.
 */
public final class R$id
{
    /**
     * The order of the lines does not follow the values, so a neighbouring line need not hold a
     * neighbouring value. This field holds 2131231049 while the next line holds 2131230976, which
     * is 73 lower. Finding a field from a value therefore means comparing against each constant,
     * not working out a position in the listing.
     */
    public static final int FrameLayout1 = 2131231049;
    public static final int LetvCtrlPadView = 2131230976;
    public static final int a_voicepanel = 2131231267;
    public static final int about_app_qq = 2131230751;
    /**
     * The two about_ fields above and below form a run with the two other about_app_ fields:
     * about_logo_iv is 2131230748 and about_app_version is 2131230749. The remaining two take
     * 2131230750 and 2131230751, which is not the order they are listed in.
     */
    public static final int about_app_version = 2131230749;
    public static final int about_app_weibo = 2131230750;
    public static final int about_logo_iv = 2131230748;
    public static final int ad = 2131230995;
    public static final int amv_ch = 2131230975;
    public static final int amv_vol = 2131230974;
    public static final int auto_scroll_viewpager = 2131230999;
    public static final int back = 2131230960;
    public static final int back_btn = 2131231009;
    public static final int back_btn_img = 2131231010;
    public static final int back_menu = 2131230994;
    /**
     * both is 2131230727, in the middle of the seven consecutive values from disabled (2131230724)
     * to pullUpFromBottom (2131230730). pullFromStart is 725, pullFromEnd 726, manualOnly 728 and
     * pullDownFromTop 729, yet the seven fields sit far apart in the listing.
     */
    public static final int both = 2131230727;
    /**
     * top, bottom, left and right hold 2131230720 to 2131230723 in that order. These are the four
     * smallest values in the file apart from tv_or_phone. Adding 3 to top gives right, not bottom,
     * because the listing is not in value order.
     */
    public static final int bottom = 2131230721;
    public static final int btn_back = 2131230991;
    public static final int btn_cancle = 2131230926;
    public static final int btn_confirm = 2131230977;
    public static final int btn_connect = 2131230984;
    public static final int btn_connect_info = 2131230912;
    /**
     * The four btn_device fields take four consecutive values that do not follow the listing.
     * btn_device_layout is lowest at 2131230784, then btn_device_img at 785 and btn_device_name at
     * 786, and btn_device itself is highest at 787.
     */
    public static final int btn_device = 2131230787;
    public static final int btn_device_img = 2131230785;
    public static final int btn_device_layout = 2131230784;
    public static final int btn_device_name = 2131230786;
    public static final int btn_gyro = 2131230986;
    public static final int btn_gyro_left = 2131230987;
    public static final int btn_home = 2131230989;
    public static final int btn_ok = 2131230924;
    public static final int btn_previous = 2131230911;
    public static final int btn_recent = 2131230990;
    public static final int btn_refresh = 2131230913;
    public static final int btn_smb_login = 2131231228;
    public static final int button_update_not = 2131230894;
    public static final int button_update_now = 2131230893;
    public static final int button_update_stop = 2131230890;
    public static final int button_window = 2131230910;
    public static final int cc = 2131231094;
    public static final int childviewpager = 2131231099;
    public static final int choice = 2131230747;
    public static final int container = 2131230752;
    public static final int content = 2131230917;
    public static final int content_grid = 2131231029;
    public static final int content_pager = 2131231041;
    public static final int content_tv = 2131231039;
    public static final int control = 2131230988;
    /**
     * The channel up and down fields are 2131230947 and 2131230948. They fall between numb_9 (946)
     * and numb_0 (949), which splits the digit values into two separate runs.
     */
    public static final int control_channel_down = 2131230948;
    public static final int control_channel_up = 2131230947;
    public static final int control_more_close = 2131231193;
    public static final int control_more_input = 2131231190;
    /**
     * The five control_more_ fields run from 2131231189 (control_more_yzs) to 2131231193
     * (control_more_close). shutdown_ok (1194) and shutdown_close (1195) continue the run
     * directly, even though their names lack the prefix.
     */
    public static final int control_more_printScreen = 2131231191;
    public static final int control_more_shutdown = 2131231192;
    public static final int control_more_yzs = 2131231189;
    public static final int control_mouse_panel = 2131230932;
    public static final int control_mute = 2131230950;
    public static final int control_numb_input_panel = 2131230937;
    public static final int control_pad_more = 2131230791;
    /**
     * control_pad_more is 2131230791 and control_pad_retouch is 2131230792. They follow psb_hor
     * (790), which in turn follows guide_point (789).
     */
    public static final int control_pad_retouch = 2131230792;
    /**
     * mute, volume-up and volume-down are 2131230950, 2131230951 and 2131230952. They follow
     * numb_0 (949) directly, so numb_0 + 1 lands on control_mute rather than on any digit field.
     */
    public static final int control_vol_add = 2131230951;
    public static final int control_vol_decrease = 2131230952;
    public static final int controll = 2131230818;
    public static final int ctrl_voice_disable = 2131230903;
    public static final int ctrl_voice_loading_progressBar = 2131230905;
    public static final int ctrl_voice_sending = 2131230904;
    public static final int custom_dialog_button_layout = 2131230919;
    public static final int ddprogressBar = 2131230959;
    public static final int delete = 2131231033;
    public static final int deleteSelect = 2131230954;
    public static final int device_category = 2131231219;
    public static final int device_list = 2131231230;
    public static final int device_search_waiting = 2131231022;
    public static final int disabled = 2131230724;
    public static final int dismiss = 2131230746;
    public static final int down_info = 2131230958;
    public static final int down_name = 2131230955;
    public static final int downlist = 2131230969;
    /**
     * The download_item_row fields run from 2131230961 (edit) through 2131230968 (progress bar),
     * with del at 962, the check box at 964, the title at 965, the image at 966 and the speed at
     * 967. The field front sits inside this run at 963, although its name has no such prefix.
     */
    public static final int download_item_row_b_action_del = 2131230962;
    public static final int download_item_row_b_action_edit = 2131230961;
    public static final int download_item_row_checkBox_delete_select = 2131230964;
    public static final int download_item_row_download_speed = 2131230967;
    public static final int download_item_row_imageView_show = 2131230966;
    public static final int download_item_row_progressBar_download_progress = 2131230968;
    public static final int download_item_row_tv_title = 2131230965;
    public static final int download_overlay_button = 2131230775;
    public static final int download_state = 2131231018;
    public static final int download_valve = 2131230957;
    /**
     * The five download_view_tag fields hold the consecutive values 2131230739 to 2131230743, but
     * not in name order. down_info is 739, down_statmanager 740, down_name 741, down_position 742
     * and down_path 743.
     */
    public static final int download_view_tag_down_info = 2131230739;
    public static final int download_view_tag_down_name = 2131230741;
    public static final int download_view_tag_down_path = 2131230743;
    public static final int download_view_tag_down_position = 2131230742;
    public static final int download_view_tag_down_statmanager = 2131230740;
    public static final int downloaded_info = 2131230973;
    public static final int downloaded_name = 2131230971;
    public static final int downloaded_play = 2131230972;
    public static final int downlodvalve_panel = 2131230956;
    public static final int empt_list = 2131230916;
    public static final int emptyInfo = 2131230970;
    public static final int errorNotice = 2131230930;
    public static final int error_name = 2131230808;
    public static final int et_search = 2131231032;
    public static final int et_smb_pwd = 2131231226;
    public static final int et_smb_username = 2131231225;
    public static final int file_info_layout = 2131231220;
    public static final int firstcheckitem = 2131230953;
    /**
     * fl_inner is 2131231199. It lies between pull_to_refresh_updated_at (1198) and pull_text
     * (1200), inside the pull-related run that starts at pull_to_refresh_image.
     */
    public static final int fl_inner = 2131231199;
    public static final int flip = 2131230732;
    public static final int focusview = 2131231031;
    public static final int front = 2131230963;
    public static final int fullscreen = 2131230734;
    public static final int gestureControl = 2131230922;
    public static final int gird_loading = 2131231104;
    public static final int gridview_result = 2131230899;
    public static final int guide_point = 2131230789;
    /**
     * guide_view, guide_view_text and guide_view_exit are 2131230978, 2131230979 and 2131230980.
     * So guide_view + 2 gives the exit field.
     */
    public static final int guide_view = 2131230978;
    public static final int guide_view_exit = 2131230980;
    public static final int guide_view_text = 2131230979;
    public static final int head_view = 2131231203;
    public static final int hhhhh = 2131231101;
    public static final int home_btn = 2131231007;
    public static final int home_btn_img = 2131231008;
    public static final int horizontal = 2131230737;
    public static final int hot_guid_expandable_listview = 2131231026;
    public static final int imaeview_overlay_logo = 2131230781;
    public static final int imaeview_overlay_logo2 = 2131230778;
    public static final int imaeview_overlay_text = 2131230782;
    public static final int imageButton_mouse = 2131230933;
    public static final int imageView1 = 2131231042;
    public static final int imageview_complete = 2131231012;
    public static final int imageview_no_file = 2131231176;
    public static final int imags_thu = 2131231052;
    /**
     * img, name and info for entries 1 to 3 are interleaved with a stride of three, starting at
     * img1 = 2131231107. For entry n, img is 2131231107 + 3(n − 1), name is one higher and info is
     * two higher. For example, n = 3 gives img3 = 2131231113 and info3 = 2131231115.
     */
    public static final int img1 = 2131231107;
    public static final int img2 = 2131231110;
    public static final int img3 = 2131231113;
    public static final int imgMuisc = 2131231213;
    public static final int imgView_back_icon = 2131230835;
    public static final int info1 = 2131231109;
    public static final int info2 = 2131231112;
    public static final int info3 = 2131231115;
    /**
     * The input fields run as input_et 2131231036, input_btn_clear_input 1037 and inputSend 1038.
     * content_tv at 1039 follows them directly.
     */
    public static final int inputSend = 2131231038;
    public static final int input_btn_clear_input = 2131231037;
    public static final int input_et = 2131231036;
    /**
     * input_ip is 2131230809, inside the run from iplink_back_btn (803) to iplink_login_btn (811).
     * iplink_help_btn is 804, and scrollContent, textView1, textView2, error_name and
     * pull_to_refresh_progress fill 805 to 810. So the login button is not next to the other
     * iplink values.
     */
    public static final int input_ip = 2131230809;
    public static final int interface_overlay = 2131230768;
    public static final int invisible = 2131230736;
    public static final int iplink_back_btn = 2131230803;
    public static final int iplink_help_btn = 2131230804;
    public static final int iplink_login_btn = 2131230811;
    public static final int ivIcon = 2131231180;
    public static final int iv_file_icon = 2131231222;
    public static final int iv_first_enter = 2131231187;
    public static final int iv_header = 2131231106;
    public static final int iv_header_line = 2131231002;
    public static final int iv_header_more = 2131231004;
    public static final int iv_history_icon = 2131231128;
    public static final int iv_hotguid_icon = 2131231024;
    public static final int iv_hotguid_name = 2131231025;
    public static final int iv_icon = 2131230925;
    public static final int iv_online_search = 2131231001;
    public static final int iv_record_bg = 2131231016;
    public static final int layout5 = 2131230826;
    public static final int layout8 = 2131230819;
    public static final int layout_volume = 2131230830;
    public static final int left = 2131230722;
    public static final int letv_control_menu_other_linear = 2131230936;
    public static final int letv_download_indicator_group = 2131231133;
    public static final int letv_locate_container = 2131231046;
    public static final int letv_locate_indicator_group = 2131230814;
    public static final int letv_locate_listview = 2131231048;
    public static final int letv_online_video_hsv = 2131231027;
    public static final int letv_online_video_hsv_ll = 2131231028;
    public static final int letv_tv_app_search_button = 2131231132;
    public static final int letv_tv_app_title_left = 2131231131;
    public static final int letv_tvapp_recommend_listView_show = 2131231159;
    public static final int letv_video_gridview = 2131231055;
    public static final int letv_video_search = 2131230896;
    public static final int line1 = 2131231264;
    public static final int line2 = 2131231265;
    public static final int linearLayout_play = 2131230822;
    public static final int linear_Pad = 2131230832;
    public static final int linear_TouchMode = 2131230833;
    public static final int linear_glview = 2131230834;
    public static final int list = 2131230996;
    public static final int listView_gmaillikepulltorefresh = 2131231161;
    public static final int list_server = 2131230915;
    public static final int listview_device = 2131231023;
    public static final int listview_games = 2131231146;
    public static final int listview_history = 2131230898;
    public static final int listview_window = 2131230914;
    public static final int ll_empty = 2131230908;
    public static final int ll_username = 2131231224;
    /**
     * ll_view_ctrl is 2131230754, and the two values below it are rl_view_holder (753) and
     * container (752). The player_overlay_header value, 755, follows it.
     */
    public static final int ll_view_ctrl = 2131230754;
    public static final int load_failed = 2131230900;
    public static final int load_hint = 2131231232;
    /**
     * The list and its four loading-bar fields hold five consecutive values.
     * listView_gmaillikepulltorefresh is 2131231161, loadingBars 1162, Left 1163, Right 1164 and
     * InDeterminate 1165.
     */
    public static final int loadingBarInDeterminate_gmaillikepulltorefresh = 2131231165;
    public static final int loadingBarLeft_gmaillikepulltorefresh = 2131231163;
    public static final int loadingBarRight_gmaillikepulltorefresh = 2131231164;
    public static final int loadingBars_gmaillikepulltorefresh = 2131231162;
    public static final int loadingProgressBar_app = 2131231047;
    public static final int loading_cirle_view = 2131231122;
    public static final int loading_icon = 2131231169;
    public static final int loading_image_view = 2131231121;
    public static final int loading_layout = 2131230780;
    public static final int loading_view = 2131231120;
    public static final int loadmore_view = 2131231167;
    public static final int loadstate_iv = 2131231171;
    public static final int loadstate_tv = 2131231170;
    public static final int locate_back_iv = 2131230813;
    public static final int locate_music_go = 2131231050;
    public static final int locate_pager = 2131230815;
    public static final int locate_pic_gridview = 2131231056;
    public static final int lock_overlay_button = 2131230774;
    public static final int login_login_btn = 2131230931;
    public static final int login_panel_cancel_btn = 2131230927;
    public static final int lv_name = 2131230928;
    public static final int lv_pwd = 2131230929;
    public static final int manualOnly = 2131230728;
    public static final int margin = 2131230733;
    /**
     * media_iv, media_icon and media_duration are 2131231172, 2131231173 and 2131231174. They
     * follow loadstate_iv (1171) directly.
     */
    public static final int media_duration = 2131231174;
    public static final int media_icon = 2131231173;
    public static final int media_iv = 2131231172;
    public static final int menu_btn = 2131231005;
    public static final int menu_btn_img = 2131231006;
    public static final int menu_content = 2131230982;
    public static final int menu_handle = 2131230909;
    public static final int menu_handle_close = 2131230992;
    public static final int message = 2131230918;
    public static final int more_app_recommend_go = 2131231093;
    public static final int more_app_recommend_icon = 2131231091;
    public static final int more_app_recommend_rl = 2131231090;
    public static final int more_app_recommend_title = 2131231092;
    public static final int more_download_title = 2131231075;
    /**
     * From more_select_tv_rl (2131231057) to more_app_recommend_go (2131231093), the more_ fields
     * fill a block where each group of related fields takes consecutive values.
     * more_download_title is 2131231075, between more_play_download_ll (1074) and
     * more_play_download_go (1076), so it belongs to that group's run despite its shorter name.
     */
    public static final int more_home_play_go = 2131231071;
    public static final int more_home_play_icon = 2131231068;
    public static final int more_home_play_ll = 2131231069;
    public static final int more_home_play_title = 2131231070;
    public static final int more_local_divider = 2131231067;
    public static final int more_local_push_go = 2131231066;
    public static final int more_local_push_icon = 2131231063;
    public static final int more_local_push_ll = 2131231064;
    public static final int more_local_push_title = 2131231065;
    public static final int more_local_rl = 2131231062;
    public static final int more_play_divider = 2131231077;
    public static final int more_play_download_go = 2131231076;
    public static final int more_play_download_icon = 2131231073;
    public static final int more_play_download_ll = 2131231074;
    public static final int more_play_record_go = 2131231081;
    public static final int more_play_record_icon = 2131231078;
    public static final int more_play_record_ll = 2131231079;
    public static final int more_play_record_title = 2131231080;
    public static final int more_play_rl = 2131231072;
    public static final int more_select_tv_go = 2131231060;
    public static final int more_select_tv_icon = 2131231058;
    public static final int more_select_tv_name = 2131231061;
    public static final int more_select_tv_rl = 2131231057;
    public static final int more_select_tv_title = 2131231059;
    public static final int more_setting_go = 2131231089;
    public static final int more_setting_icon = 2131231087;
    public static final int more_setting_rl = 2131231086;
    public static final int more_setting_title = 2131231088;
    public static final int more_super_router_go = 2131231085;
    public static final int more_super_router_icon = 2131231083;
    public static final int more_super_router_rl = 2131231082;
    public static final int more_super_router_title = 2131231084;
    public static final int mouse_sure_ok = 2131230934;
    /**
     * music_start_time, music_end_time and music_seekBar are 2131230827, 2131230828 and
     * 2131230829. music_star_name, by contrast, is 2131231051, far from the run from music_name
     * (817) to music_volume (831) that these fields belong to.
     */
    public static final int music_end_time = 2131230828;
    public static final int music_lasted = 2131230823;
    public static final int music_mute = 2131230821;
    public static final int music_name = 2131230817;
    public static final int music_next = 2131230825;
    public static final int music_play = 2131230824;
    public static final int music_push = 2131230820;
    public static final int music_seekBar = 2131230829;
    public static final int music_star_name = 2131231051;
    public static final int music_start_time = 2131230827;
    public static final int music_volume = 2131230831;
    public static final int name1 = 2131231108;
    public static final int name2 = 2131231111;
    public static final int name3 = 2131231114;
    public static final int negativeButton = 2131230921;
    public static final int net_device_icon = 2131231217;
    public static final int net_device_name = 2131231218;
    public static final int none = 2131230744;
    /**
     * numb_0 is 2131230949, which is not 2131230937, one below numb_1. Working out a digit's field
     * as numb_0 + d therefore fails. For d = 1 it gives 2131230950, which is control_mute. Digit 0
     * has to be handled on its own, or through a table that maps digits to fields.
     */
    public static final int numb_0 = 2131230949;
    /**
     * numb_1 to numb_9 are consecutive from 2131230938 to 2131230946. For d in 1..9, numb_1 + (d −
     * 1) gives numb_d. For example, d = 5 gives 2131230942, which is numb_5.
     */
    public static final int numb_1 = 2131230938;
    public static final int numb_2 = 2131230939;
    public static final int numb_3 = 2131230940;
    public static final int numb_4 = 2131230941;
    public static final int numb_5 = 2131230942;
    public static final int numb_6 = 2131230943;
    public static final int numb_7 = 2131230944;
    public static final int numb_8 = 2131230945;
    public static final int numb_9 = 2131230946;
    public static final int online_video_header = 2131230998;
    public static final int online_video_load_tips = 2131231119;
    public static final int online_video_progressBar = 2131231116;
    public static final int online_video_title = 2131231117;
    public static final int online_video_type_content_grid = 2131231118;
    public static final int option_overlay = 2131230773;
    public static final int option_overlay1 = 2131230776;
    public static final int option_overlay2 = 2131230777;
    public static final int option_overlay2_caching = 2131230779;
    public static final int pager_SlidingTab_Strip = 2131231000;
    public static final int pager_download = 2131231134;
    public static final int pb_header = 2131231105;
    public static final int photo_push_ll = 2131230800;
    public static final int photo_push_rl = 2131230799;
    public static final int photo_push_text = 2131230802;
    public static final int picTitleLayout = 2131230794;
    public static final int pic_back = 2131230796;
    /**
     * pic_group_name is 2131231053 and pic_count is 2131231054. pic_name and pic_back, at 795 and
     * 796, belong to a different run.
     */
    public static final int pic_count = 2131231054;
    public static final int pic_group_name = 2131231053;
    public static final int pic_name = 2131230795;
    public static final int pic_push = 2131230801;
    public static final int picture_item_image = 2131231178;
    public static final int picture_itme_bg_ll = 2131231177;
    public static final int play_back = 2131230816;
    public static final int player_control = 2131230769;
    public static final int player_overlay_back = 2131230756;
    /**
     * The backward, play and forward overlay fields are 2131231183, 2131231184 and 2131231185.
     * Most of the other player_overlay_ fields lie between 2131230755 and 2131230772, so sharing a
     * prefix does not place values in one range.
     */
    public static final int player_overlay_backward = 2131231183;
    public static final int player_overlay_battery = 2131230758;
    public static final int player_overlay_battery_view = 2131230759;
    public static final int player_overlay_forward = 2131231185;
    public static final int player_overlay_header = 2131230755;
    public static final int player_overlay_info = 2131230770;
    public static final int player_overlay_info_img = 2131230771;
    public static final int player_overlay_info_text = 2131230772;
    public static final int player_overlay_length = 2131230766;
    public static final int player_overlay_play = 2131231184;
    public static final int player_overlay_seekbar = 2131230763;
    public static final int player_overlay_systime = 2131230760;
    public static final int player_overlay_time = 2131230764;
    public static final int player_overlay_title = 2131230757;
    public static final int player_overlay_volume = 2131230767;
    public static final int pointlayout = 2131231100;
    public static final int popRootView = 2131231188;
    public static final int positiveButton = 2131230920;
    public static final int progress = 2131230797;
    public static final int progressbar = 2131230981;
    public static final int progressbar_download = 2131230889;
    public static final int progress_overlay = 2131230761;
    public static final int psb_hor = 2131230790;
    public static final int pullDownFromTop = 2131230729;
    public static final int pullFromEnd = 2131230726;
    public static final int pullFromStart = 2131230725;
    public static final int pullUpFromBottom = 2131230730;
    public static final int pull_icon = 2131231204;
    public static final int pull_inner = 2131231202;
    public static final int pull_text = 2131231200;
    /**
     * The fields from pull_to_refresh_image (2131231196) through state_iv (2131231207) are
     * consecutive. pull_to_refresh_progress, at 2131230810, is not part of this run, even though
     * it shares the prefix.
     */
    public static final int pull_to_refresh_image = 2131231196;
    public static final int pull_to_refresh_progress = 2131230810;
    public static final int pull_to_refresh_sub_text = 2131231201;
    public static final int pull_to_refresh_text = 2131231197;
    public static final int pull_to_refresh_updated_at = 2131231198;
    public static final int pullup_icon = 2131231168;
    public static final int push_btn = 2131230762;
    /**
     * The three radio buttons are recommend 2131231156, category 2131231157 and game 2131231158.
     * These values follow tvapp_progressBar_watting (1155).
     */
    public static final int radioButton_category = 2131231157;
    public static final int radioButton_game = 2131231158;
    public static final int radioButton_recommend = 2131231156;
    public static final int recommended_frame = 2131230997;
    public static final int refreshing_icon = 2131231205;
    public static final int reload_btn = 2131231043;
    public static final int remote = 2131231097;
    public static final int reveal = 2131230745;
    public static final int right = 2131230723;
    public static final int rl_item = 2131231221;
    public static final int rl_noFile = 2131231175;
    public static final int rl_pb = 2131231011;
    public static final int rl_title = 2131230783;
    public static final int rl_view_holder = 2131230753;
    public static final int rootview = 2131231186;
    public static final int rotate = 2131230731;
    public static final int sb_popup_volume = 2131231266;
    public static final int screen_share = 2131231123;
    public static final int screen_share_btn = 2131231126;
    public static final int screen_share_cancle = 2131231127;
    /**
     * The screen_share fields run as screen_share 2131231123, title text 1124, title image 1125,
     * button 1126 and cancel 1127.
     */
    public static final int screen_title_img = 2131231125;
    public static final int screen_title_text = 2131231124;
    public static final int scrollContent = 2131230805;
    public static final int scrollView = 2131230881;
    public static final int scroll_menubar = 2131230907;
    public static final int scroll_plus = 2131230983;
    public static final int search_back = 2131231030;
    public static final int search_voice = 2131231034;
    /**
     * setting_about_ll is 2131230848, while setting_about_rl, title and go are 2131230855 to
     * 2131230857. The rank fields (849 to 851) and help fields (852 to 854) sit between the two.
     */
    public static final int setting_about_go = 2131230857;
    public static final int setting_about_ll = 2131230848;
    public static final int setting_about_rl = 2131230855;
    public static final int setting_about_title = 2131230856;
    public static final int setting_clear_cache_go = 2131230843;
    public static final int setting_clear_ll = 2131230840;
    public static final int setting_clear_rl = 2131230841;
    public static final int setting_clear_size = 2131230844;
    public static final int setting_clear_title = 2131230842;
    public static final int setting_help__go = 2131230854;
    public static final int setting_help_rl = 2131230852;
    public static final int setting_help_title = 2131230853;
    public static final int setting_rank__go = 2131230851;
    public static final int setting_rank_rl = 2131230849;
    public static final int setting_rank_title = 2131230850;
    /**
     * The update row's rl, title and go fields are 2131230845, 2131230846 and 2131230847. They
     * follow setting_clear_size (844) directly.
     */
    public static final int setting_update_rl = 2131230845;
    public static final int setting_update_title = 2131230846;
    public static final int setting_version_update_go = 2131230847;
    public static final int setting_vibrate_rl = 2131230837;
    public static final int setting_vibrate_tb = 2131230839;
    public static final int setting_vibrate_title = 2131230838;
    public static final int shots_item_image = 2131231102;
    public static final int shots_item_name = 2131231103;
    public static final int show_slidemenu = 2131231020;
    public static final int shutdown_close = 2131231195;
    public static final int shutdown_ok = 2131231194;
    public static final int skv_container = 2131230897;
    public static final int smb_file_list = 2131231229;
    public static final int sound = 2131230985;
    public static final int splash_logo = 2131231231;
    public static final int state_iv = 2131231207;
    public static final int state_tv = 2131231206;
    public static final int sure_ok = 2131230923;
    public static final int tabMainNav = 2131231179;
    public static final int tab_layout = 2131231130;
    public static final int tabhost_ctrl_loading_progressBar = 2131231182;
    public static final int tabs = 2131231040;
    public static final int temptitle = 2131230993;
    /**
     * test_rootview, test_download and test_intent_down are 2131230858, 2131230859 and 2131230860.
     * test_rootview is the lowest of the three, although it is listed last.
     */
    public static final int test_download = 2131230859;
    public static final int test_intent_down = 2131230860;
    public static final int test_rootview = 2131230858;
    public static final int textView1 = 2131230806;
    public static final int textView2 = 2131230807;
    public static final int text_divider = 2131230765;
    /**
     * text_percentage is 2131230888 and progressbar_download is 2131230889. The update fields
     * follow: stop at 890, version text at 891, note at 892, now at 893 and not at 894.
     */
    public static final int text_percentage = 2131230888;
    public static final int text_update_note = 2131230892;
    public static final int text_update_version = 2131230891;
    public static final int textview_app_helper = 2131231096;
    public static final int textview_app_spec = 2131231095;
    public static final int textview_spific_info = 2131231013;
    public static final int third_Glogion = 2131231021;
    public static final int title_img_left = 2131230788;
    public static final int title_img_right = 2131231035;
    public static final int title_text = 2131230812;
    public static final int title_view = 2131230836;
    public static final int top = 2131230720;
    public static final int top_listview = 2131231233;
    /**
     * imgMuisc, tvName, tvAuthor and tvDuration are consecutive from 2131231213 to 2131231216, in
     * that order.
     */
    public static final int tvAuthor = 2131231215;
    public static final int tvDuration = 2131231216;
    public static final int tvName = 2131231214;
    public static final int tvTitle = 2131231181;
    public static final int tv_aorder = 2131231017;
    public static final int tv_app_base_root = 2131231147;
    public static final int tv_app_item_root = 2131231152;
    public static final int tv_app_waitting_root = 2131231154;
    public static final int tv_detail_back = 2131231044;
    public static final int tv_detail_title = 2131231045;
    public static final int tv_file_name = 2131231223;
    public static final int tv_header_name = 2131231003;
    public static final int tv_info_empty = 2131231014;
    public static final int tv_load_name = 2131230798;
    public static final int tv_login_error = 2131231227;
    /**
     * tv_or_phone is 16842752, the only value here below 2131230720. A check bounded by top
     * (2131230720) and writeinput_stub (2131231271) does not include it.
     */
    public static final int tv_or_phone = 16842752;
    public static final int tv_record_title = 2131231019;
    public static final int tv_searchkey = 2131231129;
    public static final int tv_state = 2131231015;
    /**
     * The appinfo fields run from the horizontal scroll root at 2131230866 to this button at
     * 2131230876. The button is the highest of the group, although it is listed first.
     */
    public static final int tvapp_appinfo_button_setup_to_tv = 2131230876;
    public static final int tvapp_appinfo_horizontalScrollView_preview_root = 2131230866;
    /**
     * imageView1 to imageView4 are consecutive from 2131230867 to 2131230870. So imageView1 + (n −
     * 1) gives imageView n, for example 867 + 3 = 870 for imageView4.
     */
    public static final int tvapp_appinfo_imageView1 = 2131230867;
    public static final int tvapp_appinfo_imageView2 = 2131230868;
    public static final int tvapp_appinfo_imageView3 = 2131230869;
    public static final int tvapp_appinfo_imageView4 = 2131230870;
    public static final int tvapp_appinfo_textView_appinfo = 2131230871;
    public static final int tvapp_appinfo_textView_developer = 2131230874;
    public static final int tvapp_appinfo_textView_time = 2131230873;
    public static final int tvapp_appinfo_textView_tv = 2131230875;
    public static final int tvapp_appinfo_textView_version = 2131230872;
    /**
     * The appsearch fields from the edit text (2131230877) to the empty list view (2131230887) are
     * consecutive. scrollView, at 2131230881, falls inside this run despite its name.
     */
    public static final int tvapp_appsearch_app_listview = 2131230886;
    public static final int tvapp_appsearch_app_listview_empty = 2131230887;
    public static final int tvapp_appsearch_app_search_btn = 2131230880;
    public static final int tvapp_appsearch_app_search_delete = 2131230878;
    public static final int tvapp_appsearch_app_search_editText = 2131230877;
    public static final int tvapp_appsearch_app_search_voice = 2131230879;
    public static final int tvapp_appsearch_clearHistory_button = 2131230883;
    public static final int tvapp_appsearch_history_group = 2131230884;
    public static final int tvapp_appsearch_history_root_linear = 2131230882;
    public static final int tvapp_appsearch_history_textView = 2131231160;
    /**
     * textView1 to textView10 are consecutive, from 2131231135 to 2131231144, so textView1 + (n −
     * 1) works for n = 1 to 10. textView10 is listed right after textView1, while the unnumbered
     * history_textView is 2131231160, outside the run.
     */
    public static final int tvapp_appsearch_history_textView1 = 2131231135;
    public static final int tvapp_appsearch_history_textView10 = 2131231144;
    public static final int tvapp_appsearch_history_textView2 = 2131231136;
    public static final int tvapp_appsearch_history_textView3 = 2131231137;
    public static final int tvapp_appsearch_history_textView4 = 2131231138;
    public static final int tvapp_appsearch_history_textView5 = 2131231139;
    public static final int tvapp_appsearch_history_textView6 = 2131231140;
    public static final int tvapp_appsearch_history_textView7 = 2131231141;
    public static final int tvapp_appsearch_history_textView8 = 2131231142;
    public static final int tvapp_appsearch_history_textView9 = 2131231143;
    public static final int tvapp_appsearch_hotsearch_group = 2131230885;
    public static final int tvapp_item_button_setup_app_to_tv = 2131231153;
    public static final int tvapp_item_imageView_show_app_icon = 2131230861;
    public static final int tvapp_item_imageView_show_type = 2131230864;
    public static final int tvapp_item_ratingBar = 2131230863;
    public static final int tvapp_item_textView_show_app_info = 2131230862;
    public static final int tvapp_item_textView_show_app_size = 2131230865;
    public static final int tvapp_listView_Category = 2131231145;
    /**
     * The four listbase fields take values in the order leftup 2131231148, rightup 1149, leftdown
     * 1150 and rightdown 1151. This differs from the order in which they are listed.
     */
    public static final int tvapp_listbase_leftdown = 2131231150;
    public static final int tvapp_listbase_leftup = 2131231148;
    public static final int tvapp_listbase_rightdown = 2131231151;
    public static final int tvapp_listbase_rightup = 2131231149;
    public static final int tvapp_progressBar_watting = 2131231155;
    /**
     * These eight fields hold 2131231234 through 2131231241, not in listing order. The icon view
     * is lowest, then the controller, continue, cancel, notification and title, and the progress
     * text and progress bar are at 1240 and 1241.
     */
    public static final int umeng_common_icon_view = 2131231234;
    public static final int umeng_common_notification = 2131231238;
    public static final int umeng_common_notification_controller = 2131231235;
    public static final int umeng_common_progress_bar = 2131231241;
    public static final int umeng_common_progress_text = 2131231240;
    public static final int umeng_common_rich_notification_cancel = 2131231237;
    public static final int umeng_common_rich_notification_continue = 2131231236;
    public static final int umeng_common_title = 2131231239;
    /**
     * The 22 fields on the lines from here through umeng_xp_size fill 2131231242 to 2131231263
     * without gaps. Their values follow an order of their own, from banner (1242) to ok (1263).
     */
    public static final int umeng_xp_ScrollView = 2131231260;
    public static final int umeng_xp_ad_action_btn = 2131231248;
    public static final int umeng_xp_appname = 2131231257;
    public static final int umeng_xp_banner = 2131231242;
    public static final int umeng_xp_banner_more_txt = 2131231250;
    public static final int umeng_xp_cancel = 2131231262;
    public static final int umeng_xp_content = 2131231249;
    public static final int umeng_xp_des = 2131231247;
    public static final int umeng_xp_des0 = 2131231261;
    public static final int umeng_xp_detail0 = 2131231253;
    public static final int umeng_xp_dev = 2131231258;
    public static final int umeng_xp_dlCon = 2131231255;
    public static final int umeng_xp_icon = 2131231244;
    public static final int umeng_xp_icon_area = 2131231243;
    public static final int umeng_xp_message = 2131231254;
    public static final int umeng_xp_name = 2131231246;
    public static final int umeng_xp_new_tip = 2131231245;
    public static final int umeng_xp_ok = 2131231263;
    public static final int umeng_xp_panelHeight = 2131231252;
    public static final int umeng_xp_pb = 2131231251;
    public static final int umeng_xp_photo = 2131231256;
    public static final int umeng_xp_size = 2131231259;
    public static final int vertical = 2131230738;
    public static final int viewflipper = 2131230793;
    public static final int viewflipper_top = 2131231098;
    public static final int viewpager = 2131231166;
    public static final int visible = 2131230735;
    /**
     * voicepanel, voicepb and voice_init_title are 2131231208 to 2131231210. yzs_textnotice_panel
     * (1211) and yzs_iconnotice (1212) continue that run.
     */
    public static final int voice_init_title = 2131231210;
    public static final int voice_root_linear = 2131230901;
    public static final int voice_talk_TextView_showMsg = 2131230902;
    public static final int voice_talk_close = 2131230906;
    public static final int voicepanel = 2131231208;
    public static final int voicepb = 2131231209;
    public static final int vv = 2131230895;
    public static final int wheel = 2131230935;
    /**
     * writeinput_stub is 2131231271, the largest value in the file.
     */
    public static final int writeinput_stub = 2131231271;
    public static final int yzs_cancel_btn = 2131231270;
    public static final int yzs_iconnotice = 2131231212;
    /**
     * yzs_notice_title, yzs_over_btn and yzs_cancel_btn are 2131231268 to 2131231270. They follow
     * sb_popup_volume (1266) and a_voicepanel (1267) and come directly before writeinput_stub
     * (1271).
     */
    public static final int yzs_notice_title = 2131231268;
    public static final int yzs_over_btn = 2131231269;
    public static final int yzs_textnotice_panel = 2131231211;
}
