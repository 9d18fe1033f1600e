package uz.myid.android.sdk;

public final class R {

    private R() {}

    public static final class anim {

        private anim() {}

        public static int myid_anim_slide_down = 2130772046;

        public static int myid_anim_slide_up = 2130772047;
    }

    public static final class animator {

        private animator() {}

        public static int myid_scale_animator = 2130837547;
    }

    public static final class color {

        private color() {}

        public static int myidColorDivider = 2131100857;

        public static int myidColorError = 2131100858;

        public static int myidColorGray = 2131100859;

        public static int myidColorPrimary = 2131100860;

        public static int myidColorSuccess = 2131100861;

        public static int myidPrimaryButtonColor = 2131100862;

        public static int myidPrimaryButtonColorDisabled = 2131100863;

        public static int myidPrimaryButtonTextColor = 2131100864;

        public static int myidPrimaryButtonTextColorDisabled = 2131100865;
    }

    public static final class dimen {

        private dimen() {}

        public static int myidButtonCornerRadius = 2131166295;
    }

    public static final class drawable {

        private drawable() {}

        public static int myid_icon_access_limited = 2131232424;

        public static int myid_icon_advice_first = 2131232425;

        public static int myid_icon_advice_second = 2131232426;

        public static int myid_icon_advice_third = 2131232427;

        public static int myid_icon_arrow_back = 2131232428;

        public static int myid_icon_ban_first = 2131232429;

        public static int myid_icon_ban_second = 2131232430;

        public static int myid_icon_call = 2131232431;

        public static int myid_icon_driver_license_frame = 2131232432;

        public static int myid_icon_error = 2131232433;

        public static int myid_icon_eyes_opened = 2131232434;

        public static int myid_icon_multiple_faces = 2131232435;

        public static int myid_icon_not_face = 2131232436;

        public static int myid_icon_passport = 2131232437;

        public static int myid_icon_qr_frame = 2131232438;

        public static int myid_icon_scanner = 2131232439;

        public static int myid_icon_sunglasses = 2131232440;

        public static int myid_shape_button_background_disabled = 2131232441;

        public static int myid_shape_checkbox = 2131232442;

        public static int myid_shape_checkbox_checked = 2131232443;

        public static int myid_shape_checkbox_unchecked = 2131232444;

        public static int myid_shape_document_detection = 2131232445;

        public static int myid_shape_error_button_background = 2131232446;

        public static int myid_shape_error_button_background_enabled = 2131232447;

        public static int myid_shape_primary_button_background = 2131232448;

        public static int myid_shape_primary_button_background_enabled = 2131232449;

        public static int myid_shape_progress = 2131232450;

        public static int myid_shape_sheet = 2131232451;
    }

    public static final class font {

        private font() {}

        public static int myid_bold = 2131296292;

        public static int myid_medium = 2131296293;

        public static int myid_regular = 2131296294;
    }

    public static final class id {

        private id() {}

        public static int btnBack = 2131361969;

        public static int btnContinue = 2131361983;

        public static int btnDriverLicense = 2131361987;

        public static int btnIdCard = 2131361994;

        public static int btnPassport = 2131362006;

        public static int contentAdvice = 2131362202;

        public static int contentHeader = 2131362203;

        public static int contentLoading = 2131362204;

        public static int contentParent = 2131362206;

        public static int contentPreview = 2131362207;

        public static int graphicView = 2131362491;

        public static int imgCheck = 2131362533;

        public static int imgDocument = 2131362534;

        public static int imgOrgLogo = 2131362535;

        public static int imgPoweredBy = 2131362536;

        public static int inputDob = 2131362545;

        public static int inputPassport = 2131362546;

        public static int previewView = 2131363375;

        public static int qrFrame = 2131363382;

        public static int residencyCheckbox = 2131363413;

        public static int tvErrorDob = 2131363885;

        public static int tvErrorPassport = 2131363890;

        public static int tvMessage = 2131363998;

        public static int tvTitle = 2131364160;
    }

    public static final class layout {

        private layout() {}

        public static int myid_auth = 2131559507;

        public static int myid_document_detection = 2131559508;

        public static int myid_face_detection = 2131559509;

        public static int myid_sheet_select_document = 2131559510;
    }

    public static final class style {

        private style() {}

        public static int MyIdSheetAnimation = 2132017543;
    }
}
