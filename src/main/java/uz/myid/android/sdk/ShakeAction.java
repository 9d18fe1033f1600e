/*
 * Defines named events with optional parameter maps, plus seven stateless singleton events, one
 * per shake action. Each nested class exposes a shared instance and a fixed event name returned by
 * getName, and inherits the default getParams, which returns null. Each treats every object of its
 * own class as equal and returns a constant hash code, so equal objects hash alike; toString gives
 * the simple class name.
 */
package uz.myid.android.sdk;

import java.util.Map;

public interface ShakeAction extends ParamsProvider2 {

    public static final class BigCashback implements ShakeAction {
        public static final BigCashback instance = new BigCashback();
        public static final String eventName = "af_shakeactions_bigcashback";

        @Override
        public Map getParams() {
            // Delegates to the interface default, so this event carries null parameters.
            return ShakeAction.super.getParams();
        }

        @Override
        public String getName() {
            return eventName;
        }

        /**
         * Because the class is final, the instanceof test accepts exactly BigCashback objects, so
         * any two of them compare equal.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof BigCashback)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return 489745153;
        }

        @Override
        public String toString() {
            return "BigCashback";
        }
    }

    public static final class ClickBoom implements ShakeAction {
        public static final ClickBoom instance = new ClickBoom();
        public static final String eventName = "af_shakeactions_clickboom";

        @Override
        public Map getParams() {
            return ShakeAction.super.getParams();
        }

        @Override
        public String getName() {
            return eventName;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof ClickBoom)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return 1503654298;
        }

        @Override
        public String toString() {
            return "ClickBoom";
        }
    }

    public static final class ClickPass implements ShakeAction {
        /**
         * Because equals is class-based, comparing instance with any other ClickPass yields true.
         */
        public static final ClickPass instance = new ClickPass();
        public static final String eventName = "af_shakeactions_clickpass";

        @Override
        public Map getParams() {
            return ShakeAction.super.getParams();
        }

        @Override
        public String getName() {
            return eventName;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof ClickPass)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return 1504058048;
        }

        @Override
        public String toString() {
            return "ClickPass";
        }
    }

    public static final class Favorites implements ShakeAction {
        public static final Favorites instance = new Favorites();
        /**
         * The string is public, so callers can match logged events against it without holding an
         * instance.
         */
        public static final String eventName = "af_shakeactions_favorites";

        @Override
        public Map getParams() {
            return ShakeAction.super.getParams();
        }

        @Override
        public String getName() {
            return eventName;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof Favorites)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return 1684007774;
        }

        @Override
        public String toString() {
            return "Favorites";
        }
    }

    public static final class PaymentOnSpot implements ShakeAction {
        public static final PaymentOnSpot instance = new PaymentOnSpot();
        /**
         * The event string is used exactly as written; changing it changes what getName returns
         * for this action.
         */
        public static final String eventName = "af_shakeactions_paimentonspot";

        @Override
        public Map getParams() {
            return ShakeAction.super.getParams();
        }

        @Override
        public String getName() {
            return eventName;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof PaymentOnSpot)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return -1826940242;
        }

        @Override
        public String toString() {
            return "PaymentOnSpot";
        }
    }

    public static final class QrScanner implements ShakeAction {
        public static final QrScanner instance = new QrScanner();
        public static final String eventName = "af_shakeactions_qrscanner";

        @Override
        public Map getParams() {
            // Repeats the default explicitly; a different body here would change only this
            // action's parameters.
            return ShakeAction.super.getParams();
        }

        @Override
        public String getName() {
            return eventName;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof QrScanner)) {
                return false;
            }
            return true;
        }

        /**
         * The hash code is a fixed literal rather than derived from fields, since the class holds
         * no state.
         */
        @Override
        public int hashCode() {
            return 1482885540;
        }

        @Override
        public String toString() {
            return "QrScanner";
        }
    }

    public static final class Transfers implements ShakeAction {
        /**
         * Created once when the class initializes; every read of instance returns that same
         * object.
         */
        public static final Transfers instance = new Transfers();
        public static final String eventName = "af_shakeactions_transfers";

        @Override
        public Map getParams() {
            return ShakeAction.super.getParams();
        }

        @Override
        public String getName() {
            return eventName;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof Transfers)) {
                return false;
            }
            return true;
        }

        /**
         * Distinct constants per class keep the seven actions apart in hashed collections, though
         * equality alone decides matches.
         */
        @Override
        public int hashCode() {
            return 226936559;
        }

        @Override
        public String toString() {
            return "Transfers";
        }
    }

    /**
     * Returns null rather than an empty map, so callers must handle a missing parameter set.
     */
    @Override
    default Map getParams() {
        return null;
    }
}
