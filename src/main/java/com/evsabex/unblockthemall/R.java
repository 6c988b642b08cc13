package com.evsabex.unblockthemall;

public final class R {
    public static final class attr {
        public static final int cameraBearing=0x7f010001;
        public static final int cameraTargetLat=0x7f010002;
        public static final int cameraTargetLng=0x7f010003;
        public static final int cameraTilt=0x7f010004;
        public static final int cameraZoom=0x7f010005;
        public static final int mapType=0x7f010000;
        public static final int uiCompass=0x7f010006;
        public static final int uiRotateGestures=0x7f010007;
        public static final int uiScrollGestures=0x7f010008;
        public static final int uiTiltGestures=0x7f010009;
        public static final int uiZoomControls=0x7f01000a;
        public static final int uiZoomGestures=0x7f01000b;
        public static final int useViewLifecycle=0x7f01000c;
        public static final int zOrderOnTop=0x7f01000d;
    }
    public static final class color {
        public static final int common_action_bar_splitter=0x7f050009;
        public static final int common_signin_btn_dark_text_default=0x7f050000;
        public static final int common_signin_btn_dark_text_disabled=0x7f050002;
        public static final int common_signin_btn_dark_text_focused=0x7f050003;
        public static final int common_signin_btn_dark_text_pressed=0x7f050001;
        public static final int common_signin_btn_default_background=0x7f050008;
        public static final int common_signin_btn_light_text_default=0x7f050004;
        public static final int common_signin_btn_light_text_disabled=0x7f050006;
        public static final int common_signin_btn_light_text_focused=0x7f050007;
        public static final int common_signin_btn_light_text_pressed=0x7f050005;
        public static final int common_signin_btn_text_dark=0x7f05000a;
        public static final int common_signin_btn_text_light=0x7f05000b;
    }
    public static final class drawable {
        public static final int common_signin_btn_icon_dark=0x7f020000;
        public static final int common_signin_btn_icon_disabled_dark=0x7f020001;
        public static final int common_signin_btn_icon_disabled_focus_dark=0x7f020002;
        public static final int common_signin_btn_icon_disabled_focus_light=0x7f020003;
        public static final int common_signin_btn_icon_disabled_light=0x7f020004;
        public static final int common_signin_btn_icon_focus_dark=0x7f020005;
        public static final int common_signin_btn_icon_focus_light=0x7f020006;
        public static final int common_signin_btn_icon_light=0x7f020007;
        public static final int common_signin_btn_icon_normal_dark=0x7f020008;
        public static final int common_signin_btn_icon_normal_light=0x7f020009;
        public static final int common_signin_btn_icon_pressed_dark=0x7f02000a;
        public static final int common_signin_btn_icon_pressed_light=0x7f02000b;
        public static final int common_signin_btn_text_dark=0x7f02000c;
        public static final int common_signin_btn_text_disabled_dark=0x7f02000d;
        public static final int common_signin_btn_text_disabled_focus_dark=0x7f02000e;
        public static final int common_signin_btn_text_disabled_focus_light=0x7f02000f;
        public static final int common_signin_btn_text_disabled_light=0x7f020010;
        public static final int common_signin_btn_text_focus_dark=0x7f020011;
        public static final int common_signin_btn_text_focus_light=0x7f020012;
        public static final int common_signin_btn_text_light=0x7f020013;
        public static final int common_signin_btn_text_normal_dark=0x7f020014;
        public static final int common_signin_btn_text_normal_light=0x7f020015;
        public static final int common_signin_btn_text_pressed_dark=0x7f020016;
        public static final int common_signin_btn_text_pressed_light=0x7f020017;
        public static final int icon=0x7f020018;
    }
    public static final class id {
        public static final int hybrid=0x7f060004;
        public static final int layoutMain=0x7f060006;
        public static final int linearLayout=0x7f060005;
        public static final int none=0x7f060000;
        public static final int normal=0x7f060001;
        public static final int satellite=0x7f060002;
        public static final int terrain=0x7f060003;
    }
    public static final class layout {
        public static final int main=0x7f030000;
    }
    public static final class raw {
        public static final int arrow_overlap=0x7f040000;
        public static final int blockroll=0x7f040001;
        public static final int blockroll1=0x7f040002;
        public static final int game_win=0x7f040003;
        public static final int menuclick=0x7f040004;
        public static final int music=0x7f040005;
        public static final int next=0x7f040006;
        public static final int prev=0x7f040007;
        public static final int switch_on=0x7f040008;
    }
    public static final class string {
        public static final int achievement_Beginner=0x7f070017;
        public static final int achievement_Beginner_toast_text=0x7f07002d;
        public static final int achievement_Big_brains=0x7f070027;
        public static final int achievement_Big_brains_toast_text=0x7f07003d;
        public static final int achievement_Brain_stormer=0x7f070025;
        public static final int achievement_Brain_stormer_toast_text=0x7f07003b;
        public static final int achievement_Brilliant=0x7f07001b;
        public static final int achievement_Brilliant_toast_text=0x7f070031;
        public static final int achievement_Egoistic_Expert=0x7f07002a;
        public static final int achievement_Egoistic_Expert_toast_text=0x7f070040;
        public static final int achievement_Great_gambler=0x7f070022;
        public static final int achievement_Great_gambler_toast_text=0x7f070038;
        public static final int achievement_Ideal_idiot=0x7f070020;
        public static final int achievement_Ideal_idiot_toast_text=0x7f070036;
        public static final int achievement_IndieGenius=0x7f07001c;
        public static final int achievement_IndieGenius_toast_text=0x7f070032;
        public static final int achievement_Layman=0x7f07001d;
        public static final int achievement_Layman_toast_text=0x7f070033;
        public static final int achievement_Mediocre=0x7f070026;
        public static final int achievement_Mediocre_toast_text=0x7f07003c;
        public static final int achievement_Mind_Mover=0x7f070019;
        public static final int achievement_Mind_Mover_toast_text=0x7f07002f;
        public static final int achievement_Nowise=0x7f07001e;
        public static final int achievement_Nowise_toast_text=0x7f070034;
        public static final int achievement_Precise_Puzzler=0x7f070023;
        public static final int achievement_Precise_Puzzler_toast_text=0x7f070039;
        public static final int achievement_Pro_Puzzler=0x7f070024;
        public static final int achievement_Pro_Puzzler_toast_text=0x7f07003a;
        public static final int achievement_Rocking_Roller=0x7f070018;
        public static final int achievement_Rocking_Roller_toast_text=0x7f07002e;
        public static final int achievement_Sharp_solver=0x7f070028;
        public static final int achievement_Sharp_solver_toast_text=0x7f07003e;
        public static final int achievement_Smart_slider=0x7f07001a;
        public static final int achievement_Smart_slider_toast_text=0x7f070030;
        public static final int achievement_Think_tank=0x7f070029;
        public static final int achievement_Think_tank_toast_text=0x7f07003f;
        public static final int achievement_Undoer=0x7f070021;
        public static final int achievement_Undoer_toast_text=0x7f070037;
        public static final int achievement_Wow_wiseman=0x7f07001f;
        public static final int achievement_Wow_wiseman_toast_text=0x7f070035;
        public static final int app_id=0x7f070015;
        public static final int app_name=0x7f07002c;
        public static final int auth_client_availability_notification_title=0x7f07000f;
        public static final int auth_client_play_services_err_notification_msg=0x7f070010;
        public static final int auth_client_requested_by_msg=0x7f070011;
        public static final int common_google_play_services_enable_button=0x7f070006;
        public static final int common_google_play_services_enable_text=0x7f070005;
        public static final int common_google_play_services_enable_title=0x7f070004;
        public static final int common_google_play_services_install_button=0x7f070003;
        public static final int common_google_play_services_install_text_phone=0x7f070001;
        public static final int common_google_play_services_install_text_tablet=0x7f070002;
        public static final int common_google_play_services_install_title=0x7f070000;
        public static final int common_google_play_services_unknown_issue=0x7f070009;
        public static final int common_google_play_services_unsupported_text=0x7f07000b;
        public static final int common_google_play_services_unsupported_title=0x7f07000a;
        public static final int common_google_play_services_update_button=0x7f07000c;
        public static final int common_google_play_services_update_text=0x7f070008;
        public static final int common_google_play_services_update_title=0x7f070007;
        public static final int common_signin_button_text=0x7f07000d;
        public static final int common_signin_button_text_long=0x7f07000e;
        public static final int hello=0x7f07002b;
        public static final int leaderboard_scores=0x7f070016;
        public static final int location_client_ulr_inactive_age_under_13=0x7f070012;
        public static final int location_client_ulr_inactive_age_unknown=0x7f070013;
        public static final int location_client_ulr_inactive_unknown_restriction=0x7f070014;
    }
    public static final class styleable {
        public static final int[] MapAttrs = {
            0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003,
            0x7f010004, 0x7f010005, 0x7f010006, 0x7f010007,
            0x7f010008, 0x7f010009, 0x7f01000a, 0x7f01000b,
            0x7f01000c, 0x7f01000d
        };
        public static final int MapAttrs_cameraBearing = 1;
        public static final int MapAttrs_cameraTargetLat = 2;
        public static final int MapAttrs_cameraTargetLng = 3;
        public static final int MapAttrs_cameraTilt = 4;
        public static final int MapAttrs_cameraZoom = 5;
        public static final int MapAttrs_mapType = 0;
        public static final int MapAttrs_uiCompass = 6;
        public static final int MapAttrs_uiRotateGestures = 7;
        public static final int MapAttrs_uiScrollGestures = 8;
        public static final int MapAttrs_uiTiltGestures = 9;
        public static final int MapAttrs_uiZoomControls = 10;
        public static final int MapAttrs_uiZoomGestures = 11;
        public static final int MapAttrs_useViewLifecycle = 12;
        public static final int MapAttrs_zOrderOnTop = 13;
    };
}
