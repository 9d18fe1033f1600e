/*
 * Supplies tab row defaults: container and content colors resolved from TabTokens, a 52 dp edge
 * start padding, the tab indicator offset modifier and a secondary indicator composable.
 * secondaryIndicator follows the restart-group protocol. It folds per-argument change bits into
 * i3, skips the body when nothing changed and resolves omitted arguments from TabTokens. It then
 * registers a RestartLambda that reruns it with the same arguments.
 */
package uz.myid.android.sdk;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TabRowStyle {
    public static final TabRowStyle INSTANCE = new TabRowStyle();
    public static final float EDGE_START_PADDING = DpUnit.of(52.0f);

    public final long getPrimaryContainerColor(Composer2 composer2, int i) {
        if (ComposerTracing.isTraceInProgress()) {
            ComposerTracing.traceEventStart(-2069154037, i, -1, "androidx.compose.material3.TabRowDefaults.<get-primaryContainerColor> (TabRow.kt:1169)");
        }
        long color = ColorSchemes.colorValue(TabTokens.INSTANCE.getContainerColor(), composer2, 6);
        if (ComposerTracing.isTraceInProgress()) {
            ComposerTracing.traceEventEnd();
        }
        return color;
    }

    public final long getPrimaryContentColor(Composer2 composer2, int i) {
        if (ComposerTracing.isTraceInProgress()) {
            ComposerTracing.traceEventStart(1410362619, i, -1, "androidx.compose.material3.TabRowDefaults.<get-primaryContentColor> (TabRow.kt:1185)");
        }
        long color = ColorSchemes.colorValue(TabTokens.INSTANCE.getContentColor(), composer2, 6);
        if (ComposerTracing.isTraceInProgress()) {
            ComposerTracing.traceEventEnd();
        }
        return color;
    }

    public final float getEdgeStartPadding() {
        return EDGE_START_PADDING;
    }

    public final Modifier3 tabIndicatorOffset(Modifier3 modifier3, TabPositionInfo tabPosition) {
        // IndicatorOffsetModifier does the per-composition work; the debug inspector info is a
        // TabClickHandler only when that setting is enabled.
        return ComposedModifiers.composed(modifier3, InspectorInfoSettings.isDebugInspectorInfoEnabled() ? new TabClickHandler(tabPosition) : InspectorInfoSettings.getNoInspectorInfo(), new IndicatorOffsetModifier(tabPosition));
    }

    public final void secondaryIndicator(Modifier3 modifier3, float f, long j, Composer2 composer2, int i, int i2) {
        int i3 = i;
        Modifier3 modifier32 = modifier3;
        Composer2 restartComposer = composer2.startRestartGroup(-1498258020);
        // Bits of i2 mark omitted arguments: 1 for the modifier, 2 for the thickness and 4 for the
        // color. An omitted modifier gets change bits 6, so composer.changed is never asked about
        // it.
        int modifierDefault = i2 & 1;
        if (modifierDefault != 0) {
            i3 = i | 6;
        } else if ((i & 6) == 0) {
            // When the caller left the modifier's bits (mask 6) at 0, changed decides the value: 4
            // if it differs, 2 if it does not.
            i3 = (restartComposer.changed(modifier32) ? 4 : 2) | i;
        }
        int thicknessDefault = i2 & 2;
        if (thicknessDefault != 0) {
            i3 |= 48;
        } else if ((i & 48) == 0) {
            i3 |= restartComposer.changed(f) ? 32 : 16;
        }
        if ((i & 384) == 0) {
            // An omitted color counts as unchanged (128), because its default is resolved further
            // down.
            i3 |= ((i2 & 4) == 0 && restartComposer.changed(j)) ? 256 : 128;
        }
        // Example: all three unchanged gives 2 + 16 + 128 = 146, and the omitted values 6 and 48
        // mask to 2 and 16. So with bit 1 clear and the composer skipping, the body is skipped.
        if ((i3 & 147) != 146 || !restartComposer.getSkipping()) {
            restartComposer.startDefaults();
            // Defaults are recomputed when the lowest flag bit is clear or the composer reports
            // them invalid; otherwise the defaults group is skipped and the passed values stand.
            if ((i & 1) == 0 || restartComposer.getDefaultsInvalid()) {
                if (modifierDefault != 0) {
                    modifier32 = Modifier3.Companion;
                }
                if (thicknessDefault != 0) {
                    f = TabTokens.INSTANCE.getIndicatorHeight();
                }
                if ((i2 & 4) != 0) {
                    j = ColorSchemes.colorValue(TabTokens.INSTANCE.getIndicatorColor(), restartComposer, 6);
                    // -897 is ~896; it clears the color's change bits (128 + 256 + 512 = 896) once
                    // its default has been resolved.
                    i3 &= -897;
                }
            } else {
                restartComposer.skipToGroupEnd();
                if ((i2 & 4) != 0) {
                    i3 &= -897;
                }
            }
            restartComposer.endDefaults();
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(-1498258020, i3, -1, "androidx.compose.material3.TabRowDefaults.SecondaryIndicator (TabRow.kt:1252)");
            }
            // Draws a full-width box of height f painted with color j.
            BoxLayouts.box(BackgroundModifiers.background$default(SizeModifiers.height(SizeModifiers.fillMaxWidth$default(modifier32, 0.0f, 1, null), f), j, null, 2, null), restartComposer, 0);
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            restartComposer.skipToGroupEnd();
        }
        final Modifier3 finalModifier = modifier32;
        final float finalThickness = f;
        ScopeUpdateScope scopeUpdate = restartComposer.endRestartGroup();
        if (scopeUpdate != null) {
            final long finalColor = j;
            final class RestartLambda extends Lambda implements Function2 {
                public RestartLambda() {
                    super(2);
                }

                public final void invoke(Composer2 composer, int changed) {
                    // Reruns with the captured arguments, the lowest flag bit set and the original
                    // i2, so omitted arguments are handled the same way again.
                    TabRowStyle.this.secondaryIndicator(finalModifier, finalThickness, finalColor, composer, RecomposeFlags.updateChangedFlags(i | 1), i2);
                }

                @Override
                public Object invoke(Object o, Object o1) {
                    invoke((Composer2) o, ((Number) o1).intValue());
                    return Unit.INSTANCE;
                }
            }
            scopeUpdate.updateScope(new RestartLambda());
        }
    }
}
