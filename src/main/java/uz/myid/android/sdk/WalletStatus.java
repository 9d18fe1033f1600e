/*
 * A closed set of wallet states, each a stateless class with a shared INSTANCE. Every variant
 * equals any object of its own class, returns a constant hash code and prints a fixed name, so any
 * two instances of one variant compare equal and hash alike, which keeps them usable as map keys
 * or in when-style checks.
 */
package uz.myid.android.sdk;

public interface WalletStatus {

    public static final class BuyPremium implements WalletStatus {
        public static final BuyPremium INSTANCE = new BuyPremium();

        /**
         * The reference check comes first, then instanceof; a null argument fails instanceof and
         * yields false.
         */
        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            return other instanceof BuyPremium;
        }

        @Override
        public int hashCode() {
            // A constant hash agrees with equals, which treats every BuyPremium as the same value.
            return -713900776;
        }

        @Override
        public String toString() {
            return "BuyPremium";
        }
    }

    /**
     * Same equals, hashCode and toString pattern as BuyPremium.
     */
    public static final class NoWallet implements WalletStatus {
        public static final NoWallet INSTANCE = new NoWallet();

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            return other instanceof NoWallet;
        }

        @Override
        public int hashCode() {
            return -547541247;
        }

        @Override
        public String toString() {
            return "NoWallet";
        }
    }

    public static final class NoneStatus implements WalletStatus {
        public static final NoneStatus INSTANCE = new NoneStatus();

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            return other instanceof NoneStatus;
        }

        @Override
        public int hashCode() {
            return 305770655;
        }

        @Override
        public String toString() {
            // Prints None rather than the class name NoneStatus, unlike the other variants, whose
            // text matches their class name.
            return "None";
        }
    }

    /**
     * Same equals, hashCode and toString pattern as BuyPremium.
     */
    public static final class NotActiveWallet implements WalletStatus {
        public static final NotActiveWallet INSTANCE = new NotActiveWallet();

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            return other instanceof NotActiveWallet;
        }

        @Override
        public int hashCode() {
            return 1538139467;
        }

        @Override
        public String toString() {
            return "NotActiveWallet";
        }
    }

    /**
     * Same equals, hashCode and toString pattern as BuyPremium.
     */
    public static final class NotUnlimWallet implements WalletStatus {
        public static final NotUnlimWallet INSTANCE = new NotUnlimWallet();

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            return other instanceof NotUnlimWallet;
        }

        @Override
        public int hashCode() {
            return 865516548;
        }

        @Override
        public String toString() {
            return "NotUnlimWallet";
        }
    }
}
