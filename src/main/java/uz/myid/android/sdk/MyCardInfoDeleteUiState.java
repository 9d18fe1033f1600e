/*
 * Immutable UI state holding one isWallet flag with value semantics. Two instances are equal
 * exactly when their flags match, the hash follows the flag, and toString prints it in data-class
 * style.
 */
package uz.myid.android.sdk;

public final class MyCardInfoDeleteUiState {
    public final boolean isWallet;

    public MyCardInfoDeleteUiState(boolean isWallet) {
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
        if (!(other instanceof MyCardInfoDeleteUiState) || this.isWallet != ((MyCardInfoDeleteUiState) other).isWallet) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return Boolean.hashCode(this.isWallet);
    }

    @Override
    public String toString() {
        return "MyCardInfoDeleteUiState(isWallet=" + this.isWallet + ")";
    }
}
