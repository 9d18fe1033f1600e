/*
 * Draws a panel of suggested amounts with optional paste and history actions in Jetpack Compose.
 * ChatAmountPanel lays out a column with a centered title that calls onToggleActions when tapped,
 * then a row of up to four AmountChip entries when items is non-empty, then, if showActions is
 * true, a row of two equal-width ActionChip entries wired to onPaste and onHistory. Each
 * composable compares its arguments against the composer's stored values through a changed bitmask
 * and skips its body when nothing differs. The restart functions re-run a composable with its
 * captured arguments when the composer recomposes that scope. Tapping an amount chip passes that
 * amount to onSelectAmount through selectAmount.
 */
package uz.myid.android.sdk;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import java.math.BigDecimal;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/* compiled from: ChatAmountPanel.kt */
public abstract class ChatAmountPanelKt {
    /**
     * Restart entry for ActionChip. OR-ing 1 into changed sets bit 0, which each body hands to
     * shouldExecute as its force flag, so a restarted chip is not skipped just because its
     * arguments look unchanged.
     */
    public static Unit restartActionChip(int iconRes, int text, Function0 onClick, Modifier modifier, int changed,
            int defaults, Composer composer, int force) {
        ActionChip(iconRes, text, onClick, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1),
                defaults);
        return Unit.INSTANCE;
    }

    /**
     * Restart entry for AmountChip; it replays the same captured arguments and defaults mask, with
     * bit 0 set to force the body to run.
     */
    public static Unit restartAmountChip(BigDecimal amount, Function0 onClick, Modifier modifier, int changed,
            int defaults, Composer composer, int force) {
        AmountChip(amount, onClick, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    /**
     * Restart entry for ChatAmountPanel; showActions and modifier arrive already resolved, and the
     * unchanged defaults mask makes the body resolve them the same way again.
     */
    public static Unit restartChatAmountPanel(ItemList items, boolean showActions, Function0 onToggleActions,
            Function1 onSelectAmount, Function0 onPaste, Function0 onHistory, Modifier modifier, int changed,
            int defaults, Composer composer, int force) {
        ChatAmountPanel(items, showActions, onToggleActions, onSelectAmount, onPaste, onHistory, modifier, composer,
                RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    /**
     * Renders one tappable chip: a Row holding a 20dp tinted icon, a small gap and the string for
     * the text resource id. The defaults mask uses bit 8 for the fourth parameter, modifier.
     */
    public static final void ActionChip(int iconRes, int text, Function0<Unit> onClick, Modifier modifier,
            Composer composer, int changed, int defaults) {
        // dirty starts as the caller's bits and gains a changed or same answer for every slot the
        // caller left unknown.
        int dirty = changed;
        Composer startRestartGroup = composer.startRestartGroup(-240877435);
        // Each parameter owns three bits of the changed mask.
        if ((changed & 6) == 0) {
            // Slot 0 is iconRes. Within a slot, 4 means the value differs from the last
            // composition and 2 means it is the same.
            dirty = (startRestartGroup.changed(iconRes) ? 4 : 2) | changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= startRestartGroup.changed(text) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            // changedInstance compares the lambda by identity, so a new lambda object each pass
            // counts as changed.
            dirty |= startRestartGroup.changedInstance(onClick) ? 256 : 128;
        }
        // When the caller omitted modifier, its slot is marked 0xc00, which includes the same bit,
        // so it never forces a re-run. Modifier.Companion is substituted only inside the executed
        // body.
        int modifierDefault = defaults & 8;
        Modifier modifier2;
        if (modifierDefault != 0) {
            dirty |= 0xc00;
            modifier2 = modifier;
        } else if ((changed & 0xc00) == 0) {
            modifier2 = modifier;
            dirty |= startRestartGroup.changed(modifier) ? 2048 : 1024;
        } else {
            modifier2 = modifier;
        }
        // 0x493 selects the same bit of all four slots plus the force bit. The result equals 1170
        // (2+16+128+1024) only when every slot reports same and force is clear; only then may the
        // composer skip. Example: a new onClick sets 256 instead of 128, so the masked value
        // becomes 1042 and the body runs.
        if (startRestartGroup.shouldExecute((dirty & 0x493) != 1170, dirty & 1)) {
            if (modifierDefault != 0) {
                modifier2 = Modifier.Companion;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-240877435, dirty, -1,
                        "uz.click.evo.screens.transfer.p2p.component.ActionChip (ChatAmountPanel.kt:150)");
            }
            // The modifier is clipped to the default shape before the surface background is drawn,
            // so the fill follows the shape. The click handler wraps the clipped area, and padding
            // is applied innermost, so the padding is part of the tap target.
            Modifier chipModifier = PaddingKt.padding(ClickableKt.clickableWithOutRippleWithDefaults$default(
                    BackgroundKt.background$default(ClipKt.clip(modifier2, PaddingDefaults.defaultShape()),
                            AppTheme.getColor(startRestartGroup, 0).palette().surface(), null, 2, null),
                    false, onClick, 1, null), AppTheme.getPadding(startRestartGroup, 0).chipHorizontal(),
                    AppTheme.getPadding(startRestartGroup, 0).chipVertical());
            Alignment.Vertical centerVertically = Alignment.Companion.getCenterVertically();
            // Children are placed from the start and centered vertically.
            MeasurePolicy measurePolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), centerVertically,
                    startRestartGroup, 54);
            int currentCompositeKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHash(startRestartGroup, 0));
            CompositionLocalMap currentCompositionLocalMap = startRestartGroup.getCurrentCompositionLocalMap();
            Modifier materializeModifier = ComposedModifierKt.materializeModifier(startRestartGroup, chipModifier);
            ComposeUiNode.Companion companion = ComposeUiNode.Companion;
            Function0 constructor = companion.getConstructor();
            // Emitting a layout node needs an applier; invalidApplier is called when none is
            // attached.
            if (startRestartGroup.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            startRestartGroup.startReusableNode();
            // A new node is created on the first composition; later passes reuse the node already
            // in the tree.
            if (startRestartGroup.getInserting()) {
                startRestartGroup.createNode(constructor);
            } else {
                startRestartGroup.useNode();
            }
            // Pushes the measure policy, composition locals, key hash and materialized modifier
            // into the Row's node before any child is emitted.
            Composer updater = Updater.constructorImpl(startRestartGroup);
            Updater.setImpl(updater, measurePolicy, companion.getSetMeasurePolicy());
            Updater.setImpl(updater, currentCompositionLocalMap, companion.getSetResolvedCompositionLocals());
            Updater.setImpl(updater, currentCompositeKeyHash, companion.getSetCompositeKeyHash());
            Updater.initImpl(updater, companion.getApplyOnDeferredRecomposeModifier());
            Updater.setImpl(updater, materializeModifier, companion.getSetModifier());
            RowScopeInstance rowScope = RowScopeInstance.INSTANCE;
            // dirty & 0xe hands iconRes's slot bits to painterResource, whose first parameter is
            // the resource id.
            Painter painter = PainterResources_androidKt.painterResource(iconRes, startRestartGroup, dirty & 0xe);
            long tint = AppTheme.getColor(startRestartGroup, 0).icon().tint();
            Modifier.Companion modifierCompanion = Modifier.Companion;
            IconKt.Icon(painter, null, SizeKt.size(modifierCompanion, Dp.dp(20.0F)), tint, startRestartGroup,
                    Painter.$stable | 0x1b0, 0);
            SpacerKt.Spacer(SizeKt.width(modifierCompanion, AppTheme.getPadding(startRestartGroup, 0).small()),
                    startRestartGroup, 0);
            // dirty >> 3 & 0xe moves text's slot 1 bits down into slot 0 for stringResource.
            String string = StringResources_androidKt.stringResource(text, startRestartGroup, dirty >> 3 & 0xe);
            long textColor = AppTheme.getColor(startRestartGroup, 0).text().primary();
            TextStyle textStyle = AppTheme.getTypo(startRestartGroup, 0).body();
            TextKt.Text(string, null, textColor, 0L, null, null, null, 0L, null, null, 0L,
                    TextOverflow.Companion.getEllipsis(), false, 2, 0, null, textStyle, startRestartGroup, 0, 3120,
                    55290);
            // Closes the Row node opened above; the icon, spacer and text are its only children.
            startRestartGroup.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // When skipping, the composer keeps the previously emitted chip untouched.
            startRestartGroup.skipToGroupEnd();
        }
        // A scope is returned only when recomposition may need to re-run this chip; the lambda
        // then replays it through restartActionChip.
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            // Copied into an effectively final local for the lambda. When the default was taken it
            // holds Modifier.Companion, and the unchanged defaults mask reapplies the default
            // anyway.
            Modifier modifier3 = modifier2;
            endRestartGroup.updateScope((nextComposer, force) -> restartActionChip(iconRes, text, onClick, modifier3,
                    changed, defaults, nextComposer, force));
        }
    }

    /**
     * Renders the formatted amount as a single clickable text chip. The defaults mask uses bit 4
     * for the third parameter, modifier. Unlike ActionChip, there is no wrapping Row; the chip
     * modifier goes directly on the Text.
     */
    public static final void AmountChip(BigDecimal amount, Function0<Unit> onClick, Modifier modifier,
            Composer composer, int changed, int defaults) {
        int dirty = changed;
        Composer startRestartGroup = composer.startRestartGroup(-571241550);
        if ((changed & 6) == 0) {
            // Slot 0 is the amount. Compose compares it with equals, so BigDecimal values with the
            // same digits but a different scale count as changed.
            dirty = (startRestartGroup.changed(amount) ? 4 : 2) | changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= startRestartGroup.changedInstance(onClick) ? 32 : 16;
        }
        int modifierDefault = defaults & 4;
        Modifier modifier2;
        if (modifierDefault != 0) {
            dirty |= 0x180;
            modifier2 = modifier;
        } else if ((changed & 0x180) == 0) {
            modifier2 = modifier;
            dirty |= startRestartGroup.changed(modifier) ? 256 : 128;
        } else {
            modifier2 = modifier;
        }
        // Same skip test as ActionChip for three slots: 0x93 keeps the same bits plus force, and
        // 146 (2+16+128) means nothing differs.
        if (startRestartGroup.shouldExecute((dirty & 0x93) != 146, dirty & 1)) {
            if (modifierDefault != 0) {
                modifier2 = Modifier.Companion;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-571241550, dirty, -1,
                        "uz.click.evo.screens.transfer.p2p.component.AmountChip (ChatAmountPanel.kt:130)");
            }
            // Only the amount is passed; the formatted string is the chip's whole content.
            String f = AmountFormatter.format(amount, null, 0, null, 7, null);
            long textColor = AppTheme.getColor(startRestartGroup, 0).text().primary();
            TextStyle textStyle = AppTheme.getTypo(startRestartGroup, 0).body();
            // Same clip, background, click and padding chain as ActionChip, so both chip kinds
            // share one look and tap area.
            TextKt.Text(f, PaddingKt.padding(ClickableKt.clickableWithOutRippleWithDefaults$default(
                    BackgroundKt.background$default(ClipKt.clip(modifier2, PaddingDefaults.defaultShape()),
                            AppTheme.getColor(startRestartGroup, 0).palette().surface(), null, 2, null),
                    false, onClick, 1, null), AppTheme.getPadding(startRestartGroup, 0).chipHorizontal(),
                    AppTheme.getPadding(startRestartGroup, 0).chipVertical()), textColor, 0L, null, null, null, 0L,
                    null, null, 0L, 0, false, 1, 0, null, textStyle, startRestartGroup, 0, 3072, 57336);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            startRestartGroup.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            Modifier modifier3 = modifier2;
            endRestartGroup.updateScope((nextComposer, force) -> restartAmountChip(amount, onClick, modifier3, changed,
                    defaults, nextComposer, force));
        }
    }

    /**
     * Builds the full panel as one column. The callbacks are only wired to taps; the panel neither
     * stores the selected amount nor changes showActions itself.
     */
    public static final void ChatAmountPanel(ItemList<BigDecimal> items, boolean showActions,
            Function0<Unit> onToggleActions, Function1<? super BigDecimal, Unit> onSelectAmount,
            Function0<Unit> onPaste, Function0<Unit> onHistory, Modifier modifier, Composer composer, int changed,
            int defaults) {
        int dirty = changed;
        Composer startRestartGroup = composer.startRestartGroup(-285305910);
        if ((changed & 6) == 0) {
            // Slot 0 compares the item list with equals, so a new list with equal contents does
            // not force a re-run.
            dirty = (startRestartGroup.changed(items) ? 4 : 2) | changed;
        }
        // Bit 2 of defaults marks showActions as omitted; its slot is then marked static and the
        // body treats it as true.
        int showActionsDefault = defaults & 2;
        if (showActionsDefault != 0) {
            dirty |= 0x30;
        } else if ((changed & 0x30) == 0) {
            dirty |= startRestartGroup.changed(showActions) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= startRestartGroup.changedInstance(onToggleActions) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= startRestartGroup.changedInstance(onSelectAmount) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= startRestartGroup.changedInstance(onPaste) ? 16384 : 8192;
        }
        if ((0x30000 & changed) == 0) {
            dirty |= startRestartGroup.changedInstance(onHistory) ? 131072 : 65536;
        }
        // Bit 0x40 of defaults marks modifier, the seventh parameter, as omitted.
        int modifierDefault = defaults & 0x40;
        if (modifierDefault != 0) {
            dirty |= 0x180000;
        } else if ((0x180000 & changed) == 0) {
            dirty |= startRestartGroup.changed(modifier) ? 1048576 : 524288;
        }
        // 0x92493 is the same bit of all seven slots plus force. 599186 is 0x92492, the value when
        // every slot reports same and force is clear.
        if (startRestartGroup.shouldExecute((dirty & 0x92493) != 599186, dirty & 1)) {
            showActions = showActionsDefault != 0 ? true : showActions;
            Modifier modifier4;
            if (modifierDefault != 0) {
                modifier4 = Modifier.Companion;
            } else {
                modifier4 = modifier;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-285305910, dirty, -1,
                        "uz.click.evo.screens.transfer.p2p.component.ChatAmountPanel (ChatAmountPanel.kt:53)");
            }
            // Fills the width, clips to a rounded shape built from the theme's corner size, paints
            // the theme background inside that shape, then applies the theme's normal padding.
            Modifier panelModifier = PaddingKt.paddingWithDefaults$default(BackgroundKt.background$default(
                    ClipKt.clip(SizeKt.fillMaxWidth$default(modifier4, 0.0F, 1, null),
                            PaddingDefaults.roundedCornerShape(AppTheme.getPadding(startRestartGroup, 0).corner(),
                                    AppTheme.getPadding(startRestartGroup, 0).corner(), 0.0F, 0.0F, 12, null)),
                    AppTheme.getColor(startRestartGroup, 0).palette().background(), null, 2, null), 0.0F,
                    AppTheme.getPadding(startRestartGroup, 0).normal(), 1, null);
            Alignment.Companion alignment = Alignment.Companion;
            Alignment.Horizontal start = alignment.getStart();
            Arrangement arrangement = Arrangement.INSTANCE;
            // Children are stacked with space between them and aligned to the start edge.
            MeasurePolicy columnMeasurePolicy = ColumnKt.columnMeasurePolicy(arrangement.getSpaceBetween(), start,
                    startRestartGroup, 48);
            int currentCompositeKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHash(startRestartGroup, 0));
            CompositionLocalMap currentCompositionLocalMap = startRestartGroup.getCurrentCompositionLocalMap();
            Modifier materializeModifier = ComposedModifierKt.materializeModifier(startRestartGroup, panelModifier);
            ComposeUiNode.Companion node = ComposeUiNode.Companion;
            Function0 constructor = node.getConstructor();
            if (startRestartGroup.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            startRestartGroup.startReusableNode();
            if (startRestartGroup.getInserting()) {
                startRestartGroup.createNode(constructor);
            } else {
                startRestartGroup.useNode();
            }
            Composer updater = Updater.constructorImpl(startRestartGroup);
            Updater.setImpl(updater, columnMeasurePolicy, node.getSetMeasurePolicy());
            Updater.setImpl(updater, currentCompositionLocalMap, node.getSetResolvedCompositionLocals());
            Updater.setImpl(updater, currentCompositeKeyHash, node.getSetCompositeKeyHash());
            Updater.initImpl(updater, node.getApplyOnDeferredRecomposeModifier());
            Updater.setImpl(updater, materializeModifier, node.getSetModifier());
            ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
            String title = StringResources_androidKt.stringResource(Strings.chat_amount_title, startRestartGroup, 0);
            TextStyle titleStyle = AppTheme.getTypo(startRestartGroup, 0).title();
            long titleColor = AppTheme.getColor(startRestartGroup, 0).text().secondary();
            Modifier.Companion companion = Modifier.Companion;
            // modifier is overwritten with the resolved value so the restart lambda below captures
            // it.
            modifier = modifier4;
            // The full-width title is the toggle target: tapping anywhere on it calls
            // onToggleActions. It is centered and drawn in the secondary text color.
            TextKt.Text(title, PaddingKt.paddingWithDefaults$default(
                    ClickableKt.clickableWithOutRippleWithDefaults$default(
                            SizeKt.fillMaxWidth$default(companion, 0.0F, 1, null), false, onToggleActions, 1, null),
                    AppTheme.getPadding(startRestartGroup, 0).normal(), 0.0F, 2, null), titleColor, 0L, null, null,
                    null, 0L, null, TextAlign.boxImpl(TextAlign.Companion.getCenter()), 0L, 0, false, 1, 0, null,
                    titleStyle, startRestartGroup, 0, 3072, 56824);
            // Both branches open a replace group with different keys, so the endReplaceGroup after
            // the if/else stays balanced and switching between empty and non-empty swaps the group
            // cleanly.
            if (!items.isEmpty()) {
                startRestartGroup.startReplaceGroup(1002191940);
                SpacerKt.Spacer(SizeKt.requiredWidth(companion, AppTheme.getPadding(startRestartGroup, 0).normal()),
                        startRestartGroup, 0);
                Modifier amountsModifier = PaddingKt.paddingWithDefaults$default(
                        SizeKt.fillMaxWidth$default(companion, 0.0F, 1, null),
                        AppTheme.getPadding(startRestartGroup, 0).normal(), 0.0F, 2, null);
                // Amount chips are spaced by the theme's small padding and aligned to the row's
                // bottom.
                MeasurePolicy amountsMeasurePolicy = RowKt.rowMeasurePolicy(
                        arrangement.spacedBy(AppTheme.getPadding(startRestartGroup, 0).small(), alignment.getStart()),
                        alignment.getBottom(), startRestartGroup, 0);
                int amountsKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHash(startRestartGroup, 0));
                CompositionLocalMap amountsLocalMap = startRestartGroup.getCurrentCompositionLocalMap();
                Modifier amountsMaterialized = ComposedModifierKt.materializeModifier(startRestartGroup,
                        amountsModifier);
                Function0 amountsConstructor = node.getConstructor();
                if (startRestartGroup.getApplier() == null) {
                    ComposablesKt.invalidApplier();
                }
                startRestartGroup.startReusableNode();
                if (startRestartGroup.getInserting()) {
                    startRestartGroup.createNode(amountsConstructor);
                } else {
                    startRestartGroup.useNode();
                }
                Composer amountsUpdater = Updater.constructorImpl(startRestartGroup);
                Updater.setImpl(amountsUpdater, amountsMeasurePolicy, node.getSetMeasurePolicy());
                Updater.setImpl(amountsUpdater, amountsLocalMap, node.getSetResolvedCompositionLocals());
                Updater.setImpl(amountsUpdater, amountsKeyHash, node.getSetCompositeKeyHash());
                Updater.initImpl(amountsUpdater, node.getApplyOnDeferredRecomposeModifier());
                Updater.setImpl(amountsUpdater, amountsMaterialized, node.getSetModifier());
                RowScopeInstance amountsScope = RowScopeInstance.INSTANCE;
                // Wraps the chip loop in its own group, so the number of chips can change between
                // passes.
                startRestartGroup.startReplaceGroup(797235200);
                // At most four suggested amounts are shown.
                for (BigDecimal amount : (List<BigDecimal>) CollectionsKt.take(items, 4)) {
                    // dirty & 0x1c00 reads onSelectAmount's slot; it equals 2048 only when that
                    // slot reports changed. Example: a new callback makes this true, so every chip
                    // gets a rebuilt click lambda.
                    boolean selectChanged = (dirty & 0x1c00) == 2048;
                    boolean invalid = startRestartGroup.changed(amount) | selectChanged;
                    // Each loop pass consumes the next remembered slot in order; the click lambda
                    // is rebuilt only when the amount or the callback changed or the slot is still
                    // empty.
                    Object rememberedValue = startRestartGroup.rememberedValue();
                    if (invalid || rememberedValue == Composer.Companion.getEmpty()) {
                        // The lambda captures this chip's amount, so each chip reports its own
                        // value.
                        rememberedValue = (Function0) () -> selectAmount(onSelectAmount, amount);
                        startRestartGroup.updateRememberedValue(rememberedValue);
                    }
                    // changed 0 makes AmountChip check every argument itself; defaults 4 leaves
                    // its modifier at Modifier.Companion.
                    AmountChip(amount, (Function0) rememberedValue, null, startRestartGroup, 0, 4);
                }
                startRestartGroup.endReplaceGroup();
                // Closes the amount row node; the chips are its only children.
                startRestartGroup.endNode();
            } else {
                startRestartGroup.startReplaceGroup(999173346);
            }
            startRestartGroup.endReplaceGroup();
            // This branch is taken when showActions is true, including when the caller omitted it.
            if (showActions) {
                startRestartGroup.startReplaceGroup(1002844428);
                Modifier.Companion companion2 = Modifier.Companion;
                SpacerKt.Spacer(SizeKt.requiredWidth(companion2, AppTheme.getPadding(startRestartGroup, 0).normal()),
                        startRestartGroup, 0);
                // IntrinsicSize.Min gives the row a definite height, so both chips, each filling
                // max size under weight 1, come out equal in width and height.
                Modifier actionsModifier = PaddingKt.paddingWithDefaults$default(
                        IntrinsicKt.height(SizeKt.fillMaxWidth$default(companion2, 0.0F, 1, null), IntrinsicSize.Min),
                        AppTheme.getPadding(startRestartGroup, 0).normal(), 0.0F, 2, null);
                Arrangement arrangement2 = Arrangement.INSTANCE;
                float spacing = AppTheme.getPadding(startRestartGroup, 0).chipVertical();
                Alignment.Companion alignment2 = Alignment.Companion;
                // Actions are spaced by the theme's chipVertical value and centered vertically.
                MeasurePolicy actionsMeasurePolicy = RowKt.rowMeasurePolicy(
                        arrangement2.spacedBy(spacing, alignment2.getStart()), alignment2.getCenterVertically(),
                        startRestartGroup, 48);
                int actionsKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHash(startRestartGroup, 0));
                CompositionLocalMap actionsLocalMap = startRestartGroup.getCurrentCompositionLocalMap();
                Modifier actionsMaterialized = ComposedModifierKt.materializeModifier(startRestartGroup,
                        actionsModifier);
                ComposeUiNode.Companion node2 = ComposeUiNode.Companion;
                Function0 actionsConstructor = node2.getConstructor();
                if (startRestartGroup.getApplier() == null) {
                    ComposablesKt.invalidApplier();
                }
                startRestartGroup.startReusableNode();
                if (startRestartGroup.getInserting()) {
                    startRestartGroup.createNode(actionsConstructor);
                } else {
                    startRestartGroup.useNode();
                }
                Composer actionsUpdater = Updater.constructorImpl(startRestartGroup);
                Updater.setImpl(actionsUpdater, actionsMeasurePolicy, node2.getSetMeasurePolicy());
                Updater.setImpl(actionsUpdater, actionsLocalMap, node2.getSetResolvedCompositionLocals());
                Updater.setImpl(actionsUpdater, actionsKeyHash, node2.getSetCompositeKeyHash());
                Updater.initImpl(actionsUpdater, node2.getApplyOnDeferredRecomposeModifier());
                Updater.setImpl(actionsUpdater, actionsMaterialized, node2.getSetModifier());
                RowScopeInstance actionsScope = RowScopeInstance.INSTANCE;
                // The shifts move each callback's changed bits into ActionChip's onClick slot.
                ActionChip(Drawables.ic_plus, Strings.paste_action, onPaste, SizeKt.fillMaxSize$default(
                        RowScope.weight$default(actionsScope, companion2, 1.0F, false, 2, null), 0.0F, 1, null),
                        startRestartGroup, dirty >> 6 & 0x380, 0);
                // onHistory's bits sit at 0x30000 in dirty; shifting right by 9 lands them at
                // 0x180, ActionChip's onClick slot. The other slots are passed as zero, so
                // ActionChip checks iconRes, text and modifier itself.
                ActionChip(Drawables.ic_history, Strings.history_action, onHistory, SizeKt.fillMaxSize$default(
                        RowScope.weight$default(actionsScope, companion2, 1.0F, false, 2, null), 0.0F, 1, null),
                        startRestartGroup, dirty >> 9 & 0x380, 0);
                // Closes the actions row holding the two chips.
                startRestartGroup.endNode();
            } else {
                startRestartGroup.startReplaceGroup(999173346);
            }
            startRestartGroup.endReplaceGroup();
            // A trailing spacer sized from the theme's bottom padding ends the column.
            SpacerKt.Spacer(SizeKt.requiredWidth(Modifier.Companion, AppTheme.getPadding(startRestartGroup, 0).bottom()),
                    startRestartGroup, 0);
            // Closes the outer column node opened for the panel.
            startRestartGroup.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            startRestartGroup.skipToGroupEnd();
        }
        // Copied for capture; holds the resolved modifier when the body ran, or the caller's value
        // when it was skipped.
        Modifier modifier5 = modifier;
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            // Captures the resolved flag, so a restart after a defaulted call passes true, and the
            // unchanged defaults mask keeps it true.
            boolean showActions2 = showActions;
            endRestartGroup.updateScope((nextComposer, force) -> restartChatAmountPanel(items, showActions2,
                    onToggleActions, onSelectAmount, onPaste, onHistory, modifier5, changed, defaults, nextComposer,
                    force));
        }
    }

    /**
     * Forwards the tapped amount to the caller's callback and returns Unit, so it can serve as a
     * chip's click lambda.
     */
    public static final Unit selectAmount(Function1 onSelectAmount, BigDecimal amount) {
        onSelectAmount.invoke(amount);
        return Unit.INSTANCE;
    }
}
