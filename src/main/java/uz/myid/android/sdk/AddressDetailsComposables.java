/*
 * Holds four Compose lambda singletons, each built by ComposableLambdas.composableLambdaInstance
 * around one of the static content methods. The key passed for each lambda is the same id its
 * method passes to traceEventStart. Each content method follows one shape: ask the composer
 * whether it may skip, wrap the body in trace start and end events while tracing is active, then
 * emit content and return Unit. spacerContent and emptyContent both render the address-details
 * preview. textContent and cardContent each draw one icon resource, filling a size taken from the
 * theme or the screen padding.
 */
package uz.myid.android.sdk;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class AddressDetailsComposables {
    /**
     * Shared instance through which the lambda getters are reached.
     */
    public static final AddressDetailsComposables INSTANCE = new AddressDetailsComposables();
    /**
     * Created once when the class loads, so every caller reuses the same lambda objects rather
     * than new ones per composition.
     */
    public static Function2 textLambda = ComposableLambdas.composableLambdaInstance(-312916440, false, (Function2) AddressDetailsComposables::textContent);
    public static Function2 cardLambda = ComposableLambdas.composableLambdaInstance(-680569568, false, (Function2) AddressDetailsComposables::cardContent);
    public static Function2 spacerLambda = ComposableLambdas.composableLambdaInstance(1223410555, false, (Function2) AddressDetailsComposables::spacerContent);
    public static Function2 emptyLambda = ComposableLambdas.composableLambdaInstance(1453866875, false, (Function2) AddressDetailsComposables::emptyContent);

    /**
     * Returns the static field, so every call yields the same lambda object.
     */
    public final Function2 getTextLambda() {
        return textLambda;
    }

    public final Function2 getCardLambda() {
        return cardLambda;
    }

    public static Unit spacerContent(Composer2 composer2, int i) {
        // The changed flags in i decide skipping. When their low two bits equal 2 and the composer
        // allows it, the body is skipped. skipToGroupEnd is then needed so the composer's group
        // bookkeeping stays in step with what was emitted before.
        if (!composer2.shouldExecute((i & 3) != 2,
                i & 1)) {
            composer2.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        // Tracing is optional, so the start event is emitted only while a trace is active. The
        // matching end event below checks the same flag, which keeps the two paired.
        if (ComposerTracing.isTraceInProgress()) {
            ComposerTracing.traceEventStart(1223410555, i, -1,
                    "uz.click.evo.screens.address.details.ComposableSingletons$AddressDetailsScreenKt.lambda$1223410555.<anonymous> (AddressDetailsScreen.kt:565)");
        }
        // Draws the same preview content as emptyContent, passing no changed flags.
        AddressDetailsScreenKt.previewAddressDetails(composer2, 0);
        if (ComposerTracing.isTraceInProgress())
            ComposerTracing.traceEventEnd();
        return Unit.INSTANCE;
    }

    public static Unit emptyContent(Composer2 composer2, int i) {
        if (!composer2.shouldExecute((i & 3) != 2,
                i & 1)) {
            composer2.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        if (ComposerTracing.isTraceInProgress()) {
            ComposerTracing.traceEventStart(1453866875, i, -1,
                    "uz.click.evo.screens.address.details.ComposableSingletons$AddressDetailsScreenKt.lambda$1453866875.<anonymous> (AddressDetailsScreen.kt:574)");
        }
        // Same preview call as in spacerContent; only the lambda key and trace id differ.
        AddressDetailsScreenKt.previewAddressDetails(composer2, 0);
        if (ComposerTracing.isTraceInProgress())
            ComposerTracing.traceEventEnd();
        return Unit.INSTANCE;
    }

    public static Unit textContent(Composer2 composer2, int i) {
        if (!composer2.shouldExecute((i & 3) != 2,
                i & 1)) {
            composer2.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        if (ComposerTracing.isTraceInProgress()) {
            ComposerTracing.traceEventStart(-312916440, i, -1, "uz.click.evo.screens.address.details.ComposableSingletons$AddressDetailsScreenKt.lambda$-312916440.<anonymous> (AddressDetailsScreen.kt:161)");
        }
        // The icon fills a square whose size comes from the theme's icon size rather than a fixed
        // value.
        Modifier3 modifier3FillMaxSize = SizeModifiers.fillMaxSize(Modifier3.Companion, ThemeAliasKt.getAppPadding(composer2, 0).getIconSize());
        // No content description is given. The unspecified color leaves the painter's own colors
        // untinted.
        Icon.render(PainterResources.painterResource(ResourceIds14.textContentIcon, composer2, 0), null, modifier3FillMaxSize, Color2.Companion.getUnspecified(), composer2, PainterBase.$stable | 0xc30, 0);
        if (ComposerTracing.isTraceInProgress())
            ComposerTracing.traceEventEnd();
        return Unit.INSTANCE;
    }

    public static Unit cardContent(Composer2 composer2, int i) {
        if (!composer2.shouldExecute((i & 3) != 2,
                i & 1)) {
            composer2.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        if (ComposerTracing.isTraceInProgress()) {
            ComposerTracing.traceEventStart(-680569568, i, -1, "uz.click.evo.screens.address.details.ComposableSingletons$AddressDetailsScreenKt.lambda$-680569568.<anonymous> (AddressDetailsScreen.kt:327)");
        }
        // Unlike textContent, the fill size here comes from the screen padding value.
        Modifier3 modifier3FillMaxSize = SizeModifiers.fillMaxSize(Modifier3.Companion, AddressDetailsScreenKt.getScreenPadding());
        // This icon is tinted with the theme's icon tint color. textContent, by contrast, leaves
        // its icon untinted.
        Icon.render(PainterResources.painterResource(ResourceIds14.cardContentIcon, composer2, 0), null, modifier3FillMaxSize, ThemeAliasKt.getAppColor(composer2, 0).getColorGroup().getIconTint(), composer2, PainterBase.$stable | 0x1b0, 0);
        if (ComposerTracing.isTraceInProgress())
            ComposerTracing.traceEventEnd();
        return Unit.INSTANCE;
    }
}
