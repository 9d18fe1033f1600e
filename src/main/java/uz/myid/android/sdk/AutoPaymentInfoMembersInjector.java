/*
 * Declares a single method that takes an auto-payment info bottom sheet dialog for injection.
 */
package uz.myid.android.sdk;

import uz.click.evo.ui.autopayments.info.AutoPaymentInfoBottomSheetDialog;

public interface AutoPaymentInfoMembersInjector {

    void injectDialog(AutoPaymentInfoBottomSheetDialog bottomSheetDialog);
}
