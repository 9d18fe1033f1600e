/*
 * Renders one mini-app service card as hand-expanded composable code. The card is a clickable box
 * holding a padded row with a 32dp icon, a text column with the title, an optional tag chip, a
 * counter or label badge and the subtitle, and an optional trailing arrow, plus a caption overlay
 * when the item is unavailable. renderMiniApp first folds each parameter's change bits into dirty
 * words, then either skips the body or emits nested layout nodes in strict start and end order.
 * Last, it registers a restart lambda that comes back in through MiniApp$lambda$0.
 */
package uz.myid.android.sdk;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public abstract class MiniAppKt {
    /**
     * Restart entry point: re-runs renderMiniApp with the same arguments after passing both flag
     * words through ChangedFlags.updateChangedFlags. It sets bit 0 of the first word, and that is
     * the bit renderMiniApp hands to shouldExecute as its second argument.
     */
    public static Unit MiniApp$lambda$0(Modifier3 modifier, String serviceId, String title, String subtitle, String iconUrl, boolean unavailable, String label, String labelColor, int counter, String tag, boolean faded, boolean showArrow, Function1 onClick, int changed, int changed1, int defaults, Composer2 composer, int ignoredChanged) {
        renderMiniApp(modifier, serviceId, title, subtitle, iconUrl, unavailable, label, labelColor, counter, tag, faded, showArrow, onClick, composer, ChangedFlags.updateChangedFlags(changed | 1), ChangedFlags.updateChangedFlags(changed1), defaults);
        return Unit.INSTANCE;
    }

    /**
     * changed and changed1 hold three bits per parameter above bit 0: modifier in bits 1-3,
     * serviceId in 4-6, and so on up to tag in 28-30, then faded, showArrow and onClick in
     * changed1. In defaults, bit i marks parameter i as defaulted; it is checked for modifier (bit
     * 0), labelColor (bit 7) and tag (bit 9).
     */
    public static final void renderMiniApp(Modifier3 modifier, String serviceId, String title, String subtitle, String iconUrl, boolean unavailable, String label, String labelColor, int counter, String tag, boolean faded, boolean showArrow, Function1 onClick, Composer2 composer, int changed, int changed1, int defaults) {
        int dirty = changed;
        int dirty1 = changed1;
        // Opens the restart group that endRestartGroup closes at the end. Every path in between
        // leaves its node and replace groups balanced, so that close lines up.
        Composer2 restartComposer = composer.startRestartGroup(1579189311);
        // Change-tracking flags for each parameter
        int defaultModifier = defaults & 1;
        Modifier3 currentModifier;
        // A defaulted modifier gets both of its slot's bits set (6). The composer is never asked
        // about it, and the skip test counts it as unchanged.
        if (defaultModifier != 0) {
            dirty = changed | 6;
            currentModifier = modifier;
        } else if ((changed & 6) == 0) {
            currentModifier = modifier;
            // The caller gave no information, since the slot bits are zero, so the composer is
            // asked: the slot records 4 for changed or 2 for the same. A non-zero slot supplied by
            // the caller is kept as it is.
            dirty = changed | (restartComposer.changed(modifier) ? 4 : 2);
        } else {
            currentModifier = modifier;
        }
        // 16 and 128 are the "same" values for the second and third slots. They are used again
        // below for showArrow and onClick in changed1.
        int unchangedMarker = 16;
        if ((changed & 0x30) == 0) {
            dirty |= restartComposer.changed(serviceId) ? 32 : 16;
        }
        int unchangedMarker1 = 128;
        if ((changed & 0x180) == 0) {
            dirty |= restartComposer.changed(title) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= restartComposer.changed(subtitle) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= restartComposer.changed(iconUrl) ? 16384 : 8192;
        }
        if ((changed & 0x30000) == 0) {
            dirty |= restartComposer.changed(unavailable) ? 131072 : 65536;
        }
        if ((changed & 0x180000) == 0) {
            dirty |= restartComposer.changed(label) ? 1048576 : 524288;
        }
        int defaultLabelColor = defaults & 0x80;
        String currentLabelColor;
        if (defaultLabelColor != 0) {
            // A defaulted labelColor fills both bits of its slot, just like the defaulted
            // modifier. The null default itself is applied only once the body runs.
            dirty |= 0xc00000;
            currentLabelColor = labelColor;
        } else if ((changed & 0xc00000) == 0) {
            currentLabelColor = labelColor;
            dirty |= restartComposer.changed(labelColor) ? 8388608 : 4194304;
        } else {
            currentLabelColor = labelColor;
        }
        if ((changed & 0x6000000) == 0) {
            dirty |= restartComposer.changed(counter) ? 67108864 : 33554432;
        }
        // Bit 9 of defaults marks tag as defaulted, and its slot is filled the same way.
        int defaultTag = defaults & 0x200;
        if (defaultTag != 0) {
            dirty |= 0x30000000;
        } else if ((changed & 0x30000000) == 0) {
            dirty |= restartComposer.changed(tag) ? 536870912 : 268435456;
        }
        // changed1 uses the same layout for the last three parameters: faded in bits 1-3,
        // showArrow in 4-6 and onClick in 7-9.
        if ((changed1 & 6) == 0) {
            dirty1 = changed1 | (restartComposer.changed(faded) ? 4 : 2);
        }
        if ((changed1 & 0x30) == 0) {
            dirty1 |= restartComposer.changed(showArrow) ? 32 : unchangedMarker;
        }
        // onClick is compared with changedInstance, not changed. dirty2 is the finished second
        // flag word.
        int dirty2 = (changed1 & 0x180) == 0 ? dirty1 | (restartComposer.changedInstance(onClick) ? 256 : unchangedMarker1) : dirty1;
        String currentTag;
        // The mask 0x12492493 keeps bit 0 plus the bit holding the value 2 in each of the ten
        // slots. 306783378 (0x12492492) is that mask without bit 0, so the two are equal only when
        // every slot reports same or default and bit 0 is clear. 0x93 and 146 test the three slots
        // of dirty2 the same way. When shouldExecute returns false, the else branch calls
        // skipToGroupEnd.
        if (restartComposer.shouldExecute((dirty & 0x12492493) != 306783378 || (dirty2 & 0x93) != 146, dirty & 1)) {
            // Defaults are applied only in the executing branch: modifier becomes
            // Modifier3.instance, and labelColor and tag become null.
            if (defaultModifier != 0) {
                currentModifier = Modifier3.instance;
            }
            if (defaultLabelColor != 0) {
                currentLabelColor = null;
            }
            if (defaultTag != 0) {
                currentTag = null;
            } else {
                currentTag = tag;
            }
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(1579189311, dirty, dirty2, "uz.click.evo.designsystem.components.menuservices.MiniApp (MiniApp.kt:52)");
            }
            // Badges are hidden for unavailable items. A label needs non-null, non-empty text, and
            // a counter must be positive; for example, counter 0 with label "New" shows the label
            // badge.
            int showLabel = label != null && label.length() != 0 && !unavailable ? 1 : 0;
            int showCounter = counter > 0 && !unavailable ? 1 : 0;
            // The title and subtitle colors are copied with this alpha, and the icon image
            // receives it as its alpha argument. Faded gives 0.32; otherwise it is 1.0.
            float contentAlpha = faded ? 0.32F : 1.0F;
            // Shifting right by 15 moves unavailable's slot (bits 16-18) to bits 1-3, the
            // first-argument slot of the style helpers. Masking with 0x3fe also keeps label and
            // labelColor in the next two slots, which matches the argument order of
            // labelBackgroundColor.
            int stateFlags = dirty >> 15;
            int unavailableFlags = stateFlags & 0xe;
            long titleColor = MiniAppStyles.titleColor(unavailable, restartComposer, unavailableFlags);
            long subtitleColor = MiniAppStyles.subtitleColor(unavailable, restartComposer, unavailableFlags);
            long labelBackground = MiniAppStyles.labelBackgroundColor(unavailable, label, currentLabelColor, restartComposer, stateFlags & 0x3fe);
            long labelTextColor = MiniAppStyles.labelTextColor(unavailable, restartComposer, unavailableFlags);
            // The card background fills the full width, is clipped to the theme's card shape and
            // is filled with the card surface color. Click handling and the test tag are added on
            // top of it.
            Modifier3 cardModifier = BackgroundModifiers.background$default(ClipModifiers.clip(SizeModifiers.fillMaxWidth$default(currentModifier, 0.0F, 1, null), AppTheme.shapes(restartComposer, 0).card()), AppTheme.colors(restartComposer, 0).surfaces().card(), null, 2, null);
            // The click lambda is rebuilt only when onClick's slot reads 256 or serviceId's slot
            // reads 32 (both mean changed), or when nothing has been remembered yet. Otherwise the
            // remembered lambda is reused.
            int clickInvalid = ((dirty2 & 0x380) == 256 ? 1 : 0) | ((dirty & 0x70) == 32 ? 1 : 0);
            Object clickAction = restartComposer.rememberedValue();
            if (clickInvalid != 0 || clickAction == Composer2.ComposerKey.getEmpty()) {
                clickAction = (Function0) () -> MiniApp$lambda$3$lambda$2(onClick, serviceId);
                restartComposer.updateRememberedValue(clickAction);
            }
            // The test tag is the service id with a fixed prefix; for example, serviceId "pay"
            // gives "menu_service_pay".
            Modifier3 rootModifier = ModifierExtKt.testTagIfEnabled(ModifierExtKt.clickableWithOutRippleDefaults$default(cardModifier, false, (Function0) clickAction, 1, null), "menu_service_" + serviceId);
            Alignment2.Companion alignment = Alignment2.instance;
            // The root box stacks its children from the top start; the unavailable overlay later
            // aligns itself to the box's center.
            LayoutMeasurePolicy rootPolicy = BoxLayouts.boxMeasurePolicy(alignment.getTopStart(), false);
            int rootKeyHash = Long.hashCode(CompositionKeys.currentCompositeKeyHash(restartComposer, 0));
            LocalValuesMap rootLocals = restartComposer.getCompositionLocalMap();
            Modifier3 rootMaterialized = ModifierMaterializer.materializeModifier(restartComposer, rootModifier);
            UiNode.Companion node = UiNode.Companion;
            Function0 rootFactory = node.getFactory();
            // Every node follows the same emission sequence: check the applier, start a reusable
            // node, create it on insertion or reuse the existing one, then set the measure policy,
            // locals, key hash and modifier. The matching endNode closes it after its children.
            if (restartComposer.getApplier() == null) {
                CompositionKeys.invalidApplier();
            }
            restartComposer.startReusableNode();
            if (restartComposer.getInserting()) {
                restartComposer.createNode(rootFactory);
            } else {
                restartComposer.useNode();
            }
            Composer2 rootUpdater = NodeUpdater.of(restartComposer);
            NodeUpdater.set(rootUpdater, rootPolicy, node.getSetMeasurePolicy());
            NodeUpdater.set(rootUpdater, rootLocals, node.getSetLocalMap());
            NodeUpdater.set(rootUpdater, rootKeyHash, node.getSetKeyHash());
            NodeUpdater.checkDeactivated(rootUpdater, node.getDeactivatedNodeCheck());
            NodeUpdater.set(rootUpdater, rootMaterialized, node.getSetModifier());
            BoxScope2 boxScope = BoxScopes.instance;
            Modifier3.Companion modifiers = Modifier3.instance;
            // The inner row is padded by 12dp and dimmed to 0.64 alpha when the item is
            // unavailable.
            Modifier3 rowModifier = PaddingModifiers.padding(AlphaModifiers.alpha(modifiers, unavailable ? 0.64F : 1.0F), DpUnits.dp(12.0F));
            Arrangements arrangements = Arrangements.instance;
            LayoutMeasurePolicy rowPolicy = RowLayouts.rowMeasurePolicy(arrangements.getStart(), alignment.getTop(), restartComposer, 0);
            int rowKeyHash = Long.hashCode(CompositionKeys.currentCompositeKeyHash(restartComposer, 0));
            LocalValuesMap rowLocals = restartComposer.getCompositionLocalMap();
            Modifier3 rowMaterialized = ModifierMaterializer.materializeModifier(restartComposer, rowModifier);
            Function0 rowFactory = node.getFactory();
            if (restartComposer.getApplier() == null) {
                CompositionKeys.invalidApplier();
            }
            restartComposer.startReusableNode();
            if (restartComposer.getInserting()) {
                restartComposer.createNode(rowFactory);
            } else {
                restartComposer.useNode();
            }
            Composer2 rowUpdater = NodeUpdater.of(restartComposer);
            NodeUpdater.set(rowUpdater, rowPolicy, node.getSetMeasurePolicy());
            NodeUpdater.set(rowUpdater, rowLocals, node.getSetLocalMap());
            NodeUpdater.set(rowUpdater, rowKeyHash, node.getSetKeyHash());
            NodeUpdater.checkDeactivated(rowUpdater, node.getDeactivatedNodeCheck());
            NodeUpdater.set(rowUpdater, rowMaterialized, node.getSetModifier());
            RowScope2 rowScope = RowScopes.instance;
            // The icon slot is a fixed 32 by 44dp box, centered vertically in the row. The 32dp
            // image inside it gets 0.48 alpha when the item is unavailable.
            Modifier3 iconBoxModifier = rowScope.align(SizeModifiers.height(SizeModifiers.width(modifiers, DpUnits.dp(32.0F)), DpUnits.dp(44.0F)), alignment.getCenterVertically());
            LayoutMeasurePolicy iconBoxPolicy = BoxLayouts.boxMeasurePolicy(alignment.getCenter(), false);
            int iconBoxKeyHash = Long.hashCode(CompositionKeys.currentCompositeKeyHash(restartComposer, 0));
            LocalValuesMap iconBoxLocals = restartComposer.getCompositionLocalMap();
            Modifier3 iconBoxMaterialized = ModifierMaterializer.materializeModifier(restartComposer, iconBoxModifier);
            Function0 iconBoxFactory = node.getFactory();
            if (restartComposer.getApplier() == null) {
                CompositionKeys.invalidApplier();
            }
            restartComposer.startReusableNode();
            if (restartComposer.getInserting()) {
                restartComposer.createNode(iconBoxFactory);
            } else {
                restartComposer.useNode();
            }
            Composer2 iconBoxUpdater = NodeUpdater.of(restartComposer);
            NodeUpdater.set(iconBoxUpdater, iconBoxPolicy, node.getSetMeasurePolicy());
            NodeUpdater.set(iconBoxUpdater, iconBoxLocals, node.getSetLocalMap());
            NodeUpdater.set(iconBoxUpdater, iconBoxKeyHash, node.getSetKeyHash());
            NodeUpdater.checkDeactivated(iconBoxUpdater, node.getDeactivatedNodeCheck());
            NodeUpdater.set(iconBoxUpdater, iconBoxMaterialized, node.getSetModifier());
            Modifier3 iconModifier = AlphaModifiers.alpha(SizeModifiers.size(modifiers, DpUnits.dp(32.0F)), unavailable ? 0.48F : 1.0F);
            int shifted12 = dirty >> 12;
            // Shifting by 12 and masking with 0xe carries iconUrl's slot into the first position,
            // and 0x30 fills the second slot for the null argument.
            ImageComposables.Image(iconUrl, null, iconModifier, null, null, null, null, contentAlpha, null, 0, false, restartComposer, shifted12 & 0xe | 0x30, 0, 1912);
            // Closes the icon box; the 12dp spacer and the info column follow as children of the
            // row.
            restartComposer.endNode();
            Spacers.Spacer(SizeModifiers.width(modifiers, DpUnits.dp(12.0F)), restartComposer, 6);
            // The info column takes all remaining row width with weight 1 and is centered
            // vertically.
            Modifier3 infoModifier = rowScope.align(RowScope2.weight$default(rowScope, modifiers, 1.0F, false, 2, null), alignment.getCenterVertically());
            LayoutMeasurePolicy infoPolicy = ColumnLayouts.columnMeasurePolicy(arrangements.getTop(), alignment.getStart(), restartComposer, 0);
            int infoKeyHash = Long.hashCode(CompositionKeys.currentCompositeKeyHash(restartComposer, 0));
            LocalValuesMap infoLocals = restartComposer.getCompositionLocalMap();
            Modifier3 infoMaterialized = ModifierMaterializer.materializeModifier(restartComposer, infoModifier);
            Function0 infoFactory = node.getFactory();
            if (restartComposer.getApplier() == null) {
                CompositionKeys.invalidApplier();
            }
            restartComposer.startReusableNode();
            if (restartComposer.getInserting()) {
                restartComposer.createNode(infoFactory);
            } else {
                restartComposer.useNode();
            }
            Composer2 infoUpdater = NodeUpdater.of(restartComposer);
            NodeUpdater.set(infoUpdater, infoPolicy, node.getSetMeasurePolicy());
            NodeUpdater.set(infoUpdater, infoLocals, node.getSetLocalMap());
            NodeUpdater.set(infoUpdater, infoKeyHash, node.getSetKeyHash());
            NodeUpdater.checkDeactivated(infoUpdater, node.getDeactivatedNodeCheck());
            NodeUpdater.set(infoUpdater, infoMaterialized, node.getSetModifier());
            ColumnScope2 columnScope = ColumnScope2.instance;
            Alignment2.Vertical headerAlignment = alignment.getCenterVertically();
            LayoutMeasurePolicy headerPolicy = RowLayouts.rowMeasurePolicy(arrangements.getStart(), headerAlignment, restartComposer, 48);
            int headerKeyHash = Long.hashCode(CompositionKeys.currentCompositeKeyHash(restartComposer, 0));
            LocalValuesMap headerLocals = restartComposer.getCompositionLocalMap();
            Modifier3 headerMaterialized = ModifierMaterializer.materializeModifier(restartComposer, modifiers);
            Function0 headerFactory = node.getFactory();
            if (restartComposer.getApplier() == null) {
                CompositionKeys.invalidApplier();
            }
            restartComposer.startReusableNode();
            if (restartComposer.getInserting()) {
                restartComposer.createNode(headerFactory);
            } else {
                restartComposer.useNode();
            }
            Composer2 headerUpdater = NodeUpdater.of(restartComposer);
            NodeUpdater.set(headerUpdater, headerPolicy, node.getSetMeasurePolicy());
            NodeUpdater.set(headerUpdater, headerLocals, node.getSetLocalMap());
            NodeUpdater.set(headerUpdater, headerKeyHash, node.getSetKeyHash());
            NodeUpdater.checkDeactivated(headerUpdater, node.getDeactivatedNodeCheck());
            NodeUpdater.set(headerUpdater, headerMaterialized, node.getSetModifier());
            // The title line takes the free width of the header row, leaving room for the badge,
            // and spaces the title and tag chip 6dp apart.
            Modifier3 titleLineModifier = RowScope2.weight$default(rowScope, modifiers, 1.0F, false, 2, null);
            Alignment2.Vertical titleLineAlignment = alignment.getCenterVertically();
            LayoutMeasurePolicy titleLinePolicy = RowLayouts.rowMeasurePolicy(arrangements.spacedBy(DpUnits.dp(6.0F)), titleLineAlignment, restartComposer, 54);
            int titleLineKeyHash = Long.hashCode(CompositionKeys.currentCompositeKeyHash(restartComposer, 0));
            LocalValuesMap titleLineLocals = restartComposer.getCompositionLocalMap();
            Modifier3 titleLineMaterialized = ModifierMaterializer.materializeModifier(restartComposer, titleLineModifier);
            Function0 titleLineFactory = node.getFactory();
            if (restartComposer.getApplier() == null) {
                CompositionKeys.invalidApplier();
            }
            restartComposer.startReusableNode();
            if (restartComposer.getInserting()) {
                restartComposer.createNode(titleLineFactory);
            } else {
                restartComposer.useNode();
            }
            Composer2 titleLineUpdater = NodeUpdater.of(restartComposer);
            NodeUpdater.set(titleLineUpdater, titleLinePolicy, node.getSetMeasurePolicy());
            NodeUpdater.set(titleLineUpdater, titleLineLocals, node.getSetLocalMap());
            NodeUpdater.set(titleLineUpdater, titleLineKeyHash, node.getSetKeyHash());
            NodeUpdater.checkDeactivated(titleLineUpdater, node.getDeactivatedNodeCheck());
            NodeUpdater.set(titleLineUpdater, titleLineMaterialized, node.getSetModifier());
            // The title is 22dp high, takes the title line's free width without being forced to
            // fill it, and is cut off with an ellipsis.
            Modifier3 titleModifier = SizeModifiers.height(rowScope.weight(modifiers, 1.0F, false), DpUnits.dp(22.0F));
            int ellipsis = TextOverflows.instance.getEllipsis();
            // Shifting by 6 and masking with 0xe moves title's slot (bits 7-9) into the
            // first-argument position.
            Text.Text(title, titleModifier, Color2.copy$default(titleColor, contentAlpha, 0.0F, 0.0F, 0.0F, 14, null), 0L, null, null, null, 0L, null, null, 0L, ellipsis,
                    false, 1, 0, null, AppTheme.typography(restartComposer, 0).title(), restartComposer, dirty >> 6 & 0xe, 3120, 55288);
            // The tag chip appears only for a non-null tag on an available item. Each branch opens
            // a replace group with its own key, so the two layouts stay apart.
            if (currentTag != null && !unavailable) {
                restartComposer.startReplaceGroup(-836225147);
                RatingChips.RatingChipContent(currentTag, null, 0.0F, 0.0F, AppTheme.colors(restartComposer, 0).surfaces().chip(), AppTheme.colors(restartComposer, 0).contents().chip(), AppTheme.colors(restartComposer, 0).texts().secondary(), restartComposer,
                        dirty >> 27 & 0xe, 14);
            } else {
                restartComposer.startReplaceGroup(-840657589);
            }
            restartComposer.endReplaceGroup();
            // Closes the title line; an 8dp spacer and the badge follow inside the header row.
            restartComposer.endNode();
            Spacers.Spacer(SizeModifiers.width(modifiers, DpUnits.dp(8.0F)), restartComposer, 6);
            // The counter badge takes priority: with counter 3 and a label both set, only the
            // counter is shown.
            if (showCounter != 0) {
                restartComposer.startReplaceGroup(807272533);
                MiniAppStyles.CounterBadge(rowScope.align(modifiers, alignment.getCenterVertically()), String.valueOf(counter), restartComposer, 0, 0);
                restartComposer.endReplaceGroup();
            } else {
                if (showLabel != 0) {
                    restartComposer.startReplaceGroup(807585385);
                    // Masking the shifted word with 0x380 passes label's slot (dirty bits 19-21)
                    // as the third-argument slot, which is where label sits.
                    MiniAppStyles.LabelBadge(rowScope.align(modifiers, alignment.getCenterVertically()), labelBackground, label, labelTextColor, restartComposer, shifted12 & 0x380, 0);
                } else {
                    restartComposer.startReplaceGroup(802334791);
                }
                restartComposer.endReplaceGroup();
            }
            // Closes the header row; the subtitle sits below it in the column after a 4dp spacer.
            restartComposer.endNode();
            Spacers.Spacer(SizeModifiers.height(modifiers, DpUnits.dp(4.0F)), restartComposer, 6);
            // Shifting by 9 and masking with 0xe carries subtitle's slot into the first position,
            // and the subtitle color is copied with contentAlpha.
            Text.Text(subtitle, null, Color2.copy$default(subtitleColor, contentAlpha, 0.0F, 0.0F, 0.0F, 14, null), 0L, null, null, null, 0L, null, null, 0L, 0,
                    false, 0, 0, null, AppTheme.typography(restartComposer, 0).body(), restartComposer, dirty >> 9 & 0xe, 0, 65530);
            // Closes the info column, so the optional arrow becomes a child of the row.
            restartComposer.endNode();
            // The trailing arrow shows only when requested and the item is available. Its 20dp
            // circle with 5dp padding on each side leaves 10dp for the icon.
            if (showArrow && !unavailable) {
                restartComposer.startReplaceGroup(-886907586);
                Spacers.Spacer(SizeModifiers.width(modifiers, DpUnits.dp(16.0F)), restartComposer, 6);
                Modifier3 arrowModifier = rowScope.align(PaddingModifiers.padding(BackgroundModifiers.background$default(ClipModifiers.clip(SizeModifiers.size(modifiers, DpUnits.dp(20.0F)), RoundedShapes.getCircleShape()), AppTheme.colors(restartComposer, 0).surfaces().badge(), null, 2,
                        null), DpUnits.dp(5.0F)), alignment.getCenterVertically());
                IconComposables.Icon(PainterResources.painterResource(DrawableIds.trailingIcon, restartComposer, 0), null, arrowModifier, AppTheme.colors(restartComposer, 0).contents().icon(), restartComposer, PainterBase.$stable | 0x30, 0);
            } else {
                restartComposer.startReplaceGroup(-892859059);
            }
            restartComposer.endReplaceGroup();
            // Closes the inner row, so the overlay below becomes a child of the root box.
            restartComposer.endNode();
            // Unavailable items get a centered caption drawn over the dimmed row.
            if (unavailable) {
                restartComposer.startReplaceGroup(658970500);
                Modifier3 overlayModifier = boxScope.align(modifiers, alignment.getCenter());
                Text.Text(StringResources2.stringResource(StringIds.unavailableLabel, restartComposer, 0), overlayModifier, AppTheme.colors(restartComposer, 0).texts().secondary(), 0L, null, null, null, 0L, null, null, 0L, 0,
                        false, 0, 0, null, AppTheme.typography(restartComposer, 0).caption(), restartComposer, 0, 0, 65528);
            } else {
                restartComposer.startReplaceGroup(652405289);
            }
            restartComposer.endReplaceGroup();
            // Closes the root box, which balances the first startReusableNode.
            restartComposer.endNode();
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            // The previous output is kept, and tag is passed on as it is for the restart lambda.
            restartComposer.skipToGroupEnd();
            currentTag = tag;
        }
        // Re-run this composable with the same arguments when the scope is invalidated
        RestartScope restartScope = restartComposer.endRestartGroup();
        // The restart lambda captures the resolved modifier, label color and tag, together with
        // the original flag words and defaults.
        if (restartScope != null) {
            Modifier3 finalModifier = currentModifier;
            String finalLabelColor = currentLabelColor;
            String finalTag = currentTag;
            restartScope.updateScope((composerArg, changedArg) -> MiniApp$lambda$0(finalModifier, serviceId, title, subtitle, iconUrl, unavailable, label, finalLabelColor, counter, finalTag, faded, showArrow, onClick, changed, changed1, defaults, (Composer2) composerArg,
                    (Integer) changedArg));
        }
    }

    /**
     * Called from the remembered click lambda; passes the captured service id to onClick.
     */
    public static final Unit MiniApp$lambda$3$lambda$2(Function1 onClick, String serviceId) {
        onClick.invoke(serviceId);
        return Unit.INSTANCE;
    }
}
