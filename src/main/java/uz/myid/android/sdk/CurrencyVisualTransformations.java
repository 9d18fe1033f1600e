/*
 * Composer remember helper that returns a CurrencyVisualTransformation for the given currency. It
 * reuses the instance stored in the composer slot and builds a new one only when the slot is empty
 * or the currency argument counts as changed. When tracing is active, start and end trace events
 * bracket the work.
 */
package uz.myid.android.sdk;

public abstract class CurrencyVisualTransformations {
    public static final TextVisualTransformation rememberCurrencyTransformation(String currency, UiComposer composer, int changed) {
        if (ComposerTracing.isTraceInProgress()) {
            ComposerTracing.traceEventStart(-389520458, changed, -1, "uz.click.evo.designsystem.components.textfield.visualtransformation.rememberCurrencyVisualTransformation (AmountVisualTransformation.kt:37)");
        }
        // Recreate the remembered transformation when the currency argument changed
        boolean invalid = (((changed & 14) ^ 6) > 4 && composer.changed(currency)) || (changed & 6) == 4;
        Object remembered = composer.rememberedValue();
        // The empty sentinel means nothing is stored yet, for example on first composition, so a
        // transformation must be created and written back.
        if (invalid || remembered == UiComposer.companion.empty()) {
            remembered = new CurrencyVisualTransformation(currency);
            composer.updateRememberedValue(remembered);
        }
        CurrencyVisualTransformation transformation = (CurrencyVisualTransformation) remembered;
        if (ComposerTracing.isTraceInProgress()) {
            ComposerTracing.traceEventEnd();
        }
        return transformation;
    }
}
