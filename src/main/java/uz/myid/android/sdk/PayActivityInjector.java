/*
 * Single-method contract that takes a PayActivity for injection.
 */
package uz.myid.android.sdk;

import uz.click.evo.ui.pay.PayActivity;

public interface PayActivityInjector {
    void injectPay(PayActivity payActivity);
}
