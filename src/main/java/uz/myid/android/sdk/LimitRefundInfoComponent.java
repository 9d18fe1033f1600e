package uz.myid.android.sdk;

import uz.click.evo.ui.premium.dialog.LimitRefundInfoDialog;

/**
 * Member-injection hook: implementations fill the dependencies of a LimitRefundInfoDialog.
 */
public interface LimitRefundInfoComponent {
    void injectLimitRefundInfoDialog(LimitRefundInfoDialog limitRefundInfoDialog);
}
