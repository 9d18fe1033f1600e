/*
 * Holds two composable lambdas for a lazy pager list. They are created once in static fields and
 * returned by the getters, so every use shares the same instance. contentItem lays out a
 * full-width box padded by 12 dp with a 24 dp progress indicator inside, emitting the box's layout
 * node directly through the composer. spacerItem draws an 8 dp fixed-width spacer followed by an
 * empty-item placeholder padded by 24 dp. Both lambdas are skipped when the composer reports
 * nothing to redraw.
 */
package uz.myid.android.sdk;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

public final class PagerComposables {
    public static final PagerComposables INSTANCE = new PagerComposables();
    /**
     * Built once at class load under the key that spacerItem traces, and never recreated per call.
     */
    public static Function3 spacerLambda = ComposableLambdaKt.composableLambdaInstance(209127332, false,
            (Function3) (given0, given1, given2) -> spacerItem((LazyItemScope) given0, (Composer2) given1, (Integer) given2));
    /**
     * Built once under the key that contentItem traces.
     */
    public static Function3 contentLambda = ComposableLambdaKt.composableLambdaInstance(654664643, false,
            (Function3) (given0, given1, given2) -> contentItem((LazyItemScope) given0, (Composer2) given1, (Integer) given2));

    public static Unit contentItem(LazyItemScope lazyItemScope, Composer2 composer2, int i) {
        if (composer2.shouldExecute((i & 17) != 16, i & 1)) {
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(654664643, i, -1, "uz.click.evo.screens.miniapp.pager.ComposableSingletons$MiniAppsPagerKt.lambda$654664643.<anonymous> (MiniAppsPager.kt:168)");
            }
            Modifier.Companion companion = Modifier.Companion;
            // The trailing 1 in the default mask leaves the first padding value at its default, so
            // only the 12 dp value applies.
            Modifier padding = PaddingKt.padding(SizeModifiers.fillMaxWidth$default(companion, 0.0f, 1, null), 0.0f, Dp.of(12.0f), 1, null);
            MeasurePolicy boxMeasurePolicy = BoxKt.boxMeasurePolicy(Alignment.Companion.getTopStart(), false);
            // The composite key hash is read as a long and reduced with Long.hashCode to the int
            // that the key-hash setter stores.
            int currentCompositeKeyHash = Long.hashCode(CompositionKeys.currentCompositeKeyHash(composer2, 0));
            CompositionLocalMap currentCompositionLocalMap = composer2.getCurrentCompositionLocalMap();
            Modifier materialize = ComposedModifierKt.materialize(composer2, padding);
            NodeApplier.Companion companion2 = NodeApplier.Companion;
            Function0 constructor = companion2.getConstructor();
            // A missing applier is reported through invalidApplier before any node is created or
            // reused.
            if (composer2.getApplier() == null) {
                CompositionKeys.invalidApplier();
            }
            composer2.startReusableNode();
            // On an inserting pass a new node is built from the constructor. Otherwise the
            // existing node is reused. Both paths must sit between startReusableNode and endNode.
            if (composer2.getInserting()) {
                composer2.createNode(constructor);
            } else {
                composer2.useNode();
            }
            // Writes the node's measure policy, composition locals, key hash and materialized
            // modifier through the updater. emitUnit runs the deactivated-node check before the
            // modifier is set.
            Composer2 updater = StateUtils.updater(composer2);
            StateUtils.setIfChanged(updater, boxMeasurePolicy, companion2.getMeasurePolicySetter());
            StateUtils.setIfChanged(updater, currentCompositionLocalMap, companion2.getLocalMapSetter());
            StateUtils.setIfChanged(updater, currentCompositeKeyHash, companion2.getKeyHashSetter());
            StateUtils.emitUnit(updater, companion2.getDeactivatedNodeCheck());
            StateUtils.setIfChanged(updater, materialize, companion2.getModifierSetter());
            BoxScopeInstance boxScopeInstance = BoxScopeInstance.INSTANCE;
            // Draws the indicator in the theme's primary brand colour as the box's only child,
            // inside the node opened above.
            ClickLogoProgressIndicator.ProgressIndicatorContent(SizeModifiers.size(companion, Dp.of(24.0f)), 0.0f, false, ThemeAliasKt.getAppColor(composer2, 0).getBrand().getPrimary(), 0L, 0.0f, 0, 2250, 0, composer2, 12582918, 374);
            composer2.endNode();
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            composer2.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public static Unit spacerItem(LazyItemScope lazyItemScope, Composer2 composer2, int i) {
        if (composer2.shouldExecute((i & 17) != 16, i & 1)) {
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(209127332, i, -1, "uz.click.evo.screens.miniapp.pager.ComposableSingletons$MiniAppsPagerKt.lambda$209127332.<anonymous> (MiniAppsPager.kt:148)");
            }
            Modifier.Companion companion = Modifier.Companion;
            // requiredWidth fixes the spacer at 8 dp whatever the incoming constraints are.
            SpacerKt.Spacer(SizeModifiers.requiredWidth(companion, Dp.of(8.0f)), composer2, 6);
            // The placeholder follows the spacer at full width with 24 dp of padding.
            MiniAppsPagerKt.emptyItemContent(PaddingKt.padding(SizeModifiers.fillMaxWidth$default(companion, 0.0f, 1, null), 0.0f, Dp.of(24.0f), 1, null), composer2, 6);
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            composer2.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public final Function3 getSpacerLambda() {
        return spacerLambda;
    }

    public final Function3 getContentLambda() {
        return contentLambda;
    }
}
