/*
 * Stateless wallet menu item kept as one shared instance, giving the wallet icon and title
 * resource ids.
 */
package uz.myid.android.sdk;

public final class WalletItemUiState implements ItemUiState {

    public static final WalletItemUiState instance = new WalletItemUiState();

    /**
     * Both resource ids are read once, at class initialization.
     */
    public static final int iconResId = R.drawable.ic_wallet;
    public static final int titleResId = StringResources.walletTitle;

    @Override
    public boolean equals(Object other) {
        // Any WalletItemUiState equals any other, which matches the fixed hash code.
        if (this == other) return true;
        return other instanceof WalletItemUiState;
    }

    @Override
    public int getTitle() {
        return titleResId;
    }

    @Override
    public int hashCode() {
        return 441725251;
    }

    @Override
    public int getIcon() {
        return iconResId;
    }

    @Override
    public String toString() {
        return "WalletItemUiState";
    }
}
