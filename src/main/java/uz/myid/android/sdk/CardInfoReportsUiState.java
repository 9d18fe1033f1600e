/*
 * Immutable value object holding a single wallet flag; two instances are equal exactly when their
 * flags match, and the hash code follows that same flag.
 */
package uz.myid.android.sdk;

public final class CardInfoReportsUiState {
    public final boolean isWallet;

    public CardInfoReportsUiState(boolean isWallet) {
        this.isWallet = isWallet;
    }

    public final boolean getIsWallet() {
        return this.isWallet;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CardInfoReportsUiState)) {
            return false;
        }
        CardInfoReportsUiState cardInfoReportsUiState = (CardInfoReportsUiState) other;
        return this.isWallet == cardInfoReportsUiState.isWallet;
    }

    @Override
    public int hashCode() {
        // Boolean.hashCode gives 1231 for true and 1237 for false, which keeps hashing consistent
        // with equals.
        return Boolean.hashCode(this.isWallet);
    }

    @Override
    public String toString() {
        return "MyCardInfoReportsUiState(isWallet=" + this.isWallet + ")";
    }
}
