/*
 * Draws a themed surface. AppSurface fills in any omitted parameters and adds its tonal elevation
 * to the elevation that enclosing surfaces already provide. It provides the content color and that
 * combined elevation to its children, then hands off to AppSurfaceContent through a composable
 * lambda. AppSurfaceContent builds the surface modifier and emits a single layout node that holds
 * the content. applyTonalElevation chooses the fill color, and applySurfaceModifier chains shadow,
 * border, background and shape onto the caller's modifier.
 */
package uz.myid.android.sdk;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public abstract class AppSurfaceKt {
    /**
     * Body of the composable lambda that AppSurface creates. tonalElevation here is already the
     * combined value, so the tint reflects the total depth of nested surfaces. It returns Unit so
     * it can serve as the lambda's result.
     */
    public static final Unit AppSurfaceContent(
            Modifier3 modifier,
            l2n shape,
            long backgroundColor,
            float tonalElevation,
            xn2 border,
            float shadowElevation,
            Function3<? super np2, ? super Composer2, ? super Integer, Unit> content,
            Composer2 composer,
            int changed
    ) {
        // Skips the body and reuses the previous output when the low two bits of changed equal 2,
        // which means no parameter changed, unless the low bit forces execution.
        if (!composer.shouldExecute(((changed) & 3) != 2, (changed) & 1)) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }

        if (ComposerTracing.isTraceInProgress()) {
            // Trace key 1379785287 is the same key that AppSurface passes to uu4.e, which pairs
            // this trace with that lambda.
            ComposerTracing.traceEventStart(
                    1379785287,
                    changed,
                    -1,
                    "uz.click.evo.designsystem.components.surface.AppSurface.<anonymous> (AppSurface.kt:47)"
            );
        }

        // The fill color comes from applyTonalElevation, and shadowElevation is passed through the
        // current LocalDensity before it reaches applySurfaceModifier.
        Modifier3 elevatedModifier = applySurfaceModifier(
                modifier,
                shape,
                applyTonalElevation(
                        AppColorsProvider.INSTANCE.getColors(composer, AppColorsProvider.COLORS_KEY),
                        backgroundColor,
                        tonalElevation,
                        composer,
                        0
                ),
                border,
                ((uf7) composer.consume(CompositionLocals2.getLocalDensity())).E1(shadowElevation)
        );

        Unit unit = Unit.INSTANCE;
        // The handler is stored in this composition slot on the first run and read back
        // afterwards, so later recompositions reuse the same instance.
        Object pointerInput = composer.rememberedValue();
        if (pointerInput == Composer2.ComposerKey.getEmpty()) {
            pointerInput = EmptyPointerInputHandler.INSTANCE;
            composer.updateRememberedValue(pointerInput);
        }

        // Consumes pointer input so touches do not pass through the surface
        Modifier3 boxModifier = PointerInputModifiersKt.pointerInputWithKey(
                elevatedModifier,
                unit,
                (PointerInputEventHandler) pointerInput
        );

        // Center alignment with the boolean argument false; this policy is built before the node
        // starts so that it can be set on the node below.
        iie measurePolicy = hp2.h(
                Alignment2.Companion.getCenter(),
                false
        );

        // The key hash, the current locals and the materialized modifier are gathered here and
        // written onto the node once it exists.
        int keyHash = Long.hashCode(CompositionKeys.getCurrentCompositeKeyHash(composer, 0));
        nu5 currentLocals = composer.getCurrentLocalMap();
        Modifier3 materializedModifier = kt5.e(composer, boxModifier);

        NodeApplier.Companion companion = NodeApplier.Companion;
        Function0 constructor = companion.getNodeProvider();

        // An absent applier is reported through invalidApplier before any node is emitted.
        if (composer.getApplier() == null) {
            CompositionKeys.invalidApplier();
        }
        // startNode must come before createNode or useNode, and endNode below closes the node only
        // after the content has run.
        composer.startNode();

        // On the first composition a new node is made from the companion's provider; on
        // recomposition the existing node is reused.
        if (composer.getInserting()) {
            composer.createNode(constructor);
        } else {
            composer.useNode();
        }

        Composer2 nodeComposer = StateUtils.identity(composer);

        // Node properties are written after the node is created or reused and before the content
        // runs.
        StateUtils.setIfChanged(nodeComposer, measurePolicy, companion.getLayoutDirectionSetter());
        StateUtils.setIfChanged(nodeComposer, currentLocals, companion.getMeasurePolicySetter());
        StateUtils.setIfChanged(nodeComposer, keyHash, companion.getZIndexSetter());
        StateUtils.emitUnit(nodeComposer, companion.getDeactivatedNodeCheck());
        StateUtils.setIfChanged(nodeComposer, materializedModifier, companion.getViewConfigSetter());

        // The content is composed between startNode and endNode, so everything it emits sits
        // inside this surface's node.
        content.invoke(np2.a, composer, 6);

        composer.endNode();

        if (ComposerTracing.isTraceInProgress()) {
            ComposerTracing.traceEventEnd();
        }

        return Unit.INSTANCE;
    }

    /**
     * defaultsMask marks the parameters the caller omitted. Bit values 1, 2, 4, 8, 16, 32 and 64
     * select defaults for modifier, shape, backgroundColor, contentColor, tonalElevation,
     * shadowElevation and border, in that order.
     */
    public static final void AppSurface(
            Modifier3 modifier,
            l2n shape,
            long backgroundColor,
            long contentColor,
            float tonalElevation,
            float shadowElevation,
            xn2 border,
            Function3<? super np2, ? super Composer2, ? super Integer, Unit> content,
            Composer2 composer,
            int changed,
            int defaultsMask
    ) {
        if ((defaultsMask & 1) != 0) {
            modifier = Modifier3.Companion;
        }
        if ((defaultsMask & 2) != 0) {
            shape = SafeShapeDefaults.defaultShape();
        }
        if ((defaultsMask & 4) != 0) {
            // The default background is the theme surface color, which is also the only color that
            // applyTonalElevation tints.
            backgroundColor = AppColorsProvider.INSTANCE.getColors(composer, AppColorsProvider.COLORS_KEY).getSurfaceColor();
        }
        if ((defaultsMask & 8) != 0) {
            // The default content color is derived from the already resolved backgroundColor, so
            // bit 4 must be handled before bit 8. Shifting changed right by 6 and masking with 0xE
            // moves backgroundColor's change bits (7 to 9) into the slot of contentColorFor's
            // first argument (bits 1 to 3).
            contentColor = SurfaceElevation.contentColorFor(backgroundColor, composer, (changed >> 6) & 0xE);
        }
        if ((defaultsMask & 16) != 0) {
            tonalElevation = fv8.h(0.0F);
        }
        if ((defaultsMask & 32) != 0) {
            shadowElevation = fv8.h(0.0F);
        }
        if ((defaultsMask & 64) != 0) {
            border = null;
        }

        if (ComposerTracing.isTraceInProgress()) {
            ComposerTracing.traceEventStart(
                    -200284793,
                    changed,
                    -1,
                    "uz.click.evo.designsystem.components.surface.AppSurface (AppSurface.kt:41)"
            );
        }

        // Nested surfaces add their tonal elevation to the one already provided
        float combinedElevation = fv8.h(
                ((fv8) composer.consume(AppLocals.getElevation())).m() + tonalElevation
        );

        // While this surface's content composes, children read contentColor from LocalContentColor
        // and the combined elevation from the elevation local in AppLocals.
        MaterialDefaults[] providedValues = {
                LocalContentColor.getCurrent().provides(Color2.box(contentColor)),
                AppLocals.getElevation().provides(fv8.e(combinedElevation))
        };

        // The defaults above may have reassigned the parameters, so these effectively final copies
        // are what the lambda can capture, as Java requires.
        Modifier3 finalModifier = modifier;
        l2n finalShape = shape;
        long finalBackgroundColor = backgroundColor;
        xn2 finalBorder = border;
        float finalShadowElevation = shadowElevation;

        // uu4.e wraps the lambda under key 1379785287, and provideValues runs it with
        // providedValues in scope.
        SurfaceComposables.provideValues(
                providedValues,
                uu4.e(
                        1379785287,
                        true,
                        (Function2<Composer2, Integer, Unit>) (composer2, changedInner) -> AppSurfaceContent(
                                finalModifier,
                                finalShape,
                                finalBackgroundColor,
                                combinedElevation,
                                finalBorder,
                                finalShadowElevation,
                                content,
                                composer2,
                                changedInner
                        ),
                        composer,
                        54
                ),
                composer,
                (MaterialDefaults.STATIC_FLAGS | 48)
        );

        if (ComposerTracing.isTraceInProgress()) {
            ComposerTracing.traceEventEnd();
        }
    }

    /**
     * Returns the elevation-tinted surface color only when backgroundColor equals the surface
     * color in colors and the tonal-elevation local is true. Any other background, or a false
     * local, comes back unchanged. Example: a surface background at 5 dp with tinting enabled
     * gives surfaceColorAtElevation(colors, 5 dp), while any other color is returned as passed.
     */
    public static final long applyTonalElevation(
            TonalColorScheme colors,
            long backgroundColor,
            float tonalElevation,
            Composer2 composer,
            int changed
    ) {
        if (ComposerTracing.isTraceInProgress()) {
            ComposerTracing.traceEventStart(
                    924717440,
                    changed,
                    -1,
                    "uz.click.evo.designsystem.components.surface.applyTonalElevation (AppSurface.kt:89)"
            );
        }

        // Read from the composition locals, so the value comes from the nearest provider above
        // this surface.
        boolean tonalElevationEnabled = (Boolean) composer.consume(SurfaceElevation.getLocalTonalElevationEnabled());

        boolean shouldApplyTonal = Color2.equalsPacked(
                backgroundColor,
                colors.getSurfaceColor()
        ) && tonalElevationEnabled;

        long result = shouldApplyTonal
                ? SurfaceElevation.surfaceColorAtElevation(colors, tonalElevation)
                : backgroundColor;

        if (ComposerTracing.isTraceInProgress()) {
            ComposerTracing.traceEventEnd();
        }

        return result;
    }

    /**
     * Chains onto the caller's modifier, in this order: a shadow, a border, the background filled
     * within shape, and finally th4.a with the same shape. The caller's own modifiers therefore
     * come first in the chain, ahead of everything the surface adds.
     */
    public static final Modifier3 applySurfaceModifier(
            Modifier3 modifier,
            l2n shape,
            long backgroundColor,
            xn2 border,
            float shadowElevation
    ) {
        // A shadow is added only for a positive elevation. Zero or a negative value adds the empty
        // Modifier3.Companion, which leaves the chain unchanged.
        Modifier3 shadowModifier = shadowElevation > 0
                ? hab.g(
                Modifier3.Companion,
                0f, 0f, 0f, 0f, 0f,
                shadowElevation,
                0f, 0f, 0f, 0f,
                0L,
                shape,
                false,
                null,
                0L, 0L, 0,
                0, null,
                518111,
                null
        )
                : Modifier3.Companion;

        // A null border adds nothing; otherwise the stroke follows the same shape as the
        // background.
        Modifier3 borderModifier = border != null
                ? BorderDrawing.borderStroke(Modifier3.Companion, border, shape)
                : Modifier3.Companion;

        Modifier3 combinedModifier = modifier.then(shadowModifier).then(borderModifier);

        Modifier3 backgroundModifier = c12.c(
                combinedModifier,
                backgroundColor,
                shape
        );

        return th4.a(backgroundModifier, shape);
    }
}
