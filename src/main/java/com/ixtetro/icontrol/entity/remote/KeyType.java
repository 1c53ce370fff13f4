/*
 * Enumerates remote key functions, each tied to a fixed integer code: digits 0 to 9, general keys
 * from 800 upward, air-conditioner and projector keys, further keys from 1000, negative codes for
 * basic shape elements, 2001 to 2003 for Favorites, Numbers and Custom, plus UNDEFIND. fromCode
 * converts a code back into its constant with an explicit switch and never throws, while getCode
 * returns the stored code. A constant added without a matching case in fromCode is reported there
 * as UNDEFIND.
 */
package com.ixtetro.icontrol.entity.remote;

public enum KeyType {
    /**
     * Digit keys use their own value as the code, so fromCode(7) returns seven.
     */
    zero(0),//0
    one(1),
    two(2),
    three(3),
    four(4),
    five(5),
    six(6),
    seven(7),
    eight(8),
    nine(9),

    /**
     * General keys cover 800 to 857 with no gaps, though 811 to 812 and 832 to 835 are declared
     * further down with the air-conditioner group.
     */
    power(800),//电源
    signal(801),//信号
    information(802),//资 讯
    look_back(803),//回 看
    mute(804),//静音
    digital(805),//数字键
    back(806),//返回
    channel_up(807),//频道加
    channel_down(808),//频道减
    vol_up(809),//音量加
    vol_down(810),//音量减


    /**
     * d_zoom_up through memorykey_two take 813 to 816, resuming after vol_down's 810 and leaving
     * 811 and 812 to temp_up and temp_down.
     */
    d_zoom_up(813),//英 数/中 文放大
    d_zoom_down(814),// 英数/中 文缩小
    memorykey_one(815),//记忆键1
    memorykey_two(816),// 记忆键2

    menu_ok(817),//菜单确定
    menu_up(818),//菜单上
    menu_down(819),//菜单下
    menu_left(820),//菜单左
    menu_right(821),//菜单右
    menu(822),//菜单
    menu_exit(823),//菜单退出

    /**
     * Playback and jump keys take 824 to 831 in declaration order, forward first and bottom last.
     */
    forward(824),//快进
    rewind(825),//快退
    pause(826),//暂停
    stop(827),//停止
    previous(828),//上一个
    next(829),//下一个
    top(830),//顶部
    bottom(831),//底部

    head_shaking(836),//摇头
    wind_class(837),//风系（自然风/暖风/风雨绵绵等）
    wind_velocity(838),//风速（自动/高/中/低等）
    open(839),//开启
    title(840),
    ten_plus(841),
    language(842),//语言

    screen(843),//画面
    sound_channel(844),//声道
    standard(845),//标准
    subtitles(846),//字幕
    dual_screen(847),//双画面
    freeze(848),//冻结
    reset(849),//重置
    video(850),//视频
    step_slow(851),//逐步慢放
    shutter_one(852),//快门
    shutter_two(853),//快门
    continue_up(854),//持续上
    continue_down(855),//持续下
    continue_right(856),//持续右
    continue_left(857),//持续左


    //for air conditioning 空调相关
    temp_up(811),//温度加
    temp_down(812),//温度减
    /**
     * mode through wind_vertical fill 832 to 835, between bottom and head_shaking above, so
     * declaration order, and with it ordinal() and compareTo, does not follow code order; compare
     * keys by getCode when numeric order matters.
     */
    mode(832),//模式
    wind_amount(833),//风量
    wind_horizontal(834),//水平风向
    wind_vertical(835),//垂直风向

    /**
     * The air_ block uses 870 to 883; codes 858 to 869 belong to no constant, so fromCode(860)
     * returns UNDEFIND.
     */
    air_wind_direct(870),//空调风向
    air_light(871),//空调灯光
    air_super(872),//空调强劲
    air_sleep(873),//空调睡眠
    air_flash_air(874),//空调闪电风
    air_aid_hot(875),//空调辅热
    air_time(876),//空调定时
    air_wet(877),//空调加湿
    air_anion(878),//空调负离子
    air_power_saving(879),//空调节能
    air_comfort(880),//空调舒适
    air_temp_display(881),//空调温显
    air_quick_cool(882),//空调速冷
    air_quick_hot(883),//空调速热


    /**
     * auto has 900, between the air-conditioner block ending at 883 and the projector keys
     * starting at 901.
     */
    auto(900),//自动

    //for projector 投影机 相关
    pjt_signal(901),//信号
    /**
     * brightness and pc continue the projector codes after pjt_signal (901), giving 902 and 903;
     * pjt_signal stays separate from signal (801).
     */
    brightness(902),//亮度
    pc(903),

