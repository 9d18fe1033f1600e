/*
 * Holds a static composable lambda, built once when the class loads and exposed through
 * getTopUpSectionContent. The lambda renders the localised top-up section title in the theme's
 * body typography and primary text colour. It follows the usual skip rule: when it reports no
 * parameters changed and force is off, it skips to the group end instead of emitting text.
 */
package uz.myid.android.sdk;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PaymentTopUpComposables {
    public static final PaymentTopUpComposables instance = new PaymentTopUpComposables();
    /**
     * Uses the same key that renderTopUpLabel passes to its trace events, so tracing and the
     * lambda share one identity.
     */
    public static Function2 topUpSectionContent = ComposableLambdaKt.createComposableLambda(-275027909, false,
            (Function2) (composer, changed) -> renderTopUpLabel((Composer2) composer, (Integer) changed));

    public static Unit renderTopUpLabel(Composer2 composer, int changed) {
        // No parameters are tracked, so the body is skipped exactly when the masked flags equal 2
        // and force is off.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(-275027909, changed, -1, "uz.click.evo.screens.myhome.paymentdetails.ComposableSingletons$PaymentTopUpSectionKt.lambda$-275027909.<anonymous> (PaymentTopUpSection.kt:63)");
            }
            String label = StringResources2.stringResource(SdkResourceIds.topUpSectionTitle, composer, 0);
            TextStyle2 style = ThemeAliasKt.getAppTypo(composer, 0).getBody();
            // Only the label, colour and style carry real values here. All the other arguments are
            // passed as null, zero or false placeholders.
            Text.render(label, null, ThemeAliasKt.getAppColor(composer, 0).getText().getPrimary(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style,
                    composer, 0, 0, 65530);
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public final Function2 getTopUpSectionContent() {
        return topUpSectionContent;
    }
}
