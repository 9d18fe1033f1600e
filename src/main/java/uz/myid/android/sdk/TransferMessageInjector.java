/*
 * Declares a hook through which dependencies are injected into the transfer message activity.
 */
package uz.myid.android.sdk;

import uz.click.evo.ui.transfer.message.TransferMessageActivity;

public interface TransferMessageInjector {
    void injectTransferMessageActivity(TransferMessageActivity transferMessageActivity);
}
