package com.alvavio.vbdsdk;

public final class R {
    public static final class drawable {
        public static final int vbdsdk_close_icon=0x7f020007;
        public static final int vbdsdk_ic_launcher=0x7f020008;
        public static final int vbdsdk_list_row_bg=0x7f020009;
        public static final int vbdsdk_list_row_bg_hover=0x7f02000a;
        public static final int vbdsdk_list_row_selector=0x7f02000b;
    }
    public static final class id {
        public static final int container = 0x7f0a0018;
        public static final int sdklist = 0x7f0a0017;
        public static final int thumbnail = 0x7f0a0019;
    }
    public static final class color {
        public static final int genre = 0x7f040000;
        public static final int list_divider = 0x7f040002;
        public static final int list_row_end_color = 0x7f040004;
        public static final int list_row_hover_end_color = 0x7f040006;
        public static final int list_row_hover_start_color = 0x7f040005;
        public static final int list_row_start_color = 0x7f040003;
        public static final int transparent = 0x7f040007;
        public static final int year = 0x7f040001;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin = 0x7f050000;
        public static final int activity_vertical_margin = 0x7f050001;
        public static final int genre = 0x7f050004;
        public static final int rating = 0x7f050003;
        public static final int title = 0x7f050002;
        public static final int year = 0x7f050005;
    }
    public static final class string {
        public static final int action_settings=0x7f060002;
        public static final int app_name = 0x7f060000;
        public static final int hello_world=0x7f060001;
        public static final int title_activity_clicked_notify=0x7f060003;
    }
    public static final class style {
        public static final int Theme_Transparent = 0x7f070000;
    }
    public static final class layout {
        public static final int vbdsdk_activity_main = 0x7f030004;
        public static final int black = 0x7f030001;
        public static final int vbdsdk_activity_clicked_notify = 0x7f030003;
        public static final int vbdsdk_activity_main_bk = 0x7f030005;
        public static final int vbdsdk_list_row = 0x7f030006;
    }
    public static final class menu {
        public static final int vbdsdk_clicked_notify=0x7f090000;
    }
}
