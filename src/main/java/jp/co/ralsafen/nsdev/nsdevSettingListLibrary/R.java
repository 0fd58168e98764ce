package jp.co.ralsafen.nsdev.nsdevSettingListLibrary;

public final class R {
    private R() {
    }

    public static final class color {
        public static int SETLIST_TPL_black = 2131099681;
        public static int SETLIST_TPL_white = 2131099682;
        public static int SETLIST_black = 2131099683;
        public static int SETLIST_cyan = 2131099684;
        public static int SETLIST_tpl_bg_center = 2131099685;
        public static int SETLIST_tpl_bg_center_dark = 2131099686;
        public static int SETLIST_tpl_bg_center_light = 2131099687;
        public static int SETLIST_tpl_bg_end = 2131099688;
        public static int SETLIST_tpl_bg_end_dark = 2131099689;
        public static int SETLIST_tpl_bg_end_light = 2131099690;
        public static int SETLIST_tpl_bg_start = 2131099691;
        public static int SETLIST_tpl_bg_start_dark = 2131099692;
        public static int SETLIST_tpl_bg_start_light = 2131099693;
        public static int SETLIST_tpl_btn_bg_center = 2131099694;
        public static int SETLIST_tpl_btn_bg_center_dark = 2131099695;
        public static int SETLIST_tpl_btn_bg_center_light = 2131099696;
        public static int SETLIST_tpl_btn_bg_center_pushed = 2131099697;
        public static int SETLIST_tpl_btn_bg_end = 2131099698;
        public static int SETLIST_tpl_btn_bg_end_dark = 2131099699;
        public static int SETLIST_tpl_btn_bg_end_light = 2131099700;
        public static int SETLIST_tpl_btn_bg_end_pushed = 2131099701;
        public static int SETLIST_tpl_btn_bg_start = 2131099702;
        public static int SETLIST_tpl_btn_bg_start_dark = 2131099703;
        public static int SETLIST_tpl_btn_bg_start_light = 2131099704;
        public static int SETLIST_tpl_btn_bg_start_pushed = 2131099705;
        public static int SETLIST_tpl_btn_text_color = 2131099706;
        public static int SETLIST_tpl_main_bg_color = 2131099707;
        public static int SETLIST_transparent = 2131099708;
        public static int SETLIST_white = 2131099709;

        private color() {
        }
    }

    public static final class drawable {
        public static int ic_arrow_back_black_48dp = 2131230926;
        public static int ic_baseline_arrow_back_48 = 2131230929;
        public static int ic_baseline_navigate_before_48 = 2131230934;
        public static int ic_baseline_navigate_next_48 = 2131230935;
        public static int ic_outline_chevron_right_48 = 2131230962;
        public static int ic_outline_toggle_off_48 = 2131230963;
        public static int ic_outline_toggle_on_48 = 2131230964;
        public static int shape_rouded_corners_5dp_black = 2131231058;
        public static int shape_rouded_corners_5dp_cyan = 2131231059;
        public static int tpl_btn_bg = 2131231063;

        private drawable() {
        }
    }

    public static final class id {
        public static int btn_return = 2131296375;
        public static int fl_list = 2131296479;
        public static int iv_sub_before2 = 2131296524;
        public static int iv_title = 2131296525;
        public static int ll_button = 2131296543;
        public static int ll_main = 2131296594;
        public static int ll_sub_cancel1 = 2131296604;
        public static int ll_sub_cancel2 = 2131296605;
        public static int ll_sub_list = 2131296606;
        public static int ll_title = 2131296608;
        public static int lladView1 = 2131296611;
        public static int menu_item_card_view = 2131296667;
        public static int menu_item_image = 2131296668;
        public static int menu_item_image_right = 2131296669;
        public static int menu_item_name = 2131296670;
        public static int menu_item_value_right = 2131296671;
        public static int menu_ll = 2131296672;
        public static int menu_ll_01 = 2131296673;
        public static int menu_ll_item_value = 2131296674;
        public static int recycler_view = 2131296796;
        public static int rg_list = 2131296800;
        public static int rg_list2 = 2131296801;
        public static int rg_sub = 2131296802;
        public static int rg_sub2 = 2131296803;
        public static int sv_command = 2131296870;
        public static int sv_list = 2131296871;
        public static int tv_sub_cancel1 = 2131296948;
        public static int tv_sub_cancel2 = 2131296949;
        public static int tv_sub_cancel_upline = 2131296950;
        public static int tv_sub_kugiri2 = 2131296951;
        public static int tv_sub_title = 2131296952;
        public static int tv_sub_title_underline = 2131296953;
        public static int tv_title = 2131296954;

        private id() {
        }
    }

    public static final class layout {
        public static int nsdev_settinglist_item_list01 = 2131493011;
        public static int nsdev_settinglist_item_list02 = 2131493012;
        public static int nsdev_settinglist_item_list03 = 2131493013;
        public static int nsdev_settinglist_main = 2131493014;
        public static int nsdev_settinglist_select = 2131493015;

        private layout() {
        }
    }

    public static final class string {
        public static int SETLIST_kugiri = 2131820572;
        public static int SETLIST_main_title = 2131820573;
        public static int SETLIST_msg_cancel = 2131820574;
        public static int SETLIST_msg_ok = 2131820575;
        public static int SETLIST_msg_return = 2131820576;

        private string() {
        }
    }
}
