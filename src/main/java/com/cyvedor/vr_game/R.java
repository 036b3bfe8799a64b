package com.cyvedor.vr_game;

public final class R {
    public static final class anim {
        public static final int error_frame_in=0x7f040000;
        public static final int error_x_in=0x7f040001;
        public static final int in=0x7f040002;
        public static final int modal_in=0x7f040003;
        public static final int modal_out=0x7f040004;
        public static final int out=0x7f040005;
        public static final int people_anim=0x7f040006;
        public static final int push_drdc_in=0x7f040007;
        public static final int push_drdc_out=0x7f040008;
        public static final int push_left_in=0x7f040009;
        public static final int push_left_out=0x7f04000a;
        public static final int push_right_in=0x7f04000b;
        public static final int push_right_out=0x7f04000c;
        public static final int success_bow_roate=0x7f04000d;
        public static final int success_mask_layout=0x7f04000e;
    }
    public static final class array {
        public static final int colors_1=0x7f0a0000;
        public static final int colors_2=0x7f0a0001;
        public static final int colors_3=0x7f0a0002;
        public static final int colors_4=0x7f0a0003;
    }
    public static final class attr {
        public static final int allow_random_color=0x7f010032;
        public static final int arc_colors=0x7f01002b;
        public static final int arc_margin=0x7f010028;
        public static final int arc_speed=0x7f01002a;
        public static final int arc_style=0x7f010027;
        public static final int arc_thickness=0x7f010029;
        public static final int big_shine_color=0x7f010034;
        public static final int border_color=0x7f010013;
        public static final int border_inside_color=0x7f01003b;
        public static final int border_outside_color=0x7f01003c;
        public static final int border_thickness=0x7f01003a;
        public static final int border_width=0x7f010012;
        public static final int btn_color=0x7f01002c;
        public static final int btn_fill_color=0x7f01002d;
        public static final int click_animation_duration=0x7f010036;
        public static final int cracksColor=0x7f01003f;
        public static final int edgeColor=0x7f01003d;
        public static final int enable_flashing=0x7f010031;
        public static final int fillColor=0x7f01003e;
        public static final int fromDeg=0x7f010001;
        public static final int isShowLeftText=0x7f01000f;
        public static final int lefeText=0x7f010010;
        public static final int lefeTextColor=0x7f010011;
        public static final int matProg_barColor=0x7f010006;
        public static final int matProg_barSpinCycleTime=0x7f01000a;
        public static final int matProg_barWidth=0x7f01000d;
        public static final int matProg_circleRadius=0x7f01000b;
        public static final int matProg_fillRadius=0x7f01000c;
        public static final int matProg_linearProgress=0x7f01000e;
        public static final int matProg_progressIndeterminate=0x7f010005;
        public static final int matProg_rimColor=0x7f010007;
        public static final int matProg_rimWidth=0x7f010008;
        public static final int matProg_spinSpeed=0x7f010009;
        public static final int pivotX=0x7f010003;
        public static final int pivotY=0x7f010004;
        public static final int ptrAdapterViewBackground=0x7f010024;
        public static final int ptrAnimationStyle=0x7f010020;
        public static final int ptrDrawable=0x7f01001a;
        public static final int ptrDrawableBottom=0x7f010026;
        public static final int ptrDrawableEnd=0x7f01001c;
        public static final int ptrDrawableStart=0x7f01001b;
        public static final int ptrDrawableTop=0x7f010025;
        public static final int ptrHeaderBackground=0x7f010015;
        public static final int ptrHeaderSubTextColor=0x7f010017;
        public static final int ptrHeaderTextColor=0x7f010016;
        public static final int ptrListViewExtrasEnabled=0x7f010022;
        public static final int ptrMode=0x7f010018;
        public static final int ptrOverScroll=0x7f01001d;
        public static final int ptrRefreshableViewBackground=0x7f010014;
        public static final int ptrRotateDrawableWhilePulling=0x7f010023;
        public static final int ptrScrollingWhileRefreshingEnabled=0x7f010021;
        public static final int ptrShowIndicator=0x7f010019;
        public static final int ptrSubHeaderTextAppearance=0x7f01001f;
        public static final int ptrHeaderTextAppearance=0x7f01001e;
        public static final int rollType=0x7f010000;
        public static final int siShape=0x7f010039;
        public static final int shine_animation_duration=0x7f010035;
        public static final int shine_count=0x7f01002e;
        public static final int shine_turn_angle=0x7f01002f;
        public static final int shine_distance_multiple=0x7f010037;
        public static final int shine_size=0x7f010038;
        public static final int small_shine_color=0x7f010033;
        public static final int small_shine_offset_angle=0x7f010030;
        public static final int toDeg=0x7f010002;
        public static final int unlikeType=0x7f010040;
    }
    public static final class color {
        public static final int blue_btn_bg_color=0x7f060005;
        public static final int blue_btn_bg_pressed_color=0x7f060006;
        public static final int button_text_color=0x7f060002;
        public static final int class_title_color=0x7f060015;
        public static final int colorAccent=0x7f060020;
        public static final int colorPrimary=0x7f06001e;
        public static final int colorPrimaryDark=0x7f06001f;
        public static final int error_stroke_color=0x7f060009;
        public static final int float_transparent=0x7f060000;
        public static final int gray_btn_bg_color=0x7f060003;
        public static final int gray_btn_bg_pressed_color=0x7f060004;
        public static final int ju_se=0x7f060021;
        public static final int line_bg_height=0x7f06001a;
        public static final int main_body_bgcolor=0x7f060017;
        public static final int main_color=0x7f06001d;
        public static final int material_blue_grey_80=0x7f06000e;
        public static final int material_blue_grey_90=0x7f06000f;
        public static final int material_blue_grey_95=0x7f060010;
        public static final int material_deep_teal_20=0x7f060011;
        public static final int material_deep_teal_50=0x7f060012;
        public static final int radiobutton_normal=0x7f060018;
        public static final int radiobutton_pressed=0x7f060019;
        public static final int red_btn_bg_color=0x7f060007;
        public static final int red_btn_bg_pressed_color=0x7f060008;
        public static final int rl_item_click_color=0x7f06001b;
        public static final int rl_item_color=0x7f06001c;
        public static final int success_stroke_color=0x7f06000a;
        public static final int sweet_dialog_bg_color=0x7f060001;
        public static final int text_color=0x7f06000d;
        public static final int text_context_color=0x7f060016;
        public static final int top_bg_click_color=0x7f060014;
        public static final int top_bg_color=0x7f060013;
        public static final int trans_success_stroke_color=0x7f06000b;
        public static final int warning_stroke_color=0x7f06000c;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f070000;
        public static final int activity_vertical_margin=0x7f070001;
        public static final int alert_width=0x7f070002;
        public static final int body_left_padding=0x7f070007;
        public static final int body_right_padding=0x7f070008;
        public static final int common_circle_width=0x7f070003;
        public static final int fab_margin=0x7f07000d;
        public static final int header_footer_left_right_padding=0x7f070005;
        public static final int header_footer_top_bottom_padding=0x7f070006;
        public static final int listitem_five_dp=0x7f07000c;
        public static final int listitem_paddingbottom=0x7f07000a;
        public static final int listitem_paddingtop=0x7f070009;
        public static final int listitem_three_dp=0x7f07000b;
        public static final int progress_circle_radius=0x7f070004;
        public static final int stroke_width=0x7f07000e;
    }
    public static final class drawable {
        public static final int abc_ic_search_api_mtrl_alpha=0x7f020000;
        public static final int account_icon_lock_sel=0x7f020001;
        public static final int account_icon_phone_sel=0x7f020002;
        public static final int app_logo_b=0x7f020003;
        public static final int back_button_bg=0x7f020004;
        public static final int back_comment=0x7f020005;
        public static final int bg_selector=0x7f020006;
        public static final int blue_button_background=0x7f020007;
        public static final int blue_progressbar=0x7f020008;
        public static final int bottom=0x7f020009;
        public static final int bottom_corner_bg=0x7f02000a;
        public static final int bottom_corner_bg_click_color=0x7f02000b;
        public static final int bottom_corner_bg_color=0x7f02000c;
        public static final int bottom_dialog_bg=0x7f02000d;
        public static final int bottom_dialog_bg_click_color=0x7f02000e;
        public static final int bottom_dialog_bg_color=0x7f02000f;
        public static final int btn_pressed=0x7f020010;
        public static final int btn_unpressed=0x7f020011;
        public static final int button_bg_selector=0x7f020012;
        public static final int cache_btn_download=0x7f020013;
        public static final int cat=0x7f020014;
        public static final int click_bg_color=0x7f020015;
        public static final int close=0x7f020016;
        public static final int close_bg_color=0x7f020017;
        public static final int close_click_bg_color=0x7f020018;
        public static final int default_man=0x7f020019;
        public static final int delete_icon=0x7f02001a;
        public static final int device_radio_selector=0x7f02001b;
        public static final int device_text_bg_default=0x7f02001c;
        public static final int device_text_bg_selected=0x7f02001d;
        public static final int dialog_background=0x7f02001e;
        public static final int edit_item_icon=0x7f02001f;
        public static final int error_center_x=0x7f020020;
        public static final int error_circle=0x7f020021;
        public static final int error_icon=0x7f020022;
        public static final int ex_game_icon=0x7f020023;
        public static final int eyes=0x7f020024;
        public static final int forward=0x7f020025;
        public static final int frame=0x7f020026;
        public static final int game_btn_download=0x7f020027;
        public static final int game_header_bg=0x7f020028;
        public static final int game_header_bg_chinared=0x7f020029;
        public static final int game_header_bg_darkblue=0x7f02002a;
        public static final int game_header_bg_green=0x7f02002b;
        public static final int game_header_bg_qianblue=0x7f02002c;
        public static final int game_header_bg_sh=0x7f02002d;
        public static final int game_icon=0x7f02002e;
        public static final int game_icon_hot=0x7f02002f;
        public static final int game_list_item_bg=0x7f020030;
        public static final int gray_button_background=0x7f020031;
        public static final int ic_frg_search_black=0x7f020032;
        public static final int ic_launcher=0x7f020033;
        public static final int ic_no_content=0x7f020034;
        public static final int ic_window_close=0x7f020035;
        public static final int ic_window_close_pressed=0x7f020036;
        public static final int icon_agree_normal=0x7f020037;
        public static final int icon_agree_pressed=0x7f020038;
        public static final int icon_comment=0x7f020039;
        public static final int icon_path_failure_red=0x7f02003a;
        public static final int icon_path_warning_yellow=0x7f02003b;
        public static final int icon_presale_step_success=0x7f02003c;
        public static final int loadcat_background=0x7f02003d;
        public static final int loading_3x=0x7f02003e;
        public static final int loading_empty_img=0x7f02003f;
        public static final int loading_fail_img=0x7f020040;
        public static final int loading_on_img=0x7f020041;
        public static final int login_btn_bg_color=0x7f020042;
        public static final int login_btn_click_color=0x7f020043;
        public static final int login_button_bg=0x7f020044;
        public static final int login_lock=0x7f020045;
        public static final int login_user=0x7f020046;
        public static final int main_tab_community_normal=0x7f020047;
        public static final int main_tab_community_pressed=0x7f020048;
        public static final int main_tab_index_normal=0x7f020049;
        public static final int main_tab_index_pressed=0x7f02004a;
        public static final int main_tab_mycenter_normal=0x7f02004b;
        public static final int main_tab_mycenter_pressed=0x7f02004c;
        public static final int man_big=0x7f02004d;
        public static final int mask=0x7f02004e;
        public static final int menu_icon_1=0x7f02004f;
        public static final int menu_icon_10=0x7f020050;
        public static final int menu_icon_2=0x7f020051;
        public static final int menu_icon_3=0x7f020052;
        public static final int menu_icon_4=0x7f020053;
        public static final int menu_icon_5=0x7f020054;
        public static final int menu_icon_6=0x7f020055;
        public static final int menu_icon_7=0x7f020056;
        public static final int menu_icon_9=0x7f020057;
        public static final int mouse=0x7f020058;
        public static final int msg_red=0x7f020059;
        public static final int network_break=0x7f02005a;
        public static final int normal_toast_bg=0x7f02005b;
        public static final int orange_progressbar=0x7f02005c;
        public static final int ows_search_item_glass=0x7f02005d;
        public static final int p1=0x7f02005e;
        public static final int p2=0x7f02005f;
        public static final int p3=0x7f020060;
        public static final int p4=0x7f020061;
        public static final int pager_select_line=0x7f020062;
        public static final int payment_btn_go=0x7f020063;
        public static final int phone_icon=0x7f020064;
        public static final int progress_horizontal=0x7f020065;
        public static final int progressbar_back=0x7f020066;
        public static final int progressbar_indeter1=0x7f020067;
        public static final int progressbar_indeter2=0x7f020068;
        public static final int pwd_icon=0x7f020069;
        public static final int radiobutton_main_textcolor=0x7f02006a;
        public static final int red_button_background=0x7f02006b;
        public static final int red_progressbar=0x7f02006c;
        public static final int right=0x7f02006d;
        public static final int smaill_btn_click_color=0x7f02006e;
        public static final int small_btn_bg_color=0x7f02006f;
        public static final int success_bow=0x7f020070;
        public static final int success_circle=0x7f020071;
        public static final int tab_selector_community=0x7f020072;
        public static final int tab_selector_index=0x7f020073;
        public static final int tab_selector_mycenter=0x7f020074;
        public static final int text_biankuan_blue=0x7f020075;
        public static final int text_biankuan_green=0x7f020076;
        public static final int text_biankuan_red=0x7f020077;
        public static final int text_biankuan_yellow=0x7f020078;
        public static final int text_biankuan_zs=0x7f020079;
        public static final int tip_close_bg=0x7f02007a;
        public static final int tip_dialog_bg=0x7f02007b;
        public static final int tittle_btn_back=0x7f02007c;
        public static final int top_back=0x7f02007d;
        public static final int top_corner_bg=0x7f02007e;
        public static final int top_corner_bg_click_color=0x7f02007f;
        public static final int top_corner_bg_color=0x7f020080;
        public static final int tv_textcolor=0x7f020081;
        public static final int user_header_bg=0x7f020082;
        public static final int user_header_bg_old=0x7f020083;
        public static final int user_menu_bg_colr=0x7f020084;
        public static final int video_follow_more=0x7f020085;
        public static final int video_icon_money=0x7f020086;
        public static final int vip_1=0x7f020087;
        public static final int vip_2=0x7f020088;
        public static final int vip_3=0x7f020089;
        public static final int vip_4=0x7f02008a;
        public static final int vip_5=0x7f02008b;
        public static final int vip_6=0x7f02008c;
        public static final int vip_locked_new=0x7f02008d;
        public static final int vip_unlock_new=0x7f02008e;
        public static final int voice_list_grey_normal=0x7f02008f;
        public static final int voice_list_pressed=0x7f020090;
        public static final int vr_class_header=0x7f020091;
        public static final int vr_title=0x7f020092;
        public static final int vr_title_2=0x7f020093;
        public static final int warning_circle=0x7f020094;
        public static final int warning_sigh=0x7f020095;
        public static final int wheel_bg=0x7f020096;
        public static final int wheel_val=0x7f020097;
    }
    public static final class id {
        public static final int action_settings=0x7f0c00e0;
        public static final int activity_main=0x7f0c00b4;
        public static final int ad_rl=0x7f0c001a;
        public static final int adv_pager=0x7f0c001b;
        public static final int anim_cat=0x7f0c0015;
        public static final int anim_test=0x7f0c0014;
        public static final int both=0x7f0c0003;
        public static final int btn_all_like=0x7f0c00ba;
        public static final int btn_all_unlike=0x7f0c00bb;
        public static final int btn_check_version=0x7f0c0037;
        public static final int btn_close=0x7f0c0048;
        public static final int btn_dialog=0x7f0c002e;
        public static final int btn_downgame=0x7f0c0087;
        public static final int btn_feedback=0x7f0c006c;
        public static final int btn_funone=0x7f0c0045;
        public static final int btn_funthree=0x7f0c0047;
        public static final int btn_funtwo=0x7f0c0046;
        public static final int btn_login=0x7f0c00d5;
        public static final int btn_open_vipt=0x7f0c00dd;
        public static final int btn_open_vipy=0x7f0c00db;
        public static final int btn_open_vipz=0x7f0c00dc;
        public static final int btn_reg=0x7f0c00d9;
        public static final int btn_sendyzm=0x7f0c00d8;
        public static final int btn_submit_comment=0x7f0c0035;
        public static final int button_more_columns=0x7f0c0090;
        public static final int cancel_button=0x7f0c002c;
        public static final int category_line=0x7f0c0091;
        public static final int complete_arc=0x7f0c000c;
        public static final int confirm_button=0x7f0c002d;
        public static final int content_text=0x7f0c002b;
        public static final int context_framlayout=0x7f0c009a;
        public static final int cool_view=0x7f0c002f;
        public static final int custom_image=0x7f0c0020;
        public static final int day=0x7f0c004c;
        public static final int dianzhan=0x7f0c0016;
        public static final int disabled=0x7f0c0004;
        public static final int donwlistview=0x7f0c004f;
        public static final int download_file=0x7f0c0018;
        public static final int download_icon=0x7f0c0077;
        public static final int ed_comment=0x7f0c006a;
        public static final int ed_comment_contact=0x7f0c006b;
        public static final int edit_userinfo=0x7f0c0019;
        public static final int error_frame=0x7f0c0021;
        public static final int error_img=0x7f0c0068;
        public static final int error_info=0x7f0c0069;
        public static final int error_x=0x7f0c0022;
        public static final int et_comment=0x7f0c0082;
        public static final int et_mobile=0x7f0c00d3;
        public static final int et_normal=0x7f0c0064;
        public static final int et_pwd=0x7f0c00d4;
        public static final int et_searchgame=0x7f0c00ad;
        public static final int et_yzm=0x7f0c00d7;
        public static final int fast=0x7f0c000e;
        public static final int fl_anim=0x7f0c00a9;
        public static final int fl_inner=0x7f0c00a6;
        public static final int fl_photo=0x7f0c00c4;
        public static final int flip=0x7f0c000a;
        public static final int fragmentContainer=0x7f0c00df;
        public static final int game_banner=0x7f0c007f;
        public static final int game_classname=0x7f0c0079;
        public static final int game_content=0x7f0c0078;
        public static final int game_desc=0x7f0c0094;
        public static final int game_device=0x7f0c007c;
        public static final int game_down_linearlay=0x7f0c0075;
        public static final int game_downcount=0x7f0c0074;
        public static final int game_download_icon=0x7f0c0076;
        public static final int game_filesize=0x7f0c0073;
        public static final int game_gridview=0x7f0c001e;
        public static final int game_help=0x7f0c007e;
        public static final int game_icon=0x7f0c0050;
        public static final int game_iconbg=0x7f0c0095;
        public static final int game_load_progress=0x7f0c0052;
        public static final int game_money=0x7f0c007a;
        public static final int game_os=0x7f0c007b;
        public static final int game_subtitle=0x7f0c006d;
        public static final int game_tag1=0x7f0c0071;
        public static final int game_tag2=0x7f0c0072;
        public static final int game_title=0x7f0c0051;
        public static final int game_type=0x7f0c009e;
        public static final int gameinfo=0x7f0c0017;
        public static final int gv_game_icon=0x7f0c0093;
        public static final int gv_gametitle=0x7f0c0096;
        public static final int gv_reply=0x7f0c00a3;
        public static final int hd_loading_process=0x7f0c00de;
        public static final int iv_back=0x7f0c003e;
        public static final int iv_gameback=0x7f0c0086;
        public static final int iv_leftimg=0x7f0c003f;
        public static final int iv_photo=0x7f0c00c5;
        public static final int iv_right=0x7f0c0042;
        public static final int ivhead=0x7f0c005a;
        public static final int kg_view=0x7f0c006f;
        public static final int line_normal=0x7f0c0065;
        public static final int listivew_item=0x7f0c0066;
        public static final int ll_gamehelp=0x7f0c007d;
        public static final int ll_logout=0x7f0c00d1;
        public static final int ll_main_buttom=0x7f0c009b;
        public static final int ll_more_columns=0x7f0c008f;
        public static final int ll_null=0x7f0c0067;
        public static final int ll_tv=0x7f0c00aa;
        public static final int loader=0x7f0c00bd;
        public static final int loaderButton=0x7f0c00c0;
        public static final int loaderButtonRandom=0x7f0c00c1;
        public static final int loadertext=0x7f0c00be;
        public static final int loading=0x7f0c001f;
        public static final int loading_fail=0x7f0c00a5;
        public static final int loading_linear=0x7f0c0084;
        public static final int log_out=0x7f0c00d2;
        public static final int mColumnHorizontalScrollView=0x7f0c008b;
        public static final int mListView=0x7f0c0083;
        public static final int mRadioGroup_content=0x7f0c008c;
        public static final int mViewPager=0x7f0c0092;
        public static final int main_btn=0x7f0c0011;
        public static final int main_title_rl=0x7f0c0085;
        public static final int manualOnly=0x7f0c0005;
        public static final int mask_left=0x7f0c0025;
        public static final int mask_right=0x7f0c0024;
        public static final int medium=0x7f0c000f;
        public static final int month=0x7f0c004b;
        public static final int more_comment=0x7f0c0081;
        public static final int network_break_description=0x7f0c0099;
        public static final int network_break_img=0x7f0c0097;
        public static final int network_break_tv=0x7f0c0098;
        public static final int nick_name=0x7f0c00a4;
        public static final int now_speeder=0x7f0c0055;
        public static final int po_image0=0x7f0c00b0;
        public static final int po_image1=0x7f0c00b1;
        public static final int po_image2=0x7f0c00b2;
        public static final int po_image3=0x7f0c00b3;
        public static final int post_time=0x7f0c003a;
        public static final int progressWheel=0x7f0c0029;
        public static final int progress_dialog=0x7f0c0028;
        public static final int pullDownFromTop=0x7f0c0006;
        public static final int pullFromEnd=0x7f0c0007;
        public static final int pullFromStart=0x7f0c0008;
        public static final int pullUpFromBottom=0x7f0c0009;
        public static final int pull_to_refresh_image=0x7f0c00a7;
        public static final int pull_to_refresh_progress=0x7f0c00a8;
        public static final int pull_to_refresh_sub_text=0x7f0c00ac;
        public static final int pull_to_refresh_text=0x7f0c00ab;
        public static final int radio_main=0x7f0c009d;
        public static final int radio_mycenter=0x7f0c009f;
        public static final int reg_btn=0x7f0c0012;
        public static final int rl_cache_setting=0x7f0c0034;
        public static final int rl_column=0x7f0c008a;
        public static final int rl_main=0x7f0c003d;
        public static final int rl_my_aboutapp=0x7f0c00d0;
        public static final int rl_my_backinfo=0x7f0c00ce;
        public static final int rl_my_checkupdate=0x7f0c00cf;
        public static final int rl_my_gz=0x7f0c00ca;
        public static final int rl_my_jf=0x7f0c00c9;
        public static final int rl_my_sc=0x7f0c00cb;
        public static final int rl_my_setting=0x7f0c00cd;
        public static final int rl_my_vip=0x7f0c00c8;
        public static final int rl_my_vr=0x7f0c00cc;
        public static final int rl_network_setting=0x7f0c0032;
        public static final int rl_notice_setting=0x7f0c0030;
        public static final int rl_out_main=0x7f0c003c;
        public static final int rlayout_birthday=0x7f0c005f;
        public static final int rlayout_head=0x7f0c0059;
        public static final int rlayout_mobile=0x7f0c0057;
        public static final int rlayout_nick=0x7f0c005b;
        public static final int rlayout_qianming=0x7f0c0061;
        public static final int rlayout_sex=0x7f0c005d;
        public static final int root_ll=0x7f0c006e;
        public static final int rootaaa=0x7f0c00af;
        public static final int rootlayout=0x7f0c00bf;
        public static final int rotate=0x7f0c000b;
        public static final int sb_message_push=0x7f0c0031;
        public static final int sb_network_set=0x7f0c0033;
        public static final int sc_view=0x7f0c0080;
        public static final int scrollview=0x7f0c0070;
        public static final int scroolview=0x7f0c00a1;
        public static final int searchlist=0x7f0c00ae;
        public static final int shade_left=0x7f0c008d;
        public static final int shade_right=0x7f0c008e;
        public static final int simple_arc=0x7f0c000d;
        public static final int slow=0x7f0c0010;
        public static final int status=0x7f0c0056;
        public static final int success_frame=0x7f0c0023;
        public static final int success_tick=0x7f0c0026;
        public static final int tab_menu=0x7f0c009c;
        public static final int title_text=0x7f0c002a;
        public static final int toast_icon=0x7f0c00c2;
        public static final int top_banner=0x7f0c00a2;
        public static final int top_control=0x7f0c001d;
        public static final int total_filesize=0x7f0c0054;
        public static final int total_loadsize=0x7f0c0053;
        public static final int tpv1=0x7f0c00b5;
        public static final int tpv2=0x7f0c0088;
        public static final int tpv3=0x7f0c00b8;
        public static final int tv1=0x7f0c00b6;
        public static final int tv2=0x7f0c00b7;
        public static final int tv3=0x7f0c00b9;
        public static final int tv_birthday=0x7f0c0060;
        public static final int tv_demodel=0x7f0c0044;
        public static final int tv_download=0x7f0c0089;
        public static final int tv_left=0x7f0c0063;
        public static final int tv_login=0x7f0c00da;
        public static final int tv_mobile=0x7f0c0058;
        public static final int tv_name=0x7f0c00c6;
        public static final int tv_nickname=0x7f0c005c;
        public static final int tv_qianming=0x7f0c0062;
        public static final int tv_red=0x7f0c00a0;
        public static final int tv_reg=0x7f0c00d6;
        public static final int tv_sex=0x7f0c005e;
        public static final int tv_user_subject=0x7f0c00c7;
        public static final int tv_version=0x7f0c0036;
        public static final int txt_close=0x7f0c004e;
        public static final int txt_info=0x7f0c00c3;
        public static final int txt_left=0x7f0c0040;
        public static final int txt_right=0x7f0c0043;
        public static final int txt_submit=0x7f0c0049;
        public static final int txt_tip=0x7f0c004d;
        public static final int txt_title=0x7f0c0041;
        public static final int user_comment=0x7f0c003b;
        public static final int user_icon=0x7f0c0038;
        public static final int username=0x7f0c0039;
        public static final int viewGroup=0x7f0c001c;
        public static final int warning_frame=0x7f0c0027;
        public static final int web_btn=0x7f0c0013;
        public static final int window=0x7f0c00bc;
        public static final int x=0x7f0c0000;
        public static final int y=0x7f0c0001;
        public static final int year=0x7f0c004a;
        public static final int z=0x7f0c0002;
    }
    public static final class layout {
        public static final int activity_cat_main=0x7f030000;
        public static final int activity_main=0x7f030001;
        public static final int activity_vr_main=0x7f030002;
        public static final int ad_banner_view=0x7f030003;
        public static final int ad_gameitem_activity=0x7f030004;
        public static final int alert_dialog=0x7f030005;
        public static final int anim_test=0x7f030006;
        public static final int appsetting_activity=0x7f030007;
        public static final int base_line=0x7f030008;
        public static final int check_update_app_activity=0x7f030009;
        public static final int comment_item=0x7f03000a;
        public static final int control_top=0x7f03000b;
        public static final int device_radiobutton=0x7f03000c;
        public static final int dialog_bottom=0x7f03000d;
        public static final int dialog_date_picker=0x7f03000e;
        public static final int dialog_tip=0x7f03000f;
        public static final int download_activity=0x7f030010;
        public static final int download_progress_item=0x7f030011;
        public static final int edit_user_center=0x7f030012;
        public static final int edittext_normal=0x7f030013;
        public static final int favorite_activity=0x7f030014;
        public static final int feedback_activity=0x7f030015;
        public static final int game_favorite_item=0x7f030016;
        public static final int game_info=0x7f030017;
        public static final int game_list_fragment=0x7f030018;
        public static final int game_list_item=0x7f030019;
        public static final int gameclass_main=0x7f03001a;
        public static final int gridview_header_layout=0x7f03001b;
        public static final int gridview_item=0x7f03001c;
        public static final int gridview_layout=0x7f03001d;
        public static final int line_height_split=0x7f03001e;
        public static final int loading_fail=0x7f03001f;
        public static final int main_activity=0x7f030020;
        public static final int main_fragment=0x7f030021;
        public static final int myclass_device_activity=0x7f030022;
        public static final int nickname_activity=0x7f030023;
        public static final int not_network_fail=0x7f030024;
        public static final int pull_to_refresh_header_horizontal=0x7f030025;
        public static final int pull_to_refresh_header_vertical=0x7f030026;
        public static final int qianmin_activity=0x7f030027;
        public static final int search_activity=0x7f030028;
        public static final int search_game_list_item=0x7f030029;
        public static final int shinebutton_activity_main=0x7f03002a;
        public static final int shinebutton_list_item=0x7f03002b;
        public static final int simple_loader_layout=0x7f03002c;
        public static final int simpleload_activity_main=0x7f03002d;
        public static final int simpleload_view=0x7f03002e;
        public static final int toast_normal=0x7f03002f;
        public static final int user_main=0x7f030030;
        public static final int userlogin_activity=0x7f030031;
        public static final int userreg_activity=0x7f030032;
        public static final int vippage_activity=0x7f030033;
        public static final int webview_activity=0x7f030034;
    }
    public static final class menu {
        public static final int vr_main=0x7f0b0000;
    }
    public static final class raw {
        public static final int heart=0x7f050000;
        public static final int like=0x7f050001;
        public static final int smile=0x7f050002;
        public static final int star=0x7f050003;
    }
    public static final class string {
        public static final int LOADING=0x7f080007;
        public static final int action_settings=0x7f080002;
        public static final int app_name=0x7f080000;
        public static final int auto_message_set=0x7f080023;
        public static final int auto_network_set=0x7f080024;
        public static final int cancel_str=0x7f08000e;
        public static final int check_update=0x7f08001a;
        public static final int clear_cache=0x7f080025;
        public static final int community_main_post_activity=0x7f080013;
        public static final int default_progressbar=0x7f080003;
        public static final int dialog_cancel=0x7f080006;
        public static final int dialog_default_title=0x7f080004;
        public static final int dialog_ok=0x7f080005;
        public static final int down_set=0x7f080026;
        public static final int feedback=0x7f08001b;
        public static final int game_key=0x7f080015;
        public static final int game_name=0x7f080011;
        public static final int hello_world=0x7f080001;
        public static final int image_description=0x7f08000f;
        public static final int info_subimt=0x7f080032;
        public static final int login_button_str=0x7f080019;
        public static final int login_name_hint=0x7f080014;
        public static final int main_activity_jx=0x7f080010;
        public static final int message_set=0x7f080022;
        public static final int my_about=0x7f08001f;
        public static final int my_favorite=0x7f080020;
        public static final int mycenter_main_activity=0x7f080012;
        public static final int now_cache_size=0x7f080027;
        public static final int pull_to_refresh_from_bottom_pull_labels=0x7f08000b;
        public static final int pull_to_refresh_from_bottom_refreshing_labels=0x7f08000d;
        public static final int pull_to_refresh_from_bottom_release_labels=0x7f08000c;
        public static final int pull_to_refresh_pull_labels=0x7f080008;
        public static final int pull_to_refresh_refreshing_labels=0x7f08000a;
        public static final int pull_to_refresh_release_labels=0x7f080009;
        public static final int reg_button_str=0x7f080018;
        public static final int reg_vip_1=0x7f08001c;
        public static final int reg_vip_2=0x7f08001d;
        public static final int reg_vip_3=0x7f08001e;
        public static final int register_min_fix_hint=0x7f080016;
        public static final int sex_female=0x7f080031;
        public static final int sex_male=0x7f080030;
        public static final int subimt=0x7f08002f;
        public static final int system_set=0x7f080021;
        public static final int user_baseinfo_birthday=0x7f08002c;
        public static final int user_baseinfo_ico=0x7f080029;
        public static final int user_baseinfo_mobile=0x7f08002e;
        public static final int user_baseinfo_nickname=0x7f08002a;
        public static final int user_baseinfo_qianming=0x7f08002d;
        public static final int user_baseinfo_sex=0x7f08002b;
        public static final int user_baseinfo_title=0x7f080028;
        public static final int yzm_hint=0x7f080017;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f090002;
        public static final int Translucent_NoTitle=0x7f09000b;
        public static final int alert_dialog=0x7f090000;
        public static final int big_button_style=0x7f090007;
        public static final int big_button_style2=0x7f090008;
        public static final int cart_dialog=0x7f09000c;
        public static final int dialog_blue_button=0x7f090001;
        public static final int menu_layout_style=0x7f090004;
        public static final int menu_left_text_style=0x7f090005;
        public static final int popupAnimation=0x7f090003;
        public static final int progressBarHorizontal=0x7f090009;
        public static final int small_menu_left_text_style=0x7f090006;
        public static final int top_category_scroll_view_item_text=0x7f09000a;
        public static final int userbaseinfo_menu_layout_style=0x7f09000d;
        public static final int userbaseinfo_menu_left_text_style=0x7f09000e;
        public static final int userbaseinfo_menu_right_text_style=0x7f09000f;
    }
    public static final class styleable {
        public static final int CircleImageView_border_color=1;
        public static final int CircleImageView_border_width=0;
        /**  Attributes that can be used with a CircleImageView.
         */
        public static final int[] CircleImageView={
            0x7f010012, 0x7f010013
        };
        /**
          <p>This symbol is the offset where the {@link android.R.attr#hint}
          attribute's value can be found in the {@link #NormalEditText} array.
         */
        public static final int NormalEditText_android_hint=0;
        /**
          <p>This symbol is the offset where the {@link com.cyvedor.vr_game.R.attr#isShowLeftText}
          attribute's value can be found in the {@link #NormalEditText} array.
         */
        public static final int NormalEditText_isShowLeftText=1;
        /**
          <p>This symbol is the offset where the {@link com.cyvedor.vr_game.R.attr#lefeText}
          attribute's value can be found in the {@link #NormalEditText} array.
         */
        public static final int NormalEditText_lefeText=2;
        /**
          <p>This symbol is the offset where the {@link com.cyvedor.vr_game.R.attr#lefeTextColor}
          attribute's value can be found in the {@link #NormalEditText} array.
         */
        public static final int NormalEditText_lefeTextColor=3;
        /**  Attributes that can be used with a NormalEditText.
         */
        public static final int[] NormalEditText={
            0x01010150, 0x7f01000f, 0x7f010010, 0x7f010011
        };
        /**
          <p>This symbol is the offset where the {@link com.cyvedor.vr_game.R.attr#siShape}
          attribute's value can be found in the {@link #PorterImageView} array.
         */
        public static final int PorterImageView_siShape=0;
        public static final int[] PorterImageView={
            0x7f010039
        };
        /**
          <p>This symbol is the offset where the {@link com.cyvedor.vr_game.R.attr#matProg_progressIndeterminate}
          attribute's value can be found in the {@link #ProgressWheel} array.
         */
        public static final int ProgressWheel_matProg_progressIndeterminate=0;
        /**
          <p>This symbol is the offset where the {@link com.cyvedor.vr_game.R.attr#matProg_barColor}
          attribute's value can be found in the {@link #ProgressWheel} array.
         */
        public static final int ProgressWheel_matProg_barColor=1;
        /**
          <p>This symbol is the offset where the {@link com.cyvedor.vr_game.R.attr#matProg_rimColor}
          attribute's value can be found in the {@link #ProgressWheel} array.
         */
        public static final int ProgressWheel_matProg_rimColor=2;
        /**
          <p>This symbol is the offset where the {@link com.cyvedor.vr_game.R.attr#matProg_rimWidth}
          attribute's value can be found in the {@link #ProgressWheel} array.
         */
        public static final int ProgressWheel_matProg_rimWidth=3;
        /**
          <p>This symbol is the offset where the {@link com.cyvedor.vr_game.R.attr#matProg_spinSpeed}
          attribute's value can be found in the {@link #ProgressWheel} array.
         */
        public static final int ProgressWheel_matProg_spinSpeed=4;
        /**
          <p>This symbol is the offset where the {@link com.cyvedor.vr_game.R.attr#matProg_barSpinCycleTime}
          attribute's value can be found in the {@link #ProgressWheel} array.
         */
        public static final int ProgressWheel_matProg_barSpinCycleTime=5;
        /**
          <p>This symbol is the offset where the {@link com.cyvedor.vr_game.R.attr#matProg_circleRadius}
          attribute's value can be found in the {@link #ProgressWheel} array.
         */
        public static final int ProgressWheel_matProg_circleRadius=6;
        /**
          <p>This symbol is the offset where the {@link com.cyvedor.vr_game.R.attr#matProg_fillRadius}
          attribute's value can be found in the {@link #ProgressWheel} array.
         */
        public static final int ProgressWheel_matProg_fillRadius=7;
        /**
          <p>This symbol is the offset where the {@link com.cyvedor.vr_game.R.attr#matProg_barWidth}
          attribute's value can be found in the {@link #ProgressWheel} array.
         */
        public static final int ProgressWheel_matProg_barWidth=8;
        /**
          <p>This symbol is the offset where the {@link com.cyvedor.vr_game.R.attr#matProg_linearProgress}
          attribute's value can be found in the {@link #ProgressWheel} array.
         */
        public static final int ProgressWheel_matProg_linearProgress=9;
        /**  Attributes that can be used with a ProgressWheel.
         */
        public static final int[] ProgressWheel={
            0x7f010005, 0x7f010006, 0x7f010007, 0x7f010008,
            0x7f010009, 0x7f01000a, 0x7f01000b, 0x7f01000c,
            0x7f01000d, 0x7f01000e
        };
        /**
          <p>This symbol is the offset where the {@link com.cyvedor.vr_game.R.attr#ptrRefreshableViewBackground}
          attribute's value can be found in the {@link #PullToRefresh} array.
         */
        public static final int PullToRefresh_ptrRefreshableViewBackground=0;
        /**
          <p>This symbol is the offset where the {@link com.cyvedor.vr_game.R.attr#ptrHeaderBackground}
          attribute's value can be found in the {@link #PullToRefresh} array.
         */
        public static final int PullToRefresh_ptrHeaderBackground=1;
        /**
          <p>This symbol is the offset where the {@link com.cyvedor.vr_game.R.attr#ptrHeaderTextColor}
          attribute's value can be found in the {@link #PullToRefresh} array.
         */
        public static final int PullToRefresh_ptrHeaderTextColor=2;
        /**
          <p>This symbol is the offset where the {@link com.cyvedor.vr_game.R.attr#ptrHeaderSubTextColor}
          attribute's value can be found in the {@link #PullToRefresh} array.
         */
        public static final int PullToRefresh_ptrHeaderSubTextColor=3;
        /**
          <p>This symbol is the offset where the {@link com.cyvedor.vr_game.R.attr#ptrMode}
          attribute's value can be found in the {@link #PullToRefresh} array.
         */
        public static final int PullToRefresh_ptrMode=4;
        /**
          <p>This symbol is the offset where the {@link com.cyvedor.vr_game.R.attr#ptrShowIndicator}
          attribute's value can be found in the {@link #PullToRefresh} array.
         */
        public static final int PullToRefresh_ptrShowIndicator=5;
        /**
          <p>This symbol is the offset where the {@link com.cyvedor.vr_game.R.attr#ptrDrawable}
          attribute's value can be found in the {@link #PullToRefresh} array.
         */
        public static final int PullToRefresh_ptrDrawable=6;
        /**
          <p>This symbol is the offset where the {@link com.cyvedor.vr_game.R.attr#ptrDrawableStart}
          attribute's value can be found in the {@link #PullToRefresh} array.
         */
        public static final int PullToRefresh_ptrDrawableStart=7;
        /**
          <p>This symbol is the offset where the {@link com.cyvedor.vr_game.R.attr#ptrDrawableEnd}
          attribute's value can be found in the {@link #PullToRefresh} array.
         */
        public static final int PullToRefresh_ptrDrawableEnd=8;
        /**
          <p>This symbol is the offset where the {@link com.cyvedor.vr_game.R.attr#ptrOverScroll}
          attribute's value can be found in the {@link #PullToRefresh} array.
         */
        public static final int PullToRefresh_ptrOverScroll=9;
        /**
          <p>This symbol is the offset where the {@link com.cyvedor.vr_game.R.attr#ptrHeaderTextAppearance}
          attribute's value can be found in the {@link #PullToRefresh} array.
         */
        public static final int PullToRefresh_ptrHeaderTextAppearance=10;
        /**
          <p>This symbol is the offset where the {@link com.cyvedor.vr_game.R.attr#ptrSubHeaderTextAppearance}
          attribute's value can be found in the {@link #PullToRefresh} array.
         */
        public static final int PullToRefresh_ptrSubHeaderTextAppearance=11;
        /**
          <p>This symbol is the offset where the {@link com.cyvedor.vr_game.R.attr#ptrAnimationStyle}
          attribute's value can be found in the {@link #PullToRefresh} array.
         */
        public static final int PullToRefresh_ptrAnimationStyle=12;
        /**
          <p>This symbol is the offset where the {@link com.cyvedor.vr_game.R.attr#ptrScrollingWhileRefreshingEnabled}
          attribute's value can be found in the {@link #PullToRefresh} array.
         */
        public static final int PullToRefresh_ptrScrollingWhileRefreshingEnabled=13;
        /**
          <p>This symbol is the offset where the {@link com.cyvedor.vr_game.R.attr#ptrListViewExtrasEnabled}
          attribute's value can be found in the {@link #PullToRefresh} array.
         */
        public static final int PullToRefresh_ptrListViewExtrasEnabled=14;
        /**
          <p>This symbol is the offset where the {@link com.cyvedor.vr_game.R.attr#ptrRotateDrawableWhilePulling}
          attribute's value can be found in the {@link #PullToRefresh} array.
         */
        public static final int PullToRefresh_ptrRotateDrawableWhilePulling=15;
        /**
          <p>This symbol is the offset where the {@link com.cyvedor.vr_game.R.attr#ptrAdapterViewBackground}
          attribute's value can be found in the {@link #PullToRefresh} array.
         */
        public static final int PullToRefresh_ptrAdapterViewBackground=16;
        /**
          <p>This symbol is the offset where the {@link com.cyvedor.vr_game.R.attr#ptrDrawableTop}
          attribute's value can be found in the {@link #PullToRefresh} array.
         */
        public static final int PullToRefresh_ptrDrawableTop=17;
        /**
          <p>This symbol is the offset where the {@link com.cyvedor.vr_game.R.attr#ptrDrawableBottom}
          attribute's value can be found in the {@link #PullToRefresh} array.
         */
        public static final int PullToRefresh_ptrDrawableBottom=18;
        /**  Attributes that can be used with a PullToRefresh.
         */
        public static final int[] PullToRefresh={
            0x7f010014, 0x7f010015, 0x7f010016, 0x7f010017,
            0x7f010018, 0x7f010019, 0x7f01001a, 0x7f01001b,
            0x7f01001c, 0x7f01001d, 0x7f01001e, 0x7f01001f,
            0x7f010020, 0x7f010021, 0x7f010022, 0x7f010023,
            0x7f010024, 0x7f010025, 0x7f010026
        };
        /**
          <p>This symbol is the offset where the {@link com.cyvedor.vr_game.R.attr#fromDeg}
          attribute's value can be found in the {@link #Rotate3dAnimation} array.
         */
        public static final int Rotate3dAnimation_fromDeg=1;
        /**
          <p>This symbol is the offset where the {@link com.cyvedor.vr_game.R.attr#rollType}
          attribute's value can be found in the {@link #Rotate3dAnimation} array.
         */
        public static final int Rotate3dAnimation_rollType=0;
        /**
          <p>This symbol is the offset where the {@link com.cyvedor.vr_game.R.attr#toDeg}
          attribute's value can be found in the {@link #Rotate3dAnimation} array.
         */
        public static final int Rotate3dAnimation_toDeg=2;
        /**
          <p>This symbol is the offset where the {@link com.cyvedor.vr_game.R.attr#pivotX}
          attribute's value can be found in the {@link #Rotate3dAnimation} array.
         */
        public static final int Rotate3dAnimation_pivotX=3;
        /**
          <p>This symbol is the offset where the {@link com.cyvedor.vr_game.R.attr#pivotY}
          attribute's value can be found in the {@link #Rotate3dAnimation} array.
         */
        public static final int Rotate3dAnimation_pivotY=4;
        /**  Attributes set for Rotate3dAnimation
         */
        public static final int[] Rotate3dAnimation={
            0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003,
            0x7f010004
        };
        /**
          <p>This symbol is the offset where the {@link com.cyvedor.vr_game.R.attr#btn_color}
          attribute's value can be found in the {@link #ShineButton} array.
         */
        public static final int ShineButton_btn_color=0;
        /**
          <p>This symbol is the offset where the {@link com.cyvedor.vr_game.R.attr#btn_fill_color}
          attribute's value can be found in the {@link #ShineButton} array.
         */
        public static final int ShineButton_btn_fill_color=1;
        /**
          <p>This symbol is the offset where the {@link com.cyvedor.vr_game.R.attr#shine_count}
          attribute's value can be found in the {@link #ShineButton} array.
         */
        public static final int ShineButton_shine_count=2;
        /**
          <p>This symbol is the offset where the {@link com.cyvedor.vr_game.R.attr#shine_turn_angle}
          attribute's value can be found in the {@link #ShineButton} array.
         */
        public static final int ShineButton_shine_turn_angle=3;
        /**
          <p>This symbol is the offset where the {@link com.cyvedor.vr_game.R.attr#small_shine_offset_angle}
          attribute's value can be found in the {@link #ShineButton} array.
         */
        public static final int ShineButton_small_shine_offset_angle=4;
        /**
          <p>This symbol is the offset where the {@link com.cyvedor.vr_game.R.attr#enable_flashing}
          attribute's value can be found in the {@link #ShineButton} array.
         */
        public static final int ShineButton_enable_flashing=5;
        /**
          <p>This symbol is the offset where the {@link com.cyvedor.vr_game.R.attr#allow_random_color}
          attribute's value can be found in the {@link #ShineButton} array.
         */
        public static final int ShineButton_allow_random_color=6;
        /**
          <p>This symbol is the offset where the {@link com.cyvedor.vr_game.R.attr#small_shine_color}
          attribute's value can be found in the {@link #ShineButton} array.
         */
        public static final int ShineButton_small_shine_color=7;
        /**
          <p>This symbol is the offset where the {@link com.cyvedor.vr_game.R.attr#big_shine_color}
          attribute's value can be found in the {@link #ShineButton} array.
         */
        public static final int ShineButton_big_shine_color=8;
        /**
          <p>This symbol is the offset where the {@link com.cyvedor.vr_game.R.attr#shine_animation_duration}
          attribute's value can be found in the {@link #ShineButton} array.
         */
        public static final int ShineButton_shine_animation_duration=9;
        /**
          <p>This symbol is the offset where the {@link com.cyvedor.vr_game.R.attr#click_animation_duration}
          attribute's value can be found in the {@link #ShineButton} array.
         */
        public static final int ShineButton_click_animation_duration=10;
        /**
          <p>This symbol is the offset where the {@link com.cyvedor.vr_game.R.attr#shine_distance_multiple}
          attribute's value can be found in the {@link #ShineButton} array.
         */
        public static final int ShineButton_shine_distance_multiple=11;
        /**
          <p>This symbol is the offset where the {@link com.cyvedor.vr_game.R.attr#shine_size}
          attribute's value can be found in the {@link #ShineButton} array.
         */
        public static final int ShineButton_shine_size=12;
        /**  Attributes that can be used with a ShineButton.
         */
        public static final int[] ShineButton={
            0x7f01002c, 0x7f01002d, 0x7f01002e, 0x7f01002f,
            0x7f010030, 0x7f010031, 0x7f010032, 0x7f010033,
            0x7f010034, 0x7f010035, 0x7f010036, 0x7f010037,
            0x7f010038
        };
        /**
          <p>This symbol is the offset where the {@link com.cyvedor.vr_game.R.attr#arc_style}
          attribute's value can be found in the {@link #SimpleArcLoader} array.
         */
        public static final int SimpleArcLoader_arc_style=0;
        /**
          <p>This symbol is the offset where the {@link com.cyvedor.vr_game.R.attr#arc_margin}
          attribute's value can be found in the {@link #SimpleArcLoader} array.
         */
        public static final int SimpleArcLoader_arc_margin=1;
        /**
          <p>This symbol is the offset where the {@link com.cyvedor.vr_game.R.attr#arc_thickness}
          attribute's value can be found in the {@link #SimpleArcLoader} array.
         */
        public static final int SimpleArcLoader_arc_thickness=2;
        /**
          <p>This symbol is the offset where the {@link com.cyvedor.vr_game.R.attr#arc_speed}
          attribute's value can be found in the {@link #SimpleArcLoader} array.
         */
        public static final int SimpleArcLoader_arc_speed=3;
        /**
          <p>This symbol is the offset where the {@link com.cyvedor.vr_game.R.attr#arc_colors}
          attribute's value can be found in the {@link #SimpleArcLoader} array.
         */
        public static final int SimpleArcLoader_arc_colors=4;
        /**  Attributes that can be used with a SimpleArcLoader.
         */
        public static final int[] SimpleArcLoader={
            0x7f010027, 0x7f010028, 0x7f010029, 0x7f01002a,
            0x7f01002b
        };
        /**
          <p>This symbol is the offset where the {@link com.cyvedor.vr_game.R.attr#edgeColor}
          attribute's value can be found in the {@link #ThumbUpView} array.
         */
        public static final int ThumbUpView_edgeColor=0;
        /**
          <p>This symbol is the offset where the {@link com.cyvedor.vr_game.R.attr#fillColor}
          attribute's value can be found in the {@link #ThumbUpView} array.
         */
        public static final int ThumbUpView_fillColor=1;
        /**
          <p>This symbol is the offset where the {@link com.cyvedor.vr_game.R.attr#cracksColor}
          attribute's value can be found in the {@link #ThumbUpView} array.
         */
        public static final int ThumbUpView_cracksColor=2;
        /**
          <p>This symbol is the offset where the {@link com.cyvedor.vr_game.R.attr#unlikeType}
          attribute's value can be found in the {@link #ThumbUpView} array.
         */
        public static final int ThumbUpView_unlikeType=3;
        /**  Attributes that can be used with a ThumbUpView.
         */
        public static final int[] ThumbUpView={
            0x7f01003d, 0x7f01003e, 0x7f01003f, 0x7f010040
        };
        /**
          <p>This symbol is the offset where the {@link com.cyvedor.vr_game.R.attr#border_thickness}
          attribute's value can be found in the {@link #roundedimageview} array.
         */
        public static final int roundedimageview_border_thickness=0;
        /**
          <p>This symbol is the offset where the {@link com.cyvedor.vr_game.R.attr#border_inside_color}
          attribute's value can be found in the {@link #roundedimageview} array.
         */
        public static final int roundedimageview_border_inside_color=1;
        /**
          <p>This symbol is the offset where the {@link com.cyvedor.vr_game.R.attr#border_outside_color}
          attribute's value can be found in the {@link #roundedimageview} array.
         */
        public static final int roundedimageview_border_outside_color=2;
        /**  Attributes that can be used with a roundedimageview.
         */
        public static final int[] roundedimageview={
            0x7f01003a, 0x7f01003b, 0x7f01003c
        };
    };
}
