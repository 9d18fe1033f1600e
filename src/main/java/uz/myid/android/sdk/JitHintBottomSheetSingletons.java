/*
 * Holds two shared composable lambdas for a hint bottom sheet. BodyLambda lays out the sheet's
 * contents, and ContentLambda shows the sheet with a remembered no-op dismiss handler. The body
 * emits its layout nodes directly: an outer padded column with a header image, title, subtitle, an
 * info row with icon and text, a row of image cards, and a done button wired to the caller's
 * callback. Every startReusableNode must be matched by a later endNode, so the nesting of the tree
 * is set purely by the order of these calls.
 */
package uz.myid.android.sdk;

import androidx.compose.foundation.layout.Arrangement;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class JitHintBottomSheetSingletons {

    public static final JitHintBottomSheetSingletons INSTANCE = new JitHintBottomSheetSingletons();

    /**
     * Created once when the class loads. The four untyped arguments are cast back to the weight
     * scope, the done-click callback, the composer and the change flags, so any caller must pass
     * them in exactly that order.
     */
    public static ComposableLambda4 BodyLambda = ComposableLambdaKt.createComposableLambda(-397852868, false,
            (ComposableLambda4) (given0, given1, given2, given3) -> JitHintBottomSheetBody((WeightModifier) given0,
            (Function0) given1, (Composer2) given2, (Integer) given3));

    /**
     * Created once when the class loads, under the same key number that contentLambda passes to
     * traceEventStart.
     */
    public static Function2 ContentLambda = ComposableLambdaKt.createComposableLambda(1782302294, false, (Function2) JitHintBottomSheetSingletons::contentLambda);

    public static Unit contentLambda(Composer2 composer, int $changed) {
        // The first argument to shouldExecute is false only when the low two bits of $changed
        // equal 2. For example, $changed 2 gives false, while 0, 1 or 3 give true.
        if (composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
            if (ComposerTracing.isTraceInProgress()) {
                // Tracing begin and end are each guarded by isTraceInProgress, and each begin has
                // a matching end on the same path.
                ComposerTracing.traceEventStart(1782302294, $changed, -1, "uz.click.evo.designsystem.components.jit.ComposableSingletons$JitHintBottomSheetKt.lambda$1782302294.<anonymous> (JitHintBottomSheet.kt:212)");
            }
            // The dismiss handler lives in the composition. On the first run rememberedValue
            // returns the empty marker, so a no-op lambda is created and stored. Later runs get
            // the same instance back instead of allocating a new lambda each time.
            Object onDismiss = composer.rememberedValue();
            if (onDismiss == Composer2.ComposerKey.getEmpty()) {
                onDismiss = (Function0) () -> onDismissNoOp();
                composer.updateRememberedValue(onDismiss);
            }
            JitHintBottomSheet.show(true, (Function0) onDismiss, null, composer, 54, 4);
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            // When the group is not executed, skipToGroupEnd moves the composer past this group's
            // stored content so its position stays consistent.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * $dirty starts as $changed. If the 0x30 bits of $changed carry nothing for onDoneClick, the
     * composer is asked whether the callback changed, and 32 (changed) or 16 (same) is OR-ed in.
     * Example: $changed 0 with an unchanged callback gives $dirty 16.
     */
    public static Unit JitHintBottomSheetBody(WeightModifier $this$JitHintBottomSheet, Function0 onDoneClick, Composer2 $composer, int $changed) {
        int $dirty = $changed;
        if (($changed & 48) == 0) {
            $dirty |= $composer.changed(onDoneClick) ? 32 : 16;
        }
        // 145 is 128+16+1, so ($dirty & 145) != 144 is false only when bits 128 and 16 are set and
        // bit 1 is clear. For $dirty 16 the masked value is 16, the argument is true, and the body
        // runs unless shouldExecute refuses.
        if (!$composer.shouldExecute(($dirty & 145) != 144, $dirty & 1)) {
            $composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        if (ComposerTracing.isTraceInProgress()) {
            ComposerTracing.traceEventStart(-397852868, $dirty, -1, "uz.click.evo.designsystem.components.jit.ComposableSingletons$JitHintBottomSheetKt.lambda$-397852868.<anonymous> (JitHintBottomSheet.kt:49)");
        }
        // This single empty modifier is the base of every child modifier chain below. The outer
        // column gets 16 dp as the first padding value, with the other padding arguments at their
        // defaults.
        Modifier3.EmptyModifier modifier = Modifier3.ModifierCompanion;
        Modifier3 columnModifier = PaddingKt.paddingSymmetric$default(modifier, Dp.of(16.0F), 0.0F, 2, null);
        Arrangement arrangement = Arrangement.INSTANCE;
        Arrangement.ArrangementVertical top = arrangement.getTop();
        Alignment2.Defaults alignment = Alignment2.INSTANCE;
        // Everything the outer column node needs is gathered before the node is emitted: a measure
        // policy that is top-arranged and start-aligned, the composite key hash, the current
        // composition locals, and the modifier materialized against this composer.
        MeasurePolicy columnPolicy = ColumnLayout.columnMeasurePolicy(top, alignment.getStart(), $composer, 0);
        // Long.hashCode folds the 64-bit key to int by XOR-ing its high and low 32 bits.
        int columnKeyHash = Long.hashCode(CompositionKeys.currentCompositeKeyHash($composer, 0));
        CompositionLocalMap columnLocals = $composer.currentCompositionLocalMap();
        Modifier3 columnMaterialized = ComposedModifierKt.materializeModifier($composer, columnModifier);
        ComposeUiNode.NodeFactory node = ComposeUiNode.Companion;
        Function0 columnConstructor = node.getConstructor();
        // Each node emission follows the same sequence. It checks for an applier, starts a
        // reusable node, and then either creates the node with the constructor while inserting or
        // reuses the existing one. The same block repeats for every node below, and only the
        // values fed to it differ.
        if ($composer.getApplier() == null) {
            CompositionKeys.composeRuntimeError();
        }
        $composer.startReusableNode();
        if ($composer.inserting()) {
            $composer.createNode(columnConstructor);
        } else {
            $composer.useNode();
        }
        // The updater writes the measure policy, locals, key hash, deactivation and modifier onto
        // the node. This outer column is closed only by the last endNode in the method, so every
        // child emitted below nests inside it.
        Composer2 columnUpdater = StateUtils.identity($composer);
        StateUtils.setIfChanged(columnUpdater, columnPolicy, node.getSetMeasurePolicy());
        StateUtils.setIfChanged(columnUpdater, columnLocals, node.getSetResolvedCompositionLocals());
        StateUtils.setCompositeKeyHash(columnUpdater, columnKeyHash, node.getSetCompositeKeyHash());
        StateUtils.emitUnit(columnUpdater, node.getSetDeactivated());
        StateUtils.setIfChanged(columnUpdater, columnMaterialized, node.getSetModifier());
        ColumnScopeSingleton columnScope = ColumnScopeSingleton.INSTANCE;
        // Fixed spacers set the gaps down the column: 16 dp here, then 12, 6, 16, 16, 28 and 24 dp
        // further down.
        SpacerKt2.spacer(SizeModifiers.requiredWidth(modifier, Dp.of(16.0F)), $composer, 6);
        Modifier3 headerModifier = SizeModifiers.fillMaxSize(modifier, Dp.of(64.0F));
        Painter headerPainter = PainterResources.painterResource(ResourceIds14.headerImage, $composer, 0);
        // painterStability is read once and reused. It is OR-ed with 0x1b0 for the header image,
        // and OR-ed with 0x30 as imageFlags for the info icon and all three card images.
        int painterStability = Painter.MaxLayers;
        ImageKt.imageWrapper(headerPainter, null, headerModifier, null, null, 0.0F, null, $composer, painterStability | 0x1b0, 120);
        SpacerKt2.spacer(SizeModifiers.requiredWidth(modifier, Dp.of(12.0F)), $composer, 6);
        Modifier3 titleModifier = SizeModifiers.fillMaxWidth$default(modifier, 0.0F, 1, null);
        // Title and subtitle differ only in their string resource, primary versus secondary text
        // colour, and body1 versus caption style. Both take full width and use the same long
        // argument tail.
        Text.text(StringResources2.stringResource(SdkResourceIds.titleText, $composer, 0), titleModifier, ThemeAliasKt.getAppColor($composer, 0).getTextColors().getPrimary(), 0L, null, null, null, 0L, null, null, 0L, 0, false,
                0, 0, null, ThemeAliasKt.getAppTypo($composer, 0).getBody1(), $composer, 48, 0, 65528);
        SpacerKt2.spacer(SizeModifiers.requiredWidth(modifier, Dp.of(6.0F)), $composer, 6);
        Modifier3 subtitleModifier = SizeModifiers.fillMaxWidth$default(modifier, 0.0F, 1, null);
        Text.text(StringResources2.stringResource(SdkResourceIds.subtitleText, $composer, 0), subtitleModifier, ThemeAliasKt.getAppColor($composer, 0).getTextColors().getSecondary(), 0L, null, null, null, 0L, null, null, 0L, 0, false,
                0, 0, null, ThemeAliasKt.getAppTypo($composer, 0).getCaption(), $composer, 48, 0, 65528);
        SpacerKt2.spacer(SizeModifiers.requiredWidth(modifier, Dp.of(16.0F)), $composer, 6);
        // The chain nests full width, then a border with 8 dp rounded corners, then the surface
        // background, then 8 dp of padding. Reordering it changes whether the padding falls inside
        // the bordered, filled area.
        Modifier3 infoRowModifier = PaddingKt.paddingAll(BackgroundKt.background$default(BorderKt.border(SizeModifiers.fillMaxWidth$default(modifier, 0.0F, 1, null), PaddingDefaults.roundedCornerShape(Dp.of(8.0F))), ThemeAliasKt.getAppColor($composer, 0).getBackgrounds().getSurface(), null, 2,
                null), Dp.of(8.0F));
        Alignment2.AlignmentVertical centerVertically = alignment.getCenterVertically();
        // The info row spreads its children with spaceBetween and centres them vertically.
        MeasurePolicy infoRowPolicy = RowLayout.rowMeasurePolicy(arrangement.getSpaceBetween(), centerVertically, $composer, 48);
        int infoRowKeyHash = Long.hashCode(CompositionKeys.currentCompositeKeyHash($composer, 0));
        CompositionLocalMap infoRowLocals = $composer.currentCompositionLocalMap();
        Modifier3 infoRowMaterialized = ComposedModifierKt.materializeModifier($composer, infoRowModifier);
        Function0 infoRowConstructor = node.getConstructor();
        if ($composer.getApplier() == null) {
            CompositionKeys.composeRuntimeError();
        }
        // The info row holds the icon, an 8 dp gap and the text. It is closed by the first endNode
        // after its text, which returns emission to the outer column.
        $composer.startReusableNode();
        if ($composer.inserting()) {
            $composer.createNode(infoRowConstructor);
        } else {
            $composer.useNode();
        }
        Composer2 infoRowUpdater = StateUtils.identity($composer);
        StateUtils.setIfChanged(infoRowUpdater, infoRowPolicy, node.getSetMeasurePolicy());
        StateUtils.setIfChanged(infoRowUpdater, infoRowLocals, node.getSetResolvedCompositionLocals());
        StateUtils.setCompositeKeyHash(infoRowUpdater, infoRowKeyHash, node.getSetCompositeKeyHash());
        StateUtils.emitUnit(infoRowUpdater, node.getSetDeactivated());
        StateUtils.setIfChanged(infoRowUpdater, infoRowMaterialized, node.getSetModifier());
        ColumnBoxScope rowScope = RowScopeSingleton.INSTANCE;
        // A 16 dp icon, aligned to the row's vertical centre and tinted with the onSurface
        // background colour.
        Modifier3 infoIconModifier = rowScope.align(SizeModifiers.fillMaxSize(modifier, Dp.of(16.0F)), alignment.getCenterVertically());
        Painter infoIconPainter = PainterResources.painterResource(ResourceIds14.infoIcon, $composer, 0);
        long infoIconTint = ThemeAliasKt.getAppColor($composer, 0).getBackgrounds().getOnSurface();
        int imageFlags = painterStability | 0x30;
        Icon.icon(infoIconPainter, null, infoIconModifier, infoIconTint, $composer, imageFlags, 0);
        SpacerKt2.spacer(SizeModifiers.width(modifier, Dp.of(8.0F)), $composer, 6);
        Modifier3 infoTextModifier = SizeModifiers.fillMaxWidth$default(modifier, 0.0F, 1, null);
        Text.text(StringResources2.stringResource(SdkResourceIds.infoText, $composer, 0), infoTextModifier, ThemeAliasKt.getAppColor($composer, 0).getTextColors().getPrimary(), 0L, null, null, null, 0L, null, null, 0L, 0, false,
                0, 0, null, ThemeAliasKt.getAppTypo($composer, 0).getCaption(), $composer, 48, 0, 65528);
        $composer.endNode();
        SpacerKt2.spacer(SizeModifiers.requiredWidth(modifier, Dp.of(16.0F)), $composer, 6);
        Modifier3 cardsRowModifier = SizeModifiers.fillMaxWidth$default(modifier, 0.0F, 1, null);
        // The cards row is full width, with children 8 dp apart and aligned to the top. It holds a
        // left column and a large card, each given weight 1.0, so they share the row's width
        // equally.
        MeasurePolicy cardsRowPolicy = RowLayout.rowMeasurePolicy(arrangement.spacedBy(Dp.of(8.0F)), alignment.getTop(), $composer, 6);
        int cardsRowKeyHash = Long.hashCode(CompositionKeys.currentCompositeKeyHash($composer, 0));
        CompositionLocalMap cardsRowLocals = $composer.currentCompositionLocalMap();
        Modifier3 cardsRowMaterialized = ComposedModifierKt.materializeModifier($composer, cardsRowModifier);
        Function0 cardsRowConstructor = node.getConstructor();
        if ($composer.getApplier() == null) {
            CompositionKeys.composeRuntimeError();
        }
        $composer.startReusableNode();
        if ($composer.inserting()) {
            $composer.createNode(cardsRowConstructor);
        } else {
            $composer.useNode();
        }
        Composer2 cardsRowUpdater = StateUtils.identity($composer);
        StateUtils.setIfChanged(cardsRowUpdater, cardsRowPolicy, node.getSetMeasurePolicy());
        StateUtils.setIfChanged(cardsRowUpdater, cardsRowLocals, node.getSetResolvedCompositionLocals());
        StateUtils.setCompositeKeyHash(cardsRowUpdater, cardsRowKeyHash, node.getSetCompositeKeyHash());
        StateUtils.emitUnit(cardsRowUpdater, node.getSetDeactivated());
        StateUtils.setIfChanged(cardsRowUpdater, cardsRowMaterialized, node.getSetModifier());
        // The left column stacks two cards 8 dp apart. Its node stays open until both cards are
        // emitted.
        Modifier3 leftColumnModifier = ColumnBoxScope.weight$default(rowScope, modifier, 1.0F, false, 2, null);
        MeasurePolicy leftColumnPolicy = ColumnLayout.columnMeasurePolicy(arrangement.spacedBy(Dp.of(8.0F)), alignment.getStart(), $composer, 6);
        int leftColumnKeyHash = Long.hashCode(CompositionKeys.currentCompositeKeyHash($composer, 0));
        CompositionLocalMap leftColumnLocals = $composer.currentCompositionLocalMap();
        Modifier3 leftColumnMaterialized = ComposedModifierKt.materializeModifier($composer, leftColumnModifier);
        Function0 leftColumnConstructor = node.getConstructor();
        if ($composer.getApplier() == null) {
            CompositionKeys.composeRuntimeError();
        }
        $composer.startReusableNode();
        if ($composer.inserting()) {
            $composer.createNode(leftColumnConstructor);
        } else {
            $composer.useNode();
        }
        Composer2 leftColumnUpdater = StateUtils.identity($composer);
        StateUtils.setIfChanged(leftColumnUpdater, leftColumnPolicy, node.getSetMeasurePolicy());
        StateUtils.setIfChanged(leftColumnUpdater, leftColumnLocals, node.getSetResolvedCompositionLocals());
        StateUtils.setCompositeKeyHash(leftColumnUpdater, leftColumnKeyHash, node.getSetCompositeKeyHash());
        StateUtils.emitUnit(leftColumnUpdater, node.getSetDeactivated());
        StateUtils.setIfChanged(leftColumnUpdater, leftColumnMaterialized, node.getSetModifier());
        // Each small card is full width, 112 dp through requiredWidth, has a 16 dp rounded border
        // and is filled with the surface colour. The large card uses 232 dp, which equals two 112
        // dp cards plus the 8 dp gap between them (112 + 112 + 8 = 232), so the two columns line
        // up.
        Modifier3 firstCardModifier = PaddingKt.paddingSymmetric$default(BackgroundKt.background$default(BorderKt.border(SizeModifiers.requiredWidth(SizeModifiers.fillMaxWidth$default(modifier, 0.0F, 1, null), Dp.of(112.0F)), PaddingDefaults.roundedCornerShape(Dp.of(16.0F))),
                ThemeAliasKt.getAppColor($composer, 0).getBackgrounds().getSurface(), null, 2, null), 0.0F, 0.0F, 3, null);
        // Each card is a box aligned top-start. Its padded text sits at top-start and its image at
        // the centre, both in the same box, so they can overlap.
        MeasurePolicy firstCardPolicy = BoxKt.maybeCachedBoxMeasurePolicy(alignment.getTopStart(), false);
        int firstCardKeyHash = Long.hashCode(CompositionKeys.currentCompositeKeyHash($composer, 0));
        CompositionLocalMap firstCardLocals = $composer.currentCompositionLocalMap();
        Modifier3 firstCardMaterialized = ComposedModifierKt.materializeModifier($composer, firstCardModifier);
        Function0 firstCardConstructor = node.getConstructor();
        if ($composer.getApplier() == null) {
            CompositionKeys.composeRuntimeError();
        }
        $composer.startReusableNode();
        if ($composer.inserting()) {
            $composer.createNode(firstCardConstructor);
        } else {
            $composer.useNode();
        }
        Composer2 firstCardUpdater = StateUtils.identity($composer);
        StateUtils.setIfChanged(firstCardUpdater, firstCardPolicy, node.getSetMeasurePolicy());
        StateUtils.setIfChanged(firstCardUpdater, firstCardLocals, node.getSetResolvedCompositionLocals());
        StateUtils.setCompositeKeyHash(firstCardUpdater, firstCardKeyHash, node.getSetCompositeKeyHash());
        StateUtils.emitUnit(firstCardUpdater, node.getSetDeactivated());
        StateUtils.setIfChanged(firstCardUpdater, firstCardMaterialized, node.getSetModifier());
        BoxScope2 boxScope = BoxScopeInstance.INSTANCE;
        Modifier3 firstCardTextModifier = PaddingKt.paddingAll(boxScope.decorateAligned(SizeModifiers.fillMaxWidth$default(modifier, 0.0F, 1, null), alignment.getTopStart()), Dp.of(12.0F));
        Text.text(StringResources2.stringResource(SdkResourceIds.firstCardText, $composer, 0), firstCardTextModifier, ThemeAliasKt.getAppColor($composer, 0).getTextColors().getPrimary(), 0L, null, null, null, 0L, null, null, 0L, 0, false,
                0, 0, null, ThemeAliasKt.getAppTypo($composer, 0).getSubtitle(), $composer, 0, 0, 65528);
        // Card image sizes: 64 by 68 dp here, 64 by 52 dp for the second card and 117 by 117 dp
        // for the large card.
        Modifier3 firstCardImageModifier = boxScope.decorateAligned(SizeModifiers.sizeInDp(modifier, Dp.of(64.0F), Dp.of(68.0F)), alignment.getCenter());
        ImageKt.imageWrapper(PainterResources.painterResource(ResourceIds14.firstCardImage, $composer, 0), null, firstCardImageModifier, null, null, 0.0F, null, $composer, imageFlags, 120);
        // Closes the first card, so the second card is emitted as its sibling inside the left
        // column.
        $composer.endNode();
        Modifier3 secondCardModifier = BackgroundKt.background$default(BorderKt.border(SizeModifiers.requiredWidth(SizeModifiers.fillMaxWidth$default(modifier, 0.0F, 1, null), Dp.of(112.0F)), PaddingDefaults.roundedCornerShape(Dp.of(16.0F))),
                ThemeAliasKt.getAppColor($composer, 0).getBackgrounds().getSurface(), null, 2, null);
        MeasurePolicy secondCardPolicy = BoxKt.maybeCachedBoxMeasurePolicy(alignment.getTopStart(), false);
        int secondCardKeyHash = Long.hashCode(CompositionKeys.currentCompositeKeyHash($composer, 0));
        CompositionLocalMap secondCardLocals = $composer.currentCompositionLocalMap();
        Modifier3 secondCardMaterialized = ComposedModifierKt.materializeModifier($composer, secondCardModifier);
        Function0 secondCardConstructor = node.getConstructor();
        if ($composer.getApplier() == null) {
            CompositionKeys.composeRuntimeError();
        }
        $composer.startReusableNode();
        if ($composer.inserting()) {
            $composer.createNode(secondCardConstructor);
        } else {
            $composer.useNode();
        }
        Composer2 secondCardUpdater = StateUtils.identity($composer);
        StateUtils.setIfChanged(secondCardUpdater, secondCardPolicy, node.getSetMeasurePolicy());
        StateUtils.setIfChanged(secondCardUpdater, secondCardLocals, node.getSetResolvedCompositionLocals());
        StateUtils.setCompositeKeyHash(secondCardUpdater, secondCardKeyHash, node.getSetCompositeKeyHash());
        StateUtils.emitUnit(secondCardUpdater, node.getSetDeactivated());
        StateUtils.setIfChanged(secondCardUpdater, secondCardMaterialized, node.getSetModifier());
        Modifier3 secondCardTextModifier = PaddingKt.paddingAll(boxScope.decorateAligned(SizeModifiers.fillMaxWidth$default(modifier, 0.0F, 1, null), alignment.getTopStart()), Dp.of(12.0F));
        Text.text(StringResources2.stringResource(SdkResourceIds.secondCardText, $composer, 0), secondCardTextModifier, ThemeAliasKt.getAppColor($composer, 0).getTextColors().getPrimary(), 0L, null, null, null, 0L, null, null, 0L, 0, false,
                0, 0, null, ThemeAliasKt.getAppTypo($composer, 0).getSubtitle(), $composer, 0, 0, 65528);
        Modifier3 secondCardImageModifier = boxScope.decorateAligned(SizeModifiers.sizeInDp(modifier, Dp.of(64.0F), Dp.of(52.0F)), alignment.getCenter());
        ImageKt.imageWrapper(PainterResources.painterResource(ResourceIds14.secondCardImage, $composer, 0), null, secondCardImageModifier, null, null, 0.0F, null, $composer, imageFlags, 120);
        $composer.endNode();
        // This second endNode closes the left column, so the large card that follows becomes its
        // sibling in the cards row.
        $composer.endNode();
        Modifier3 largeCardModifier = BackgroundKt.background$default(BorderKt.border(SizeModifiers.requiredWidth(ColumnBoxScope.weight$default(rowScope, modifier, 1.0F, false, 2, null), Dp.of(232.0F)), PaddingDefaults.roundedCornerShape(Dp.of(16.0F))),
                ThemeAliasKt.getAppColor($composer, 0).getBackgrounds().getSurface(), null, 2, null);
        MeasurePolicy largeCardPolicy = BoxKt.maybeCachedBoxMeasurePolicy(alignment.getTopStart(), false);
        int largeCardKeyHash = Long.hashCode(CompositionKeys.currentCompositeKeyHash($composer, 0));
        CompositionLocalMap largeCardLocals = $composer.currentCompositionLocalMap();
        Modifier3 largeCardMaterialized = ComposedModifierKt.materializeModifier($composer, largeCardModifier);
        Function0 largeCardConstructor = node.getConstructor();
        if ($composer.getApplier() == null) {
            CompositionKeys.composeRuntimeError();
        }
        $composer.startReusableNode();
        if ($composer.inserting()) {
            $composer.createNode(largeCardConstructor);
        } else {
            $composer.useNode();
        }
        Composer2 largeCardUpdater = StateUtils.identity($composer);
        StateUtils.setIfChanged(largeCardUpdater, largeCardPolicy, node.getSetMeasurePolicy());
        StateUtils.setIfChanged(largeCardUpdater, largeCardLocals, node.getSetResolvedCompositionLocals());
        StateUtils.setCompositeKeyHash(largeCardUpdater, largeCardKeyHash, node.getSetCompositeKeyHash());
        StateUtils.emitUnit(largeCardUpdater, node.getSetDeactivated());
        StateUtils.setIfChanged(largeCardUpdater, largeCardMaterialized, node.getSetModifier());
        Modifier3 largeCardTextModifier = PaddingKt.paddingAll(boxScope.decorateAligned(SizeModifiers.fillMaxWidth$default(modifier, 0.0F, 1, null), alignment.getTopStart()), Dp.of(12.0F));
        Text.text(StringResources2.stringResource(SdkResourceIds.largeCardText, $composer, 0), largeCardTextModifier, ThemeAliasKt.getAppColor($composer, 0).getTextColors().getPrimary(), 0L, null, null, null, 0L, null, null, 0L, 0, false,
                0, 0, null, ThemeAliasKt.getAppTypo($composer, 0).getSubtitle(), $composer, 0, 0, 65528);
        Modifier3 largeCardImageModifier = boxScope.decorateAligned(SizeModifiers.sizeInDp(modifier, Dp.of(117.0F), Dp.of(117.0F)), alignment.getCenter());
        ImageKt.imageWrapper(PainterResources.painterResource(ResourceIds14.largeCardImage, $composer, 0), null, largeCardImageModifier, null, null, 0.0F, null, $composer, imageFlags, 120);
        $composer.endNode();
        // Closes the cards row. The remaining spacers and the button belong to the outer column.
        $composer.endNode();
        SpacerKt2.spacer(SizeModifiers.requiredWidth(modifier, Dp.of(28.0F)), $composer, 6);
        Modifier3 doneButtonModifier = SizeModifiers.fillMaxWidth$default(modifier, 0.0F, 1, null);
        // The button gets onDoneClick directly. $dirty & 0x70 forwards the bits recorded for that
        // callback (16 or 32 from the check above), and 0x180 is OR-ed in.
        JitHintButton.button(StringResources2.stringResource(SdkResourceIds.doneButtonText, $composer, 0), onDoneClick, doneButtonModifier, null, null, false, false, null, 0.0F, null, 0, $composer,
                $dirty & 0x70 | 0x180, 0, 2040);
        SpacerKt2.spacer(SizeModifiers.requiredWidth(modifier, Dp.of(24.0F)), $composer, 6);
        // Closes the outer column opened at the start. Adding or removing any endNode above would
        // shift the nesting of everything emitted after it.
        $composer.endNode();
        if (ComposerTracing.isTraceInProgress()) {
            ComposerTracing.traceEventEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Does nothing and returns Unit. It is the body of the remembered dismiss handler.
     */
    public static final Unit onDismissNoOp() {
        return Unit.INSTANCE;
    }

    public final ComposableLambda4 getBodyLambda() {
        return BodyLambda;
    }
}
