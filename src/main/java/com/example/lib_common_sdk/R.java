package com.example.lib_common_sdk;

public final class R {
    private R() {}

    public static final class drawable {
        public static final int ic_inner_bg = 0x7f070144;
        public static final int ic_item_bg = 0x7f070145;
        public static final int ic_notice_bottom_bg = 0x7f070151;
        public static final int ic_notice_title_select = 0x7f070152;
        public static final int ic_notice_top_bg = 0x7f070153;
        public static final int ic_share_bottom_bg = 0x7f070160;
        public static final int ic_share_close = 0x7f070161;
        public static final int ic_taptap = 0x7f070163;
        public static final int ic_webview_back = 0x7f070170;

        private drawable() {}
    }

    public static final class id {
        public static final int back_image = 0x7f08010f;
        public static final int iv_tap_share = 0x7f080205;
        public static final int list_notice = 0x7f080212;
        public static final int ll_list = 0x7f080221;
        public static final int ll_p = 0x7f080225;
        public static final int title_panel = 0x7f0802cb;
        public static final int title_text = 0x7f0802cd;
        public static final int tv_bg = 0x7f0802dd;
        public static final int tv_notice_item = 0x7f080304;
        public static final int tv_notice_title = 0x7f080305;
        public static final int tv_share_close = 0x7f080314;
        public static final int webview = 0x7f080339;
        public static final int wv_notice_content = 0x7f080341;

        private id() {}
    }

    public static final class layout {
        public static final int csdd_login_notice = 0x7f0a0098;
        public static final int ft_login_notice = 0x7f0a00af;
        public static final int login_notice = 0x7f0a00b9;
        public static final int login_notice_item = 0x7f0a00ba;
        public static final int share_dialog = 0x7f0a00eb;
        public static final int webview_content = 0x7f0a010b;

        private layout() {}
    }

    public static final class xml {
        public static final int filepath = 0x7f0f0003;

        private xml() {}
    }
}
