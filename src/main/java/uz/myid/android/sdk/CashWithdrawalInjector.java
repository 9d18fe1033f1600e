/*
 * Declares the single hook that supplies dependencies to a CashWithdrawalActivity instance.
 */
package uz.myid.android.sdk;

import uz.click.evo.ui.mycards.visa.cash.CashWithdrawalActivity;

public interface CashWithdrawalInjector {
   void inject(CashWithdrawalActivity activity);
}
