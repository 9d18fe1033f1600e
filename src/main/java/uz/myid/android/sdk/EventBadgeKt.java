/*
 * Draws a small count badge in Compose, colored by severity, with the form of generated
 * restartable composable code. EventBadge records which arguments changed and skips its body when
 * nothing did. Otherwise it fills in omitted arguments, picks a color and shape, and emits a
 * centered Box holding either an icon or the count as text. eventBadgeWithDefaults is the restart
 * entry that re-runs EventBadge when its scope is invalidated.
 */
package uz.myid.android.sdk;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public abstract class EventBadgeKt {

    /**
     * This re-invokes EventBadge with the caller's original flags and sets the low bit through
     * updateChangedFlags, which shouldExecute later reads as the force bit. The trailing int
     * parameter is not used.
     */
    public static Unit eventBadgeWithDefaults(int i, Modifier modifier, Severity severity, int i2, int i3, Composer composer, int i4) {
        EventBadge(i, modifier, severity, composer, ChangedFlags.updateChangedFlags(i2 | 1), i3);
        return Unit.INSTANCE;
    }

    public static final void EventBadge(final int count, Modifier modifier, Severity severity, Composer composer, final int i, final int i2) {
        int i4 = i;
        Composer composerK = composer.startRestartGroup(1078476435);
        // Bits 1-3 (mask 6) hold count's change state. If the caller left them empty, they become
        // 4 when the composer sees a new value and 2 when it sees the same one.
        if ((i & 6) == 0) {
            i4 = (composerK.changedInt(count) ? 4 : 2) | i;
        }
        // Bit 1 of i2 means modifier was omitted, and then 48 marks it as static. Otherwise 32 or
        // 16 records changed or same.
        int i5 = i2 & 2;
        Modifier modifier2;
        if (i5 != 0) {
            i4 |= 48;
            modifier2 = modifier;
        } else if ((i & 48) == 0) {
            modifier2 = modifier;
            i4 |= composerK.changed(modifier) ? 32 : 16;
        } else {
            modifier2 = modifier;
        }
        // Bit 2 of i2 means severity was omitted. A null severity is compared as ordinal -1, so
        // switching between null and a value still counts as a change.
        int i6 = i2 & 4;
        if (i6 != 0) {
            i4 |= 384;
        } else if ((i & 384) == 0) {
            i4 |= composerK.changedInt(severity == null ? -1 : severity.ordinal()) ? 256 : 128;
        }
        Severity severity2;
        // The body is skipped only when count, modifier and severity are all reported unchanged
        // (2|16|128 = 146 under mask 147) and the force bit i4 & 1 is clear.
        if (composerK.shouldExecute((i4 & 147) != 146, i4 & 1)) {
            if (i5 != 0) {
                modifier2 = Modifier.COMPANION;
            }
            if (i6 != 0) {
                // Omitted arguments get their defaults only inside the executed branch:
                // Modifier.COMPANION and Severity.NORMAL.
                severity2 = Severity.NORMAL;
            } else {
                severity2 = severity;
            }
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(1078476435, i4, -1, "uz.click.evo.screens.smp.pulse.EventBadge (EventBadge.kt:29)");
            }
            long appColor;
            // Every severity except CRITICAL and WARNING, NORMAL included, falls to the neutral
            // color. Each branch has its own replace-group key, so changing severity swaps the
            // group.
            switch (severity2) {
                case CRITICAL:
                    composerK.startReplaceGroup(1328742680);
                    appColor = ThemeAliasKt.getAppColor(composerK, 0).base().critical();
                    composerK.endReplaceGroup();
                    break;
                case WARNING:
                    composerK.startReplaceGroup(1328744316);
                    appColor = ThemeAliasKt.getAppColor(composerK, 0).base().warning();
                    composerK.endReplaceGroup();
                    break;
                default:
                    composerK.startReplaceGroup(1328745530);
                    appColor = ThemeAliasKt.getAppColor(composerK, 0).base().neutral();
                    composerK.endReplaceGroup();
                    break;
            }
            // Single-digit counts get a circular badge, larger ones a rounded pill
            CornerShape badgeShape;
            // A count of zero or below also falls to the 16dp rounded shape. For example 7 gives a
            // circle, while 0 and 12 both give a pill.
            if (1 <= count && count < 10) {
                badgeShape = PaddingDefaults.circle();
            } else {
                badgeShape = PaddingDefaults.rounded(Dp.of(16.0F));
            }
            // Modifiers apply from the innermost call outward. First come a minimum width and
            // height of 18dp, then a 2dp border in the surface color and badge shape, then 2dp
            // padding. The severity background is drawn in the same shape inside that padding, and
            // 1dp of symmetric padding wraps it all.
            Modifier modifierK = PaddingKt.paddingSymmetric(BackgroundKt.background(PaddingKt.paddingAll(BorderDrawing.borderWithColor(SizeModifiers.heightIn(SizeModifiers.widthIn(modifier2, Dp.of(18.0F), 0.0F, 2, null), Dp.of(18.0F), 0.0F, 2, null), Dp.of(2.0F), ThemeAliasKt.getAppColor(composerK, 0).base().surface(), badgeShape), Dp.of(2.0F)), appColor, badgeShape), Dp.of(1.0F), 0.0F, 2, null);
            MeasurePolicy measurePolicyI = BoxKt.rememberBoxMeasurePolicy(Alignment2.COMPANION.center(), false);
            int hashCode = Long.hashCode(CompositionKeys.currentCompositeKeyHash(composerK, 0));
            CompositionLocalMap compositionLocalMapW = composerK.getCurrentCompositionLocalMap();
            Modifier materialized = ModifierMaterializer.materialize(composerK, modifierK);
            ComposeUiNode.Companion composeUiNode = ComposeUiNode.COMPANION;
            Function0 nodeProvider = composeUiNode.getNodeProvider();
            if (composerK.getApplier() == null) {
                CompositionKeys.invalidApplier();
            }
            composerK.startReusableNode();
            // A node is created only on first insertion. On recomposition the existing node is
            // reused and only the setters below update it.
            if (composerK.getInserting()) {
                composerK.createNode(nodeProvider);
            } else {
                composerK.useNode();
            }
            Composer updaterB = StateUtils.updater(composerK);
            StateUtils.set(updaterB, measurePolicyI, composeUiNode.getMeasurePolicySetter());
            StateUtils.set(updaterB, compositionLocalMapW, composeUiNode.getLocalMapSetter());
            StateUtils.set(updaterB, hashCode, composeUiNode.getKeyHashSetter());
            StateUtils.reconcile(updaterB, composeUiNode.getDeactivationCheck());
            StateUtils.set(updaterB, materialized, composeUiNode.getModifierSetter());
            BoxScopeInstance boxScopeInstance = BoxScopeInstance.INSTANCE;
            // Counts of 1 or less show the inverse-tinted 12dp icon instead of a number. From 2
            // up, the count is printed as caption text. So 1 gives an icon in a circle and 0 gives
            // an icon in a pill.
            if (count <= 1) {
                composerK.startReplaceGroup(722399778);
                Painter painterC = PainterResources.painterResource(ResourceIds14.badgeIcon, composerK, 0);
                long bVar = ThemeAliasKt.getAppColor(composerK, 0).icon().inverse();
                IconKt.icon(painterC, null, PaddingKt.paddingSymmetric(SizeModifiers.size(Modifier.COMPANION, Dp.of(12.0F)), 0.0F, Dp.of(2.0F), 1, null), bVar, composerK, Painter.MaxLayers | 0x1b0, 0);
                composerK.endReplaceGroup();
            } else {
                composerK.startReplaceGroup(722729773);
                String text = String.valueOf(count);
                TextStyle textStyle = ThemeAliasKt.getAppTypo(composerK, 0).caption();
                TextKt.text(text, null, ThemeAliasKt.getAppColor(composerK, 0).text().onColor(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle, composerK, 0, 0, 65530);
                composerK.endReplaceGroup();
            }
            composerK.endNode();
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            composerK.skipToGroupEnd();
            severity2 = severity;
        }
        // If a restart scope is returned, it remembers the resolved modifier and severity along
        // with the original flags i and i2. Because i2 is passed again, omitted arguments are
        // still treated as omitted on restart.
        ScopeUpdateScope lastComposerAndKey = composerK.endRestartGroup();
        if (lastComposerAndKey != null) {
            final Modifier safeModifier = modifier2;
            final Severity safeSeverity = severity2;
            lastComposerAndKey.updateScope(new Function2() {
                @Override
                public Object invoke(Object obj, Object obj2) {
                    return EventBadgeKt.eventBadgeWithDefaults(count, safeModifier, safeSeverity, i, i2, (Composer) obj, ((Integer) obj2).intValue());
                }
            });
        }
    }
}
