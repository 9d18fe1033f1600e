/*
 * Set of stateless result markers for CardResult. Each is a final class with a shared INSTANCE, a
 * fixed toString name, equality by type and a constant hash. None carries data, so callers tell
 * results apart by type or by comparing with INSTANCE.
 */
package uz.myid.android.sdk;

public interface CardResult {

    /**
     * Marker with no fields; equals treats every ClickPassDisabled object as equal, so a
     * separately constructed object still matches INSTANCE.
     */
    final class ClickPassDisabled implements CardResult {
        public static final ClickPassDisabled INSTANCE = new ClickPassDisabled();

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof ClickPassDisabled)) {
                return false;
            }
            return true;
        }

        @Override
        public String toString() {
            return "ClickPassDisabled";
        }

        /**
         * A fixed hash keeps the hashCode contract: all instances are equal, so all must hash
         * alike.
         */
        @Override
        public int hashCode() {
            return 768906226;
        }
    }

    /**
     * Same marker pattern as ClickPassDisabled: all instances are equal, the hash is constant, and
     * toString gives the class name.
     */
    final class NoCardsAvailable implements CardResult {
        public static final NoCardsAvailable INSTANCE = new NoCardsAvailable();

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof NoCardsAvailable)) {
                return false;
            }
            return true;
        }

        @Override
        public String toString() {
            return "NoCardsAvailable";
        }

        @Override
        public int hashCode() {
            return 1180953226;
        }
    }

    /**
     * Same marker pattern: equality by type, constant hash, and its own toString name.
     */
    final class NoCardsAvailableRadar implements CardResult {
        public static final NoCardsAvailableRadar INSTANCE = new NoCardsAvailableRadar();

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof NoCardsAvailableRadar)) {
                return false;
            }
            return true;
        }

        @Override
        public String toString() {
            return "NoCardsAvailableRadar";
        }

        @Override
        public int hashCode() {
            return 2108440220;
        }
    }

    /**
     * Same marker pattern as the other results: equality by type, constant hash, and toString
     * giving the class name.
     */
    final class UserFraudMode implements CardResult {
        public static final UserFraudMode INSTANCE = new UserFraudMode();

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof UserFraudMode)) {
                return false;
            }
            return true;
        }

        @Override
        public String toString() {
            return "UserFraudMode";
        }

        @Override
        public int hashCode() {
            return 1546373561;
        }
    }
}
