package com.zenrirel.antitheftalarm;

public final class R {
    private R() {}

    public static final class anim {
        public static final int fade_in = 0x7f01001c;
        public static final int scale_out = 0x7f010025;
        public static final int slide_from_left = 0x7f010026;
        public static final int slide_right = 0x7f010027;

        private anim() {}
    }

    public static final class array {
        public static final int android_dropdown_arrays = 0x7f030000;
        public static final int android_sound_dropdown = 0x7f030001;

        private array() {}
    }

    public static final class color {
        public static final int black = 0x7f060021;
        public static final int gray = 0x7f06005c;
        public static final int green = 0x7f06005d;
        public static final int ic_launcher_background = 0x7f060060;
        public static final int purple_200 = 0x7f060251;
        public static final int purple_500 = 0x7f060252;
        public static final int purple_700 = 0x7f060253;
        public static final int teal_200 = 0x7f060260;
        public static final int teal_700 = 0x7f060261;
        public static final int white = 0x7f060264;
        public static final int yellow = 0x7f060265;

        private color() {}
    }

    public static final class dimen {
        public static final int activity_horizontal_margin = 0x7f070051;
        public static final int activity_vertical_margin = 0x7f070052;
        public static final int nav_header_height = 0x7f070256;
        public static final int nav_header_vertical_spacing = 0x7f070257;

        private dimen() {}
    }

    public static final class drawable {
        public static final int aleart_background = 0x7f080072;
        public static final int background = 0x7f080075;
        public static final int background_charge = 0x7f080076;
        public static final int background_proximity = 0x7f080077;
        public static final int charge_disconnect = 0x7f080080;
        public static final int charger = 0x7f080081;
        public static final int circle_background = 0x7f080082;
        public static final int circle_shape = 0x7f080083;
        public static final int disconnect_charger = 0x7f080089;
        public static final int faq_background = 0x7f08008a;
        public static final int fb = 0x7f08008b;
        public static final int fingerprint = 0x7f08008c;
        public static final int gmail = 0x7f08008d;
        public static final int ic_add_circle_black_24dp = 0x7f08008e;
        public static final int ic_battery_alert_black_24dp = 0x7f08008f;
        public static final int ic_grade_black_24dp = 0x7f080091;
        public static final int ic_help_outline_faq = 0x7f080092;
        public static final int ic_home_black_24dp = 0x7f080093;
        public static final int ic_keyboard_arrow_left_black_24dp = 0x7f080094;
        public static final int ic_keyboard_arrow_right_black_24dp = 0x7f080095;
        public static final int ic_launcher_background = 0x7f080097;
        public static final int ic_launcher_foreground = 0x7f080098;
        public static final int ic_menu_share = 0x7f08009c;
        public static final int ic_phonelink_ring_black_24dp = 0x7f0800a1;
        public static final int ic_vector_about = 0x7f0800a2;
        public static final int insta = 0x7f0800a3;
        public static final int logo = 0x7f0800a4;
        public static final int motion_alarm_transparent = 0x7f0800b7;
        public static final int motion_aleart = 0x7f0800b8;
        public static final int pocketsnatchin_transparent = 0x7f0800eb;
        public static final int proximity_sensor = 0x7f0800ec;
        public static final int side_nav_bar = 0x7f0800ed;
        public static final int twitter = 0x7f0800f1;

        private drawable() {}
    }

