/*
 * Three back-navigation events, each a stateless singleton class implementing this marker
 * interface. Each equals accepts any instance of its own class and each hashCode is a per-class
 * constant. As a result, separately created instances still compare equal and hash alike, and
 * toString returns the bare event name.
 */
package uz.myid.android.sdk;

public interface BackNavigationEvent {

    public static final class BackToPhoneInput implements BackNavigationEvent {
        /**
         * Shared instance; the implicit public constructor still allows other instances, which
         * equals treats as the same.
         */
        public static final BackToPhoneInput INSTANCE = new BackToPhoneInput();

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            // True for any BackToPhoneInput, false for null or any other type.
            return !(obj instanceof BackToPhoneInput) ? false : true;
        }

        public int hashCode() {
            return -531765732;
        }

        public String toString() {
            return "BackToPhoneInput";
        }
    }

    public static final class BackToPinCreation implements BackNavigationEvent {
        public static final BackToPinCreation INSTANCE = new BackToPinCreation();

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            return !(obj instanceof BackToPinCreation) ? false : true;
        }

        public int hashCode() {
            // The constant hash agrees with equals, since all instances are equal.
            return -177963916;
        }

        public String toString() {
            return "BackToPinCreation";
        }
    }

    public static final class OpenMainScreen implements BackNavigationEvent {
        public static final OpenMainScreen INSTANCE = new OpenMainScreen();

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            return !(obj instanceof OpenMainScreen) ? false : true;
        }

        public int hashCode() {
            return -466629459;
        }

        public String toString() {
            return "OpenMainScreen";
        }
    }
}
