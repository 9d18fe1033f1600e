/*
 * Defines the one-shot actions the card-picking screen can emit, each a separate class under one
 * marker interface. Only OwnerHumoCardAdded carries data, an account id; every other variant is a
 * stateless singleton reached through its INSTANCE field. Each class defines value-style equals,
 * hashCode and toString, so two emissions of the same action compare equal and print a readable
 * name.
 */
package uz.click.evo.ui.mycards.addcard.pickcard;

/**
 * Declares no methods, so code receiving a PickCardAction can tell variants apart only by their
 * class, for example with instanceof checks.
 */
public interface PickCardAction {
    /**
     * Unlike the other variants this one is created per event, since each instance holds its own
     * account id.
     */
    final class OwnerHumoCardAdded implements PickCardAction {
        /**
         * Exposed both as this public final field and through getAccountId; both read the same
         * value, set once in the constructor.
         */
        public final long accountId;

        public final long getAccountId() {
            return this.accountId;
        }

        public OwnerHumoCardAdded(long accountId) {
            this.accountId = accountId;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            // Two instances are equal only when their account ids match, e.g. new
            // OwnerHumoCardAdded(42) equals another built with 42 but not one built with 43;
            // instanceof is false for null, so equals(null) returns false.
            return (obj instanceof OwnerHumoCardAdded) && this.accountId == ((OwnerHumoCardAdded) obj).accountId;
        }

        public int hashCode() {
            // Long.hashCode mixes the upper and lower 32 bits, so ids that are equal under equals
            // always hash the same; an id of 5 hashes to 5.
            return Long.hashCode(this.accountId);
        }

        public String toString() {
            return "OwnerHumoCardAdded(accountId=" + this.accountId + ")";
        }
    }

    public final class ReOpenApp implements PickCardAction {
        /**
         * Shared instance; the implicit constructor is still public, so other instances can exist,
         * which is why equals compares by class rather than by identity.
         */
        public static final ReOpenApp INSTANCE = new ReOpenApp();

        public boolean equals(Object obj) {
            return this == obj || (obj instanceof ReOpenApp);
        }

        public int hashCode() {
            // Fixed value, because every instance of this class equals every other and so must
            // report the same hash.
            return -1944946563;
        }

        public String toString() {
            return "ReOpenApp";
        }
    }

    public final class NavigateToCreateWallet implements PickCardAction {
        /**
         * Same singleton pattern as ReOpenApp: equality by class, a fixed hash and a fixed name.
         */
        public static final NavigateToCreateWallet INSTANCE = new NavigateToCreateWallet();

        public boolean equals(Object obj) {
            return this == obj || (obj instanceof NavigateToCreateWallet);
        }

        public int hashCode() {
            return 1682809832;
        }

        public String toString() {
            return "NavigateToCreateWallet";
        }
    }

    public final class NavigateToAddVisaCapitalCard implements PickCardAction {
        public static final NavigateToAddVisaCapitalCard INSTANCE = new NavigateToAddVisaCapitalCard();

        public boolean equals(Object obj) {
            return this == obj || (obj instanceof NavigateToAddVisaCapitalCard);
        }

        public int hashCode() {
            return 1548514377;
        }

        public String toString() {
            return "NavigateToAddVisaCapitalCard";
        }
    }

    public final class NavigateToAddAttoCard implements PickCardAction {
        public static final NavigateToAddAttoCard INSTANCE = new NavigateToAddAttoCard();

        public boolean equals(Object obj) {
            return this == obj || (obj instanceof NavigateToAddAttoCard);
        }

        public int hashCode() {
            return -283404372;
        }

        public String toString() {
            return "NavigateToAddAttoCard";
        }
    }

    public final class NavigateToIdentificationVerify implements PickCardAction {
        public static final NavigateToIdentificationVerify INSTANCE = new NavigateToIdentificationVerify();

        public boolean equals(Object obj) {
            return this == obj || (obj instanceof NavigateToIdentificationVerify);
        }

        public int hashCode() {
            return -1157785254;
        }

        public String toString() {
            return "NavigateToIdentificationVerify";
        }
    }

    public final class NavigateToIdentificationStatus implements PickCardAction {
        public static final NavigateToIdentificationStatus INSTANCE = new NavigateToIdentificationStatus();

        public boolean equals(Object obj) {
            return this == obj || (obj instanceof NavigateToIdentificationStatus);
        }

        public int hashCode() {
            return -1230315309;
        }

        public String toString() {
            return "NavigateToIdentificationStatus";
        }
    }

    public final class NavigateToAddUzsCard implements PickCardAction {
        public static final NavigateToAddUzsCard INSTANCE = new NavigateToAddUzsCard();

        public boolean equals(Object obj) {
            return this == obj || (obj instanceof NavigateToAddUzsCard);
        }

        public int hashCode() {
            return 453537616;
        }

        public String toString() {
            return "NavigateToAddUzsCard";
        }
    }

    public final class NavigateToFastAddCard implements PickCardAction {
        public static final NavigateToFastAddCard INSTANCE = new NavigateToFastAddCard();

        public boolean equals(Object obj) {
            return this == obj || (obj instanceof NavigateToFastAddCard);
        }

        public int hashCode() {
            return -1227957982;
        }

        public String toString() {
            return "NavigateToFastAddCard";
        }
    }

    public final class NavigateToOrderCard implements PickCardAction {
        public static final NavigateToOrderCard INSTANCE = new NavigateToOrderCard();

        public boolean equals(Object obj) {
            return this == obj || (obj instanceof NavigateToOrderCard);
        }

        public int hashCode() {
            return 1221458059;
        }

        public String toString() {
            return "NavigateToOrderCard";
        }
    }

    /**
     * Holds no account id, unlike OwnerHumoCardAdded, and follows the same singleton pattern as
     * the navigation variants.
     */
    public final class OwnerHumoCardsShown implements PickCardAction {
        public static final OwnerHumoCardsShown INSTANCE = new OwnerHumoCardsShown();

        public boolean equals(Object obj) {
            return this == obj || (obj instanceof OwnerHumoCardsShown);
        }

        public int hashCode() {
            return 600813897;
        }

        public String toString() {
            return "OwnerHumoCardsShown";
        }
    }
}
