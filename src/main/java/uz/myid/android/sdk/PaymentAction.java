/*
 * Defines four stateless payment actions as nested classes of one interface, each exposing a
 * shared INSTANCE. Equality goes by class alone, hashCode returns a fixed constant per class and
 * toString returns the class's simple name, so any two instances of the same class compare equal
 * and hash alike.
 */
package uz.myid.android.sdk;

public interface PaymentAction {
    public static final class ClickBoom implements PaymentAction {
        public static final ClickBoom INSTANCE = new ClickBoom();

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }

            // Any other instance of this class is equal as well, since there is no state to
            // compare.
            if (!(other instanceof PaymentAction.ClickBoom)) {
                return false;
            }

            return true;
        }

        @Override
        public int hashCode() {
            // A fixed value is consistent with class-based equality.
            return 1004172751;
        }

        @Override
        public String toString() {
            return "ClickBoom";
        }
    }
    public static final class RequestMoney implements PaymentAction {
        public static final RequestMoney INSTANCE = new RequestMoney();

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }

            // As with ClickBoom, any RequestMoney instance counts as equal.
            if (!(other instanceof PaymentAction.RequestMoney)) {
                return false;
            }

            return true;
        }

        @Override
        public int hashCode() {
            return 1529651381;
        }

        @Override
        public String toString() {
            return "RequestMoney";
        }
    }
    public static final class ToMyCards implements PaymentAction {
        public static final ToMyCards INSTANCE = new ToMyCards();

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }

            // The class check alone decides equality here too.
            if (!(other instanceof PaymentAction.ToMyCards)) {
                return false;
            }

            return true;
        }

        @Override
        public int hashCode() {
            return -1505758376;
        }

        @Override
        public String toString() {
            return "ToMyCards";
        }
    }
    public static final class SendDebt implements PaymentAction {
        public static final SendDebt INSTANCE = new SendDebt();

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }

            // Any SendDebt instance is equal to INSTANCE.
            if (!(other instanceof PaymentAction.SendDebt)) {
                return false;
            }

            return true;
        }

        @Override
        public int hashCode() {
            return 511483775;
        }

        @Override
        public String toString() {
            // Returns the simple class name, matching the other actions.
            return "SendDebt";
        }
    }
}
