package jp.co.ralsafen.nsdev.nsdevStdAdLibrary2;

public final class R {
    private R() {}

    public static final class array {
        public static int AdHidden_btn_text = 2130903040;
        public static int AdHidden_btn_text_loading = 2130903041;
        public static int admob_id_rw_list = 2130903045;

        private array() {}
    }

    public static final class color {
        public static int AdHidden_ad_button_apps_text_color = 2131099648;
        public static int AdHidden_ad_button_text_disabled_color = 2131099649;
        public static int AdHidden_ad_button_text_enabled_color = 2131099650;
        public static int AdHidden_ad_button_text_enabled_color2 = 2131099651;
        public static int AdHidden_ad_title_background_color = 2131099652;
        public static int black = 2131099752;
        public static int blue = 2131099753;
        public static int cyan = 2131099800;
        public static int darkpink = 2131099801;
        public static int dkgray = 2131099845;
        public static int gray = 2131099850;
        public static int gray_3f = 2131099851;
        public static int gray_59 = 2131099852;
        public static int green = 2131099853;
        public static int ivory = 2131099866;
        public static int lightgreen = 2131099867;
        public static int ltgray = 2131099868;
        public static int new_blue = 2131100523;
        public static int pink = 2131100527;
        public static int purple_200 = 2131100536;
        public static int purple_500 = 2131100537;
        public static int purple_700 = 2131100538;
        public static int red = 2131100539;
        public static int rosepink = 2131100542;
        public static int skyblue = 2131100588;
        public static int snowwhite = 2131100589;
        public static int teal_200 = 2131100596;
        public static int teal_700 = 2131100597;
        public static int white = 2131100603;
        public static int yellow = 2131100604;

        private color() {}
    }

    public static final class drawable {
        public static int adhidden_button_bg = 2131230840;
        public static int adhidden_button_close_bg = 2131230841;
        public static int ic_baseline_close_48 = 2131230930;

        private drawable() {}
    }

    public static final class id {
        public static int AdHidden_toast_msg = 2131296257;
        public static int AdHidden_toast_title = 2131296258;
        public static int adhidden_relative_layout = 2131296329;
        public static int btn_01 = 2131296357;
        public static int btn_02 = 2131296358;
        public static int btn_03 = 2131296359;
        public static int btn_Cancel = 2131296360;
        public static int btn_OK = 2131296361;
        public static int btn_adhiddenA = 2131296363;
        public static int btn_adhiddenB = 2131296364;
        public static int btn_menu = 2131296372;
        public static int cb_msg = 2131296384;
        public static int cb_start_msg_check = 2131296385;
        public static int imageButton = 2131296510;
        public static int ll_button = 2131296543;
        public static int ll_cb_msg = 2131296545;
        public static int ll_start_msg_check = 2131296603;
        public static int ll_toast = 2131296609;
        public static int lladhiddenViewAd = 2131296613;
        public static int scrollView1 = 2131296821;
        public static int sv_msg = 2131296872;
        public static int textView = 2131296894;
        public static int textView2 = 2131296895;
        public static int tv_A = 2131296924;
        public static int tv_adhidden_msg = 2131296925;
        public static int tv_adhidden_title = 2131296926;
        public static int tv_msg = 2131296945;
        public static int tv_title = 2131296954;

        private id() {}
    }

    public static final class layout {
        public static int adhidden_layout = 2131492892;
        public static int adhidden_msg_layout = 2131492893;
        public static int adhidden_toast = 2131492894;
        public static int noad_banner_100 = 2131492984;
        public static int noad_banner_250 = 2131492985;
        public static int noad_banner_50 = 2131492986;
        public static int noad_banner_75 = 2131492987;
        public static int noad_banner_full = 2131492988;
        public static int noad_banner_full_old = 2131492989;
        public static int startup_dialog = 2131493020;

        private layout() {}
    }

    public static final class string {
        public static int AdHidden_ad_title = 2131820544;
        public static int AdHidden_button_loading = 2131820545;
        public static int AdHidden_finished_watching_ads = 2131820546;
        public static int AdHidden_finished_watching_ads_date = 2131820547;
        public static int AdHidden_msg_ad_hidden_NG = 2131820548;
        public static int AdHidden_msg_ad_hidden_NG_1 = 2131820549;
        public static int AdHidden_msg_ad_hidden_NG_n = 2131820550;
        public static int AdHidden_msg_ad_hidden_NG_n_msg = 2131820551;
        public static int AdHidden_msg_ad_hidden_day = 2131820552;
        public static int AdHidden_msg_ad_hidden_hour = 2131820553;
        public static int AdHidden_msg_ad_start_msg_check = 2131820554;
        public static int AdHidden_reward_ad_msg = 2131820555;
        public static int AdHidden_reward_ad_nocount = 2131820556;
        public static int admob = 2131820608;
        public static int admob_debug = 2131820609;
        public static int admob_id = 2131820610;
        public static int admob_id_debug = 2131820611;
        public static int admob_id_is = 2131820612;
        public static int admob_id_is_debug = 2131820613;
        public static int admob_id_rw = 2131820614;
        public static int admob_id_rw_debug = 2131820615;
        public static int menu_AdHidden = 2131820728;
        public static int menu_stdad_all_apps = 2131820787;
        public static int menu_stdad_appinfo = 2131820788;
        public static int menu_stdad_apps_googleplay = 2131820789;
        public static int menu_stdad_end = 2131820790;
        public static int menu_stdad_friends = 2131820791;
        public static int menu_stdad_friends_body = 2131820792;
        public static int menu_stdad_friends_email = 2131820793;
        public static int menu_stdad_friends_sns = 2131820794;
        public static int menu_stdad_help = 2131820795;
        public static int menu_stdad_option = 2131820796;
        public static int menu_stdad_privacy_policy = 2131820797;
        public static int menu_stdad_report = 2131820798;
        public static int menu_stdad_report_email = 2131820799;
        public static int menu_stdad_report_review = 2131820800;
        public static int menu_stdad_report_subject = 2131820801;
        public static int menu_stdad_ret = 2131820802;
        public static int menu_stdad_review = 2131820803;
        public static int menu_stdad_review_reports = 2131820804;
        public static int menu_stdad_update = 2131820805;
        public static int menu_stdad_verinfo = 2131820806;
        public static int menu_stdad_video_explanatory = 2131820807;
        public static int msg_adhidden_msg_01 = 2131820833;
        public static int msg_adhidden_msg_02 = 2131820834;
        public static int msg_adhidden_msg_cancel = 2131820835;
        public static int msg_adhidden_msg_ok = 2131820836;
        public static int msg_adhidden_msg_title = 2131820837;
        public static int msg_stdad_ad_start_msg = 2131820849;
        public static int msg_stdad_ad_start_msg_check = 2131820850;
        public static int msg_stdad_ad_start_title = 2131820851;
        public static int msg_stdad_cancel = 2131820852;
        public static int msg_stdad_finish = 2131820853;
        public static int msg_stdad_no = 2131820854;
        public static int msg_stdad_ok = 2131820855;
        public static int msg_stdad_ret = 2131820856;
        public static int msg_stdad_ret2 = 2131820857;
        public static int msg_stdad_yes = 2131820858;
        public static int noad_main_title1 = 2131820928;
        public static int noad_main_title2 = 2131820929;

        private string() {}
    }
}
