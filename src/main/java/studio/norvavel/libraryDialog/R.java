package studio.norvavel.libraryDialog;

public final class R {
    private R() {}

    public static final class attr {
        private attr() {}

        public static int angle = 2130968621;
        public static int auto_start = 2130968632;
        public static int base_alpha = 2130968648;
        public static int dropoff = 2130968823;
        public static int duration = 2130968824;
        public static int fixed_height = 2130968893;
        public static int fixed_width = 2130968894;
        public static int imageAnimationDuration = 2130968940;
        public static int imageAnimationInterpolator = 2130968941;
        public static int imageAnimationStartValue = 2130968942;
        public static int imageAnimationToValue = 2130968943;
        public static int imageAnimationType = 2130968944;
        public static int intensity = 2130968951;
        public static int layoutAnimationDuration = 2130968985;
        public static int layoutAnimationInterpolator = 2130968986;
        public static int layoutAnimationStartValue = 2130968987;
        public static int layoutAnimationToValue = 2130968988;
        public static int layoutAnimationType = 2130968989;
        public static int relative_height = 2130969137;
        public static int relative_width = 2130969138;
        public static int repeat_count = 2130969139;
        public static int repeat_delay = 2130969140;
        public static int repeat_mode = 2130969141;
        public static int shape = 2130969155;
        public static int tilt = 2130969283;
    }

    public static final class id {
        private id() {}

        public static int alphaSeekBar = 2131296323;
        public static int background_setup_next = 2131296330;
        public static int background_setup_num = 2131296331;
        public static int background_setup_previous = 2131296332;
        public static int background_setup_text = 2131296333;
        public static int colorText = 2131296390;
        public static int cw_0 = 2131296405;
        public static int cw_180 = 2131296406;
        public static int cw_270 = 2131296407;
        public static int cw_90 = 2131296408;
        public static int descText = 2131296413;
        public static int detailProgress = 2131296420;
        public static int detailProgressText = 2131296421;
        public static int dragImage = 2131296425;
        public static int draglistItem = 2131296426;
        public static int draglistText = 2131296427;
        public static int iconGrid = 2131296464;
        public static int iconList = 2131296465;
        public static int iconListButtonWithDelete = 2131296466;
        public static int iconListTextWithDelete = 2131296467;
        public static int imageView = 2131296472;
        public static int imageView1 = 2131296473;
        public static int inputDialogEdit = 2131296481;
        public static int inputDialogLayout = 2131296482;
        public static int inputDialogText = 2131296483;
        public static int layoutAlpha = 2131296496;
        public static int linear = 2131296504;
        public static int progressBar1 = 2131296605;
        public static int radial = 2131296608;
        public static int restart = 2131296619;
        public static int reverse = 2131296620;
        public static int rightImageView = 2131296622;
        public static int sidebarlistIcon = 2131296656;
        public static int sidebarlistIconForRight = 2131296657;
        public static int sidebarlistText = 2131296658;
        public static int sidebarlistTextDesc = 2131296659;
        public static int start_image = 2131296688;
        public static int tab_center = 2131296701;
        public static int tab_left = 2131296702;
        public static int tab_right = 2131296703;
        public static int tab_text = 2131296704;
        public static int textView = 2131296728;
        public static int totalProgress = 2131296750;
        public static int totalProgressText = 2131296751;
        public static int wallpaperText = 2131296786;
        public static int whiteCheck = 2131296787;
    }

    public static final class anim {
        private anim() {}

        public static int dialog_enter_scale = 2130771998;
        public static int dialog_enter_translate_left = 2130771999;
        public static int dialog_exit_scale = 2130772000;
        public static int dialog_exit_translate_left = 2130772001;
        public static int dialog_exit_translate_up = 2130772002;
        public static int no_animation = 2130772019;
        public static int scale_zoom_alpha_in = 2130772020;
        public static int scale_zoom_alpha_out = 2130772021;
        public static int slide_left_in = 2130772024;
        public static int slide_right_alpha_out = 2130772025;
    }

    public static final class color {
        private color() {}

        public static int holoDialogTextColor = 2131099765;
        public static int tab_current_color = 2131099868;
        public static int tab_inactive_color = 2131099869;
    }

    public static final class dimen {
        private dimen() {}

