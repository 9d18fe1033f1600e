/*
 * Immutable holder of a single boolean flag whose equality, hash and text form all depend on that
 * flag alone, so instances with equal flags are interchangeable.
 */
package uz.myid.android.sdk;

public final class ReportsOperationUiState {
    public final boolean isWallet;

    public ReportsOperationUiState(boolean isWallet) {
        this.isWallet = isWallet;
    }

    public final boolean isWallet() {
        return this.isWallet;
    }

    public String toString() {
        return "ReportsOperationUiState(isWallet=" + this.isWallet + ")";
    }

    public int hashCode() {
        return Boolean.hashCode(this.isWallet);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ReportsOperationUiState)) {
            return false;
        }
        // Equal only to another instance carrying the same flag.
        return this.isWallet == ((ReportsOperationUiState) obj).isWallet;
    }
}
