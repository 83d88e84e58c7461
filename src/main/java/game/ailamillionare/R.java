package game.ailamillionare;

public final class R {
    public static final class attr {
    }
    public static final class color {
        public static final int genre=0x7f040000;
        public static final int list_divider=0x7f040002;
        public static final int list_row_end_color=0x7f040004;
        public static final int list_row_hover_end_color=0x7f040006;
        public static final int list_row_hover_start_color=0x7f040005;
        public static final int list_row_start_color=0x7f040003;
        public static final int transparent=0x7f040007;
        public static final int year=0x7f040001;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f050000;
        public static final int activity_vertical_margin=0x7f050001;
        public static final int genre=0x7f050004;
        public static final int name=0x7f050006;
        public static final int os=0x7f050008;
        public static final int rating=0x7f050003;
        public static final int score=0x7f050007;
        public static final int title=0x7f050002;
        public static final int year=0x7f050005;
    }
    public static final class drawable {
        public static final int btn_close=0x7f020000;
        public static final int ic_launcher=0x7f020001;
        public static final int leaderboard=0x7f020002;
        public static final int list_row_bg=0x7f020003;
        public static final int list_row_bg_hover=0x7f020004;
        public static final int list_row_selector=0x7f020005;
        public static final int rectangle=0x7f020006;
        public static final int vbdsdk_close_icon=0x7f020007;
        public static final int vbdsdk_ic_launcher=0x7f020008;
        public static final int vbdsdk_list_row_bg=0x7f020009;
        public static final int vbdsdk_list_row_bg_hover=0x7f02000a;
        public static final int vbdsdk_list_row_selector=0x7f02000b;
    }
    public static final class id {
        public static final int btn_close=0x7f0a0003;
        public static final int container=0x7f0a0018;
        public static final int fillText=0x7f0a0008;
        public static final int footerspace=0x7f0a0010;
        public static final int headerspace=0x7f0a0001;
        public static final int list=0x7f0a0006;
        public static final int name=0x7f0a0013;
        public static final int namePlayer=0x7f0a000c;
        public static final int rank=0x7f0a0012;
        public static final int rankPlayer=0x7f0a000a;
        public static final int score=0x7f0a0015;
        public static final int scorePlayer=0x7f0a000e;
        public static final int sdklist=0x7f0a0017;
        public static final int space1=0x7f0a0000;
        public static final int space2=0x7f0a0011;
        public static final int space3=0x7f0a0014;
        public static final int spaceBtnClose=0x7f0a0004;
        public static final int spaceFooter=0x7f0a0005;
        public static final int spaceHeader=0x7f0a0002;
        public static final int spacePlayer1=0x7f0a0009;
        public static final int spacePlayer2=0x7f0a000b;
        public static final int spacePlayer3=0x7f0a000d;
        public static final int textName=0x7f0a0007;
        public static final int thumbnail=0x7f0a0019;
        public static final int time=0x7f0a0016;
        public static final int timePlayer=0x7f0a000f;
    }
    public static final class integer {
        public static final int google_play_services_version=0x7f080000;
    }
    public static final class layout {
        public static final int activity_main=0x7f030000;
        public static final int black=0x7f030001;
        public static final int list_row=0x7f030002;
        public static final int vbdsdk_activity_clicked_notify=0x7f030003;
        public static final int vbdsdk_activity_main=0x7f030004;
        public static final int vbdsdk_activity_main_bk=0x7f030005;
        public static final int vbdsdk_list_row=0x7f030006;
    }
    public static final class menu {
        public static final int vbdsdk_clicked_notify=0x7f090000;
    }
    public static final class string {
        public static final int action_settings=0x7f060002;
        public static final int app_name=0x7f060000;
        public static final int banner_id=0x7f060008;
        public static final int gamehelper_app_misconfigured=0x7f060005;
        public static final int gamehelper_license_failed=0x7f060006;
        public static final int gamehelper_sign_in_failed=0x7f060004;
        public static final int gamehelper_unknown_error=0x7f060007;
        public static final int hello_world=0x7f060001;
        public static final int interstitial_id=0x7f060009;
        public static final int interstitial_not_ready=0x7f06000c;
        public static final int load_interstitial=0x7f06000b;
        public static final int title=0x7f06000a;
        public static final int title_activity_clicked_notify=0x7f060003;
        public static final int title_activity_game=0x7f06000d;
        public static final int title_activity_main=0x7f06000e;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f070001;
        public static final int AppTheme=0x7f070002;
        public static final int Theme_Transparent=0x7f070000;
    }
}
