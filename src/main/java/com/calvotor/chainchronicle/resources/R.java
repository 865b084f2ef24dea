package com.calvotor.chainchronicle.resources;

public final class R {
    public static final class integer {

        public static final int google_play_services_version = 0x7f0d0000;
    }

    public static final class raw {

        public static final int ic_small = 0x7f050000;
        public static final int pushsound00 = 0x7f050002;
    }

    public static final class string {

        public static final int default_web_client_id = 0x7f060163;
        public static final int firebase_database_url = 0x7f060164;
        public static final int gcm_defaultSenderId = 0x7f060165;
        public static final int google_api_key = 0x7f060166;
        public static final int google_app_id = 0x7f060167;
        public static final int google_crash_reporting_api_key = 0x7f060168;
        public static final int google_storage_bucket = 0x7f060169;
    }
}
