/*
 * Wraps one account and a selection callback as a no-argument action. Invoking it passes the
 * account id to onSelect only when the account is available; otherwise it does nothing.
 */
package uz.myid.android.sdk;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class SelectIfEnabledAction implements Function0 {
    public final MyHomePaymentDetailsState account;
    public final Function1 onSelect;

    public SelectIfEnabledAction(MyHomePaymentDetailsState account, Function1 onSelect) {
        this.account = account;
        this.onSelect = onSelect;
    }

    public final void selectIfEnabled() {
        if (account.isAvailable()) {
            onSelect.invoke(account.getId());
        }
    }

    @Override
    public Object invoke() {
        selectIfEnabled();
        return Unit.INSTANCE;
    }
}
