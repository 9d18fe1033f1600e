/*
 * Compose UI for a user chat message. UserTextRow fills the width with a BoxWithConstraints whose
 * content, UserTextRowContent, builds an end-aligned row holding a box. The box holds the bubble
 * column with title and value, and a tail icon. UserTextRow keeps its own restart group, so it can
 * be skipped when title, value and modifier are unchanged. It registers UserTextRowScoped to run
 * it again on recomposition.
 */
package uz.myid.android.sdk;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public abstract class UserTextRowKt {
    /**
     * Runs inside the BoxWithConstraints scope because it needs that scope's max width to cap the
     * bubble.
     */
    public static Unit UserTextRowContent(final String title, final String value, BoxWithConstraintsScope BoxWithConstraints, Composer $composer, int $dirty) {
        int $dirty1;
        if (($dirty & 6) == 0) {
            // The scope's change status is asked of the composer only when the caller left bits 2
            // and 4 clear.
            $dirty1 = $dirty | ($composer.changed(BoxWithConstraints) ? 4 : 2);
        } else {
            $dirty1 = $dirty;
        }
        // The whole body is skipped when the masked flags equal 18, that is bits 2 and 16 set and
        // bit 0 clear.
        if (!$composer.shouldExecute(($dirty1 & 19) != 18, $dirty1 & 1)) {
            $composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        if (ComposerTracing.isTraceInProgress()) {
            ComposerTracing.traceEventStart(961763129, $dirty1, -1, "uz.click.evo.screens.aiassistant.screens.chat.rows.UserTextRow.<anonymous> (UserTextRow.kt:35)");
        }
        // Bubble content is capped at 80% of the available width: a max width of 360dp gives
        // 288dp.
        float bubbleMaxWidth = Dp.constructorImpl(BoxWithConstraints.getMaxWidth() * 0.8f);
        Modifier.Companion companion = Modifier.Companion;
        Modifier fillModifier = SizeModifiers.fillMaxWidth(companion, 0.0f, 1, null);
        Arrangement arrangement = Arrangement.INSTANCE;
        Arrangement.Horizontal endArrangement = arrangement.getEnd();
        Alignment2.Companion alignment = Alignment2.instance;
        // The row places its child at the end, so the bubble sits on the right in a left-to-right
        // layout.
        MeasurePolicy rowMeasurePolicy = RowKt.rowMeasurePolicy(endArrangement, alignment.getTop(), $composer, 6);
        int rowKeyHash = Long.hashCode(CompositionKeys.currentCompositeKeyHash($composer, 0));
        CompositionLocalMap rowLocalMap = $composer.getCurrentCompositionLocalMap();
        Modifier rowModifier = ComposedModifierKt.materializeModifier($composer, fillModifier);
        ComposeUiNode.Companion nodeCompanion = ComposeUiNode.Companion;
        Function0 rowConstructor = nodeCompanion.getConstructor();
        // Each of the three nodes follows the same steps: check for an applier, start a reusable
        // node, create or reuse it, then push measure policy, composition locals, key hash and
        // modifier through StateUtils.
        if ($composer.getApplier() == null) {
            CompositionKeys.invalidApplier();
        }
        $composer.startReusableNode();
        // Inserting is true the first time this spot is composed, so the node is created then and
        // reused on later passes.
        if ($composer.getInserting()) {
            $composer.createNode(rowConstructor);
        } else {
            $composer.useNode();
        }
        Composer rowUpdater = StateUtils.identity($composer);
        StateUtils.setIfChanged(rowUpdater, rowMeasurePolicy, nodeCompanion.getSetMeasurePolicy());
        StateUtils.setIfChanged(rowUpdater, rowLocalMap, nodeCompanion.getSetResolvedCompositionLocals());
        StateUtils.setIfChanged(rowUpdater, rowKeyHash, nodeCompanion.getSetCompositeKeyHash());
        StateUtils.emitUnit(rowUpdater, nodeCompanion.getApplyOnDeactivatedNodeAssertion());
        StateUtils.setIfChanged(rowUpdater, rowModifier, nodeCompanion.getSetModifier());
        RowScopeInstance rowScope = RowScopeInstance.INSTANCE;
        // The box gets 12dp horizontal and 8dp vertical padding, and widthIn caps its width at
        // bubbleMaxWidth with no explicit minimum.
        Modifier messageModifier = SizeModifiers.widthIn(PaddingKt.padding(companion, Dp.constructorImpl(12.0f), Dp.constructorImpl(8.0f)), 0.0f, bubbleMaxWidth, 1, null);
        MeasurePolicy boxMeasurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(alignment.getTopStart(), false);
        int boxKeyHash = Long.hashCode(CompositionKeys.currentCompositeKeyHash($composer, 0));
        CompositionLocalMap boxCurrentCompositeLocals = $composer.getCurrentCompositionLocalMap();
        Modifier boxModifier = ComposedModifierKt.materializeModifier($composer, messageModifier);
        Function0 boxConstructor = nodeCompanion.getConstructor();
        if ($composer.getApplier() == null) {
            CompositionKeys.invalidApplier();
        }
        $composer.startReusableNode();
        if ($composer.getInserting()) {
            $composer.createNode(boxConstructor);
        } else {
            $composer.useNode();
        }
        Composer boxUpdater = StateUtils.identity($composer);
        StateUtils.setIfChanged(boxUpdater, boxMeasurePolicy, nodeCompanion.getSetMeasurePolicy());
        StateUtils.setIfChanged(boxUpdater, boxCurrentCompositeLocals, nodeCompanion.getSetResolvedCompositionLocals());
        StateUtils.setIfChanged(boxUpdater, boxKeyHash, nodeCompanion.getSetCompositeKeyHash());
        StateUtils.emitUnit(boxUpdater, nodeCompanion.getApplyOnDeactivatedNodeAssertion());
        StateUtils.setIfChanged(boxUpdater, boxModifier, nodeCompanion.getSetModifier());
        BoxScope boxScope = BoxScopeInstance.INSTANCE;
        // Order matters: wrap content, clip to the theme's rounded shape, fill with the accent
        // color, then pad 16dp by 12dp; because the padding comes after the background, the padded
        // area is colored too.
        Modifier messageMod = PaddingKt.padding(BackgroundKt.background(ClipKt.clip(SizeModifiers.wrapContentSize(companion, null, false, 3, null), AppTheme.getAppShapes($composer, 0).getRounded()), AppTheme.getAppColor($composer, 0).getAccent().getMain(), null, 2, null), Dp.constructorImpl(16.0f), Dp.constructorImpl(12.0f));
        MeasurePolicy columnMeasurePolicy = ColumnKt.columnMeasurePolicy(arrangement.getTop(), alignment.getStart(), $composer, 0);
        int columnKeyHash = Long.hashCode(CompositionKeys.currentCompositeKeyHash($composer, 0));
        CompositionLocalMap currentCompositionLocalMap = $composer.getCurrentCompositionLocalMap();
        Modifier messageModifierMaterialized = ComposedModifierKt.materializeModifier($composer, messageMod);
        Function0 columnConstructor = nodeCompanion.getConstructor();
        if ($composer.getApplier() == null) {
            CompositionKeys.invalidApplier();
        }
        $composer.startReusableNode();
        if ($composer.getInserting()) {
            $composer.createNode(columnConstructor);
        } else {
            $composer.useNode();
        }
        Composer columnUpdater = StateUtils.identity($composer);
        StateUtils.setIfChanged(columnUpdater, columnMeasurePolicy, nodeCompanion.getSetMeasurePolicy());
        StateUtils.setIfChanged(columnUpdater, currentCompositionLocalMap, nodeCompanion.getSetResolvedCompositionLocals());
        StateUtils.setIfChanged(columnUpdater, columnKeyHash, nodeCompanion.getSetCompositeKeyHash());
        StateUtils.emitUnit(columnUpdater, nodeCompanion.getApplyOnDeactivatedNodeAssertion());
        StateUtils.setIfChanged(columnUpdater, messageModifierMaterialized, nodeCompanion.getSetModifier());
        ColumnScope columnScope = ColumnScopeInstance.INSTANCE;
        // The title uses the inverse text color on the accent bubble and has no line limit.
        TextKt.Text(title, columnScope.align(companion, alignment.getStart()), AppTheme.getAppColor($composer, 0).getText().getInverse(), 0L, null, null, null, 0L, null, null, 0L, 0, false, Integer.MAX_VALUE, 0, null, AppTheme.getAppTypo($composer, 0).getBody(), $composer, 0, 3072, 57336);
        // A spacer with a required width of 1dp is placed between the two texts.
        SpacerKt.Spacer(SizeModifiers.requiredWidth(companion, Dp.constructorImpl(1.0f)), $composer, 6);
        // The value is kept on a single line
        TextKt.Text(value, columnScope.align(companion, alignment.getEnd()), AppTheme.getAppColor($composer, 0).getText().getInverse(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 1, 0, null, AppTheme.getAppTypo($composer, 0).getCaption(), $composer, 0, 3072, 57336);
        // Closes the column, so the tail icon that follows is added to the box.
        $composer.endNode();
        Painter icon = PainterResources.painterResource(ResourceIds14.messageTail, $composer, 0);
        long tint = AppTheme.getAppColor($composer, 0).getAccent().getMain();
        // The tail is aligned to the box's bottom end, offset 5dp along x, and tinted with the
        // same accent as the bubble.
        Icon.Icon(icon, null, OffsetKt.offset(boxScope.align(companion, alignment.getBottomEnd()), Dp.constructorImpl(5.0f), 0.0f, 2, null), tint, $composer, Painter.$stable | 48, 0);
        // These two calls close the box and then the row, the reverse of the order in which they
        // were started.
        $composer.endNode();
        $composer.endNode();
        if (ComposerTracing.isTraceInProgress()) {
            ComposerTracing.traceEventEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Restartable entry point; bit 4 of $default marks the modifier as omitted, and Modifier is
     * then used in its place.
     */
    public static final void UserTextRow(final String title, final String value, Modifier modifier, Composer $composer, final int $changed, final int $default) {
        int $dirty;
        Modifier $modifier;
        Composer $composer2 = $composer.startRestartGroup(-1384800561);
        if (($changed & 6) == 0) {
            // Each argument's state is asked of the composer only when the caller left its bits
            // clear: title sets 4 if changed and 2 if not, value 32 or 16, modifier 256 or 128.
            $dirty = $changed | ($composer2.changed(title) ? 4 : 2);
        } else {
            $dirty = $changed;
        }
        if (($changed & 48) == 0) {
            $dirty |= $composer2.changed(value) ? 32 : 16;
        }
        int $changed2 = $default & 4;
        if ($changed2 != 0) {
            $modifier = modifier;
            // A defaulted modifier is flagged 384, which includes 128 and so counts as unchanged
            // in the skip test below.
            $dirty |= 384;
        } else if (($changed & 384) == 0) {
            $modifier = modifier;
            $dirty |= $composer2.changed($modifier) ? 256 : 128;
        } else {
            $modifier = modifier;
        }
        // Example: title unchanged (2), value unchanged (16) and modifier defaulted (384) mask to
        // 2 + 16 + 128 = 146, so the body is skipped; any changed argument, or bit 0, makes it
        // run.
        if ($composer2.shouldExecute(($dirty & 147) != 146, $dirty & 1)) {
            if ($changed2 != 0) {
                // The default is applied only when the body runs; on a skip, $modifier keeps the
                // caller's argument.
                $modifier = Modifier.Companion;
            }
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(-1384800561, $dirty, -1, "uz.click.evo.screens.aiassistant.screens.chat.rows.UserTextRow (UserTextRow.kt:33)");
            }
            // The content lambda is remembered under a fixed key and captures title and value, so
            // BoxWithConstraints can call it with its measured scope.
            BoxWithConstraintsKt.BoxWithConstraints(SizeModifiers.fillMaxWidth($modifier, 0.0f, 1, null), null, false, ComposableLambdaKt.rememberComposableLambda(961763129, true, new Function3() {
                @Override // kotlin.jvm.functions.Function3
                public final Object invoke(Object obj, Object obj2, Object obj3) {
                    return UserTextRowKt.UserTextRowContent(title, value, (BoxWithConstraintsScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
                }
            }, $composer2, 54), $composer2, 3072, 6);
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            $composer2.skipToGroupEnd();
        }
        final Modifier $modifier2 = $modifier;
        // When a scope is returned, it keeps a lambda that calls UserTextRow again with the same
        // arguments and flags.
        ScopeUpdateScope scopeUpdateScope = $composer2.endRestartGroup();
        if (scopeUpdateScope != null) {
            scopeUpdateScope.updateScope(new Function2() {
                @Override // kotlin.jvm.functions.Function2
                public final Object invoke(Object obj, Object obj2) {
                    return UserTextRowKt.UserTextRowScoped(title, value, $modifier2, $changed, $default, (Composer) obj, ((Integer) obj2).intValue());
                }
            });
        }
    }

    public static Unit UserTextRowScoped(String title, String value, Modifier modifier, int $changed, int $default, Composer composer, int changed) {
        // Or-ing in 1 sets bit 0, which the rerun passes to shouldExecute as its second argument.
        UserTextRow(title, value, modifier, composer, ChangedFlags.updateChangedFlags($changed | 1), $default);
        return Unit.INSTANCE;
    }
}