    /**
     * cool_wind's 1000 stands alone; 1001 to 1009 map to UNDEFIND.
     */
    cool_wind(1000),

    /**
     * home, setting, pop_menu and top_menu take 1010 to 1013 in declaration order.
     */
    home(1010),//home键
    setting(1011),//设置
    pop_menu(1012),
    top_menu(1013),

    /**
     * power_second (1800) is distinct from power (800), so each code maps back to its own
     * constant.
     */
    power_second(1800),//待机状态下 能一键开电视机


    /**
     * Negative codes -100 to -90 run in declaration order from base_round to memorykey;
     * base_oval's -99 is unrelated to UNDEFIND's -99999.
     */
    base_round(-100),//圆的基本元素
    base_oval(-99),//椭圆的基本元素
    base_square(-98),//方块
    base_oval_red(-97),//椭圆形 红色
    base_oval_orange(-96),//椭圆形 橙色
    base_oval_yellow(-95),//椭圆形 黄色
    base_oval_green(-94),//椭圆形 绿色
    base_oval_blue(-93),//椭圆形 蓝色
    base_oval_cyan(-92),//椭圆形 青色
    base_oval_purple(-91),//椭圆形 紫色

    memorykey(-90),//记忆按键


    /**
     * Favorites, Numbers and Custom take 2001 to 2003 and, like every constant except UNDEFIND,
     * have an explicit case in fromCode.
     */
    Favorites(2001),
    Numbers(2002),
    Custom(2003),
    /**
     * UNDEFIND keeps -99999, which has no case of its own; fromCode still returns it for that code
     * through the default branch.
     */
    UNDEFIND(-99999)
    ;

    /**
     * No two constants share a code, so fromCode(k.getCode()) returns k for every constant k,
     * UNDEFIND included.
     */
    private final int code;
    KeyType(int code) {
        this.code = code;
    }

