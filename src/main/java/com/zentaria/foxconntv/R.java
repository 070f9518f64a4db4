package com.zentaria.foxconntv;

public final class R {
    public static final class anim {
        public static final int comment_popup_in = 0x7f040000;
        public static final int comment_popup_out = 0x7f040001;
        public static final int welcome_fade_in = 0x7f040002;
        public static final int welcome_fade_out = 0x7f040003;
        public static final int welcome_scale = 0x7f040004;
    }
    public static final class attr {
        public static final int border_inside_color = 0x7f010001;
        public static final int border_outside_color = 0x7f010002;
        public static final int border_thickness = 0x7f010000;
    }
    public static final class color {
        public static final int firstpage_channel_text_color_normal = 0x7f050001;
        public static final int firstpage_channel_text_color_selected = 0x7f050002;
        public static final int black = 0x7f050006;
        public static final int gray = 0x7f050007;
        public static final int log_in_forget_pw_text_color_selector = 0x7f05000a;
        public static final int main_bottom_tab_text_color_selecter = 0x7f05000b;
        /**
         * 页面内容背景
         */
        public static final int main_content_bg = 0x7f050000;
        public static final int main_rb_text_normal_color = 0x7f050009;
        /**
         * 标题背景色
         */
        public static final int main_title_bar_bg_color = 0x7f050003;
        public static final int news_channel_text_color = 0x7f05000c;
        public static final int play_title_back_btn_color_selector = 0x7f05000d;
        public static final int play_video_radio_button_text_color_selector = 0x7f05000e;
        public static final int title_bar_bg_color = 0x7f050008;
        public static final int white = 0x7f050005;
        public static final int personal_setting_bg_color = 0X7f050004;
    }
    public static final class dimen {
        /**
         * Default screen margins, per the Android Design guidelines.
         */
        public static final int activity_horizontal_margin = 0x7f060000;
        public static final int activity_vertical_margin = 0x7f060001;
        public static final int listview_text_size_10 = 0x7f060002;
        public static final int listview_text_size_12 = 0x7f060003;
        public static final int listview_text_size_14 = 0x7f060004;
        public static final int listview_text_size_16 = 0x7f060005;
        public static final int listview_text_size_18 = 0x7f060006;
        public static final int listview_text_size_20 = 0x7f060007;
        public static final int listview_text_size_22 = 0x7f060008;
        public static final int listview_text_size_24 = 0x7f060009;
        public static final int listview_text_size_26 = 0x7f06000a;
        public static final int listview_text_size_28 = 0x7f06000b;
        public static final int listview_text_size_30 = 0x7f06000c;
    }
    public static final class drawable {
        public static final int add_video_bg_pressed = 0x7f020000;
        public static final int add_video_btn_normal = 0x7f020001;
        public static final int add_video_btn_pressed = 0x7f020002;
        public static final int add_video_btn_selector = 0x7f020003;
        public static final int add_video_path_layout_bg_selector = 0x7f020004;
        public static final int back_click = 0x7f020005;
        public static final int back_normal = 0x7f020006;
        public static final int bottom_bar_transit = 0x7f020007;
        public static final int bt_bg_normal = 0x7f020008;
        public static final int bt_bg_pressed = 0x7f020009;
        public static final int bt_bg_selector = 0x7f02000a;
        public static final int collect_normal = 0x7f02000b;
        public static final int collect_pressed = 0x7f02000c;
        public static final int comment_zan_normal = 0x7f02000d;
        /**
         * 社区
         * <p>
         * Drawable resource
         */
        public static final int community = 0x7f02000e;
        /**
         * Drawable resource
         */
        public static final int community_pres = 0x7f02000f;
        public static final int desktop_icon = 0x7f020010;
        public static final int desktop_icon_1 = 0x7f020011;
        public static final int desktop_icon_2 = 0x7f020012;
        public static final int desktop_icon_3 = 0x7f020013;
        public static final int desktop_icon_4 = 0x7f020014;
        /**
         * 视频全屏播放按钮
         * <p>
         * Drawable resource
         */
        public static final int details_icon_fullscreen_pressed = 0x7f020015;
        /**
         * VIEWPAGER圆点被选中状态的图片
         * <p>
         * Drawable resource
         */
        public static final int dot_focused = 0x7f020016;
        /**
         * VIEWPAGER圆点默认状态的图片
         * <p>
         * Drawable resource
         */
        public static final int dot_normal = 0x7f020017;
        public static final int dv_meiyouyixing = 0x7f020018;
        public static final int dv_meiyouyixing_1 = 0x7f020019;
        public static final int dv_meiyouyixing_text = 0x7f02001a;
        public static final int dv_normal_1 = 0x7f02001b;
        public static final int dv_pressed_1 = 0x7f02001c;
        /**
         * 底部TAB生活秀场默认图片
         * <p>
         * Drawable resource
         */
        public static final int dv_shenghuoxiuchang = 0x7f02001d;
        public static final int dv_shenghuoxiuchang_1 = 0x7f02001e;
        /**
         * 底部TAB生活秀场默认图片下的文字
         * <p>
         * Drawable resource
         */
        public static final int dv_shenghuoxiuchang_text = 0x7f02001f;
        public static final int dv_show_list_comment_image = 0x7f020020;
        public static final int dv_show_list_zan_btn = 0x7f020021;
        public static final int dv_show_live_show = 0x7f020022;
        public static final int dv_show_mirco_movie = 0x7f020023;
        public static final int dv_show_play_btn_selector = 0x7f020024;
        public static final int dv_show_star_play_normal = 0x7f020025;
        public static final int dv_show_star_play_pressed = 0x7f020026;
        public static final int dv_show_weekly_star = 0x7f020027;
        public static final int dv_weidianying = 0x7f020028;
        public static final int dv_weidianying_1 = 0x7f020029;
        public static final int dv_weidianying_text = 0x7f02002a;
        /**
         * ETV购物页面图片
         * <p>
         * Drawable resource
         */
        public static final int etv_gold_shopping_default = 0x7f02002b;
        /**
         * ETV标题图片
         * <p>
         * Drawable resource
         */
        public static final int etv_logo = 0x7f02002c;
        /**
         * Drawable resource
         */
        public static final int first_normal_1 = 0x7f02002d;
        /**
         * Drawable resource
         */
        public static final int first_pressed_1 = 0x7f02002e;
        /**
         * Drawable resource
         */
        public static final int firstpage_more_item = 0x7f02002f;
        public static final int firstpage_more_item_btn_bg_normal = 0x7f020030;
        /**
         * 首页更多item列表的背景图片selector
         */
        public static final int firstpage_more_item_btn_bg_selector = 0x7f020031;
        public static final int firstpage_play_back_normal = 0x7f020032;
        public static final int firstpage_play_back_pressed = 0x7f020033;
        /**
         * 播放页面的点赞按键默认状态图片
         * <p>
         * Drawable resource
         */
        public static final int firstpage_play_unzan_normal = 0x7f020034;
        /**
         * 播放页面的点赞按键按下状态图片
         * <p>
         * Drawable resource
         */
        public static final int firstpage_play_unzan_pressed = 0x7f020035;
        public static final int firstpage_play_zan = 0x7f020036;
        /**
         * 播放页面的点赞按键图片selector
         * <p>
         * Drawable resource
         */
        public static final int firstpage_play_zan_btn_selector = 0x7f020037;
        /**
         * 播放页面的点赞按键按下状态图片
         * <p>
         * Drawable resource
         */
        public static final int firstpage_play_zan_pressed = 0x7f020038;
        /**
         * 底部TAB_富视快报默认图片
         * <p>
         * Drawable resource
         */
        public static final int zentaria_news = 0x7f020039;
        /**
         * fragment_dv.xml　上viewpager中的项默认图标
         * <p>
         * Drawable resource
         */
        public static final int fragment_dv_item_bg_normal = 0x7f02003a;
        /**
         * fragment_dv.xml　上viewpager中的项点击上图标
         * <p>
         * Drawable resource
         */
        public static final int fragment_dv_item_bg_pressed = 0x7f02003b;
        /**
         * Drawable resource
         */
        public static final int fragment_dv_item_selector = 0x7f02003c;
        /**
         * Drawable resource
         */
        public static final int frg_frg_video_image_1 = 0x7f02003d;
        /**
         * 欢迎页logo图片
         * <p>
         * Drawable resource
         */
        public static final int guide_icon = 0x7f02003e;
        public static final int guide_img1 = 0x7f02003f;
        public static final int guide_img2 = 0x7f020040;
        public static final int guide_img3 = 0x7f020041;
        public static final int guide_img4 = 0x7f020042;
        public static final int guide_img5 = 0x7f020043;
        public static final int guide_img6 = 0x7f020044;
        public static final int guide_img7 = 0x7f020045;
        public static final int guide_music_off = 0x7f020046;
        public static final int guide_music_on = 0x7f020047;
        public static final int guide_music_pause = 0x7f020048;
        public static final int guide_music_pause_bg = 0x7f020049;
        public static final int guide_music_pause_pressed = 0x7f02004a;
        public static final int guide_music_play = 0x7f02004b;
        public static final int guide_music_play_bg = 0x7f02004c;
        public static final int guide_music_play_pressed = 0x7f02004d;
        public static final int guide_share_btn_bg = 0x7f02004e;
        public static final int guide_share_normal = 0x7f02004f;
        public static final int guide_share_pressed = 0x7f020050;
        public static final int guide_start_btn_bg = 0x7f020051;
        /**
         * 头像默认图片
         * <p>
         * Drawable resource
         */
        public static final int head_image_default = 0x7f020052;
        /**
         * Drawable resource
         */
        public static final int indicator_dot_normal = 0x7f020053;
        /**
         * Drawable resource
         */
        public static final int indicator_dot_selected = 0x7f020054;
        /**
         * listview的item分割线背景图片
         * <p>
         * Drawable resource
         */
        public static final int listview_divider = 0x7f020055;
        public static final int loading_progressbar_dark = 0x7f020056;
        public static final int loading_progressbar_red = 0x7f020057;
        public static final int log_out_bg_normal = 0x7f020058;
        /**
         * 二次标题页面的退出登录系按钮图片selector
         */
        public static final int log_out_btn_bg_selector = 0x7f020059;
        /**
         * 个人中心退出登录状态按钮默认状态
         * <p>
         * Drawable resource
         */
        public static final int log_out_normal = 0x7f02005a;
        /**
         * 个人中心退出登录状态按钮按下状态
         * <p>
         * Drawable resource
         */
        public static final int log_out_pressed = 0x7f02005b;
        public static final int logo_1 = 0x7f02005c;
        /**
         * Drawable resource
         */
        public static final int main_bottom_tab_bg = 0x7f02005d;
        /**
         * Drawable resource
         */
        public static final int main_rb_community_selector = 0x7f02005e;
        /**
         * Drawable resource
         */
        public static final int main_rb_news_selector = 0x7f02005f;
        /**
         * Drawable resource
         */
        public static final int main_rb_read_selector = 0x7f020060;
        /**
         * Drawable resource
         */
        public static final int main_rb_video_selector = 0x7f020061;
        /**
         * Drawable resource
         */
        public static final int main_rb_wo_selector = 0x7f020062;
        public static final int my_collection_comment = 0x7f020063;
        public static final int my_collection_delete = 0x7f020064;
        public static final int my_collection_play = 0x7f020065;
        public static final int my_collection_video_item_bg = 0x7f020066;
        public static final int my_collection_zan = 0x7f020067;
        /**
         * 首页消息图标背景
         * <p>
         * Drawable resource
         */
        public static final int my_messge_bg = 0x7f020068;
        /**
         * Drawable resource
         */
        public static final int my_normal_1 = 0x7f020069;
        /**
         * Drawable resource
         */
        public static final int my_pressed_1 = 0x7f02006a;
        public static final int my_video_upload_time_bg = 0x7f02006b;
        /**
         * 底部TAB_新闻默认图片
         * <p>
         * Drawable resource
         */
        public static final int news = 0x7f02006c;
        /**
         * 新闻默认图片
         * <p>
         * Drawable resource
         */
        public static final int news_default_image = 0x7f02006d;
        public static final int news_image_1 = 0x7f02006e;
        /**
         * 底部TAB_新闻按下图片
         * <p>
         * Drawable resource
         */
        public static final int news_press = 0x7f02006f;
        /**
         * 新闻内容viewpager中的测试图
         * <p>
         * Drawable resource
         */
        public static final int news_viewpager_test_image = 0x7f020070;
        public static final int pb_video_preparing_1 = 0x7f020071;
        public static final int pb_video_preparing_10 = 0x7f020072;
        public static final int pb_video_preparing_11 = 0x7f020073;
        public static final int pb_video_preparing_12 = 0x7f020074;
        public static final int pb_video_preparing_2 = 0x7f020075;
        public static final int pb_video_preparing_3 = 0x7f020076;
        public static final int pb_video_preparing_4 = 0x7f020077;
        public static final int pb_video_preparing_5 = 0x7f020078;
        public static final int pb_video_preparing_6 = 0x7f020079;
        public static final int pb_video_preparing_7 = 0x7f02007a;
        public static final int pb_video_preparing_8 = 0x7f02007b;
        public static final int pb_video_preparing_9 = 0x7f02007c;
        public static final int pengyou_share_normal = 0x7f02007d;
        public static final int penyou_share_pressed = 0x7f02007e;
        public static final int penyou_share_selector = 0x7f02007f;
        public static final int personal_center_bg = 0x7f020080;
        public static final int pic_04 = 0x7f020081;
        public static final int pic_new = 0x7f020082;
        public static final int pinglun_zan_unclick = 0x7f020083;
        /**
         * Drawable resource
         */
        public static final int play_back_btn = 0x7f020084;
        /**
         * 播放视频列表的背景图片selector
         * <p>
         * Drawable resource
         */
        public static final int play_video_listview_bg = 0x7f020085;
        /**
         * 播放视频列表的背景图片点击时默认图片
         * <p>
         * Drawable resource
         */
        public static final int play_video_listview_bg_normal = 0x7f020086;
        /**
         * 播放视频列表的背景图片点击时按下状态图片
         * <p>
         * Drawable resource
         */
        public static final int play_video_listview_bg_pressed = 0x7f020087;
        public static final int play_video_radio_button_bg_checked = 0x7f020088;
        /**
         * Drawable resource
         */
        public static final int play_video_radio_button_bg_normal = 0x7f020089;
        /**
         * 播放视频及播放视频详细描述RadioGroup的背景图片selector
         * <p>
         * Drawable resource
         */
        public static final int play_video_radio_button_bg_selector = 0x7f02008a;
        public static final int programa_boss = 0x7f02008b;
        public static final int programa_concern = 0x7f02008c;
        public static final int programa_go_where = 0x7f02008d;
        public static final int programa_grid_bg_normal = 0x7f02008e;
        /**
         * Drawable resource
         */
        public static final int programa_grid_bg_press = 0x7f02008f;
        /**
         * Drawable resource
         */
        public static final int programa_grid_bg_selector = 0x7f020090;
        public static final int programa_heart = 0x7f020091;
        public static final int programa_movie = 0x7f020092;
        public static final int programa_news = 0x7f020093;
        /**
         * Drawable resource
         */
        public static final int programa_normal_1 = 0x7f020094;
        /**
         * Drawable resource
         */
        public static final int programa_pressed_1 = 0x7f020095;
        public static final int programa_read_no = 0x7f020096;
        public static final int programa_read_yes = 0x7f020097;
        public static final int programa_safty = 0x7f020098;
        public static final int programa_shuoba = 0x7f020099;
        public static final int programa_sing = 0x7f02009a;
        /**
         * 程序显示保存进度圈动画特效
         */
        public static final int progress_style_loading = 0x7f02009b;
        public static final int progressbar_video_preparing = 0x7f02009c;
        public static final int qq_share_normal = 0x7f02009d;
        public static final int qq_share_pressed = 0x7f02009e;
        public static final int qq_share_selector = 0x7f02009f;
        public static final int qq_zoom_share_normal = 0x7f0200a0;
        public static final int qq_zoom_share_pressed = 0x7f0200a1;
        public static final int qq_zoom_share_selector = 0x7f0200a2;
        public static final int radio_btn_check = 0x7f0200a3;
        public static final int radio_btn_selector = 0x7f0200a4;
        public static final int radio_btn_uncheck = 0x7f0200a5;
        public static final int read = 0x7f0200a6;
        public static final int read_press = 0x7f0200a7;
        /**
         * 注册－－确定按钮背景
         * <p>
         * Drawable resource
         */
        public static final int register_btn_bg_normal = 0x7f0200a8;
        /**
         * 注册－－确定按钮背景点击
         * <p>
         * Drawable resource
         */
        public static final int register_btn_bg_pressed = 0x7f0200a9;
        /**
         * 注册－－确定按钮背景selector
         * <p>
         * Drawable resource
         */
        public static final int register_btn_bg_selector = 0x7f0200aa;
        public static final int register_divider = 0x7f0200ab;
        /**
         * 注册 密码输入栏背景
         * <p>
         * Drawable resource
         */
        public static final int register_edit_bg = 0x7f0200ac;
        public static final int register_image_add_normal = 0x7f0200ad;
        public static final int register_image_add_pressed = 0x7f0200ae;
        public static final int register_image_add_selector = 0x7f0200af;
        public static final int register_image_bg_normal = 0x7f0200b0;
        public static final int register_image_bg_pressed = 0x7f0200b1;
        public static final int register_image_bg_selector = 0x7f0200b2;
        public static final int right_arrow = 0x7f0200b3;
        public static final int right_arrow_1 = 0x7f0200b4;
        public static final int share_btn_selector = 0x7f0200b5;
        public static final int share_normal = 0x7f0200b6;
        public static final int share_pressed = 0x7f0200b7;
        public static final int sina_share_normal = 0x7f0200b8;
        public static final int sina_share_pressed = 0x7f0200b9;
        public static final int sina_share_selector = 0x7f0200ba;
        /**
         * 顶部状态栏，默认背景图
         * <p>
         * Drawable resource
         */
        public static final int status_bar = 0x7f0200bb;
        /**
         * 二次标题页面的收到新消息系按钮图片selector
         */
        public static final int switch_btn_bg = 0x7f0200bc;
        /**
         * 二次标题页面的收到新消息系按钮图片关闭
         */
        public static final int switch_close = 0x7f0200bd;
        /**
         * 二次标题页面的收到新消息系按钮图片打开
         */
        public static final int switch_open = 0x7f0200be;
        /**
         * 底部TAB背景
         * <p>
         * Drawable resource
         */
        public static final int tab_bar = 0x7f0200bf;
        public static final int test_1 = 0x7f0200c0;
        public static final int test_2 = 0x7f0200c1;
        public static final int test_3 = 0x7f0200c2;
        public static final int test_4 = 0x7f0200c3;
        /**
         * 主标题的背景图片selector
         * <p>
         * Drawable resource
         */
        public static final int title_bg = 0x7f0200c4;
        /**
         * 二次标题页面的返回按钮图片selector
         */
        public static final int topbar_back_selector = 0x7f0200c5;
        /**
         * 透明背景
         * <p>
         * Drawable resource
         */
        public static final int transpart_bg = 0x7f0200c6;
        /**
         * 视频发布页面的背景图片
         * <p>
         * Drawable resource
         */
        public static final int upload_video_bg = 0x7f0200c7;
        /**
         * 注册－－获取验证码按钮背景
         * <p>
         * Drawable resource
         */
        public static final int verify_btn_bg_normal = 0x7f0200c8;
        /**
         * 注册－－获取验证码按钮背景点击
         * <p>
         * Drawable resource
         */
        public static final int verify_btn_bg_pressed = 0x7f0200c9;
        /**
         * 注册－－获取验证码按钮背景selector
         * <p>
         * Drawable resource
         */
        public static final int verify_btn_bg_selector = 0x7f0200ca;
        /**
         * 底部TAB_视频默认图片
         * <p>
         * Drawable resource
         */
        public static final int video = 0x7f0200cb;
        public static final int video_bg_default_1 = 0x7f0200cc;
        public static final int video_collection_pic = 0x7f0200cd;
        public static final int video_descrip_hide_btn = 0x7f0200ce;
        public static final int video_descrip_show_btn = 0x7f0200cf;
        /**
         * 视频全屏播放按钮
         * <p>
         * Drawable resource
         */
        public static final int video_fullscreen_normal = 0x7f0200d0;
        /**
         * 视频全屏播放按钮
         * <p>
         * Drawable resource
         */
        public static final int video_fullscreen_pressed = 0x7f0200d1;
        /**
         * Drawable resource
         */
        public static final int video_fullscreen_selector = 0x7f0200d2;
        /**
         * 视频直播按钮图片
         * <p>
         * Drawable resource
         */
        public static final int video_live_play_btn = 0x7f0200d3;
        /**
         * 视频播放页面的取消全屏播放按钮图片
         * <p>
         * Drawable resource
         */
        public static final int video_normalscreen_normal = 0x7f0200d4;
        /**
         * 视频播放页面的取消全屏播放按钮图片按下状态
         * <p>
         * Drawable resource
         */
        public static final int video_normalscreen_pressed = 0x7f0200d5;
        /**
         * 视频播放页面的取消全屏播放按钮图片selector
         * <p>
         * Drawable resource
         */
        public static final int video_normalscreen_selector = 0x7f0200d6;
        /**
         * 底部TAB_视频按下图片
         * <p>
         * Drawable resource
         */
        public static final int video_press = 0x7f0200d7;
        public static final int video_share_pic = 0x7f0200d8;
        /**
         * Drawable resource
         */
        public static final int video_text_bg = 0x7f0200d9;
        public static final int video_zan_pressed_pic = 0x7f0200da;
        public static final int view_pager_default = 0x7f0200db;
        /**
         * 首页ViewPager背景
         * <p>
         * Drawable resource
         */
        public static final int viewpager_text_bg = 0x7f0200dc;
        public static final int weixin_share_normal = 0x7f0200dd;
        public static final int weixin_share_pressed = 0x7f0200de;
        public static final int weixin_share_selector = 0x7f0200df;
        /**
         * 欢迎页面背景图片
         * <p>
         * Drawable resource
         */
        public static final int welcome = 0x7f0200e0;
        /**
         * Drawable resource
         */
        public static final int welcome_bg = 0x7f0200e1;
        public static final int white = 0x7f0200e2;
        /**
         * 底部TAB_我默认图片
         * <p>
         * Drawable resource
         */
        public static final int wo = 0x7f0200e3;
        public static final int wo_bar_transit = 0x7f0200e4;
        public static final int wo_collection_normal = 0x7f0200e5;
        public static final int wo_collection_pic_1 = 0x7f0200e6;
        public static final int wo_collection_pressed = 0x7f0200e7;
        public static final int wo_collection_selector = 0x7f0200e8;
        /**
         * 我的listview的item分割线背景图片
         * <p>
         * Drawable resource
         */
        public static final int wo_divider = 0x7f0200e9;
        public static final int wo_email_pic_1 = 0x7f0200ea;
        /**
         * listview的item所处背景图片selector
         * <p>
         * Drawable resource
         */
        public static final int wo_function_list_bg = 0x7f0200eb;
        /**
         * 个人中心普通按钮点击下状态图片
         * <p>
         * Drawable resource
         */
        public static final int wo_function_list_press = 0x7f0200ec;
        public static final int wo_head_pic_1 = 0x7f0200ed;
        public static final int wo_header_bg = 0x7f0200ee;
        public static final int wo_header_bg_1 = 0x7f0200ef;
        public static final int wo_invitation_rule_normal = 0x7f0200f0;
        public static final int wo_invitation_rule_pic_1 = 0x7f0200f1;
        public static final int wo_invitation_rule_pressed = 0x7f0200f2;
        public static final int wo_invitation_rule_selector = 0x7f0200f3;
        public static final int wo_message_pic_1 = 0x7f0200f4;
        public static final int wo_money_pic_1 = 0x7f0200f5;
        public static final int wo_money_trade_normal = 0x7f0200f6;
        public static final int wo_money_trade_pic_1 = 0x7f0200f7;
        public static final int wo_money_trade_pressed = 0x7f0200f8;
        public static final int wo_money_trade_selector = 0x7f0200f9;
        /**
         * 底部TAB_我默认图片按下状态
         * <p>
         * Drawable resource
         */
        public static final int wo_press = 0x7f0200fa;
        public static final int wo_setting_pic_1 = 0x7f0200fb;
        public static final int wo_task_pic_1 = 0x7f0200fc;
        public static final int wo_unlogin_pic = 0x7f0200fd;
        public static final int wo_unlogin_pic_1 = 0x7f0200fe;
        public static final int wo_video_pic_1 = 0x7f0200ff;
        public static final int wo_video_upload_normal = 0x7f020100;
        public static final int wo_video_upload_pic_1 = 0x7f020101;
        public static final int wo_video_upload_pressed = 0x7f020102;
        public static final int wo_video_upload_selector = 0x7f020103;
        public static final int write_comment_normal = 0x7f020104;
        public static final int write_comment_pressed = 0x7f020105;
        public static final int write_comment_selector = 0x7f020106;
        public static final int xlistview_arrow = 0x7f020107;
        public static final int transpart = 0x7f020108;
    }
    public static final class id {
        public static final int action_settings = 0x7f0a0170;
        /**
         * 二次标题返回按钮
         */
        public static final int activity_collection_back_btn = 0x7f0a0001;
        public static final int activity_collection_list_view = 0x7f0a0003;
        public static final int activity_collection_tital_layout = 0x7f0a0000;
        public static final int activity_collection_title_edit_btn = 0x7f0a0002;
        public static final int activity_comment_rule_back_btn = 0x7f0a0005;
        public static final int activity_comment_rule_tital_layout = 0x7f0a0004;
        public static final int activity_comment_rule_web_view = 0x7f0a0006;
        /**
         * 二次标题返回按钮
         */
        public static final int activity_gold_shopping_back_btn = 0x7f0a0008;
        /**
         * 二次标题返回按钮
         */
        public static final int activity_login_back_btn = 0x7f0a000e;
        /**
         * 二次标题layout
         */
        public static final int activity_login_tital_layout = 0x7f0a000d;
        /**
         * 二次标题控件
         */
        public static final int activity_message_back_btn = 0x7f0a001b;
        /**
         * 二次标题layout
         */
        public static final int activity_message_tital_layout = 0x7f0a001a;
        /**
         * 二次标题控件
         */
        public static final int activity_modify_neckname_back_btn = 0x7f0a001c;
        public static final int activity_modify_neckname_title_save_btn = 0x7f0a001d;
        public static final int activity_money_shopping_tital_layout = 0x7f0a0007;
        /**
         * 二次标题控件
         */
        public static final int activity_my_video_back_btn = 0x7f0a001f;
        public static final int activity_my_video_list_view = 0x7f0a0021;
        /**
         * 二次标题layout
         */
        public static final int activity_my_video_tital_layout = 0x7f0a001e;
        public static final int activity_my_video_title_edit_btn = 0x7f0a0020;
        /**
         * 二次标题控件
         */
        public static final int activity_register_back_btn = 0x7f0a0024;
        public static final int activity_register_image = 0x7f0a0025;
        /**
         * 二次标题layout
         */
        public static final int activity_register_tital_layout = 0x7f0a0023;
        /**
         * 二次标题控件
         */
        public static final int activity_scan_back_btn = 0x7f0a002f;
        /**
         * 二次标题layout
         */
        public static final int activity_scan_tital_layout = 0x7f0a002e;
        public static final int activity_setting_back_btn = 0x7f0a00ca;
        public static final int activity_setting_tital_layout = 0x7f0a00c9;
        public static final int activity_upload_video_add_hint = 0x7f0a0033;
        public static final int activity_upload_video_add_video_layout = 0x7f0a0032;
        /**
         * 二次标题返回按钮
         */
        public static final int activity_upload_video_back_btn = 0x7f0a0031;
        public static final int activity_upload_video_cancel_btn = 0x7f0a0043;
        public static final int activity_upload_video_category_hint = 0x7f0a0037;
        public static final int activity_upload_video_category_rg = 0x7f0a0038;
        public static final int activity_upload_video_confirm_btn = 0x7f0a0042;
        public static final int activity_upload_video_desc_edit = 0x7f0a0041;
        public static final int activity_upload_video_desc_hint = 0x7f0a0040;
        public static final int activity_upload_video_group_edit = 0x7f0a003f;
        public static final int activity_upload_video_group_hint = 0x7f0a003e;
        public static final int activity_upload_video_name_edit = 0x7f0a0036;
        public static final int activity_upload_video_name_hint = 0x7f0a0035;
        public static final int activity_upload_video_path_text = 0x7f0a0034;
        public static final int activity_upload_video_radio_btn_1 = 0x7f0a0039;
        public static final int activity_upload_video_radio_btn_2 = 0x7f0a003a;
        public static final int activity_upload_video_radio_btn_3 = 0x7f0a003b;
        /**
         * 二次标题
         */
        public static final int activity_upload_video_tital_layout = 0x7f0a0030;
        public static final int activity_upload_video_user_name_edit = 0x7f0a003d;
        public static final int activity_upload_video_user_name_hint = 0x7f0a003c;
        public static final int btn_cancel = 0x7f0a0156;
        public static final int btn_pick_photo = 0x7f0a0155;
        public static final int btn_take_photo = 0x7f0a0154;
        public static final int but = 0x7f0a0050;
        public static final int compamy_news_viewpager = 0x7f0a00a1;
        public static final int company_news_listview = 0x7f0a0055;
        public static final int company_news_listview_item_gentie = 0x7f0a00bf;
        public static final int company_news_listview_item_image = 0x7f0a00bc;
        public static final int company_news_listview_item_qty = 0x7f0a00be;
        public static final int company_news_listview_item_time = 0x7f0a00c0;
        public static final int company_news_listview_item_title = 0x7f0a00bd;
        public static final int company_news_viewpager_indicater_llayout = 0x7f0a00a3;
        public static final int company_news_viewpager_parent_rlayout = 0x7f0a00a0;
        public static final int company_news_viewpager_text = 0x7f0a00a2;
        public static final int company_notice_listview = 0x7f0a0059;
        public static final int editText = 0x7f0a0051;
        /**
         * Channel view Area
         */
        public static final int firstPage_chanel_view_1 = 0x7f0a0080;
        public static final int firstPage_chanel_view_2 = 0x7f0a0082;
        public static final int firstPage_chanel_view_3 = 0x7f0a0084;
        public static final int firstPage_chanel_view_4 = 0x7f0a0086;
        public static final int firstpage_channel_text_1 = 0x7f0a007f;
        public static final int firstpage_channel_text_2 = 0x7f0a0081;
        public static final int firstpage_channel_text_3 = 0x7f0a0083;
        public static final int firstpage_channel_text_4 = 0x7f0a0085;
        public static final int firstpage_company_news_loaded_failure_text = 0x7f0a0054;
        public static final int firstpage_company_news_loading_layout = 0x7f0a0052;
        /**
         * 加载提示
         */
        public static final int firstpage_company_news_loading_progress = 0x7f0a0053;
        public static final int firstpage_company_notice_loaded_failure_text = 0x7f0a0058;
        public static final int firstpage_company_notice_loading_layout = 0x7f0a0056;
        public static final int firstpage_company_notice_loading_progress = 0x7f0a0057;
        public static final int firstpage_hscrollview = 0x7f0a007d;
        public static final int firstpage_live_info_loaded_failure_text = 0x7f0a005c;
        public static final int firstpage_live_info_loading_layout = 0x7f0a005a;
        public static final int firstpage_live_info_loading_progress = 0x7f0a005b;
        public static final int firstpage_ll_content = 0x7f0a007e;
        public static final int firstpage_play_comment_write_btn = 0x7f0a0109;
        public static final int firstpage_play_frame_layout = 0x7f0a0108;
        public static final int firstpage_play_indicator_view_1 = 0x7f0a0105;
        public static final int firstpage_play_indicator_view_2 = 0x7f0a0106;
        public static final int firstpage_play_indicator_view_3 = 0x7f0a0107;
        public static final int firstpage_play_tital_layout = 0x7f0a00ea;
        /**
         * 首页Play页面的标题返回按钮
         */
        public static final int firstpage_play_title_back_btn = 0x7f0a00eb;
        public static final int firstpage_play_title_collect_btn = 0x7f0a00ee;
        /**
         * 首页Play页面的标题分享按钮
         */
        public static final int firstpage_play_title_share_btn = 0x7f0a00ed;
        /**
         * 首页Play页面的标题文字
         */
        public static final int firstpage_play_title_text = 0x7f0a00ec;
        public static final int firstpage_play_zan_btn = 0x7f0a00ff;
        public static final int firstpage_play_zan_qty = 0x7f0a0100;
        public static final int firstpage_rl_column = 0x7f0a007c;
        public static final int firstpage_social_news_loaded_failure_text = 0x7f0a0060;
        public static final int firstpage_social_news_loading_layout = 0x7f0a005e;
        public static final int firstpage_social_news_loading_progress = 0x7f0a005f;
        public static final int firstpage_viewpager = 0x7f0a0087;
        public static final int fragment_comment_frame_dv_layout = 0x7f0a011d;
        public static final int fragment_comment_frame_layout = 0x7f0a008b;
        public static final int fragment_comment_list_item_comment = 0x7f0a0065;
        public static final int fragment_comment_list_item_name = 0x7f0a0063;
        public static final int fragment_comment_list_item_time = 0x7f0a0064;
        public static final int fragment_comment_list_item_zan_btn = 0x7f0a0066;
        public static final int fragment_comment_list_item_zan_qty = 0x7f0a0067;
        public static final int fragment_comment_listview = 0x7f0a008c;
        public static final int fragment_comment_listview_item_image = 0x7f0a0062;
        public static final int fragment_comment_loaded_failure_text = 0x7f0a008a;
        public static final int fragment_comment_loading_layout = 0x7f0a0088;
        public static final int fragment_comment_loading_progress = 0x7f0a0089;
        public static final int fragment_content_loaded_failure_text = 0x7f0a008f;
        public static final int fragment_content_loading_layout = 0x7f0a008d;
        public static final int fragment_content_loading_progress = 0x7f0a008e;
        public static final int fragment_content_shezhi_layout = 0x7f0a0093;
        public static final int fragment_content_video_desc = 0x7f0a0095;
        public static final int fragment_content_video_name = 0x7f0a0090;
        public static final int fragment_content_video_shezhi = 0x7f0a0094;
        public static final int fragment_content_video_zhipian = 0x7f0a0092;
        public static final int fragment_content_zhipian_layout = 0x7f0a0091;
        public static final int fragment_dv_gallery = 0x7f0a006f;
        public static final int fragment_dv_micro_movie_indicator = 0x7f0a006c;
        public static final int fragment_dv_micro_movie_layout = 0x7f0a006b;
        public static final int fragment_dv_show_list_item_comment_qty = 0x7f0a0075;
        public static final int fragment_dv_show_list_item_desc = 0x7f0a0072;
        public static final int fragment_dv_show_list_item_image = 0x7f0a0070;
        public static final int fragment_dv_show_list_item_image_zan = 0x7f0a0074;
        public static final int fragment_dv_show_list_item_name = 0x7f0a0071;
        public static final int fragment_dv_show_list_item_zan_qty = 0x7f0a0073;
        public static final int fragment_dv_show_loaded_failure_text = 0x7f0a0078;
        public static final int fragment_dv_show_loading_layout = 0x7f0a0076;
        public static final int fragment_dv_show_loading_progress = 0x7f0a0077;
        public static final int fragment_dv_show_of_live_indicator = 0x7f0a006e;
        public static final int fragment_dv_show_of_live_layout = 0x7f0a006d;
        public static final int fragment_dv_show_video_desc = 0x7f0a007b;
        public static final int fragment_dv_show_video_name = 0x7f0a0079;
        public static final int fragment_dv_show_video_zhipian = 0x7f0a007a;
        public static final int fragment_dv_star_of_weekly_indicator = 0x7f0a006a;
        public static final int fragment_dv_star_of_weekly_layout = 0x7f0a0069;
        public static final int fragment_dv_tital_layout = 0x7f0a0068;
        public static final int fragment_programa_tital_layout = 0x7f0a009a;
        public static final int fragment_video_list_item_comment_qty = 0x7f0a00a8;
        public static final int fragment_video_list_item_image = 0x7f0a00a4;
        public static final int fragment_video_list_item_name = 0x7f0a00a5;
        public static final int fragment_video_list_item_play_qty = 0x7f0a00a7;
        public static final int fragment_video_list_item_tiem = 0x7f0a00a6;
        public static final int fragment_video_listview = 0x7f0a0099;
        public static final int fragment_video_loaded_failure_text = 0x7f0a0098;
        public static final int fragment_video_loading_layout = 0x7f0a0096;
        /**
         * 加载提示
         */
        public static final int fragment_video_loading_progress = 0x7f0a0097;
        public static final int guide_layout = 0x7f0a0009;
        public static final int guide_music_btn = 0x7f0a000b;
        public static final int guide_share_btn = 0x7f0a000a;
        public static final int guide_start_btn = 0x7f0a000c;
        public static final int image_view = 0x7f0a00bb;
        public static final int live_info_listview = 0x7f0a005d;
        public static final int login_confirm_btn = 0x7f0a0012;
        public static final int login_edit_password = 0x7f0a0010;
        public static final int login_edit_phone = 0x7f0a000f;
        public static final int login_forget_password_btn = 0x7f0a0011;
        public static final int login_to_register_btn = 0x7f0a0013;
        public static final int main_container = 0x7f0a0014;
        public static final int main_radiogroup = 0x7f0a0015;
        public static final int main_rb_news = 0x7f0a0016;
        public static final int main_rb_read = 0x7f0a0017;
        public static final int main_rb_video = 0x7f0a0018;
        public static final int main_rb_wo = 0x7f0a0019;
        public static final int my_collection_list_item_comment_text = 0x7f0a004f;
        public static final int my_collection_list_item_image = 0x7f0a0049;
        public static final int my_collection_list_item_image_delete = 0x7f0a004a;
        public static final int my_collection_list_item_play_text = 0x7f0a004d;
        public static final int my_collection_list_item_video_desc = 0x7f0a004c;
        public static final int my_collection_list_item_video_name = 0x7f0a004b;
        public static final int my_collection_list_item_zan_text = 0x7f0a004e;
        public static final int my_video_list_item_comment_text = 0x7f0a00c7;
        public static final int my_video_list_item_image = 0x7f0a00c2;
        public static final int my_video_list_item_play_text = 0x7f0a00c5;
        public static final int my_video_list_item_upload_time_text = 0x7f0a00c1;
        public static final int my_video_list_item_video_desc = 0x7f0a00c4;
        public static final int my_video_list_item_video_name = 0x7f0a00c3;
        public static final int my_video_list_item_zan_text = 0x7f0a00c6;
        public static final int personalSetting_layout = 0x7f0a00c8;
        public static final int personal_setting_check_version_arrow = 0x7f0a00df;
        public static final int personal_setting_check_version_hint = 0x7f0a00de;
        public static final int personal_setting_check_version_layout = 0x7f0a00dd;
        public static final int personal_setting_clear_memory_layout = 0x7f0a00da;
        public static final int personal_setting_head_image = 0x7f0a00ce;
        public static final int personal_setting_head_my_prop_arrow = 0x7f0a00dc;
        public static final int personal_setting_head_pic_arrow = 0x7f0a00cd;
        public static final int personal_setting_head_pic_hint = 0x7f0a00cc;
        public static final int personal_setting_head_pic_layout = 0x7f0a00cb;
        public static final int personal_setting_logout_btn = 0x7f0a00e0;
        public static final int personal_setting_my_prop_hint = 0x7f0a00db;
        public static final int personal_setting_neck_name = 0x7f0a00d5;
        public static final int personal_setting_neck_name_arrow = 0x7f0a00d4;
        public static final int personal_setting_neck_name_hint = 0x7f0a00d3;
        public static final int personal_setting_neck_name_layout = 0x7f0a00d2;
        public static final int personal_setting_niming_gentie_cb = 0x7f0a00d9;
        public static final int personal_setting_niming_gentie_hint = 0x7f0a00d8;
        public static final int personal_setting_niming_gentie_layout = 0x7f0a00d7;
        public static final int personal_setting_receive_new_message_cb = 0x7f0a00d6;
        public static final int personal_setting_zhanghao = 0x7f0a00d1;
        public static final int personal_setting_zhanghao_hint = 0x7f0a00d0;
        public static final int personal_setting_zhanghao_layout = 0x7f0a00cf;
        public static final int play_dv_back_btn = 0x7f0a0118;
        public static final int play_dv_comment_write_btn = 0x7f0a0129;
        /**
         * dv点击描述按钮
         */
        public static final int play_dv_content_desc_btn = 0x7f0a0122;
        /**
         * 播放页面的控制面板layout
         */
        public static final int play_dv_control_layout = 0x7f0a0111;
        public static final int play_dv_crop_image = 0x7f0a0116;
        public static final int play_dv_farthre_layout = 0x7f0a010f;
        public static final int play_dv_frame_layout = 0x7f0a0128;
        public static final int play_dv_full_screen_btn = 0x7f0a0114;
        /**
         * DV选项卡1
         */
        public static final int play_dv_indicator_view_1 = 0x7f0a0125;
        public static final int play_dv_indicator_view_2 = 0x7f0a0126;
        public static final int play_dv_indicator_view_3 = 0x7f0a0127;
        public static final int play_dv_jindu_end_text = 0x7f0a0115;
        /**
         * DV播放页面的进度文字
         */
        public static final int play_dv_jindu_start_text = 0x7f0a0113;
        /**
         * DV推荐列表的item
         */
        public static final int play_dv_listview_tuijian_item_content = 0x7f0a00e5;
        /**
         * DV推荐列表的item
         */
        public static final int play_dv_listview_tuijian_item_gentie = 0x7f0a00e6;
        /**
         * DV推荐列表的图片
         */
        public static final int play_dv_listview_tuijian_item_image = 0x7f0a00e1;
        /**
         * DV推荐列表的item
         */
        public static final int play_dv_listview_tuijian_item_qty = 0x7f0a00e7;
        /**
         * DV 推荐列表的item
         */
        public static final int play_dv_listview_tuijian_item_title_name = 0x7f0a00e4;
        /**
         * DV推荐列表的item
         */
        public static final int play_dv_listview_tuijian_item_title_order = 0x7f0a00e3;
        public static final int play_dv_loaded_failure_text = 0x7f0a011c;
        public static final int play_dv_loadingBar = 0x7f0a0117;
        public static final int play_dv_loading_progress = 0x7f0a011b;
        public static final int play_dv_other_loading_layout = 0x7f0a011a;
        public static final int play_dv_player_image = 0x7f0a0119;
        public static final int play_dv_pinglun_radio_btn = 0x7f0a0124;
        /**
         * 播放页面的的播放／暂停按钮
         */
        public static final int play_dv_player_btn = 0x7f0a0112;
        public static final int play_dv_radio_group = 0x7f0a0121;
        public static final int play_dv_scrollview = 0x7f0a011e;
        public static final int play_dv_surfaceview = 0x7f0a0110;
        public static final int play_dv_tital_layout = 0x7f0a010a;
        /**
         * DV播放页面的标题返回按钮
         */
        public static final int play_dv_title_back_btn = 0x7f0a010b;
        /**
         * DV 点击收藏按钮
         */
        public static final int play_dv_title_collect_btn = 0x7f0a010e;
        /**
         * DV 点击分享 
         */
        public static final int play_dv_title_share_btn = 0x7f0a010d;
        /**
         * DV 标题文字
         */
        public static final int play_dv_title_text = 0x7f0a010c;
        public static final int play_dv_tuijian_item_title_layout = 0x7f0a00e2;
        /**
         * DV点击推荐按钮
         */
        public static final int play_dv_tuijian_radio_btn = 0x7f0a0123;
        /**
         * DV点击点赞按钮
         */
        public static final int play_dv_zan_btn = 0x7f0a011f;
        public static final int play_dv_zan_qty = 0x7f0a0120;
        public static final int play_programa_back_btn = 0x7f0a0133;
        public static final int play_programa_click_collection = 0x7f0a0138;
        public static final int play_programa_click_share = 0x7f0a0139;
        public static final int play_programa_click_zan = 0x7f0a0137;
        public static final int play_programa_control_layout = 0x7f0a012c;
        public static final int play_programa_crop_image = 0x7f0a0132;
        public static final int play_programa_descrip_rl = 0x7f0a0145;
        /**
         * 节目点击描述按钮
         */
        public static final int play_programa_descrip_show_hide_btn = 0x7f0a0146;
        public static final int play_programa_descript_hint = 0x7f0a0143;
        public static final int play_programa_descript_text = 0x7f0a0144;
        public static final int play_programa_farthre_layout = 0x7f0a012a;
        public static final int play_programa_full_screen_btn = 0x7f0a012e;
        public static final int play_programa_grid_item_image = 0x7f0a00e8;
        public static final int play_programa_grid_item_name = 0x7f0a00e9;
        public static final int play_programa_gridview = 0x7f0a0147;
        public static final int play_programa_jindu_text = 0x7f0a012f;
        public static final int play_programa_loadingBar = 0x7f0a0131;
        public static final int play_programa_other_loading_layout = 0x7f0a0135;
        public static final int play_programa_pinglun_listview = 0x7f0a0148;
        public static final int play_programa_player_btn = 0x7f0a012d;
        public static final int play_programa_player_image = 0x7f0a0134;
        public static final int play_programa_progress = 0x7f0a0130;
        public static final int play_programa_scrollview = 0x7f0a0136;
        public static final int play_programa_surfaceview = 0x7f0a012b;
        public static final int play_programa_video_daoyan = 0x7f0a0140;
        public static final int play_programa_video_daoyan_hint = 0x7f0a013f;
        public static final int play_programa_video_image = 0x7f0a013a;
        public static final int play_programa_video_name = 0x7f0a013c;
        public static final int play_programa_video_name_hint = 0x7f0a013b;
        public static final int play_programa_video_shezhi = 0x7f0a0142;
        public static final int play_programa_video_shezhi_hint = 0x7f0a0141;
        public static final int play_programa_video_zhipianren = 0x7f0a013e;
        public static final int play_programa_video_zhipianren_hint = 0x7f0a013d;
        public static final int play_progress = 0x7f0a00f6;
        public static final int play_video_back_btn = 0x7f0a00f9;
        /**
         * 点击描述按钮
         */
        public static final int play_video_content_desc_btn = 0x7f0a0102;
        /**
         * 播放页面的控制面板layout
         */
        public static final int play_video_control_layout = 0x7f0a00f1;
        public static final int play_video_crop_image = 0x7f0a00f7;
        public static final int play_video_farthre_layout = 0x7f0a00ef;
        /**
         * 点击全屏按钮
         */
        public static final int play_video_full_screen_btn = 0x7f0a00f4;
        public static final int play_video_jindu_end_text = 0x7f0a00f5;
        /**
         * 播放页面的进度文字
         */
        public static final int play_video_jindu_start_text = 0x7f0a00f3;
        /**
         * 推荐列表的item
         */
        public static final int play_video_listview_tuijian_item_content = 0x7f0a0150;
        /**
         * 推荐列表的item
         */
        public static final int play_video_listview_tuijian_item_gentie = 0x7f0a0151;
        /**
         * 推荐列表的图片
         */
        public static final int play_video_listview_tuijian_item_image = 0x7f0a014e;
        /**
         * 推荐列表的item
         */
        public static final int play_video_listview_tuijian_item_qty = 0x7f0a0152;
        /**
         * 推荐列表的item
         */
        public static final int play_video_listview_tuijian_item_title = 0x7f0a014f;
        public static final int play_video_loaded_failure_text = 0x7f0a00fd;
        public static final int play_video_loadingBar = 0x7f0a00f8;
        public static final int play_video_loading_progress = 0x7f0a00fc;
        public static final int play_video_other_loading_layout = 0x7f0a00fb;
        /**
         * 播放页面的的播放／暂停按钮
         */
        public static final int play_video_player_btn = 0x7f0a00f2;
        public static final int play_video_player_image = 0x7f0a00fa;
        public static final int play_video_radio_group = 0x7f0a0101;
        public static final int play_video_scrollview = 0x7f0a00fe;
        public static final int play_video_surfaceview = 0x7f0a00f0;
        public static final int play_video_tuijian_radio_btn = 0x7f0a0103;
        public static final int play_video_pinglun_radio_btn = 0x7f0a0104;
        public static final int play_video_user_comment = 0x7f0a014d;
        public static final int play_video_user_image = 0x7f0a0149;
        public static final int play_video_user_zan_qty = 0x7f0a014c;
        public static final int play_video_usre_name = 0x7f0a014a;
        public static final int play_video_usre_time = 0x7f0a014b;
        public static final int pop_layout = 0x7f0a0153;
        public static final int popup_share_cancel_btn = 0x7f0a015c;
        public static final int popup_share_penyou_text = 0x7f0a015a;
        public static final int popup_share_qq_text = 0x7f0a0157;
        public static final int popup_share_qq_zoom_text = 0x7f0a0158;
        public static final int popup_share_sina_text = 0x7f0a015b;
        public static final int popup_share_weixin_text = 0x7f0a0159;
        public static final int programa_all_columns_grid = 0x7f0a015d;
        public static final int programa_all_loading_layout = 0x7f0a015e;
        public static final int programa_all_loading_progress_bar = 0x7f0a015f;
        public static final int programa_channel_text_1 = 0x7f0a009d;
        public static final int programa_channel_text_2 = 0x7f0a009e;
        /**
         * 栏目列表项目
         */
        public static final int programa_grid_item_main_image = 0x7f0a0160;
        public static final int programa_grid_item_name = 0x7f0a0162;
        public static final int programa_grid_item_new_image = 0x7f0a0161;
        public static final int programa_grid_item_time = 0x7f0a0164;
        public static final int programa_grid_item_update = 0x7f0a0163;
        public static final int programa_hscrollview = 0x7f0a009b;
        public static final int programa_ll_content = 0x7f0a009c;
        public static final int programa_viewpager = 0x7f0a009f;
        public static final int regiser_text_system_verify_hint = 0x7f0a0027;
        public static final int register_back_to_login_btn = 0x7f0a002d;
        public static final int register_confirm_btn = 0x7f0a002c;
        public static final int register_edit_confirm_password = 0x7f0a002b;
        public static final int register_edit_password = 0x7f0a002a;
        public static final int register_edit_phone = 0x7f0a0026;
        public static final int register_edit_system_verify_mark = 0x7f0a0029;
        public static final int register_get_verify_mark_btn = 0x7f0a0028;
        public static final int register_layout = 0x7f0a0022;
        public static final int social_news_listview = 0x7f0a0061;
        public static final int welcom_layout = 0x7f0a0044;
        public static final int welcome_image = 0x7f0a0045;
        public static final int welcome_login_btn = 0x7f0a0048;
        public static final int welcome_no_login_btn = 0x7f0a0047;
        /**
         * 欢迎页面注册按键
         */
        public static final int welcome_register_text = 0x7f0a0046;
        public static final int wo_function_connection = 0x7f0a00ad;
        public static final int wo_function_gold = 0x7f0a00af;
        public static final int wo_function_tie = 0x7f0a00ae;
        public static final int wo_function_video_upload = 0x7f0a00ac;
        public static final int wo_header_layout = 0x7f0a00a9;
        public static final int wo_header_pic = 0x7f0a00aa;
        /**
         * 用户未登录默认显示
         */
        public static final int wo_header_unlog_text = 0x7f0a00ab;
        public static final int wo_layout_message = 0x7f0a00b5;
        public static final int wo_layout_money = 0x7f0a00b0;
        public static final int wo_layout_setting = 0x7f0a00ba;
        public static final int wo_layout_task = 0x7f0a00b8;
        public static final int wo_layout_video = 0x7f0a00b3;
        public static final int wo_message_arrow = 0x7f0a00b7;
        public static final int wo_message_qty = 0x7f0a00b6;
        public static final int wo_money_arrow = 0x7f0a00b2;
        public static final int wo_money_qty = 0x7f0a00b1;
        public static final int wo_task_arrow = 0x7f0a00b9;
        public static final int wo_video_arrow = 0x7f0a00b4;
        /**
         * 写评论
         */
        public static final int write_comment_edit_text = 0x7f0a0166;
        /**
         * 发送评论
         */
        public static final int write_comment_send_btn = 0x7f0a0165;
        public static final int xlistview_footer_content = 0x7f0a0167;
        public static final int xlistview_footer_hint_textview = 0x7f0a0169;
        public static final int xlistview_footer_progressbar = 0x7f0a0168;
        public static final int xlistview_header_arrow = 0x7f0a016e;
        /**
         * 头部
         */
        public static final int xlistview_header_content = 0x7f0a016a;
        public static final int xlistview_header_hint_textview = 0x7f0a016c;
        public static final int xlistview_header_text = 0x7f0a016b;
        public static final int xlistview_header_time = 0x7f0a016d;
        public static final int xlistview_header_progressbar = 0x7f0a016f;
    }
    public static final class layout {
        public static final int activity_collection = 0x7f030000;
        public static final int activity_comment_rule = 0x7f030001;
        public static final int activity_gold_shopping = 0x7f030002;
        public static final int activity_guide = 0x7f030003;
        public static final int activity_login = 0x7f030004;
        public static final int activity_main = 0x7f030005;
        public static final int activity_message = 0x7f030006;
        public static final int activity_modify_neckname = 0x7f030007;
        public static final int activity_my_video = 0x7f030008;
        public static final int activity_register = 0x7f030009;
        public static final int activity_scan = 0x7f03000a;
        public static final int activity_upload_video = 0x7f03000b;
        public static final int activity_welcome = 0x7f03000c;
        public static final int collection_video_list_item = 0x7f03000d;
        public static final int comment_popup_layout = 0x7f03000e;
        public static final int firstpage_company_news_layout = 0x7f03000f;
        public static final int firstpage_company_notice_layout = 0x7f030010;
        public static final int firstpage_live_info_layout = 0x7f030011;
        public static final int firstpage_social_news_layout = 0x7f030012;
        public static final int fragment_comment_listview_item = 0x7f030013;
        public static final int fragment_dv = 0x7f030014;
        public static final int fragment_dv_listview_item = 0x7f030015;
        public static final int fragment_dv_show_content_layout = 0x7f030016;
        public static final int fragment_firstpage = 0x7f030017;
        public static final int fragment_firstpage_play_comment_layout = 0x7f030018;
        public static final int fragment_firstpage_play_content_layout = 0x7f030019;
        public static final int fragment_firstpage_play_video_layout = 0x7f03001a;
        public static final int fragment_lanmu = 0x7f03001b;
        public static final int fragment_news_viewpager_layout = 0x7f03001c;
        public static final int fragment_video_listview_item = 0x7f03001d;
        public static final int fragment_wo = 0x7f03001e;
        public static final int image_view = 0x7f03001f;
        public static final int listview_news_item_1 = 0x7f030020;
        public static final int my_video_list_item = 0x7f030021;
        public static final int personal_setting_layout = 0x7f030022;
        public static final int play_dv_listview_tuijian_item = 0x7f030023;
        public static final int play_programa_gridview_item = 0x7f030024;
        public static final int play_video_layout_1 = 0x7f030025;
        public static final int play_video_layout_dv = 0x7f030026;
        public static final int play_video_layout_programa = 0x7f030027;
        public static final int play_video_listview_pinglun_item = 0x7f030028;
        public static final int play_video_listview_tuijian_item = 0x7f030029;
        public static final int pop_take_photo = 0x7f03002a;
        public static final int popup_share_layout = 0x7f03002b;
        public static final int programa_all_columns_layout = 0x7f03002c;
        public static final int programa_gridview_item_layout = 0x7f03002d;
        public static final int view_dots = 0x7f03002e;
        public static final int write_comment_layout = 0x7f03002f;
        public static final int xlistview_footer = 0x7f030030;
        public static final int xlistview_header = 0x7f030031;
    }
    public static final class menu {
        public static final int main = 0x7f090000;
    }
    public static final class string {
        public static final int action_settings = 0x7f070001;
        public static final int app_name = 0x7f070000;
        public static final int cancel = 0x7f070029;
        public static final int first_page_news = 0x7f07000e;
        public static final int first_page_notice = 0x7f07000f;
        public static final int first_page_social = 0x7f070011;
        public static final int first_page_zixun = 0x7f070010;
        public static final int forget_password = 0x7f070035;
        public static final int hello_world = 0x7f070002;
        public static final int login = 0x7f070032;
        public static final int login_to_register = 0x7f070034;
        public static final int main_rb_news = 0x7f070003;
        public static final int main_rb_person_center = 0x7f070006;
        public static final int main_rb_read = 0x7f070004;
        public static final int main_rb_video = 0x7f070005;
        public static final int main_rb_wo = 0x7f07000c;
        public static final int modify_neckname = 0x7f07000b;
        public static final int money_shopping = 0x7f070007;
        public static final int my_collection = 0x7f070009;
        public static final int my_video = 0x7f07000a;
        public static final int peng_you = 0x7f07002b;
        public static final int person_center = 0x7f07000d;
        public static final int personal_setting_check_version = 0x7f070026;
        public static final int personal_setting_clear_message = 0x7f070025;
        public static final int personal_setting_head_pic = 0x7f070021;
        public static final int personal_setting_log_out = 0x7f070027;
        public static final int personal_setting_neck_name = 0x7f070022;
        public static final int personal_setting_niming_gentie = 0x7f070023;
        public static final int personal_setting_receive_new_message = 0x7f070024;
        public static final int personal_setting_title = 0x7f07001e;
        public static final int personal_setting_zhanghao = 0x7f070020;
        public static final int programa_column_all = 0x7f070013;
        public static final int programa_column_my_fav = 0x7f070012;
        public static final int qq = 0x7f07002e;
        public static final int qq_zoom = 0x7f07002d;
        public static final int refresh = 0x7f070028;
        public static final int register = 0x7f070031;
        public static final int register_back_to_login = 0x7f070033;
        public static final int setting = 0x7f07001f;
        public static final int share = 0x7f07002f;
        public static final int shopping = 0x7f070030;
        public static final int sina_weibo = 0x7f07002a;
        public static final int upload_video = 0x7f070008;
        public static final int wei_xin = 0x7f07002c;
        public static final int wo_collection = 0x7f07001b;
        public static final int wo_email = 0x7f070015;
        public static final int wo_erweima = 0x7f070017;
        public static final int wo_invitation_rule = 0x7f07001c;
        public static final int wo_message = 0x7f070018;
        public static final int wo_money = 0x7f070016;
        public static final int wo_money_trade = 0x7f07001d;
        public static final int wo_setting = 0x7f070014;
        public static final int wo_video = 0x7f070019;
        public static final int wo_video_upload = 0x7f07001a;
    }
    public static final class style {
        /**
         * Base application theme, dependent on API level. This theme is replaced
         * by AppBaseTheme from res/values-vXX/styles.xml on newer devices.
         * <p>
         * Theme customizations available in newer API levels can go in
         * res/values-vXX/styles.xml, while customizations related to
         * backward-compatibility can go here.
         */
        public static final int AppBaseTheme = 0x7f080000;
        /**
         * Application theme.
         */
        public static final int AppTheme = 0x7f080001;
        /**
         * 主界面底部按钮字体样式
         */
        public static final int main_bottom_tab_style = 0x7f080002;
        public static final int wo_function_list_text_style = 0x7f080003;
        public static final int wo_list_arrow = 0x7f080005;
        public static final int wo_list_text_style = 0x7f080004;
        public static final int wo_list_view = 0x7f080006;
        public static final int firstpage_channel_text_style = 0x7f080007;
        public static final int dot_style = 0x7f080008;
        public static final int switch_btn_text_style = 0x7f080009;
        public static final int first_page_play_radio_button_style = 0x7f08000a;
        /**
         * 评论IOS弹出按钮样式
         */
        public static final int comment_pop_up_anim = 0x7f08000b;
        public static final int popup_share_style = 0x7f08000c;
        public static final int wo_second_title_text_style = 0x7f08000d;
        public static final int wo_second_title_back_btn_style = 0x7f08000e;
    }
    public static final class styleable {
        /**
         * Attributes that can be used with a RoundImageView.
         * <p>Includes the following attributes:</p>
         * <table>
         * <colgroup align="left" />
         * <colgroup align="left" />
         * <thead>
         * <tr><th>Attribute</th><th>Description</th></tr>
         * </thead>
         * <tr><td><code>{@link #RoundImageView_border_inside_color com.zentaria.foxconntv:border_inside_color}</code></td><td> </td></tr>
         * <tr><td><code>{@link #RoundImageView_border_outside_color com.zentaria.foxconntv:border_outside_color}</code></td><td> </td></tr>
         * <tr><td><code>{@link #RoundImageView_border_thickness com.zentaria.foxconntv:border_thickness}</code></td><td> </td></tr>
         * </table>
         * @see #RoundImageView_border_inside_color
         * @see #RoundImageView_border_outside_color
         * @see #RoundImageView_border_thickness
         */
        public static final int[] RoundImageView = {
            0x7f010000, 0x7f010001, 0x7f010002
        };
        /**
         * @attr name com.zentaria.foxconntv:border_inside_color
         */
        public static final int RoundImageView_border_inside_color = 1;
        /**
         * @attr name com.zentaria.foxconntv:border_outside_color
         */
        public static final int RoundImageView_border_outside_color = 2;
        /**
         * @attr name com.zentaria.foxconntv:border_thickness
         */
        public static final int RoundImageView_border_thickness = 0;
    }
}
