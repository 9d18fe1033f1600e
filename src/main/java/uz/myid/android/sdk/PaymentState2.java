/*
 * Two stateless payment states, each a singleton with type-based equality, a fixed hash and a
 * fixed name.
 */
package uz.myid.android.sdk;

public interface PaymentState2 {
    final class EmptyPayments implements PaymentState2 {
        /**
         * Shared instance; because equals accepts any EmptyPayments, extra instances would still
         * compare equal to it.
         */
        public static final PaymentState2.EmptyPayments instance = new PaymentState2.EmptyPayments();

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof PaymentState2.EmptyPayments)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Constant hash, consistent with equals since all instances are equal.
            return -76586331;
        }

        @Override
        public String toString() {
            return "EmptyPayments";
        }
    }

    final class SafeMode implements PaymentState2 {
        /**
         * Same pattern as EmptyPayments: singleton, equal to any SafeMode, constant hash, and
         * toString gives the name.
         */
        public static final PaymentState2.SafeMode instance = new PaymentState2.SafeMode();

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof PaymentState2.SafeMode)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return 334650597;
        }

        @Override
        public String toString() {
            return "SafeMode";
        }
    }
}
