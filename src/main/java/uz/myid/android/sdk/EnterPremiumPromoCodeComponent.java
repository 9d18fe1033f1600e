package uz.myid.android.sdk;

import uz.click.evo.ui.premium.dialog.EnterPremiumPromoCodeDialog;

/**
 * Member-injection hook: implementations fill the dependencies of a EnterPremiumPromoCodeDialog.
 */
public interface EnterPremiumPromoCodeComponent {
    void injectEnterPremiumPromoCodeDialog(EnterPremiumPromoCodeDialog enterPremiumPromoCodeDialog);
}
