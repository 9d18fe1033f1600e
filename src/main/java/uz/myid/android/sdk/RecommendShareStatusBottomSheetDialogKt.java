/*
 * Renders a bottom-sheet column with a title, a share-with-friends description and a full-width
 * share button that calls onClick. The defaults mask marks which parameters were omitted. Omitted
 * ones are replaced by Modifier.Companion and a remembered no-op lambda before use. Change flags
 * decide whether the body runs, and a restart lambda re-enters through the wrapper with the
 * resolved arguments and the original masks.
 */
package uz.myid.android.sdk;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public abstract class RecommendShareStatusBottomSheetDialogKt {
    /**
     * Restart entry point: ORs value 1 into changed before updateChangedFlags, passes defaults
     * unchanged and ignores force.
     */
    public static Unit RecommendShareStatusBottomSheetDialogWrapper(Modifier modifier, Function0 onClick, int changed, int defaults, Composer composer, int force) {
        RecommendShareStatusBottomSheetDialog(modifier, onClick, composer, ChangedFlags.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    public static final void RecommendShareStatusBottomSheetDialog(Modifier modifier, Function0 onClick, Composer composer, int changed, int defaults) {
        Composer restartComposer = composer.startRestartGroup(-1681198507);
        // In defaults, value 1 means modifier was omitted and value 2 means onClick was omitted.
        int modifierDefault = defaults & 1;
        Modifier currentModifier;
        int dirty;
        // An omitted modifier is marked static (6) with no comparison. A supplied one without
        // caller change info is compared by equality, giving 4 for changed or 2 for same. onClick
        // below follows the same pattern with 0x30, 32 and 16, compared by instance.
        if (modifierDefault != 0) {
            dirty = changed | 6;
            currentModifier = modifier;
        } else if ((changed & 6) == 0) {
            currentModifier = modifier;
            dirty = changed | (restartComposer.changed(modifier) ? 4 : 2);
        } else {
            currentModifier = modifier;
            dirty = changed;
        }
        int onClickDefault = defaults & 2;
        Function0 currentOnClick;
        if (onClickDefault != 0) {
            dirty |= 0x30;
            currentOnClick = onClick;
        } else if ((changed & 0x30) == 0) {
            currentOnClick = onClick;
            dirty |= restartComposer.changedInstance(onClick) ? 32 : 16;
        } else {
            currentOnClick = onClick;
        }
        // False only when dirty & 0x13 equals 18, for example an equal modifier (2) plus the same
        // onClick (16) with value 1 clear. Defaulted parameters also contribute 2 and 16, since 6
        // & 0x13 is 2 and 0x30 & 0x13 is 16.
        if (restartComposer.shouldExecute((dirty & 0x13) != 18, dirty & 1)) {
            // Defaults are substituted here, before anything reads them. Because the defaults mask
            // also reaches the restart lambda, a restart substitutes them again.
            if (modifierDefault != 0) {
                currentModifier = Modifier.Companion;
            }
            if (onClickDefault != 0) {
                // Remembering keeps one lambda instance for the lifetime of this group instead of
                // creating a new one on each composition.
                Object remembered = restartComposer.rememberedValue();
                if (remembered == Composer.Companion.getEmpty()) {
                    remembered = (Function0) () -> RecommendShareStatusBottomSheetDialog$lambda$0();
                    restartComposer.updateRememberedValue(remembered);
                }
                currentOnClick = (Function0) remembered;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1681198507, dirty, -1,
                        "uz.click.evo.screens.status.RecommendShareStatusBottomSheetDialog (RecommendShareStatusBottomSheetDialog.kt:22)");
            }
            Modifier fullWidth = Sizes.fillMaxWidth$default(currentModifier, 0.0F, 1, null);
            float vertical = Dp.dp(24.0F);
            // Padding of 16 dp and the 24 dp value named vertical, applied after fillMaxWidth so
            // it insets the content within the full width.
            Modifier padded = Paddings.padding(fullWidth, Dp.dp(16.0F), vertical);
            MeasurePolicy measurePolicy = ColumnKt.columnMeasurePolicy(Arrangements.INSTANCE.getTop(), Alignments.Companion.getStart(), restartComposer, 0);
            int compositeKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(restartComposer, 0));
            CompositionLocalMap localMap = restartComposer.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(restartComposer, padded);
            UiNode.Companion nodeCompanion = UiNode.Companion;
            Function0 constructor = nodeCompanion.getConstructor();
            if (restartComposer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            restartComposer.startReusableNode();
            if (restartComposer.getInserting()) {
                restartComposer.createNode(constructor);
            } else {
                restartComposer.useNode();
            }
            Composer updater = NodeUpdater.wrap(restartComposer);
            NodeUpdater.set(updater, measurePolicy, nodeCompanion.getSetMeasurePolicy());
            NodeUpdater.set(updater, localMap, nodeCompanion.getSetResolvedCompositionLocals());
            NodeUpdater.set(updater, compositeKeyHash, nodeCompanion.getSetCompositeKeyHash());
            NodeUpdater.init(updater, nodeCompanion.getInitializer());
            NodeUpdater.set(updater, materialized, nodeCompanion.getSetModifier());
            ColumnScopeInstance scope = ColumnScopeInstance.INSTANCE;
            String title = StringResources.stringResource(R2.string.status_bottom_sheet_title, restartComposer, 0);
            long titleColor = ThemeAliasKt.getAppColor(restartComposer, 0).textColors().primary();
            TextStyle titleStyle = ThemeAliasKt.getAppTypo(restartComposer, 0).title();
            Modifier.Companion companion = Modifier.Companion;
            Texts.text(title, Sizes.fillMaxWidth$default(companion, 0.0F, 1, null), titleColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    titleStyle, restartComposer, 48, 0, 65528);
            String description = StringResources.stringResource(R2.string.success_payment_share_with_friends_available, restartComposer, 0);
            long descriptionColor = ThemeAliasKt.getAppColor(restartComposer, 0).textColors().secondary();
            TextStyle descriptionStyle = ThemeAliasKt.getAppTypo(restartComposer, 0).caption();
            // Mask 13 marks every padding argument but the second as defaulted, so only that 8 dp
            // value is applied.
            Texts.text(description, Paddings.paddingEach$default(Sizes.fillMaxWidth$default(companion, 0.0F, 1, null), 0.0F, Dp.dp(8.0F), 0.0F, 0.0F, 13, null), descriptionColor, 0L, null, null,
                    null, 0L, null, null, 0L, 0, false, 0, 0, null, descriptionStyle, restartComposer, 48, 0, 65528);
            SpacerKt.Spacer(Sizes.height(companion, Dp.dp(16.0F)), restartComposer, 6);
            Modifier buttonModifier = Sizes.fillMaxWidth$default(companion, 0.0F, 1, null);
            // The flags forward this function's onClick change bits (dirty & 0x70) to Button's
            // matching second slot, and add fixed bits for the modifier and painter slots.
            ButtonKt.Button(StringResources.stringResource(R2.string.success_payment_share_with_friends, restartComposer, 0), currentOnClick, buttonModifier, 0.0F, PainterResources.painterResource(R2.drawable.share_button_icon, restartComposer, 0), null, false, false, null, null,
                    0.0F, null, 0, null, restartComposer, dirty & 0x70 | 0x180 | Painter.$stable << 12, 0, 16360);
            restartComposer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            restartComposer.skipToGroupEnd();
        }
        ScopeUpdateScope updateScope = restartComposer.endRestartGroup();
        if (updateScope != null) {
            // Captures the resolved values; on restart, omitted parameters are replaced again
            // because the defaults mask travels with them.
            Modifier finalModifier = currentModifier;
            Function0 finalOnClick = currentOnClick;
            updateScope.updateScope((nextComposer, force) -> RecommendShareStatusBottomSheetDialogWrapper(finalModifier, finalOnClick, changed, defaults, (Composer) nextComposer, ((Integer) force).intValue()));
        }
    }

    /**
     * The default onClick: it returns Unit and has no other effect.
     */
    public static final Unit RecommendShareStatusBottomSheetDialog$lambda$0() {
        return Unit.INSTANCE;
    }
}
