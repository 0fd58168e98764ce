package jp.co.ralsafen.nsdev.characterimagemaker2;

public final class R {

    public static final class array {
        public static int Menu_string_InputMode = 2130903042;
        public static int Menu_string_state_value = 2130903043;
        public static int adhidden_admob_id_rw_list = 2130903044;
        public static int admob_id_rw_list = 2130903045;
        public static int adreward_admob_id_rw_list = 2130903046;
        public static int menu_bar_state_value = 2130903047;
        public static int menu_fontrotate_value = 2130903048;
        public static int menu_fontsize_value = 2130903049;
        public static int menu_select_background_disp_value = 2130903050;
        public static int menu_select_background_rotate_value = 2130903051;
        public static int menu_select_background_value = 2130903052;
        public static int menu_string_value = 2130903053;
        public static int penAlpha_list = 2130903054;

        private array() {
        }
    }

    public static final class drawable {
        public static int app_title_bg = 2131230845;
        public static int app_title_btn_bg = 2131230846;
        public static int btn_bg = 2131230849;
        public static int btn_edit_bg = 2131230854;
        public static int cdl_btn_bg_black = 2131230859;
        public static int character_line_bg0 = 2131230860;
        public static int character_line_bg1 = 2131230861;
        public static int character_line_bg10 = 2131230862;
        public static int character_line_bg11 = 2131230863;
        public static int character_line_bg12 = 2131230864;
        public static int character_line_bg13 = 2131230865;
        public static int character_line_bg2 = 2131230866;
        public static int character_line_bg3 = 2131230867;
        public static int character_line_bg4 = 2131230868;
        public static int character_line_bg5 = 2131230869;
        public static int character_line_bg6 = 2131230870;
        public static int character_line_bg7 = 2131230871;
        public static int character_line_bg8 = 2131230872;
        public static int character_line_bg9 = 2131230873;
        public static int character_line_bgoff = 2131230874;
        public static int character_line_inside = 2131230875;
        public static int character_line_inside_red = 2131230876;
        public static int character_title_bg1 = 2131230877;
        public static int character_title_bg2 = 2131230878;
        public static int color_cursor = 2131230879;
        public static int color_cursor_black = 2131230880;
        public static int custom_seekbar_white = 2131230915;
        public static int exit = 2131230921;
        public static int ic_back_round_square_48dp = 2131230927;
        public static int ic_baseline_add_24 = 2131230928;
        public static int ic_baseline_delete_forever_24 = 2131230931;
        public static int ic_baseline_delete_forever_48 = 2131230932;
        public static int ic_baseline_edit_24 = 2131230933;
        public static int ic_brightness_auto_black_48dp = 2131230936;
        public static int ic_characterbordersize2_48dp = 2131230943;
        public static int ic_characterformat48dp = 2131230944;
        public static int ic_format_bold_48dp = 2131230947;
        public static int ic_format_color_text_48dp = 2131230948;
        public static int ic_format_underlined_48dp = 2131230949;
        public static int ic_launcher = 2131230951;
        public static int ic_layers_black_48dp = 2131230952;
        public static int ic_lock_black = 2131230953;
        public static int ic_mode_edit_black_48dp = 2131230957;
        public static int ic_refresh_black_24dp = 2131230965;
        public static int ic_rotate = 2131230967;
        public static int ic_rotate_x = 2131230968;
        public static int ic_rotate_y = 2131230969;
        public static int ic_rotate_z = 2131230970;
        public static int ic_size = 2131230972;
        public static int ic_state_vh_move = 2131230974;
        public static int ic_text_orientation_48dp = 2131230975;
        public static int ic_textcolorfill = 2131230976;
        public static int ic_textrotate48dp = 2131230977;
        public static int ic_textsizechange48dp = 2131230978;
        public static int ic_word_list = 2131230979;
        public static int listselector = 2131230981;
        public static int new_menu_48 = 2131231041;

        private drawable() {
        }
    }

