/*
 * Defines four analytics events with no parameters, each as a nested singleton class that reports
 * a fixed event name through getName. Every nested class has an INSTANCE and an EVENT_NAME
 * constant, treats any instance of its own class as equal, returns a constant hash code and prints
 * its simple name. Parameter lookup goes through the default getParams declared at the bottom,
 * which returns null. Callers that read params must therefore handle a null map.
 */
package uz.myid.android.sdk;

import java.util.Map;

public interface AnalyticsEvent8 extends ParamsProvider2 {

    /**
     * Callers can share INSTANCE, but equals compares by class rather than by identity, so a
     * second instance built with new still matches it.
     */
    final class ClickBoomClicked implements AnalyticsEvent8 {

        public static final ClickBoomClicked INSTANCE = new ClickBoomClicked();
        public static final String EVENT_NAME = "af_main_page_fastactions_click_clickboom";

        @Override
        public String getName() {
            return EVENT_NAME;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            return other instanceof ClickBoomClicked;
        }

        @Override
        public Map getParams() {
            // Calls the interface default by name; that default returns null, so the event carries
            // no parameters.
            return AnalyticsEvent8.super.getParams();
        }

        @Override
        public int hashCode() {
            // A fixed value keeps hashCode consistent with the class-based equals: every
            // ClickBoomClicked yields the same hash.
            return 622429683;
        }

        @Override
        public String toString() {
            return "ClickBoomClicked";
        }
    }

    /**
     * Same shape as ClickBoomClicked; only the event name, the hash constant and the toString text
     * differ.
     */
    final class QrScannerClicked implements AnalyticsEvent8 {

        public static final QrScannerClicked INSTANCE = new QrScannerClicked();
        public static final String EVENT_NAME = "af_main_page_fastactions_click_qrscanner";

        @Override
        public String getName() {
            return EVENT_NAME;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            return other instanceof QrScannerClicked;
        }

        @Override
        public Map getParams() {
            return AnalyticsEvent8.super.getParams();
        }

        @Override
        public int hashCode() {
            return -1074319703;
        }

        @Override
        public String toString() {
            return "QrScannerClicked";
        }
    }

    final class ClickPassClicked implements AnalyticsEvent8 {

        public static final ClickPassClicked INSTANCE = new ClickPassClicked();
        public static final String EVENT_NAME = "af_main_page_fastactions_click_clickpass";

        @Override
        public String getName() {
            return EVENT_NAME;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            return other instanceof ClickPassClicked;
        }

        @Override
        public Map getParams() {
            return AnalyticsEvent8.super.getParams();
        }

        @Override
        public int hashCode() {
            return -1376786931;
        }

        @Override
        public String toString() {
            return "ClickPassClicked";
        }
    }

    /**
     * Unlike the other three event names, this one has no fastactions segment.
     */
    final class PayPhoneClicked implements AnalyticsEvent8 {

        public static final PayPhoneClicked INSTANCE = new PayPhoneClicked();
        public static final String EVENT_NAME = "af_main_page_click_mobilepayment";

        @Override
        public String getName() {
            return EVENT_NAME;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            return other instanceof PayPhoneClicked;
        }

        @Override
        public Map getParams() {
            return AnalyticsEvent8.super.getParams();
        }

        @Override
        public int hashCode() {
            return 817142242;
        }

        @Override
        public String toString() {
            return "PayPhoneClicked";
        }
    }

    /**
     * Overrides the ParamsProvider2 getParams with a null result; all four nested events route
     * back here, so none of them attaches parameters.
     */
    @Override
    default Map getParams() {
        return null;
    }
}
