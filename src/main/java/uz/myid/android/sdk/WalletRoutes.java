/*
 * Holds one public, mutable static string naming a class by its full name.
 */
package uz.myid.android.sdk;

public abstract class WalletRoutes {
    public static String walletRoute = "uz.click.evo.ui.auth.wallet.b";
}
