/*
 * Holds a single public, non-final static route string.
 */
package uz.myid.android.sdk;

public abstract class TransferHistoryRoutes {
    public static String historyRoute = "uz.click.evo.ui.transfer.history.a";
}
