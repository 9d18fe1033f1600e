/*
 * Creates ChromePaymentViewModel instances from a SavedStateHandle plus a PaymentStatusPoller
 * taken from the held supplier. The supplier is queried on every createPresenter call, while the
 * static newPresenter takes a poller directly.
 */
package uz.myid.android.sdk;

public final class ChromePaymentPresenterFactory {
    public final Supplier2 provider;

    public ChromePaymentPresenterFactory(Supplier2 supplier2) {
        this.provider = supplier2;
    }

    public static ChromePaymentPresenterFactory create(Supplier2 supplier2) {
        return new ChromePaymentPresenterFactory(supplier2);
    }

    public static com.yandex.pay.lite.internal.payment.strategy.chrome.presentation.ChromePaymentViewModel newPresenter(androidx.lifecycle.SavedStateHandle oVar, PaymentStatusPoller paymentStatusPoller) {
        return new com.yandex.pay.lite.internal.payment.strategy.chrome.presentation.ChromePaymentViewModel(oVar, paymentStatusPoller);
    }

    public com.yandex.pay.lite.internal.payment.strategy.chrome.presentation.ChromePaymentViewModel createPresenter(androidx.lifecycle.SavedStateHandle oVar) {
        // The supplier's value is cast to PaymentStatusPoller; any other type fails here with
        // ClassCastException.
        return newPresenter(oVar, (PaymentStatusPoller) this.provider.get());
    }
}