        public static int cardItemDistanceBottom = 2131165267;
        public static int cardItemDistanceLeft = 2131165268;
        public static int cardItemDistanceRight = 2131165269;
        public static int cardItemDistanceTop = 2131165270;
        public static int cardMarginBottom = 2131165271;
        public static int cardMarginLeft = 2131165272;
        public static int cardMarginRight = 2131165273;
        public static int cardMarginTop = 2131165274;
        public static int cardRoundRadius = 2131165275;
        public static int cardShadowMarginBottom = 2131165276;
        public static int cardShadowMarginLeft = 2131165277;
        public static int cardShadowMarginRight = 2131165278;
        public static int cardShadowMarginTop = 2131165279;
        public static int setupNumTextSize = 2131165549;
        public static int setupOptionTextSize = 2131165550;
        public static int setupTitleTextSize = 2131165551;
        public static int tabContentTopBottomSpace = 2131165552;
        public static int tabpageHeight = 2131165553;
    }

    public static final class drawable {
        private drawable() {}

        public static int alpha_sample = 2131230812;
        public static int aqua_no_red = 2131230818;
        public static int aqua_ok_blue = 2131230819;
        public static int arrow_next = 2131230822;
        public static int arrow_next_button = 2131230823;
        public static int arrow_next_press = 2131230824;
        public static int arrow_previous = 2131230825;
        public static int arrow_previous_button = 2131230826;
        public static int arrow_previous_press = 2131230827;
        public static int card_background = 2131230847;
        public static int card_background_alpha = 2131230848;
        public static int check_box_black = 2131230851;
        public static int check_box_black_no = 2131230852;
        public static int drag_up_down_icon = 2131230883;
        public static int favorites_hot = 2131230888;
        public static int flower_1 = 2131230890;
        public static int flower_2 = 2131230891;
        public static int flower_3 = 2131230892;
        public static int flower_4 = 2131230893;
        public static int happy_new_year_1 = 2131230907;
        public static int happy_new_year_chinese_1 = 2131230908;
        public static int happy_new_year_chinese_2 = 2131230909;
        public static int help_button = 2131230910;
        public static int help_icon = 2131230911;
        public static int help_icon_press = 2131230912;
        public static int home = 2131230913;
        public static int home_button = 2131230914;
        public static int home_press = 2131230915;
        public static int iconapp = 2131230931;
        public static int lib_bg_001 = 2131230934;
        public static int lib_bg_001_thumb = 2131230935;
        public static int lib_bg_002 = 2131230936;
        public static int lib_bg_002_thumb = 2131230937;
        public static int lib_bg_003 = 2131230938;
        public static int lib_bg_003_thumb = 2131230939;
        public static int lib_bg_004 = 2131230940;
        public static int lib_bg_004_thumb = 2131230941;
        public static int lib_bg_005 = 2131230942;
        public static int lib_bg_005_thumb = 2131230943;
        public static int lib_bg_006 = 2131230944;
        public static int lib_bg_006_thumb = 2131230945;
        public static int lib_bg_007 = 2131230946;
        public static int lib_bg_007_thumb = 2131230947;
        public static int lib_bg_009 = 2131230948;
        public static int lib_bg_009_thumb = 2131230949;
        public static int lib_bg_010 = 2131230950;
        public static int lib_bg_010_thumb = 2131230951;
        public static int lib_bg_011 = 2131230952;
        public static int lib_bg_011_thumb = 2131230953;
        public static int lib_bg_mountain_blue = 2131230954;
        public static int lib_bg_mountain_red = 2131230955;
        public static int lib_bg_mountain_yellow = 2131230956;
        public static int lib_bg_seaside = 2131230957;
        public static int list_more = 2131230961;
        public static int list_more_black = 2131230962;
        public static int list_more_press = 2131230963;
        public static int list_style = 2131230964;
        public static int live_wallpaper_bg = 2131230965;
        public static int loading = 2131230966;
        public static int lock = 2131230967;
        public static int menu_background_music = 2131230975;
        public static int menu_button = 2131230976;
        public static int menu_en = 2131230983;
        public static int menu_icon = 2131230984;
        public static int menu_icon_press = 2131230985;
        public static int menu_show_background = 2131230990;
        public static int menu_up_en = 2131230995;
        public static int menu_up_zh = 2131230996;
        public static int menu_zh = 2131230997;
        public static int multi_touch = 2131231007;
        public static int one_family1 = 2131231029;
        public static int one_family2 = 2131231030;
        public static int petal_1 = 2131231037;
        public static int petal_2 = 2131231038;
        public static int radio_button = 2131231051;
        public static int slide_menu_bg = 2131231068;
        public static int snow = 2131231070;
        public static int snow2 = 2131231071;
        public static int snow3 = 2131231072;
        public static int snow3_icon = 2131231073;
        public static int snow5 = 2131231074;
        public static int start_image = 2131231079;
        public static int start_image_zh = 2131231080;
        public static int tab_current_center = 2131231088;
        public static int tab_current_left = 2131231089;
        public static int tab_current_right = 2131231090;
        public static int tab_inactive_center = 2131231091;
        public static int tab_inactive_left = 2131231092;
        public static int tab_inactive_right = 2131231093;
        public static int tab_underline = 2131231094;
        public static int toast_layout_border = 2131231098;
        public static int wave = 2131231121;
    }

