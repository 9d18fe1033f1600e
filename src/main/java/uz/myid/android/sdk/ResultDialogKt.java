/*
 * Builds a Compose dialog that reports the outcome of several payments. multiPaymentResultDialog
 * opens a Dialog whose content, dialogContent, draws a clickable card. The card holds a lazy
 * column, a one-item REPORT button list passed to dispatchClickList with onItemClick, and a close
 * button that calls onDismiss. The lazy column gets two singleton items from ItemsKt2, a status
 * header from statusHeaderItem, and then one paymentResultItemRow per list entry through
 * ItemContentFunction. The status helpers map a PaymentResultStatus or PaymentStatus to resource
 * ids, strings and theme colours, and the composable helpers open a separate replaceable group for
 * each case.
 */
package uz.myid.android.sdk;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public abstract class ResultDialogKt {
   /**
    * Restart entry registered by multiPaymentResultDialog. It calls the dialog again with the
    * captured arguments and the original $changed, with bit 1 set through updateChangedFlags; the
    * recomposeFlags argument is not used.
    */
   public static Unit multiPaymentResultDialog$lambda$13(PaymentResultStatus status, List items, String title, Function0 onDismiss, Function1 onItemClick, int $changed, Composer2 it, int recomposeFlags) {
      multiPaymentResultDialog(status, items, title, onDismiss, onItemClick, it, ChangedFlags.updateChangedFlags($changed | 1));
      return Unit.INSTANCE;
   }

   public static final void multiPaymentResultDialog(final PaymentResultStatus status, final List items, final String title, final Function0 onDismiss, final Function1 onItemClick, Composer2 $composer, final int $changed) {
      int dirty = $changed;
      // The restart group uses the same key that traceEventStart reports. It must be closed by
      // endRestartGroup below on both the execute path and the skip path.
      Composer2 composer = $composer.startRestartGroup(68916326);
      // Each parameter has its own slot in dirty: status 6, items 48, title 384, onDismiss 3072,
      // onItemClick 24576. If the caller left a slot empty, the composer is asked and the slot
      // gets the higher bit when the value changed (4, 32, 256, 2048, 16384) or the lower bit when
      // it did not (2, 16, 128, 1024, 8192). status is compared by its ordinal; items and both
      // callbacks are compared by instance.
      if (($changed & 6) == 0) {
         dirty = (composer.changed(status.ordinal()) ? 4 : 2) | $changed;
      }
      if (($changed & 48) == 0) {
         dirty |= composer.changedInstance(items) ? 32 : 16;
      }
      if (($changed & 384) == 0) {
         dirty |= composer.changed(title) ? 256 : 128;
      }
      if (($changed & 3072) == 0) {
         dirty |= composer.changedInstance(onDismiss) ? 2048 : 1024;
      }
      if (($changed & 24576) == 0) {
         dirty |= composer.changedInstance(onItemClick) ? 16384 : 8192;
      }

      // With all five arguments unchanged, the slots sum to 2+16+128+1024+8192 = 9362, and the
      // mask 9363 also keeps bit 1. The body is skipped only in that exact case. For example, a
      // changed title puts 256 where 128 was, so the comparison becomes true and the dialog
      // recomposes.
      if (composer.shouldExecute((dirty & 9363) != 9362, dirty & 1)) {
         if (ComposerTracing.isTraceInProgress()) {
            ComposerTracing.traceEventStart(68916326, dirty, -1, "uz.click.evo.screens.multi.payments.confirm.MultiPaymentResultDialog (MultiPaymentsResultDialog.kt:56)");
         }

         // The content lambda is wrapped under key 670590319, the same key that dialogContent
         // traces with, and captures all five arguments. dirty >> 9 & 14 moves the onDismiss slot
         // down into the first-argument slot: 2048 becomes 4 and 1024 becomes 2, so Dialog learns
         // whether onDismiss changed.
         DialogKt.Dialog(onDismiss, new DialogProperties(true, true, false), ComposableLambdaKt.rememberComposableLambda(670590319, true, (Function2) (contentComposer, contentChanged) -> dialogContent(status, title, items, onItemClick, onDismiss, (Composer2) contentComposer, (Integer) contentChanged), composer, 54), composer, dirty >> 9 & 14 | 432, 0);
         if (ComposerTracing.isTraceInProgress()) {
            ComposerTracing.traceEventEnd();
         }
      } else {
         // The skip path still reaches endRestartGroup below, which keeps the group balanced.
         composer.skipToGroupEnd();
      }

      // A restart lambda is attached only when endRestartGroup returns a scope. It captures the
      // same five arguments and the unmodified $changed.
      ScopeUpdateScope scope = composer.endRestartGroup();
      if (scope != null) {
         scope.updateScope((scopeComposer, scopeChanged) -> multiPaymentResultDialog$lambda$13(status, items, title, onDismiss, onItemClick, $changed, (Composer2) scopeComposer, (Integer) scopeChanged));
      }
   }

   /**
    * ($changed & 3) != 2 lets the content run unless bit 2 is set and bit 1 is clear. The method
    * emits a Box node with a Column node inside it, and the two endNode calls near the end close
    * them innermost first.
    */
   public static Unit dialogContent(PaymentResultStatus status, String title, List items, Function1 onItemClick, Function0 onDismiss, Composer2 $composer, int $changed) {
      if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
         if (ComposerTracing.isTraceInProgress()) {
            ComposerTracing.traceEventStart(670590319, $changed, -1, "uz.click.evo.screens.multi.payments.confirm.MultiPaymentResultDialog.<anonymous> (MultiPaymentsResultDialog.kt:65)");
         }
         Modifier.Companion emptyModifier = Modifier.Companion;
         // The chain wraps the height at the top, adds the theme's default background and then the
         // 16 dp padding argument. Because the padding comes after the background, it lies inside
         // the coloured area.
         Modifier cardModifier = PaddingKt.padding(BackgroundKt.background(SizeModifiers.wrapContentHeightTop(emptyModifier, 0.0F, 1, null), ThemeAliasKt.getAppColor($composer, 0).getBackground().getDefault(), null, 2, null), Dp.of(16.0F), 0.0F, 2, null);
         Object onCardClick = $composer.rememberedValue();
         Composer2.Companion composerCompanion = Composer2.Companion;
         // rememberedValue equals getEmpty() only while this slot has never been written. The
         // handler is therefore created once, and later recompositions pass the same instance to
         // clickable.
         if (onCardClick == composerCompanion.getEmpty()) {
            // The card takes clicks with a no-op handler
            onCardClick = (Function0) () -> multiPaymentResultDialog__composable$lambda$1__composable$lambda$4$lambda$3();
            $composer.updateRememberedValue(onCardClick);
         }
         Modifier clickableModifier = ClickableKt2.clickable(cardModifier, false, null, null, null, (Function0) onCardClick, 14, null);
         Alignment2.Companion alignment = Alignment2.Companion;
         MeasurePolicy boxPolicy = BoxKt.box(alignment.getTopStart(), false);
         // The composite key hash for this position is a long; Long.hashCode narrows it to int
         // before it is written to the node below.
         int boxKeyHash = Long.hashCode(CompositionKeys.currentCompositeKeyHash($composer, 0));
         CompositionLocalMap boxLocalMap = $composer.currentCompositionLocalMap();
         Modifier boxModifier = ComposedModifierKt.materialize($composer, clickableModifier);
         NodeApplier.Companion applier = NodeApplier.Companion;
         Function0 boxFactory = applier.getNodeProvider();
         // throwInvalidStore is called if the composer has no applier, before any node is started;
         // the same guard comes before each startNode in this file.
         if ($composer.getApplier() == null) {
            CompositionKeys.throwInvalidStore();
         }
         $composer.startNode();
         // inserting() is true on the first composition at this position, and the node is then
         // built from the factory. On later passes useNode reuses the existing node, and
         // setIfChanged below writes a value only when it differs from what the node holds.
         if ($composer.inserting()) {
            $composer.createNode(boxFactory);
         } else {
            $composer.useNode();
         }
         Composer2 boxUpdater = StateUtils.identity($composer);
         StateUtils.setIfChanged(boxUpdater, boxPolicy, applier.getLayoutDirectionSetter());
         StateUtils.setIfChanged(boxUpdater, boxLocalMap, applier.getMeasurePolicySetter());
         StateUtils.setIfChanged(boxUpdater, boxKeyHash, applier.getZIndexSetter());
         StateUtils.emitUnit(boxUpdater, applier.getDeactivatedNodeCheck());
         StateUtils.setIfChanged(boxUpdater, boxModifier, applier.getViewConfigSetter());
         BoxScopeInstance boxScope = BoxScopeInstance.INSTANCE;
         Modifier columnModifier = SizeModifiers.wrapContentHeightTop(emptyModifier, 0.0F, 1, null);
         Alignment2.AlignmentHorizontal centerHorizontally = alignment.getCenterHorizontally();
         // The column stacks its children from the top and centres them horizontally.
         MeasurePolicy columnPolicy = BoxLayout.columnPolicy(Arrangement.INSTANCE.getTop(), centerHorizontally, $composer, 48);
         int columnKeyHash = Long.hashCode(CompositionKeys.currentCompositeKeyHash($composer, 0));
         CompositionLocalMap columnLocalMap = $composer.currentCompositionLocalMap();
         Modifier materializedColumn = ComposedModifierKt.materialize($composer, columnModifier);
         Function0 columnFactory = applier.getNodeProvider();
         if ($composer.getApplier() == null) {
            CompositionKeys.throwInvalidStore();
         }
         $composer.startNode();
         if ($composer.inserting()) {
            $composer.createNode(columnFactory);
         } else {
            $composer.useNode();
         }
         Composer2 columnUpdater = StateUtils.identity($composer);
         StateUtils.setIfChanged(columnUpdater, columnPolicy, applier.getLayoutDirectionSetter());
         StateUtils.setIfChanged(columnUpdater, columnLocalMap, applier.getMeasurePolicySetter());
         StateUtils.setIfChanged(columnUpdater, columnKeyHash, applier.getZIndexSetter());
         StateUtils.emitUnit(columnUpdater, applier.getDeactivatedNodeCheck());
         StateUtils.setIfChanged(columnUpdater, materializedColumn, applier.getViewConfigSetter());
         // The list gets weight 1.0 in the column scope and a 20 dp value as its content padding;
         // the button rows below it are laid out without weight.
         Modifier listModifier = SizeModifiers.wrapContentSizeTopStart(ColumnScope2.weight$default(ColumnScopeInstance.INSTANCE, emptyModifier, 1.0F, false, 2, null), 0.0F, 1, null);
         PaddingValues2 contentPadding = PaddingKt.padding(0.0F, 0.0F, 0.0F, Dp.of(20.0F), 7, null);
         // The remembered list lambda captures status, title and items, so it is rebuilt when any
         // of them changes. The non-short-circuit | makes all three changed() calls run on every
         // pass, which keeps the composer's slot reads in a fixed order.
         boolean invalid = $composer.changed(status.ordinal()) | $composer.changed(title) | $composer.changedInstance(items);
         Object listContent = $composer.rememberedValue();
         if (invalid || listContent == composerCompanion.getEmpty()) {
            listContent = (Function1) listScope -> multiPaymentResultDialog__composable$lambda$1__composable$lambda$4__composable$lambda$8__composable$lambda$7__composable$lambda$6(items, status, title, (LazyListScope) listScope);
            $composer.updateRememberedValue(listContent);
         }
         // The LazyColumn receives listContent as its content. The rows are built only when the
         // list asks for them, through the lambda passed to items in the lazy-list builder below.
         LazyDslKt.LazyColumn(listModifier, null, contentPadding, false, null, null, null, false, null, (Function1) listContent, $composer, 384, 506);
         // A single OperationButtonItem with ActionType.REPORT is put into a persistent list and
         // passed to dispatchClickList together with onItemClick.
         OperationButtonsKt.dispatchClickList(SizeModifiers.wrapContentSizeTopStart(emptyModifier, 0.0F, 1, null), PersistentCollections.toPersistentList((Iterable) kotlin.collections.CollectionsKt.listOf(new OperationButtonItem(ActionType.REPORT, false, null, 6, null))), onItemClick, $composer, 6, 0);
         Modifier buttonModifier = PaddingKt.padding(SizeModifiers.wrapContentSizeTopStart(emptyModifier, 0.0F, 1, null), 0.0F, 0.0F, 0.0F, Dp.of(28.0F), 7, null);
         // The button label comes from the close string resource and its action is onDismiss; 28
         // dp is the last padding value, and the other padding values stay at their defaults.
         ButtonKt.button(StringResources2.get(SdkResourceIds.close, $composer, 0), onDismiss, buttonModifier, null, null, false, false, null, 0.0F, null, 0, $composer, 384, 0, 2040);
         // Closes the Column and then the Box, matching the two startNode calls in reverse order.
         $composer.endNode();
         $composer.endNode();
         if (ComposerTracing.isTraceInProgress()) {
            ComposerTracing.traceEventEnd();
         }
      } else {
         $composer.skipToGroupEnd();
      }
      return Unit.INSTANCE;
   }

   /**
    * The card's click handler; it returns Unit and touches no state.
    */
   public static final Unit multiPaymentResultDialog__composable$lambda$1__composable$lambda$4$lambda$3() {
      return Unit.INSTANCE;
   }

   /**
    * Fills the lazy column in a fixed order: the singleton from getLambda1, the status header, the
    * singleton from getLambda2, and then items.size() rows. ItemGetterFunction handles the
    * per-index lookup and ItemContentFunction draws each row. Because items is passed twice, the
    * last-row test uses the same list: with three payments whose last index is 2, rows 0 and 1 get
    * a trailing spacer and row 2 does not. An empty list gives only the three leading items.
    */
   public static final Unit multiPaymentResultDialog__composable$lambda$1__composable$lambda$4__composable$lambda$8__composable$lambda$7__composable$lambda$6(List items, PaymentResultStatus status, String title, LazyListScope $this$LazyColumn) {
      ItemsKt2 singletons = ItemsKt2.instance;
      LazyListScope.item$default($this$LazyColumn, null, null, singletons.getLambda1(), 3, null);
      // Key 439574119 matches the key that statusHeaderItem traces with. The header reads status
      // and title from this capture.
      LazyListScope.item$default($this$LazyColumn, null, null, ComposableLambdaKt.createComposableLambda(439574119, true, (Function3) (itemScope, itemComposer, itemChanged) -> statusHeaderItemContent(status, title, (LazyItemScope) itemScope, (Composer2) itemComposer, (Integer) itemChanged)), 3, null);
      LazyListScope.item$default($this$LazyColumn, null, null, singletons.getLambda2(), 3, null);
      // Key 2039820996 is the one that ItemContentFunction.drawItem traces with.
      $this$LazyColumn.items(items.size(), null, new ItemGetterFunction(items), ComposableLambdaKt.createComposableLambda(2039820996, true, new ItemContentFunction(items, items)));
      return Unit.INSTANCE;
   }

   /**
    * Adapter that lets the header lambda pass its boxed flags to statusHeaderItem; it adds no
    * logic.
    */
   public static Unit statusHeaderItemContent(PaymentResultStatus status, String title, LazyItemScope itemScope, Composer2 $composer, int $changed) {
      return statusHeaderItem(status, title, itemScope, $composer, $changed);
   }

   /**
    * ($changed & 17) != 16 skips the header only when bit 16 is set and bit 1 is clear. The header
    * emits a Box that holds a Column card and then the status image, so the image is a sibling of
    * the card in the box and not part of the column.
    */
   public static final Unit statusHeaderItem(PaymentResultStatus status, String title, LazyItemScope itemScope, Composer2 $composer, int $changed) {
      if ($composer.shouldExecute(($changed & 17) != 16, $changed & 1)) {
         if (ComposerTracing.isTraceInProgress()) {
            ComposerTracing.traceEventStart(439574119, $changed, -1, "uz.click.evo.screens.multi.payments.confirm.MultiPaymentResultDialog.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (MultiPaymentsResultDialog.kt:87)");
         }
         Modifier.Companion emptyModifier = Modifier.Companion;
         Alignment2.Companion alignment = Alignment2.Companion;
         MeasurePolicy boxPolicy = BoxKt.box(alignment.getTopStart(), false);
         int boxKeyHash = Long.hashCode(CompositionKeys.currentCompositeKeyHash($composer, 0));
         CompositionLocalMap boxLocalMap = $composer.currentCompositionLocalMap();
         Modifier boxModifier = ComposedModifierKt.materialize($composer, emptyModifier);
         NodeApplier.Companion applier = NodeApplier.Companion;
         Function0 boxFactory = applier.getNodeProvider();
         if ($composer.getApplier() == null) {
            CompositionKeys.throwInvalidStore();
         }
         $composer.startNode();
         if ($composer.inserting()) {
            $composer.createNode(boxFactory);
         } else {
            $composer.useNode();
         }
         Composer2 boxUpdater = StateUtils.identity($composer);
         StateUtils.setIfChanged(boxUpdater, boxPolicy, applier.getLayoutDirectionSetter());
         StateUtils.setIfChanged(boxUpdater, boxLocalMap, applier.getMeasurePolicySetter());
         StateUtils.setIfChanged(boxUpdater, boxKeyHash, applier.getZIndexSetter());
         StateUtils.emitUnit(boxUpdater, applier.getDeactivatedNodeCheck());
         StateUtils.setIfChanged(boxUpdater, boxModifier, applier.getViewConfigSetter());
         BoxScope boxScope = BoxScopeInstance.INSTANCE;
         // The chain applies wrap size, a padding of 44 dp (half of the 88 dp image below), a 16
         // dp rounded border, the status surface background, and finally 16 dp of inner padding.
         // The 44 dp comes before the border and background, so it stays outside the bordered
         // card.
         Modifier cardModifier = PaddingKt.padding(BackgroundKt.background(BorderKt.border(PaddingKt.padding(SizeModifiers.wrapContentSizeTopStart(emptyModifier, 0.0F, 1, null), 0.0F, Dp.of(44.0F), 0.0F, 0.0F, 13, null), PaddingDefaults.roundedCorner(Dp.of(16.0F))), StatusStyle.instance.getSurface($composer, StatusStyle.$stable), null, 2, null), Dp.of(16.0F));
         Arrangement arrangement = Arrangement.INSTANCE;
         // The card's children are spaced 8 dp apart and centred horizontally.
         MeasurePolicy columnPolicy = BoxLayout.columnPolicy(arrangement.spacedBy(Dp.of(8.0F)), alignment.getCenterHorizontally(), $composer, 54);
         int columnKeyHash = Long.hashCode(CompositionKeys.currentCompositeKeyHash($composer, 0));
         CompositionLocalMap columnLocalMap = $composer.currentCompositionLocalMap();
         Modifier columnModifier = ComposedModifierKt.materialize($composer, cardModifier);
         Function0 columnFactory = applier.getNodeProvider();
         if ($composer.getApplier() == null) {
            CompositionKeys.throwInvalidStore();
         }
         $composer.startNode();
         if ($composer.inserting()) {
            $composer.createNode(columnFactory);
         } else {
            $composer.useNode();
         }
         Composer2 columnUpdater = StateUtils.identity($composer);
         StateUtils.setIfChanged(columnUpdater, columnPolicy, applier.getLayoutDirectionSetter());
         StateUtils.setIfChanged(columnUpdater, columnLocalMap, applier.getMeasurePolicySetter());
         StateUtils.setIfChanged(columnUpdater, columnKeyHash, applier.getZIndexSetter());
         StateUtils.emitUnit(columnUpdater, applier.getDeactivatedNodeCheck());
         StateUtils.setIfChanged(columnUpdater, columnModifier, applier.getViewConfigSetter());
         ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
         SpacerKt2.spacer(SizeModifiers.heightIn(emptyModifier, Dp.of(36.0F)), $composer, 6);
         // getStatusTitle is composable, so it runs within this composition and opens its own
         // replaceable group for the status.
         Pair statusTitle = getStatusTitle(status, $composer, 0);
         String titleText = (String) statusTitle.a();
         long titleColor = ((Color2) statusTitle.b()).value();
         TextStyle2 titleStyle = ThemeAliasKt.getAppTypo($composer, 0).getTitle();
         TextAlign2.Companion textAlign = TextAlign2.Companion;
         Text.Text$default(titleText, null, titleColor, 0L, null, null, null, 0L, null, TextAlign2.box(textAlign.getCenter()), 0L, 0, false, 0, 0, null, titleStyle, $composer, 0, 0, 65018);
         // getStatusDescription returns null for SUCCESS and INFO, so no description text is
         // emitted for them. Both branches still open a group with a distinct key, and the single
         // endReplaceableGroup after the if closes it.
         String description = getStatusDescription(status, $composer, 0);
         if (description != null) {
            $composer.startReplaceableGroup(828752658);
            TextStyle2 descriptionStyle = ThemeAliasKt.getAppTypo($composer, 0).getBody();
            Text.Text$default(description, null, ThemeAliasKt.getAppColor($composer, 0).getText().getPrimary(), 0L, null, null, null, 0L, null, TextAlign2.box(textAlign.getCenter()), 0L, 0, false, 0, 0, null, descriptionStyle, $composer, 0, 0, 65018);
         } else {
            $composer.startReplaceableGroup(823873847);
         }
         $composer.endReplaceableGroup();
         // The row holding the title argument and the subtitle string appears only for SUCCESS and
         // LOADING; ERROR and INFO take the empty group. The row's endNode and endReplaceableGroup
         // stay inside this branch, so nodes and groups stay balanced on both paths.
         if (status != PaymentResultStatus.SUCCESS && status != PaymentResultStatus.LOADING) {
            $composer.startReplaceableGroup(823873847);
            $composer.endReplaceableGroup();
         } else {
            $composer.startReplaceableGroup(829257276);
            Alignment2.AlignmentVertical top = alignment.getTop();
            MeasurePolicy rowPolicy = RowLayout.rowPolicy(arrangement.getStart(), top, $composer, 48);
            int rowKeyHash = Long.hashCode(CompositionKeys.currentCompositeKeyHash($composer, 0));
            CompositionLocalMap rowLocalMap = $composer.currentCompositionLocalMap();
            Modifier rowModifier = ComposedModifierKt.materialize($composer, emptyModifier);
            Function0 rowFactory = applier.getNodeProvider();
            if ($composer.getApplier() == null) {
               CompositionKeys.throwInvalidStore();
            }
            $composer.startNode();
            if ($composer.inserting()) {
               $composer.createNode(rowFactory);
            } else {
               $composer.useNode();
            }
            Composer2 rowUpdater = StateUtils.identity($composer);
            StateUtils.setIfChanged(rowUpdater, rowPolicy, applier.getLayoutDirectionSetter());
            StateUtils.setIfChanged(rowUpdater, rowLocalMap, applier.getMeasurePolicySetter());
            StateUtils.setIfChanged(rowUpdater, rowKeyHash, applier.getZIndexSetter());
            StateUtils.emitUnit(rowUpdater, applier.getDeactivatedNodeCheck());
            StateUtils.setIfChanged(rowUpdater, rowModifier, applier.getViewConfigSetter());
            RowScopeInstance rowScope = RowScopeInstance.INSTANCE;
            TextStyle2 amountStyle = ThemeAliasKt.getAppTypo($composer, 0).getItem();
            // The dialog's title argument is drawn with the item typography. A 6 dp gap and the
            // subtitle string in the secondary text colour follow it.
            Text.Text$default(title, null, ThemeAliasKt.getAppColor($composer, 0).getText().getPrimary(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, amountStyle, $composer, 0, 0, 65530);
            SpacerKt2.spacer(SizeModifiers.widthInBounds(emptyModifier, Dp.of(6.0F)), $composer, 6);
            String currency = StringResources2.get(SdkResourceIds.subtitle, $composer, 0);
            TextStyle2 currencyStyle = ThemeAliasKt.getAppTypo($composer, 0).getSubtitle();
            Text.Text$default(currency, null, ThemeAliasKt.getAppColor($composer, 0).getText().getSecondary(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, currencyStyle, $composer, 0, 0, 65530);
            $composer.endNode();
            $composer.endReplaceableGroup();
         }
         // Closes the card Column, so the image below is emitted straight into the outer Box.
         $composer.endNode();
         // The 88 dp image is aligned to the box's top centre, and getStatusIcon chooses its
         // drawable.
         Modifier imageModifier = boxScope.align(SizeModifiers.sizeInDp(emptyModifier, Dp.of(88.0F)), alignment.getTopCenter());
         ImageKt.imageCore(ImageComposables.painterResource(getStatusIcon(status), $composer, 0), null, imageModifier, null, null, 0.0F, null, $composer, Painter.$stable | 48, 120);
         // Closes the outer Box that statusHeaderItem opened.
         $composer.endNode();
         if (ComposerTracing.isTraceInProgress()) {
            ComposerTracing.traceEventEnd();
         }
      } else {
         $composer.skipToGroupEnd();
      }
      return Unit.INSTANCE;
   }

   /**
    * Thin wrapper. The list rows call it with a null modifier and $default 1, which makes
    * paymentResultItemRow use Modifier.Companion in place of the null.
    */
   public static final void paymentResultItem(Modifier modifier, PaymentResultItem item, Composer2 $composer, int $changed, int $default) {
      paymentResultItemRow(modifier, item, $composer, $changed, $default);
   }

   /**
    * Maps each of the four PaymentResultStatus values to a drawable resource id. It is not
    * composable and opens no group. For any other value noWhenBranchMatched is called, and 0 is
    * returned if that call returns.
    */
   public static final int getStatusIcon(PaymentResultStatus $this$statusIcon) {
      switch ($this$statusIcon) {
         case SUCCESS:
            return ResourceIds14.resultSuccess;
         case LOADING:
            return ResourceIds14.resultLoading;
         case ERROR:
            return ResourceIds14.resultError;
         case INFO:
            return ResourceIds14.resultInfo;
         default:
            unnamed.WhenBranches.noWhenBranchMatched();
            return 0;
      }
   }

   /**
    * Restart entry for paymentResultItemRow. It calls the row again with the captured modifier,
    * item and $default, and with $changed carrying bit 1; recomposeFlags is not used.
    */
   public static Unit paymentResultItemRow$lambda$15$lambda$6$lambda$4$lambda$3$lambda$2(Modifier modifier, PaymentResultItem item, int $changed, int $default, Composer2 it, int recomposeFlags) {
      paymentResultItemRow(modifier, item, it, ChangedFlags.updateChangedFlags($changed | 1), $default);
      return Unit.INSTANCE;
   }

   public static final void paymentResultItemRow(Modifier modifier, final PaymentResultItem item, Composer2 $composer, final int $changed, final int $default) {
      Composer2 composer = $composer.startRestartGroup(1031784334);
      // Bit 1 of $default marks the modifier as not supplied. In that case its slot is set to 6 so
      // the composer is not asked about it, and the swap to Modifier.Companion happens only inside
      // the execute branch.
      int modifierDefaulted = $default & 1;
      int dirty;
      Modifier rowModifier;
      if (modifierDefaulted != 0) {
         dirty = $changed | 6;
         rowModifier = modifier;
      } else if (($changed & 6) == 0) {
         rowModifier = modifier;
         dirty = $changed | (composer.changed(modifier) ? 4 : 2);
      } else {
         rowModifier = modifier;
         dirty = $changed;
      }
      // item is compared with changed(Object): a changed item adds 32 and an unchanged one adds
      // 16.
      if (($changed & 48) == 0) {
         dirty |= composer.changed(item) ? 32 : 16;
      }

      // Example from a list row: $changed 0 and $default 1 give dirty 6. An unchanged item adds
      // 16, so dirty & 19 is 2 + 16 = 18 and the body is skipped. A changed item gives dirty 38
      // instead, 38 & 19 is 2, and the row recomposes.
      if (composer.shouldExecute((dirty & 19) != 18, dirty & 1)) {
         if (modifierDefaulted != 0) {
            rowModifier = Modifier.Companion;
         }
         if (ComposerTracing.isTraceInProgress()) {
            ComposerTracing.traceEventStart(1031784334, dirty, -1, "uz.click.evo.screens.multi.payments.confirm.PaymentResultItemRow (MultiPaymentsResultDialog.kt:177)");
         }

         // The card applies rowModifier first, then wrap size, a 16 dp rounded border, the status
         // surface background and 12 dp of inner padding.
         Modifier cardModifier = PaddingKt.padding(BackgroundKt.background(BorderKt.border(SizeModifiers.wrapContentSizeTopStart(rowModifier, 0.0F, 1, null), PaddingDefaults.roundedCorner(Dp.of(16.0F))), StatusStyle.instance.getSurface(composer, StatusStyle.$stable), null, 2, null), Dp.of(12.0F));
         Alignment2.Companion alignment = Alignment2.Companion;
         Alignment2.AlignmentVertical centerVertically = alignment.getCenterVertically();
         Arrangement arrangement = Arrangement.INSTANCE;
         // The outer row holds the icon, a 12 dp gap and the details column, all centred
         // vertically.
         MeasurePolicy rowPolicy = RowLayout.rowPolicy(arrangement.getStart(), centerVertically, composer, 48);
         int rowKeyHash = Long.hashCode(CompositionKeys.currentCompositeKeyHash(composer, 0));
         CompositionLocalMap rowLocalMap = composer.currentCompositionLocalMap();
         Modifier materializedRow = ComposedModifierKt.materialize(composer, cardModifier);
         NodeApplier.Companion applier = NodeApplier.Companion;
         Function0 rowFactory = applier.getNodeProvider();
         if (composer.getApplier() == null) {
            CompositionKeys.throwInvalidStore();
         }
         composer.startNode();
         if (composer.inserting()) {
            composer.createNode(rowFactory);
         } else {
            composer.useNode();
         }
         Composer2 rowUpdater = StateUtils.identity(composer);
         StateUtils.setIfChanged(rowUpdater, rowPolicy, applier.getLayoutDirectionSetter());
         StateUtils.setIfChanged(rowUpdater, rowLocalMap, applier.getMeasurePolicySetter());
         StateUtils.setIfChanged(rowUpdater, rowKeyHash, applier.getZIndexSetter());
         StateUtils.emitUnit(rowUpdater, applier.getDeactivatedNodeCheck());
         StateUtils.setIfChanged(rowUpdater, materializedRow, applier.getViewConfigSetter());
         RowScopeInstance rowScope = RowScopeInstance.INSTANCE;
         Modifier.Companion emptyModifier = Modifier.Companion;
         // The 48 dp icon box has an 8 dp rounded border and the theme's status surface colour.
         // asyncImage loads item.getIconUrl() and receives the placeholder resource as a painter.
         Modifier iconModifier = BackgroundKt.background(BorderKt.border(SizeModifiers.sizeInDp(emptyModifier, Dp.of(48.0F)), PaddingDefaults.roundedCorner(Dp.of(8.0F))), ThemeAliasKt.getAppColor(composer, 0).getStatus().getSurface(), null, 2, null);
         String iconUrl = item.getIconUrl();
         Painter placeholder = ImageComposables.painterResource(ResourceIds14.itemPlaceholder, composer, 0);
         int painterStable = Painter.$stable;
         AsyncImageKt.asyncImage(iconUrl, null, iconModifier, null, placeholder, null, null, null, null, null, null, 0.0F, null, 0, false, composer, painterStable << 12 | 48, 0, 32744);
         SpacerKt2.spacer(SizeModifiers.widthInBounds(emptyModifier, Dp.of(12.0F)), composer, 6);
         Modifier detailsModifier = SizeModifiers.wrapContentSizeTopStart(emptyModifier, 0.0F, 1, null);
         // The details column centres its contents vertically and aligns them to the start. It
         // holds the name row, a 4 dp spacer and the amount row.
         MeasurePolicy detailsPolicy = BoxLayout.columnPolicy(arrangement.getCenter(), alignment.getStart(), composer, 6);
         int detailsKeyHash = Long.hashCode(CompositionKeys.currentCompositeKeyHash(composer, 0));
         CompositionLocalMap detailsLocalMap = composer.currentCompositionLocalMap();
         Modifier materializedDetails = ComposedModifierKt.materialize(composer, detailsModifier);
         Function0 detailsFactory = applier.getNodeProvider();
         if (composer.getApplier() == null) {
            CompositionKeys.throwInvalidStore();
         }
         composer.startNode();
         if (composer.inserting()) {
            composer.createNode(detailsFactory);
         } else {
            composer.useNode();
         }
         Composer2 detailsUpdater = StateUtils.identity(composer);
         StateUtils.setIfChanged(detailsUpdater, detailsPolicy, applier.getLayoutDirectionSetter());
         StateUtils.setIfChanged(detailsUpdater, detailsLocalMap, applier.getMeasurePolicySetter());
         StateUtils.setIfChanged(detailsUpdater, detailsKeyHash, applier.getZIndexSetter());
         StateUtils.emitUnit(detailsUpdater, applier.getDeactivatedNodeCheck());
         StateUtils.setIfChanged(detailsUpdater, materializedDetails, applier.getViewConfigSetter());
         ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
         Modifier nameRowModifier = SizeModifiers.wrapContentSizeTopStart(emptyModifier, 0.0F, 1, null);
         Alignment2.AlignmentVertical nameRowAlignment = alignment.getTop();
         MeasurePolicy nameRowPolicy = RowLayout.rowPolicy(arrangement.getStart(), nameRowAlignment, composer, 48);
         int nameRowKeyHash = Long.hashCode(CompositionKeys.currentCompositeKeyHash(composer, 0));
         CompositionLocalMap nameRowLocalMap = composer.currentCompositionLocalMap();
         Modifier materializedNameRow = ComposedModifierKt.materialize(composer, nameRowModifier);
         Function0 nameRowFactory = applier.getNodeProvider();
         if (composer.getApplier() == null) {
            CompositionKeys.throwInvalidStore();
         }
         composer.startNode();
         if (composer.inserting()) {
            composer.createNode(nameRowFactory);
         } else {
            composer.useNode();
         }
         Composer2 nameRowUpdater = StateUtils.identity(composer);
         StateUtils.setIfChanged(nameRowUpdater, nameRowPolicy, applier.getLayoutDirectionSetter());
         StateUtils.setIfChanged(nameRowUpdater, nameRowLocalMap, applier.getMeasurePolicySetter());
         StateUtils.setIfChanged(nameRowUpdater, nameRowKeyHash, applier.getZIndexSetter());
         StateUtils.emitUnit(nameRowUpdater, applier.getDeactivatedNodeCheck());
         StateUtils.setIfChanged(nameRowUpdater, materializedNameRow, applier.getViewConfigSetter());
         // The name gets weight 1.0 in the row and ellipsis overflow, so a long name is shortened
         // instead of crowding out the status icon and text that follow it.
         Modifier nameModifier = RowScope2.weight$default(rowScope, emptyModifier, 1.0F, false, 2, null);
         String name = item.getName();
         TextStyle2 nameStyle = ThemeAliasKt.getAppTypo(composer, 0).getName();
         long nameColor = ThemeAliasKt.getAppColor(composer, 0).getText().getPrimary();
         TextOverflow2.Companion textOverflow = TextOverflow2.Companion;
         Text.Text$default(name, nameModifier, nameColor, 0L, null, null, null, 0L, null, null, 0L, textOverflow.getEllipsis(), false, 1, 0, null, nameStyle, composer, 0, 3120, 55288);
         // The status text, icon resource and colour all come from item.getStatus(). The same
         // colour tints both the 16 dp icon and the caption text.
         StatusTriple statusInfo = getPaymentStatusIconAndTitle(item.getStatus(), composer, 0);
         String statusText = (String) statusInfo.first();
         int statusIcon = ((Number) statusInfo.second()).intValue();
         long statusColor = ((Color2) statusInfo.third()).value();
         Alignment2.AlignmentVertical statusAlignment = alignment.getCenterVertically();
         MeasurePolicy statusPolicy = RowLayout.rowPolicy(arrangement.getStart(), statusAlignment, composer, 48);
         int statusKeyHash = Long.hashCode(CompositionKeys.currentCompositeKeyHash(composer, 0));
         CompositionLocalMap statusLocalMap = composer.currentCompositionLocalMap();
         Modifier materializedStatus = ComposedModifierKt.materialize(composer, emptyModifier);
         Function0 statusFactory = applier.getNodeProvider();
         if (composer.getApplier() == null) {
            CompositionKeys.throwInvalidStore();
         }
         composer.startNode();
         if (composer.inserting()) {
            composer.createNode(statusFactory);
         } else {
            composer.useNode();
         }
         Composer2 statusUpdater = StateUtils.identity(composer);
         StateUtils.setIfChanged(statusUpdater, statusPolicy, applier.getLayoutDirectionSetter());
         StateUtils.setIfChanged(statusUpdater, statusLocalMap, applier.getMeasurePolicySetter());
         StateUtils.setIfChanged(statusUpdater, statusKeyHash, applier.getZIndexSetter());
         StateUtils.emitUnit(statusUpdater, applier.getDeactivatedNodeCheck());
         StateUtils.setIfChanged(statusUpdater, materializedStatus, applier.getViewConfigSetter());
         Modifier statusIconModifier = SizeModifiers.sizeInDp(emptyModifier, Dp.of(16.0F));
         IconKt.icon(ImageComposables.painterResource(statusIcon, composer, 0), null, statusIconModifier, statusColor, composer, painterStable | 432, 0);
         SpacerKt2.spacer(SizeModifiers.widthInBounds(emptyModifier, Dp.of(4.0F)), composer, 6);
         Text.Text$default(statusText, null, statusColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 1, 0, null, ThemeAliasKt.getAppTypo(composer, 0).getCaption(), composer, 0, 3072, 57338);
         // Closes the status row and then the name row.
         composer.endNode();
         composer.endNode();
         // Adds a 4 dp vertical gap between the name row and the amount row.
         SpacerKt2.spacer(SizeModifiers.heightIn(emptyModifier, Dp.of(4.0F)), composer, 6);
         Modifier amountRowModifier = SizeModifiers.wrapContentSizeTopStart(emptyModifier, 0.0F, 1, null);
         Alignment2.AlignmentVertical amountRowAlignment = alignment.getTop();
         MeasurePolicy amountRowPolicy = RowLayout.rowPolicy(arrangement.getStart(), amountRowAlignment, composer, 48);
         int amountRowKeyHash = Long.hashCode(CompositionKeys.currentCompositeKeyHash(composer, 0));
         CompositionLocalMap amountRowLocalMap = composer.currentCompositionLocalMap();
         Modifier materializedAmountRow = ComposedModifierKt.materialize(composer, amountRowModifier);
         Function0 amountRowFactory = applier.getNodeProvider();
         if (composer.getApplier() == null) {
            CompositionKeys.throwInvalidStore();
         }
         composer.startNode();
         if (composer.inserting()) {
            composer.createNode(amountRowFactory);
         } else {
            composer.useNode();
         }
         Composer2 amountRowUpdater = StateUtils.identity(composer);
         StateUtils.setIfChanged(amountRowUpdater, amountRowPolicy, applier.getLayoutDirectionSetter());
         StateUtils.setIfChanged(amountRowUpdater, amountRowLocalMap, applier.getMeasurePolicySetter());
         StateUtils.setIfChanged(amountRowUpdater, amountRowKeyHash, applier.getZIndexSetter());
         StateUtils.emitUnit(amountRowUpdater, applier.getDeactivatedNodeCheck());
         StateUtils.setIfChanged(amountRowUpdater, materializedAmountRow, applier.getViewConfigSetter());
         // The description also gets weight 1.0 and ellipsis overflow, leaving the rest of the
         // row's width to the amount text.
         Modifier descriptionModifier = RowScope2.weight$default(rowScope, emptyModifier, 1.0F, false, 2, null);
         String description = item.getDescription();
         TextStyle2 descriptionStyle = ThemeAliasKt.getAppTypo(composer, 0).getCaption();
         Text.Text$default(description, descriptionModifier, ThemeAliasKt.getAppColor(composer, 0).getText().getSecondary(), 0L, null, null, null, 0L, null, null, 0L, textOverflow.getEllipsis(), false, 1, 0, null, descriptionStyle, composer, 0, 3120, 55288);
         // The amount is shown as "+" joined with item.getAmount(), with the subtitle string as
         // the second text. It uses the amount and caption typographies and the primary text
         // colour.
         AmountTextKt.amountText(null, "+" + item.getAmount(), StringResources2.get(SdkResourceIds.subtitle, composer, 0), ThemeAliasKt.getAppTypo(composer, 0).getAmount(), ThemeAliasKt.getAppTypo(composer, 0).getCaption(), ThemeAliasKt.getAppColor(composer, 0).getText().getPrimary(), '\0', composer, 0, 65);
         // Closes the amount row, the details column and the outer row, in that order.
         composer.endNode();
         composer.endNode();
         composer.endNode();
         if (ComposerTracing.isTraceInProgress()) {
            ComposerTracing.traceEventEnd();
         }
      } else {
         composer.skipToGroupEnd();
      }

      // The restart lambda captures rowModifier, which is Modifier.Companion when the body ran
      // with the modifier defaulted. It also captures $default, so the restarted call takes the
      // same defaulting path.
      ScopeUpdateScope scope = composer.endRestartGroup();
      if (scope != null) {
         Modifier finalModifier = rowModifier;
         scope.updateScope((scopeComposer, scopeChanged) -> paymentResultItemRow$lambda$15$lambda$6$lambda$4$lambda$3$lambda$2(finalModifier, item, $changed, $default, (Composer2) scopeComposer, (Integer) scopeChanged));
      }
   }

   /**
    * Composable mapping from a PaymentStatus to a text, an icon resource id and a boxed colour:
    * success colour for SUCCESS, error colour for ERROR, warning colour for LOADING. Each case
    * opens its own group with a distinct key, so a status change between compositions replaces the
    * group instead of reusing the slots of another case.
    */
   public static final StatusTriple getPaymentStatusIconAndTitle(PaymentStatus status, Composer2 $composer, int $changed) {
      if (ComposerTracing.isTraceInProgress()) {
         ComposerTracing.traceEventStart(350987208, $changed, -1, "uz.click.evo.screens.multi.payments.confirm.getPaymentStatusIconAndTitle (MultiPaymentsResultDialog.kt:275)");
      }

      StatusTriple result;
      switch (status) {
         case SUCCESS:
            $composer.startReplaceableGroup(-2003704319);
            result = new StatusTriple(StringResources2.get(SdkResourceIds.paymentSuccess, $composer, 0), ResourceIds14.statusSuccess, Color2.box(ThemeAliasKt.getAppColor($composer, 0).getStatus().getSuccess()));
            $composer.endReplaceableGroup();
            break;
         case ERROR:
            $composer.startReplaceableGroup(-2003699242);
            result = new StatusTriple(StringResources2.get(SdkResourceIds.errorTitle, $composer, 0), ResourceIds14.statusError, Color2.box(ThemeAliasKt.getAppColor($composer, 0).getStatus().getError()));
            $composer.endReplaceableGroup();
            break;
         case LOADING:
            $composer.startReplaceableGroup(-2003694440);
            result = new StatusTriple(StringResources2.get(SdkResourceIds.paymentPending, $composer, 0), ResourceIds14.statusPending, Color2.box(ThemeAliasKt.getAppColor($composer, 0).getStatus().getWarning()));
            $composer.endReplaceableGroup();
            break;
         // Values outside the three cases reach this branch. An empty group is still opened and
         // closed, and null is returned if noWhenBranchMatched returns.
         default:
            $composer.startReplaceableGroup(-2003705718);
            $composer.endReplaceableGroup();
            unnamed.WhenBranches.noWhenBranchMatched();
            return null;
      }

      if (ComposerTracing.isTraceInProgress()) {
         ComposerTracing.traceEventEnd();
      }
      return result;
   }

   /**
    * Returns a description only for LOADING and ERROR. Every other status, SUCCESS and INFO
    * included, gives null, and statusHeaderItem then draws no description.
    */
   public static final String getStatusDescription(PaymentResultStatus $this$statusDescription, Composer2 $composer, int $changed) {
      if (ComposerTracing.isTraceInProgress()) {
         ComposerTracing.traceEventStart(-38627871, $changed, -1, "uz.click.evo.screens.multi.payments.confirm.getStatusDescription (MultiPaymentsResultDialog.kt:294)");
      }

      String result;
      switch ($this$statusDescription) {
         case LOADING:
            $composer.startReplaceableGroup(1533325955);
            result = StringResources2.get(SdkResourceIds.loadingDescription, $composer, 0);
            $composer.endReplaceableGroup();
            break;
         case ERROR:
            $composer.startReplaceableGroup(1533329306);
            result = StringResources2.get(SdkResourceIds.errorDescription, $composer, 0);
            $composer.endReplaceableGroup();
            break;
         default:
            // The empty group keeps the group structure consistent when the status moves into or
            // out of the described cases.
            $composer.startReplaceableGroup(288639996);
            $composer.endReplaceableGroup();
            result = null;
            break;
      }

      if (ComposerTracing.isTraceInProgress()) {
         ComposerTracing.traceEventEnd();
      }
      return result;
   }

   /**
    * Gives a heading text and colour for each of the four statuses: success text colour for
    * SUCCESS, pending for LOADING, error for ERROR and primary for INFO. ERROR uses the errorTitle
    * string resource, the same one getPaymentStatusIconAndTitle uses for a failed row.
    */
   public static final Pair getStatusTitle(PaymentResultStatus $this$statusTitle, Composer2 $composer, int $changed) {
      if (ComposerTracing.isTraceInProgress()) {
         ComposerTracing.traceEventStart(-698075322, $changed, -1, "uz.click.evo.screens.multi.payments.confirm.getStatusTitle (MultiPaymentsResultDialog.kt:284)");
      }

      Pair result;
      switch ($this$statusTitle) {
         case SUCCESS:
            $composer.startReplaceableGroup(-835481738);
            result = PairFactory2.to(StringResources2.get(SdkResourceIds.successTitle, $composer, 0), Color2.box(ThemeAliasKt.getAppColor($composer, 0).getText().getSuccess()));
            $composer.endReplaceableGroup();
            break;
         case LOADING:
            $composer.startReplaceableGroup(-835477863);
            result = PairFactory2.to(StringResources2.get(SdkResourceIds.loadingTitle, $composer, 0), Color2.box(ThemeAliasKt.getAppColor($composer, 0).getText().getPending()));
            $composer.endReplaceableGroup();
            break;
         case ERROR:
            $composer.startReplaceableGroup(-835473969);
            result = PairFactory2.to(StringResources2.get(SdkResourceIds.errorTitle, $composer, 0), Color2.box(ThemeAliasKt.getAppColor($composer, 0).getText().getError()));
            $composer.endReplaceableGroup();
            break;
         case INFO:
            $composer.startReplaceableGroup(-835470400);
            result = PairFactory2.to(StringResources2.get(SdkResourceIds.infoTitle, $composer, 0), Color2.box(ThemeAliasKt.getAppColor($composer, 0).getText().getPrimary()));
            $composer.endReplaceableGroup();
            break;
         default:
            // Reached only by values outside the four cases. It opens and closes an empty group
            // and returns null if noWhenBranchMatched returns.
            $composer.startReplaceableGroup(-835483104);
            $composer.endReplaceableGroup();
            unnamed.WhenBranches.noWhenBranchMatched();
            return null;
      }

      if (ComposerTracing.isTraceInProgress()) {
         ComposerTracing.traceEventEnd();
      }
      return result;
   }
}
