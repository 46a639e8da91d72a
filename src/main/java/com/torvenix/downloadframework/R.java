package com.torvenix.downloadframework;

public final class R {

    public static final class color {
        public static final int black_111111 = 2131558430;
        public static final int black_4d4d4d = 2131558431;
        public static final int bm_primaryBlue_00b6ec = 2131558440;
        public static final int bottomline = 2131558441;
        public static final int color_999999 = 2131558466;
        public static final int color_cccccc = 2131558467;
        public static final int color_cdcdcd = 2131558468;
        public static final int color_download_idle_00ccff = 2131558470;
        public static final int color_download_install_ffaf63 = 2131558471;
        public static final int color_download_pause_d5d5d5 = 2131558472;
        public static final int color_download_success_ff3b54 = 2131558473;
        public static final int color_ea7272 = 2131558474;
        public static final int color_white = 2131558477;
        public static final int gray_808080 = 2131558506;
        public static final int gray_cccccc = 2131558507;
        public static final int gray_d5d5d5 = 2131558508;
        public static final int gray_f5f5f5 = 2131558509;
        public static final int green_00b6ec = 2131558510;
        public static final int green_00ff00 = 2131558511;
        public static final int green_01B5F0 = 2131558512;
        public static final int main_color = 2131558519;
        public static final int white_fafafa = 2131558592;
        public static final int yellow_ffa200 = 2131558593;
    }

    public static final class string {
        public static final int app_name = 2131230776;
        public static final int down_fail = 2131230827;
        public static final int down_sucess = 2131230829;
        public static final int insert_card = 2131230880;
        public static final int is_downing = 2131230885;
        public static final int kongjianbuzu = 2131230888;
        public static final int string_download_continue = 2131231026;
        public static final int string_download_idle = 2131231027;
        public static final int string_download_install = 2131231028;
        public static final int string_download_pause = 2131231029;
        public static final int string_download_start = 2131231030;
        public static final int string_download_success = 2131231031;
        public static final int string_download_text_percent = 2131231032;
        public static final int tips = 2131231039;
    }

    public static final class id {
        public static final int back = 2131690158;
        public static final int btnRefresh = 2131690159;
        public static final int divider = 2131690376;
        public static final int divider_2 = 2131690345;
        public static final int down_statusbarutil_fake_status_bar_view = 2131689480;
        public static final int down_statusbarutil_translucent_view = 2131689481;
        public static final int download_detail = 2131689750;
        public static final int download_exception = 2131689751;
        public static final int detail_download_list_progressbar = 2131689752;
        public static final int detail_download_list_actionBtn = 2131689753;
        public static final int downloadmanager = 2131689754;
        public static final int listView = 2131689755;
        public static final int item_download_list_icon = 2131690780;
        public static final int item_download_list_action = 2131690781;
        public static final int vertical_line = 2131690782;
        public static final int item_download_list_arrow = 2131690783;
        public static final int item_download_list_title = 2131690784;
        public static final int item_download_list_container = 2131690785;
        public static final int item_download_list_progressbar = 2131690786;
        public static final int item_download_list_rate = 2131690787;
        public static final int item_download_list_size = 2131690788;
        public static final int item_download_exception = 2131690789;
        public static final int item_download_opration = 2131690790;
        public static final int item_download_redownload = 2131690791;
        public static final int item_download_delete = 2131690792;
        public static final int id_rl_dialog_common_background = 2131690374;
        public static final int id_tv_dialog_common_title = 2131690375;
        public static final int id_tv_dialog_common_content = 2131690377;
        public static final int id_tv_dialog_common_bottomLeftButton = 2131690378;
        public static final int id_tv_dialog_common_bottomRightButton = 2131690379;
        public static final int title = 2131689600;
        public static final int wv_view = 2131690160;
        public static final int navigation = 2131690157;
        public static final int id_btn_progressButton_button = 2131690018;
        public static final int notificationTitle = 2131690890;
        public static final int notificationPercent = 2131690891;
        public static final int notificationProgress = 2131690892;
        public static final int notificationImage = 2131690889;
    }

