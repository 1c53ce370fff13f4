/*
 * Maps each layout resource name to the int ID that Android uses to find that layout in the app's
 * packaged resource table. Every value starts with 0x7f03: 0x7f is the app's own package byte and
 * 0x03 is the type byte shared by all layouts here. The low 16 bits count up by one per field,
 * from 0x0000 to 0x018b. Calls such as Activity.setContentView and LayoutInflater.inflate take
 * these ints and resolve them at run time. Each value must therefore agree with the resource table
 * that ships with the app, or the lookup returns the wrong layout or throws
 * Resources.NotFoundException.
 */
package com.ixtetro.icontrol;

/**
 * Every member is a static final int set to a literal, so each one is a compile-time constant.
 * Java copies such constants into the code that reads them when that code is compiled. If a value
 * here changes and the referencing classes are not recompiled, they keep the old ID.
 */
public final class R$layout {
    /**
     * In 0x7f030000, the byte 0x7f is the package, 0x03 is the resource type and 0x0000 is the
     * entry index. This first layout therefore has entry index 0, and each field below adds one to
     * it.
     */
    public static final int activity_ad=0x7f030000;
    public static final int activity_add_key=0x7f030001;
    public static final int activity_build_in_device_driver_helpe=0x7f030002;
    public static final int activity_help=0x7f030003;
    public static final int activity_hot_items=0x7f030004;
    public static final int activity_main=0x7f030005;
    public static final int activity_remote_guid=0x7f030006;
    public static final int activity_search_tuzivideo=0x7f030007;
    public static final int activity_search_tv=0x7f030008;
    public static final int activity_select_match_way=0x7f030009;
    /**
     * The entry index is hexadecimal, so 0x7f03000a is entry 10, following entry 9 on the line
     * above. Because the indices are consecutive, inserting a layout in the middle of the list
     * would move every later ID up by one.
     */
    public static final int activity_socket_settimer=0x7f03000a;
    public static final int activity_standard=0x7f03000b;
    public static final int activity_standard_info=0x7f03000c;
    public static final int activity_stb_provider_select=0x7f03000d;
    public static final int activity_tip_noir=0x7f03000e;
    public static final int activity_tuzivideo_more=0x7f03000f;
    public static final int activity_tuzivideo_tv=0x7f030010;
    public static final int activity_tuzivideocategory=0x7f030011;
    public static final int activity_tv_forenotice_list=0x7f030012;
    public static final int activity_tv_list=0x7f030013;
    public static final int activity_tvforenotice_more=0x7f030014;
    public static final int activity_user=0x7f030015;
    public static final int activity_wifi_plug_scan=0x7f030016;
    public static final int activity_wifi_plug_share=0x7f030017;
    public static final int activity_wifi_plug_sleep_config=0x7f030018;
    public static final int activity_wifi_plug_temp=0x7f030019;
    public static final int activity_wifiplug_sleepcurve=0x7f03001a;
    public static final int actvitiy_wifi_device_probe=0x7f03001b;
    /**
     * 0x7f03001c is entry 28. Dialog layouts share the same counter and type byte as activity
     * layouts, so the name prefix has no effect on the ID.
     */
    public static final int add_ctr_dialog_layout=0x7f03001c;
    public static final int add_scene=0x7f03001d;
    public static final int air_advamce_listview_item=0x7f03001e;
    public static final int air_advance_simple_spinner_item_black=0x7f03001f;
    public static final int air_advance_simple_spinner_item_white=0x7f030020;
    public static final int air_advanced_setting=0x7f030021;
    public static final int air_remote_state_screen_layout=0x7f030022;
    public static final int alertdialog_listview=0x7f030023;
    public static final int app_classify_item=0x7f030024;
    public static final int app_classify_popup=0x7f030025;
    public static final int app_gridview_item=0x7f030026;
    public static final int app_store_layout=0x7f030027;
    public static final int app_store_linear_list=0x7f030028;
    public static final int base_dialog_layout=0x7f030029;
    public static final int camera_control=0x7f03002a;
    public static final int cofirm_new_scene_layout=0x7f03002b;
    public static final int comment_controller_layout=0x7f03002c;
    public static final int connect_layout=0x7f03002d;
    public static final int controller_menu_list_item=0x7f03002e;
    public static final int custom_key_dialog=0x7f03002f;
    public static final int custom_spinner_item=0x7f030030;
    public static final int dialog_camera_count=0x7f030031;
    public static final int dialog_driver_setting=0x7f030032;
    public static final int dialog_epg_time_picker=0x7f030033;
    public static final int dialog_exact_match_ask_layout=0x7f030034;
    public static final int dialog_feature_layout=0x7f030035;
    public static final int dialog_go_market=0x7f030036;
    public static final int dialog_layout=0x7f030037;
    public static final int dialog_macro_key_add=0x7f030038;
    public static final int dialog_match_remotes_open_net=0x7f030039;
    public static final int dialog_no_device_notice=0x7f03003a;
    public static final int dialog_notice_date_traffic_layout=0x7f03003b;
    public static final int dialog_notice_delete_remote_layout=0x7f03003c;
    public static final int dialog_register_select_birthday=0x7f03003d;
    public static final int dialog_remote_buy=0x7f03003e;
    public static final int dialog_remote_coins=0x7f03003f;
    public static final int dialog_remote_trial=0x7f030040;
    public static final int dialog_rename_remote=0x7f030041;
    public static final int dialog_retrieve_password_inpput=0x7f030042;
    public static final int dialog_second_power=0x7f030043;
    public static final int dialog_share_coins=0x7f030044;
    public static final int dialog_sheet_layout=0x7f030045;
    public static final int dialog_time_select=0x7f030046;
    public static final int dialog_wifiplug_date_time_picker=0x7f030047;
    public static final int dialog_wifiplug_delete=0x7f030048;
    public static final int dialog_wifiplug_rename=0x7f030049;
    public static final int dialog_wifiplug_time_picker=0x7f03004a;
    public static final int dialog_wifiplug_unregister=0x7f03004b;
    public static final int diy_chose_key_function_listview_items_layout=0x7f03004c;
    public static final int diy_memory_key_name=0x7f03004d;
    public static final int diy_model=0x7f03004e;
    public static final int diy_rec_infrareds_chose_key_funciton=0x7f03004f;
    public static final int diy_rec_infrareds_listening=0x7f030050;
    public static final int diy_rec_infrareds_received=0x7f030051;
    public static final int diy_step_one=0x7f030052;
    public static final int diy_step_two=0x7f030053;
    public static final int diy_temperature_up_or_down=0x7f030054;
    public static final int driver_list_item=0x7f030055;
    public static final int driver_select_for_remote_activity=0x7f030056;
    public static final int epg_channel_config=0x7f030057;
    public static final int epg_choose_time_layout=0x7f030058;
    public static final int fan_layout=0x7f030059;
    public static final int float_layout=0x7f03005a;
    public static final int footer_more=0x7f03005b;
    public static final int fragment_addkey_configurate_new_key=0x7f03005c;
    public static final int fragment_addkey_select_key=0x7f03005d;
    public static final int fragment_addkey_select_remote=0x7f03005e;
    public static final int fragment_addkey_steps=0x7f03005f;
    public static final int fragment_broadlink_wifiplug=0x7f030060;
    public static final int fragment_desc=0x7f030061;
    public static final int fragment_exact_match_test_keys=0x7f030062;
    public static final int fragment_forenotice=0x7f030063;
    public static final int fragment_help_detail=0x7f030064;
    public static final int fragment_help_navi=0x7f030065;
    public static final int fragment_ir_machine_type_select=0x7f030066;
    public static final int fragment_ir_service=0x7f030067;
    public static final int fragment_menu_for_forenotice_activity=0x7f030068;
    public static final int fragment_menu_for_remote_activity=0x7f030069;
    public static final int fragment_new_ir_remote=0x7f03006a;
    public static final int fragment_physical_remote_match=0x7f03006b;
    public static final int fragment_remote=0x7f03006c;
    public static final int fragment_search_wifi_devices=0x7f03006d;
    public static final int fragment_standard_probe=0x7f03006e;
    public static final int fragment_star=0x7f03006f;
    public static final int fragment_stb_remote=0x7f030070;
    public static final int fragment_ixtetro_wifi_plug_login=0x7f030071;
    public static final int fragment_ixtetro_wifiplug=0x7f030072;
    public static final int fragment_tuzivideohot=0x7f030073;
    public static final int fragment_tuzivideosearch=0x7f030074;
    public static final int fragment_tv_forenotice_list=0x7f030075;
    public static final int fragment_tvs=0x7f030076;
    public static final int fragment_tvshow=0x7f030077;
    public static final int fragment_wifi_plug_description=0x7f030078;
    public static final int fragment_wifi_plug_sleep_config=0x7f030079;
    public static final int fragment_wifiplug_config=0x7f03007a;
    public static final int fragment_wifiplug_config_failed_notice=0x7f03007b;
    public static final int fragment_wifiplug_no_device=0x7f03007c;
    public static final int fragment_wifiplug_probe=0x7f03007d;
    public static final int fragment_wifiplug_probe_result=0x7f03007e;
    public static final int fragment_wifiplug_timer_task=0x7f03007f;
    public static final int fragment_wifiplug_timer_task_config=0x7f030080;
    public static final int fragment_wifiplugconfig=0x7f030081;
    public static final int fragment_wifiplugtask=0x7f030082;
    /**
     * 0x7f030083 is entry 131 (8 × 16 + 3). Grid, item and list layouts continue in the same
     * single sequence.
     */
    public static final int grid_item_simple_text=0x7f030083;
    public static final int grid_item_tuzivideo_tvs=0x7f030084;
    public static final int item_addkey_remote=0x7f030085;
    public static final int item_addkey_select_new_keytype=0x7f030086;
    public static final int item_air_state_info=0x7f030087;
    public static final int item_air_status=0x7f030088;
    public static final int item_device=0x7f030089;
    public static final int item_diy_remote=0x7f03008a;
    public static final int item_driver=0x7f03008b;
    public static final int item_driver_setting=0x7f03008c;
    public static final int item_key_info=0x7f03008d;
    public static final int item_list_sleep=0x7f03008e;
    public static final int item_list_sleep_task=0x7f03008f;
    public static final int item_list_wifiplug_shared=0x7f030090;
    public static final int item_list_wifiplugtask=0x7f030091;
    public static final int item_number=0x7f030092;
    public static final int item_remote_custom_key=0x7f030093;
    public static final int item_remote_key=0x7f030094;
    public static final int item_remote_simple=0x7f030095;
    public static final int item_simple_exact_match_state=0x7f030096;
    public static final int item_socket_select=0x7f030097;
    public static final int item_ixtetro_wifiplug_list=0x7f030098;
    public static final int item_wifi_device=0x7f030099;
    public static final int item_wifiplug_expandablelist=0x7f03009a;
    public static final int item_wifiplug_timer=0x7f03009b;
    public static final int layout_activity_update_diy=0x7f03009c;
    public static final int layout_activity_welcome=0x7f03009d;
    public static final int layout_ad=0x7f03009e;
    public static final int layout_ad_notice=0x7f03009f;
    public static final int layout_air_remote=0x7f0300a0;
    public static final int layout_air_remote_time_setting_dialog_input=0x7f0300a1;
    public static final int layout_air_state=0x7f0300a2;
    public static final int layout_app_help_detail=0x7f0300a3;
    public static final int layout_auto_match_controller=0x7f0300a4;
    public static final int layout_brand_select=0x7f0300a5;
    public static final int layout_built_in_dev_notice=0x7f0300a6;
    public static final int layout_collect_real_serialnumber_for_tjcn=0x7f0300a7;
    public static final int layout_content_expandablelist=0x7f0300a8;
    public static final int layout_controller_menu=0x7f0300a9;
    public static final int layout_controller_screens=0x7f0300aa;
    public static final int layout_custom_key_grid=0x7f0300ab;
    public static final int layout_dev_path=0x7f0300ac;
    public static final int layout_diy_rec_explistview_child_item=0x7f0300ad;
    public static final int layout_diy_rec_explistview_group_item=0x7f0300ae;
    public static final int layout_diy_step_four=0x7f0300af;
    public static final int layout_diy_step_one_header=0x7f0300b0;
    public static final int layout_exact_match_failed=0x7f0300b1;
    public static final int layout_exact_match_remote=0x7f0300b2;
    public static final int layout_favorite_channel_add=0x7f0300b3;
    public static final int layout_favorite_channel_grid=0x7f0300b4;
    public static final int layout_favorite_channel_grid_unit=0x7f0300b5;
    public static final int layout_grid_item_machine_type=0x7f0300b6;
    public static final int layout_grid_item_scene=0x7f0300b7;
    public static final int layout_header_addkey=0x7f0300b8;
    public static final int layout_header_auto_match_remote=0x7f0300b9;
    public static final int layout_header_brand_select=0x7f0300ba;
    public static final int layout_header_custiom_versions=0x7f0300bb;
    public static final int layout_header_diy_four=0x7f0300bc;
    public static final int layout_header_driver_help=0x7f0300bd;
    public static final int layout_header_exact_match=0x7f0300be;
    public static final int layout_header_exact_match_failed=0x7f0300bf;
    public static final int layout_header_expandablelist=0x7f0300c0;
    public static final int layout_header_help=0x7f0300c1;
    public static final int layout_header_hot_items=0x7f0300c2;
    public static final int layout_header_login=0x7f0300c3;
    public static final int layout_header_machine_type_select=0x7f0300c4;
    public static final int layout_header_macro_key_setting=0x7f0300c5;
    public static final int layout_header_match_way=0x7f0300c6;
    public static final int layout_header_more=0x7f0300c7;
    public static final int layout_header_more_senior=0x7f0300c8;
    public static final int layout_header_physical_remote_match=0x7f0300c9;
    public static final int layout_header_register=0x7f0300ca;
    public static final int layout_header_remote=0x7f0300cb;
    public static final int layout_header_remote_lib=0x7f0300cc;
    public static final int layout_header_room_config_channel_num=0x7f0300cd;
    public static final int layout_header_room_config_edit=0x7f0300ce;
    public static final int layout_header_room_config_main=0x7f0300cf;
    public static final int layout_header_scene=0x7f0300d0;
    public static final int layout_header_simple=0x7f0300d1;
    public static final int layout_header_standard=0x7f0300d2;
    public static final int layout_header_stb_provider_select=0x7f0300d3;
    public static final int layout_header_suggestion=0x7f0300d4;
    public static final int layout_header_ixtetro_cloud_sync=0x7f0300d5;
    public static final int layout_header_tv_forenotice_01=0x7f0300d6;
    public static final int layout_header_tv_forenotice_for_channel=0x7f0300d7;
    public static final int layout_header_tvshow=0x7f0300d8;
    public static final int layout_header_type=0x7f0300d9;
    public static final int layout_header_user=0x7f0300da;
    public static final int layout_header_wifi_control=0x7f0300db;
    public static final int layout_header_wifiplug_more=0x7f0300dc;
    public static final int layout_header_wifiplug_timer_task=0x7f0300dd;
    public static final int layout_htc_diy_notice=0x7f0300de;
    public static final int layout_machine_type_select=0x7f0300df;
    public static final int layout_macro_key_setting=0x7f0300e0;
    public static final int layout_more_custom_versions=0x7f0300e1;
    public static final int layout_more_sub_load=0x7f0300e2;
    public static final int layout_physical_remote_match=0x7f0300e3;
    public static final int layout_plan_task_airremote=0x7f0300e4;
    public static final int layout_remote2=0x7f0300e5;
    public static final int layout_remote_relayout_okcancel_pannel=0x7f0300e6;
    public static final int layout_room_config_channel_num=0x7f0300e7;
    public static final int layout_room_config_edit=0x7f0300e8;
    public static final int layout_room_config_main=0x7f0300e9;
    public static final int layout_scene_manager=0x7f0300ea;
    public static final int layout_search_local_remotes=0x7f0300eb;
    public static final int layout_search_remotes_adapter_item=0x7f0300ec;
    public static final int layout_set_grand_key_selected_item=0x7f0300ed;
    public static final int layout_set_sending_interval_dialog=0x7f0300ee;
    public static final int layout_star=0x7f0300ef;
    public static final int layout_supper_btn=0x7f0300f0;
    public static final int layout_sys_notice=0x7f0300f1;
    public static final int layout_ixtetro_cloud_sync_exp_listview_group_item=0x7f0300f2;
    public static final int layout_tv_forenotice_for_channel_grid=0x7f0300f3;
    public static final int layout_tv_forenotice_grid=0x7f0300f4;
    public static final int layout_tv_forenotice_show=0x7f0300f5;
    public static final int layout_tvshow=0x7f0300f6;
    public static final int layout_zaza_diy_notice=0x7f0300f7;
    public static final int list_item_brand_select=0x7f0300f8;
    public static final int list_item_brand_select_tag=0x7f0300f9;
    public static final int list_item_category=0x7f0300fa;
    public static final int list_item_layout_auto_match_test_key=0x7f0300fb;
    public static final int list_item_layout_tvshow_select=0x7f0300fc;
    public static final int list_item_macro_key_setting=0x7f0300fd;
    public static final int list_item_provider_select=0x7f0300fe;
    /**
     * 0x7f0300ff is entry 255, the largest index that fits in one byte.
     */
    public static final int list_item_remote_income=0x7f0300ff;
    /**
     * The entry index is 16 bits wide, so the count passes 0xff and goes on to 0x100 (entry 256)
     * without touching the 0x03 type byte.
     */
    public static final int list_item_room_config_channel_num_item=0x7f030100;
    public static final int list_item_room_config_exist_config_item=0x7f030101;
    public static final int list_item_search_history=0x7f030102;
    public static final int list_item_search_suggest=0x7f030103;
    public static final int list_item_searchvideo=0x7f030104;
    public static final int list_item_setting_sync_channel_setting=0x7f030105;
    public static final int list_item_tuzivideo_list=0x7f030106;
    public static final int list_item_tuzivideo_simple1=0x7f030107;
    public static final int list_item_tuzivideo_simple2=0x7f030108;
    public static final int list_item_tuzivideo_tvs_header=0x7f030109;
    public static final int list_item_tuzivideo_videoslist_new=0x7f03010a;
    public static final int list_item_tv_forenotice_for_channel_grid=0x7f03010b;
    public static final int list_item_tv_forenotice_grid=0x7f03010c;
    public static final int list_item_tv_forenotice_list=0x7f03010d;
    public static final int list_item_tv_forenotice_list_test=0x7f03010e;
    public static final int list_item_tv_forenotice_now_time=0x7f03010f;
    public static final int list_item_tv_forenotice_simple=0x7f030110;
    public static final int list_item_tv_forenotice_simple2=0x7f030111;
    public static final int list_item_tv_program=0x7f030112;
    public static final int list_tuzivideo_tvs_header=0x7f030113;
    public static final int list_tuzivideo_video_header=0x7f030114;
    public static final int more=0x7f030115;
    public static final int more_senior_settings=0x7f030116;
    public static final int more_sub_introduction=0x7f030117;
    public static final int mouse_control=0x7f030118;
    public static final int navigation_layout_introduction=0x7f030119;
    public static final int navigation_layout_one=0x7f03011a;
    public static final int navigation_layout_three=0x7f03011b;
    public static final int navigation_layout_two=0x7f03011c;
    public static final int new_air_content=0x7f03011d;
    public static final int notification_view=0x7f03011e;
    public static final int ott_help=0x7f03011f;
    public static final int ott_help_activity=0x7f030120;
    public static final int pager_item_exact_match_test_key=0x7f030121;
    public static final int popup_categorylist=0x7f030122;
    public static final int popup_item_list_wifiplug_airremote=0x7f030123;
    public static final int popup_standard_info=0x7f030124;
    public static final int popup_wifiplug_list_remote=0x7f030125;
    public static final int popup_wifiplug_remote=0x7f030126;
    public static final int popup_wifiplug_sleep=0x7f030127;
    public static final int popup_wifiplug_sleepcurve=0x7f030128;
    public static final int popup_wifiplug_temp=0x7f030129;
    public static final int progress_loading=0x7f03012a;
    public static final int remote_control=0x7f03012b;
    public static final int remote_control_for_wifi=0x7f03012c;
    public static final int remote_control_for_wifi_layout=0x7f03012d;
    public static final int rename_scene_layout=0x7f03012e;
    public static final int scene_img_listview_items_layout=0x7f03012f;
    public static final int search_activity=0x7f030130;
    public static final int search_grid_tuzivideo_history=0x7f030131;
    public static final int search_list_tuzivideo_searchsuggest=0x7f030132;
    public static final int search_stb=0x7f030133;
    public static final int search_view=0x7f030134;
    public static final int select_ctr_rate_layout=0x7f030135;
    public static final int select_ctr_skin_listview_item_layout=0x7f030136;
    public static final int select_skin_layout=0x7f030137;
    public static final int set_device_request_dialog_layout=0x7f030138;
    public static final int set_grandkey_layout=0x7f030139;
    public static final int simple_spinner_dropdown_item=0x7f03013a;
    public static final int simple_spinner_item=0x7f03013b;
    public static final int simple_spinner_item_ott=0x7f03013c;
    public static final int simple_spinner_new_item=0x7f03013d;
    public static final int skin_for_tv=0x7f03013e;
    public static final int sliding_menu_layout_for_forenotice_activity=0x7f03013f;
    public static final int slidingmenumain=0x7f030140;
    public static final int snapshot=0x7f030141;
    public static final int speech_dialog_layout=0x7f030142;
    public static final int standard_add_item=0x7f030143;
    public static final int standard_manager_item=0x7f030144;
    public static final int standard_probe_item=0x7f030145;
    public static final int standard_remote_item=0x7f030146;
    public static final int standard_remove_item=0x7f030147;
    public static final int statebar_appoint_notice=0x7f030148;
    public static final int stb_item=0x7f030149;
    public static final int stb_list=0x7f03014a;
    public static final int tiqia_login_layout=0x7f03014b;
    public static final int tiqia_register_layout=0x7f03014c;
    public static final int ixtetro_cloud_suggest_layout=0x7f03014d;
    public static final int ixtetro_cloud_sync_layout=0x7f03014e;
    public static final int tv_forenotice_later=0x7f03014f;
    public static final int tv_forenotice_now=0x7f030150;
    public static final int tv_forenotice_search=0x7f030151;
    public static final int tv_skin_item=0x7f030152;
    /**
     * The umeng_ entries from here to 0x7f030175 (entries 339 to 373) use the same package and
     * type bytes as the app's own layouts. At run time they are looked up in the same table.
     */
    public static final int umeng_bak_at_list=0x7f030153;
    public static final int umeng_bak_at_list_item=0x7f030154;
    public static final int umeng_bak_platform_item_simple=0x7f030155;
    public static final int umeng_bak_platform_selector_dialog=0x7f030156;
    public static final int umeng_common_download_notification=0x7f030157;
    public static final int umeng_socialize_actionbar=0x7f030158;
    public static final int umeng_socialize_at_item=0x7f030159;
    public static final int umeng_socialize_at_overlay=0x7f03015a;
    public static final int umeng_socialize_at_view=0x7f03015b;
    public static final int umeng_socialize_base_alert_dialog=0x7f03015c;
    public static final int umeng_socialize_base_alert_dialog_button=0x7f03015d;
    public static final int umeng_socialize_bind_select_dialog=0x7f03015e;
    public static final int umeng_socialize_comment_content=0x7f03015f;
    public static final int umeng_socialize_comment_detail=0x7f030160;
    public static final int umeng_socialize_comment_detail_nomap=0x7f030161;
    public static final int umeng_socialize_comment_item=0x7f030162;
    public static final int umeng_socialize_comment_more=0x7f030163;
    public static final int umeng_socialize_comment_view=0x7f030164;
    public static final int umeng_socialize_composer_header=0x7f030165;
    public static final int umeng_socialize_failed_load_page=0x7f030166;
    public static final int umeng_socialize_full_alert_dialog=0x7f030167;
    public static final int umeng_socialize_full_alert_dialog_item=0x7f030168;
    public static final int umeng_socialize_full_curtain=0x7f030169;
    public static final int umeng_socialize_oauth_dialog=0x7f03016a;
    public static final int umeng_socialize_post_comment=0x7f03016b;
    public static final int umeng_socialize_post_comment_platform=0x7f03016c;
    public static final int umeng_socialize_post_share=0x7f03016d;
    public static final int umeng_socialize_pull_to_refresh_header=0x7f03016e;
    public static final int umeng_socialize_shareboard_item=0x7f03016f;
    public static final int umeng_socialize_simple_spinner_item=0x7f030170;
    public static final int umeng_socialize_titile_bar=0x7f030171;
    public static final int umeng_socialize_titile_bar_comment=0x7f030172;
    public static final int umeng_socialize_ucenter=0x7f030173;
    public static final int umeng_socialize_ucenter_platform_item=0x7f030174;
    public static final int umeng_update_dialog=0x7f030175;
    public static final int up_down_edittext_layout=0x7f030176;
    public static final int update_diy_item=0x7f030177;
    public static final int updating_apk_layout=0x7f030178;
    public static final int view_expandable=0x7f030179;
    public static final int waiting_layout=0x7f03017a;
    public static final int widget_add=0x7f03017b;
    public static final int widget_airconditioner=0x7f03017c;
    public static final int widget_amplifier=0x7f03017d;
    public static final int widget_camera=0x7f03017e;
    public static final int widget_choose_dev=0x7f03017f;
    public static final int widget_digital_camera=0x7f030180;
    public static final int widget_dv_vc_cd_av=0x7f030181;
    public static final int widget_fan=0x7f030182;
    public static final int widget_iptv=0x7f030183;
    public static final int widget_other=0x7f030184;
    public static final int widget_ott=0x7f030185;
    public static final int widget_projector=0x7f030186;
    public static final int widget_stb=0x7f030187;
    public static final int widget_tv=0x7f030188;
    public static final int widget_tv_preview=0x7f030189;
    public static final int widget_viewingscreen=0x7f03018a;
    /**
     * This is the last entry: 0x018b = 256 + 128 + 11 = 395. Indices 0 to 395 give the 396 layout
     * constants in this class.
     */
    public static final int wifi_manage_layout=0x7f03018b;
}
