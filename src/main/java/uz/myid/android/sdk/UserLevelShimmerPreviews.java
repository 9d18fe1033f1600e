/*
 * Draws a shimmering placeholder layout in Jetpack Compose. ShimmerCard builds a padded column
 * holding a header row of two bars, a wide bar, a weighted lazy list and a bottom bar. Each of the
 * list's four items is drawn by ShimmerSpacer as a circle next to a bar. Both functions are
 * wrapped once as composable lambdas in static fields, and invokeDialog connects the list to the
 * item lambda.
 */
package uz.myid.android.sdk;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public final class UserLevelShimmerPreviews {

  public static final UserLevelShimmerPreviews INSTANCE = new UserLevelShimmerPreviews();

  /**
   * previewCard wraps ShimmerSpacer, the per-item row, and its key matches the one ShimmerSpacer
   * passes to traceEventStart.
   */
  public static LazyItemContent previewCard = ComposableLambdaKt.composableLambdaInstance(-1087801460, false, (LazyItemContent) (scope, index, composer, changed) -> ShimmerSpacer((LazyItemScope) scope, (Integer) index, (Composer2) composer, (Integer) changed));
  /**
   * shimmerLambda wraps ShimmerCard, the full layout, under the same key that ShimmerCard traces
   * with.
   */
  public static Function3 shimmerLambda = ComposableLambdaKt.composableLambdaInstance(-1889231968, false, (Function3) (modifier, composer, changed) -> ShimmerCard((WeightModifier) modifier, (Composer2) composer, (Integer) changed));

  public final Function3 getShimmerLambda() {
    return shimmerLambda;
  }

  public static Unit ShimmerCard(WeightModifier scope, Composer2 composer, int changed) {
    // This checks the changed bitmask. With changed = 16, changed & 0x11 is 16, so the first
    // argument is false and the second is 0. When shouldExecute returns false, the whole group is
    // skipped via skipToGroupEnd and nothing is emitted.
    if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
      if (ComposerTracing.isTraceInProgress()) {
        ComposerTracing.traceEventStart(-1889231968, changed, -1, "uz.click.evo.screens.gamification.components.ComposableSingletons$UserLevelDetailsCardShimmerKt.lambda$-1889231968.<anonymous> (UserLevelDetailsCardShimmer.kt:45)");
      }

      Modifier.ModifierCompanion companion = Modifier.companion;
      Modifier cardModifier = PaddingKt.padding(SizeModifiers.wrapContentHeightTop(companion, 0.0F, 1, null), Dp.dp(16.0F));
      Arrangement arrangement = Arrangement.INSTANCE;
      Arrangement.VerticalArrangement columnArrangement = arrangement.top();
      Alignment2.AlignmentCompanion alignment = Alignment2.companion;
      MeasurePolicy columnPolicy = ColumnLayout.columnMeasurePolicy(columnArrangement, alignment.start(), composer, 0);
      int columnKeyHash = Long.hashCode(CompositionKeys.compositeKeyHash(composer, 0));
      CompositionLocalMap columnLocalMap = composer.currentCompositionLocalMap();
      Modifier columnMaterialized = ComposedModifierKt.materialize(composer, cardModifier);
      ComposeUiNode.Companion node = ComposeUiNode.Companion;
      Function0 columnFactory = node.getNodeProvider();
      // A missing applier is reported through invalidApplier before any node is started.
      if (composer.getApplier() == null) {
        CompositionKeys.invalidApplier();
      }

      // On first composition a new node is created from the factory; otherwise the node already at
      // this position is reused with useNode.
      composer.startReusableNode();
      if (composer.getInserting()) {
        composer.createNode(columnFactory);
      } else {
        composer.useNode();
      }

      Composer2 columnUpdater = StateUtils.identity(composer);
      // Values reach the node through setIfChanged, in this order: measure policy, locals, key
      // hash, the update hook, then the modifier.
      StateUtils.setIfChanged(columnUpdater, columnPolicy, node.getSetMeasurePolicy());
      StateUtils.setIfChanged(columnUpdater, columnLocalMap, node.getSetLocalMap());
      StateUtils.setIfChanged(columnUpdater, columnKeyHash, node.getSetCompositeKeyHash());
      StateUtils.update(columnUpdater, node.getUpdateNode());
      StateUtils.setIfChanged(columnUpdater, columnMaterialized, node.getSetModifier());
      ColumnScope columnScope = ColumnScope.INSTANCE;
      // The header row nests inside the column and needs its own endReusableNode before the
      // column's later children are emitted.
      MeasurePolicy rowPolicy = RowLayout.rowMeasurePolicy(arrangement.start(), alignment.top(), composer, 0);
      int rowKeyHash = Long.hashCode(CompositionKeys.compositeKeyHash(composer, 0));
      CompositionLocalMap rowLocalMap = composer.currentCompositionLocalMap();
      Modifier rowMaterialized = ComposedModifierKt.materialize(composer, companion);
      Function0 rowFactory = node.getNodeProvider();
      if (composer.getApplier() == null) {
        CompositionKeys.invalidApplier();
      }

      composer.startReusableNode();
      if (composer.getInserting()) {
        composer.createNode(rowFactory);
      } else {
        composer.useNode();
      }

      Composer2 rowUpdater = StateUtils.identity(composer);
      StateUtils.setIfChanged(rowUpdater, rowPolicy, node.getSetMeasurePolicy());
      StateUtils.setIfChanged(rowUpdater, rowLocalMap, node.getSetLocalMap());
      StateUtils.setIfChanged(rowUpdater, rowKeyHash, node.getSetCompositeKeyHash());
      StateUtils.update(rowUpdater, node.getUpdateNode());
      StateUtils.setIfChanged(rowUpdater, rowMaterialized, node.getSetModifier());
      AlignScope rowScope = WeightAlignScopeImpl.INSTANCE;
      // Header: a 120 by 22 dp shimmering bar, a 12 dp gap, then a 40 by 22 dp bar centred
      // vertically in the row. Each bar is clipped to 10 dp rounded corners before the shimmer is
      // applied.
      BoxKt.Box(ShimmerKt.shimmerEffect(SizeModifiers.fillMaxSizeRect(BorderKt.clip(companion, PaddingDefaults.roundedCorner(Dp.dp(10.0F))), Dp.dp(120.0F), Dp.dp(22.0F)), false, 0, composer, 0, 3), composer, 0);
      ComposableUtilsKt.spacer(SizeModifiers.requiredWidth(companion, Dp.dp(12.0F)), composer, 6);
      BoxKt.Box(ShimmerKt.shimmerEffect(rowScope.align(BorderKt.clip(SizeModifiers.fillMaxSizeRect(companion, Dp.dp(40.0F), Dp.dp(22.0F)), PaddingDefaults.roundedCorner(Dp.dp(10.0F))), alignment.centerVertically()), false, 0,
          composer, 0, 3), composer, 0);
      // This closes the header row; the column's matching close is the second endReusableNode
      // further down.
      composer.endReusableNode();
      ComposableUtilsKt.spacer(SizeModifiers.requiredHeight(companion, Dp.dp(16.0F)), composer, 6);
      // A bar sized with the 0.7 fraction and 22 dp tall, with 16 dp spacers above and below it.
      BoxKt.Box(ShimmerKt.shimmerEffect(BorderKt.clip(SizeModifiers.requiredHeight(SizeModifiers.size(companion, 0.7F), Dp.dp(22.0F)), PaddingDefaults.roundedCorner(Dp.dp(10.0F))), false, 0, composer, 0, 3), composer, 0);
      ComposableUtilsKt.spacer(SizeModifiers.requiredHeight(companion, Dp.dp(16.0F)), composer, 6);
      // Weight 1 lets the list take the height that the fixed-size children leave free in the
      // column.
      Modifier listModifier = WeightModifier.weightWithDefaults(columnScope, companion, 1.0F, false, 2, null);
      // The list content lambda is remembered in the composition. On the first run the slot holds
      // the empty sentinel, so the lambda is created and stored. Later recompositions reuse the
      // same instance, so the list receives an unchanged content argument.
      Object listContent = composer.rememberedValue();
      if (listContent == Composer2.companion.empty()) {
        listContent = (Function1<LazyListScope, Unit>) listScope -> invokeDialog(listScope);
        composer.updateRememberedValue(listContent);
      }

      LazyListHost.LazyList(listModifier, null, null, false, null, null, null, false, null, (Function1) listContent, composer, 805306368, 510);
      ComposableUtilsKt.spacer(SizeModifiers.requiredHeight(companion, Dp.dp(16.0F)), composer, 6);
      // Bottom bar: 44 dp tall, with the same rounded clip and shimmer as the other bars.
      BoxKt.Box(ShimmerKt.shimmerEffect(BorderKt.clip(SizeModifiers.requiredHeight(SizeModifiers.wrapContentSizeTopStart(companion, 0.0F, 1, null), Dp.dp(44.0F)), PaddingDefaults.roundedCorner(Dp.dp(10.0F))), false, 0, composer, 0, 3),
          composer, 0);
      // This closes the column, balancing the first startReusableNode.
      composer.endReusableNode();
      if (ComposerTracing.isTraceInProgress()) {
        ComposerTracing.traceEventEnd();
      }
    } else {
      composer.skipToGroupEnd();
    }

    return Unit.INSTANCE;
  }

  public static Unit ShimmerSpacer(LazyItemScope itemScope, int index, Composer2 composer, int changed) {
    // Same skip rule with mask 0x81 against 128. With changed = 128 the first argument is false,
    // and with changed = 129 the second argument is 1.
    if (composer.shouldExecute((changed & 0x81) != 128, changed & 1)) {
      if (ComposerTracing.isTraceInProgress()) {
        ComposerTracing.traceEventStart(-1087801460, changed, -1, "uz.click.evo.screens.gamification.components.ComposableSingletons$UserLevelDetailsCardShimmerKt.lambda$-1087801460.<anonymous> (UserLevelDetailsCardShimmer.kt:79)");
      }

      Modifier.ModifierCompanion companion = Modifier.companion;
      // Builds one row per list item: 12 dp of padding via paddingStartTop, then a 24 dp circle, a
      // 16 dp gap and a 24 dp tall rounded bar.
      Modifier rowModifier = PaddingKt.paddingStartTop(companion, 0.0F, Dp.dp(12.0F), 1, null);
      MeasurePolicy rowPolicy = RowLayout.rowMeasurePolicy(Arrangement.INSTANCE.start(), Alignment2.companion.top(), composer, 0);
      int rowKeyHash = Long.hashCode(CompositionKeys.compositeKeyHash(composer, 0));
      CompositionLocalMap rowLocalMap = composer.currentCompositionLocalMap();
      Modifier rowMaterialized = ComposedModifierKt.materialize(composer, rowModifier);
      ComposeUiNode.Companion node = ComposeUiNode.Companion;
      Function0 rowFactory = node.getNodeProvider();
      if (composer.getApplier() == null) {
        CompositionKeys.invalidApplier();
      }

      composer.startReusableNode();
      if (composer.getInserting()) {
        composer.createNode(rowFactory);
      } else {
        composer.useNode();
      }

      Composer2 rowUpdater = StateUtils.identity(composer);
      StateUtils.setIfChanged(rowUpdater, rowPolicy, node.getSetMeasurePolicy());
      StateUtils.setIfChanged(rowUpdater, rowLocalMap, node.getSetLocalMap());
      StateUtils.setIfChanged(rowUpdater, rowKeyHash, node.getSetCompositeKeyHash());
      StateUtils.update(rowUpdater, node.getUpdateNode());
      StateUtils.setIfChanged(rowUpdater, rowMaterialized, node.getSetModifier());
      WeightAlignScopeImpl rowScope = WeightAlignScopeImpl.INSTANCE;
      BoxKt.Box(ShimmerKt.shimmerEffect(BorderKt.clip(SizeModifiers.fillMaxSize(companion, Dp.dp(24.0F)), PaddingDefaults.circle()), false, 0, composer, 0, 3), composer, 0);
      ComposableUtilsKt.spacer(SizeModifiers.requiredWidth(companion, Dp.dp(16.0F)), composer, 6);
      BoxKt.Box(ShimmerKt.shimmerEffect(BorderKt.clip(SizeModifiers.requiredHeight(SizeModifiers.wrapContentSizeTopStart(companion, 0.0F, 1, null), Dp.dp(24.0F)), PaddingDefaults.roundedCorner(Dp.dp(10.0F))), false, 0, composer, 0, 3),
          composer, 0);
      // This closes the row, which is the only node this composable emits.
      composer.endReusableNode();
      if (ComposerTracing.isTraceInProgress()) {
        ComposerTracing.traceEventEnd();
      }
    } else {
      composer.skipToGroupEnd();
    }

    return Unit.INSTANCE;
  }

  public static final Unit invokeDialog(LazyListScope listScope) {
    // Adds four list items, each drawn by previewCard, which wraps ShimmerSpacer.
    LazyListScope.itemWithDefaults(listScope, 4, null, null, previewCard, 6, null);
    return Unit.INSTANCE;
  }
}
