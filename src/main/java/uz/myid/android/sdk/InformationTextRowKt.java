/*
 * Composable that draws an informational row: an icon next to a message, both chosen by the
 * InformationRowType value. It follows the Compose restart-group protocol. A dirty bit mask lets
 * it skip work when neither argument has changed, and a restart lambda lets the runtime re-run it
 * on its own. InformationTextRow is the entry point that lambda calls.
 */
package uz.myid.android.sdk;

import androidx.compose.runtime.Composer;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public abstract class InformationTextRowKt {

    public static final void InformationTextRowContent(Modifier2 modifier, final InformationRowType informationTextRow, Composer composer, int changed, int defaults) {
        int $dirty = changed;
        Composer $composer = composer.startRestartGroup(-967472117);
        int modifierDefault = defaults & 1;
        Modifier2 otherModifier;
        // An omitted modifier is marked static with 6, so it never forces recomposition.
        if (modifierDefault != 0) {
            $dirty = changed | 6;
            otherModifier = modifier;
        } else if ((changed & 6) == 0) {
            otherModifier = modifier;
            $dirty = ($composer.changed(modifier) ? 4 : 2) | changed;
        } else {
            otherModifier = modifier;
        }
        // The row type gets the same check, compared by ordinal: 32 means changed and 16 means
        // unchanged.
        if ((changed & 0x30) == 0) {
            $dirty |= $composer.changed(informationTextRow.ordinal()) ? 32 : 16;
        }
        // Work is skipped only when dirty & 0x13 equals 18, meaning both arguments are known
        // unchanged and bit 0 is clear. For example, 2 | 16 = 18 skips. A changed type gives 2 |
        // 32 = 34, which masks to 2, so the body runs.
        if ($composer.shouldExecute(($dirty & 0x13) != 18, $dirty & 1)) {
            // The default is applied only inside the running branch, after change tracking has
            // used the argument as passed.
            if (modifierDefault != 0) {
                otherModifier = Modifier2.Companion;
            }
            if (ComposerTracing.isTraceInProgress()) {
                int i2 = -1;
                ComposerTracing.traceEventStart(-967472117, $dirty, i2, "uz.click.evo.screens.aiassistant.screens.chat.rows.InformationTextRow (InformationTextRow.kt:25)");
            }
            Pair icon;
            // Each type picks one string resource and one icon resource; an unhandled value fails
            // and returns early.
            switch (informationTextRow) {
                case EMPTY_RESPONSE:
                    icon = PairFactory.of(R2.emptyResponseText, IconRes.emptyResponseIcon);
                    break;
                case VOICE_INPUT_UNAVAILABLE:
                    icon = PairFactory.of(R2.voiceInputUnavailableText, IconRes.voiceInputUnavailableIcon);
                    break;
                default:
                    unnamed.NoWhenBranch.fail();
                    return;
            }
            int textRes = ((Number) icon.getFirst()).intValue();
            int iconRes = ((Number) icon.getSecond()).intValue();
            Modifier2 paddedModifier = Padding.padding(otherModifier, Dp.of(16.0F));
            Alignment2.Vertical vAlignment = Alignment2.Companion.centerVertically();
            MeasurePolicy columnPolicy = ColumnLayout.columnPolicy(Arrangement.ShapeDefaults.start(), vAlignment, $composer, 48);
            int hash = Long.hashCode(CompositionKeys.currentCompositeKeyHash($composer, 0));
            CompositionLocalMap localMap = $composer.currentCompositionLocalMap();
            Modifier2 wrappedModifier = ComposedModifier.materialize($composer, paddedModifier);
            ComposeUiNode.Companion nodeCompanion = ComposeUiNode.Companion;
            Function0 composedFactory = nodeCompanion.getNodeProvider();
            if ($composer.getApplier() == null) {
                CompositionKeys.invalidApplier();
            }
            $composer.startReusableNode();
            // On first composition a new layout node is created from the factory; on recomposition
            // the existing node is reused.
            if ($composer.isInserting()) {
                $composer.createNode(composedFactory);
            } else {
                $composer.useNode();
            }
            // Hands the node its measure policy, composition locals, composite key hash and
            // materialized modifier.
            Composer skippableUpdater = Updater.identity($composer);
            Updater.setIfChanged(skippableUpdater, columnPolicy, nodeCompanion.getMeasurePolicySetter());
            Updater.setIfChanged(skippableUpdater, localMap, nodeCompanion.getNodeCreator());
            Updater.setIfChanged(skippableUpdater, hash, nodeCompanion.getZIndexSetter());
            Updater.emitUnit(skippableUpdater, nodeCompanion.getDeactivatedNodeCheck());
            Updater.setIfChanged(skippableUpdater, wrappedModifier, nodeCompanion.getViewConfigSetter());
            Unit2 rowScope = Unit2.INSTANCE;
            Modifier2 iconModifier = Size2.fillMaxSize(Modifier2.Companion, Dp.of(16.0F));
            Painter iconPainter = PainterResources.painterResource(iconRes, $composer, 0);
            // The icon is 16dp, has the content description "question" and uses the theme's
            // primary tint.
            Icon.icon(iconPainter, "question", iconModifier, AppTheme.getAppColor($composer, 0).getPrimary().getTint(), $composer, Painter.MaxLayers | 0x1b0, 0);
            Modifier2 textModifier = Padding.padding(Modifier2.Companion, Dp.of(8.0F), 0.0F, 0.0F, 0.0F, 14, null);
            String text = StringResources.stringResource(textRes, $composer, 0);
            long primary = AppTheme.getAppColor($composer, 0).getText().getPrimary();
            Text.text(text, textModifier, primary, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, AppTheme.getAppTypo($composer, 0).getBody(), $composer, 48, 0, 65528);
            $composer.endNode();
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            // Nothing changed, so the previously emitted content is kept as it is.
            $composer.skipToGroupEnd();
        }
        // endRestartGroup returns null when nothing in this group can recompose. Otherwise the
        // lambda re-enters with the original arguments.
        ScopeUpdateScope endRestartGroup = $composer.endRestartGroup();
        if (endRestartGroup != null) {
            final Modifier2 restartModifier = otherModifier;
            endRestartGroup.updateScope((restartComposer, restartChanged) -> InformationTextRow(restartModifier, informationTextRow, changed, defaults, restartComposer, restartChanged));
        }
    }

    /**
     * Re-entry point for the restart lambda. It sets bit 0 of the original changed value, the same
     * bit the skip check reads from dirty, before passing it through ChangedFlags.update.
     */
    public static final Unit InformationTextRow(Modifier2 modifier, InformationRowType informationTextRow, int $changed, int $default, Composer $composer, int $changed1) {
        InformationTextRowKt.InformationTextRowContent(modifier, informationTextRow, $composer, ChangedFlags.update($changed | 1), $default);
        return Unit.INSTANCE;
    }
}