    /**
     * Each code is matched case by case rather than by looping over values(), so a new constant
     * needs a matching case here or lookups of its code fall to the default.
     */
    public static KeyType fromCode(int code) {
        KeyType keyType ;
        switch(code){
            case -100:	keyType = KeyType.base_round;	break;
            case -99:	keyType = KeyType.base_oval;	break;
            case -98:	keyType = KeyType.base_square;	break;
            case -97:	keyType = KeyType.base_oval_red;	break;
            case -96:	keyType = KeyType.base_oval_orange;	break;
            case -95:	keyType = KeyType.base_oval_yellow;	break;
            case -94:	keyType = KeyType.base_oval_green;	break;
            case -93:	keyType = KeyType.base_oval_blue;	break;
            case -92:	keyType = KeyType.base_oval_cyan;	break;
            case -91:	keyType = KeyType.base_oval_purple;	break;
            case -90:   keyType = KeyType.memorykey;    break;
            case 0:	keyType = KeyType.zero;	break;
            case 1:	keyType = KeyType.one;	break;
            case 2:	keyType = KeyType.two;	break;
            case 3:	keyType = KeyType.three;	break;
            case 4:	keyType = KeyType.four;	break;
            case 5:	keyType = KeyType.five;	break;
            case 6:	keyType = KeyType.six;	break;
            case 7:	keyType = KeyType.seven;	break;
            case 8:	keyType = KeyType.eight;	break;
            case 9:	keyType = KeyType.nine;	break;
            case 800:	keyType = KeyType.power;	break;
            case 801:	keyType = KeyType.signal ;	break;
            case 802:	keyType = KeyType.information ;	break;
            case 803:	keyType = KeyType.look_back;	break;
            case 804:	keyType = KeyType.mute ;	break;
            case 805:	keyType = KeyType.digital ;	break;
            case 806:	keyType = KeyType.back ;	break;
            case 807:	keyType = KeyType.channel_up ;	break;
            case 808:	keyType = KeyType.channel_down ;	break;
            case 809:	keyType = KeyType.vol_up ;	break;
            case 810:	keyType = KeyType.vol_down ;	break;
            case 811:	keyType = KeyType.temp_up ;	break;
            case 812:	keyType = KeyType.temp_down ;	break;
            case 813:	keyType = KeyType.d_zoom_up ;	break;
            case 814:	keyType = KeyType.d_zoom_down ;	break;
            case 815:	keyType = KeyType.memorykey_one ;	break;
            case 816:	keyType = KeyType.memorykey_two ;	break;
            case 817:	keyType = KeyType.menu_ok ;	break;
            case 818:	keyType = KeyType.menu_up ;	break;
            case 819:	keyType = KeyType.menu_down ;	break;
            case 820:	keyType = KeyType.menu_left ;	break;
            case 821:	keyType = KeyType.menu_right ;	break;
            case 822:	keyType = KeyType.menu ;	break;
            case 823:	keyType = KeyType.menu_exit ;	break;
            case 824:	keyType = KeyType.forward ;	break;
            case 825:	keyType = KeyType.rewind ;	break;
            case 826:	keyType = KeyType.pause ;	break;
            case 827:	keyType = KeyType.stop ;	break;
            case 828:	keyType = KeyType.previous ;	break;
            case 829:	keyType = KeyType.next ;	break;
            case 830:	keyType = KeyType.top ;	break;
            case 831:	keyType = KeyType.bottom ;	break;
            case 832:	keyType = KeyType.mode ;	break;
            case 833:	keyType = KeyType.wind_amount ;	break;
            case 834:	keyType = KeyType.wind_horizontal ;	break;
            case 835:	keyType = KeyType.wind_vertical ;	break;
            case 836:	keyType = KeyType.head_shaking ;	break;
            case 837:	keyType = KeyType.wind_class ;	break;
            case 838:	keyType = KeyType.wind_velocity ;	break;
            case 839:	keyType = KeyType.open ;	break;
            case 840:	keyType = KeyType.title ;	break;
            case 841:	keyType = KeyType.ten_plus ;	break;
            case 842:	keyType = KeyType.language ;	break;
            case 843:	keyType = KeyType.screen ;	break;
            case 844:	keyType = KeyType.sound_channel ;	break;
            case 845:	keyType = KeyType.standard ;	break;
            case 846:	keyType = KeyType.subtitles ;	break;
            case 847:	keyType = KeyType.dual_screen ;	break;
            case 848:	keyType = KeyType.freeze ;	break;
            case 849:	keyType = KeyType.reset ;	break;
            case 850:	keyType = KeyType.video ;	break;
            case 851:	keyType = KeyType.step_slow ;	break;
            case 852:	keyType = KeyType.shutter_one ;	break;
            case 853:	keyType = KeyType.shutter_two ;	break;
            case 854:	keyType = KeyType.continue_up ;	break;
            case 855:	keyType = KeyType.continue_down ;	break;
            case 856:	keyType = KeyType.continue_right ;	break;
            case 857:	keyType = KeyType.continue_left ;	break;

            case 870:	keyType = KeyType.air_wind_direct ;	break;
            case 871:	keyType = KeyType.air_light ;	break;
            case 872:	keyType = KeyType.air_super ;	break;
            case 873:	keyType = KeyType.air_sleep ;	break;
            case 874:	keyType = KeyType.air_flash_air ;	break;
            case 875:	keyType = KeyType.air_aid_hot ;	break;
            case 876:	keyType = KeyType.air_time ;	break;
            case 877:	keyType = KeyType.air_wet ;	break;
            case 878:	keyType = KeyType.air_anion ;	break;
            case 879:	keyType = KeyType.air_power_saving ;	break;
            case 880:	keyType = KeyType.air_comfort ;	break;
            case 881:	keyType = KeyType.air_temp_display ;	break;
            case 882:	keyType = KeyType.air_quick_cool ;	break;
            case 883:	keyType = KeyType.air_quick_hot ;	break;


            case 900:	keyType = KeyType.auto ;	break;

            case 901:	keyType = KeyType.pjt_signal ;	break;
            case 902:	keyType = KeyType.brightness ;	break;
            case 903:	keyType = KeyType.pc ;	break;

            case 1000:	keyType = KeyType.cool_wind;	break;
            case 1010:	keyType = KeyType.home;	break;
            case 1011:	keyType = KeyType.setting;	break;
            case 1012:	keyType = KeyType.pop_menu;	break;
            case 1013:	keyType = KeyType.top_menu;	break;
            case 1800:	keyType = KeyType.power_second;	break;
            case 2001:	keyType = KeyType.Favorites;	break;
            case 2002:	keyType = KeyType.Numbers;	break;
            case 2003:	keyType = KeyType.Custom;	break;

            // Any code without a case, such as 1900 or -1, lands here and yields UNDEFIND instead
            // of an exception.
            default:	keyType = KeyType.UNDEFIND;	break;
        }

        return keyType;
    }

    /**
     * Returns the code given in the constant's declaration, e.g. 817 for menu_ok.
     */
    public final int getCode() {
        return code;
    }
}
