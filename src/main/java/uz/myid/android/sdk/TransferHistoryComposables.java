/*
 * Holds two cached composable lambdas that draw tinted icons: a 24 dp one with the primary tint
 * and a 16 dp one with the secondary tint. Each lambda is created once with
 * ComposableLambdas.create and a fixed key. It delegates to a static render method that either
 * draws the icon or skips its group.
 */
package uz.myid.android.sdk;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class TransferHistoryComposables {
    public static final TransferHistoryComposables INSTANCE = new TransferHistoryComposables();
    /**
     * The key passed to create matches the key given to traceEventStart in renderIcon, which ties
     * trace events to this lambda.
     */
    public static Function3 iconContent = ComposableLambdas.create(-1525276162, false, new Function3() {
        public final Object invoke(Object obj, Object obj2, Object obj3) {
            return TransferHistoryComposables.renderIcon((ModifierFactory) obj, (Composer2) obj2, ((Integer) obj3).intValue());
        }
    });
    public static Function3 subtitleContent = ComposableLambdas.create(-84892038, false, new Function3() {
        public final Object invoke(Object obj, Object obj2, Object obj3) {
            return TransferHistoryComposables.renderSubtitle((ModifierFactory) obj, (Composer2) obj2, ((Integer) obj3).intValue());
        }
    });

    public final Function3 getIconContent() {
        return iconContent;
    }

    public final Function3 getSubtitleContent() {
        return subtitleContent;
    }

    public static Unit renderIcon(ModifierFactory $this$renderIcon, Composer2 composer, int i) {
        // (i & 17) != 16 is true unless bit 4 is set and bit 0 is clear: i = 16 gives false with i
        // & 1 = 0, while i = 17 or 0 gives true.
        if (composer.shouldExecute((i & 17) != 16, i & 1)) {
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(-1525276162, i, -1, "uz.click.evo.screens.transfer.history.main.ComposableSingletons$TransferHistoryScreenKt.lambda$-1525276162.<anonymous> (TransferHistoryScreen.kt:204)");
            }
            // Flags 432 = 384 + 48 mark the null content description and the modifier as static,
            // combined with the painter's stability bits from PainterBase.$stable.
            IconComposables.icon(PainterResources.painterResource(ResourceIds14.largeIcon, composer, 0), (String) null, SizeModifiers.fillMaxSize(Modifier3.INSTANCE, DpUnits.create(24.0f)), ThemeAliasKt.getAppColor(composer, 0).getContentColors().getPrimaryTint(), composer, PainterBase.$stable | 432, 0);
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public static Unit renderSubtitle(ModifierFactory $this$renderSubtitle, Composer2 composer, int i) {
        if (composer.shouldExecute((i & 17) != 16, i & 1)) {
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(-84892038, i, -1, "uz.click.evo.screens.transfer.history.main.ComposableSingletons$TransferHistoryScreenKt.lambda$-84892038.<anonymous> (TransferHistoryScreen.kt:212)");
            }
            // Same flags as renderIcon; only the resource, the 16 dp size and the secondary tint
            // differ.
            IconComposables.icon(PainterResources.painterResource(ResourceIds14.smallIcon, composer, 0), (String) null, SizeModifiers.fillMaxSize(Modifier3.INSTANCE, DpUnits.create(16.0f)), ThemeAliasKt.getAppColor(composer, 0).getContentColors().getSecondaryTint(), composer, PainterBase.$stable | 432, 0);
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
