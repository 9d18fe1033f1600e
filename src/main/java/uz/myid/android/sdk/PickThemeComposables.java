/*
 * Builds the composable lambdas for a theme-picker screen once, in the static initializer, and
 * keeps them in static fields so every caller shares the same instances. Four lambdas draw small
 * parts: the title text, a white 24dp circle, a black 24dp circle, and a 24dp circle split into
 * black and white halves. The other four render the full PickThemeScreen with a fixed
 * PickThemeUiState. Every body follows the same pattern: decide from the incoming flag bits
 * whether to run or skip the group, bracket the drawing with trace start and end calls while
 * tracing is active, and return Unit.
 */
package uz.myid.android.sdk;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import uz.click.evo.designsystem.navigation.ScreenMode;

public final class PickThemeComposables {
    /**
     * The getters are instance methods, so callers reach the shared static lambdas through this
     * single instance.
     */
    public static final PickThemeComposables INSTANCE;

    public static Function2 titleComposable;

    public static Function3 iconWithBorderComposable;

    public static Function3 themeIconComposable;

    public static Function3 themeRowComposable;

    public static Function2 lightDemoComposable;

    public static Function2 darkThemeComposable;

    public static Function2 darkMainComposable;

    public static Function2 lightMainComposable;

    static {
        INSTANCE = new PickThemeComposables();
        // Each lambda is created with the same integer key that its body later passes to
        // traceEventStart. When one changes, both must change together.
        titleComposable = ComposableLambdas.createComposableLambda(
                        -1466913688, false, (Function2<UiComposer, Integer, Unit>) PickThemeComposables::titleContent
        );
        iconWithBorderComposable = ComposableLambdas.createComposableLambda(
                        653979162, false, (Function3) (given0, given1, given2) -> iconWithBorderContent((ColumnScope2) given0, (UiComposer) given1, (Integer) given2)
        );
        themeIconComposable = ComposableLambdas.createComposableLambda(
                        -454314223, false, (Function3) (given0, given1, given2) -> themeIconContent((ColumnScope2) given0, (UiComposer) given1, (Integer) given2)
        );
        themeRowComposable = ComposableLambdas.createComposableLambda(
                        -814773934, false, (Function3) (given0, given1, given2) -> themeRowContent((ColumnScope2) given0, (UiComposer) given1, (Integer) given2)
        );
        lightDemoComposable = ComposableLambdas.createComposableLambda(
                        1874619003, false, (Function2<UiComposer, Integer, Unit>) PickThemeComposables::lightDemoContent
        );
        darkThemeComposable = ComposableLambdas.createComposableLambda(
                        1858707133, false, (Function2<UiComposer, Integer, Unit>) PickThemeComposables::darkThemeContent
        );
        darkMainComposable = ComposableLambdas.createComposableLambda(
                        -1667084132, false, (Function2<UiComposer, Integer, Unit>) PickThemeComposables::darkMainContent
        );
        lightMainComposable = ComposableLambdas.createComposableLambda(
                        -424610854, false, (Function2<UiComposer, Integer, Unit>) PickThemeComposables::lightMainContent
        );
    }

    /**
     * Getters exist only for the four part lambdas; the four screen lambdas are reached through
     * their public static fields.
     */
    public final Function2 getTitleComposable() {
        return titleComposable;
    }

    public final Function3 getThemeIconComposable() {
        return themeIconComposable;
    }

    public final Function3 getThemeRowComposable() {
        return themeRowComposable;
    }

    public final Function3 getIconWithBorderComposable() {
        return iconWithBorderComposable;
    }


