package com.quatalin.hce;

public final class R {
    private R() {
    }

    public static final class drawable {
        private drawable() {
        }

        public static int apdu_service_icon = 2131231208;
    }

    public static final class string {
        private string() {
        }

        public static int aid_description = 2131951733;
        public static int apdu_service_description = 2131951849;
    }

    public static final class xml {
        private xml() {
        }

        public static int apduservice = 2132148224;
    }
}
