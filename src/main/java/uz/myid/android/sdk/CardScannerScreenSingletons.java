/*
 * Caches one composable lambda that draws the card scanner icon, exposed through the static field
 * and getIcon. The lambda is created once when the class loads, so every composition reads the
 * same instance.
 */
package uz.myid.android.sdk;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CardScannerScreenSingletons {
    public static final CardScannerScreenSingletons INSTANCE = new CardScannerScreenSingletons();

    /**
     * The key 330802380 is also passed to traceEventStart in iconContent, so trace events line up
     * with this lambda.
     */
    public static Function2 icon = ComposableLambdaKt.composableLambdaInstance(330802380, false, (Function2<Composer2, Integer, Unit>) CardScannerScreenSingletons::iconContent);

    public static Unit iconContent(Composer2 composer2, int i) {
        // shouldExecute gets false as its first argument only when the low two bits of i equal 2;
        // when it returns false the group is skipped and nothing is drawn.
        if (composer2.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(330802380, i, -1,
                        "uz.click.evo.feature.cardscanner.ComposableSingletons$CardScannerScreenKt.lambda$330802380.<anonymous> (CardScannerScreen.kt:228)");
            }
            Modifier3 iconModifier = SizeModifiers.fillMaxSize(Modifier3.Companion, Dp.fromFloat(24.0F));
            // The icon has a null content description and takes its tint from the theme's icon
            // colors.
            Icon.drawIcon(PainterResources.painterResource(R.drawable.cardScannerIcon, composer2, 0), null, iconModifier, ThemeAliasKt.getAppColor(composer2, 0).getIcon().getTint(), composer2, PainterFlags.stable | 0x1b0, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer2.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public final Function2 getIcon() {
        return icon;
    }
}