    public static final class layout {
        private layout() {}

        public static int background_setup = 2131492893;
        public static int drag_list_item_default = 2131492915;
        public static int icon_list_and_grid_item = 2131492920;
        public static int icon_list_item_with_delete = 2131492921;
        public static int input_data_dialog = 2131492922;
        public static int more_button = 2131492925;
        public static int prize_icon_list = 2131492963;
        public static int process_one_progress = 2131492964;
        public static int process_two_progress = 2131492965;
        public static int sidebar_list = 2131492974;
        public static int sidebar_list_no_desc = 2131492975;
        public static int sidebar_list_no_title = 2131492976;
        public static int start_canvas = 2131492980;
        public static int system_wallpaper_alpha = 2131492982;
        public static int tab_current_page_layout = 2131492983;
        public static int tab_inactive_page_layout = 2131492984;
    }

    public static final class string {
        private string() {}

        public static int button_accept = 2131820578;
        public static int button_app_exit = 2131820579;
        public static int button_cancel = 2131820580;
        public static int button_disable = 2131820581;
        public static int button_enable = 2131820582;
        public static int button_hidden = 2131820583;
        public static int button_more_app = 2131820584;
        public static int button_more_know_app = 2131820585;
        public static int button_more_poker_app = 2131820586;
        public static int button_ok = 2131820587;
        public static int button_rank_app = 2131820588;
        public static int button_share_app = 2131820590;
        public static int button_show = 2131820591;
        public static int button_understand = 2131820592;
        public static int dialog_title_info = 2131820616;
        public static int func_continue = 2131820621;
        public static int func_game_refresh = 2131820622;
        public static int func_game_ruler = 2131820623;
        public static int func_help = 2131820624;
        public static int func_menu = 2131820625;
        public static int func_music_backgroud = 2131820626;
        public static int func_music_close = 2131820627;
        public static int func_music_open = 2131820628;
        public static int func_music_switch = 2131820629;
        public static int func_pause = 2131820630;
        public static int func_refresh = 2131820631;
        public static int func_side_menu = 2131820632;
        public static int label_continue_game = 2131820651;
        public static int label_download_app_developer = 2131820653;
        public static int label_fly_effect_flower = 2131820654;
        public static int label_fly_effect_no = 2131820655;
        public static int label_fly_effect_snow = 2131820656;
        public static int label_fly_effect_snow_flower = 2131820657;
        public static int label_goto_play = 2131820659;
        public static int label_input_dialog_edit_hint = 2131820667;
        public static int label_input_dialog_text = 2131820668;
        public static int label_privacy_desc = 2131820696;
        public static int label_return_home = 2131820728;
        public static int label_return_home_cancel = 2131820729;
        public static int label_setup_no = 2131820734;
        public static int label_setup_yes = 2131820735;
        public static int label_waiting = 2131820754;
        public static int menu_about = 2131820763;
        public static int menu_change_background = 2131820851;
        public static int menu_change_background_option_system = 2131820852;
        public static int menu_change_background_option_system_alpha = 2131820853;
        public static int menu_change_background_option_system_black = 2131820854;
        public static int menu_change_background_option_system_desc = 2131820855;
        public static int menu_change_background_option_system_wallpaper = 2131820856;
        public static int menu_change_background_option_system_white = 2131820857;
        public static int menu_change_list_style = 2131820858;
        public static int menu_change_list_style_card = 2131820859;
        public static int menu_change_list_style_normal = 2131820860;
        public static int menu_fly_effect = 2131820865;
        public static int menu_show_background = 2131820873;
        public static int menu_show_background_001 = 2131820874;
        public static int menu_show_background_002 = 2131820875;
        public static int menu_show_background_003 = 2131820876;
        public static int menu_show_background_004 = 2131820877;
        public static int menu_show_background_005 = 2131820878;
        public static int menu_show_background_006 = 2131820879;
        public static int menu_show_background_007 = 2131820880;
        public static int menu_show_background_009 = 2131820881;
        public static int menu_show_background_010 = 2131820882;
        public static int menu_show_background_011 = 2131820883;
        public static int menu_show_background_012 = 2131820884;
        public static int menu_show_background_013 = 2131820885;
        public static int menu_show_background_014 = 2131820886;
        public static int menu_show_background_015 = 2131820887;
        public static int menu_show_background_alpha_black = 2131820888;
        public static int menu_show_background_alpha_white = 2131820889;
        public static int menu_show_background_black = 2131820890;
        public static int menu_show_background_none = 2131820891;
        public static int menu_show_background_rand = 2131820892;
        public static int menu_show_background_white = 2131820893;
        public static int menu_view_all_app = 2131820898;
        public static int message_change_background_alpha_only_system = 2131820912;
        public static int message_game_finish = 2131820916;
        public static int message_game_finish_again = 2131820917;
        public static int message_game_finish_over = 2131820918;
        public static int message_install_photo = 2131820922;
        public static int message_is_app_close = 2131820923;
        public static int message_is_app_return_home = 2131820924;
        public static int message_need_network_open_app = 2131820925;
        public static int my_knowlege_app_desc = 2131820993;
        public static int my_knowlege_app_name = 2131820994;
        public static int setup_label_ads_cover = 2131821002;
        public static int setup_label_ads_cover_0 = 2131821003;
        public static int setup_label_ads_cover_1 = 2131821004;
        public static int setup_label_ads_cover_2 = 2131821005;
        public static int setup_label_ads_cover_3 = 2131821006;
        public static int setup_label_background = 2131821007;
        public static int setup_label_fly_effect = 2131821008;
        public static int setup_label_switch_animator = 2131821011;
        public static int setup_label_switch_animator_move = 2131821012;
        public static int setup_label_switch_animator_none = 2131821013;
        public static int setup_label_switch_animator_zoom = 2131821014;
    }

