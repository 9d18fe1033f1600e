/*
 * Composable that emits a spacer node and applies a modifier to it. From the caller's change bits
 * it decides whether the modifier changed. It then either skips the body or creates or reuses an
 * EmittableSpacer through NodeFactory and updates its modifier through ModifierSetter. On exit it
 * registers a restart block.
 */
package uz.myid.android.sdk;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public abstract class SpacerKt {
    public static final void spacer(ComposeModifier modifier, Composer2 composer, final int changed, final int defaults) {
        composer = composer.startRestartGroup(1380468206);
        int dirty;
        // Bit 1 of defaults means no modifier was supplied. The parameter is then marked with bits
        // 6, and the body substitutes ComposeModifier.EMPTY.
        if ((defaults & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 6) == 0) {
            byte changedBits;
            if (composer.changed(modifier)) {
                changedBits = 4;
            } else {
                changedBits = 2;
            }

            dirty = changed | changedBits;
        } else {
            dirty = changed;
        }

        // Example: changed 0 with an unchanged modifier gives dirty 2, so the body is skipped
        // while the composer is skipping. A changed modifier gives dirty 4, dirty & 3 is 0, and
        // the body runs.
        if ((dirty & 3) != 2 || !composer.getSkipping()) {
            if ((defaults & 1) != 0) {
                modifier = ComposeModifier.EMPTY;
            }

            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(1380468206, dirty, -1, "androidx.glance.layout.Spacer (Spacer.kt:42)");
            }

            NodeFactory factory = NodeFactory.INSTANCE;
            composer.startReplaceableGroup(-1115894518);
            composer.startReplaceableGroup(1886828752);
            // The start and end calls below must stay paired in this order, or the composer's
            // group stack is left unbalanced.
            if (!(composer.getApplier() instanceof ChildNodeAdapter)) {
                CompositionKeys.reportInvalidApplier();
            }

            composer.startNode();
            if (composer.getInserting()) {
                composer.createNode(new FactoryHolder(factory));
            } else {
                composer.useNode();
            }

            StateUtils.setIfChanged(StateUtils.identity(composer), modifier, ModifierSetter.INSTANCE);
            composer.endNode();
            composer.endReplaceableGroup();
            composer.endReplaceableGroup();
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }

        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            final ComposeModifier finalModifier = modifier;
            // Re-runs this composable with the original arguments on recomposition.
            final class RestartBlock extends Lambda implements Function2 {
                RestartBlock() {
                    super(2);
                }

                @Override
                public Object invoke(Object first, Object second) {
                    this.invoke((Composer2) first, ((Number) second).intValue());
                    return Unit.INSTANCE;
                }

                public final void invoke(Composer2 nextComposer, int force) {
                    // OR-ing 1 sets bit 0, so dirty & 3 can never equal 2 and the restarted call
                    // always runs its body.
                    SpacerKt.spacer(finalModifier, nextComposer, changed | 1, defaults);
                }
            }
            scope.updateScope(new RestartBlock());
        }

    }
}
