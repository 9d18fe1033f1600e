/*
 * Draws a row of four action items (expenses, documents, management, help) inside a full-width,
 * padded, rounded container filled with the theme's surface color. The function follows the
 * Compose restart-group pattern. It records in a bit set which parameters changed and skips its
 * body when nothing relevant changed. Otherwise it emits a layout node with a row measure policy
 * and registers a restart lambda that calls it again through restartMyHomeActionsSectionContent.
 * Each click callback is handed to one action item, and the order on screen differs from the
 * parameter order.
 */
package uz.myid.android.sdk;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public abstract class MyHomeActionsSectionKt {
    public static Unit restartMyHomeActionsSectionContent(Modifier3 modifier, Function0 onDocumentsClick, Function0 onManagementClick, Function0 onHelpClick, Function0 onExpensesClick, int changed, int defaults, Composer2 composer, int updatedChanged) {
        // Re-entry from the restart scope sets bit 0 of changed, which forces the body to run
        // instead of skipping. The composer supplied by the scope replaces the original one.
        MyHomeActionsSectionContent(modifier, onDocumentsClick, onManagementClick, onHelpClick, onExpensesClick, composer, ChangedFlags.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    public static final void MyHomeActionsSectionContent(Modifier3 modifier, Function0 onDocumentsClick, Function0 onManagementClick, Function0 onHelpClick, Function0 onExpensesClick, Composer2 composer, int changed, int defaults) {
        Modifier3 currentModifier;
        int dirty;
        int changedBits;
        Composer2 restartable = composer.startRestartGroup(-1512521389);
        // Bit 0 of defaults marks the modifier as omitted. Its slot is then filled with 6 so it is
        // never compared, and the empty Modifier3.Companion is substituted only when the body
        // runs.
        int defaultModifier = defaults & 1;
        if (defaultModifier != 0) {
            dirty = changed | 6;
            currentModifier = modifier;
        } else if ((changed & 6) == 0) {
            if (restartable.changed(modifier)) {
                changedBits = 4;
            } else {
                changedBits = 2;
            }
            dirty = changed | changedBits;
            currentModifier = modifier;
        } else {
            currentModifier = modifier;
            dirty = changed;
        }
        if ((changed & 48) == 0) {
            dirty |= restartable.changedInstance(onDocumentsClick) ? 32 : 16;
        }
        if ((changed & 384) == 0) {
            dirty |= restartable.changedInstance(onManagementClick) ? 256 : 128;
        }
        if ((changed & 3072) == 0) {
            dirty |= restartable.changedInstance(onHelpClick) ? 2048 : 1024;
        }
        if ((changed & 24576) == 0) {
            dirty |= restartable.changedInstance(onExpensesClick) ? 16384 : 8192;
        }
        // 9363 keeps bit 0 plus the unchanged bit of every slot, and 9362 is 2 + 16 + 128 + 1024 +
        // 8192, all the unchanged marks. The body is skipped only when all five parameters report
        // unchanged and bit 0 is clear.
        if (restartable.shouldExecute((dirty & 9363) != 9362, dirty & 1)) {
            if (defaultModifier != 0) {
                currentModifier = Modifier3.Companion;
            }
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(-1512521389, dirty, -1, "uz.click.evo.screens.myhome.main.componets.MyHomeActionsSection (MyHomeActionsSection.kt:24)");
            }
            // Modifier order matters. Width fill and 16 dp padding come before the clip and
            // background, so the surface color is inset and rounded. The two 8 dp paddings after
            // it then inset the content inside the colored area.
            Modifier3 containerModifier = PaddingModifiers.padding(PaddingModifiers.padding(BackgroundKt.background(ClipModifiers.clip(PaddingModifiers.padding(SizeModifiers.fillMaxWidth(currentModifier, 0.0F, 1, null), Dp.of(16.0F), 0.0F, 2, null), ThemeAliasKt.getAppShape(restartable, 0).getMedium()), ThemeAliasKt.getAppColor(restartable, 0).getPalette().getSurface(), null, 2, null), Dp.of(8.0F), 0.0F, 2, null), 0.0F, Dp.of(8.0F), 1, null);
            MeasurePolicy rowPolicy = BoxLayout.rowMeasurePolicy(Arrangements.INSTANCE.spacedBy(Dp.of(8.0F)), Alignments.Companion.centerVertically(), restartable, 6);
            int compositeKeyHash = Long.hashCode(CompositionKeys.currentCompositeKeyHash(restartable, 0));
            CompositionLocalMap localMap = restartable.getCurrentCompositionLocalMap();
            Modifier3 materialized = ComposedModifierKt.materializeModifier(restartable, containerModifier);
            NodeApplier.Companion companion = NodeApplier.Companion;
            Function0 factory = companion.getConstructor();
            // The applier is checked before a node is created or reused, and startReusableNode
            // must be paired with the endNode call further down.
            if (restartable.getApplier() == null) {
                CompositionKeys.invalidApplier();
            }
            restartable.startReusableNode();
            // A new node is created on first composition, while recomposition reuses the existing
            // one. The setters below then update only values that differ.
            if (restartable.getInserting()) {
                restartable.createNode(factory);
            } else {
                restartable.useNode();
            }
            Composer2 updater = StateUtils.identity(restartable);
            StateUtils.setIfChanged(updater, rowPolicy, companion.getSetMeasurePolicy());
            StateUtils.setIfChanged(updater, localMap, companion.getSetCompositionLocalMap());
            StateUtils.setIfChanged(updater, compositeKeyHash, companion.getSetCompositeKeyHash());
            StateUtils.emitUnit(updater, companion.getOnAttach());
            StateUtils.setIfChanged(updater, materialized, companion.getSetModifier());
            ColumnScope rowScope = ColumnScope.INSTANCE;
            Modifier3.Companion modifierCompanion = Modifier3.Companion;
            // Each item gets weight 1, so the four items share the available space equally.
            Modifier3 expensesModifier = ColumnScope2.weight(rowScope, modifierCompanion, 1.0F, false, 2, null);
            // Each call moves its click callback's change bits into bits 7 to 9 (mask 896), the
            // slot the call uses for its third argument. Expenses sits at bits 13 to 15 and shifts
            // right by 6; documents sits at 4 to 6 and shifts left by 3; management is already in
            // place; help shifts right by 3.
            HomeActionMenuKt.HomeActionMenuContent(SdkResourceIds.icExpenses, StringResources2.stringResource(SdkStrings.stringExpenses, restartable, 0), onExpensesClick, expensesModifier, "action_expenses", restartable, ((dirty >> 6) & 896) | 24576, 0);
            Modifier3 documentsModifier = ColumnScope2.weight(rowScope, modifierCompanion, 1.0F, false, 2, null);
            HomeActionMenuKt.HomeActionMenuContent(SdkResourceIds.icDocuments, StringResources2.stringResource(SdkStrings.stringDocuments, restartable, 0), onDocumentsClick, documentsModifier, "action_documents", restartable, ((dirty << 3) & 896) | 24576, 0);
            Modifier3 managementModifier = ColumnScope2.weight(rowScope, modifierCompanion, 1.0F, false, 2, null);
            HomeActionMenuKt.HomeActionMenuContent(SdkResourceIds.icManagement, StringResources2.stringResource(SdkStrings.stringManagement, restartable, 0), onManagementClick, managementModifier, "action_management", restartable, (dirty & 896) | 24576, 0);
            Modifier3 helpModifier = ColumnScope2.weight(rowScope, modifierCompanion, 1.0F, false, 2, null);
            HomeActionMenuKt.HomeActionMenuContent(SdkResourceIds.icHelp, StringResources2.stringResource(SdkStrings.stringHelp, restartable, 0), onHelpClick, helpModifier, "action_help", restartable, ((dirty >> 3) & 896) | 24576, 0);
            restartable.endNode();
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        }
        else {
            restartable.skipToGroupEnd();
        }
        // endRestartGroup returns null when there is no scope to update, and then no restart
        // lambda is registered.
        ScopeUpdateScope scope = restartable.endRestartGroup();
        if (scope != null) {
            // The restart lambda captures the modifier as it stands after defaulting, together
            // with the original changed and defaults values.
            final Modifier3 finalModifier = currentModifier;
            scope.updateScope((restartComposer, restartChanged) -> restartMyHomeActionsSectionContent(finalModifier, onDocumentsClick, onManagementClick, onHelpClick, onExpensesClick, changed, defaults, restartComposer, restartChanged));
        }
    }
}
