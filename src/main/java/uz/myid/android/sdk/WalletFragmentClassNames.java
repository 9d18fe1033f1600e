/*
 * Holds a fully qualified class name string in a mutable static field.
 */
package uz.myid.android.sdk;

public abstract class WalletFragmentClassNames {
    public static String walletFragmentClassName = "uz.click.evo.ui.personalize.wallet.b";
}
