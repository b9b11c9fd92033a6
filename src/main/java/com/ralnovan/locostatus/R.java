package com.ralnovan.locostatus;

public final class R {
    private R() {}

    public static final class color {
        public static int black = 2131034145;
        public static int ic_launcher_background = 2131034208;
        public static int my_light_primary = 2131034863;
        public static int white = 2131034888;

        private color() {}
    }

    public static final class dimen {
        public static int recycler_item_spacing = 2131100443;

        private dimen() {}
    }

    public static final class drawable {
        public static int badge_background = 2131165306;
        public static int baseline_close_24 = 2131165307;
        public static int circle_notifications_24 = 2131165316;
        public static int ic_announcement = 2131165322;
        public static int ic_envelope = 2131165332;
        public static int ic_launcher_background = 2131165334;
        public static int ic_launcher_foreground = 2131165335;
        public static int layout_background = 2131165345;
        public static int mark_email_unread_48px = 2131165357;
        public static int transparent_background = 2131165422;

        private drawable() {}
    }

    public static final class id {
        public static int action_about = 2131230771;
        public static int action_search = 2131230788;
        public static int appNameTextView = 2131230802;
        public static int appVersionTextView = 2131230803;
        public static int badge = 2131230811;
        public static int btnClose = 2131230823;
        public static int btnLoco = 2131230824;
        public static int btnRbe = 2131230825;
        public static int buttonLayout = 2131230826;
        public static int couplerTextView = 2131230861;
        public static int engTypeTextView = 2131230907;
        public static int fab = 2131230914;
        public static int linearCount = 2131230971;
        public static int locoLinear = 2131230974;
        public static int locoNoTextView = 2131230975;
        public static int locoRecyclerView = 2131230976;
        public static int locoTitleLayout = 2131230977;
        public static int main = 2131230979;
        public static int rbeLinear = 2131231096;
        public static int rbeNumberTextView = 2131231097;
        public static int rbeRecyclerView = 2131231098;
        public static int rbeTitleLayout = 2131231099;
        public static int rbeTypeTextView = 2131231100;
        public static int recyclerView = 2131231102;
        public static int swipeRefreshLayout = 2131231172;
        public static int titleLayout = 2131231206;
        public static int toolbar = 2131231209;
        public static int tv1100Count = 2131231224;
        public static int tv1200Count = 2131231225;
        public static int tv1300Count = 2131231226;
        public static int tv1500Count = 2131231227;
        public static int tv1600Count = 2131231228;
        public static int tv2000Count = 2131231229;
        public static int tv2200Count = 2131231230;
        public static int tv300Count = 2131231231;
        public static int tv500Count = 2131231232;
        public static int tv900Count = 2131231233;
        public static int tvAarCount = 2131231234;
        public static int tvAarhCount = 2131231235;
        public static int tvAbcCount = 2131231236;
        public static int tvArrDate = 2131231237;
        public static int tvBench = 2131231238;
        public static int tvBogType = 2131231239;
        public static int tvCoName = 2131231240;
        public static int tvCompany = 2131231241;
        public static int tvConNumber = 2131231242;
        public static int tvCountry = 2131231243;
        public static int tvCoupType = 2131231244;
        public static int tvCr70Count = 2131231245;
        public static int tvDbCount = 2131231246;
        public static int tvDcCount = 2131231247;
        public static int tvDdCount = 2131231248;
        public static int tvDfCount = 2131231249;
        public static int tvDtdCount = 2131231250;
        public static int tvEngRepower = 2131231251;
        public static int tvEngType = 2131231252;
        public static int tvEtOriginal = 2131231253;
        public static int tvEtRepower = 2131231254;
        public static int tvHeight = 2131231255;
        public static int tvIrtCount = 2131231256;
        public static int tvIse1Count = 2131231257;
        public static int tvIse2Count = 2131231258;
        public static int tvKiha11Count = 2131231259;
        public static int tvKiha141Count = 2131231260;
        public static int tvKiha142Count = 2131231261;
        public static int tvKiha180Count = 2131231262;
        public static int tvKiha181Count = 2131231263;
        public static int tvKiha182Count = 2131231264;
        public static int tvKiha183Count = 2131231265;
        public static int tvKiha184Count = 2131231266;
        public static int tvKiha38Count = 2131231267;
        public static int tvKiha40Count = 2131231268;
        public static int tvKiha47Count = 2131231269;
        public static int tvKiha48Count = 2131231270;
        public static int tvKiha52Count = 2131231271;
        public static int tvKiha58Count = 2131231272;
        public static int tvLe200Count = 2131231273;
        public static int tvLe20Count = 2131231274;
        public static int tvLe30Count = 2131231275;
        public static int tvLength = 2131231276;
        public static int tvLife = 2131231277;
        public static int tvLocoCount = 2131231278;
        public static int tvLocoNo = 2131231279;
        public static int tvMlDate = 2131231280;
        public static int tvMr100Count = 2131231281;
        public static int tvMr120Count = 2131231282;
        public static int tvNt100Count = 2131231283;
        public static int tvNt120Count = 2131231284;
        public static int tvOriginalNo = 2131231285;
        public static int tvPcDate = 2131231286;
        public static int tvPcNumber = 2131231287;
        public static int tvPrice = 2131231288;
        public static int tvPtsDate = 2131231289;
        public static int tvPurYear = 2131231290;
        public static int tvRbeCount = 2131231291;
        public static int tvRbeNo = 2131231292;
        public static int tvRbePrice = 2131231293;
        public static int tvRbeType = 2131231294;
        public static int tvReOrReh = 2131231295;
        public static int tvReOrRehab = 2131231296;
        public static int tvRemark = 2131231297;
        public static int tvSeat = 2131231298;
        public static int tvTarWeight = 2131231299;
        public static int tvTareWeight = 2131231300;
        public static int tvTitle = 2131231301;
        public static int tvToilet = 2131231302;
        public static int tvTransRep = 2131231303;
        public static int tvTransType = 2131231304;
        public static int tvTtOriginal = 2131231305;
        public static int tvWidth = 2131231306;

        private id() {}
    }

    public static final class layout {
        public static int activity_main = 2131427356;
        public static int dialog_loco_details = 2131427373;
        public static int dialog_rbe_details = 2131427374;
        public static int item_app_data = 2131427377;
        public static int item_loco_data = 2131427378;
        public static int item_rbe_data = 2131427379;
        public static int recycler_layout = 2131427437;

        private layout() {}
    }

    public static final class menu {
        public static int main_menu = 2131558400;

        private menu() {}
    }

    public static final class mipmap {
        public static int ic_launcher = 2131623936;
        public static int ic_launcher_foreground = 2131623937;
        public static int ic_launcher_round = 2131623938;

        private mipmap() {}
    }

    public static final class string {
        public static int app_name = 2131755036;

        private string() {}
    }

    public static final class style {
        public static int Base_Theme_LocoStatus = 2131820633;
        public static int Theme_LocoStatus = 2131821096;

        private style() {}
    }

    public static final class xml {
        public static int backup_rules = 2131951616;
        public static int data_extraction_rules = 2131951617;

        private xml() {}
    }
}
