/*
 * Builds four composable lambdas once, in the static initializer, and keeps them in static fields
 * so every caller shares the same instances. Each lambda forwards to a render method that checks
 * the changed bits. That method skips its group when the composer allows it, and otherwise draws
 * between optional trace events whose keys equal the keys given to composableLambdaInstance. The
 * title, icon and body lambdas are read through getters, and the switch lambda through its field.
 */
package uz.myid.android.sdk;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ComposableSingletons {

    /**
     * Shared instance for the getters; the lambdas themselves are static, so every instance
     * returns the same ones.
     */
    public static final ComposableSingletons instance = new ComposableSingletons();

    public static Function2 titleComposable;

    public static Function2 iconComposable;

    public static Function3 bodyComposable;

    public static Function2 switchComposable;

    public final Function3 getBodyComposable() {
        return bodyComposable;
    }

    public final Function2 getIconComposable() {
        return iconComposable;
    }

    public final Function2 getTitleComposable() {
        return titleComposable;
    }

    static {
        // Each key here must match the one its render method passes to traceEventStart; the false
        // argument is passed unchanged for all four lambdas.
        titleComposable = ComposableLambdaKt.composableLambdaInstance(1094574499, false, (Function2) (composer, changed) -> renderTitle((Composer2) composer, (Integer) changed));
        iconComposable = ComposableLambdaKt.composableLambdaInstance(-506009661, false, (Function2) (composer, changed) -> renderIcon((Composer2) composer, (Integer) changed));
        // The body lambda receives a LazyItemScope before the composer and changed bits, so it is
        // stored as a Function3 rather than a Function2.
        bodyComposable = ComposableLambdaKt.composableLambdaInstance(-361112188, false, (Function3) (scope, composer, changed) -> renderBody((LazyItemScope) scope, (Composer2) composer, (Integer) changed));
        switchComposable = ComposableLambdaKt.composableLambdaInstance(977575857, false, (Function2) (composer, changed) -> renderSwitch((Composer2) composer, (Integer) changed));
    }

    public static Unit renderIcon(Composer2 composer, int changed) {
        // (changed & 3) != 2 is false only when bit 1 is set and bit 0 is clear: changed = 2 gives
        // false and lets shouldExecute decline, while changed = 3 gives true; changed & 1 is
        // passed as the second argument.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(-506009661, changed, -1, "uz.click.evo.screens.myhome.accesscontrol.ComposableSingletons$MyHomeAccessScreenKt.lambda$-506009661.<anonymous> (MyHomeAccessScreen.kt:186)");
            }
            Modifier3 modifier = SizeModifiers.size(Modifier3.Companion, Dp.dp(24.0f));
            // Draws the drawable at 24 dp with no content description, tinted with the theme
            // onSurface color.
            Icon.icon(PainterResources.painterResource(ResourceIds14.iconDrawable, composer, 0), null, modifier, ThemeAliasKt.getAppColor(composer, 0).colors().onSurface(), composer, Painter.MaxLayers | 0x1b0, 0);
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            composer.skipCurrentGroup();
        }
        return Unit.INSTANCE;
    }

    public static Unit renderBody(LazyItemScope scope, Composer2 composer, int changed) {
        // Unlike the two-argument lambdas, this check masks with 17 and compares with 16: changed
        // = 16 gives false, while 17 or 0 give true.
        if (composer.shouldExecute((changed & 17) != 16, changed & 1)) {
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(-361112188, changed, -1, "uz.click.evo.screens.myhome.accesscontrol.ComposableSingletons$MyHomeAccessScreenKt.lambda$-361112188.<anonymous> (MyHomeAccessScreen.kt:212)");
            }
            Modifier3 modifier = PaddingKt.padding(Modifier3.Companion, Dp.dp(16.0f));
            String string = StringResources2.getString(SdkResourceIds.bodyString, composer, 0);
            TextStyle2 textStyle = ThemeAliasKt.getAppTypo(composer, 0).defaultStyle();
            // Body text gets 16 dp padding on every side, the theme content color and the default
            // typography style.
            Text.text(string, modifier, ThemeAliasKt.getAppColor(composer, 0).text().content(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle, composer, 48, 0, 65528);
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            composer.skipCurrentGroup();
        }
        return Unit.INSTANCE;
    }

    public static Unit renderSwitch(Composer2 composer, int changed) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(977575857, changed, -1, "uz.click.evo.screens.myhome.accesscontrol.ComposableSingletons$MyHomeAccessScreenKt.lambda$977575857.<anonymous> (MyHomeAccessScreen.kt:447)");
            }
            // Renders the whole MyHomeAccessScreen, passing null for each object argument and
            // false for the boolean; the trailing mask and flag values are passed as they stand.
            MyHomeAccessScreenKt.MyHomeAccessScreen(null, null, null, null, null, null, null, null, false, null, null, composer, 100663296, 0, 1791);
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            composer.skipCurrentGroup();
        }
        return Unit.INSTANCE;
    }

    public static Unit renderTitle(Composer2 composer, int changed) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(1094574499, changed, -1, "uz.click.evo.screens.myhome.accesscontrol.ComposableSingletons$MyHomeAccessScreenKt.lambda$1094574499.<anonymous> (MyHomeAccessScreen.kt:166)");
            }
            String string = StringResources2.getString(SdkResourceIds.titleString, composer, 0);
            int overflowMode = TextAlign2.Companion.getDefaultColor();
            // The title text uses no modifier, the theme content color and the overflow value read
            // from TextAlign2.Companion.getDefaultColor().
            Text.text(string, null, ThemeAliasKt.getAppColor(composer, 0).text().content(), 0L, null, null, null, 0L, null, null, 0L, overflowMode, false, 1, 0, null, null, composer, 0, 3120, 120826);
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            composer.skipCurrentGroup();
        }
        return Unit.INSTANCE;
    }
}
