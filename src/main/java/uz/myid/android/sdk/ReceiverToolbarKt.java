/*
 * Draws a toolbar for a transfer receiver. ReceiverToolbar hands three content lambdas to
 * TopNavBarKt.TopNavBar: one for the back button, one for the tappable header and one for a
 * history button with an optional new-history dot. The header holds the avatar, the name, an
 * optional phone, an optional identification badge and a chevron. Each composable follows the same
 * protocol: it opens a restart group, folds per-parameter change states into a dirty bitmask, and
 * runs or skips its body through shouldExecute. It then registers a restart lambda that replays
 * the call through one of the Content or Defaults wrappers. Layout nodes are emitted in a fixed
 * sequence (startReusableNode, create or reuse, property updates, endNode), which must stay
 * balanced with the replace groups around conditional content.
 */
package uz.myid.android.sdk;

import androidx.compose.foundation.layout.Arrangement;

import android.graphics.ColorFilter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.text.StringsKt;

public abstract class ReceiverToolbarKt {
    /**
     * Body of the navigation slot that ReceiverToolbar passes to TopNavBar, run with the scope
     * TopNavBar supplies; it shows HistoryButton, with the dot driven by
     * receiverDetails.hasNewHistory().
     */
    public static Unit ReceiverToolbarNavigation(Function0 onHistoryClick, ReceiverDetails receiverDetails, ColumnScope2 columnScope2, Composer2 composer2, int changed) {
        // Bits 1 to 2 carry the scope's change state; when the caller left them zero, the composer
        // is asked and 4 (changed) or 2 (unchanged) is stored.
        if ((changed & 6) == 0) {
            changed |= composer2.changed(columnScope2) ? 4 : 2;
        }
        // Mask 0x13 keeps bit 0 and the low bit of slots 0 and 1. The first argument is false only
        // when that equals 18: both slots read unchanged (2 and 16) and bit 0 is clear. Example:
        // changed = 4 | 16 = 20 gives 20 & 0x13 = 16, so the body runs.
        if (composer2.shouldExecute((changed & 0x13) != 18, changed & 1)) {
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(-462595683, changed, -1,
                        "uz.click.evo.screens.transfer.p2p.component.ReceiverToolbar.<anonymous> (ReceiverToolbar.kt:64)");
            }
            // changed & 0xe forwards bits 1 to 3, the scope's slot, as HistoryButton's
            // first-parameter state. defaults = 2 leaves the modifier defaulted, while
            // showIndicator is passed explicitly.
            HistoryButton(columnScope2, onHistoryClick, null, receiverDetails.hasNewHistory(), composer2, changed & 0xe, 2);
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            composer2.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Restart entry for IdentificationBadge. It replays the captured modifier, changed and
     * defaults rather than fresh flags, with bit 0 OR-ed in before the value passes through
     * ChangedFlags.updateChangedFlags.
     */
    public static Unit IdentificationBadgeContent(Modifier3 modifier3, int changed, int defaults, Composer2 composer2, int recomposeChanged) {
        IdentificationBadge(modifier3, composer2, ChangedFlags.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    /**
     * Restart entry for HistoryButton, replaying the same way as IdentificationBadgeContent. The
     * modifier and showIndicator it receives were captured after defaults were applied.
     */
    public static Unit HistoryButtonContent(ColumnScope2 columnScope2, Function0 onClick, Modifier3 modifier3, boolean showIndicator, int changed, int defaults, Composer2 composer2, int recomposeChanged) {
        HistoryButton(columnScope2, onClick, modifier3, showIndicator, composer2, ChangedFlags.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    /**
     * Header slot body: a clickable row holding the avatar, a weighted column with the name and an
     * optional phone, an optional identification badge and a trailing chevron. It makes no change
     * checks of its own, so the skip decision rests entirely on the changed bits the caller
     * passes.
     */
    public static Unit ReceiverInfoContent(Function0 onHeaderClick, ReceiverDetails receiverDetails, Composer2 composer2, int changed) {
        if (composer2.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(-1720885559, changed, -1,
                        "uz.click.evo.screens.transfer.p2p.component.ReceiverToolbar.<anonymous> (ReceiverToolbar.kt:70)");
            }
            Modifier3.ModifierCompanion modifierCompanion = Modifier3.instance;
            String receiverName = null;
            // Sized to wrap its content at top start, made clickable with onHeaderClick, and
            // tagged "transfer_chat_header_button" through testTagIfEnabled.
            Modifier3 headerModifier = ModifierExtKt.testTagIfEnabled(ModifierExtKt.clickable(SizeModifiers.wrapContentSizeTopStart(modifierCompanion, 0.0F, 1, null), false, onHeaderClick, 1, null), "transfer_chat_header_button");
            Alignment2.Companion alignment = Alignment2.instance;
            Alignment2.BiasAlignmentVertical verticalAlignment = alignment.getCenterVertically();
            Arrangement arrangement = Arrangement.instance;
            // Row measure policy: children are arranged from the start and centered vertically.
            MeasurePolicy rowPolicy = BoxLayout.rowMeasurePolicy(arrangement.getStart(), verticalAlignment, composer2, 48);
            int rowKeyHash = Long.hashCode(CompositionKeys.getCompositeKeyHash(composer2, 0));
            CompositionLocalMap rowLocalMap = composer2.getCurrentCompositionLocalMap();
            Modifier3 rowModifier = ComposedModifierKt.materializeModifier(composer2, headerModifier);
            NodeApplier.Companion companion = NodeApplier.Companion;
            Function0 rowConstructor = companion.getNodeProvider();
            // Emitting a node needs an applier; CompositionKeys.invalidApplier is called when none
            // is present.
            if (composer2.getApplier() == null) {
                CompositionKeys.invalidApplier();
            }
            // Node emission pattern shared by every layout here. While inserting, a fresh node is
            // built from the provider; on later passes the existing node is reused. Every
            // startReusableNode must be paired with an endNode, here the one closing the row.
            composer2.startReusableNode();
            if (composer2.getInserting()) {
                composer2.createNode(rowConstructor);
            } else {
                composer2.useNode();
            }
            // Pushes the measure policy, local map, composite key hash and materialized modifier
            // onto the node in this fixed order, with the emitUnit call between the key hash and
            // the modifier.
            Composer2 rowUpdater = StateUtils.identity(composer2);
            StateUtils.setIfChanged(rowUpdater, rowPolicy, companion.getLayoutDirectionSetter());
            StateUtils.setIfChanged(rowUpdater, rowLocalMap, companion.getMeasurePolicySetter());
            StateUtils.setIfChanged(rowUpdater, rowKeyHash, companion.getZIndexSetter());
            StateUtils.emitUnit(rowUpdater, companion.getDeactivatedNodeCheck());
            StateUtils.setIfChanged(rowUpdater, rowModifier, companion.getViewConfigSetter());
            // Scope whose weight and align calls size the column and position the badge inside the
            // row.
            ColumnScope2 rowScope = ColumnScope.instance;
            ReceiverAvatar(receiverDetails, null, composer2, 0, 2);
            // The column takes the leftover row width (weight 1, fill false) with 8dp padding on
            // the first side. The trailing 14 (2 | 4 | 8) flags the other three padding arguments
            // as defaulted.
            Modifier3 infoModifier = PaddingKt.paddingDefault(rowScope.weight(modifierCompanion, 1.0F, false), Dp.of(8.0F), 0.0F, 0.0F, 0.0F, 14, null);
            // The column stacks the name and phone from the top, aligned to start.
            MeasurePolicy columnPolicy = BoxKt2.columnMeasurePolicy(arrangement.getTop(), alignment.getStart(), composer2, 6);
            int columnKeyHash = Long.hashCode(CompositionKeys.getCompositeKeyHash(composer2, 0));
            CompositionLocalMap columnLocalMap = composer2.getCurrentCompositionLocalMap();
            Modifier3 columnModifier = ComposedModifierKt.materializeModifier(composer2, infoModifier);
            Function0 columnConstructor = companion.getNodeProvider();
            if (composer2.getApplier() == null) {
                CompositionKeys.invalidApplier();
            }
            composer2.startReusableNode();
            if (composer2.getInserting()) {
                composer2.createNode(columnConstructor);
            } else {
                composer2.useNode();
            }
            Composer2 columnUpdater = StateUtils.identity(composer2);
            StateUtils.setIfChanged(columnUpdater, columnPolicy, companion.getLayoutDirectionSetter());
            StateUtils.setIfChanged(columnUpdater, columnLocalMap, companion.getMeasurePolicySetter());
            StateUtils.setIfChanged(columnUpdater, columnKeyHash, companion.getZIndexSetter());
            StateUtils.emitUnit(columnUpdater, companion.getDeactivatedNodeCheck());
            StateUtils.setIfChanged(columnUpdater, columnModifier, companion.getViewConfigSetter());
            WeightAlignScopeImpl weightAlignScopeImpl = WeightAlignScopeImpl.instance;
            // Name fallback: the result of StringsKt.t1(name).toString() is used only when it is
            // non-null and non-empty. Otherwise receiverName stays null and the default receiver
            // string resource is loaded below. Example: a null name skips t1 entirely and shows
            // the default string.
            String name = receiverDetails.getName();
            String trimmedName;
            if (name != null) {
                trimmedName = StringsKt.t1(name).toString();
            } else {
                trimmedName = null;
            }
            if (trimmedName != null && trimmedName.length() != 0) {
                receiverName = trimmedName;
            }
            // Each branch opens its own replace group with a distinct key, so the composer can
            // tell the resource-loading branch from the empty one as the name switches between
            // usable and blank.
            if (receiverName == null) {
                composer2.startReplaceGroup(-1675596970);
                receiverName = StringResources2.stringResource(SdkResourceIds.defaultReceiverName, composer2, 0);
                composer2.endReplaceGroup();
            } else {
                composer2.startReplaceGroup(-1675599667);
                composer2.endReplaceGroup();
            }
            long nameColor = ThemeAliasKt.getAppColor(composer2, 0).getTextColors().getPrimary();
            TextStyle3 nameStyle = ThemeAliasKt.getAppTypo(composer2, 0).getTitle();
            TextAlign2.Companion textOverflow = TextAlign2.instance;
            // The name is cut with an ellipsis on overflow, drawn in the primary text color with
            // the title style, and tagged "transfer_receiver_name".
            int nameOverflow = textOverflow.getEllipsis();
            TextKt.text(receiverName, ModifierExtKt.testTagIfEnabled(modifierCompanion, "transfer_receiver_name"), nameColor, 0L, null, null, null, 0L, null, null, 0L, nameOverflow, false, 1, 0,
                    null, nameStyle, composer2, 48, 3120, 55288);
            CharSequence phoneSequence = receiverDetails.getPhoneNumber();
            // The phone line appears only for a non-null, non-empty number. The else branch opens
            // an empty replace group so that the single endReplaceGroup below always has a group
            // to close.
            if (phoneSequence != null && phoneSequence.length() != 0) {
                composer2.startReplaceGroup(-403418977);
                String phoneNumber = receiverDetails.getPhoneNumber();
                long phoneColor = ThemeAliasKt.getAppColor(composer2, 0).getTextColors().getSecondary();
                TextStyle3 phoneStyle = ThemeAliasKt.getAppTypo(composer2, 0).getCaption();
                int phoneOverflow = textOverflow.getEllipsis();
                TextKt.text(phoneNumber, ModifierExtKt.testTagIfEnabled(modifierCompanion, "transfer_receiver_phone_number"), phoneColor, 0L, null, null, null, 0L, null, null, 0L,
                        phoneOverflow, false, 1, 0, null, phoneStyle, composer2, 48, 3120, 55288);
            } else {
                composer2.startReplaceGroup(-407501677);
            }
            composer2.endReplaceGroup();
            // Closes the column node; everything after this point sits in the row beside the
            // column.
            composer2.endNode();
            // The identification badge depends on isIdentified, a separate flag from the
            // isVerified check in ReceiverAvatar. It follows a 4dp spacer and is aligned to the
            // top of the row.
            if (receiverDetails.isIdentified()) {
                composer2.startReplaceGroup(1502859292);
                SpacerKt2.spacer(SizeModifiers.heightInBounds(modifierCompanion, Dp.of(4.0F)), composer2, 6);
                IdentificationBadge(rowScope.align(modifierCompanion, alignment.getTop()), composer2, 0, 0);
            } else {
                composer2.startReplaceGroup(1498269277);
            }
            composer2.endReplaceGroup();
            // A fixed 12dp spacer, then a 16dp chevron tinted with the secondary icon color.
            SpacerKt2.spacer(SizeModifiers.heightInBounds(modifierCompanion, Dp.of(12.0F)), composer2, 6);
            Painter chevronPainter = PainterResources.painterResource(ResourceIds14.chevronIcon, composer2, 0);
            long chevronTint = ThemeAliasKt.getAppColor(composer2, 0).getIconColors().getSecondary();
            Icon.icon(chevronPainter, null, SizeModifiers.fillMaxSize(modifierCompanion, Dp.of(16.0F)), chevronTint, composer2, Painter.MaxLayers | 0x1b0, 0);
            // Closes the row node opened above, keeping node opens and closes balanced.
            composer2.endNode();
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            composer2.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Back slot body: shows TopNavBarKt.NavBarBackButton wired to onBackClick, with defaults = 2
     * leaving its second argument defaulted. It skips on the same (changed & 3) != 2 test as the
     * header slot.
     */
    public static Unit ReceiverToolbarBackButton(Function0 onBackClick, Composer2 composer2, int changed) {
        if (composer2.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(1539334502, changed, -1,
                        "uz.click.evo.screens.transfer.p2p.component.ReceiverToolbar.<anonymous> (ReceiverToolbar.kt:61)");
            }
            TopNavBarKt.NavBarBackButton(onBackClick, null, composer2, 0, 2);
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            composer2.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Restart entry for ReceiverAvatar: replays receiverDetails, the resolved modifier and the
     * original changed and defaults, with bit 0 set.
     */
    public static Unit ReceiverAvatarContent(ReceiverDetails receiverDetails, Modifier3 modifier3, int changed, int defaults, Composer2 composer2, int recomposeChanged) {
        ReceiverAvatar(receiverDetails, modifier3, composer2, ChangedFlags.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    /**
     * Restart entry for ReceiverToolbar: replays all five arguments and the original flags, with
     * bit 0 set.
     */
    public static Unit ReceiverToolbarDefaults(ReceiverDetails receiverDetails, Function0 onBackClick, Function0 onHeaderClick, Function0 onHistoryClick, Modifier3 modifier3, int changed,
            int defaults, Composer2 composer2, int recomposeChanged) {
        ReceiverToolbar(receiverDetails, onBackClick, onHeaderClick, onHistoryClick, modifier3, composer2, ChangedFlags.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    /**
     * Pill-shaped history button: an icon and a label in a row, followed by either a small
     * indicator dot or a spacer of the same height. changed holds two bits per parameter: scope at
     * bits 1 to 2, onClick at 4 to 5, modifier at 7 to 8 and showIndicator at 10 to 11. In
     * defaults, value 2 means the modifier was omitted and value 4 means showIndicator was
     * omitted.
     */
    public static final void HistoryButton(ColumnScope2 columnScope2, Function0 onClick, Modifier3 modifier3, boolean showIndicator, Composer2 composer2, int changed, int defaults) {
        int dirty = changed;
        Composer2 restartComposer = composer2.startRestartGroup(234293819);
        // Slots the caller left at zero are filled by asking the composer. Scope, modifier and
        // showIndicator go through changed; onClick goes through changedInstance, which compares
        // by instance.
        if ((changed & 6) == 0) {
            dirty = (restartComposer.changed(columnScope2) ? 4 : 2) | changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= restartComposer.changedInstance(onClick) ? 32 : 16;
        }
        int modifierDefault = defaults & 2;
        Modifier3 currentModifier;
        // A defaulted modifier is marked 0x180 (both slot bits), so it never reads as changed. The
        // real default, Modifier3.instance, is substituted only inside the executing branch.
        if (modifierDefault != 0) {
            dirty |= 0x180;
            currentModifier = modifier3;
        } else if ((changed & 0x180) == 0) {
            currentModifier = modifier3;
            dirty |= restartComposer.changed(modifier3) ? 256 : 128;
        } else {
            currentModifier = modifier3;
        }
        int indicatorDefault = defaults & 4;
        if (indicatorDefault != 0) {
            dirty |= 0xc00;
        } else if ((changed & 0xc00) == 0) {
            dirty |= restartComposer.changed(showIndicator) ? 2048 : 1024;
        }
        // 0x493 picks bit 0 and the low bit of each of the four slots; 1170 = 2 | 16 | 128 | 1024
        // is the all-unchanged pattern. Example: if only showIndicator changed, dirty = 2 | 16 |
        // 128 | 2048, which masks to 146, so the body runs.
        if (restartComposer.shouldExecute((dirty & 0x493) != 1170, dirty & 1)) {
            // Defaults are applied after the skip test, so an executing pass uses
            // Modifier3.instance and false while a skipped pass leaves the values untouched.
            if (modifierDefault != 0) {
                currentModifier = Modifier3.instance;
            }
            if (indicatorDefault != 0) {
                showIndicator = false;
            }
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(234293819, dirty, -1,
                        "uz.click.evo.screens.transfer.p2p.component.HistoryButton (ReceiverToolbar.kt:208)");
            }
            // Chain order: clip to the circle shape, fill the button background color, add onClick
            // handling, apply 8dp and 4dp symmetric padding, then add the test tag
            // "transfer_history_button". Reordering changes which area is clipped, filled and
            // clickable.
            Modifier3 buttonModifier = ModifierExtKt.testTagIfEnabled(PaddingKt.paddingSymmetric(ModifierExtKt.clickable(BackgroundKt.backgroundDefault(BorderKt.clip(currentModifier, PaddingDefaults.getCircleShape()), ThemeAliasKt.getAppColor(restartComposer, 0).getBackgroundColors().getButton(), null, 2, null), false,
                    onClick, 1, null), Dp.of(8.0F), Dp.of(4.0F)), "transfer_history_button");
            Alignment2.BiasAlignmentVertical verticalAlignment = Alignment2.instance.getCenterVertically();
            // The row spaces its children 4dp apart and centers them vertically.
            MeasurePolicy rowPolicy = BoxLayout.rowMeasurePolicy(Arrangement.instance.spacedBy(Dp.of(4.0F)), verticalAlignment, restartComposer, 54);
            int rowKeyHash = Long.hashCode(CompositionKeys.getCompositeKeyHash(restartComposer, 0));
            CompositionLocalMap rowLocalMap = restartComposer.getCurrentCompositionLocalMap();
            Modifier3 rowModifier = ComposedModifierKt.materializeModifier(restartComposer, buttonModifier);
            NodeApplier.Companion companion = NodeApplier.Companion;
            Function0 constructor = companion.getNodeProvider();
            if (restartComposer.getApplier() == null) {
                CompositionKeys.invalidApplier();
            }
            restartComposer.startReusableNode();
            if (restartComposer.getInserting()) {
                restartComposer.createNode(constructor);
            } else {
                restartComposer.useNode();
            }
            Composer2 rowUpdater = StateUtils.identity(restartComposer);
            StateUtils.setIfChanged(rowUpdater, rowPolicy, companion.getLayoutDirectionSetter());
            StateUtils.setIfChanged(rowUpdater, rowLocalMap, companion.getMeasurePolicySetter());
            StateUtils.setIfChanged(rowUpdater, rowKeyHash, companion.getZIndexSetter());
            StateUtils.emitUnit(rowUpdater, companion.getDeactivatedNodeCheck());
            StateUtils.setIfChanged(rowUpdater, rowModifier, companion.getViewConfigSetter());
            ColumnScope rowScope = ColumnScope.instance;
            Painter historyPainter = PainterResources.painterResource(ResourceIds14.historyIcon, restartComposer, 0);
            long iconTint = ThemeAliasKt.getAppColor(restartComposer, 0).getIconColors().getPrimary();
            Modifier3.ModifierCompanion modifierCompanion = Modifier3.instance;
            Icon.icon(historyPainter, null, SizeModifiers.fillMaxSize(modifierCompanion, Dp.of(16.0F)), iconTint, restartComposer, Painter.MaxLayers | 0x1b0, 0);
            TextKt.text(StringResources2.stringResource(SdkResourceIds.historyLabel, restartComposer, 0), null, ThemeAliasKt.getAppColor(restartComposer, 0).getTextColors().getButton(), 0L, null, null, null, 0L, null, null, 0L, 0,
                    false, 1, 0, null, ThemeAliasKt.getAppTypo(restartComposer, 0).getButtonText(), restartComposer, 0, 3072, 57338);
            restartComposer.endNode();
            // The dot is placed through the caller's column scope, not the row: a 12dp circle in
            // the indicator color, aligned by baseline and offset by -8dp and -4dp. Without it, a
            // 12dp-high spacer takes its place.
            if (showIndicator) {
                restartComposer.startReplaceGroup(526305178);
                BoxKt.box(BackgroundKt.background(OffsetKt.offset(columnScope2.alignByBaseline(SizeModifiers.fillMaxSize(modifierCompanion, Dp.of(12.0F))), Dp.of(-8.0F), Dp.of(-4.0F)), ThemeAliasKt.getAppColor(restartComposer, 0).getBackgroundColors().getIndicator(),
                        PaddingDefaults.getCircleShape()), restartComposer, 0);
                restartComposer.endReplaceGroup();
            } else {
                restartComposer.startReplaceGroup(526540623);
                SpacerKt2.spacer(SizeModifiers.heightInBounds(modifierCompanion, Dp.of(12.0F)), restartComposer, 6);
                restartComposer.endReplaceGroup();
            }
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            restartComposer.skipToGroupEnd();
        }
        // A restart scope, when returned, gets a lambda that reruns this function through
        // HistoryButtonContent. The lambda uses final copies, because currentModifier and
        // showIndicator are reassigned above and cannot be captured directly.
        ScopeUpdateScope scopeUpdateScope = restartComposer.endRestartGroup();
        if (scopeUpdateScope != null) {
            Modifier3 finalModifier = currentModifier;
            boolean finalShowIndicator = showIndicator;
            scopeUpdateScope.updateScope((composer, recomposeChanged) -> HistoryButtonContent(columnScope2, onClick, finalModifier, finalShowIndicator, changed, defaults, (Composer2) composer, (Integer) recomposeChanged));
        }
    }

    /**
     * Animated identification badge: it loads a composition from a raw resource, recolors four
     * layers with the theme's badge icon color and draws it at 20dp. Its only parameter, the
     * modifier, is tracked at bits 1 to 2 and counts as defaulted when defaults has bit 0 set.
     */
    public static final void IdentificationBadge(Modifier3 modifier3, Composer2 composer2, int changed, int defaults) {
        Composer2 restartComposer = composer2.startRestartGroup(-1245123566);
        int modifierDefault = defaults & 1;
        int dirty;
        Modifier3 currentModifier;
        if (modifierDefault != 0) {
            dirty = changed | 6;
            currentModifier = modifier3;
        } else if ((changed & 6) == 0) {
            currentModifier = modifier3;
            dirty = changed | (restartComposer.changed(modifier3) ? 4 : 2);
        } else {
            currentModifier = modifier3;
            dirty = changed;
        }
        // The first argument is false only when dirty & 3 equals 2. A defaulted modifier gets 6,
        // and 6 & 3 = 2, so it also counts as unchanged.
        if (restartComposer.shouldExecute((dirty & 3) != 2, dirty & 1)) {
            currentModifier = modifierDefault != 0 ? Modifier3.instance : currentModifier;
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(-1245123566, dirty, -1,
                        "uz.click.evo.screens.transfer.p2p.component.IdentificationBadge (ReceiverToolbar.kt:127)");
            }
            // The composition is remembered from the raw resource id, boxed as a RawResId.
            // identificationBadgeComposition unwraps its current value, which feeds both the
            // progress animation and the drawing call.
            CompositionState compositionState = CompositionHelper.rememberComposition(ResourceId.RawResId.box(ResourceId.RawResId.constructorImpl(RawResources.lottieRes)), null, null, null, null, null, restartComposer, 0, 62);
            AnimationBase2 progress = AnimationHelper.animateCompositionAsState(identificationBadgeComposition(compositionState), false, false, false, null, 0.0F, 2, null, false, false, restartComposer, 1572864, 958);
            // All four layer paths receive the same ColorValue, so the badge follows the theme's
            // badge icon color. The array is combined into one holder passed to the animation.
            DynamicProperty[] dynamicProperties = new DynamicProperty[4];
            ColorValue colorValue = new ColorValue(ColorKt.toArgb(ThemeAliasKt.getAppColor(restartComposer, 0).getIconColors().getBadge()));
            ColorFilter filter = ColorFilterDefaults.defaultFilter;
            dynamicProperties[0] = DynamicPropertyFactory.rememberProperty(filter, colorValue, new String[]{"Layer 3 Outlines", "**"}, restartComposer, 6);
            dynamicProperties[1] = DynamicPropertyFactory.rememberProperty(filter, colorValue, new String[]{"Layer 5 Outlines", "**"}, restartComposer, 6);
            dynamicProperties[2] = DynamicPropertyFactory.rememberProperty(filter, colorValue, new String[]{"Layer 3 Outlines 2", "**"}, restartComposer, 6);
            dynamicProperties[3] = DynamicPropertyFactory.rememberProperty(filter, colorValue, new String[]{"Layer 5 Outlines 2", "**"}, restartComposer, 6);
            DynamicPropertyHolder dynamicPropertyHolder = DynamicPropertyFactory.rememberProperties(dynamicProperties, restartComposer, DynamicProperty.stable);
            AnimationTarget composition = identificationBadgeComposition(compositionState);
            Modifier3 badgeModifier = SizeModifiers.fillMaxSize(currentModifier, Dp.of(20.0F));
            // The progress lambda is cached in the composer's slot and rebuilt only when progress
            // changed or nothing was stored yet (the Empty sentinel). Otherwise recompositions
            // reuse the same instance.
            boolean progressChanged = restartComposer.changed(progress);
            Object progressProvider = restartComposer.rememberedValue();
            if (progressChanged || progressProvider == Composer2.ComposerKey.getEmpty()) {
                // The lambda reads progress each time it is invoked rather than when it is
                // created, so each invocation sees the current animated value.
                progressProvider = (Function0) () -> currentBadgeProgress(progress);
                restartComposer.updateRememberedValue(progressProvider);
            }
            // Draws the composition at 20dp, using the cached progress provider and the recoloring
            // holder.
            AnimationViewKt.animation(composition, (Function0) progressProvider, badgeModifier, false, false, false, null, false, dynamicPropertyHolder, null, null, false, null, null, restartComposer,
                    DynamicPropertyHolder.stable << 24, 0, 16120);
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            restartComposer.skipToGroupEnd();
        }
        ScopeUpdateScope scopeUpdateScope = restartComposer.endRestartGroup();
        if (scopeUpdateScope != null) {
            Modifier3 finalModifier = currentModifier;
            scopeUpdateScope.updateScope((composer, recomposeChanged) -> IdentificationBadgeContent(finalModifier, changed, defaults, (Composer2) composer, (Integer) recomposeChanged));
        }
    }

    /**
     * Unwraps the remembered composition state, casting its value to AnimationTarget.
     */
    public static final AnimationTarget identificationBadgeComposition(CompositionState compositionState) {
        return (AnimationTarget) compositionState.getValue();
    }

    /**
     * Reads the animated value and converts it from Number to float.
     */
    public static final float badgeProgress(AnimationBase2 animationBase2) {
        return ((Number) animationBase2.getValue()).floatValue();
    }

    /**
     * Called by the remembered progress lambda; it defers to badgeProgress.
     */
    public static final float currentBadgeProgress(AnimationBase2 animationBase2) {
        return badgeProgress(animationBase2);
    }

    /**
     * Circular avatar with an optional verified badge. receiverDetails is tracked at bits 1 to 2
     * and the modifier at bits 4 to 5; defaults value 2 marks the modifier omitted.
     */
    public static final void ReceiverAvatar(ReceiverDetails receiverDetails, Modifier3 modifier3, Composer2 composer2, int changed, int defaults) {
        Composer2 restartComposer = composer2.startRestartGroup(994543331);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = changed | (restartComposer.changed(receiverDetails) ? 4 : 2);
        } else {
            dirty = changed;
        }
        int modifierDefault = defaults & 2;
        Modifier3 currentModifier;
        if (modifierDefault != 0) {
            dirty |= 0x30;
            currentModifier = modifier3;
        } else if ((changed & 0x30) == 0) {
            currentModifier = modifier3;
            dirty |= restartComposer.changed(modifier3) ? 32 : 16;
        } else {
            currentModifier = modifier3;
        }
        // 0x13 covers bit 0 plus both slot low bits, and 18 = 2 | 16 means both are unchanged.
        // Example: a changed receiverDetails gives 4 | 16 = 20, which masks to 16, so the body
        // runs.
        if (restartComposer.shouldExecute((dirty & 0x13) != 18, dirty & 1)) {
            if (modifierDefault != 0) {
                currentModifier = Modifier3.instance;
            }
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(994543331, dirty, -1,
                        "uz.click.evo.screens.transfer.p2p.component.ReceiverAvatar (ReceiverToolbar.kt:170)");
            }
            // The outer box is 36dp, tagged "transfer_recipient_avatar", with children stacked at
            // top start.
            Modifier3 avatarModifier = ModifierExtKt.testTagIfEnabled(SizeModifiers.fillMaxSize(currentModifier, Dp.of(36.0F)), "transfer_recipient_avatar");
            Alignment2.Companion alignment = Alignment2.instance;
            MeasurePolicy boxPolicy = BoxKt.boxMeasurePolicy(alignment.getTopStart(), false);
            int boxKeyHash = Long.hashCode(CompositionKeys.getCompositeKeyHash(restartComposer, 0));
            CompositionLocalMap boxLocalMap = restartComposer.getCurrentCompositionLocalMap();
            Modifier3 boxModifier = ComposedModifierKt.materializeModifier(restartComposer, avatarModifier);
            NodeApplier.Companion companion = NodeApplier.Companion;
            Function0 constructor = companion.getNodeProvider();
            if (restartComposer.getApplier() == null) {
                CompositionKeys.invalidApplier();
            }
            restartComposer.startReusableNode();
            if (restartComposer.getInserting()) {
                restartComposer.createNode(constructor);
            } else {
                restartComposer.useNode();
            }
            Composer2 boxUpdater = StateUtils.identity(restartComposer);
            StateUtils.setIfChanged(boxUpdater, boxPolicy, companion.getLayoutDirectionSetter());
            StateUtils.setIfChanged(boxUpdater, boxLocalMap, companion.getMeasurePolicySetter());
            StateUtils.setIfChanged(boxUpdater, boxKeyHash, companion.getZIndexSetter());
            StateUtils.emitUnit(boxUpdater, companion.getDeactivatedNodeCheck());
            StateUtils.setIfChanged(boxUpdater, boxModifier, companion.getViewConfigSetter());
            ModifierFactory boxScope = BoxScopeInstance.instance;
            Modifier3.ModifierCompanion modifierCompanion = Modifier3.instance;
            Modifier3 imageModifier = SizeModifiers.fillMaxSize(modifierCompanion, Dp.of(36.0F));
            // Same fallback as the header: the t1 result is used when non-null and non-empty;
            // otherwise the default receiver string resource is used.
            String name = receiverDetails.getName();
            String displayName = null;
            String trimmedName;
            if (name != null) {
                trimmedName = StringsKt.t1(name).toString();
            } else {
                trimmedName = null;
            }
            if (trimmedName != null && trimmedName.length() != 0) {
                displayName = trimmedName;
            }
            if (displayName == null) {
                restartComposer.startReplaceGroup(-362468764);
                displayName = StringResources2.stringResource(SdkResourceIds.defaultReceiverName, restartComposer, 0);
                restartComposer.endReplaceGroup();
            } else {
                restartComposer.startReplaceGroup(-362471089);
                restartComposer.endReplaceGroup();
            }
            long avatarColor = ThemeAliasKt.getAppColor(restartComposer, 0).getBackgroundColors().getAvatar();
            // Draws the avatar image from receiverDetails.getAvatar() with displayName, the
            // theme's avatar background color and text style, at 36dp.
            AvatarKt.avatar(receiverDetails.getAvatar(), displayName, 0L, avatarColor, ThemeAliasKt.getAppTypo(restartComposer, 0).getAvatarText(), imageModifier, null, null, restartComposer, 196608, 196);
            // Verified badge: a 16dp circle in the badge background color, aligned to the box's
            // bottom end, with 2dp padding around the verified icon. It is its own box node, so
            // its startReusableNode and endNode both stay inside this branch.
            if (receiverDetails.isVerified()) {
                restartComposer.startReplaceGroup(1648603388);
                Modifier3 badgeModifier = PaddingKt.padding(BackgroundKt.background(SizeModifiers.fillMaxSize(boxScope.decorateAligned(modifierCompanion, alignment.getBottomEnd()), Dp.of(16.0F)), ThemeAliasKt.getAppColor(restartComposer, 0).getIconColors().getBadgeBackground(), PaddingDefaults.getCircleShape()),
                        Dp.of(2.0F));
                MeasurePolicy badgePolicy = BoxKt.boxMeasurePolicy(alignment.getTopStart(), false);
                int badgeKeyHash = Long.hashCode(CompositionKeys.getCompositeKeyHash(restartComposer, 0));
                CompositionLocalMap badgeLocalMap = restartComposer.getCurrentCompositionLocalMap();
                Modifier3 badgeBoxModifier = ComposedModifierKt.materializeModifier(restartComposer, badgeModifier);
                Function0 badgeConstructor = companion.getNodeProvider();
                if (restartComposer.getApplier() == null) {
                    CompositionKeys.invalidApplier();
                }
                restartComposer.startReusableNode();
                if (restartComposer.getInserting()) {
                    restartComposer.createNode(badgeConstructor);
                } else {
                    restartComposer.useNode();
                }
                Composer2 badgeUpdater = StateUtils.identity(restartComposer);
                StateUtils.setIfChanged(badgeUpdater, badgePolicy, companion.getLayoutDirectionSetter());
                StateUtils.setIfChanged(badgeUpdater, badgeLocalMap, companion.getMeasurePolicySetter());
                StateUtils.setIfChanged(badgeUpdater, badgeKeyHash, companion.getZIndexSetter());
                StateUtils.emitUnit(badgeUpdater, companion.getDeactivatedNodeCheck());
                StateUtils.setIfChanged(badgeUpdater, badgeBoxModifier, companion.getViewConfigSetter());
                Icon.icon(PainterResources.painterResource(ResourceIds14.verifiedIcon, restartComposer, 0), null, null, ThemeAliasKt.getAppColor(restartComposer, 0).getIconColors().getPrimary(), restartComposer, Painter.MaxLayers | 0x30, 4);
                restartComposer.endNode();
            } else {
                restartComposer.startReplaceGroup(1641435909);
            }
            // Closes whichever replace group the verified check opened; the endNode that follows
            // closes the outer avatar box.
            restartComposer.endReplaceGroup();
            restartComposer.endNode();
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            restartComposer.skipToGroupEnd();
        }
        ScopeUpdateScope scopeUpdateScope = restartComposer.endRestartGroup();
        if (scopeUpdateScope != null) {
            Modifier3 finalModifier = currentModifier;
            scopeUpdateScope.updateScope((composer, recomposeChanged) -> ReceiverAvatarContent(receiverDetails, finalModifier, changed, defaults, (Composer2) composer, (Integer) recomposeChanged));
        }
    }

    /**
     * Entry point. receiverDetails, the three click callbacks and the modifier occupy the slots at
     * bits 1, 4, 7, 10 and 13 of changed, and defaults value 0x10 marks the modifier omitted. The
     * callbacks are compared by instance.
     */
    public static final void ReceiverToolbar(ReceiverDetails receiverDetails, Function0 onBackClick, Function0 onHeaderClick, Function0 onHistoryClick, Modifier3 modifier3, Composer2 composer2,
            int changed, int defaults) {
        int dirty = changed;
        Composer2 restartComposer = composer2.startRestartGroup(1134680911);
        if ((changed & 6) == 0) {
            dirty = (restartComposer.changed(receiverDetails) ? 4 : 2) | changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= restartComposer.changedInstance(onBackClick) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= restartComposer.changedInstance(onHeaderClick) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= restartComposer.changedInstance(onHistoryClick) ? 2048 : 1024;
        }
        int modifierDefault = defaults & 0x10;
        Modifier3 currentModifier;
        if (modifierDefault != 0) {
            dirty |= 0x6000;
            currentModifier = modifier3;
        } else if ((changed & 0x6000) == 0) {
            currentModifier = modifier3;
            dirty |= restartComposer.changed(modifier3) ? 16384 : 8192;
        } else {
            currentModifier = modifier3;
        }
        // 0x2493 masks bit 0 plus the five slot low bits; 9362 = 2 | 16 | 128 | 1024 | 8192 is the
        // all-unchanged pattern, the only one in which the first argument is false.
        if (restartComposer.shouldExecute((dirty & 0x2493) != 9362, dirty & 1)) {
            if (modifierDefault != 0) {
                currentModifier = Modifier3.instance;
            }
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(1134680911, dirty, -1,
                        "uz.click.evo.screens.transfer.p2p.component.ReceiverToolbar (ReceiverToolbar.kt:58)");
            }
            // The slot lambdas are built through rememberComposableLambda with the same keys their
            // bodies trace with. In the flags, dirty >> 9 & 0x70 moves the modifier's slot bits
            // (13 to 14) into bits 4 to 5, TopNavBar's second-parameter slot. That result is OR-ed
            // with 0x6c06, which has no bits in that range. Example: a changed modifier sets
            // 16384, and 16384 >> 9 = 32, the changed value for that slot.
            TopNavBarKt.TopNavBar(ComposableLambdaKt.rememberComposableLambda(-1720885559, true, (Function2) (composer, recomposeChanged) -> ReceiverInfoContent(onHeaderClick, receiverDetails, (Composer2) composer, (Integer) recomposeChanged), restartComposer, 54),
                    currentModifier, null,
                    ComposableLambdaKt.rememberComposableLambda(1539334502, true, (Function2) (composer, recomposeChanged) -> ReceiverToolbarBackButton(onBackClick, (Composer2) composer, (Integer) recomposeChanged), restartComposer, 54),
                    ComposableLambdaKt.rememberComposableLambda(-462595683, true,
                    (Function3) (scope, composer, recomposeChanged) -> ReceiverToolbarNavigation(onHistoryClick, receiverDetails, (ColumnScope2) scope, (Composer2) composer,
                    (Integer) recomposeChanged), restartComposer, 54), null, null, null, restartComposer, dirty >> 9 & 0x70 | 0x6c06, 228);
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            restartComposer.skipToGroupEnd();
        }
        // Copied to a final local before endRestartGroup so the restart lambda can capture it; it
        // holds Modifier3.instance when the default was applied.
        Modifier3 finalModifier = currentModifier;
        ScopeUpdateScope scopeUpdateScope = restartComposer.endRestartGroup();
        if (scopeUpdateScope != null) {
            scopeUpdateScope.updateScope((composer, recomposeChanged) -> ReceiverToolbarDefaults(receiverDetails, onBackClick, onHeaderClick, onHistoryClick, finalModifier, changed, defaults, (Composer2) composer, (Integer) recomposeChanged));
        }
    }
}
