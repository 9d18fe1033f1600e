/*
 * A closed set of four navigation actions, each a stateless class with a shared static instance.
 * Equality depends only on the type: every instance of a given class equals every other, and
 * hashCode returns a per-class constant to match. toString returns a short fixed label for logging
 * or debugging.
 */
package uz.myid.android.sdk;

public interface NavAction {

    final class NavigateToHomeAction implements NavAction {
        /**
         * Shared instance for callers to reuse. Separately constructed instances still compare
         * equal to it.
         */
        public static final NavigateToHomeAction instance = new NavigateToHomeAction();

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            // The instanceof test also returns false for null. Any other object of this exact type
            // counts as equal, since the class has no fields.
            if (!(o instanceof NavigateToHomeAction)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // A constant keeps hashCode consistent with equals, because all instances are equal.
            return -1463638504;
        }

        @Override
        public String toString() {
            return "NavigateToHome";
        }
    }

    final class NavigateToReportsAction implements NavAction {
        public static final NavigateToReportsAction instance = new NavigateToReportsAction();

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof NavigateToReportsAction)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return -744691226;
        }

        @Override
        public String toString() {
            return "NavigateToReports";
        }
    }

    final class AddNewCardAction implements NavAction {
        public static final AddNewCardAction instance = new AddNewCardAction();

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof AddNewCardAction)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return 1822415548;
        }

        @Override
        public String toString() {
            return "AddNewCard";
        }
    }

    final class BackToDetailAction implements NavAction {
        public static final BackToDetailAction instance = new BackToDetailAction();

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof BackToDetailAction)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return 1498879808;
        }

        @Override
        public String toString() {
            return "BackToDetail";
        }
    }
}
