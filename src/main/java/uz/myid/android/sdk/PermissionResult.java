/*
 * Represents a permission outcome as one of two types: a stateless Granted singleton, or a Denied
 * value carrying whether a rationale should be shown. Callers tell them apart by type; Denied
 * compares by value.
 */
package uz.myid.android.sdk;

public interface PermissionResult {

    final class Granted implements PermissionResult {
        public static final Granted INSTANCE = new Granted();
    }

    final class Denied implements PermissionResult {
        public final boolean shouldShowRationale;

        public Denied(boolean shouldShowRationale) {
            this.shouldShowRationale = shouldShowRationale;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Denied)) {
                return false;
            }
            Denied denied = (Denied) obj;
            return this.shouldShowRationale == denied.shouldShowRationale;
        }

        public final boolean getShouldShowRationale() {
            return this.shouldShowRationale;
        }

        @Override
        public int hashCode() {
            return Boolean.hashCode(this.shouldShowRationale);
        }

        @Override
        public String toString() {
            return "Denied(shouldShowRationale=" + this.shouldShowRationale + ")";
        }
    }
}
