/*
 * Builds the Intent that opens a payment page in ChromeTabActivity. The payment URL from the
 * payment data gets lang, theme and device_id query parameters. The intent carries that URL along
 * with the browser package, the checkout id and the PAYMENT scenario value.
 */
package uz.myid.android.sdk;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.yandex.pay.lite.internal.payment.strategy.chrome.presentation.ChromeTabActivity;

public final class ChromeTabIntentFactory extends ActivityResultParser {

    /**
     * Package name of the browser meant to host the tab, passed on unchanged as the
     * browser_package_name extra.
     */
    public final String browserPackage;

    public ChromeTabIntentFactory(String browserPackage) {
        this.browserPackage = browserPackage;
    }

    @Override
    public Intent buildIntent(
            Context context,
            Environment2 environment,
            PaymentDataHolder paymentDataProvider,
            ConfigSettings configSettings,
            PaymentTheme theme
    ) {
        YPayLitePaymentData paymentData = paymentDataProvider.getPaymentData();

        // appendQueryParameter encodes each value and keeps any query the payment URL already has.
        String paymentUrlWithLang = Uri.parse(paymentData.getPaymentUrl()).buildUpon()
                .appendQueryParameter("lang", LanguageMapper.toLanguageCode(configSettings))
                .appendQueryParameter("theme", theme.getValue())
                .appendQueryParameter("device_id", String.valueOf(ContextUtils2.getAndroidId(context)))
                .build()
                .toString();
        Intent intent = new Intent(context, ChromeTabActivity.class);
        intent.putExtra("browser_package_name", this.browserPackage);
        intent.putExtra("payment_url", paymentUrlWithLang);
        intent.putExtra("checkout_id", paymentData.getCheckoutId());
        intent.putExtra("scenario_type", ScenarioType.PAYMENT.getValue());

        return intent;
    }
}