    public static final class color {
        public static int app_title_center = 2131099739;
        public static int app_title_center_dark = 2131099740;
        public static int app_title_center_light = 2131099741;
        public static int app_title_end = 2131099742;
        public static int app_title_end_dark = 2131099743;
        public static int app_title_end_light = 2131099744;
        public static int app_title_start = 2131099745;
        public static int app_title_start_dark = 2131099746;
        public static int app_title_start_light = 2131099747;
        public static int black = 2131099752;
        public static int blue = 2131099753;
        public static int btn_bg_center = 2131099764;
        public static int btn_bg_center_dark = 2131099765;
        public static int btn_bg_center_light = 2131099766;
        public static int btn_bg_center_pushed = 2131099767;
        public static int btn_bg_end = 2131099768;
        public static int btn_bg_end_dark = 2131099769;
        public static int btn_bg_end_light = 2131099770;
        public static int btn_bg_end_pushed = 2131099771;
        public static int btn_bg_start = 2131099772;
        public static int btn_bg_start_dark = 2131099773;
        public static int btn_bg_start_light = 2131099774;
        public static int btn_bg_start_pushed = 2131099775;
        public static int colorAccent = 2131099784;
        public static int colorPrimary = 2131099785;
        public static int colorPrimaryDark = 2131099786;
        public static int color_filter_enabled_false = 2131099787;
        public static int color_filter_enabled_true = 2131099788;
        public static int cyan = 2131099800;
        public static int darkpink = 2131099801;
        public static int deepskyblue = 2131099802;
        public static int dkgray = 2131099845;
        public static int gray = 2131099850;
        public static int gray_3f = 2131099851;
        public static int gray_59 = 2131099852;
        public static int green = 2131099853;
        public static int ic_launcher_background = 2131099856;
        public static int input_bg_center = 2131099857;
        public static int input_bg_center_dark = 2131099858;
        public static int input_bg_center_light = 2131099859;
        public static int input_bg_end = 2131099860;
        public static int input_bg_end_dark = 2131099861;
        public static int input_bg_end_light = 2131099862;
        public static int input_bg_start = 2131099863;
        public static int input_bg_start_dark = 2131099864;
        public static int input_bg_start_light = 2131099865;
        public static int lightgreen = 2131099867;
        public static int pink = 2131100527;
        public static int red = 2131100539;
        public static int separate_line = 2131100547;
        public static int setfont_black = 2131100548;
        public static int setfont_dkgray = 2131100549;
        public static int setfont_dkgray2 = 2131100550;
        public static int setfont_dkgray3 = 2131100551;
        public static int setfont_gray = 2131100552;
        public static int setfont_skyblue = 2131100553;
        public static int setfont_title_center = 2131100554;
        public static int setfont_title_center_dark = 2131100555;
        public static int setfont_title_center_light = 2131100556;
        public static int setfont_title_end = 2131100557;
        public static int setfont_title_end_dark = 2131100558;
        public static int setfont_title_end_light = 2131100559;
        public static int setfont_title_start = 2131100560;
        public static int setfont_title_start_dark = 2131100561;
        public static int setfont_title_start_light = 2131100562;
        public static int setfont_tpl_bg_center = 2131100563;
        public static int setfont_tpl_bg_center_dark = 2131100564;
        public static int setfont_tpl_bg_center_light = 2131100565;
        public static int setfont_tpl_bg_end = 2131100566;
        public static int setfont_tpl_bg_end_dark = 2131100567;
        public static int setfont_tpl_bg_end_light = 2131100568;
        public static int setfont_tpl_bg_start = 2131100569;
        public static int setfont_tpl_bg_start_dark = 2131100570;
        public static int setfont_tpl_bg_start_light = 2131100571;
        public static int setfont_tpl_btn_bg_center = 2131100572;
        public static int setfont_tpl_btn_bg_center_dark = 2131100573;
        public static int setfont_tpl_btn_bg_center_light = 2131100574;
        public static int setfont_tpl_btn_bg_center_pushed = 2131100575;
        public static int setfont_tpl_btn_bg_end = 2131100576;
        public static int setfont_tpl_btn_bg_end_dark = 2131100577;
        public static int setfont_tpl_btn_bg_end_light = 2131100578;
        public static int setfont_tpl_btn_bg_end_pushed = 2131100579;
        public static int setfont_tpl_btn_bg_start = 2131100580;
        public static int setfont_tpl_btn_bg_start_dark = 2131100581;
        public static int setfont_tpl_btn_bg_start_light = 2131100582;
        public static int setfont_tpl_btn_bg_start_pushed = 2131100583;
        public static int setfont_tpl_btn_text_color = 2131100584;
        public static int setfont_tpl_main_bg_color = 2131100585;
        public static int setfont_white = 2131100586;
        public static int setfont_yellow = 2131100587;
        public static int skyblue = 2131100588;
        public static int tpl_btn_text_color = 2131100600;
        public static int transparent = 2131100601;
        public static int usual_yellow = 2131100602;
        public static int white = 2131100603;
        public static int yellow = 2131100604;

