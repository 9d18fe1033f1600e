package uz.myid.android.sdk;

import uz.click.evo.ui.debt.DebtHistoryFragment;

/**
 * The fragment component's entry that injects a debt list page (Hilt_DebtHistoryFragment casts to it).
 */
public interface DebtHistoryFragmentInjector {
    void injectDebtHistoryFragment(DebtHistoryFragment debtHistoryFragment);
}
