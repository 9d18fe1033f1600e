/*
 * Builds a swipeable transfer-history row with a Compose-style composer. TransferAccountRow hands
 * a fixed 96dp height, the swipe state and two remembered lambdas to SwipeToGlideItemContent: one
 * draws SwipeBackgroundActions, the other TransferAccountItemContent. Each restartable composable
 * packs per-parameter change state into int flags, three bits per parameter with bit 0 as a force
 * flag. It asks the composer to compare any parameter the caller left uncertain, and lets the body
 * be skipped when all of them read unchanged. The three restartable composables then register a
 * restart lambda that calls them again, with the force bit set, through an update or restart
 * helper. Node, replace and restart groups are opened and closed in strict pairs, so each start
 * call needs its matching end call in the same order.
 */
package uz.myid.android.sdk;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;

public abstract class TransferChatItemRowKt {
    /**
     * Height passed to SwipeToGlideItemContent for every row; since it is a constant, its slot in
     * the callee's flags is written as value 3 (0x180) instead of being compared.
     */
    public static final float rowHeight = DpUnits.dp(96.0f);

    // Swipeable row: the swipe actions sit behind the account content.
    public static final void TransferAccountRow(final TransferAccountItem item, final SwipeValue swipeValue, final boolean swipeEnabled, final boolean showAction, final boolean hideAction, final Function0 onClick, final Function0 onSecondaryClick, final Function0 onLongClick, final Function0 onDeleteClick, final Function1 onSwipeValueChanged, final Function0 empty, UiComposer composer, final int changed, final int changed1) {
        // dirty gathers the first flag word. For each parameter whose three-bit slot in changed is
        // zero, the composer is asked and 2 (same) or 4 (different) is written, shifted into that
        // slot; swipeValue, for example, sits at shift 4 and gets 16 or 32.
        int dirty = changed;
        // The key 297989682 is also the traceEventStart key below, tying trace events to this
        // group.
        UiComposer startRestartGroup = composer.startRestartGroup(297989682);
        // Value written for empty when it differs; the other case writes 2, matching the same and
        // different values used for every slot.
        int changedMarker = 4;
        if ((changed & 6) == 0) {
            dirty = (startRestartGroup.changed(item) ? 4 : 2) | changed;
        }
        if ((changed & 0x30) == 0) {
            // swipeValue is compared by ordinal, so only a move to a different enum constant marks
            // it changed.
            dirty |= startRestartGroup.changedInt(swipeValue.ordinal()) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= startRestartGroup.changedBoolean(swipeEnabled) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= startRestartGroup.changedBoolean(showAction) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= startRestartGroup.changedBoolean(hideAction) ? 16384 : 8192;
        }
        if ((0x30000 & changed) == 0) {
            dirty |= startRestartGroup.changedInstance(onClick) ? 131072 : 65536;
        }
        if ((0x180000 & changed) == 0) {
            dirty |= startRestartGroup.changedInstance(onSecondaryClick) ? 1048576 : 524288;
        }
        if ((0xc00000 & changed) == 0) {
            dirty |= startRestartGroup.changedInstance(onLongClick) ? 8388608 : 4194304;
        }
        if ((0x6000000 & changed) == 0) {
            dirty |= startRestartGroup.changedInstance(onDeleteClick) ? 67108864 : 33554432;
        }
        // onSwipeValueChanged fills the tenth slot at shift 28 (268435456 same, 536870912
        // different). Ten three-bit slots plus bit 0 use 31 bits, so the eleventh parameter,
        // empty, goes into a second word.
        int dirty1 = (0x30000000 & changed) == 0 ? dirty | (startRestartGroup.changedInstance(onSwipeValueChanged) ? 536870912 : 268435456) : dirty;
        int dirty2;
        // dirty2 holds only empty, in slot 0 (bits 1 to 3) of the second word.
        if ((changed1 & 6) == 0) {
            dirty2 = changed1 | (!startRestartGroup.changedInstance(empty) ? 2 : changedMarker);
        } else {
            dirty2 = changed1;
        }
        // 306783378 is 0x12492492, the mask minus bit 0, meaning the same-bit of all ten slots.
        // The first argument is false only when every slot reads same or static (value 1 or 3),
        // bit 0 is clear, and dirty2 reads 2 for empty; only then may shouldExecute let the body
        // be skipped.
        if (startRestartGroup.shouldExecute((dirty1 & 0x12492493) != 306783378 || (dirty2 & 3) != 2, dirty1 & 1)) {
            if (ComposeTracing.isTraceInProgress()) {
                ComposeTracing.traceEventStart(297989682, dirty1, dirty2, "uz.click.evo.screens.transfer.history.components.TransferAccountRow (TransferChatItemRow.kt:58)");
            }
            // The first remembered lambda (key 1909967485) draws the swipe action buttons and the
            // second (key -587549348) the account content. Each key matches the traceEventStart
            // key inside the function its lambda calls.
            SwipeToGlideItemKt.SwipeToGlideItemContent(swipeValue, onSwipeValueChanged, rowHeight, null, swipeEnabled, ComposableLambdas.remember(1909967485, true, new Function2() {
                @Override
                public final Object invoke(Object obj, Object obj2) {
                    return TransferChatItemRowKt.TransferAccountRowContent(item, onLongClick, onDeleteClick, (UiComposer) obj, ((Integer) obj2).intValue());
                }
            }, startRestartGroup, 54), ComposableLambdas.remember(-587549348, true, new Function2() {
                @Override
                public final Object invoke(Object obj, Object obj2) {
                    // The callbacks shift here: the row's onSecondaryClick becomes the content's
                    // onClick (the trailing action button), the row's onClick becomes
                    // onSecondaryClick (a tap on the whole row), and empty becomes onDeleteClick
                    // (a tap on a badged avatar).
                    return TransferChatItemRowKt.TransferAccountRowEndContent(item, hideAction, showAction, onSecondaryClick, onClick, empty, (UiComposer) obj, ((Integer) obj2).intValue());
                }
            }, startRestartGroup, 54), startRestartGroup, dirty1 >> 3 & 0xe | 0x1b0180 | dirty1 >> 24 & 0x70 | 0xe000 & dirty1 << 6, 8);
            if (ComposeTracing.isTraceInProgress()) {
                ComposeTracing.traceEventEnd();
            }
        } else {
            // When skipped, the nodes emitted last time stay as they are and neither lambda is
            // re-created.
            startRestartGroup.skipToGroupEnd();
        }
        // With a null scope there is nothing to register; otherwise the lambda lets the composer
        // run this row again with the captured arguments.
        RestartScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new Function2() {
                @Override
                public final Object invoke(Object obj, Object obj2) {
                    return TransferChatItemRowKt.updateTransferAccountRow(item, swipeValue, swipeEnabled, showAction, hideAction, onClick, onSecondaryClick, onLongClick, onDeleteClick, onSwipeValueChanged, empty, changed, changed1, (UiComposer) obj, ((Integer) obj2).intValue());
                }
            });
        }
    }

    /**
     * Body of the first remembered lambda. It runs unless bits 0 and 1 of changed read 2 (same and
     * not forced), the same rule used by every lambda body in this class.
     */
    public static Unit TransferAccountRowContent(TransferAccountItem item, Function0 onLongClick, Function0 onDeleteClick, UiComposer composer, int changed) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposeTracing.isTraceInProgress()) {
                ComposeTracing.traceEventStart(1909967485, changed, -1, "uz.click.evo.screens.transfer.history.components.TransferAccountRow.<anonymous> (TransferChatItemRow.kt:65)");
            }
            // The primary swipe button is enabled only for PHONE items. Passing 0 leaves every
            // slot uncertain, so SwipeBackgroundActions compares each argument itself, and
            // defaults 1 replaces the null modifier with UiModifier.ROOT.
            SwipeBackgroundActions(null, item.getType() == CardSource.PHONE, onLongClick, onDeleteClick, composer, 0, 1);
            if (ComposeTracing.isTraceInProgress()) {
                ComposeTracing.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Body of the second remembered lambda; it forwards its arguments in the same order to
     * TransferAccountItemContent, with the modifier defaulted.
     */
    public static Unit TransferAccountRowEndContent(TransferAccountItem item, boolean hideAction, boolean showAction, Function0 onClick, Function0 onSecondaryClick, Function0 onDeleteClick, UiComposer composer, int changed) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposeTracing.isTraceInProgress()) {
                ComposeTracing.traceEventStart(-587549348, changed, -1, "uz.click.evo.screens.transfer.history.components.TransferAccountRow.<anonymous> (TransferChatItemRow.kt:72)");
            }
            TransferAccountItemContent(null, item, hideAction, showAction, onClick, onSecondaryClick, onDeleteClick, composer, 0, 1);
            if (ComposeTracing.isTraceInProgress()) {
                ComposeTracing.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Restart entry for TransferAccountRow. OR-ing 1 into changed sets the force bit: the skip
     * mask includes bit 0, so the first check becomes true, and the same bit is passed on as
     * dirty1 & 1. The second word gets no force bit.
     */
    public static Unit updateTransferAccountRow(TransferAccountItem item, SwipeValue swipeValue, boolean swipeEnabled, boolean showAction, boolean hideAction, Function0 onClick, Function0 onSecondaryClick, Function0 onLongClick, Function0 onDeleteClick, Function1 onSwipeValueChanged, Function0 empty, int changed, int changed1, UiComposer composer, int recomposeChanged) {
        TransferAccountRow(item, swipeValue, swipeEnabled, showAction, hideAction, onClick, onSecondaryClick, onLongClick, onDeleteClick, onSwipeValueChanged, empty, composer, ChangedFlags.updateChanged(changed | 1), ChangedFlags.updateChanged(changed1));
        return Unit.INSTANCE;
    }

    /**
     * Restart entry for SwipeBackgroundActions; defaults is passed unchanged, so a defaulted
     * modifier is replaced by UiModifier.ROOT again.
     */
    public static Unit restartSwipeBackgroundActions(UiModifier modifier, boolean primaryEnabled, Function0 onLongClick, Function0 onDeleteClick, int changed, int defaults, UiComposer composer, int recomposeChanged) {
        SwipeBackgroundActions(modifier, primaryEnabled, onLongClick, onDeleteClick, composer, ChangedFlags.updateChanged(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    /**
     * Restart entry for TransferAccountItemContent, with the same force bit and defaults handling
     * as the other restart helpers.
     */
    public static Unit restartTransferAccountItemContent(UiModifier modifier, TransferAccountItem item, boolean hideAction, boolean showAction, Function0 onClick, Function0 onSecondaryClick, Function0 onDeleteClick, int changed, int defaults, UiComposer composer, int recomposeChanged) {
        TransferAccountItemContent(modifier, item, hideAction, showAction, onClick, onSecondaryClick, onDeleteClick, composer, ChangedFlags.updateChanged(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    /**
     * Draws a row of two icon buttons. The first runs onLongClick and is tinted accent when
     * primaryEnabled, secondary otherwise; the second uses a fixed icon and runs onDeleteClick.
     */
    public static final void SwipeBackgroundActions(UiModifier modifier, final boolean primaryEnabled, final Function0 onLongClick, final Function0 onDeleteClick, UiComposer composer, final int changed, final int defaults) {
        int dirty = changed;
        UiComposer startRestartGroup = composer.startRestartGroup(1485781301);
        // Bit 0 of defaults marks the modifier as omitted. Its slot is then forced to 6 (value 3,
        // static), so the placeholder passed in is never compared.
        int modifierDefault = defaults & 1;
        UiModifier modifier2;
        if (modifierDefault != 0) {
            dirty = changed | 6;
            modifier2 = modifier;
        } else if ((changed & 6) == 0) {
            modifier2 = modifier;
            dirty = (startRestartGroup.changed(modifier) ? 4 : 2) | changed;
        } else {
            modifier2 = modifier;
        }
        if ((changed & 0x30) == 0) {
            dirty |= startRestartGroup.changedBoolean(primaryEnabled) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= startRestartGroup.changedInstance(onLongClick) ? 256 : 128;
        }
        int dirty1 = (changed & 0xc00) == 0 ? dirty | (startRestartGroup.changedInstance(onDeleteClick) ? 2048 : 1024) : dirty;
        // 1170 is 0x492, the same-bits of the four slots. Because bit 0 is also in the mask, the
        // body may be skipped only when all four read same or static and no force is set.
        if (startRestartGroup.shouldExecute((dirty1 & 0x493) != 1170, dirty1 & 1)) {
            if (modifierDefault != 0) {
                // The default is put in only inside the running branch; the restart lambda still
                // gets defaults, so it puts it in again.
                modifier2 = UiModifier.ROOT;
            }
            if (ComposeTracing.isTraceInProgress()) {
                ComposeTracing.traceEventStart(1485781301, dirty1, -1, "uz.click.evo.screens.transfer.history.components.SwipeBackgroundActions (TransferChatItemRow.kt:244)");
            }
            UiAlignment.Vertical centerVertically = UiAlignment.FACTORY.centerVertically();
            // The outer node is a row: start arrangement, children centred vertically.
            LayoutPolicy rowPolicy = RowLayouts.rowMeasurePolicy(UiArrangement.INSTANCE.start(), centerVertically, startRestartGroup, 48);
            // The key hash, composition locals and materialized modifier are collected before the
            // node opens, then written to it through NodeUpdater below.
            int hashCode = Long.hashCode(ComposeNodes.currentCompositeKeyHash(startRestartGroup, 0));
            LocalValueMap localValueMap = startRestartGroup.currentCompositionLocalMap();
            UiModifier materialized = ModifierMaterializer.materialize(startRestartGroup, modifier2);
            UiNode.Factory nodeFactory = UiNode.FACTORY;
            Function0 nodeConstructor = nodeFactory.getConstructor();
            // A missing applier is reported through invalidApplier before any node is emitted.
            if (startRestartGroup.getApplier() == null) {
                ComposeNodes.invalidApplier();
            }
            // This startReusableNode is closed by the endNode after the second button.
            startRestartGroup.startReusableNode();
            // On first composition a node is built from the factory constructor; otherwise the
            // existing node at this position is reused.
            if (startRestartGroup.getInserting()) {
                startRestartGroup.createNode(nodeConstructor);
            } else {
                startRestartGroup.useNode();
            }
            UiComposer updater = NodeUpdater.of(startRestartGroup);
            NodeUpdater.set(updater, rowPolicy, nodeFactory.getSetMeasurePolicy());
            NodeUpdater.set(updater, localValueMap, nodeFactory.getSetCompositionLocalMap());
            NodeUpdater.set(updater, hashCode, nodeFactory.getSetCompositeKeyHash());
            NodeUpdater.init(updater, nodeFactory.getApplyOnDeactivatedNodeAssertion());
            NodeUpdater.set(updater, materialized, nodeFactory.getSetModifier());
            RowContentScope rowScope = RowContentScope.INSTANCE;
            long color;
            // Each branch wraps its AppTheme.colors call in its own replace group with a distinct
            // key, so a change of primaryEnabled swaps groups rather than putting the slot table
            // out of step.
            if (primaryEnabled) {
                startRestartGroup.startReplaceGroup(645755229);
                color = AppTheme.colors(startRestartGroup, 0).iconColors().accent();
                startRestartGroup.endReplaceGroup();
            } else {
                startRestartGroup.startReplaceGroup(645804860);
                color = AppTheme.colors(startRestartGroup, 0).iconColors().secondary();
                startRestartGroup.endReplaceGroup();
            }
            // Copied into a final local so the remembered icon lambda can capture the chosen
            // colour.
            final long tint = color;
            // The packed flags move onLongClick's slot (shift 7) to the button's first slot (>> 6)
            // and primaryEnabled's slot (shift 4) to the third (<< 3). 0x30000 writes value 3 for
            // the icon lambda, and defaults 26 leaves the enabled argument explicit.
            IconButtons.iconButton(onLongClick, null, primaryEnabled, null, null, ComposableLambdas.remember(2021150902, true, new Function2() {
                @Override
                public final Object invoke(Object obj, Object obj2) {
                    return TransferChatItemRowKt.SwipeBackgroundIcon(tint, (UiComposer) obj, ((Integer) obj2).intValue());
                }
            }, startRestartGroup, 54), startRestartGroup, dirty1 >> 6 & 0xe | 0x30000 | dirty1 << 3 & 0x380, 26);
            // Defaults 30 differs from the first button's 26 by bit 2, the enabled position, so
            // the false literal here is flagged as defaulted. The flags move onDeleteClick's slot
            // (shift 10) to slot 0 (>> 9).
            IconButtons.iconButton(onDeleteClick, null, false, null, null, TransferChatItemRowSingletons.INSTANCE.secondaryActionIcon(), startRestartGroup, dirty1 >> 9 & 0xe | 0x30000, 30);
            // Closes the row node opened by startReusableNode above.
            startRestartGroup.endNode();
            if (ComposeTracing.isTraceInProgress()) {
                ComposeTracing.traceEventEnd();
            }
        } else {
            startRestartGroup.skipToGroupEnd();
        }
        RestartScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            // Captures modifier2: UiModifier.ROOT if the body ran with a defaulted modifier,
            // otherwise the caller's value.
            final UiModifier restartModifier = modifier2;
            endRestartGroup.updateScope(new Function2() {
                @Override
                public final Object invoke(Object obj, Object obj2) {
                    return TransferChatItemRowKt.restartSwipeBackgroundActions(restartModifier, primaryEnabled, onLongClick, onDeleteClick, changed, defaults, (UiComposer) obj, ((Integer) obj2).intValue());
                }
            });
        }
    }

    /**
     * Content of the primary swipe button: a 24dp drawable tinted with the colour the caller
     * chose. 0x1b0 writes value 3 for the null description and the size modifier.
     */
    public static final Unit SwipeBackgroundIcon(long tint, UiComposer composer, int changed) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposeTracing.isTraceInProgress()) {
                ComposeTracing.traceEventStart(2021150902, changed, -1, "uz.click.evo.screens.transfer.history.components.SwipeBackgroundActions.<anonymous>.<anonymous> (TransferChatItemRow.kt:259)");
            }
            UiModifier iconModifier = SizeModifiers.size(UiModifier.ROOT, DpUnits.dp(24.0f));
            TintedIcons.icon(PainterResources.painterResource(DrawableIds.swipeActionIcon, composer, 0), null, iconModifier, tint, composer, ImagePainter.STABLE | 0x1b0, 0);
            if (ComposeTracing.isTraceInProgress()) {
                ComposeTracing.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Lays out the account card: a full-width, rounded, clickable row. It holds an image or
     * avatar, a weighted text column (title row, then subtitle) and a 64dp trailing column (action
     * button or spacer, then optional text). The nested nodes close in reverse order of opening.
     */
    public static final void TransferAccountItemContent(UiModifier modifier, final TransferAccountItem item, final boolean hideAction, final boolean showAction, final Function0 onClick, final Function0 onSecondaryClick, final Function0 onDeleteClick, UiComposer composer, final int changed, final int defaults) {
        int dirty = changed;
        UiComposer startRestartGroup = composer.startRestartGroup(-1191306436);
        // Same defaults handling as SwipeBackgroundActions: bit 0 marks the modifier as omitted
        // and forces its slot to 6.
        int modifierDefault = defaults & 1;
        UiModifier modifier2;
        if (modifierDefault != 0) {
            dirty = changed | 6;
            modifier2 = modifier;
        } else if ((changed & 6) == 0) {
            modifier2 = modifier;
            dirty = (startRestartGroup.changed(modifier) ? 4 : 2) | changed;
        } else {
            modifier2 = modifier;
        }
        if ((changed & 0x30) == 0) {
            dirty |= startRestartGroup.changed(item) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= startRestartGroup.changedBoolean(hideAction) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= startRestartGroup.changedBoolean(showAction) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= startRestartGroup.changedInstance(onClick) ? 16384 : 8192;
        }
        if ((0x30000 & changed) == 0) {
            dirty |= startRestartGroup.changedInstance(onSecondaryClick) ? 131072 : 65536;
        }
        if ((0x180000 & changed) == 0) {
            dirty |= startRestartGroup.changedInstance(onDeleteClick) ? 1048576 : 524288;
        }
        // 599186 is 0x92492, the same-bits of the seven slots at shifts 1 to 19. The body may be
        // skipped only when all seven read same or static and bit 0 is clear.
        if (startRestartGroup.shouldExecute((0x92493 & dirty) != 599186, dirty & 1)) {
            if (modifierDefault != 0) {
                modifier2 = UiModifier.ROOT;
            }
            if (ComposeTracing.isTraceInProgress()) {
                ComposeTracing.traceEventStart(-1191306436, dirty, -1, "uz.click.evo.screens.transfer.history.components.TransferAccountItemContent (TransferChatItemRow.kt:93)");
            }
            // The chain clips the full-width modifier to the medium shape before drawing the
            // surface background, so the background follows the rounded corners. The clickable
            // runs onSecondaryClick, and the 12dp horizontal padding comes after it, inside the
            // clickable area.
            UiModifier rowModifier = PaddingModifiers.paddingSymmetric(ClickModifiers.clickable(BackgroundModifiers.background(ClipModifiers.clip(SizeModifiers.fillMaxWidthDefault(modifier2, 0.0f, 1, null), AppTheme.shapes(startRestartGroup, 0).medium()), AppTheme.colors(startRestartGroup, 0).backgroundColors().surface(),
                    null, 2, null), false, null, null, null, onSecondaryClick, 15, null), DpUnits.dp(12.0f), 0.0f, 2, null);
            UiAlignment.Factory alignment = UiAlignment.FACTORY;
            UiAlignment.Vertical centerVertically = alignment.centerVertically();
            UiArrangement arrangement = UiArrangement.INSTANCE;
            // Outer row: start arrangement, children centred vertically.
            LayoutPolicy rowPolicy = RowLayouts.rowMeasurePolicy(arrangement.start(), centerVertically, startRestartGroup, 48);
            int hashCode = Long.hashCode(ComposeNodes.currentCompositeKeyHash(startRestartGroup, 0));
            LocalValueMap localValueMap = startRestartGroup.currentCompositionLocalMap();
            UiModifier materialized = ModifierMaterializer.materialize(startRestartGroup, rowModifier);
            UiNode.Factory nodeFactory = UiNode.FACTORY;
            Function0 nodeConstructor = nodeFactory.getConstructor();
            if (startRestartGroup.getApplier() == null) {
                ComposeNodes.invalidApplier();
            }
            startRestartGroup.startReusableNode();
            if (startRestartGroup.getInserting()) {
                startRestartGroup.createNode(nodeConstructor);
            } else {
                startRestartGroup.useNode();
            }
            UiComposer updater = NodeUpdater.of(startRestartGroup);
            NodeUpdater.set(updater, rowPolicy, nodeFactory.getSetMeasurePolicy());
            NodeUpdater.set(updater, localValueMap, nodeFactory.getSetCompositionLocalMap());
            NodeUpdater.set(updater, hashCode, nodeFactory.getSetCompositeKeyHash());
            NodeUpdater.init(updater, nodeFactory.getApplyOnDeactivatedNodeAssertion());
            NodeUpdater.set(updater, materialized, nodeFactory.getSetModifier());
            RowContentScope rowScope = RowContentScope.INSTANCE;
            // The title is worked out in its own replace group because stringResource is called
            // only on the empty-result path.
            startRestartGroup.startReplaceGroup(-581831277);
            String title = StringsKt.t1(item.getName()).toString();
            // An empty result from t1 is replaced with the emptyNameFallback string; the same
            // title also feeds the avatar below.
            if (title.length() == 0) {
                title = StringResources.stringResource(StringIds.emptyNameFallback, startRestartGroup, 0);
            }
            startRestartGroup.endReplaceGroup();
            // root is set to UiModifier.ROOT in both branches and is the base of every later
            // modifier.
            UiModifier.Root root;
            // CARD items show a remote image of 64 by 40dp with small rounded corners on the
            // placeholder colour, scaled to fit. Every other type gets a 40dp avatar box.
            if (item.getType() == CardSource.CARD) {
                startRestartGroup.startReplaceGroup(-856787127);
                String imageUrl = item.getImageUrl();
                root = UiModifier.ROOT;
                RemoteImages.asyncImage(imageUrl, null,
                        PaddingModifiers.paddingSymmetric(SizeModifiers.fillMaxHeightDefault(BackgroundModifiers.background(ClipModifiers.clip(SizeModifiers.widthAndHeight(PaddingModifiers.paddingSymmetric(root, 0.0f, DpUnits.dp(12.0f), 1, null), DpUnits.dp(64.0f),
                        DpUnits.dp(40.0f)), AppTheme.shapes(startRestartGroup, 0).small()), AppTheme.colors(startRestartGroup, 0).backgroundColors().placeholder(), null, 2, null), 0.0f, 1, null), 0.0f,
                        DpUnits.dp(6.0f), 1, null), null, null, null, UiContentScale.FACTORY.fit(), 0.0f, null, 0, false, startRestartGroup, 1572912, 0,
                        1976);
                startRestartGroup.endReplaceGroup();
            } else {
                startRestartGroup.startReplaceGroup(-856252935);
                root = UiModifier.ROOT;
                // The avatar box gets 12dp of vertical padding and, only when the item has a
                // badge, a no-ripple click that runs onDeleteClick (the row's empty callback).
                UiModifier avatarModifier = SizeModifiers.size(PaddingModifiers.paddingSymmetric(root, 0.0f, DpUnits.dp(12.0f), 1, null), DpUnits.dp(40.0f))
                        .then(item.hasBadge() ? ModifierExtensions.clickableNoRipple(root, false, onDeleteClick, 1, null) : root);
                // A top-start box, so the border and badge can be layered over the avatar.
                LayoutPolicy boxPolicy = BoxLayouts.boxMeasurePolicy(alignment.topStart(), false);
                int boxHashCode = Long.hashCode(ComposeNodes.currentCompositeKeyHash(startRestartGroup, 0));
                LocalValueMap boxLocalValueMap = startRestartGroup.currentCompositionLocalMap();
                UiModifier boxMaterialized = ModifierMaterializer.materialize(startRestartGroup, avatarModifier);
                Function0 boxConstructor = nodeFactory.getConstructor();
                if (startRestartGroup.getApplier() == null) {
                    ComposeNodes.invalidApplier();
                }
                startRestartGroup.startReusableNode();
                if (startRestartGroup.getInserting()) {
                    startRestartGroup.createNode(boxConstructor);
                } else {
                    startRestartGroup.useNode();
                }
                UiComposer boxUpdater = NodeUpdater.of(startRestartGroup);
                NodeUpdater.set(boxUpdater, boxPolicy, nodeFactory.getSetMeasurePolicy());
                NodeUpdater.set(boxUpdater, boxLocalValueMap, nodeFactory.getSetCompositionLocalMap());
                NodeUpdater.set(boxUpdater, boxHashCode, nodeFactory.getSetCompositeKeyHash());
                NodeUpdater.init(boxUpdater, nodeFactory.getApplyOnDeactivatedNodeAssertion());
                NodeUpdater.set(boxUpdater, boxMaterialized, nodeFactory.getSetModifier());
                BoxContentScope boxScope = BoxScopes.INSTANCE;
                UiModifier avatarSize = SizeModifiers.size(root, DpUnits.dp(40.0f));
                long avatarBackground = AppTheme.colors(startRestartGroup, 0).backgroundColors().placeholder();
                // The avatar gets the title as its name, so a fallback title reaches it too.
                AvatarImages.avatar(item.getImageUrl(), title, 0L, avatarBackground, AppTheme.typography(startRestartGroup, 0).label(), avatarSize, null, null, startRestartGroup, 196608, 196);
                // A badge adds a 2dp circular border sized to the box and a 16dp badge icon
                // centred on it. The else branch opens an empty group under another key, so the
                // single endReplaceGroup below closes either branch.
                if (item.hasBadge()) {
                    startRestartGroup.startReplaceGroup(-1573112729);
                    BoxLayouts.box(BorderModifiers.border(boxScope.matchParentSize(root), DpUnits.dp(2.0f), AppTheme.colors(startRestartGroup, 0).iconColors().border(), RoundShapes.circle()), startRestartGroup, 0);
                    PainterImages.image(PainterResources.painterResource(DrawableIds.badgeIcon, startRestartGroup, 0), null, boxScope.align(SizeModifiers.size(root, DpUnits.dp(16.0f)), alignment.center()), null, null, 0.0f, null,
                            startRestartGroup, ImagePainter.STABLE | 0x30, 120);
                } else {
                    startRestartGroup.startReplaceGroup(-1578352008);
                }
                startRestartGroup.endReplaceGroup();
                // Closes the box node first; the endReplaceGroup after it then closes the non-card
                // branch group.
                startRestartGroup.endNode();
                startRestartGroup.endReplaceGroup();
            }
            // The text column takes all width left beside the image and the trailing column
            // (weight 1) and starts 8dp after the image.
            UiModifier columnModifier = PaddingModifiers.paddingEdges(RowScopes.weight(rowScope, root, 1.0f, false, 2, null), DpUnits.dp(8.0f), 0.0f, 0.0f, 0.0f, 14, null);
            // Column children stack from the top and align to the start.
            LayoutPolicy columnPolicy = ColumnLayouts.columnMeasurePolicy(arrangement.top(), alignment.start(), startRestartGroup, 6);
            int columnHashCode = Long.hashCode(ComposeNodes.currentCompositeKeyHash(startRestartGroup, 0));
            LocalValueMap columnLocalValueMap = startRestartGroup.currentCompositionLocalMap();
            UiModifier columnMaterialized = ModifierMaterializer.materialize(startRestartGroup, columnModifier);
            Function0 columnConstructor = nodeFactory.getConstructor();
            if (startRestartGroup.getApplier() == null) {
                ComposeNodes.invalidApplier();
            }
            startRestartGroup.startReusableNode();
            if (startRestartGroup.getInserting()) {
                startRestartGroup.createNode(columnConstructor);
            } else {
                startRestartGroup.useNode();
            }
            UiComposer columnUpdater = NodeUpdater.of(startRestartGroup);
            NodeUpdater.set(columnUpdater, columnPolicy, nodeFactory.getSetMeasurePolicy());
            NodeUpdater.set(columnUpdater, columnLocalValueMap, nodeFactory.getSetCompositionLocalMap());
            NodeUpdater.set(columnUpdater, columnHashCode, nodeFactory.getSetCompositeKeyHash());
            NodeUpdater.init(columnUpdater, nodeFactory.getApplyOnDeactivatedNodeAssertion());
            NodeUpdater.set(columnUpdater, columnMaterialized, nodeFactory.getSetModifier());
            ColumnContentScope columnScope = ColumnContentScope.INSTANCE;
            UiAlignment.Vertical titleCenterVertically = alignment.centerVertically();
            // Title row: the title, then an optional unread counter and an optional indicator,
            // centred vertically.
            LayoutPolicy titleRowPolicy = RowLayouts.rowMeasurePolicy(arrangement.start(), titleCenterVertically, startRestartGroup, 48);
            int titleHashCode = Long.hashCode(ComposeNodes.currentCompositeKeyHash(startRestartGroup, 0));
            LocalValueMap titleLocalValueMap = startRestartGroup.currentCompositionLocalMap();
            UiModifier titleMaterialized = ModifierMaterializer.materialize(startRestartGroup, root);
            Function0 titleConstructor = nodeFactory.getConstructor();
            if (startRestartGroup.getApplier() == null) {
                ComposeNodes.invalidApplier();
            }
            startRestartGroup.startReusableNode();
            if (startRestartGroup.getInserting()) {
                startRestartGroup.createNode(titleConstructor);
            } else {
                startRestartGroup.useNode();
            }
            UiComposer titleUpdater = NodeUpdater.of(startRestartGroup);
            NodeUpdater.set(titleUpdater, titleRowPolicy, nodeFactory.getSetMeasurePolicy());
            NodeUpdater.set(titleUpdater, titleLocalValueMap, nodeFactory.getSetCompositionLocalMap());
            NodeUpdater.set(titleUpdater, titleHashCode, nodeFactory.getSetCompositeKeyHash());
            NodeUpdater.init(titleUpdater, nodeFactory.getApplyOnDeactivatedNodeAssertion());
            NodeUpdater.set(titleUpdater, titleMaterialized, nodeFactory.getSetModifier());
            long titleColor = AppTheme.colors(startRestartGroup, 0).textColors().primary();
            TextStyleSpec titleStyle = AppTheme.typography(startRestartGroup, 0).title();
            int ellipsis = TextOverflows.INSTANCE.ellipsis();
            // The title is held to one line and ends in an ellipsis when it is too long.
            StyledTexts.text(title, PaddingModifiers.paddingEdges(root, 0.0f, 0.0f, 0.0f, DpUnits.dp(1.0f), 7, null), titleColor, 0L, null, null, null, 0L, null, null, 0L,
                    ellipsis, false, 1, 0, null, titleStyle, startRestartGroup, 48, 3120, 55288);
            // The counter shows only for a positive count: 3 is shown as the text "3", while 0 or
            // a negative count shows nothing.
            if (item.getUnreadCount() > 0) {
                startRestartGroup.startReplaceGroup(-170080964);
                UiModifier counterModifier = PaddingModifiers.paddingEdges(root, DpUnits.dp(6.0f), 0.0f, 0.0f, 0.0f, 14, null);
                CountMessagesTextKt.CountMessagesText(String.valueOf(item.getUnreadCount()), false, 0L, 0L, counterModifier, startRestartGroup, 24624, 12);
            } else {
                startRestartGroup.startReplaceGroup(-176561080);
            }
            startRestartGroup.endReplaceGroup();
            // Items with an indicator get a 16dp divider placed 8dp after the title and counter.
            if (item.hasIndicator()) {
                startRestartGroup.startReplaceGroup(-169821091);
                RowDividers.divider(SizeModifiers.size(PaddingModifiers.paddingEdges(root, DpUnits.dp(8.0f), 0.0f, 0.0f, 0.0f, 14, null), DpUnits.dp(16.0f)), 0.0f, 0.0f, startRestartGroup, 6, 6);
            } else {
                startRestartGroup.startReplaceGroup(-176561080);
            }
            startRestartGroup.endReplaceGroup();
            // Closes the title row; the subtitle below is its sibling inside the text column.
            startRestartGroup.endNode();
            String subtitle = item.getSubtitle();
            long subtitleColor = AppTheme.colors(startRestartGroup, 0).textColors().secondary();
            TextStyleSpec subtitleStyle = AppTheme.typography(startRestartGroup, 0).caption();
            StyledTexts.text(subtitle, PaddingModifiers.paddingEdges(root, 0.0f, DpUnits.dp(1.0f), 0.0f, 0.0f, 13, null), subtitleColor, 0L, null, null, null, 0L, null, null,
                    0L, 0, false, 0, 0, null, subtitleStyle, startRestartGroup, 48, 0, 65528);
            // Closes the text column; the trailing column that follows is a sibling in the outer
            // row.
            startRestartGroup.endNode();
            // Trailing column: 64dp wide, 8dp after the text column, content centred both ways.
            UiModifier trailingModifier = SizeModifiers.width(PaddingModifiers.paddingEdges(root, DpUnits.dp(8.0f), 0.0f, 0.0f, 0.0f, 14, null), DpUnits.dp(64.0f));
            UiAlignment.Horizontal centerHorizontally = alignment.centerHorizontally();
            LayoutPolicy trailingPolicy = ColumnLayouts.columnMeasurePolicy(arrangement.center(), centerHorizontally, startRestartGroup, 54);
            int trailingHashCode = Long.hashCode(ComposeNodes.currentCompositeKeyHash(startRestartGroup, 0));
            LocalValueMap trailingLocalValueMap = startRestartGroup.currentCompositionLocalMap();
            UiModifier trailingMaterialized = ModifierMaterializer.materialize(startRestartGroup, trailingModifier);
            Function0 trailingConstructor = nodeFactory.getConstructor();
            if (startRestartGroup.getApplier() == null) {
                ComposeNodes.invalidApplier();
            }
            startRestartGroup.startReusableNode();
            if (startRestartGroup.getInserting()) {
                startRestartGroup.createNode(trailingConstructor);
            } else {
                startRestartGroup.useNode();
            }
            UiComposer trailingUpdater = NodeUpdater.of(startRestartGroup);
            NodeUpdater.set(trailingUpdater, trailingPolicy, nodeFactory.getSetMeasurePolicy());
            NodeUpdater.set(trailingUpdater, trailingLocalValueMap, nodeFactory.getSetCompositionLocalMap());
            NodeUpdater.set(trailingUpdater, trailingHashCode, nodeFactory.getSetCompositeKeyHash());
            NodeUpdater.init(trailingUpdater, nodeFactory.getApplyOnDeactivatedNodeAssertion());
            NodeUpdater.set(trailingUpdater, trailingMaterialized, nodeFactory.getSetModifier());
            // The action button shows only when not hidden and the item is marked or the action is requested.
            if (!hideAction && (item.isMarked() || showAction)) {
                startRestartGroup.startReplaceGroup(-398348474);
                ImagePainter actionIcon;
                // A marked item always shows markedActionIcon; otherwise showAction alone got here
                // and the plain actionIcon is used. For example, hideAction false, marked false
                // and showAction true gives actionIcon, while hideAction true gives the spacer
                // whatever the other values.
                if (item.isMarked()) {
                    startRestartGroup.startReplaceGroup(-398318466);
                    actionIcon = PainterResources.painterResource(DrawableIds.markedActionIcon, startRestartGroup, 0);
                    startRestartGroup.endReplaceGroup();
                } else {
                    startRestartGroup.startReplaceGroup(-398226024);
                    actionIcon = PainterResources.painterResource(DrawableIds.actionIcon, startRestartGroup, 0);
                    startRestartGroup.endReplaceGroup();
                }
                UiModifier actionModifier = SizeModifiers.size(PaddingModifiers.paddingEdges(root, 0.0f, DpUnits.dp(10.0f), 0.0f, 0.0f, 13, null), DpUnits.dp(20.0f));
                final ImagePainter icon = actionIcon;
                // The button runs onClick, which holds the row's onSecondaryClick. Its flags move
                // onClick's slot (shift 13) to slot 0 via >> 12, and 0x30030 writes value 3 for
                // the modifier and the icon lambda.
                IconButtons.iconButton(onClick, actionModifier, false, null, null, ComposableLambdas.remember(-204271931, true, new Function2() {
                    @Override
                    public final Object invoke(Object obj, Object obj2) {
                        return TransferChatItemRowKt.TransferAccountItemIcon(icon, (UiComposer) obj, ((Integer) obj2).intValue());
                    }
                }, startRestartGroup, 54), startRestartGroup,
                        dirty >> 12 & 0xe | 0x30030, 28);
                startRestartGroup.endReplaceGroup();
            } else {
                startRestartGroup.startReplaceGroup(-397618548);
                // A 20dp spacer with the same 10dp top padding replaces the hidden 20dp button, so
                // the trailing text keeps the same vertical position.
                Spacers.spacer(SizeModifiers.size(PaddingModifiers.paddingEdges(root, 0.0f, DpUnits.dp(10.0f), 0.0f, 0.0f, 13, null), DpUnits.dp(20.0f)), startRestartGroup, 6);
                startRestartGroup.endReplaceGroup();
            }
            // Null or empty trailing text adds nothing below the button or spacer; otherwise it is
            // shown as a caption 10dp above the bottom.
            CharSequence trailingText = item.getTrailingText();
            if (trailingText != null && trailingText.length() != 0) {
                startRestartGroup.startReplaceGroup(-397468601);
                UiModifier trailingTextModifier = PaddingModifiers.paddingEdges(root, 0.0f, 0.0f, 0.0f, DpUnits.dp(10.0f), 7, null);
                StyledTexts.text(item.getTrailingText(), trailingTextModifier, AppTheme.colors(startRestartGroup, 0).textColors().secondary(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, AppTheme.typography(startRestartGroup, 0).caption(), startRestartGroup, 48, 0, 65528);
            } else {
                startRestartGroup.startReplaceGroup(-405921867);
            }
            startRestartGroup.endReplaceGroup();
            // The two endNode calls close the trailing column and then the outer row.
            startRestartGroup.endNode();
            startRestartGroup.endNode();
            if (ComposeTracing.isTraceInProgress()) {
                ComposeTracing.traceEventEnd();
            }
        } else {
            startRestartGroup.skipToGroupEnd();
        }
        RestartScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            // Same capture as in SwipeBackgroundActions: the resolved modifier, with defaults
            // passed along to the restart helper.
            final UiModifier restartModifier = modifier2;
            endRestartGroup.updateScope(new Function2() {
                @Override
                public final Object invoke(Object obj, Object obj2) {
                    return TransferChatItemRowKt.restartTransferAccountItemContent(restartModifier, item, hideAction, showAction, onClick, onSecondaryClick, onDeleteClick, changed, defaults, (UiComposer) obj, ((Integer) obj2).intValue());
                }
            });
        }
    }

    /**
     * Content of the action button: the chosen painter at 20dp, tinted with the secondary icon
     * colour.
     */
    public static final Unit TransferAccountItemIcon(ImagePainter painter, UiComposer composer, int changed) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposeTracing.isTraceInProgress()) {
                ComposeTracing.traceEventStart(-204271931, changed, -1, "uz.click.evo.screens.transfer.history.components.TransferAccountItemContent.<anonymous>.<anonymous>.<anonymous> (TransferChatItemRow.kt:215)");
            }
            TintedIcons.icon(painter, null, SizeModifiers.size(UiModifier.ROOT, DpUnits.dp(20.0f)), AppTheme.colors(composer, 0).iconColors().secondary(), composer, ImagePainter.STABLE | 0x1b0, 0);
            if (ComposeTracing.isTraceInProgress()) {
                ComposeTracing.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
