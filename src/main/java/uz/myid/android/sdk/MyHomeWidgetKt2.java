/*
 * Draws the home widget. MyHomeWidgetScreen builds a column with a header (title plus a clickable
 * see-all label), a spacer, and one body picked from uiState: a loading indicator, an error
 * message, or a lazy list filled by MyHomeListContent. ListItemContent routes each list row to
 * MyHomeAddView or MyHomeItemView. Each of those wraps a surface whose content lambda (the
 * *Content methods) builds a clickable layout. Every composable turns changed into dirty bits,
 * skips work when inputs are unchanged, and registers a *Wrapper with its restart scope so it can
 * be rerun with the same arguments.
 */
package uz.myid.android.sdk;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public abstract class MyHomeWidgetKt2 {
    /**
     * Restart entry point that MyHomeAddView registers. It replays the captured modifier and
     * callback, with the low bit of changed set and the result passed through updateChangedFlags.
     */
    public static Unit MyHomeAddViewWrapper(Modifier3 modifier, Function0 onClick, int changed, Composer2 composer, int composerChanged) {
        MyHomeAddView(modifier, onClick, composer, ChangedFlags.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }

    /**
     * Surface content for the add tile: a padded, clickable node holding a 26dp centered box with
     * a 20dp add icon, followed by the add label in the secondary text color.
     */
    public static Unit MyHomeAddViewContent(Modifier3 modifier, Function0 onClick, WeightModifier scope, Composer2 composer, int changed) {
        // The body is skipped when changed & 0x11 is exactly 16; the low bit is also handed to
        // shouldExecute.
        if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(-1862976145, changed, -1,
                        "uz.click.evo.screens.main.widget.myhome.MyHomeAddView.<anonymous> (MyHomeWidget.kt:135)");
            }
            // Padding is 12dp on the first axis and 10dp on the second, applied to the modifier
            // the caller passed in.
            float verticalPadding = DpUnit.dp(10.0F);
            Modifier3 paddedModifier = Paddings.padding(modifier, DpUnit.dp(12.0F), verticalPadding);
            boolean onClickChanged = composer.changed(onClick);
            Object clickAction = composer.rememberedValue();
            // The click lambda is recreated only on first composition or when onClick changed, so
            // the clickable modifier keeps a stable action between frames.
            if (onClickChanged || clickAction == Composer2.INSTANCE.getEmpty()) {
                clickAction = (Function0) () -> invokeAddClick(onClick);
                composer.updateRememberedValue(clickAction);
            }
            // Mask 15 marks the four preceding optional arguments as defaulted, so only the
            // remembered click action is actually applied.
            Modifier3 clickableModifier = ClickableKt2.clickable$default(paddedModifier, false, null, null, null, (Function0) clickAction, 15, null);
            Alignment2.AlignmentCompanion alignmentCompanion = Alignment2.Companion;
            Alignment2.Vertical centerVertically = alignmentCompanion.getCenterVertically();
            LayoutMeasurePolicy rowMeasurePolicy = ColumnLayout.columnMeasurePolicy(Arrangements.Instance.getCenter(), centerVertically, composer, 48);
            int compositeKeyHash = Long.hashCode(CompositionKeys.currentCompositeKeyHash(composer, 0));
            CompositionLocals localMap = composer.getCurrentCompositionLocalMap();
            Modifier3 materializedModifier = ModifierMaterializer.materialize(composer, clickableModifier);
            UiNodeFactory.Companion nodeFactory = UiNodeFactory.INSTANCE;
            Function0 constructor = nodeFactory.getNodeProvider();
            // Emitting a node requires an applier; invalidApplier is called when the composer
            // reports none.
            if (composer.getApplier() == null) {
                CompositionKeys.invalidApplier();
            }
            // startNode opens the node: a fresh one is created while the composer is inserting new
            // content, otherwise the existing node is reused.
            composer.startNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            // Writes the measure policy, local map, key hash and materialized modifier computed
            // above onto the node through the factory setters.
            Composer2 updater = StateUtils.identity(composer);
            StateUtils.setIfChanged(updater, rowMeasurePolicy, nodeFactory.getMeasurePolicySetter());
            StateUtils.setIfChanged(updater, localMap, nodeFactory.getViewConfigSetter());
            StateUtils.setIfChanged(updater, compositeKeyHash, nodeFactory.getZIndexSetter());
            StateUtils.emitUnit(updater, nodeFactory.getDeactivatedNodeCheck());
            StateUtils.setIfChanged(updater, materializedModifier, nodeFactory.getLayoutDirectionSetter());
            RowScope2 rowScope = RowScope2.INSTANCE;
            Modifier3.Companion modifierCompanion = Modifier3.INSTANCE;
            // Inner box is 26dp square and centers its single icon.
            Modifier3 iconBoxModifier = SizeModifiers.size(modifierCompanion, DpUnit.dp(26.0F));
            LayoutMeasurePolicy boxMeasurePolicy = BoxLayout.boxMeasurePolicy(alignmentCompanion.getCenter(), false);
            int boxCompositeKeyHash = Long.hashCode(CompositionKeys.currentCompositeKeyHash(composer, 0));
            CompositionLocals boxLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier3 boxMaterializedModifier = ModifierMaterializer.materialize(composer, iconBoxModifier);
            Function0 boxConstructor = nodeFactory.getNodeProvider();
            if (composer.getApplier() == null) {
                CompositionKeys.invalidApplier();
            }
            composer.startNode();
            if (composer.getInserting()) {
                composer.createNode(boxConstructor);
            } else {
                composer.useNode();
            }
            Composer2 boxUpdater = StateUtils.identity(composer);
            StateUtils.setIfChanged(boxUpdater, boxMeasurePolicy, nodeFactory.getMeasurePolicySetter());
            StateUtils.setIfChanged(boxUpdater, boxLocalMap, nodeFactory.getViewConfigSetter());
            StateUtils.setIfChanged(boxUpdater, boxCompositeKeyHash, nodeFactory.getZIndexSetter());
            StateUtils.emitUnit(boxUpdater, nodeFactory.getDeactivatedNodeCheck());
            StateUtils.setIfChanged(boxUpdater, boxMaterializedModifier, nodeFactory.getLayoutDirectionSetter());
            BoxScopeImpl boxScope = BoxScopeImpl.INSTANCE;
            IconImage.icon(PainterResources.painterResource(ResourceIds14.addIcon, composer, 0), null, SizeModifiers.size(modifierCompanion, DpUnit.dp(20.0F)), ThemeAliasKt.getAppColor(composer, 0).getIcons().getTint(), composer, ResourcePainter.STABILITY | 0x1b0, 0);
            // Closes the icon box, so the label below becomes its sibling inside the outer node;
            // every endNode must pair with an earlier startNode.
            composer.endNode();
            float labelVerticalPadding = DpUnit.dp(8.0F);
            // Label padding is 12dp and 8dp on the two axes, separate from the outer padding.
            Modifier3 labelModifier = Paddings.padding(modifierCompanion, DpUnit.dp(12.0F), labelVerticalPadding);
            String label = StringResources2.stringResource(SdkResourceIds.addMyHome, composer, 0);
            TextStyle2 labelStyle = ThemeAliasKt.getAppTypo(composer, 0).getBodyMedium();
            Text.text(label, labelModifier, ThemeAliasKt.getAppColor(composer, 0).getText().getSecondary(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, labelStyle,
                    composer, 0, 0, 65528);
            // Closes the outer clickable node opened above.
            composer.endNode();
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            // Unchanged inputs: the previous content is kept as is.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Restart entry point for MyHomeWidgetScreen. It replays the captured state, callbacks,
     * changed (with the low bit set) and defaults.
     */
    public static Unit MyHomeWidgetScreenWrapper(MyHomeWidgetUiState uiState, Function0 onAddClick, Function1 onItemClick, Function0 onSeeAllClick, int changed, int defaults, Composer2 composer,
            int composerChanged) {
        MyHomeWidgetScreen(uiState, onAddClick, onItemClick, onSeeAllClick, composer, ChangedFlags.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    /**
     * Restart entry point for MyHomeItemView. defaults is passed unchanged, so a defaulted
     * modifier is resolved again on rerun.
     */
    public static Unit MyHomeItemViewWrapper(Modifier3 modifier, MyHomeUiState item, Function1 onItemClick, int changed, int defaults, Composer2 composer, int composerChanged) {
        MyHomeItemView(modifier, item, onItemClick, composer, ChangedFlags.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    /**
     * Surface content for a regular cell. It uses the same outer padding and clickable node as the
     * add tile, but draws the 26dp home icon directly, without a box, followed by the item title
     * in the primary color, filling the remaining width.
     */
    public static Unit MyHomeItemViewContent(Modifier3 modifier, Function1 onItemClick, MyHomeUiState item, WeightModifier scope, Composer2 composer, int changed) {
        if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(1063928630, changed, -1,
                        "uz.click.evo.screens.main.widget.myhome.MyHomeItemView.<anonymous> (MyHomeWidget.kt:177)");
            }
            float verticalPadding = DpUnit.dp(10.0F);
            Modifier3 paddedModifier = Paddings.padding(modifier, DpUnit.dp(12.0F), verticalPadding);
            // Non-short-circuit | makes both changed checks run, so each stored comparison value
            // is updated. The lambda is rebuilt when either the callback or the item differs.
            boolean clickChanged = composer.changed(onItemClick) | composer.changed(item);
            Object clickAction = composer.rememberedValue();
            if (clickChanged || clickAction == Composer2.INSTANCE.getEmpty()) {
                // The lambda captures this item, so a click reports the item the cell was drawn
                // for.
                clickAction = (Function0) () -> invokeItemClick(onItemClick, item);
                composer.updateRememberedValue(clickAction);
            }
            Modifier3 clickableModifier = ClickableKt2.clickable$default(paddedModifier, false, null, null, null, (Function0) clickAction, 15, null);
            Alignment2.Vertical centerVertically = Alignment2.Companion.getCenterVertically();
            LayoutMeasurePolicy rowMeasurePolicy = ColumnLayout.columnMeasurePolicy(Arrangements.Instance.getCenter(), centerVertically, composer, 48);
            int compositeKeyHash = Long.hashCode(CompositionKeys.currentCompositeKeyHash(composer, 0));
            CompositionLocals localMap = composer.getCurrentCompositionLocalMap();
            Modifier3 materializedModifier = ModifierMaterializer.materialize(composer, clickableModifier);
            UiNodeFactory.Companion nodeFactory = UiNodeFactory.INSTANCE;
            Function0 constructor = nodeFactory.getNodeProvider();
            if (composer.getApplier() == null) {
                CompositionKeys.invalidApplier();
            }
            composer.startNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            Composer2 updater = StateUtils.identity(composer);
            StateUtils.setIfChanged(updater, rowMeasurePolicy, nodeFactory.getMeasurePolicySetter());
            StateUtils.setIfChanged(updater, localMap, nodeFactory.getViewConfigSetter());
            StateUtils.setIfChanged(updater, compositeKeyHash, nodeFactory.getZIndexSetter());
            StateUtils.emitUnit(updater, nodeFactory.getDeactivatedNodeCheck());
            StateUtils.setIfChanged(updater, materializedModifier, nodeFactory.getLayoutDirectionSetter());
            RowScope2 rowScope = RowScope2.INSTANCE;
            ResourcePainter homePainter = PainterResources.painterResource(ResourceIds14.homeIcon, composer, 0);
            Modifier3.Companion modifierCompanion = Modifier3.INSTANCE;
            IconImage.icon(homePainter, null, SizeModifiers.size(modifierCompanion, DpUnit.dp(26.0F)), ThemeAliasKt.getAppColor(composer, 0).getIcons().getTint(), composer, ResourcePainter.STABILITY | 0x1b0, 0);
            float labelVerticalPadding = DpUnit.dp(8.0F);
            Modifier3 titleModifier = SizeModifiers.fillMaxWidth$default(Paddings.padding(modifierCompanion, DpUnit.dp(12.0F), labelVerticalPadding), 0.0F, 1, null);
            // The title is read from the item on every execution of this body.
            String title = item.getTitle();
            TextStyle2 titleStyle = ThemeAliasKt.getAppTypo(composer, 0).getTitleMedium();
            Text.text(title, titleModifier, ThemeAliasKt.getAppColor(composer, 0).getText().getPrimary(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 1, 0, null, titleStyle,
                    composer, 0, 3072, 57336);
            // Closes the single node; unlike the add tile, there is no nested box to close first.
            composer.endNode();
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            // Unchanged inputs: the previous content is kept.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Draws the add tile as a ClickableSurface whose four color slots all take the theme surface
     * color. MyHomeAddViewContent serves as its remembered content lambda.
     */
    public static final void MyHomeAddView(Modifier3 modifier, Function0 onClick, Composer2 composer, int changed) {
        int dirty = changed;
        Composer2 restartComposer = composer.startRestartGroup(572685985);
        // Two dirty bits per parameter: 4 or 2 for modifier, 32 or 16 for onClick, meaning changed
        // or unchanged. They are computed only when the caller left them clear.
        if ((changed & 6) == 0) {
            dirty = (restartComposer.changed(modifier) ? 4 : 2) | changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= restartComposer.changedInstance(onClick) ? 32 : 16;
        }
        // Example: with changed 0 and neither input different, dirty is 2|16 = 18, and 18 & 0x13 =
        // 18, so the first argument is false. If the modifier changed, dirty is 4|16 = 20, and 20
        // & 0x13 = 16, so the body runs.
        if (restartComposer.shouldExecute((dirty & 0x13) != 18, dirty & 1)) {
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(572685985, dirty, -1, "uz.click.evo.screens.main.widget.myhome.MyHomeAddView (MyHomeWidget.kt:126)");
            }
            long surface = ThemeAliasKt.getAppColor(restartComposer, 0).getColors().getSurface();
            long surface2 = ThemeAliasKt.getAppColor(restartComposer, 0).getColors().getSurface();
            long surface3 = ThemeAliasKt.getAppColor(restartComposer, 0).getColors().getSurface();
            long surface4 = ThemeAliasKt.getAppColor(restartComposer, 0).getColors().getSurface();
            // rememberComposableLambda keeps one lambda object for this key across recompositions
            // while updating what it captures.
            ClickableSurface.Surface(null, null, new TwoToneColors(surface, surface2, surface4, surface3, null), null, null,
                    ComposableLambdas.rememberComposableLambda(-1862976145, true,
                    (Function3) (scope, contentComposer, contentChanged) -> MyHomeAddViewContent(modifier, onClick, (WeightModifier) scope, (Composer2) contentComposer,
                    (Integer) contentChanged), restartComposer, 54), restartComposer, 196608, 27);
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            restartComposer.skipToGroupEnd();
        }
        // When a restart scope is returned, the wrapper is registered so a later recomposition can
        // rerun this function on its own.
        RecomposeScopeUpdater scopeUpdater = restartComposer.endRestartGroup();
        if (scopeUpdater != null) {
            // The original changed value is captured, not dirty, so the rerun recomputes the flags
            // from scratch.
            scopeUpdater.updateScope((recomposer, recomposeChanged) -> MyHomeAddViewWrapper(modifier, onClick, changed, recomposer, recomposeChanged));
        }
    }

    /**
     * Forwards a tap to the add callback and returns Unit so it fits a Function0.
     */
    public static final Unit invokeAddClick(Function0 onClick) {
        onClick.invoke();
        return Unit.INSTANCE;
    }

    /**
     * Draws a regular cell as a ClickableSurface in the theme surface color, with
     * MyHomeItemViewContent as its content.
     */
    public static final void MyHomeItemView(Modifier3 modifier, MyHomeUiState item, Function1 onItemClick, Composer2 composer, int changed, int defaults) {
        int dirty = changed;
        Composer2 restartComposer = composer.startRestartGroup(-1502595132);
        // Bit 1 of defaults means the caller left the modifier at its default.
        int modifierDefault = defaults & 1;
        Modifier3 actualModifier;
        if (modifierDefault != 0) {
            // A defaulted modifier gets 6 so it is never compared. The actual default,
            // Modifier3.INSTANCE, is substituted only when the body runs.
            dirty = changed | 6;
            actualModifier = modifier;
        } else if ((changed & 6) == 0) {
            actualModifier = modifier;
            dirty = (restartComposer.changed(modifier) ? 4 : 2) | changed;
        } else {
            actualModifier = modifier;
        }
        // item uses bits 32 or 16, onItemClick uses 256 or 128, each computed only when the caller
        // left them clear.
        if ((changed & 0x30) == 0) {
            dirty |= restartComposer.changed(item) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= restartComposer.changedInstance(onItemClick) ? 256 : 128;
        }
        // Example: with all three inputs unchanged, dirty is 2|16|128 = 146, and 146 & 0x93 = 146,
        // so the first argument is false. Any changed bit breaks the match and the cell is drawn.
        if (restartComposer.shouldExecute((dirty & 0x93) != 146, dirty & 1)) {
            if (modifierDefault != 0) {
                actualModifier = Modifier3.INSTANCE;
            }
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(-1502595132, dirty, -1,
                        "uz.click.evo.screens.main.widget.myhome.MyHomeItemView (MyHomeWidget.kt:168)");
            }
            long surface = ThemeAliasKt.getAppColor(restartComposer, 0).getColors().getSurface();
            long surface2 = ThemeAliasKt.getAppColor(restartComposer, 0).getColors().getSurface();
            long surface3 = ThemeAliasKt.getAppColor(restartComposer, 0).getColors().getSurface();
            long surface4 = ThemeAliasKt.getAppColor(restartComposer, 0).getColors().getSurface();
            // Copied into a variable that is never reassigned so the content lambda can capture
            // it, since actualModifier is reassigned above.
            Modifier3 contentModifier = actualModifier;
            ClickableSurface.Surface(null, null, new TwoToneColors(surface, surface2, surface4, surface3, null), null, null,
                    ComposableLambdas.rememberComposableLambda(1063928630, true,
                    (Function3) (scope, contentComposer, contentChanged) -> MyHomeItemViewContent(contentModifier, onItemClick, item, (WeightModifier) scope, (Composer2) contentComposer,
                    (Integer) contentChanged), restartComposer, 54), restartComposer, 196608, 27);
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            restartComposer.skipToGroupEnd();
        }
        RecomposeScopeUpdater scopeUpdater = restartComposer.endRestartGroup();
        if (scopeUpdater != null) {
            // When the body was skipped, this is still the caller's modifier. Because defaults is
            // also passed on, the rerun substitutes the default again if needed.
            Modifier3 scopeModifier = actualModifier;
            scopeUpdater.updateScope((recomposer, recomposeChanged) -> MyHomeItemViewWrapper(scopeModifier, item, onItemClick, changed, defaults, recomposer, recomposeChanged));
        }
    }

    /**
     * Forwards a tap with its item to the item callback and returns Unit.
     */
    public static final Unit invokeItemClick(Function1 onItemClick, MyHomeUiState item) {
        onItemClick.invoke(item);
        return Unit.INSTANCE;
    }

    /**
     * defaults bits 2, 4 and 8 mark onAddClick, onItemClick and onSeeAllClick as omitted by the
     * caller. uiState cannot be defaulted.
     */
    public static final void MyHomeWidgetScreen(MyHomeWidgetUiState uiState, Function0 onAddClick, Function1 onItemClick, Function0 onSeeAllClick, Composer2 composer, int changed,
            int defaults) {
        int dirty = changed;
        Composer2 restartComposer = composer.startRestartGroup(-242221737);
        // uiState uses dirty bits 4 or 2.
        if ((changed & 6) == 0) {
            dirty = (restartComposer.changed(uiState) ? 4 : 2) | changed;
        }
        int addClickDefault = defaults & 2;
        Function0 addClick;
        // An omitted callback is flagged 0x30 (known unchanged), so it is never compared. Its
        // no-op replacement is installed only when the body runs.
        if (addClickDefault != 0) {
            dirty |= 0x30;
            addClick = onAddClick;
        } else if ((changed & 0x30) == 0) {
            addClick = onAddClick;
            dirty |= restartComposer.changedInstance(onAddClick) ? 32 : 16;
        } else {
            addClick = onAddClick;
        }
        int itemClickDefault = defaults & 4;
        Function1 itemClick;
        if (itemClickDefault != 0) {
            dirty |= 0x180;
            itemClick = onItemClick;
        } else if ((changed & 0x180) == 0) {
            itemClick = onItemClick;
            dirty |= restartComposer.changedInstance(onItemClick) ? 256 : 128;
        } else {
            itemClick = onItemClick;
        }
        int seeAllClickDefault = defaults & 8;
        Function0 seeAllClick;
        if (seeAllClickDefault != 0) {
            dirty |= 0xc00;
            seeAllClick = onSeeAllClick;
        } else if ((changed & 0xc00) == 0) {
            seeAllClick = onSeeAllClick;
            dirty |= restartComposer.changedInstance(onSeeAllClick) ? 2048 : 1024;
        } else {
            seeAllClick = onSeeAllClick;
        }
        // Example: with every input unchanged, dirty is 2|16|128|1024 = 1170, and 1170 & 0x493 =
        // 1170, so the first argument is false. Any changed bit makes the screen redraw.
        if (restartComposer.shouldExecute((dirty & 0x493) != 1170, dirty & 1)) {
            if (addClickDefault != 0) {
                // The no-op lambda is created once, while its slot is still empty, and the same
                // instance is reused afterwards. Its identity therefore stays stable for the list
                // rebuild check below.
                Object remembered = restartComposer.rememberedValue();
                if (remembered == Composer2.INSTANCE.getEmpty()) {
                    remembered = (Function0) () -> emptyClick();
                    restartComposer.updateRememberedValue(remembered);
                }
                addClick = (Function0) remembered;
            }
            if (itemClickDefault != 0) {
                Object remembered = restartComposer.rememberedValue();
                if (remembered == Composer2.INSTANCE.getEmpty()) {
                    remembered = (Function1) item -> emptyItemClick((MyHomeUiState) item);
                    restartComposer.updateRememberedValue(remembered);
                }
                itemClick = (Function1) remembered;
            }
            if (seeAllClickDefault != 0) {
                Object remembered = restartComposer.rememberedValue();
                if (remembered == Composer2.INSTANCE.getEmpty()) {
                    remembered = (Function0) () -> emptySeeAllClick();
                    restartComposer.updateRememberedValue(remembered);
                }
                seeAllClick = (Function0) remembered;
            }
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(-242221737, dirty, -1,
                        "uz.click.evo.screens.main.widget.myhome.MyHomeWidgetScreen (MyHomeWidget.kt:45)");
            }
            Modifier3.Companion modifierCompanion = Modifier3.INSTANCE;
            // Full-width column. Mask 7 defaults the first three padding values, so only the
            // fourth, 24dp, is supplied.
            Modifier3 columnModifier = Paddings.padding$default(SizeModifiers.fillMaxWidth$default(modifierCompanion, 0.0F, 1, null), 0.0F, 0.0F, 0.0F, DpUnit.dp(24.0F), 7, null);
            Alignment2.AlignmentCompanion alignmentCompanion = Alignment2.Companion;
            Alignment2.Horizontal startAlignment = alignmentCompanion.getStart();
            Arrangements arrangements = Arrangements.Instance;
            // Outer node arranges header, spacer and body with space-between arrangement and start
            // alignment.
            LayoutMeasurePolicy columnMeasurePolicy = BoxKt2.measurePolicy(arrangements.getSpaceBetween(), startAlignment, restartComposer, 48);
            int compositeKeyHash = Long.hashCode(CompositionKeys.currentCompositeKeyHash(restartComposer, 0));
            CompositionLocals localMap = restartComposer.getCurrentCompositionLocalMap();
            Modifier3 materializedModifier = ModifierMaterializer.materialize(restartComposer, columnModifier);
            UiNodeFactory.Companion nodeFactory = UiNodeFactory.INSTANCE;
            Function0 constructor = nodeFactory.getNodeProvider();
            if (restartComposer.getApplier() == null) {
                CompositionKeys.invalidApplier();
            }
            restartComposer.startNode();
            if (restartComposer.getInserting()) {
                restartComposer.createNode(constructor);
            } else {
                restartComposer.useNode();
            }
            Composer2 updater = StateUtils.identity(restartComposer);
            StateUtils.setIfChanged(updater, columnMeasurePolicy, nodeFactory.getMeasurePolicySetter());
            StateUtils.setIfChanged(updater, localMap, nodeFactory.getViewConfigSetter());
            StateUtils.setIfChanged(updater, compositeKeyHash, nodeFactory.getZIndexSetter());
            StateUtils.emitUnit(updater, nodeFactory.getDeactivatedNodeCheck());
            StateUtils.setIfChanged(updater, materializedModifier, nodeFactory.getLayoutDirectionSetter());
            ColumnScopeImpl columnScope = ColumnScopeImpl.INSTANCE;
            // Header gets 16dp on the first axis; mask 2 leaves the second value at its default.
            Modifier3 headerModifier = Paddings.symmetricPadding$default(modifierCompanion, DpUnit.dp(16.0F), 0.0F, 2, null);
            LayoutMeasurePolicy headerMeasurePolicy = ColumnLayout.columnMeasurePolicy(arrangements.getCenter(), alignmentCompanion.getTop(), restartComposer, 0);
            int headerCompositeKeyHash = Long.hashCode(CompositionKeys.currentCompositeKeyHash(restartComposer, 0));
            CompositionLocals headerLocalMap = restartComposer.getCurrentCompositionLocalMap();
            Modifier3 headerMaterializedModifier = ModifierMaterializer.materialize(restartComposer, headerModifier);
            Function0 headerConstructor = nodeFactory.getNodeProvider();
            if (restartComposer.getApplier() == null) {
                CompositionKeys.invalidApplier();
            }
            restartComposer.startNode();
            if (restartComposer.getInserting()) {
                restartComposer.createNode(headerConstructor);
            } else {
                restartComposer.useNode();
            }
            Composer2 headerUpdater = StateUtils.identity(restartComposer);
            StateUtils.setIfChanged(headerUpdater, headerMeasurePolicy, nodeFactory.getMeasurePolicySetter());
            StateUtils.setIfChanged(headerUpdater, headerLocalMap, nodeFactory.getViewConfigSetter());
            StateUtils.setIfChanged(headerUpdater, headerCompositeKeyHash, nodeFactory.getZIndexSetter());
            StateUtils.emitUnit(headerUpdater, nodeFactory.getDeactivatedNodeCheck());
            StateUtils.setIfChanged(headerUpdater, headerMaterializedModifier, nodeFactory.getLayoutDirectionSetter());
            RowContentScope rowScope = RowScope2.INSTANCE;
            // Weight 1 lets the title take the leftover width, which pushes the see-all label to
            // the end of the header.
            Modifier3 titleModifier = ModifierExtKt2.testTagIfEnabled(rowScope.align(RowContentScope.weight$default(rowScope, modifierCompanion, 1.0F, false, 2, null), alignmentCompanion.getCenterVertically()), "title");
            String title = StringResources2.stringResource(SdkResourceIds.myHomeTitle, restartComposer, 0);
            long titleColor = ThemeAliasKt.getAppColor(restartComposer, 0).getText().getPrimary();
            TextStyle2 titleStyle = ThemeAliasKt.getAppTypo(restartComposer, 0).getTitleLarge();
            // Holds zero for the callbacksChanged calculation further down.
            int unchanged = 0;
            Text.text(title, titleModifier, titleColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, titleStyle, restartComposer, 0, 0, 65528);
            // The see-all label is clickable without a ripple and calls seeAllClick, which is the
            // remembered no-op when the caller omitted it.
            Modifier3 seeAllModifier = ModifierExtKt2.testTagIfEnabled(ModifierExtKt2.clickableWithOutRipple$default(rowScope.align(modifierCompanion, alignmentCompanion.getCenterVertically()), false, seeAllClick, 1, null), "see_all_my_home");
            Text.text(StringResources2.stringResource(SdkResourceIds.seeAll, restartComposer, 0), seeAllModifier, ThemeAliasKt.getAppColor(restartComposer, 0).getText().getAccent(), 0L, null, null, null, 0L, null, null, 0L, 0,
                    false, 0, 0, null, ThemeAliasKt.getAppTypo(restartComposer, 0).getBodyMedium(), restartComposer, 0, 0, 65528);
            // Closes the header node, so the spacer and body below are children of the outer
            // column.
            restartComposer.endNode();
            Spacer.Spacer(SizeModifiers.height(modifierCompanion, DpUnit.dp(16.0F)), restartComposer, 6);
            // Loading is checked first: when both isLoading and isError are true, only the loading
            // branch is drawn. Each branch uses its own replace group key.
            if (uiState.isLoading()) {
                restartComposer.startReplaceGroup(172190013);
                // A 24dp element in the indicator color, given 16dp as its fourth padding value.
                HorizontalDivider.render(Paddings.padding$default(SizeModifiers.size(modifierCompanion, DpUnit.dp(24.0F)), 0.0F, 0.0F, 0.0F, DpUnit.dp(16.0F), 7, null), ThemeAliasKt.getAppColor(restartComposer, 0).getIndicator().getColor(),
                        0.0F, restartComposer, 6, 4);
                restartComposer.endReplaceGroup();
            } else if (uiState.isError()) {
                restartComposer.startReplaceGroup(172467432);
                // Fixed 44dp height at full width, with the message centered horizontally.
                Modifier3 messageModifier = SizeModifiers.fillMaxWidth$default(SizeModifiers.height(modifierCompanion, DpUnit.dp(44.0F)), 0.0F, 1, null);
                String message = StringResources2.stringResource(SdkResourceIds.myHomeMessage, restartComposer, 0);
                long messageColor = ThemeAliasKt.getAppColor(restartComposer, 0).getText().getSecondary();
                TextStyle2 messageStyle = ThemeAliasKt.getAppTypo(restartComposer, 0).getBodyMedium();
                Text.text(message, messageModifier, messageColor, 0L, null, null, null, 0L, null, TextAlignment.of(TextAlignment.Companion.getCenter()), 0L, 0, false, 0, 0, null, messageStyle,
                        restartComposer, 48, 0, 65016);
                restartComposer.endReplaceGroup();
            } else {
                restartComposer.startReplaceGroup(172849786);
                // The list spans the full width, with 16dp content padding and 8dp between items.
                Modifier3 listModifier = SizeModifiers.fillMaxWidth$default(modifierCompanion, 0.0F, 1, null);
                ContentPadding listPadding = Paddings.paddingValues$default(DpUnit.dp(16.0F), 0.0F, 2, null);
                Arrangements.Spaced itemSpacing = arrangements.spacedBy(DpUnit.dp(8.0F));
                // The list content is rebuilt when the state or either click callback changed.
                int callbacksChanged = ((dirty & 0x380) == 256 ? 1 : unchanged) | (((dirty & 0x70) == 32 ? 1 : 0) | ((dirty & 0xe) == 4 ? 1 : 0));
                Object listContent = restartComposer.rememberedValue();
                if (callbacksChanged != 0 || listContent == Composer2.INSTANCE.getEmpty()) {
                    // addClick and itemClick are reassigned above, so they are copied into
                    // variables that are never reassigned before the lambda captures them.
                    Function0 listAddClick = addClick;
                    Function1 listItemClick = itemClick;
                    listContent = (Function1) scope -> MyHomeListContent(uiState, listAddClick, listItemClick, (LazyItemsScope) scope);
                    restartComposer.updateRememberedValue(listContent);
                }
                // The remembered content lambda lets the list keep its item definitions until the
                // state or a callback changes.
                LazyColumn.LazyColumn(listModifier, null, listPadding, false, itemSpacing, null, null, false, null, (Function1) listContent, restartComposer, 24966, 490);
                restartComposer.endReplaceGroup();
            }
            // Closes the outer column node opened at the start of the body.
            restartComposer.endNode();
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            restartComposer.skipToGroupEnd();
        }
        // When a scope is returned, the rerun receives the resolved callbacks together with the
        // original changed and defaults.
        RecomposeScopeUpdater scopeUpdater = restartComposer.endRestartGroup();
        if (scopeUpdater != null) {
            Function0 finalAddClick = addClick;
            Function1 finalItemClick = itemClick;
            Function0 finalSeeAllClick = seeAllClick;
            scopeUpdater.updateScope((recomposer, recomposeChanged) -> MyHomeWidgetScreenWrapper(uiState, finalAddClick, finalItemClick, finalSeeAllClick, changed, defaults, recomposer, recomposeChanged));
        }
    }

    public static final Unit emptyClick() {
        return Unit.INSTANCE;
    }

    public static final Unit emptyItemClick(MyHomeUiState item) {
        return Unit.INSTANCE;
    }

    public static final Unit emptySeeAllClick() {
        return Unit.INSTANCE;
    }

    /**
     * Registers one lazy item per entry of uiState.getMyHomeList(), so an empty list yields no
     * rows. No keys are given. Content types come from ListItemFunction over NullResultFunction,
     * so every item reports null. ListItemContent captures the same list instance, so its index
     * lookups line up with the count passed here.
     */
    public static final Unit MyHomeListContent(MyHomeWidgetUiState uiState, Function0 onAddClick, Function1 onItemClick, LazyItemsScope scope) {
        List items = uiState.getMyHomeList();
        NullResultFunction nullContentType = NullResultFunction.INSTANCE;
        scope.items(items.size(), null, new ListItemFunction(nullContentType, items), ComposableLambdas.createComposableLambda(802480018, true, new ListItemContent(items, onAddClick, onItemClick)));
        return Unit.INSTANCE;
    }
}