        private color() {
        }
    }

    public static final class id {
        public static int Menu_InputMode = 2131296264;
        public static int ad_card_view = 2131296327;
        public static int btn_Cancel = 2131296360;
        public static int btn_OK = 2131296361;
        public static int btn_add = 2131296362;
        public static int btn_datalist = 2131296366;
        public static int btn_delete = 2131296367;
        public static int btn_down = 2131296368;
        public static int btn_edit = 2131296369;
        public static int btn_editinputdata = 2131296370;
        public static int btn_font_close = 2131296371;
        public static int btn_menu = 2131296372;
        public static int btn_return = 2131296375;
        public static int btn_up = 2131296376;
        public static int cb_color = 2131296380;
        public static int cb_command = 2131296381;
        public static int cb_dispselect = 2131296382;
        public static int cb_item = 2131296383;
        public static int cb_visibled = 2131296386;
        public static int color_select = 2131296407;
        public static int ed_input = 2131296450;
        public static int et_item = 2131296462;
        public static int fl_all = 2131296477;
        public static int fl_view = 2131296480;
        public static int hcv_menu_view = 2131296493;
        public static int imageView1 = 2131296511;
        public static int iv_item = 2131296520;
        public static int iv_menu_item = 2131296521;
        public static int iv_menu_item_back = 2131296522;
        public static int iv_view = 2131296526;
        public static int layout_menu_list = 2131296531;
        public static int listView_character = 2131296540;
        public static int ll_aleart = 2131296542;
        public static int ll_cb_command = 2131296544;
        public static int ll_check = 2131296546;
        public static int ll_color = 2131296547;
        public static int ll_command = 2131296581;
        public static int ll_command_list = 2131296582;
        public static int ll_commandall = 2131296583;
        public static int ll_datalist = 2131296584;
        public static int ll_dataspace = 2131296585;
        public static int ll_dataspace_left = 2131296586;
        public static int ll_dataspace_right = 2131296587;
        public static int ll_dataspace_right_bottom = 2131296588;
        public static int ll_dispselect = 2131296589;
        public static int ll_fontsetting = 2131296590;
        public static int ll_item = 2131296592;
        public static int ll_line1 = 2131296593;
        public static int ll_menu = 2131296595;
        public static int ll_menu_item = 2131296596;
        public static int ll_menu_view = 2131296597;
        public static int ll_menu_view_list = 2131296598;
        public static int ll_textview_list = 2131296607;
        public static int ll_view = 2131296610;
        public static int lladView1 = 2131296611;
        public static int lladViewHelp = 2131296612;
        public static int lv_commandlist = 2131296616;
        public static int lv_datalist = 2131296617;
        public static int lv_list = 2131296618;
        public static int mainLayout = 2131296620;
        public static int menu_AdHidden = 2131296646;
        public static int menu_all_apps = 2131296647;
        public static int menu_all_apps_main = 2131296648;
        public static int menu_alpha = 2131296649;
        public static int menu_appinfo = 2131296650;
        public static int menu_appinfo_main = 2131296651;
        public static int menu_apps_googleplay = 2131296652;
        public static int menu_back_string_color = 2131296653;
        public static int menu_background = 2131296654;
        public static int menu_bar_state = 2131296655;
        public static int menu_end = 2131296656;
        public static int menu_fontbold = 2131296657;
        public static int menu_fontrotate = 2131296658;
        public static int menu_fontsize = 2131296659;
        public static int menu_fontsize1 = 2131296660;
        public static int menu_fontsize22 = 2131296661;
        public static int menu_friends = 2131296662;
        public static int menu_help = 2131296663;
        public static int menu_help_main = 2131296664;
        public static int menu_input_fontsize = 2131296665;
        public static int menu_input_string_color = 2131296666;
        public static int menu_main_help = 2131296675;
        public static int menu_move_lock = 2131296676;
        public static int menu_option = 2131296677;
        public static int menu_orientation_style = 2131296678;
        public static int menu_privacy_policy = 2131296679;
        public static int menu_report = 2131296680;
        public static int menu_ret = 2131296681;
        public static int menu_review = 2131296682;
        public static int menu_review_reports = 2131296683;
        public static int menu_selectmenu_state = 2131296684;
        public static int menu_share = 2131296685;
        public static int menu_string = 2131296686;
        public static int menu_string_add = 2131296687;
        public static int menu_string_allnoselect = 2131296688;
        public static int menu_string_allselect = 2131296689;
        public static int menu_string_copy = 2131296690;
        public static int menu_string_delete = 2131296691;
        public static int menu_string_edit = 2131296692;
        public static int menu_string_move_z = 2131296693;
        public static int menu_string_move_z_back = 2131296694;
        public static int menu_string_move_z_backmost = 2131296695;
        public static int menu_string_move_z_foreground = 2131296696;
        public static int menu_string_move_z_front = 2131296697;
        public static int menu_string_state = 2131296698;
        public static int menu_strokewidth = 2131296699;
        public static int menu_stylefull = 2131296700;
        public static int menu_underline = 2131296701;
        public static int menu_update = 2131296702;
        public static int menu_verinfo = 2131296703;
        public static int menu_video_explanatory = 2131296704;
        public static int menu_write_gallery = 2131296705;
        public static int rb_item = 2131296794;
        public static int rg_command = 2131296799;
        public static int sb_font = 2131296813;
        public static int scrollView1 = 2131296821;
        public static int sv_command = 2131296870;
        public static int textView2 = 2131296895;
        public static int tv_appname = 2131296927;
        public static int tv_color = 2131296930;
        public static int tv_command = 2131296933;
        public static int tv_data = 2131296934;
        public static int tv_fontstyle = 2131296935;
        public static int tv_help_title = 2131296936;
        public static int tv_inputdata = 2131296937;
        public static int tv_item_msg = 2131296938;
        public static int tv_item_msg_check = 2131296939;
        public static int tv_item_title = 2131296940;
        public static int tv_left = 2131296941;
        public static int tv_line = 2131296942;
        public static int tv_menu_item = 2131296943;
        public static int tv_name = 2131296946;
        public static int tv_right = 2131296947;
        public static int tv_title = 2131296954;
        public static int tv_value = 2131296957;
        public static int v_color = 2131296966;

