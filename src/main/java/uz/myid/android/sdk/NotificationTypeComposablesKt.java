/*
 * Shows a bottom sheet listing one or two clickable option rows, with the Jetpack Compose runtime
 * calls written out by hand. showNotificationTypeBottomSheet hands an app-level sheet a remembered
 * lambda that runs NotificationTypeSheetContent. That content lays out a padded column of
 * NotificationTypeItem rows, each an icon, a title and subtitle column, and a chevron, clickable
 * as a whole. Each composable builds a dirty bitmask with one slot per argument to decide whether
 * it can skip. It registers an update function as its restart callback, which calls the composable
 * again with the original flags plus the force bit. showSecondType defaults to true when the
 * defaults mask marks it as not passed.
 */
package uz.myid.android.sdk;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

/**
 * Holder for static functions only; it is abstract and keeps no state, so every call goes through
 * the static methods.
 */
public abstract class NotificationTypeComposablesKt {

    /**
     * Restart callback set by showNotificationTypeBottomSheet: ORs in bit 0, the force bit, so the
     * rerun executes even if no argument changed, then passes the original defaults mask so
     * defaulting is applied again.
     */
    public static Unit updateNotificationTypeBottomSheet(Function0 onDismiss, Function0 onFirstTypeClick, Function0 onSecondTypeClick, boolean showSecondType, int changed, int defaults, Composer composer, int force) {
        showNotificationTypeBottomSheet(onDismiss, onFirstTypeClick, onSecondTypeClick, showSecondType, composer, ChangedFlags.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    /**
     * Body of the sheet's content lambda: it skips only when changed & 0x11 equals 16 and the
     * force bit is clear, otherwise it emits one column node holding the items.
     */
    public static Unit NotificationTypeSheetContent(Function0 onFirstTypeClick, boolean showSecondType, Function0 onSecondTypeClick, WeightModifier scope, Composer composer, int changed) {
        if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1623699746, changed, -1, "uz.click.evo.screens.myhome.notification.NotificationTypeBottomSheet.<anonymous> (NotificationTypeBottomSheet.kt:45)");
            }
            // The column spans the sheet width and takes its start, end and bottom padding from
            // the theme; mask 2 leaves the top padding at its default.
            Modifier3 fillWidthModifier = SizeModifiers.fillMaxWidth$default(Modifier3.INSTANCE, 0.0F, 1, null);
            float bottomPadding = ThemeAliasKt.getAppPadding(composer, 0).getBottom();
            Modifier3 columnModifier = PaddingKt.padding$default(fillWidthModifier, ThemeAliasKt.getAppPadding(composer, 0).getStart(), 0.0F, ThemeAliasKt.getAppPadding(composer, 0).getEnd(), bottomPadding, 2, null);
            // Items are spaced by the theme's spacing value and aligned to the start edge.
            MeasurePolicy columnMeasurePolicy = ColumnLayout.columnMeasurePolicy(Arrangement.INSTANCE.spacedBy(ThemeAliasKt.getAppPadding(composer, 0).getSpacing()), Alignment2.INSTANCE.getStart(), composer, 0);
            int compositeKeyHash = Long.hashCode(CompositionKeys.currentCompositeKeyHash(composer, 0));
            CompositionLocalMap localMap = composer.currentCompositionLocalScope();
            Modifier3 materializedModifier = ComposedModifierKt.materialize(composer, columnModifier);
            NodeApplier.Companion nodeApplier = NodeApplier.INSTANCE;
            Function0 constructor = nodeApplier.getConstructor();
            if (composer.getApplier() == null) {
                CompositionKeys.invalidApplier();
            }
            composer.startReusableNode();
            // On first composition (inserting) a new node is built from the constructor; on
            // recomposition the existing node is reused and the updater calls below refresh its
            // policy, locals, key hash and modifier.
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            Composer updater = StateUtils.updaterOf(composer);
            StateUtils.set(updater, columnMeasurePolicy, nodeApplier.getSetMeasurePolicy());
            StateUtils.set(updater, localMap, nodeApplier.getSetResolvedCompositionLocals());
            StateUtils.set(updater, compositeKeyHash, nodeApplier.getSetCompositeKeyHash());
            StateUtils.init(updater, nodeApplier.getOnAttach());
            StateUtils.set(updater, materializedModifier, nodeApplier.getSetModifier());
            ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
            // The first item is always shown; it passes a null modifier with defaults mask 1, so
            // NotificationTypeItem substitutes Modifier3.INSTANCE.
            NotificationTypeItem(null, DrawableIds.firstTypeIcon, StringResources_androidKt.stringResource(StringIds.firstTitle, composer, 0), StringResources_androidKt.stringResource(StringIds.firstSubtitle, composer, 0), onFirstTypeClick, composer, 0, 1);
            // The second notification type is only offered when enabled by the caller
            if (showSecondType) {
                // The two branches open groups with different keys, so the composer can tell which
                // branch ran last time and add or drop the second item's nodes when showSecondType
                // flips; the one endReplaceableGroup closes whichever was opened.
                composer.startReplaceableGroup(-1369514726);
                NotificationTypeItem(null, DrawableIds.secondTypeIcon, StringResources_androidKt.stringResource(StringIds.secondTitle, composer, 0), StringResources_androidKt.stringResource(StringIds.secondSubtitle, composer, 0), onSecondTypeClick, composer, 0, 1);
            } else {
                composer.startReplaceableGroup(-1371985674);
            }
            composer.endReplaceableGroup();
            // Closes the column node from startReusableNode; node starts and ends must pair up
            // before the trace is ended.
            composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // When skipped, the column and items emitted earlier stay as they were.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Restart callback for NotificationTypeItem, mirroring updateNotificationTypeBottomSheet: same
     * arguments and defaults mask, with the force bit added to the original changed flags.
     */
    public static Unit updateNotificationTypeItem(Modifier3 modifier, int iconRes, String title, String subtitle, Function0 onClick, int changed, int defaults, Composer composer, int force) {
        NotificationTypeItem(modifier, iconRes, title, subtitle, onClick, composer, ChangedFlags.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    /**
     * onDismiss is handed straight to appBottomSheet, while the two click lambdas reach the items
     * only through the content lambda captured below.
     */
    public static final void showNotificationTypeBottomSheet(Function0 onDismiss, Function0 onFirstTypeClick, Function0 onSecondTypeClick, boolean showSecondType, Composer composer, int changed, int defaults) {
        int dirty = changed;
        Composer restartComposer = composer.startRestartGroup(-645860678);
        // Argument i owns a slot starting at bit 1+3i. When the caller left the slot at 0
        // (unknown), the composer is asked: 4 means changed and 2 means same, so an unchanged
        // onDismiss gives dirty = 2 | changed.
        if ((changed & 6) == 0) {
            dirty = (restartComposer.changedInstance(onDismiss) ? 4 : 2) | changed;
        }
        // The second slot starts at bit 4, giving 32 or 16; the third starts at bit 7, giving 256
        // or 128.
        if ((changed & 0x30) == 0) {
            dirty |= restartComposer.changedInstance(onFirstTypeClick) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= restartComposer.changedInstance(onSecondTypeClick) ? 256 : 128;
        }
        // Bit 8 of the defaults mask means showSecondType was not passed
        int showSecondTypeDefault = defaults & 8;
        if (showSecondTypeDefault != 0) {
            // A defaulted argument is marked static with both bits (0xc00), so it is never
            // compared and never alone causes recomposition.
            dirty |= 0xc00;
        } else if ((changed & 0xc00) == 0) {
            dirty |= restartComposer.changed(showSecondType) ? 2048 : 1024;
        }
        // 0x493 keeps bit 0 plus the low same-bit of all four slots. The result is 1170
        // (2+16+128+1024) only when every argument is known unchanged and force is clear, the one
        // case that skips.
        if (restartComposer.shouldExecute((dirty & 0x493) != 1170, dirty & 1)) {
            if (showSecondTypeDefault != 0) {
                // The default is applied only when the body runs; since defaults is also passed to
                // the restart callback, a rerun applies it again.
                showSecondType = true;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-645860678, dirty, -1, "uz.click.evo.screens.myhome.notification.NotificationTypeBottomSheet (NotificationTypeBottomSheet.kt:38)");
            }
            String sheetTitle = StringResources_androidKt.stringResource(StringIds.sheetTitle, restartComposer, 0);
            Modifier3 sheetModifier = SizeModifiers.fillMaxWidth$default(Modifier3.INSTANCE, 0.0F, 1, null);
            // The boxed zero goes in as the eighth argument; its slot, starting at bit 22, is
            // marked static by 0xc00000 in the flags below.
            Float zero = 0.0F;
            // Copy captured by the content lambda, taken after the default may have been applied.
            boolean showSecond = showSecondType;
            // dirty << 15 & 0x70000 moves onDismiss's slot from bits 1–3 to bits 16–18, the slot
            // of the sixth argument where onDismiss is passed. 0xc00006 marks the first argument
            // (the width modifier) and the eighth as static. The lambda key equals the trace key
            // used in NotificationTypeSheetContent.
            AppBottomSheetKt.appBottomSheet(sheetModifier, sheetTitle, false, null, false, onDismiss, null, zero, false, 0L, null,
                    ComposableLambdaKt.rememberComposableLambda(1623699746, true,
                    (Function3) (scope, contentComposer, contentChanged) -> NotificationTypeSheetContent(onFirstTypeClick, showSecond, onSecondTypeClick, (WeightModifier) scope, (Composer) contentComposer,
                    (Integer) contentChanged), restartComposer, 54), restartComposer, dirty << 15 & 0x70000 | 0xc00006, 48, 1884);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            restartComposer.skipToGroupEnd();
        }
        // endRestartGroup gives null when nothing in this group can trigger a rerun; otherwise the
        // lambda lets the runtime re-run this composable on its own.
        ScopeUpdateScope endRestartGroup = restartComposer.endRestartGroup();
        if (endRestartGroup != null) {
            // The original changed and defaults are passed rather than dirty, so the rerun
            // rebuilds its own flags from scratch.
            boolean showSecond = showSecondType;
            endRestartGroup.updateScope((scopeComposer, force) -> updateNotificationTypeBottomSheet(onDismiss, onFirstTypeClick, onSecondTypeClick, showSecond, changed, defaults, scopeComposer, force));
        }
    }

    /**
     * modifier is the only optional argument, flagged by bit 0 of defaults; all five arguments
     * take part in the skip check.
     */
    public static final void NotificationTypeItem(Modifier3 modifier, int iconRes, String title, String subtitle, Function0 onClick, Composer composer, int changed, int defaults) {
        int dirty = changed;
        Composer restartComposer = composer.startRestartGroup(815929469);
        int modifierDefault = defaults & 1;
        Modifier3 itemModifier;
        if (modifierDefault != 0) {
            // A defaulted modifier is marked static (6) and not compared; the replacement value is
            // assigned only if the body executes.
            dirty = changed | 6;
            itemModifier = modifier;
        } else if ((changed & 6) == 0) {
            itemModifier = modifier;
            dirty = (restartComposer.changed(modifier) ? 4 : 2) | changed;
        } else {
            itemModifier = modifier;
        }
        if ((changed & 0x30) == 0) {
            dirty |= restartComposer.changed(iconRes) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= restartComposer.changed(title) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= restartComposer.changed(subtitle) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            // The fifth slot starts at bit 13 (16384 or 8192); lambdas are compared by instance,
            // while strings and the icon id are compared by value.
            dirty |= restartComposer.changedInstance(onClick) ? 16384 : 8192;
        }
        // 0x2493 keeps bit 0 and the same-bit of all five slots; 9362 = 2+16+128+1024+8192 means
        // all are known unchanged with no force, the only skipping case.
        if (restartComposer.shouldExecute((dirty & 0x2493) != 9362, dirty & 1)) {
            if (modifierDefault != 0) {
                itemModifier = Modifier3.INSTANCE;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(815929469, dirty, -1, "uz.click.evo.screens.myhome.notification.NotificationTypeItem (NotificationTypeBottomSheet.kt:81)");
            }
            // Order matters: the width is filled first, then the 16 dp rounded clip bounds the
            // click indication and the surface background. The padding (16 and 12 dp) comes last,
            // so it sits inside the clickable, coloured area.
            Modifier3 rowModifier = PaddingKt.padding(BackgroundKt.background$default(ClickableKt2.clickable$default(BorderKt.clip(SizeModifiers.fillMaxWidth$default(itemModifier, 0.0F, 1, null), RoundedShapes.rounded(Dp.of(16.0F))), false, null, null,
                    null, onClick, 15, null), AppTheme.INSTANCE.getSurface(restartComposer, AppTheme.$stable), null, 2, null), Dp.of(16.0F), Dp.of(12.0F));
            Alignment2.Companion alignment = Alignment2.INSTANCE;
            Alignment2.Vertical centerVertically = alignment.getCenterVertically();
            Arrangement arrangement = Arrangement.INSTANCE;
            MeasurePolicy rowMeasurePolicy = RowLayout.rowMeasurePolicy(arrangement.getStart(), centerVertically, restartComposer, 48);
            int compositeKeyHash = Long.hashCode(CompositionKeys.currentCompositeKeyHash(restartComposer, 0));
            CompositionLocalMap localMap = restartComposer.currentCompositionLocalScope();
            Modifier3 materializedRowModifier = ComposedModifierKt.materialize(restartComposer, rowModifier);
            NodeApplier.Companion nodeApplier = NodeApplier.INSTANCE;
            Function0 rowConstructor = nodeApplier.getConstructor();
            if (restartComposer.getApplier() == null) {
                CompositionKeys.invalidApplier();
            }
            restartComposer.startReusableNode();
            if (restartComposer.getInserting()) {
                restartComposer.createNode(rowConstructor);
            } else {
                restartComposer.useNode();
            }
            Composer rowUpdater = StateUtils.updaterOf(restartComposer);
            StateUtils.set(rowUpdater, rowMeasurePolicy, nodeApplier.getSetMeasurePolicy());
            StateUtils.set(rowUpdater, localMap, nodeApplier.getSetResolvedCompositionLocals());
            StateUtils.set(rowUpdater, compositeKeyHash, nodeApplier.getSetCompositeKeyHash());
            StateUtils.init(rowUpdater, nodeApplier.getOnAttach());
            StateUtils.set(rowUpdater, materializedRowModifier, nodeApplier.getSetModifier());
            RowScopeInstance rowScope = RowScopeInstance.INSTANCE;
            // dirty >> 3 & 0xe moves iconRes's slot down to slot 0 for painterResource, so an
            // unchanged icon id is passed on as known-same.
            Painter iconPainter = PainterResources_androidKt.painterResource(iconRes, restartComposer, dirty >> 3 & 0xe);
            Modifier3.Companion companion = Modifier3.INSTANCE;
            Modifier3 iconModifier = SizeModifiers.size(companion, Dp.of(24.0F));
            long iconColor = ThemeAliasKt.getAppColor(restartComposer, 0).getIcons().getAccent();
            int painterStable = Painter.MaxLayers;
            Icon.icon(iconPainter, null, iconModifier, iconColor, restartComposer, painterStable | 0x1b0, 0);
            SpacerKt2.spacer(SizeModifiers.width(companion, Dp.of(12.0F)), restartComposer, 6);
            // Weight 1 gives the text column all the width left after the icon, spacers and
            // chevron, which keeps the chevron at the row's end.
            Modifier3 textColumnModifier = RowScopeWeights.weight$default(rowScope, companion, 1.0F, false, 2, null);
            MeasurePolicy columnMeasurePolicy = ColumnLayout.columnMeasurePolicy(arrangement.getTop(), alignment.getStart(), restartComposer, 0);
            int compositeKeyHash2 = Long.hashCode(CompositionKeys.currentCompositeKeyHash(restartComposer, 0));
            CompositionLocalMap localMap2 = restartComposer.currentCompositionLocalScope();
            Modifier3 materializedColumnModifier = ComposedModifierKt.materialize(restartComposer, textColumnModifier);
            Function0 columnConstructor = nodeApplier.getConstructor();
            if (restartComposer.getApplier() == null) {
                CompositionKeys.invalidApplier();
            }
            // A second node, the text column, opens inside the row node; it must be closed before
            // the trailing spacer and chevron are emitted into the row.
            restartComposer.startReusableNode();
            if (restartComposer.getInserting()) {
                restartComposer.createNode(columnConstructor);
            } else {
                restartComposer.useNode();
            }
            Composer columnUpdater = StateUtils.updaterOf(restartComposer);
            StateUtils.set(columnUpdater, columnMeasurePolicy, nodeApplier.getSetMeasurePolicy());
            StateUtils.set(columnUpdater, localMap2, nodeApplier.getSetResolvedCompositionLocals());
            StateUtils.set(columnUpdater, compositeKeyHash2, nodeApplier.getSetCompositeKeyHash());
            StateUtils.init(columnUpdater, nodeApplier.getOnAttach());
            StateUtils.set(columnUpdater, materializedColumnModifier, nodeApplier.getSetModifier());
            ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
            TextStyle2 titleStyle = ThemeAliasKt.getAppTypo(restartComposer, 0).getTitleStyle();
            long titleColor = ThemeAliasKt.getAppColor(restartComposer, 0).getTexts().getPrimary();
            TextAlign2.Companion textAlign = TextAlign2.INSTANCE;
            // dirty >> 6 & 0xe forwards title's slot as the change flags for Text's first
            // argument; the subtitle call below uses >> 9 for its own slot.
            Text.text(title, null, titleColor, 0L, null, null, null, 0L, null, null, 0L, textAlign.getStart(), false, 1, 0, null, titleStyle, restartComposer,
                    dirty >> 6 & 0xe, 3120, 55290);
            SpacerKt2.spacer(SizeModifiers.height(companion, Dp.of(2.0F)), restartComposer, 6);
            TextStyle2 subtitleStyle = ThemeAliasKt.getAppTypo(restartComposer, 0).getSubtitleStyle();
            Text.text(subtitle, null, ThemeAliasKt.getAppColor(restartComposer, 0).getTexts().getSecondary(), 0L, null, null, null, 0L, null, null, 0L, textAlign.getStart(), false, 2, 0, null,
                    subtitleStyle, restartComposer, dirty >> 9 & 0xe, 3120, 55290);
            // Closes the text column; the spacer and chevron that follow belong to the row, which
            // the second endNode closes.
            restartComposer.endNode();
            SpacerKt2.spacer(SizeModifiers.width(companion, Dp.of(8.0F)), restartComposer, 6);
            Painter chevronPainter = PainterResources_androidKt.painterResource(DrawableIds.chevronIcon, restartComposer, 0);
            long chevronColor = ThemeAliasKt.getAppColor(restartComposer, 0).getIcons().getMuted();
            Icon.icon(chevronPainter, null, SizeModifiers.size(companion, Dp.of(16.0F)), chevronColor, restartComposer, painterStable | 0x1b0, 0);
            restartComposer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            restartComposer.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = restartComposer.endRestartGroup();
        if (endRestartGroup != null) {
            // Captures itemModifier after it may have been replaced by Modifier3.INSTANCE; since
            // defaults is passed again, a restart substitutes the default anyway.
            Modifier3 finalModifier = itemModifier;
            endRestartGroup.updateScope((scopeComposer, force) -> updateNotificationTypeItem(finalModifier, iconRes, title, subtitle, onClick, changed, defaults, scopeComposer, force));
        }
    }
}