    public static final class id {
        public static final int action_settings = 0x7f090040;
        public static final int app = 0x7f09004b;
        public static final int banner_container = 0x7f090053;
        public static final int btn = 0x7f09005b;
        public static final int btn_sound = 0x7f09005c;
        public static final int drawer_layout = 0x7f090094;
        public static final int fb = 0x7f0900a4;
        public static final int firstone = 0x7f0900a9;
        public static final int fitStart = 0x7f0900ac;
        public static final int gmail = 0x7f0900b7;
        public static final int instagram = 0x7f0900cb;
        public static final int mainGrid = 0x7f0900db;
        public static final int nav_about = 0x7f090113;
        public static final int nav_charger = 0x7f090114;
        public static final int nav_faq = 0x7f090115;
        public static final int nav_home = 0x7f090116;
        public static final int nav_proximity = 0x7f090117;
        public static final int nav_rate = 0x7f090118;
        public static final int nav_share = 0x7f090119;
        public static final int nav_view = 0x7f09011a;
        public static final int next = 0x7f090123;
        public static final int previous = 0x7f09013d;
        public static final int spinner1 = 0x7f09016e;
        public static final int spinner_sound = 0x7f09016f;
        public static final int textView = 0x7f090198;
        public static final int textView2 = 0x7f090199;
        public static final int textview1 = 0x7f0901a3;
        public static final int textview2 = 0x7f0901a4;
        public static final int toolbar = 0x7f0901aa;
        public static final int txtsoundname = 0x7f0901b6;
        public static final int viewflipper = 0x7f0901c1;

        private id() {}
    }

    public static final class layout {
        public static final int activity_about = 0x7f0c001c;
        public static final int activity_aleart = 0x7f0c001d;
        public static final int activity_charge = 0x7f0c001e;
        public static final int activity_charge_aleart = 0x7f0c001f;
        public static final int activity_faq = 0x7f0c0020;
        public static final int activity_main = 0x7f0c0021;
        public static final int activity_motion_alarm = 0x7f0c0022;
        public static final int activity_proximity__alert = 0x7f0c0023;
        public static final int activity_proximity__sensor = 0x7f0c0024;
        public static final int activity_sound = 0x7f0c0025;
        public static final int activity_splash = 0x7f0c0026;
        public static final int activity_tabhost = 0x7f0c0027;
        public static final int activity_timedelay = 0x7f0c0028;
        public static final int app_bar_main = 0x7f0c0029;
        public static final int content_main = 0x7f0c002a;
        public static final int nav_header_main = 0x7f0c006b;

        private layout() {}
    }

    public static final class menu {
        public static final int activity_main_drawer = 0x7f0e0000;
        public static final int main = 0x7f0e0001;

        private menu() {}
    }

    public static final class mipmap {
        public static final int ic_launcher = 0x7f0f0000;
        public static final int ic_launcher_foreground = 0x7f0f0001;
        public static final int ic_launcher_round = 0x7f0f0002;

        private mipmap() {}
    }

    public static final class raw {
        public static final int scary = 0x7f110001;
        public static final int siren = 0x7f110002;
        public static final int siren2 = 0x7f110003;
        public static final int siren3 = 0x7f110004;
        public static final int siren4 = 0x7f110005;

        private raw() {}
    }

    public static final class string {
        public static final int action_settings = 0x7f12001b;
        public static final int app_name = 0x7f12001d;
        public static final int default_web_client_id = 0x7f12002a;
        public static final int gcm_defaultSenderId = 0x7f120030;
        public static final int google_api_key = 0x7f120031;
        public static final int google_app_id = 0x7f120032;
        public static final int google_crash_reporting_api_key = 0x7f120033;
        public static final int google_storage_bucket = 0x7f120034;
        public static final int navigation_drawer_close = 0x7f12008f;
        public static final int navigation_drawer_open = 0x7f120090;
        public static final int project_id = 0x7f120096;

        private string() {}
    }

    public static final class style {
        public static final int AppTheme = 0x7f130007;
        public static final int AppTheme_AppBarOverlay = 0x7f130008;
        public static final int AppTheme_NoActionBar = 0x7f130009;
        public static final int AppTheme_PopupOverlay = 0x7f13000a;
        public static final int Theme_AntiTheftAlarm = 0x7f1301e9;

        private style() {}
    }

    public static final class xml {
        public static final int backup_rules = 0x7f150000;
        public static final int data_extraction_rules = 0x7f150001;

        private xml() {}
    }
}