        private id() {
        }
    }

    public static final class layout {
        public static int banner_ad_container = 2131492896;
        public static int character_line = 2131492899;
        public static int character_selectline = 2131492900;
        public static int customize_radiobutton = 2131492902;
        public static int datalist = 2131492903;
        public static int font_menu_item_text = 2131492919;
        public static int help = 2131492920;
        public static int input = 2131492923;
        public static int line_alertdialog = 2131492924;
        public static int line_alertdialog_old = 2131492925;
        public static int line_font_item = 2131492926;
        public static int main = 2131492932;
        public static int menu_item = 2131492947;
        public static int menu_item_edittext = 2131492948;
        public static int menu_itemlist = 2131492949;
        public static int menu_view_list = 2131492950;
        public static int menu_view_list_contents = 2131492951;
        public static int nsdev_font_list = 2131493010;

        private layout() {
        }
    }

    public static final class menu {
        public static int equalmenu_help_main_menulist = 2131623936;
        public static int equalmenu_help_sub_menulist = 2131623937;
        public static int menu_datalist = 2131623938;
        public static int menu_input = 2131623939;
        public static int menu_noselect = 2131623940;
        public static int menu_select = 2131623941;

        private menu() {
        }
    }

    public static final class mipmap {
        public static int ic_launcher = 2131689472;
        public static int ic_launcher_foreground = 2131689473;
        public static int ic_launcher_round = 2131689474;

        private mipmap() {
        }
    }