    public static final class dimen {
        public static final int bm_item_v_5dp = 2131296356;
        public static final int bm_item_v_lin2_top = 2131296357;
        public static final int bm_item_v_textsize = 2131296358;
        public static final int dialog_width = 2131296403;
        public static final int divider_size = 2131296407;
        public static final int dp10 = 2131296409;
        public static final int dp_1 = 2131296453;
        public static final int dp_10 = 2131296454;
        public static final int dp_12 = 2131296455;
        public static final int dp_13 = 2131296456;
        public static final int dp_15 = 2131296458;
        public static final int dp_2 = 2131296459;
        public static final int dp_20 = 2131296460;
        public static final int dp_25 = 2131296462;
        public static final int dp_30 = 2131296463;
        public static final int dp_38 = 2131296465;
        public static final int dp_4 = 2131296466;
        public static final int dp_40 = 2131296467;
        public static final int dp_45 = 2131296468;
        public static final int dp_5 = 2131296469;
        public static final int dp_6 = 2131296472;
        public static final int dp_7 = 2131296474;
        public static final int dp_8 = 2131296476;
        public static final int fab_margin = 2131296477;
        public static final int home_line_h = 2131296487;
        public static final int middle_title_size = 2131296499;
        public static final int pregressbtn_radius = 2131296520;
        public static final int recommendsize = 2131296521;
        public static final int signtvsize = 2131296544;
        public static final int signtvtop = 2131296545;
        public static final int sp_app_name_size = 2131296560;
        public static final int sp_content_size = 2131296561;
        public static final int sp_head_title_size = 2131296562;
        public static final int sp_level_one_button_size = 2131296563;
        public static final int sp_level_one_title_size = 2131296564;
        public static final int sp_level_two_button_size = 2131296565;
        public static final int sp_level_two_title_size = 2131296566;
        public static final int sp_tips_large_size = 2131296567;
        public static final int sp_tips_small_size = 2131296568;
        public static final int special_item_height = 2131296569;
        public static final int tag_size = 2131296570;
        public static final int text_content_size = 2131296571;
        public static final int text_tips_size = 2131296572;
    }

    public static final class styleable {
        public static final int[] BmAppInfoButtonAttr = new int[]{2130772151};
        public static final int BmAppInfoButtonAttr_status = 0;
    }

    public static final class drawable {
        public static final int bm_back_left = 2130837649;
        public static final int bm_selector_button_blue = 2130837668;
        public static final int bm_selector_button_blue_white = 2130837669;
        public static final int bm_selector_button_green = 2130837670;
        public static final int bm_selector_button_green_white = 2130837671;
        public static final int bm_selector_button_white_transparent = 2130837672;
        public static final int bm_selector_button_yellow_white = 2130837674;
        public static final int btn_refresh_normal = 2130837706;
        public static final int dash_line = 2130837727;
        public static final int divider_cccccc = 2130837747;
        public static final int download_idle = 2130837751;
        public static final int download_install = 2130837752;
        public static final int download_pause = 2130837753;
        public static final int download_pause_h = 2130837754;
        public static final int download_success = 2130837755;
        public static final int ic_launcher = 2130837838;
        public static final int linearlayout_middle_vertical = 2130837855;
        public static final int shape_dialog_bg = 2130837946;
        public static final int toolbar_btn_back_normal = 2130837976;
    }

    public static final class style {
        public static final int AppBaseTheme = 2131361804;
        public static final int BMDialog = 2131361965;
    }

    public static final class layout {
        public static final int activity_download_detail = 2130903091;
        public static final int activity_download_list = 2130903092;
        public static final int app_info_item = 2130903133;
        public static final int bm_activity_webview = 2130903152;
        public static final int dialog_common = 2130903210;
        public static final int item_download_list2 = 2130903292;
        public static final int notification_item = 2130903330;
    }

    public static final class attr {
        public static final int status = 2130772151;
    }
}
