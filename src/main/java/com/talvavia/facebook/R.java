package com.talvavia.facebook;

public final class R {
    public static final class drawable {
        public static final int close=0x7f02000c;
        public static final int facebook_icon=0x7f02000d;
        public static final int ic_launcher=0x7f020010;
    }
    public static final class id {
        public static final int success_dialog_cancel=0x7f080022;
        public static final int success_dialog_checkbox=0x7f080021;
        public static final int success_dialog_ok=0x7f080023;
        public static final int textView1=0x7f080020;
    }
    public static final class layout {
        public static final int main=0x7f030008;
        public static final int share_success_dialog_layout=0x7f03000d;
    }
    public static final class raw {
        public static final int facebook_like_view=0x7f040003;
    }
    public static final class string {
        public static final int app_name=0x7f050000;
        public static final int cancel=0x7f050013;
        public static final int do_not_show_again=0x7f050011;
        public static final int fb_post_success_msg=0x7f050014;
        public static final int hello=0x7f050010;
        public static final int ok=0x7f050012;
    }
}