    public static final class string {
        public static int Help_Movie = 2131820568;
        public static int Menu_InputMode = 2131820569;
        public static int OutOfMemoryError = 2131820570;
        public static int Preferences = 2131820571;
        public static int ToastMessage_gallery_write_err = 2131820577;
        public static int ToastMessage_gallery_write_ok_after = 2131820578;
        public static int ToastMessage_gallery_write_ok_before = 2131820579;
        public static int add_new_string = 2131820607;
        public static int admob = 2131820608;
        public static int admob_debug = 2131820609;
        public static int admob_id = 2131820610;
        public static int admob_id_debug = 2131820611;
        public static int admob_id_is = 2131820612;
        public static int admob_id_is_debug = 2131820613;
        public static int admob_id_rw_debug = 2131820615;
        public static int app_name = 2131820617;
        public static int btn_down = 2131820625;
        public static int btn_up = 2131820626;
        public static int campany_name = 2131820634;
        public static int copyright = 2131820658;
        public static int delete_string_before_1 = 2131820659;
        public static int delete_string_before_2 = 2131820660;
        public static int drawdispselectedonly = 2131820661;
        public static int email_body = 2131820662;
        public static int email_subject = 2131820663;
        public static int font_name_gyousyo = 2131820672;
        public static int font_name_mouhitu = 2131820673;
        public static int font_name_reisyo = 2131820674;
        public static int font_name_sousyo = 2131820675;
        public static int font_name_takugo = 2131820676;
        public static int font_name_takugob = 2131820677;
        public static int font_name_takugoel = 2131820678;
        public static int font_name_takugol = 2131820679;
        public static int font_name_takugor = 2131820680;
        public static int font_name_takugorb = 2131820681;
        public static int font_name_takugorl = 2131820682;
        public static int help = 2131820683;
        public static int help_title = 2131820684;
        public static int listview_deselect = 2131820688;
        public static int listview_listedit = 2131820689;
        public static int menu_alpha = 2131820729;
        public static int menu_apps = 2131820730;
        public static int menu_back_color = 2131820731;
        public static int menu_back_color_Transparent = 2131820732;
        public static int menu_back_string_color = 2131820733;
        public static int menu_background = 2131820734;
        public static int menu_bar_state = 2131820735;
        public static int menu_bar_state_left = 2131820736;
        public static int menu_bar_state_right = 2131820737;
        public static int menu_color = 2131820738;
        public static int menu_delete = 2131820739;
        public static int menu_end = 2131820740;
        public static int menu_fontbold = 2131820741;
        public static int menu_fontrotate = 2131820742;
        public static int menu_fontrotate1 = 2131820743;
        public static int menu_fontrotate2 = 2131820744;
        public static int menu_fontrotate_X = 2131820745;
        public static int menu_fontrotate_Y = 2131820746;
        public static int menu_fontrotate_Z = 2131820747;
        public static int menu_fontsize = 2131820748;
        public static int menu_fontsize1 = 2131820749;
        public static int menu_fontsize2 = 2131820750;
        public static int menu_fullscreen = 2131820751;
        public static int menu_help = 2131820752;
        public static int menu_input_fontsize = 2131820753;
        public static int menu_move = 2131820754;
        public static int menu_move_down = 2131820755;
        public static int menu_move_lock = 2131820756;
        public static int menu_move_up = 2131820757;
        public static int menu_option = 2131820758;
        public static int menu_orientation_auto = 2131820759;
        public static int menu_orientation_horizontal = 2131820760;
        public static int menu_orientation_style = 2131820761;
        public static int menu_orientation_vertical = 2131820762;
        public static int menu_ret = 2131820763;
        public static int menu_select_background = 2131820764;
        public static int menu_select_background_delete = 2131820765;
        public static int menu_select_background_disp = 2131820766;
        public static int menu_select_background_disp_All = 2131820767;
        public static int menu_select_background_disp_FitHorizontal = 2131820768;
        public static int menu_select_background_disp_FitVertical = 2131820769;
        public static int menu_select_background_load = 2131820770;
        public static int menu_select_background_rotate = 2131820771;
        public static int menu_select_background_rotate_0 = 2131820772;
        public static int menu_select_background_rotate_180 = 2131820773;
        public static int menu_select_background_rotate_270 = 2131820774;
        public static int menu_select_background_rotate_90 = 2131820775;
        public static int menu_select_background_select = 2131820776;
        public static int menu_select_background_select_nothing = 2131820777;
        public static int menu_select_background_select_present = 2131820778;
        public static int menu_select_string = 2131820779;
        public static int menu_selectframe_color = 2131820780;
        public static int menu_selectframe_color1 = 2131820781;
        public static int menu_selectframe_color2 = 2131820782;
        public static int menu_selectmenu_state = 2131820783;
        public static int menu_selectmenu_state_bottom = 2131820784;
        public static int menu_selectmenu_state_top = 2131820785;
        public static int menu_share = 2131820786;
        public static int menu_string = 2131820808;
        public static int menu_string_add = 2131820809;
        public static int menu_string_allnoselect = 2131820810;
        public static int menu_string_allselect = 2131820811;
        public static int menu_string_copy = 2131820812;
        public static int menu_string_delete = 2131820813;
        public static int menu_string_edit = 2131820814;
        public static int menu_string_move_z = 2131820815;
        public static int menu_string_move_z_back = 2131820816;
        public static int menu_string_move_z_backmost = 2131820817;
        public static int menu_string_move_z_foreground = 2131820818;
        public static int menu_string_move_z_front = 2131820819;
        public static int menu_string_state = 2131820820;
        public static int menu_strokewidth = 2131820821;
        public static int menu_stylefull = 2131820822;
        public static int menu_underline = 2131820823;
        public static int menu_vertical_input_err_msg = 2131820824;
        public static int menu_vertical_input_err_msg_check = 2131820825;
        public static int menu_vertical_move_upper_right = 2131820826;
        public static int menu_vertical_right_90_rotate = 2131820827;
        public static int menu_vertical_right_90_rotate_inversion = 2131820828;
        public static int menu_vertical_right_90_rotate_left = 2131820829;
        public static int menu_vertical_right_90_rotate_right = 2131820830;
        public static int menu_vertical_rotate = 2131820831;
        public static int menu_write_gallery = 2131820832;
        public static int msg_all_noselect = 2131820838;
        public static int msg_all_select = 2131820839;
        public static int msg_cancel = 2131820840;
        public static int msg_finish = 2131820841;
        public static int msg_move = 2131820842;
        public static int msg_move_z_enabled_false = 2131820843;
        public static int msg_movelock_enabled_false = 2131820844;
        public static int msg_new_str = 2131820845;
        public static int msg_ok = 2131820846;
        public static int msg_open = 2131820847;
        public static int msg_ret = 2131820848;
        public static int msg_strokewidth_enabled_false = 2131820859;
        public static int msg_underlined_enabled_false = 2131820860;
        public static int my_gallery_folder = 2131820923;
        public static int my_img_folder = 2131820924;
        public static int permission_cancel = 2131820946;
        public static int permission_msg_add_access_fine_location = 2131820947;
        public static int permission_msg_add_camera = 2131820948;
        public static int permission_msg_add_manage_external_storage = 2131820949;
        public static int permission_msg_add_read = 2131820950;
        public static int permission_msg_add_write = 2131820951;
        public static int permission_msg_err = 2131820952;
        public static int permission_restart = 2131820953;
        public static int permission_settingopen = 2131820954;
        public static int permission_title = 2131820955;
        public static int permission_title_add = 2131820956;
        public static int permission_title_err = 2131820957;
        public static int setfont_menu_font_add = 2131820969;
        public static int setfont_menu_font_setting = 2131820970;
        public static int setfont_menu_font_support = 2131820971;
        public static int setfont_msg_EqualName = 2131820972;
        public static int setfont_msg_InputFontName = 2131820973;
        public static int setfont_msg_add_error = 2131820974;
        public static int setfont_msg_cancel = 2131820975;
        public static int setfont_msg_font_add = 2131820976;
        public static int setfont_msg_font_notadd = 2131820977;
        public static int setfont_msg_font_notexname = 2131820978;
        public static int setfont_msg_ok = 2131820979;
        public static int setfont_msg_open = 2131820980;
        public static int setfont_msg_return = 2131820981;
        public static int setfont_msg_setdata_delete = 2131820982;
        public static int setfont_msg_setdata_delete01 = 2131820983;
        public static int setfont_msg_setdata_delete02 = 2131820984;
        public static int setfont_msg_setdata_delete03 = 2131820985;
        public static int setfont_msg_setdata_delete04 = 2131820986;
        public static int setfont_title_name = 2131820987;
        public static int setfont_title_name_edit = 2131820988;

        private string() {
        }
    }

    public static final class style {
        public static int MyCheckBox = 2131886390;
        public static int MyCheckBox_list = 2131886391;
        public static int MyDarkButtonStyle = 2131886392;
        public static int MyLightButtonStyle = 2131886393;
        public static int MyRadioButton = 2131886394;
        public static int MyTextView = 2131886395;
        public static int MyTheme = 2131886396;

        private style() {
        }
    }

    public static final class xml {
        public static int checkbox_square_15 = 2132017152;
        public static int checked_square_15 = 2132017153;
        public static int provider_paths = 2132017156;
        public static int radiobutton_circle_18 = 2132017157;
        public static int unchecked_square_15 = 2132017158;

        private xml() {
        }
    }

    private R() {
    }
}
