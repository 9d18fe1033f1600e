package uz.click.sdui;

public final class R {
    private R() {
    }

    public static final class anim {
        private anim() {
        }

        public static int sdui_fade_in = 2130772050;
        public static int sdui_fade_out = 2130772051;
        public static int sdui_slide_in = 2130772052;
        public static int sdui_slide_out = 2130772053;
    }

    public static final class color {
        private color() {
        }

        public static int sdui_black = 2131100961;
        public static int sdui_main_accent = 2131100962;
        public static int sdui_white = 2131100963;
    }

    public static final class drawable {
        private drawable() {
        }

        public static int vector_my_location = 2131232668;
        public static int vector_pick_address = 2131232669;
        public static int vector_pin = 2131232670;
    }

    public static final class font {
        private font() {
        }

        public static int euclid_bold = 2131296264;
        public static int euclid_light = 2131296275;
        public static int euclid_medium = 2131296276;
        public static int euclid_regular = 2131296277;
    }

    public static final class id {
        private id() {
        }

        public static int centerMarker = 2131362058;
        public static int mapOverlay = 2131363182;
        public static int mapServiceOverlay = 2131363183;
        public static int mapview = 2131363184;
        public static int sdui_bottom_container = 2131363506;
        public static int sdui_container = 2131363507;
        public static int sdui_main_container = 2131363508;
        public static int sdui_overlay_container = 2131363509;
        public static int sdui_root = 2131363510;
    }

    public static final class layout {
        private layout() {
        }

        public static int sdui_activity_main = 2131560114;
        public static int sdui_bottomsheet_dialog = 2131560115;
        public static int sdui_fragment = 2131560116;
        public static int sdui_fragment_bottom_sheet = 2131560117;
        public static int sdui_fragment_modal = 2131560118;
        public static int sdui_map_fragment = 2131560119;
    }

    public static final class string {
        private string() {
        }

        public static int cancel = 2131951986;
        public static int denied_permission_message = 2131952381;
        public static int location_rationale = 2131952928;
        public static int ok = 2131953532;
    }

    public static final class style {
        private style() {
        }

        public static int Base_Theme_SDUI = 2132017277;
        public static int BottomSheetDialogStyle = 2132017450;
        public static int NoBackgroundBottomSheet = 2132017544;
        public static int NoRadiusShape = 2132017545;
        public static int Theme_SDUI = 2132017978;
    }

    public static final class xml {
        private xml() {
        }

        public static int backup_rules = 2132148230;
        public static int data_extraction_rules = 2132148232;
    }
}
