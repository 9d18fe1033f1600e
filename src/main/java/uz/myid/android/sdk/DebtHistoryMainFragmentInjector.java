package uz.myid.android.sdk;

import uz.click.evo.ui.debt.DebtHistoryMainFragment;

/**
 * The fragment component's entry that injects the debts' main page (Hilt_DebtHistoryMainFragment casts to it).
 */
public interface DebtHistoryMainFragmentInjector {
    void injectDebtHistoryMainFragment(DebtHistoryMainFragment debtHistoryMainFragment);
}