    public static final class style {
        private style() {}

        public static int AppTheme = 2131886088;
        public static int DialogAnimations_Default = 2131886308;
        public static int DialogAnimations_Enter_Scale_Exit_Translate = 2131886309;
        public static int DialogAnimations_Scale = 2131886310;
        public static int DialogAnimations_Translate = 2131886311;
    }

    public static final class styleable {
        private styleable() {}

        public static int DisplayAnimationImageView_imageAnimationDuration = 0;
        public static int DisplayAnimationImageView_imageAnimationInterpolator = 1;
        public static int DisplayAnimationImageView_imageAnimationStartValue = 2;
        public static int DisplayAnimationImageView_imageAnimationToValue = 3;
        public static int DisplayAnimationImageView_imageAnimationType = 4;
        public static int[] DisplayAnimationImageView = {
            R.attr.imageAnimationDuration,
            R.attr.imageAnimationInterpolator,
            R.attr.imageAnimationStartValue,
            R.attr.imageAnimationToValue,
            R.attr.imageAnimationType
        };
        public static int DisplayAnimationLinearLayout_layoutAnimationDuration = 0;
        public static int DisplayAnimationLinearLayout_layoutAnimationInterpolator = 1;
        public static int DisplayAnimationLinearLayout_layoutAnimationStartValue = 2;
        public static int DisplayAnimationLinearLayout_layoutAnimationToValue = 3;
        public static int DisplayAnimationLinearLayout_layoutAnimationType = 4;
        public static int[] DisplayAnimationLinearLayout = {
            R.attr.layoutAnimationDuration,
            R.attr.layoutAnimationInterpolator,
            R.attr.layoutAnimationStartValue,
            R.attr.layoutAnimationToValue,
            R.attr.layoutAnimationType
        };
        public static int ShimmerFrameLayout_angle = 0;
        public static int ShimmerFrameLayout_auto_start = 1;
        public static int ShimmerFrameLayout_base_alpha = 2;
        public static int ShimmerFrameLayout_dropoff = 3;
        public static int ShimmerFrameLayout_duration = 4;
        public static int ShimmerFrameLayout_fixed_height = 5;
        public static int ShimmerFrameLayout_fixed_width = 6;
        public static int ShimmerFrameLayout_intensity = 7;
        public static int ShimmerFrameLayout_relative_height = 8;
        public static int ShimmerFrameLayout_relative_width = 9;
        public static int ShimmerFrameLayout_repeat_count = 10;
        public static int ShimmerFrameLayout_repeat_delay = 11;
        public static int ShimmerFrameLayout_repeat_mode = 12;
        public static int ShimmerFrameLayout_shape = 13;
        public static int ShimmerFrameLayout_tilt = 14;
        public static int[] ShimmerFrameLayout = {
            R.attr.angle,
            R.attr.auto_start,
            R.attr.base_alpha,
            R.attr.dropoff,
            R.attr.duration,
            R.attr.fixed_height,
            R.attr.fixed_width,
            R.attr.intensity,
            R.attr.relative_height,
            R.attr.relative_width,
            R.attr.repeat_count,
            R.attr.repeat_delay,
            R.attr.repeat_mode,
            R.attr.shape,
            R.attr.tilt
        };
    }
}
