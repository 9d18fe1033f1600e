/*
 * Draws an autopayment section with Jetpack Compose. widget emits a root row that holds a top
 * spacer, a header and one of three bodies picked from the content: unavailableContent for an
 * error notice, emptyContent for a prompt with an add button, or listContent for a lazy list whose
 * rows LazyItemRenderer draws and which ends with an add card from addItemContent. The same two
 * callbacks flow down the tree: function0 starts adding an autopayment and function1 receives a
 * tapped item. Each composable packs per-parameter change state into its int flag i and skips its
 * body when those flags report its inputs unchanged. On exit it registers a lambda that calls the
 * matching restart method, which re-enters it with bit 1 added to i, while i2 marks a modifier
 * left to its default, which is replaced by Modifier3.instance when the body runs.
 */
package uz.myid.android.sdk;

import androidx.compose.foundation.layout.Arrangement;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.text.StringsKt;

public abstract class SmpAutopaymentWidgetKt {

    /**
     * Entry point of the section. content may be null, in which case nothing is drawn; modifier3
     * styles the root row, function0 is the add action and function1 takes a tapped item. The
     * caller's change flags in i use slots masked by 6, 48, 384 and 3072 for these four parameters
     * in order, and i2 & 2 marks modifier3 as defaulted.
     */
    public static final void widget(SmpHomeUiItem.Autopayment.Content content, Modifier3 modifier3, Function0 function0, Function1 function1, Composer2 composer2, int i, int i2) {
        int i3;
        SmpHomeUiItem.Autopayment.Content content2;
        Modifier3 modifier32;
        Function0 function02;
        int i4;
        Function1 function12;
        // Opens the restart group for this call. It is closed by endRestartGroup both on the
        // null-content return and on the normal exit, and Compose needs start and end to stay
        // paired.
        Composer2 composerStartRestartGroup = composer2.startRestartGroup(47525274);
        // For any slot the caller left at 0, the composer is asked, and 4/2 (content), 32/16
        // (modifier), 256/128 (function0) or 2048/1024 (function1) is recorded for
        // changed/unchanged; a non-zero slot is kept as given.
        if ((i & 6) == 0) {
            i3 = (composerStartRestartGroup.changed(content) ? 4 : 2) | i;
        } else {
            i3 = i;
        }
        // A defaulted modifier gets 48 ORed into its slot, so it counts as settled and is never
        // compared; the real default is filled in only after the skip check.
        int i5 = i2 & 2;
        if (i5 != 0) {
            i3 |= 48;
            modifier32 = modifier3;
            content2 = content;
        } else {
            content2 = content;
            modifier32 = modifier3;
            if ((i & 48) == 0) {
                i3 |= composerStartRestartGroup.changed(modifier32) ? 32 : 16;
            }
        }
        if ((i & 384) == 0) {
            i3 |= composerStartRestartGroup.changedInstance(function0) ? 256 : 128;
        }
        if ((i & 3072) == 0) {
            i4 = i3 | (composerStartRestartGroup.changedInstance(function1) ? 2048 : 1024);
            function02 = function0;
            function12 = function1;
        } else {
            function02 = function0;
            function12 = function1;
            i4 = i3;
        }
        // Worked check: 1170 = 2 + 16 + 128 + 1024, the four unchanged marks, and masking with
        // 1171 also keeps bit 1. The body is skipped only when all four slots read unchanged and
        // bit 1 is clear, so a restart (which adds bit 1) or any changed input makes it run. The
        // second argument passes bit 1 on to the composer.
        if (composerStartRestartGroup.shouldExecute((i4 & 1171) != 1170, i4 & 1)) {
            // The default modifier is substituted only inside the body, after the skip check, so a
            // skipped pass keeps whatever was passed in.
            if (i5 != 0) {
                modifier32 = Modifier3.instance;
            }
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(47525274, i4, -1, "uz.click.evo.screens.smp.main.screen.widget.autopayment.SmpAutopaymentWidget (SmpAutopaymentWidget.kt:51)");
            }
            // Null content draws nothing: the trace and the restart group are closed here, and the
            // method returns before any node is emitted. It still registers widgetEarlyRestart so
            // this scope can be re-run with the same arguments.
            if (content2 == null) {
                if (ComposerTracing.isTraceInProgress()) {
                    ComposerTracing.traceEventEnd();
                }
                ScopeUpdateScope endRestartGroup = composerStartRestartGroup.endRestartGroup();
                if (endRestartGroup != null) {
                    Modifier3 modifier33 = modifier32;
                    endRestartGroup.updateScope((scopeComposer, scopeFlags) -> widgetEarlyRestart(content2, modifier33, function02, function12, i, i2, scopeComposer, scopeFlags));
                    return;
                }
                return;
            }
            // The root layout is a row with start arrangement and vertically centred children. Its
            // measure policy, composition local map, composite key hash and materialized modifier
            // are collected first, then handed to the node's setters once the node is started.
            MeasurePolicy measureReset7 = BoxKt2.rowMeasure(Arrangement.instance.getStart(), Alignment2.instance.getCenterVertically(), composerStartRestartGroup, 0);
            int currentCompositeKeyHash = Long.hashCode(CompositionKeys.currentCompositeKeyHash(composerStartRestartGroup, 0));
            CompositionLocalMap compositionLocalMapCurrentCompositionLocalMap = composerStartRestartGroup.currentCompositionLocalMap();
            Modifier3 modifier3Materialize = ComposedModifierKt.materialize(composerStartRestartGroup, modifier32);
            ComposeUiNode1.Companion companion = ComposeUiNode1.Companion;
            Function0 constructor = companion.getNodeProvider();
            // The applier is checked before startNode, and a null one is passed to
            // CompositionKeys.invalidApplier.
            if (composerStartRestartGroup.getApplier() == null) {
                CompositionKeys.invalidApplier();
            }
            composerStartRestartGroup.startNode();
            // While inserting (the first composition of this node) a new node is built from the
            // provider; on later passes the existing node is reused. The setters below run in both
            // cases and must follow startNode.
            if (composerStartRestartGroup.inserting()) {
                composerStartRestartGroup.createNode(constructor);
            } else {
                composerStartRestartGroup.useNode();
            }
            Composer2 composerIdentity = StateUtils.identity(composerStartRestartGroup);
            StateUtils.setIfChanged(composerIdentity, measureReset7, companion.getMeasurePolicySetter());
            StateUtils.setIfChanged(composerIdentity, compositionLocalMapCurrentCompositionLocalMap, companion.getViewConfigSetter());
            StateUtils.setIfChanged(composerIdentity, currentCompositeKeyHash, companion.getZIndexSetter());
            StateUtils.emitUnit(composerIdentity, companion.getDeactivatedNodeCheck());
            StateUtils.setIfChanged(composerIdentity, modifier3Materialize, companion.getLayoutDirectionSetter());
            WeightAlignScopeImpl weightAlignScopeImpl = WeightAlignScopeImpl.instance;
            Modifier3.ModifierCompanion modifierCompanion = Modifier3.instance;
            // Top spacer sized by the theme's section spacing, placed before the header.
            SpacerKt2.spacer(SizeModifiers.heightInBounds(modifierCompanion, ThemeAliasKt.getAppPadding(composerStartRestartGroup, 0).getSectionSpacing()), composerStartRestartGroup, 0);
            composerStartRestartGroup.startReplaceableGroup(-407047169);
            String header = content2.getHeader();
            // An empty header falls back to the default title
            String str = header.length() == 0 ? StringResources2.stringResource(SdkResourceIds.defaultHeaderTitle, composerStartRestartGroup, 0) : header;
            composerStartRestartGroup.endReplaceableGroup();
            // The header's action gets function0 only when the section is available and has items;
            // the unavailable and empty cases pass null, and the empty case offers its own add
            // button instead. Example: isUnavailable false with three items gives function0, while
            // the same with zero items gives null.
            HeaderText.show(str, null, null, content2.getIcon(), "pulse_add_auto_payment_header", (content2.isUnavailable() || content2.getItems().isEmpty()) ? null : function02, composerStartRestartGroup, 24576, 6);
            SpacerKt2.spacer(SizeModifiers.heightInBounds(modifierCompanion, ThemeAliasKt.getAppPadding(composerStartRestartGroup, 0).getContentPadding()), composerStartRestartGroup, 0);
            // Branch order matters: isUnavailable is checked before the item count, so an
            // unavailable section with no items shows the error notice, not the add prompt. Each
            // branch has its own replaceable group key, which lets the composer swap one body for
            // another instead of reusing its slots.
            if (content2.isUnavailable()) {
                composerStartRestartGroup.startReplaceableGroup(266790137);
                unavailableContent(content2.getErrorTitle(), content2.getErrorMessage(), PaddingKt.paddingValuesModifier(modifierCompanion, ThemeAliasKt.getAppPadding(composerStartRestartGroup, 0).getContentPadding(), 0.0f, 2, null), composerStartRestartGroup, 0, 0);
                composerStartRestartGroup.endReplaceableGroup();
            } else if (content2.getItems().isEmpty()) {
                composerStartRestartGroup.startReplaceableGroup(267088946);
                // (i4 >> 6) & 14 moves function0's slot from 128/256 down to emptyContent's first
                // slot at 2/4; for example, a changed function0 (256) arrives as 4. The title and
                // message reuse the error strings of the content.
                emptyContent(function02, content2.getErrorTitle(), content2.getErrorMessage(), PaddingKt.paddingValuesModifier(modifierCompanion, ThemeAliasKt.getAppPadding(composerStartRestartGroup, 0).getContentPadding(), 0.0f, 2, null), composerStartRestartGroup, (i4 >> 6) & 14, 0);
                composerStartRestartGroup.endReplaceableGroup();
            } else {
                composerStartRestartGroup.startReplaceableGroup(267405549);
                // Flags for listContent: ((i4 >> 6) & 112) shifts function1's 1024/2048 to 16/32,
                // its second slot, and (i4 & 896) keeps function0's 128/256 in the third slot. The
                // list's own slot is left at 0, so listContent asks the composer itself, and i2 =
                // 8 marks its modifier as defaulted.
                listContent(content2.getItems(), function12, function02, null, composerStartRestartGroup, ((i4 >> 6) & 112) | (i4 & 896), 8);
                composerStartRestartGroup.endReplaceableGroup();
            }
            // Closes the root row node, pairing with the startNode above on every branch through
            // the body.
            composerStartRestartGroup.endNode();
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            // When skipped, the composer moves past this group and leaves its earlier nodes as
            // they were.
            composerStartRestartGroup.skipToGroupEnd();
        }
        // Registers the restart lambda for the normal path. It captures modifier32 as resolved in
        // this pass, so after a run with a defaulted modifier it holds Modifier3.instance while i2
        // still marks the default.
        ScopeUpdateScope endRestartGroup2 = composerStartRestartGroup.endRestartGroup();
        if (endRestartGroup2 != null) {
            Modifier3 modifier34 = modifier32;
            endRestartGroup2.updateScope((scopeComposer, scopeFlags) -> widgetScoped(content2, modifier34, function02, function12, i, i2, scopeComposer, scopeFlags));
        }
    }

    /**
     * Lazy column that lists each item of itemList2 and then a single add card. function1 goes to
     * the rows for item clicks and function0 goes to the add card. Slots are list 6, function1 48,
     * function0 384 and modifier 3072; i2 & 8 marks the modifier defaulted and gives it 3072, so
     * it is never compared.
     */
    public static final void listContent(ItemList2 itemList2, Function1 function1, Function0 function0, Modifier3 modifier3, Composer2 composer2, int i, int i2) {
        int i3;
        Modifier3 modifier32;
        Composer2 composerStartRestartGroup = composer2.startRestartGroup(1547035329);
        if ((i & 6) == 0) {
            i3 = (composerStartRestartGroup.changed(itemList2) ? 4 : 2) | i;
        } else {
            i3 = i;
        }
        if ((i & 48) == 0) {
            i3 |= composerStartRestartGroup.changedInstance(function1) ? 32 : 16;
        }
        if ((i & 384) == 0) {
            i3 |= composerStartRestartGroup.changedInstance(function0) ? 256 : 128;
        }
        int i7 = i2 & 8;
        int i6 = i7 != 0 ? i3 | 3072 : i3;
        modifier32 = modifier3;
        // A supplied modifier is compared only if the caller left its slot at 0.
        if (i7 == 0 && (i & 3072) == 0) {
            i6 |= composerStartRestartGroup.changed(modifier3) ? 2048 : 1024;
        }
        // Same check as in widget: the body is skipped only when the four slots sum to 1170 under
        // mask 1171, that is, each reads unchanged and bit 1 is clear.
        if (composerStartRestartGroup.shouldExecute((i6 & 1171) != 1170, i6 & 1)) {
            if (i7 != 0) {
                modifier32 = Modifier3.instance;
            }
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(1547035329, i6, -1, "uz.click.evo.screens.smp.main.screen.widget.autopayment.SmpAutopaymentListContent (SmpAutopaymentWidget.kt:100)");
            }
            // The list fills the available width, spaces rows by the theme's default padding and
            // applies the theme's content padding to its contents.
            Modifier3 modifier3FillMaxWidth$default = SizeModifiers.fillMaxWidth$default(modifier32, 0.0f, 1, null);
            Arrangement.ArrangementVertical arrangementVerticalSpacedBy = Arrangement.instance.spacedBy(ThemeAliasKt.getAppPadding(composerStartRestartGroup, 0).getPaddingDefault());
            PaddingValues2 paddingValues = PaddingKt.paddingValues(ThemeAliasKt.getAppPadding(composerStartRestartGroup, 0).getContentPadding(), 0.0f, 2, null);
            // The content block is rebuilt when the slot for the list, function1 or function0
            // reads changed (4, 32 and 256), or when nothing is remembered yet. The modifier takes
            // no part, so a new modifier alone reuses the old block.
            boolean zChangedInstance = ((i6 & 14) == 4) | ((i6 & 112) == 32) | ((i6 & 896) == 256);
            Object objRememberedValue = composerStartRestartGroup.rememberedValue();
            if (zChangedInstance || objRememberedValue == Composer2.ComposerKey.getEmpty()) {
                // The block captures the list and both callbacks, and runs listContent$lambda$0
                // against the list scope when the column builds its items.
                objRememberedValue = (Function1) scope -> listContent$lambda$0(itemList2, function1, function0, (LazyListScope) scope);
                composerStartRestartGroup.updateRememberedValue(objRememberedValue);
            }
            // The remembered block becomes the content of the lazy column.
            LazyListHost.lazyColumn(modifier3FillMaxWidth$default, null, paddingValues, false, arrangementVerticalSpacedBy, null, null, false, null, (Function1) objRememberedValue, composerStartRestartGroup, 0, 490);
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            composerStartRestartGroup.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = composerStartRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            Modifier3 modifier33 = modifier32;
            // Registers listContentRestart with the same list, the same callbacks and the resolved
            // modifier.
            endRestartGroup.updateScope((scopeComposer, scopeFlags) -> listContentRestart(itemList2, function1, function0, modifier33, i, i2, scopeComposer, scopeFlags));
        }
    }

    /**
     * Empty-state prompt: a bordered, filled card that shows an icon, an optional title str and
     * message str2, and an add button that calls function0. Slots are function0 6, str 48, str2
     * 384 and modifier 3072, and i2 & 8 marks the modifier defaulted. A null or blank str or str2
     * draws nothing for that line.
     */
    public static final void emptyContent(Function0 function0, String str, String str2, Modifier3 modifier3, Composer2 composer2, int i, int i2) {
        int i3;
        Modifier3 modifier32;
        Composer2 composerStartRestartGroup = composer2.startRestartGroup(703020019);
        // Unset slots are filled from the composer: changedInstance for the callback, and changed
        // for the two strings and the modifier.
        if ((i & 6) == 0) {
            i3 = (composerStartRestartGroup.changedInstance(function0) ? 4 : 2) | i;
        } else {
            i3 = i;
        }
        if ((i & 48) == 0) {
            i3 |= composerStartRestartGroup.changed(str) ? 32 : 16;
        }
        if ((i & 384) == 0) {
            i3 |= composerStartRestartGroup.changed(str2) ? 256 : 128;
        }
        int i5 = i2 & 8;
        if (i5 != 0) {
            i3 |= 3072;
            modifier32 = modifier3;
        } else {
            modifier32 = modifier3;
            if ((i & 3072) == 0) {
                i3 |= composerStartRestartGroup.changed(modifier32) ? 2048 : 1024;
            }
        }
        // The body is skipped only when the four slots read unchanged (sum 1170) and bit 1 is
        // clear.
        if (composerStartRestartGroup.shouldExecute((i3 & 1171) != 1170, i3 & 1)) {
            if (i5 != 0) {
                modifier32 = Modifier3.instance;
            }
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(703020019, i3, -1, "uz.click.evo.screens.smp.main.screen.widget.autopayment.SmpAutopaymentEmptyContent (SmpAutopaymentWidget.kt:133)");
            }
            // Modifiers are chained on the caller's modifier in this order: the theme border
            // stroke, the palette background, then default padding inside both.
            Modifier3 modifier3Border$default = BorderKt.border(modifier32, ThemeAliasKt.getAppShape(composerStartRestartGroup, 0).getBorderStroke());
            Modifier3 modifier3Padding = PaddingKt.padding(BackgroundKt.background$default(modifier3Border$default, ThemeAliasKt.getAppColor(composerStartRestartGroup, 0).getPalette().getBackground(), null, 2, null), ThemeAliasKt.getAppPadding(composerStartRestartGroup, 0).getPaddingDefault());
            Arrangement companion3 = Arrangement.instance;
            Arrangement.ArrangementHorizontal start = companion3.getStart();
            Alignment2.AlignmentCompanion alignmentCompanion = Alignment2.instance;
            MeasurePolicy measureReset7 = BoxKt2.rowMeasure(start, alignmentCompanion.getCenterVertically(), composerStartRestartGroup, 0);
            int currentCompositeKeyHash = Long.hashCode(CompositionKeys.currentCompositeKeyHash(composerStartRestartGroup, 0));
            CompositionLocalMap compositionLocalMapCurrentCompositionLocalMap = composerStartRestartGroup.currentCompositionLocalMap();
            Modifier3 modifier3Materialize = ComposedModifierKt.materialize(composerStartRestartGroup, modifier3Padding);
            ComposeUiNode1.Companion companion4 = ComposeUiNode1.Companion;
            Function0 constructor = companion4.getNodeProvider();
            if (composerStartRestartGroup.getApplier() == null) {
                CompositionKeys.invalidApplier();
            }
            composerStartRestartGroup.startNode();
            if (composerStartRestartGroup.inserting()) {
                composerStartRestartGroup.createNode(constructor);
            } else {
                composerStartRestartGroup.useNode();
            }
            Composer2 composerIdentity = StateUtils.identity(composerStartRestartGroup);
            StateUtils.setIfChanged(composerIdentity, measureReset7, companion4.getMeasurePolicySetter());
            StateUtils.setIfChanged(composerIdentity, compositionLocalMapCurrentCompositionLocalMap, companion4.getViewConfigSetter());
            StateUtils.setIfChanged(composerIdentity, currentCompositeKeyHash, companion4.getZIndexSetter());
            StateUtils.emitUnit(composerIdentity, companion4.getDeactivatedNodeCheck());
            StateUtils.setIfChanged(composerIdentity, modifier3Materialize, companion4.getLayoutDirectionSetter());
            WeightAlignScopeImpl weightAlignScopeImpl = WeightAlignScopeImpl.instance;
            Modifier3.ModifierCompanion modifierCompanion = Modifier3.instance;
            // Node tree of the card: the outer row (styled above) holds a column with the icon, a
            // width gap and a weighted row of texts. After that column ends, a 12 dp spacer and
            // the add button follow inside the outer row. Each node goes through the same applier
            // check, startNode, createNode or useNode, and setter sequence.
            MeasurePolicy columnReset7 = BoxLayout.columnMeasure(companion3.getTop(), alignmentCompanion.getStart(), composerStartRestartGroup, 0);
            int currentCompositeKeyHash2 = Long.hashCode(CompositionKeys.currentCompositeKeyHash(composerStartRestartGroup, 0));
            CompositionLocalMap compositionLocalMapCurrentCompositionLocalMap2 = composerStartRestartGroup.currentCompositionLocalMap();
            Modifier3 modifier3Materialize2 = ComposedModifierKt.materialize(composerStartRestartGroup, modifierCompanion);
            Function0 constructor2 = companion4.getNodeProvider();
            if (composerStartRestartGroup.getApplier() == null) {
                CompositionKeys.invalidApplier();
            }
            composerStartRestartGroup.startNode();
            if (composerStartRestartGroup.inserting()) {
                composerStartRestartGroup.createNode(constructor2);
            } else {
                composerStartRestartGroup.useNode();
            }
            Composer2 composerIdentity2 = StateUtils.identity(composerStartRestartGroup);
            StateUtils.setIfChanged(composerIdentity2, columnReset7, companion4.getMeasurePolicySetter());
            StateUtils.setIfChanged(composerIdentity2, compositionLocalMapCurrentCompositionLocalMap2, companion4.getViewConfigSetter());
            StateUtils.setIfChanged(composerIdentity2, currentCompositeKeyHash2, companion4.getZIndexSetter());
            StateUtils.emitUnit(composerIdentity2, companion4.getDeactivatedNodeCheck());
            StateUtils.setIfChanged(composerIdentity2, modifier3Materialize2, companion4.getLayoutDirectionSetter());
            ColumnScope columnScope = ColumnScope.instance;
            // Icon box: 48 dp with a 12 dp rounded border, filled in the border colour and padded
            // by 8 dp, with the icon tinted in the surface colour.
            Painter painterPainterResource = PainterResources.painterResource(ResourceIds14.autopaymentIcon, composerStartRestartGroup, 0);
            long surface = ThemeAliasKt.getAppColor(composerStartRestartGroup, 0).getPalette().getSurface();
            Modifier3 iconModifier = PaddingKt.padding(BackgroundKt.background$default(BorderKt.border(SizeModifiers.size(modifierCompanion, Dp.dp(48.0f)), ModifierBox.roundedCornerShape(Dp.dp(12.0f))), ThemeAliasKt.getAppColor(composerStartRestartGroup, 0).getPalette().getBorderColor(), null, 2, null), Dp.dp(8.0f));
            int maxLayers = Painter.MaxLayers;
            Icon.icon(painterPainterResource, null, iconModifier, surface, composerStartRestartGroup, maxLayers | 48, 0);
            SpacerKt2.spacer(SizeModifiers.requiredWidth(modifierCompanion, ThemeAliasKt.getAppPadding(composerStartRestartGroup, 0).getPaddingDefault()), composerStartRestartGroup, 0);
            // The row that holds the texts takes weight 1 within the column.
            Modifier3 columnWeight$default = ColumnScope2.weight$default(columnScope, modifierCompanion, 1.0f, false, 2, null);
            MeasurePolicy measureReset72 = BoxKt2.rowMeasure(companion3.getStart(), alignmentCompanion.getCenterVertically(), composerStartRestartGroup, 0);
            int currentCompositeKeyHash3 = Long.hashCode(CompositionKeys.currentCompositeKeyHash(composerStartRestartGroup, 0));
            CompositionLocalMap compositionLocalMapCurrentCompositionLocalMap3 = composerStartRestartGroup.currentCompositionLocalMap();
            Modifier3 modifier3Materialize3 = ComposedModifierKt.materialize(composerStartRestartGroup, columnWeight$default);
            Function0 constructor3 = companion4.getNodeProvider();
            if (composerStartRestartGroup.getApplier() == null) {
                CompositionKeys.invalidApplier();
            }
            composerStartRestartGroup.startNode();
            if (composerStartRestartGroup.inserting()) {
                composerStartRestartGroup.createNode(constructor3);
            } else {
                composerStartRestartGroup.useNode();
            }
            Composer2 composerIdentity3 = StateUtils.identity(composerStartRestartGroup);
            StateUtils.setIfChanged(composerIdentity3, measureReset72, companion4.getMeasurePolicySetter());
            StateUtils.setIfChanged(composerIdentity3, compositionLocalMapCurrentCompositionLocalMap3, companion4.getViewConfigSetter());
            StateUtils.setIfChanged(composerIdentity3, currentCompositeKeyHash3, companion4.getZIndexSetter());
            StateUtils.emitUnit(composerIdentity3, companion4.getDeactivatedNodeCheck());
            StateUtils.setIfChanged(composerIdentity3, modifier3Materialize3, companion4.getLayoutDirectionSetter());
            // A null or blank title skips both the text and the small spacer after it, and an
            // empty replaceable group stands in its place.
            if (str == null || StringsKt.isBlank(str)) {
                composerStartRestartGroup.startReplaceableGroup(-712975201);
                composerStartRestartGroup.endReplaceableGroup();
            } else {
                composerStartRestartGroup.startReplaceableGroup(-707400409);
                TextStyle2 textStyle = ThemeAliasKt.getAppTypo(composerStartRestartGroup, 0).getTextStyle();
                // Title in the primary text colour, one line, ellipsized. (i3 >> 3) & 14 moves
                // str's slot 16/32 to the text's first slot 2/4.
                TextKt.text(str, null, ThemeAliasKt.getAppColor(composerStartRestartGroup, 0).getTextPalette().getPrimaryText(), 0L, null, null, null, 0L, null, null, 0L, TextOverflow2.Companion.getEllipsis(), false, 1, 0, null, textStyle, composerStartRestartGroup, (i3 >> 3) & 14, 3120, 55290);
                SpacerKt2.spacer(SizeModifiers.heightInBounds(modifierCompanion, ThemeAliasKt.getAppPadding(composerStartRestartGroup, 0).getSmallSpacing()), composerStartRestartGroup, 0);
                composerStartRestartGroup.endReplaceableGroup();
            }
            // The message branch opens a group in both cases and leaves it open; the single
            // endReplaceableGroup after the if closes whichever one was opened.
            if (str2 == null || StringsKt.isBlank(str2)) {
                composerStartRestartGroup.startReplaceableGroup(-712975201);
            } else {
                composerStartRestartGroup.startReplaceableGroup(-706979770);
                TextStyle2 labelStyle = ThemeAliasKt.getAppTypo(composerStartRestartGroup, 0).getLabelStyle();
                // Message in the secondary colour, up to two lines, ellipsized, followed by medium
                // spacing. (i3 >> 6) & 14 moves str2's slot 128/256 to 2/4.
                TextKt.text(str2, null, ThemeAliasKt.getAppColor(composerStartRestartGroup, 0).getTextPalette().getSecondaryText(), 0L, null, null, null, 0L, null, null, 0L, TextOverflow2.Companion.getEllipsis(), false, 2, 0, null, labelStyle, composerStartRestartGroup, (i3 >> 6) & 14, 3120, 55290);
                SpacerKt2.spacer(SizeModifiers.heightInBounds(modifierCompanion, ThemeAliasKt.getAppPadding(composerStartRestartGroup, 0).getMediumSpacing()), composerStartRestartGroup, 0);
            }
            composerStartRestartGroup.endReplaceableGroup();
            // These two endNode calls close the text row and then the column, in reverse order of
            // opening.
            composerStartRestartGroup.endNode();
            composerStartRestartGroup.endNode();
            // Fixed 12 dp vertical gap before the button.
            SpacerKt2.spacer(SizeModifiers.heightInBounds(modifierCompanion, Dp.dp(12.0f)), composerStartRestartGroup, 6);
            String buttonText = StringResources2.stringResource(SdkResourceIds.addButtonText, composerStartRestartGroup, 0);
            Modifier3 modifier3TestTagIfEnabled = ModifierExtKt.testTagIfEnabled(SizeModifiers.fillMaxWidth$default(modifierCompanion, 0.0f, 1, null), "pulse_add_auto_payment_empty");
            // Full-width add button tagged for tests, using the add label and icon resources, with
            // function0 as its click. ((i3 << 12) & 57344) moves function0's slot 2/4 up to
            // 8192/16384, the button's fifth slot, which is where function0 sits in the argument
            // list.
            ActionButton.show(modifier3TestTagIfEnabled, buttonText, 0L, null, function0, 0.0f, null, PainterResources.painterResource(ResourceIds14.addButtonIcon, composerStartRestartGroup, 0), null, false, false, 0.0f, composerStartRestartGroup, ((i3 << 12) & 57344) | 6 | (maxLayers << 21), 0, 3948);
            // Closes the outer row node of the card.
            composerStartRestartGroup.endNode();
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            composerStartRestartGroup.skipToGroupEnd();
        }
        ScopeUpdateScope scopeUpdateScopeEndRestartGroup = composerStartRestartGroup.endRestartGroup();
        if (scopeUpdateScopeEndRestartGroup != null) {
            Modifier3 modifier33 = modifier32;
            // Registers emptyContentRestart with the same callback, the same strings and the
            // resolved modifier.
            scopeUpdateScopeEndRestartGroup.updateScope((scopeComposer, scopeFlags) -> emptyContentRestart(function0, str, str2, modifier33, i, i2, scopeComposer, scopeFlags));
        }
    }

    // Restart entry points used by the recompose scopes
    public static Unit unavailableContentRestart(String str, String str2, Modifier3 modifier3, int i, int i2, Composer2 composer2, int i3) {
        // Each restart method re-enters its composable with the captured arguments, passing i with
        // bit 1 added through ChangedFlags.update, together with the original i2. The scope's own
        // flag argument i3 is not used.
        unavailableContent(str, str2, modifier3, composer2, ChangedFlags.update(i | 1), i2);
        return Unit.INSTANCE;
    }

    public static Unit widgetScoped(SmpHomeUiItem.Autopayment.Content content, Modifier3 modifier3, Function0 function0, Function1 function1, int i, int i2, Composer2 composer2, int i3) {
        widget(content, modifier3, function0, function1, composer2, ChangedFlags.update(i | 1), i2);
        return Unit.INSTANCE;
    }

    public static Unit listContentRestart(ItemList2 itemList2, Function1 function1, Function0 function0, Modifier3 modifier3, int i, int i2, Composer2 composer2, int i3) {
        listContent(itemList2, function1, function0, modifier3, composer2, ChangedFlags.update(i | 1), i2);
        return Unit.INSTANCE;
    }

    public static Unit emptyContentRestart(Function0 function0, String str, String str2, Modifier3 modifier3, int i, int i2, Composer2 composer2, int i3) {
        emptyContent(function0, str, str2, modifier3, composer2, ChangedFlags.update(i | 1), i2);
        return Unit.INSTANCE;
    }

    /**
     * Same re-entry as widgetScoped; widget registers it on the null-content return.
     */
    public static Unit widgetEarlyRestart(SmpHomeUiItem.Autopayment.Content content, Modifier3 modifier3, Function0 function0, Function1 function1, int i, int i2, Composer2 composer2, int i3) {
        widget(content, modifier3, function0, function1, composer2, ChangedFlags.update(i | 1), i2);
        return Unit.INSTANCE;
    }

    /**
     * Error notice shown when the content is unavailable: a full-width, bordered, filled column
     * with a 48 dp icon tinted in the error colour, a width gap, and a weighted row with the
     * optional title str and message str2. It takes no callbacks. Slots are str 6, str2 48 and
     * modifier 384, and i2 & 4 marks the modifier defaulted.
     */
    public static final void unavailableContent(String str, String str2, Modifier3 modifier3, Composer2 composer2, int i, int i2) {
        int i3;
        Modifier3 modifier32;
        Composer2 composerStartRestartGroup = composer2.startRestartGroup(-1365797374);
        // As in the other composables, a slot is queried from the composer only when the caller
        // left it at 0, giving 4/2 for str and 32/16 for str2.
        if ((i & 6) == 0) {
            i3 = (composerStartRestartGroup.changed(str) ? 4 : 2) | i;
        } else {
            i3 = i;
        }
        if ((i & 48) == 0) {
            i3 |= composerStartRestartGroup.changed(str2) ? 32 : 16;
        }
        int i5 = i2 & 4;
        if (i5 != 0) {
            i3 |= 384;
            modifier32 = modifier3;
        } else {
            modifier32 = modifier3;
            if ((i & 384) == 0) {
                i3 |= composerStartRestartGroup.changed(modifier32) ? 256 : 128;
            }
        }
        // With three slots the unchanged sum is 146 = 2 + 16 + 128, and masking with 147 also
        // keeps bit 1, so a restart or any changed input runs the body.
        if (composerStartRestartGroup.shouldExecute((i3 & 147) != 146, i3 & 1)) {
            if (i5 != 0) {
                modifier32 = Modifier3.instance;
            }
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(-1365797374, i3, -1, "uz.click.evo.screens.smp.main.screen.widget.autopayment.SmpAutopaymentUnavailableContent (SmpAutopaymentWidget.kt:192)");
            }
            // Same chain as the empty card, except the modifier is first made full width: fill
            // width, border, background, then default padding.
            Modifier3 modifier3FillMaxWidth$default = SizeModifiers.fillMaxWidth$default(modifier32, 0.0f, 1, null);
            Modifier3 modifier3Padding = PaddingKt.padding(BackgroundKt.background$default(BorderKt.border(modifier3FillMaxWidth$default, ThemeAliasKt.getAppShape(composerStartRestartGroup, 0).getBorderStroke()), ThemeAliasKt.getAppColor(composerStartRestartGroup, 0).getPalette().getBackground(), null, 2, null), ThemeAliasKt.getAppPadding(composerStartRestartGroup, 0).getPaddingDefault());
            Alignment2.AlignmentCompanion alignmentCompanion = Alignment2.instance;
            Alignment2.AlignmentVertical centerHorizontally = alignmentCompanion.getCenterHorizontally();
            Arrangement companion2 = Arrangement.instance;
            // Column arranged from the top with its children centred horizontally.
            MeasurePolicy columnReset7 = BoxLayout.columnMeasure(companion2.getTop(), centerHorizontally, composerStartRestartGroup, 48);
            int currentCompositeKeyHash = Long.hashCode(CompositionKeys.currentCompositeKeyHash(composerStartRestartGroup, 0));
            CompositionLocalMap compositionLocalMapCurrentCompositionLocalMap = composerStartRestartGroup.currentCompositionLocalMap();
            Modifier3 modifier3Materialize = ComposedModifierKt.materialize(composerStartRestartGroup, modifier3Padding);
            ComposeUiNode1.Companion companion3 = ComposeUiNode1.Companion;
            Function0 constructor = companion3.getNodeProvider();
            if (composerStartRestartGroup.getApplier() == null) {
                CompositionKeys.invalidApplier();
            }
            composerStartRestartGroup.startNode();
            if (composerStartRestartGroup.inserting()) {
                composerStartRestartGroup.createNode(constructor);
            } else {
                composerStartRestartGroup.useNode();
            }
            Composer2 composerIdentity = StateUtils.identity(composerStartRestartGroup);
            StateUtils.setIfChanged(composerIdentity, columnReset7, companion3.getMeasurePolicySetter());
            StateUtils.setIfChanged(composerIdentity, compositionLocalMapCurrentCompositionLocalMap, companion3.getViewConfigSetter());
            StateUtils.setIfChanged(composerIdentity, currentCompositeKeyHash, companion3.getZIndexSetter());
            StateUtils.emitUnit(composerIdentity, companion3.getDeactivatedNodeCheck());
            StateUtils.setIfChanged(composerIdentity, modifier3Materialize, companion3.getLayoutDirectionSetter());
            ColumnScope columnScope = ColumnScope.instance;
            Painter painterPainterResource = PainterResources.painterResource(ResourceIds14.autopaymentIcon, composerStartRestartGroup, 0);
            long error = ThemeAliasKt.getAppColor(composerStartRestartGroup, 0).getStatusPalette().getError();
            Modifier3.ModifierCompanion modifierCompanion = Modifier3.instance;
            // Same 48 dp bordered icon box as the empty card, tinted in the status error colour
            // instead of the surface colour.
            Icon.icon(painterPainterResource, null, PaddingKt.padding(BackgroundKt.background$default(BorderKt.border(SizeModifiers.size(modifierCompanion, Dp.dp(48.0f)), ModifierBox.roundedCornerShape(Dp.dp(12.0f))), ThemeAliasKt.getAppColor(composerStartRestartGroup, 0).getPalette().getBorderColor(), null, 2, null), Dp.dp(8.0f)), error, composerStartRestartGroup, Painter.MaxLayers | 48, 0);
            SpacerKt2.spacer(SizeModifiers.requiredWidth(modifierCompanion, ThemeAliasKt.getAppPadding(composerStartRestartGroup, 0).getPaddingDefault()), composerStartRestartGroup, 0);
            Modifier3 modifier3WeightedColumn = ColumnScope2.weight$default(columnScope, modifierCompanion, 1.0f, false, 2, null);
            MeasurePolicy measureReset72 = BoxKt2.rowMeasure(companion2.getStart(), alignmentCompanion.getCenterVertically(), composerStartRestartGroup, 0);
            int currentCompositeKeyHash2 = Long.hashCode(CompositionKeys.currentCompositeKeyHash(composerStartRestartGroup, 0));
            CompositionLocalMap compositionLocalMapCurrentCompositionLocalMap2 = composerStartRestartGroup.currentCompositionLocalMap();
            Modifier3 modifier3Materialize2 = ComposedModifierKt.materialize(composerStartRestartGroup, modifier3WeightedColumn);
            Function0 constructor2 = companion3.getNodeProvider();
            if (composerStartRestartGroup.getApplier() == null) {
                CompositionKeys.invalidApplier();
            }
            composerStartRestartGroup.startNode();
            if (composerStartRestartGroup.inserting()) {
                composerStartRestartGroup.createNode(constructor2);
            } else {
                composerStartRestartGroup.useNode();
            }
            Composer2 composerIdentity2 = StateUtils.identity(composerStartRestartGroup);
            StateUtils.setIfChanged(composerIdentity2, measureReset72, companion3.getMeasurePolicySetter());
            StateUtils.setIfChanged(composerIdentity2, compositionLocalMapCurrentCompositionLocalMap2, companion3.getViewConfigSetter());
            StateUtils.setIfChanged(composerIdentity2, currentCompositeKeyHash2, companion3.getZIndexSetter());
            StateUtils.emitUnit(composerIdentity2, companion3.getDeactivatedNodeCheck());
            StateUtils.setIfChanged(composerIdentity2, modifier3Materialize2, companion3.getLayoutDirectionSetter());
            WeightAlignScopeImpl weightAlignScopeImpl = WeightAlignScopeImpl.instance;
            // A blank or null title draws nothing, and no spacer follows it.
            if (str == null || StringsKt.isBlank(str)) {
                composerStartRestartGroup.startReplaceableGroup(358722950);
                composerStartRestartGroup.endReplaceableGroup();
            } else {
                composerStartRestartGroup.startReplaceableGroup(366396690);
                TextStyle2 textStyle = ThemeAliasKt.getAppTypo(composerStartRestartGroup, 0).getTextStyle();
                // i3 & 14 passes str's own slot straight through, since it is already the first
                // slot in both calls.
                TextKt.text(str, null, ThemeAliasKt.getAppColor(composerStartRestartGroup, 0).getTextPalette().getPrimaryText(), 0L, null, null, null, 0L, null, null, 0L, TextOverflow2.Companion.getEllipsis(), false, 1, 0, null, textStyle, composerStartRestartGroup, i3 & 14, 3120, 55290);
                SpacerKt2.spacer(SizeModifiers.heightInBounds(modifierCompanion, ThemeAliasKt.getAppPadding(composerStartRestartGroup, 0).getSmallSpacing()), composerStartRestartGroup, 0);
                composerStartRestartGroup.endReplaceableGroup();
            }
            // As in emptyContent, both message branches open a group, and the endReplaceableGroup
            // after the if closes it.
            if (str2 == null || StringsKt.isBlank(str2)) {
                composerStartRestartGroup.startReplaceableGroup(358722950);
            } else {
                composerStartRestartGroup.startReplaceableGroup(366792715);
                TextStyle2 labelStyle = ThemeAliasKt.getAppTypo(composerStartRestartGroup, 0).getLabelStyle();
                // The message is limited to one line here, with no spacer after it; (i3 >> 3) & 14
                // moves str2's slot 16/32 to 2/4.
                TextKt.text(str2, null, ThemeAliasKt.getAppColor(composerStartRestartGroup, 0).getTextPalette().getSecondaryText(), 0L, null, null, null, 0L, null, null, 0L, TextOverflow2.Companion.getEllipsis(), false, 1, 0, null, labelStyle, composerStartRestartGroup, (i3 >> 3) & 14, 3120, 55290);
            }
            composerStartRestartGroup.endReplaceableGroup();
            // Closes the text row, then the outer column.
            composerStartRestartGroup.endNode();
            composerStartRestartGroup.endNode();
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            composerStartRestartGroup.skipToGroupEnd();
        }
        ScopeUpdateScope scopeUpdateScopeEndRestartGroup = composerStartRestartGroup.endRestartGroup();
        if (scopeUpdateScopeEndRestartGroup != null) {
            Modifier3 modifier33 = modifier32;
            // Registers unavailableContentRestart with the same strings and the resolved modifier.
            scopeUpdateScopeEndRestartGroup.updateScope((scopeComposer, scopeFlags) -> unavailableContentRestart(str, str2, modifier33, i, i2, scopeComposer, scopeFlags));
        }
    }

    /**
     * Fills the lazy column. First come itemList2.size() rows with no keys, each row drawn by
     * LazyItemRenderer and given a content type from IndexToItemMapper, which yields null for
     * every index because its mapper is NoOpFunction. Then one trailing item follows under the key
     * add_autopayment.
     */
    public static final Unit listContent$lambda$0(ItemList2 itemList2, Function1 function1, Function0 function0, LazyListScope LazyColumn) {
        NoOpFunction noOpFunction = NoOpFunction.INSTANCE;
        // The count and the renderer read the same list, so each index the column hands the
        // renderer lies within 0 to size() - 1.
        LazyColumn.items(itemList2.size(), null, new IndexToItemMapper(noOpFunction, itemList2), ComposableLambdaKt.composableLambdaInstance(802480018, true, new LazyItemRenderer(itemList2, function1)));
        // Trailing "add autopayment" entry after the items
        LazyListScope.item$default(LazyColumn, "add_autopayment", null,
                ComposableLambdaKt.composableLambdaInstance(1931465700, true,
                (Function3) (itemScope, composer, changed) -> listContent$lambda$1(function0, (LazyItemScope) itemScope, (Composer2) composer,
                (Integer) changed)), 2, null);
        return Unit.INSTANCE;
    }

    /**
     * Unwraps the trailing item's arguments for addItemContent, unboxing the Integer flags to int.
     */
    public static Unit listContent$lambda$1(Function0 function0, LazyItemScope lazyItemScope, Composer2 composer2, int i) {
        return addItemContent(function0, lazyItemScope, composer2, i);
    }

    /**
     * Trailing add card: it is skipped only when i & 17 equals 16, meaning bit 16 is set and bit 1
     * is clear; otherwise it draws AddAutopaymentCard with function0 as the click.
     */
    public static final Unit addItemContent(Function0 function0, LazyItemScope lazyItemScope, Composer2 composer2, int i) {
        if (composer2.shouldExecute((i & 17) != 16, i & 1)) {
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(1931465700, i, -1, "uz.click.evo.screens.smp.main.screen.widget.autopayment.SmpAutopaymentListContent.<anonymous>.<anonymous>.<anonymous> (SmpAutopaymentWidget.kt:120)");
            }
            AutopaymentCardKt.AddAutopaymentCard(function0, null, composer2, 0, 2);
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            composer2.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
