/*
 * Holds prebuilt composable lambdas for a home create/edit screen: one icon, five text labels and
 * a preview. Each static field wraps a static function through ComposableLambdaKt.createLambda
 * under a fixed integer key. Each function reuses that same key for its trace events, so the two
 * must change together. Every function first asks the composer whether to run, then either emits
 * its content between optional trace start and end calls or skips to the end of its group.
 */
package uz.myid.android.sdk;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class MyHomeCreateEditSingletonsKt {
    public static final MyHomeCreateEditSingletonsKt INSTANCE = new MyHomeCreateEditSingletonsKt();

    /**
     * The icon lambda takes three arguments because it runs with a ContentScope receiver; the
     * label lambdas take only a composer and change flags.
     */
    public static Function3 iconLambda = ComposableLambdaKt.createLambda(-1903994727, false, (Function3) (scope, composer, changed) -> icon((ContentScope) scope, (Composer2) composer, (Integer) changed));

    public static Function2 label531Lambda = ComposableLambdaKt.createLambda(-1441276946, false, (Function2) (composer, changed) -> label531((Composer2) composer, (Integer) changed));

    public static Function2 label547Lambda = ComposableLambdaKt.createLambda(1719280997, false, (Function2) (composer, changed) -> label547((Composer2) composer, (Integer) changed));

    public static Function2 label558Lambda = ComposableLambdaKt.createLambda(-1103407706, false, (Function2) (composer, changed) -> label558((Composer2) composer, (Integer) changed));

    public static Function2 label569Lambda = ComposableLambdaKt.createLambda(368870887, false, (Function2) (composer, changed) -> label569((Composer2) composer, (Integer) changed));

    public static Function2 label583Lambda = ComposableLambdaKt.createLambda(1841149480, false, (Function2) (composer, changed) -> label583((Composer2) composer, (Integer) changed));

    /**
     * previewLambda renders the whole screen with sample state rather than a single element.
     */
    public static Function2 previewLambda = ComposableLambdaKt.createLambda(1041351822, false, (Function2) (composer, changed) -> preview((Composer2) composer, (Integer) changed));

    public static Unit label547(Composer2 composer2, int i) {
        // The first argument is true unless the low two bits of the change mask equal 2: i = 2
        // gives false and lets the composer decide to skip, while i = 0 or 1 gives true. Bit 0 is
        // passed separately.
        if (composer2.shouldExecute((i & 3) != 2, i & 1)) {
            // Tracing is optional, and the start and end calls are each guarded by the same
            // in-progress check.
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(1719280997, i, -1, "uz.click.evo.screens.myhome.edit.ComposableSingletons$MyHomeCreateEditScreenKt.lambda$1719280997.<anonymous> (MyHomeCreateEditScreen.kt:547)");
            }
            // Only the resolved label string is supplied; the remaining Text.show arguments are
            // nulls, zeros or false.
            Text.show(StringResources2.stringResource(SdkResourceIds.myHomeLabel547, composer2, 0), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer2, 0, 0, 131070);
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            // Skipping keeps what was emitted before, but the group must still be closed through
            // skipToGroupEnd so the composer stays in step.
            composer2.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Follows the same pattern as label547, with its own key and label resource.
     */
    public static Unit label569(Composer2 composer2, int i) {
        if (composer2.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(368870887, i, -1, "uz.click.evo.screens.myhome.edit.ComposableSingletons$MyHomeCreateEditScreenKt.lambda$368870887.<anonymous> (MyHomeCreateEditScreen.kt:569)");
            }
            Text.show(StringResources2.stringResource(SdkResourceIds.myHomeLabel569, composer2, 0), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer2, 0, 0, 131070);
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            composer2.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Follows the same pattern as label547, with its own key and label resource.
     */
    public static Unit label558(Composer2 composer2, int i) {
        if (composer2.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(-1103407706, i, -1, "uz.click.evo.screens.myhome.edit.ComposableSingletons$MyHomeCreateEditScreenKt.lambda$-1103407706.<anonymous> (MyHomeCreateEditScreen.kt:558)");
            }
            Text.show(StringResources2.stringResource(SdkResourceIds.myHomeLabel558, composer2, 0), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer2, 0, 0, 131070);
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            composer2.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public static Unit icon(ContentScope scope, Composer2 composer2, int i) {
        // The icon's mask tests bits 0 and 4 against 16: i = 16 gives false and may skip, while i
        // = 0 or 17 gives true.
        if (composer2.shouldExecute((i & 0x11) != 16, i & 1)) {
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(-1903994727, i, -1, "uz.click.evo.screens.myhome.edit.ComposableSingletons$MyHomeCreateEditScreenKt.lambda$-1903994727.<anonymous> (MyHomeCreateEditScreen.kt:117)");
            }
            // Modifiers apply in order: a 48 dp size, then the theme's icon background over that
            // full box, then 12 dp padding, so the icon draws inside the coloured square. The tint
            // also comes from the theme.
            Icon.show(PainterResources.painterResource(DrawableIds.myHomeIcon, composer2, 0), null, PaddingKt.padding(BackgroundKt.backgroundDefault(SizeModifiers.size(Modifier3.Companion, Dp.of(48.0F)), ThemeAliasKt.getAppColor(composer2, 0).backgroundColors().iconBackground(), null, 2, null), Dp.of(12.0F)), ThemeAliasKt.getAppColor(composer2, 0).contentColors().iconTint(), composer2, Painter.stableFlags | 0x30, 0);
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            composer2.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Follows the same pattern as label547, with its own key and label resource.
     */
    public static Unit label531(Composer2 composer2, int i) {
        if (composer2.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(-1441276946, i, -1, "uz.click.evo.screens.myhome.edit.ComposableSingletons$MyHomeCreateEditScreenKt.lambda$-1441276946.<anonymous> (MyHomeCreateEditScreen.kt:531)");
            }
            Text.show(StringResources2.stringResource(SdkResourceIds.myHomeLabel531, composer2, 0), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer2, 0, 0, 131070);
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            composer2.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public static Unit preview(Composer2 composer2, int i) {
        if (composer2.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(1041351822, i, -1, "uz.click.evo.screens.myhome.edit.ComposableSingletons$MyHomeCreateEditScreenKt.lambda$1041351822.<anonymous> (MyHomeCreateEditScreen.kt:612)");
            }
            // The sample state sets an id of 0 and a sample name, with the other fields given
            // nulls, zeros and false; every other screen argument is null.
            MyHomeCreateEditScreenKt.MyHomeCreateEditScreen(null, new HomeEditState(Long.valueOf(0L), null, "Дом №1", null, null, null, null, null, false, 0, null, 0, false, false, false, false, false, 131066, null), null, null, null, null, null, null, null, null, null, null, composer2, 48, 0, 4093);
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            composer2.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Follows the same pattern as label547, with its own key and label resource.
     */
    public static Unit label583(Composer2 composer2, int i) {
        if (composer2.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(1841149480, i, -1, "uz.click.evo.screens.myhome.edit.ComposableSingletons$MyHomeCreateEditScreenKt.lambda$1841149480.<anonymous> (MyHomeCreateEditScreen.kt:583)");
            }
            Text.show(StringResources2.stringResource(SdkResourceIds.myHomeLabel583, composer2, 0), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer2, 0, 0, 131070);
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            composer2.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Instance getters return the current static lambdas, so every caller shares one lambda per
     * element.
     */
    public final Function2 getLabel558Lambda() {
        return label558Lambda;
    }

    public final Function2 getLabel531Lambda() {
        return label531Lambda;
    }

    public final Function3 getIconLambda() {
        return iconLambda;
    }

    public final Function2 getLabel547Lambda() {
        return label547Lambda;
    }

    public final Function2 getLabel583Lambda() {
        return label583Lambda;
    }

    public final Function2 getLabel569Lambda() {
        return label569Lambda;
    }
}
