/*
 * Navigation events. NavigateBack is a stateless event shared through one instance and compared by
 * type alone, so every NavigateBack is equal, and its constant hashCode agrees with that equality.
 */
package uz.myid.android.sdk;

public interface NavigationEvent2 {

    public static final class NavigateBack implements NavigationEvent2 {
        public static final NavigateBack instance = new NavigateBack();

        @Override
        public String toString() {
            return "NavigateBack";
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof NavigateBack)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return 840805130;
        }
    }
}
