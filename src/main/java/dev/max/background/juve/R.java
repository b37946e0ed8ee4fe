package dev.max.background.juve;

public final class R {
    private R() {
    }

    public static final class attr {
        public static int fullscreenBackgroundColor = 2130903532;
        public static int fullscreenTextColor = 2130903533;

        private attr() {
        }
    }

    public static final class color {
        public static int black_overlay = 2131034145;

        private color() {
        }
    }

    public static final class drawable {
        public static int ic_back = 2131165342;
        public static int ic_download = 2131165345;
        public static int ic_info = 2131165346;
        public static int ic_share = 2131165357;
        public static int ic_wallpaper = 2131165358;

        private drawable() {
        }
    }

    public static final class id {
        public static int action_info = 2131230783;
        public static int app_bar = 2131230804;
        public static int banner = 2131230812;
        public static int btn_dev_page = 2131230829;
        public static int button_back = 2131230831;
        public static int button_download = 2131230832;
        public static int button_set_wallpaper = 2131230833;
        public static int button_share = 2131230834;
        public static int footer = 2131230932;
        public static int fullscreen_viewpager = 2131230937;
        public static int imageView = 2131230960;
        public static int imageWrap = 2131230961;
        public static int image_view = 2131230962;
        public static int recycler_view = 2131231094;
        public static int toolbar = 2131231213;
        public static int tv_privacy = 2131231225;
        public static int tv_version = 2131231226;

        private id() {
        }
    }

    public static final class layout {
        public static int activity_about = 2131427356;
        public static int activity_first = 2131427357;
        public static int activity_fullscreen = 2131427358;
        public static int activity_main = 2131427359;
        public static int fragment_image = 2131427379;
        public static int item_image = 2131427380;

        private layout() {
        }
    }

    public static final class menu {
        public static int menu_main = 2131558400;

        private menu() {
        }
    }

    public static final class mipmap {
        public static int ic_launcher = 2131623936;

        private mipmap() {
        }
    }

    public static final class string {
        public static int action_about = 2131820571;
        public static int action_privacy = 2131820572;
        public static int admob_app_id = 2131820573;
        public static int admob_banner_id = 2131820574;
        public static int admob_popup_id = 2131820575;
        public static int app_name = 2131820577;
        public static int dev_name = 2131820608;
        public static int develop_page = 2131820609;
        public static int download_ok = 2131820610;
        public static int error = 2131820611;
        public static int get_permission = 2131820621;
        public static int loading = 2131820625;
        public static int noti_message = 2131820728;
        public static int noti_title = 2131820729;
        public static int one_signal_app_id = 2131820739;
        public static int privacy_policy = 2131820748;
        public static int unity_app_id = 2131820766;
        public static int unity_banner_id = 2131820767;
        public static int unity_popup_id = 2131820768;
        public static int version = 2131820769;
        public static int wallpaper_as = 2131820770;
        public static int welcome = 2131820771;

        private string() {
        }
    }

    public static final class style {
        public static int Base_Theme_SampleDevmax = 2131886194;
        public static int Theme_SampleDevmax = 2131886699;
        public static int Theme_SampleDevmax_Fullscreen = 2131886700;
        public static int Widget_Theme_SampleDevmax_ActionBar_Fullscreen = 2131887184;

        private style() {
        }
    }

    public static final class styleable {
        public static int FullscreenAttrs_fullscreenBackgroundColor = 0;
        public static int FullscreenAttrs_fullscreenTextColor = 1;
        public static int[] FullscreenAttrs = {2130903532, 2130903533};

        private styleable() {
        }
    }

    public static final class xml {
        public static int backup_rules = 2132017152;
        public static int data_extraction_rules = 2132017153;
        public static int fproviders = 2132017154;

        private xml() {
        }
    }
}
