/*
 * Builds the hidden important events screen with Jetpack Compose. The route resolves a view model
 * from the current ViewModelStoreOwner, collects its UI state and wraps its restore handler, then
 * calls the screen. The screen lays out a Scaffold with TopBar in the top bar slot and
 * ScreenListContent as its body. That body shows a spinner while the state is initially loading,
 * EmptyState when there are no items, or otherwise a LazyColumn whose rows come from addEventItems
 * and HiddenEventRow. Each composable opens a restart group, decides from its change flags whether
 * to run or skip, and registers a restart lambda so it can be recomposed alone with the same
 * arguments.
 */
package uz.myid.android.sdk;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;
import androidx.compose.ui.Modifier;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStoreOwner;
import kotlin.jvm.internal.FunctionReferenceImpl;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import unnamed.CoroutineGuard;

public abstract class HiddenImportantEventsScreenKt {
    /**
     * Called from the scope EmptyState registers when it ends; it recomposes EmptyState with the
     * same arguments. The low flag bit is set before updateChangedFlags adjusts the flags, and
     * that bit lies inside the callee's skip mask.
     */
    public static Unit restartEmptyState(Function0 onBack, Modifier modifier, int changed, int defaults, Composer composer, int force) {
        EmptyState(onBack, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    /**
     * Restart target for the route, built the same way as restartEmptyState.
     */
    public static Unit restartRoute(Function0 onBack, int changed, Composer composer, int force) {
        HiddenImportantEventsScreenRoute(onBack, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }

    /**
     * Scaffold body. It emits one Box and fills it from the state. The loading check comes first,
     * so a state that is still loading never shows its list or the empty message, even when it
     * already holds items.
     */
    public static Unit ScreenListContent(HiddenImportantEventsUiState state, Function0 onBack, Function1 onRestore, PaddingValues paddingValues, Composer composer, int changed) {
        // Only paddingValues has a flag slot here; the other arguments are captured by the
        // enclosing lambda.
        if ((changed & 6) == 0) {
            changed |= composer.changed(paddingValues) ? 4 : 2;
        }
        // For example, if the composer reports the padding as changed, dirty gains 4 instead of 2,
        // the masked value no longer equals 18, and the box is rebuilt.
        if (composer.shouldExecute((changed & 0x13) != 18, changed & 1)) {
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(-322648437, changed, -1,
                        "uz.click.evo.screens.smp.hiddenevents.HiddenImportantEventsScreen.<anonymous> (HiddenImportantEventsScreen.kt:75)");
            }
            Modifier.Companion modifierCompanion = Modifier.Companion;
            // Padding comes before fillMaxSize and background, so the background is painted only
            // inside the scaffold's insets.
            Modifier boxModifier = BackgroundKt.backgroundDefault(SizeKt.fillMaxSizeDefault(PaddingKt.padding(modifierCompanion, paddingValues), 0.0F, 1, null), AppTheme.getAppColor(composer, 0).getColors().getBackground(), null, 2, null);
            Alignment.Companion alignment = Alignment.Companion;
            MeasurePolicy measurePolicy = BoxKt.rememberBoxMeasurePolicy(alignment.getTopStart(), false);
            int compositeKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(composer, boxModifier);
            ComposeUiNode.Companion node = ComposeUiNode.Companion;
            Function0 constructor = node.getConstructor();
            // Emitting a layout node needs an applier, so a missing applier is reported through
            // invalidApplier before any node is started.
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            // On first composition a node is created from the constructor; on later passes the
            // existing node is reused. The Updater calls then push the measure policy, composition
            // locals, key hash and modifier onto it. The endNode further down must close this node
            // after all its children.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            Composer updater = Updater.of(composer);
            Updater.set(updater, measurePolicy, node.getSetMeasurePolicy());
            Updater.set(updater, localMap, node.getSetResolvedCompositionLocals());
            Updater.set(updater, compositeKeyHash, node.getSetCompositeKeyHash());
            Updater.init(updater, node.getApplyOnDeactivatedNodeAssertion());
            Updater.set(updater, materialized, node.getSetModifier());
            BoxScope boxScope = BoxScopeInstance.INSTANCE;
            // Three mutually exclusive branches, each in its own replace group with a distinct
            // key, so switching between loading, empty and list replaces the whole subtree instead
            // of mixing slots.
            if (state.isInitialLoading()) {
                composer.startReplaceGroup(-536594000);
                long progressColor = AppTheme.getAppColor(composer, 0).getColors().getPrimary();
                ProgressIndicatorKt.CircularProgressIndicator(boxScope.align(modifierCompanion, alignment.getCenter()), progressColor, 0.0F, 0L, 0, composer, 0, 28);
                composer.endReplaceGroup();
            } else if (state.getItems().isEmpty()) {
                composer.startReplaceGroup(-536359578);
                // In the empty state, the back button uses the same onBack as the top bar.
                EmptyState(onBack, SizeKt.fillMaxSizeDefault(modifierCompanion, 0.0F, 1, null), composer, 48, 0);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-536139602);
                Modifier listModifier = SizeKt.fillMaxSizeDefault(modifierCompanion, 0.0F, 1, null);
                PaddingValues contentPadding = PaddingKt.paddingValuesAll(AppTheme.getAppPadding(composer, 0).getScreen());
                Arrangement.HorizontalOrVertical spacing = Arrangement.INSTANCE.spacedBy(AppTheme.getAppPadding(composer, 0).getItemSpacing());
                // The items lambda is cached and rebuilt only when state or onRestore differ, so
                // an unchanged state hands LazyColumn the same content function.
                boolean invalid = composer.changed(state) | composer.changed(onRestore);
                Object content = composer.rememberedValue();
                if (invalid || content == Composer.Companion.getEmpty()) {
                    content = (Function1) scope -> addEventItems(state, onRestore, (LazyListScope) scope);
                    composer.updateRememberedValue(content);
                }
                LazyDslKt.LazyColumn(listModifier, null, contentPadding, false, spacing, null, null, false, null, (Function1) content, composer, 6, 490);
                composer.endReplaceGroup();
            }
            // Closes the Box opened above, after whichever branch ran.
            composer.endNode();
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public static Unit restartScreen(HiddenImportantEventsUiState state, Function0 onBack, Function1 onRestore, int changed, Composer composer, int force) {
        HiddenImportantEventsScreen(state, onBack, onRestore, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }

    public static Unit restartHiddenEventRow(HiddenImportantEventItem item, Function0 onRestore, int changed, Composer composer, int force) {
        HiddenEventRow(item, onRestore, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }

    /**
     * Top bar slot of the Scaffold: shows the localized hidden-events title and passes onBack to
     * AppTopBar.
     */
    public static Unit TopBar(Function0 onBack, Composer composer, int changed) {
        // Skips only when the low two bits are exactly 2, that is bit one set and the low bit
        // clear; any other combination runs the body.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(110189184, changed, -1,
                        "uz.click.evo.screens.smp.hiddenevents.HiddenImportantEventsScreen.<anonymous> (HiddenImportantEventsScreen.kt:69)");
            }
            AppTopBarKt.AppTopBar(StringResources.stringResource(Strings.hiddenEventsTitle, composer, 0), null, null, null, onBack, null, null, composer, 0, 110);
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Draws a padded Box with a centered secondary-colored message and a full-width back button
     * aligned to the bottom. Bit 2 of defaults marks the modifier argument as omitted.
     */
    public static final void EmptyState(Function0 onBack, Modifier modifier, Composer composer, int changed, int defaults) {
        int dirty = changed;
        Composer restartComposer = composer.startRestartGroup(-551570983);
        // onBack is compared by instance, so a new lambda object counts as a change even if it
        // does the same thing.
        if ((changed & 6) == 0) {
            dirty = (restartComposer.changedInstance(onBack) ? 4 : 2) | changed;
        }
        // With bit 2 set, the modifier slot is filled with 0x30 so its part of the mask matches
        // the skip value. Modifier.Companion replaces the argument once the body runs.
        int modifierDefault = defaults & 2;
        Modifier currentModifier;
        if (modifierDefault != 0) {
            dirty |= 0x30;
            currentModifier = modifier;
        } else if ((changed & 0x30) == 0) {
            currentModifier = modifier;
            dirty |= restartComposer.changed(modifier) ? 32 : 16;
        } else {
            currentModifier = modifier;
        }
        // For example, onBack unchanged (2) plus modifier unchanged (16) gives 18, and the body is
        // skipped. A new onBack sets 4 instead, bit 2 is missing, and the body runs.
        if (restartComposer.shouldExecute((dirty & 0x13) != 18, dirty & 1)) {
            // The default is applied only inside the executing branch, so a skipped pass keeps the
            // caller's argument.
            if (modifierDefault != 0) {
                currentModifier = Modifier.Companion;
            }
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(-551570983, dirty, -1,
                        "uz.click.evo.screens.smp.hiddenevents.EmptyState (HiddenImportantEventsScreen.kt:119)");
            }
            // Screen padding wraps the caller's modifier, so the message and the button keep the
            // theme's screen inset from the edges.
            Modifier boxModifier = PaddingKt.paddingAll(currentModifier, AppTheme.getAppPadding(restartComposer, 0).getScreen());
            Alignment.Companion alignment = Alignment.Companion;
            MeasurePolicy measurePolicy = BoxKt.rememberBoxMeasurePolicy(alignment.getTopStart(), false);
            int compositeKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(restartComposer, 0));
            CompositionLocalMap localMap = restartComposer.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(restartComposer, boxModifier);
            ComposeUiNode.Companion node = ComposeUiNode.Companion;
            Function0 constructor = node.getConstructor();
            if (restartComposer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            restartComposer.startReusableNode();
            if (restartComposer.getInserting()) {
                restartComposer.createNode(constructor);
            } else {
                restartComposer.useNode();
            }
            Composer updater = Updater.of(restartComposer);
            Updater.set(updater, measurePolicy, node.getSetMeasurePolicy());
            Updater.set(updater, localMap, node.getSetResolvedCompositionLocals());
            Updater.set(updater, compositeKeyHash, node.getSetCompositeKeyHash());
            Updater.init(updater, node.getApplyOnDeactivatedNodeAssertion());
            Updater.set(updater, materialized, node.getSetModifier());
            BoxScope boxScope = BoxScopeInstance.INSTANCE;
            String message = StringResources.stringResource(Strings.hiddenEventsEmpty, restartComposer, 0);
            TextStyle messageStyle = AppTheme.getAppTypography(restartComposer, 0).getHeadline();
            long messageColor = AppTheme.getAppColor(restartComposer, 0).getText().getSecondary();
            int center = TextAlign.Companion.getCenter();
            Modifier.Companion modifierCompanion = Modifier.Companion;
            // The message is centered in the box and spans its width, so center text alignment
            // applies across the whole line.
            TextKt.Text(message, SizeKt.fillMaxWidthDefault(boxScope.align(modifierCompanion, alignment.getCenter()), 0.0F, 1, null), messageColor, 0L, null, null, null, 0L, null, TextAlign.box(center), 0L, 0,
                    false, 0, 0, null, messageStyle, restartComposer, 0, 0, 65016);
            // dirty << 3 & 0x70 moves onBack's flags from this function's first slot to the
            // button's second slot, where onBack sits; for example, 4 (changed) becomes 32.
            AppButtonKt.AppButton(StringResources.stringResource(Strings.hiddenEventsBack, restartComposer, 0), onBack, SizeKt.fillMaxWidthDefault(boxScope.align(modifierCompanion, alignment.getBottomCenter()), 0.0F, 1, null), null, null, false, false,
                    null, 0.0F, null, 0, restartComposer, dirty << 3 & 0x70, 0, 2040);
            restartComposer.endNode();
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            restartComposer.skipToGroupEnd();
        }
        // This must pair with startRestartGroup above. A non-null scope means this call can be
        // recomposed on its own, so the scope is given a lambda that repeats the call.
        ScopeUpdateScope scope = restartComposer.endRestartGroup();
        if (scope != null) {
            // Captures the modifier as resolved above. defaults is passed along too, so an omitted
            // modifier is replaced again on restart.
            Modifier finalModifier = currentModifier;
            scope.updateScope((nextComposer, force) -> restartEmptyState(onBack, finalModifier, changed, defaults, nextComposer, force));
        }
    }

    /**
     * Card row for one hidden event: a 24 dp icon, then a weighted column holding a title row with
     * an optional badge and an optional description, then either a small spinner while restoring
     * or a tappable restore label. Nodes nest as outer row, column and title row, and they are
     * closed in reverse order.
     */
    public static final void HiddenEventRow(HiddenImportantEventItem item, Function0 onRestore, Composer composer, int changed) {
        int dirty = changed;
        Composer restartComposer = composer.startRestartGroup(-914265495);
        if ((changed & 6) == 0) {
            // item is compared with changed, which uses equality, while onRestore below is
            // compared by instance.
            dirty = (restartComposer.changed(item) ? 4 : 2) | changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= restartComposer.changedInstance(onRestore) ? 32 : 16;
        }
        // Skips only when both arguments are reported unchanged (2 and 16) and the low bit is
        // clear.
        if (restartComposer.shouldExecute((dirty & 0x13) != 18, dirty & 1)) {
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(-914265495, dirty, -1,
                        "uz.click.evo.screens.smp.hiddenevents.HiddenEventRow (HiddenImportantEventsScreen.kt:144)");
            }
            Modifier.Companion modifierCompanion = Modifier.Companion;
            // The order is fillMaxWidth, then background with the card shape, then padding.
            // Padding comes after the background, so the surface color also covers the inner
            // padding.
            Modifier rowModifier = PaddingKt.paddingAll(BackgroundKt.background(SizeKt.fillMaxWidthDefault(modifierCompanion, 0.0F, 1, null), AppTheme.getAppColor(restartComposer, 0).getColors().getSurface(), AppTheme.getAppShapes(restartComposer, 0).getCard()),
                    AppTheme.getAppPadding(restartComposer, 0).getMedium());
            Alignment.Companion alignment = Alignment.Companion;
            Alignment.Vertical rowAlignment = alignment.getCenterVertically();
            Arrangement arrangement = Arrangement.INSTANCE;
            // Outer row: icon, text column and restore action
            MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(arrangement.spacedBy(AppTheme.getAppPadding(restartComposer, 0).getMedium()), rowAlignment, restartComposer, 48);
            int rowKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(restartComposer, 0));
            CompositionLocalMap rowLocalMap = restartComposer.getCurrentCompositionLocalMap();
            Modifier rowMaterialized = ComposedModifierKt.materializeModifier(restartComposer, rowModifier);
            ComposeUiNode.Companion node = ComposeUiNode.Companion;
            Function0 rowConstructor = node.getConstructor();
            if (restartComposer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            restartComposer.startReusableNode();
            if (restartComposer.getInserting()) {
                restartComposer.createNode(rowConstructor);
            } else {
                restartComposer.useNode();
            }
            Composer rowUpdater = Updater.of(restartComposer);
            Updater.set(rowUpdater, rowPolicy, node.getSetMeasurePolicy());
            Updater.set(rowUpdater, rowLocalMap, node.getSetResolvedCompositionLocals());
            Updater.set(rowUpdater, rowKeyHash, node.getSetCompositeKeyHash());
            Updater.init(rowUpdater, node.getApplyOnDeactivatedNodeAssertion());
            Updater.set(rowUpdater, rowMaterialized, node.getSetModifier());
            RowScope rowScope = RowScopeInstance.INSTANCE;
            // The icon has no content description. A 24 dp size with 4 dp padding on each side
            // leaves a 16 dp image.
            AsyncImageKt.AsyncImage(item.getIcon(), null, PaddingKt.paddingAll(SizeKt.size(modifierCompanion, Dp.of(24.0F)), Dp.of(4.0F)), null, null, null, null, 0.0F, null, 0,
                    false, restartComposer, 432, 0, 2040);
            // Weight 1 lets the text column take the width left after the icon and the trailing
            // action, so long text shrinks instead of pushing the action out.
            Modifier columnModifier = RowScope.weightDefault(rowScope, modifierCompanion, 1.0F, false, 2, null);
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(arrangement.spacedBy(AppTheme.getAppPadding(restartComposer, 0).getTiny()), alignment.getStart(), restartComposer, 0);
            int columnKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(restartComposer, 0));
            CompositionLocalMap columnLocalMap = restartComposer.getCurrentCompositionLocalMap();
            Modifier columnMaterialized = ComposedModifierKt.materializeModifier(restartComposer, columnModifier);
            Function0 columnConstructor = node.getConstructor();
            if (restartComposer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            restartComposer.startReusableNode();
            if (restartComposer.getInserting()) {
                restartComposer.createNode(columnConstructor);
            } else {
                restartComposer.useNode();
            }
            Composer columnUpdater = Updater.of(restartComposer);
            Updater.set(columnUpdater, columnPolicy, node.getSetMeasurePolicy());
            Updater.set(columnUpdater, columnLocalMap, node.getSetResolvedCompositionLocals());
            Updater.set(columnUpdater, columnKeyHash, node.getSetCompositeKeyHash());
            Updater.init(columnUpdater, node.getApplyOnDeactivatedNodeAssertion());
            Updater.set(columnUpdater, columnMaterialized, node.getSetModifier());
            ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
            Alignment.Vertical titleAlignment = alignment.getCenterVertically();
            // Title row: title and optional badge
            MeasurePolicy titleRowPolicy = RowKt.rowMeasurePolicy(arrangement.spacedBy(AppTheme.getAppPadding(restartComposer, 0).getSmall()), titleAlignment, restartComposer, 48);
            int titleRowKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(restartComposer, 0));
            CompositionLocalMap titleRowLocalMap = restartComposer.getCurrentCompositionLocalMap();
            // The title row has no modifier of its own, so the bare Modifier.Companion is
            // materialized.
            Modifier titleRowMaterialized = ComposedModifierKt.materializeModifier(restartComposer, modifierCompanion);
            Function0 titleRowConstructor = node.getConstructor();
            if (restartComposer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            restartComposer.startReusableNode();
            if (restartComposer.getInserting()) {
                restartComposer.createNode(titleRowConstructor);
            } else {
                restartComposer.useNode();
            }
            Composer titleRowUpdater = Updater.of(restartComposer);
            Updater.set(titleRowUpdater, titleRowPolicy, node.getSetMeasurePolicy());
            Updater.set(titleRowUpdater, titleRowLocalMap, node.getSetResolvedCompositionLocals());
            Updater.set(titleRowUpdater, titleRowKeyHash, node.getSetCompositeKeyHash());
            Updater.init(titleRowUpdater, node.getApplyOnDeactivatedNodeAssertion());
            Updater.set(titleRowUpdater, titleRowMaterialized, node.getSetModifier());
            String title = item.getTitle();
            TextStyle titleStyle = AppTheme.getAppTypography(restartComposer, 0).getBody();
            long titleColor = AppTheme.getAppColor(restartComposer, 0).getText().getPrimary();
            TextOverflow.Companion overflow = TextOverflow.Companion;
            int ellipsis = overflow.getEllipsis();
            // The title is one line with ellipsis and weight 1, so the badge keeps its natural
            // width and the title is cut instead.
            TextKt.Text(title, rowScope.weight(modifierCompanion, 1.0F, false), titleColor, 0L, null, null, null, 0L, null, null, 0L, ellipsis, false, 1, 0, null, titleStyle,
                    restartComposer, 0, 3120, 55288);
            // The badge is shown only for a non-empty string. The empty else branch still opens a
            // replace group with its own key, so endReplaceGroup below closes a group on either
            // path.
            if (item.getBadge().length() > 0) {
                restartComposer.startReplaceGroup(-82615749);
                String badge = item.getBadge();
                TextStyle badgeStyle = AppTheme.getAppTypography(restartComposer, 0).getBadge();
                long badgeColor = AppTheme.getAppColor(restartComposer, 0).getText().getSecondary();
                TextKt.Text(badge, PaddingKt.paddingSymmetric(BackgroundKt.background(modifierCompanion, ThemeColors.INSTANCE.getBadgeBackground(restartComposer, ThemeColors.$stable), AppTheme.getAppShapes(restartComposer, 0).getBadge()), Dp.of(8.0F), Dp.of(2.0F)), badgeColor, 0L,
                        null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, badgeStyle, restartComposer, 0, 0, 65528);
            } else {
                restartComposer.startReplaceGroup(-89087433);
            }
            restartComposer.endReplaceGroup();
            // Closes the title row; the next endNode closes the column, and the last one closes
            // the outer row after the trailing action.
            restartComposer.endNode();
            // The description follows the badge's rule: it is drawn only when non-empty, as one
            // line with ellipsis.
            if (item.getDescription().length() > 0) {
                restartComposer.startReplaceGroup(-811466863);
                String description = item.getDescription();
                TextStyle descriptionStyle = AppTheme.getAppTypography(restartComposer, 0).getCaption();
                TextKt.Text(description, null, AppTheme.getAppColor(restartComposer, 0).getText().getSecondary(), 0L, null, null, null, 0L, null, null, 0L, overflow.getEllipsis(), false, 1, 0,
                        null, descriptionStyle, restartComposer, 0, 3120, 55290);
            } else {
                restartComposer.startReplaceGroup(-818436717);
            }
            restartComposer.endReplaceGroup();
            restartComposer.endNode();
            // While restoring, a spinner pill takes the label's place. No clickable is composed,
            // so taps cannot reach onRestore until the item's flag clears.
            if (item.isRestoring()) {
                restartComposer.startReplaceGroup(1534626370);
                // The chain is clip, background, height 24 dp, then padding 12 by 4 dp. The
                // vertical padding of 4 + 4 dp leaves exactly 16 dp for the spinner inside the 24
                // dp pill.
                Modifier progressBoxModifier = PaddingKt.paddingSymmetric(SizeKt.height(BackgroundKt.backgroundDefault(ClipKt.clip(modifierCompanion, RoundedCornerShapeKt.roundedCornerShape(Dp.of(16.0F))), AppTheme.getAppColor(restartComposer, 0).getColors().getSecondaryBackground(), null, 2, null),
                        Dp.of(24.0F)), Dp.of(12.0F), Dp.of(4.0F));
                MeasurePolicy progressBoxPolicy = BoxKt.rememberBoxMeasurePolicy(alignment.getTopStart(), false);
                int progressBoxKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(restartComposer, 0));
                CompositionLocalMap progressBoxLocalMap = restartComposer.getCurrentCompositionLocalMap();
                Modifier progressBoxMaterialized = ComposedModifierKt.materializeModifier(restartComposer, progressBoxModifier);
                Function0 progressBoxConstructor = node.getConstructor();
                if (restartComposer.getApplier() == null) {
                    ComposablesKt.invalidApplier();
                }
                restartComposer.startReusableNode();
                if (restartComposer.getInserting()) {
                    restartComposer.createNode(progressBoxConstructor);
                } else {
                    restartComposer.useNode();
                }
                Composer progressBoxUpdater = Updater.of(restartComposer);
                Updater.set(progressBoxUpdater, progressBoxPolicy, node.getSetMeasurePolicy());
                Updater.set(progressBoxUpdater, progressBoxLocalMap, node.getSetResolvedCompositionLocals());
                Updater.set(progressBoxUpdater, progressBoxKeyHash, node.getSetCompositeKeyHash());
                Updater.init(progressBoxUpdater, node.getApplyOnDeactivatedNodeAssertion());
                Updater.set(progressBoxUpdater, progressBoxMaterialized, node.getSetModifier());
                BoxScopeInstance progressBoxScope = BoxScopeInstance.INSTANCE;
                Modifier progressModifier = SizeKt.size(modifierCompanion, Dp.of(16.0F));
                float strokeWidth = Dp.of(2.0F);
                ProgressIndicatorKt.CircularProgressIndicator(progressModifier, AppTheme.getAppColor(restartComposer, 0).getColors().getPrimary(), strokeWidth, 0L, 0, restartComposer, 390, 24);
                // Closes the spinner box before its replace group ends.
                restartComposer.endNode();
                restartComposer.endReplaceGroup();
            } else {
                restartComposer.startReplaceGroup(1535178914);
                String restoreLabel = StringResources.stringResource(Strings.hiddenEventsRestore, restartComposer, 0);
                // Same pill look as the spinner branch, padded 12 by 3 dp. A tap calls onRestore
                // directly; in the list, that is the RestoreClickAction built for this item.
                Modifier restoreModifier = ClickableExtKt.clickableDefault(PaddingKt.paddingSymmetric(BackgroundKt.backgroundDefault(ClipKt.clip(modifierCompanion, RoundedCornerShapeKt.roundedCornerShape(Dp.of(16.0F))), AppTheme.getAppColor(restartComposer, 0).getColors().getSecondaryBackground(), null, 2, null),
                        Dp.of(12.0F), Dp.of(3.0F)), false, onRestore, 1, null);
                TextStyle restoreStyle = AppTheme.getAppTypography(restartComposer, 0).getAction();
                TextKt.Text(restoreLabel, restoreModifier, AppTheme.getAppColor(restartComposer, 0).getText().getPrimary(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        restoreStyle, restartComposer, 0, 0, 65528);
                restartComposer.endReplaceGroup();
            }
            // Closes the outer row opened at the start of the body.
            restartComposer.endNode();
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            restartComposer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = restartComposer.endRestartGroup();
        if (scope != null) {
            // As in EmptyState, the registered lambda replays this call with the original
            // arguments and flags.
            scope.updateScope((nextComposer, force) -> restartHiddenEventRow(item, onRestore, changed, nextComposer, force));
        }
    }

    /**
     * Stateless screen: a Scaffold in the theme background color, with TopBar in the top bar slot
     * and ScreenListContent as the body. state, onBack and onRestore reach both through remembered
     * composable lambdas.
     */
    public static final void HiddenImportantEventsScreen(HiddenImportantEventsUiState state, Function0 onBack, Function1 onRestore, Composer composer, int changed) {
        int dirty = changed;
        Composer restartComposer = composer.startRestartGroup(1963538108);
        if ((changed & 6) == 0) {
            dirty = (restartComposer.changed(state) ? 4 : 2) | changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= restartComposer.changedInstance(onBack) ? 32 : 16;
        }
        // The third slot uses bits 7 to 9: 256 marks onRestore changed, 128 unchanged.
        if ((changed & 0x180) == 0) {
            dirty |= restartComposer.changedInstance(onRestore) ? 256 : 128;
        }
        // 146 is 2 + 16 + 128, the unchanged marks of all three arguments with the low bit clear.
        // Any changed argument, or a set low bit, makes the masked value differ.
        if (restartComposer.shouldExecute((dirty & 0x93) != 146, dirty & 1)) {
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(1963538108, dirty, -1,
                        "uz.click.evo.screens.smp.hiddenevents.HiddenImportantEventsScreen (HiddenImportantEventsScreen.kt:65)");
            }
            long background = AppTheme.getAppColor(restartComposer, 0).getColors().getBackground();
            // The lambda keys match the trace keys inside TopBar and ScreenListContent.
            // rememberComposableLambda keeps one lambda object across recompositions, so the
            // Scaffold slots stay stable while the captured arguments stay current.
            ScaffoldKt.Scaffold(null, ComposableLambdaKt.rememberComposableLambda(110189184, true, (Function2) (nextComposer, flags) -> TopBar(onBack, (Composer) nextComposer, (Integer) flags), restartComposer, 54),
                    null, null, null, 0, background, 0L, null,
                    ComposableLambdaKt.rememberComposableLambda(-322648437, true,
                    (Function3) (padding, nextComposer, flags) -> ScreenListContent(state, onBack, onRestore, (PaddingValues) padding, (Composer) nextComposer,
                    (Integer) flags), restartComposer, 54), restartComposer, 805306416, 445);
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            restartComposer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = restartComposer.endRestartGroup();
        if (scope != null) {
            scope.updateScope((nextComposer, force) -> restartScreen(state, onBack, onRestore, changed, nextComposer, force));
        }
    }

    /**
     * Adds one lazy item per element of the state's list, with no key. The IndexedItemMapper over
     * NullKeyProvider yields null as every item's content type. HiddenEventItemContent draws each
     * index from the same list.
     */
    public static final Unit addEventItems(HiddenImportantEventsUiState state, Function1 onRestore, LazyListScope scope) {
        List items = state.getItems();
        NullKeyProvider contentType = NullKeyProvider.INSTANCE;
        scope.items(items.size(), null, new IndexedItemMapper(contentType, items), ComposableLambdaKt.composableLambdaInstance(802480018, true, new HiddenEventItemContent(items, onRestore)));
        return Unit.INSTANCE;
    }

    /**
     * Wires the screen to SmpHomeDetailsViewModel. It finds the view model owner in composition
     * and resolves the view model with a default factory and the owner's extras. It then turns the
     * UI state flow into State and passes the latest value and a cached restore callback to the
     * screen.
     */
    public static final void HiddenImportantEventsScreenRoute(Function0 onBack, Composer composer, int changed) {
        Composer restartComposer = composer.startRestartGroup(-1180671824);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (restartComposer.changedInstance(onBack) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if (restartComposer.shouldExecute((dirty & 3) != 2, dirty & 1)) {
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(-1180671824, dirty, -1,
                        "uz.click.evo.screens.smp.hiddenevents.HiddenImportantEventsScreenRoute (HiddenImportantEventsScreen.kt:49)");
            }
            // Two nested replaceable groups wrap the view model lookup; they close in reverse
            // order once it resolves.
            restartComposer.startReplaceableGroup(1890788296);
            ViewModelStoreOwner owner = LocalViewModelStore.INSTANCE.currentOwner(restartComposer, LocalViewModelStore.DEFAULT_INDEX);
            // Without an owner no view model can be resolved, so the call fails with a message
            // naming LocalViewModelStoreOwner.
            if (owner == null) {
                CoroutineGuard.fail("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                return;
            }
            androidx.lifecycle.ViewModelProvider.Factory factory = ViewModelFactories.createDefaultFactory(owner, restartComposer, 0);
            restartComposer.startReplaceableGroup(1729797275);
            // Owners with a default factory supply their own creation extras; any other owner
            // falls back to the empty extras.
            CreationExtras extras = owner instanceof androidx.lifecycle.HasDefaultViewModelProviderFactory
                    ? ((androidx.lifecycle.HasDefaultViewModelProviderFactory) owner).getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
            ViewModel viewModel = ViewModelResolver.resolveViewModel(SmpHomeDetailsViewModel.class, owner, null, factory, extras, restartComposer, 36936, 0);
            restartComposer.endReplaceableGroup();
            restartComposer.endReplaceableGroup();
            SmpHomeDetailsViewModel smpHomeDetailsViewModel = (SmpHomeDetailsViewModel) viewModel;
            // The flow becomes a Compose State, and readState reads its value during composition,
            // so each new value recomposes this route.
            HiddenImportantEventsUiState uiState = readState(FlowStateCollector.collectAsState(smpHomeDetailsViewModel.getUiState(), null, null, null, restartComposer, 0, 7));
            // The restore callback is a function reference bound to the view model. It is cached
            // and rebuilt only for a different view model instance, so the screen keeps receiving
            // the same onRestore object.
            boolean invalid = restartComposer.changedInstance(smpHomeDetailsViewModel);
            Object onRestore = restartComposer.rememberedValue();
            if (invalid || onRestore == Composer.Companion.getEmpty()) {
                // Binds one argument to onRestoreClicked on the captured view model. invoke casts
                // its argument to HiddenImportantEventItem, so any other type fails with
                // ClassCastException.
                final class RestoreClickedReference extends FunctionReferenceImpl implements Function1 {
                    public RestoreClickedReference(Object viewModelReceiver) {
                        super(1, viewModelReceiver, SmpHomeDetailsViewModel.class, "onRestoreClicked",
                                "onRestoreClicked(Luz/click/evo/screens/smp/hiddenevents/HiddenImportantEventItem;)V",
                                0);
                    }

                    public final void restore(HiddenImportantEventItem item) {
                        ((SmpHomeDetailsViewModel) receiver).onRestoreClicked(item);
                    }

                    @Override
                    public Object invoke(Object o) {
                        restore((HiddenImportantEventItem) o);
                        return Unit.INSTANCE;
                    }
                }
                onRestore = new RestoreClickedReference(smpHomeDetailsViewModel);
                restartComposer.updateRememberedValue(onRestore);
            }
            // onBack is this function's first argument but the screen's second, so its flags shift
            // three bits into 0x70; for example, 2 (unchanged) becomes 16.
            HiddenImportantEventsScreen(uiState, onBack, (Function1) (KFunction) onRestore, restartComposer, dirty << 3 & 0x70);
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            restartComposer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = restartComposer.endRestartGroup();
        if (scope != null) {
            scope.updateScope((nextComposer, force) -> restartRoute(onBack, changed, nextComposer, force));
        }
    }

    /**
     * Unchecked cast of the State's current value; reading it in composition makes the caller a
     * reader of that State.
     */
    public static final HiddenImportantEventsUiState readState(State state) {
        return (HiddenImportantEventsUiState) state.getValue();
    }

    /**
     * Forwards the row call unchanged; HiddenEventItemContent draws each list row through it.
     */
    public static final void showHiddenEventRow(HiddenImportantEventItem item, Function0 onRestore, Composer composer, int changed) {
        HiddenEventRow(item, onRestore, composer, changed);
    }
}