    public static Unit titleContent(UiComposer composer, int i) {
        // The first argument is true unless the low two bits of i are exactly 2. For example, i =
        // 2 gives false and the group is skipped, while i = 0 or 3 gives true and the content
        // runs.
        if (!composer.shouldExecute((i & 3) != 2, i & 1)) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(-1466913688, i, -1, "uz.click.evo.screens.settings.picktheme.ComposableSingletons$PickThemeRouteKt.lambda$-1466913688.<anonymous> (PickThemeRoute.kt:107)");
            }
            // Text comes from the pickThemeTitle string resource, and the modifier tags the node
            // "title" through testTagIfEnabled. The remaining style arguments are zero, null or
            // false.
            Text.text(
                StringResources2.stringResource(
                    SdkResourceIds.pickThemeTitle,
                    composer,
                    0), ModifierExtKt.testTagIfEnabled(Modifier3.Companion, "title"),
                0L,
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                null,
                composer,
                48,
                0,
                131068
            );
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }

    public static Unit iconWithBorderContent(ColumnScope2 columnScope2, UiComposer composer, int i) {
        // When neither bit of mask 6 is set, the code records whether columnScope2 changed: it
        // adds 4 if the scope changed and 2 if it did not.
        if ((i & 6) == 0) {
            i |= composer.changed(columnScope2) ? 4 : 2;
        }
        // The group runs unless (i & 19) equals 18. For example, i = 16 with an unchanged scope
        // becomes 18 and the group may skip; with a changed scope it becomes 20, 20 & 19 = 16, and
        // the group runs.
        if (composer.shouldExecute((i & 19) != 18, i & 1)) {
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(653979162, i, -1, "uz.click.evo.screens.settings.picktheme.ComposableSingletons$PickThemeRouteKt.lambda$653979162.<anonymous> (PickThemeRoute.kt:127)");
            }
            // A white circle 24dp across, aligned inside the column by the vertical alignment,
            // with 2dp of padding added after the background in the modifier chain.
            BoxLayouts.box(
                Paddings.padding(
                    Backgrounds.background(
                        SizeModifiers.size(
                            columnScope2.align(
                                Modifier3.Companion,
                                LayoutAlignment.Companion.verticalAlignment()
                            ), DpUnits.dp(
                                24.0F)
                        ), Color2.Companion.getWhite(), RoundShapes.circle()), DpUnits.dp(2.0F)), composer, 0);
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public static Unit themeIconContent(ColumnScope2 columnScope2, UiComposer composer, int i) {
        if ((i & 6) == 0) {
            i |= composer.changed(columnScope2) ? 4 : 2;
        }
        if (composer.shouldExecute((i & 19) != 18, i & 1)) {
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(-454314223, i, -1, "uz.click.evo.screens.settings.picktheme.ComposableSingletons$PickThemeRouteKt.lambda$-454314223.<anonymous> (PickThemeRoute.kt:145)");
            }
            // The same aligned 24dp circle, filled black and without padding.
            BoxLayouts.box(
                Backgrounds.background(
                    SizeModifiers.size(
                        columnScope2.align(Modifier3.Companion, LayoutAlignment.Companion.verticalAlignment()), DpUnits.dp(
                            24.0F)
                    ), Color2.Companion.getBlack(), RoundShapes.circle()), composer, 0);
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Draws a 24dp circle half black and half white by emitting a Box node and a Row node
     * directly, rather than through layout helpers. The same scope-change check used by the other
     * part lambdas decides whether it runs.
     */
    public static Unit themeRowContent(ColumnScope2 columnScope2, UiComposer composer, int i) {
        if ((i & 6) == 0) {
            i |= composer.changed(columnScope2) ? 4 : 2;
        }
        if (composer.shouldExecute((i & 19) != 18, i & 1)) {
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(-814773934, i, -1,
                        "uz.click.evo.screens.settings.picktheme.ComposableSingletons$PickThemeRouteKt.lambda$-814773934.<anonymous> (PickThemeRoute.kt:162)");
            }
            Modifier3.ModifierCompanion modifierCompanion = Modifier3.Companion;
            LayoutAlignment.AlignmentCompanion alignments = LayoutAlignment.Companion;
            // Clipping to a circle trims the two square stripes to the round 24dp shape.
            Modifier3 boxModifier = Clips.clip(
                SizeModifiers.size(
                    columnScope2.align(modifierCompanion, alignments.verticalAlignment()), DpUnits.dp(24.0F)
                ), RoundShapes.circle());
            // Box measure policy built from the box alignment, with the second argument false.
            LayoutPolicy boxPolicy = BoxLayouts.boxMeasurePolicy(alignments.boxAlignment(), false);
            // The key hash of the current composition is stored on the node below.
            int boxKeyHash = Long.hashCode(CompositionRuntime.currentKeyHash(composer, 0));
            LocalValuesMap boxLocals = composer.getCurrentLocals();
            Modifier3 boxNodeModifier = ModifierMaterializer.materialize(composer, boxModifier);
            UiNodeFactory.NodeCompanion nodes = UiNodeFactory.Companion;
            Function0 boxConstructor = nodes.getConstructor();
            // Emitting a node needs an applier; without one, invalidApplier is called first.
            if (composer.getApplier() == null) {
                CompositionRuntime.invalidApplier();
            }
            // On first composition a node is created through the constructor; on recomposition the
            // existing node is reused.
            composer.startReusableNode();
            if (composer.isInserting()) {
                composer.createNode(boxConstructor);
            } else {
                composer.useNode();
            }
            UiComposer boxUpdater = NodeUpdater.of(composer);
            // Sets the measure policy, locals, key hash and modifier on the node, in the same
            // order used for the row below.
            NodeUpdater.set(boxUpdater, boxPolicy, nodes.getSetMeasurePolicy());
            NodeUpdater.set(boxUpdater, boxLocals, nodes.getSetLocals());
            NodeUpdater.set(boxUpdater, boxKeyHash, nodes.getSetKeyHash());
            NodeUpdater.update(boxUpdater, nodes.getApplyKeyHash());
            NodeUpdater.set(boxUpdater, boxNodeModifier, nodes.getSetModifier());
            BoxScopeImpl boxScope = BoxScopeImpl.INSTANCE;
            // The row fills the box's width, so its two 12dp children cover the whole 24dp circle.
            Modifier3 rowModifier = SizeModifiers.fillMaxWidth(modifierCompanion, 0.0F, 1, null);
            LayoutPolicy rowPolicy = RowLayouts.rowMeasurePolicy(Arrangements.INSTANCE.horizontalArrangement(), alignments.verticalAlignment(), composer, 0);
            int rowKeyHash = Long.hashCode(CompositionRuntime.currentKeyHash(composer, 0));
            LocalValuesMap rowLocals = composer.getCurrentLocals();
            Modifier3 rowNodeModifier = ModifierMaterializer.materialize(composer, rowModifier);
            Function0 rowConstructor = nodes.getConstructor();
            if (composer.getApplier() == null) {
                CompositionRuntime.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.isInserting()) {
                composer.createNode(rowConstructor);
            } else {
                composer.useNode();
            }
            UiComposer rowUpdater = NodeUpdater.of(composer);
            NodeUpdater.set(rowUpdater, rowPolicy, nodes.getSetMeasurePolicy());
            NodeUpdater.set(rowUpdater, rowLocals, nodes.getSetLocals());
            NodeUpdater.set(rowUpdater, rowKeyHash, nodes.getSetKeyHash());
            NodeUpdater.update(rowUpdater, nodes.getApplyKeyHash());
            NodeUpdater.set(rowUpdater, rowNodeModifier, nodes.getSetModifier());
            RowScopeImpl rowScope = RowScopeImpl.INSTANCE;
            // Two 12dp stripes side by side inside the round 24dp preview
            Modifier3 firstStripe = SizeModifiers.width(SizeModifiers.fillMaxHeight(modifierCompanion, 0.0F, 1, null), DpUnits.dp(12.0F));
            Color2.ColorCompanion colors = Color2.Companion;
            // The black stripe comes first and the white one second, each filling the full height.
            BoxLayouts.box(Backgrounds.backgroundDefault(firstStripe, colors.getBlack(), null, 2, null), composer, 6);
            BoxLayouts.box(Backgrounds.backgroundDefault(SizeModifiers.width(SizeModifiers.fillMaxHeight(modifierCompanion, 0.0F, 1, null), DpUnits.dp(12.0F)), colors.getWhite(), null, 2, null), composer, 6);
            // The first endNode closes the row and the second closes the box, matching the two
            // startReusableNode calls in reverse order.
            composer.endNode();
            composer.endNode();
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public static Unit lightDemoContent(UiComposer composer, int i) {
        if (!composer.shouldExecute((i & 3) != 2, i & 1)) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(1874619003, i, -1, "uz.click.evo.screens.settings.picktheme.ComposableSingletons$PickThemeRouteKt.lambda$1874619003.<anonymous> (PickThemeRoute.kt:306)");
            }
            // Renders the whole screen with four null arguments and a LIGHT theme in DEMO mode,
            // with both boolean flags false.
            PickThemeRouteKt.PickThemeScreen(
                    null,
                    null,
                    null,
                    null,
                    new PickThemeUiState(Theme.LIGHT, false, false, ScreenMode.DEMO),
                    composer,
                    24576,
                    15
            );
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }

    public static Unit darkThemeContent(UiComposer composer, int i) {
        if (!composer.shouldExecute((i & 3) != 2, i & 1)) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(1858707133, i, -1, "uz.click.evo.screens.settings.picktheme.ComposableSingletons$PickThemeRouteKt.lambda$1858707133.<anonymous> (PickThemeRoute.kt:321)");
            }
            // Same call with a DARK theme in MAIN mode and both flags false; it differs from
            // darkMainContent only in those two flags.
            PickThemeRouteKt.PickThemeScreen(
                    null,
                    null,
                    null,
                    null,
                    new PickThemeUiState(Theme.DARK, false, false, ScreenMode.MAIN),
                    composer,
                    24576,
                    15
            );
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }

    public static Unit darkMainContent(UiComposer composer, int i) {
        if (!composer.shouldExecute((i & 3) != 2, i & 1)) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(-1667084132, i, -1, "uz.click.evo.screens.settings.picktheme.ComposableSingletons$PickThemeRouteKt.lambda$-1667084132.<anonymous> (PickThemeRoute.kt:336)");
            }
            // DARK theme in MAIN mode with both flags true.
            PickThemeRouteKt.PickThemeScreen(
                    null,
                    null,
                    null,
                    null,
                    new PickThemeUiState(Theme.DARK, true, true, ScreenMode.MAIN),
                    composer,
                    24576,
                    15
            );
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }

    public static Unit lightMainContent(UiComposer composer, int i) {
        if (!composer.shouldExecute((i & 3) != 2, i & 1)) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(-424610854, i, -1, "uz.click.evo.screens.settings.picktheme.ComposableSingletons$PickThemeRouteKt.lambda$-424610854.<anonymous> (PickThemeRoute.kt:351)");
            }
            // LIGHT theme in MAIN mode with both flags true.
            PickThemeRouteKt.PickThemeScreen(
                    null,
                    null,
                    null,
                    null,
                    new PickThemeUiState(Theme.LIGHT, true, true, ScreenMode.MAIN),
                    composer,
                    24576,
                    15
            );
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
