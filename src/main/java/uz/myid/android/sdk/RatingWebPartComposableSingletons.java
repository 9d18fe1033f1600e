/*
 * Holds four Compose lambdas for the rating web-part screen. Each is created once in a static
 * field and wraps one static method that draws an icon. Three take a BoxScope and draw a 48 dp
 * square icon on a themed background with 12 dp padding. The fourth has no scope and draws the
 * empty-rating icon at the screen's spacing size. Each method runs its body only when the composer
 * says the call must execute, wraps the work in trace events while tracing is on, and returns
 * Unit.
 */
package uz.myid.android.sdk;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class RatingWebPartComposableSingletons {
    public static final RatingWebPartComposableSingletons INSTANCE = new RatingWebPartComposableSingletons();
    /**
     * Each lambda is built once with a fixed key, and the same key is passed to traceEventStart in
     * the matching method.
     */
    public static Function3 ratingIconLambda = ComposableLambdaKt.composableLambdaInstance(1597138824, false,
            (Function3) (scope, composer, changed) -> ratingIcon((BoxScope) scope, (Composer) composer, (Integer) changed));
    /**
     * Close icon: the same layout as the rating icon, but on the accent background with the close
     * drawable.
     */
    public static Function3 closeIconLambda = ComposableLambdaKt.composableLambdaInstance(-397103759, false,
            (Function3) (scope, composer, changed) -> closeIcon((BoxScope) scope, (Composer) composer, (Integer) changed));
    /**
     * Draws exactly what ratingIconLambda draws but is registered under its own key, so the two
     * remain separate lambdas.
     */
    public static Function3 secondRatingIconLambda = ComposableLambdaKt.composableLambdaInstance(1955685072, false,
            (Function3) (scope, composer, changed) -> secondRatingIcon((BoxScope) scope, (Composer) composer, (Integer) changed));
    /**
     * A Function2 rather than a Function3, because the empty icon takes no BoxScope receiver.
     */
    public static Function2 emptyRatingIconLambda = ComposableLambdaKt.composableLambdaInstance(-2054734992, false,
            (Function2) (composer, changed) -> emptyRatingIcon((Composer) composer, (Integer) changed));

    public static Unit secondRatingIcon(BoxScope boxScope, Composer composer, int changed) {
        // The change flags are masked with 0x11 and compared with 16. On a match the composer may
        // skip, and skipToGroupEnd keeps the earlier output. The low bit is passed on as the
        // second argument.
        if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1955685072, changed, -1,
                        "uz.click.evo.screens.webpart.rating.ComposableSingletons$RatingWebPartScreenKt.lambda$1955685072.<anonymous> (RatingWebPartScreen.kt:145)");
            }
            // Modifiers apply in order: size 48 dp, then the card background, then 12 dp padding.
            // That leaves 48 minus 2 times 12, so 24 dp, for the painter, tinted with the regular
            // icon tint.
            IconComposables.icon(PainterResources_androidKt.painterResource(DrawableIds.icRating, composer, 0), null,
                    PaddingModifiers.padding(BackgroundModifiers.background(SizeModifiers.size(ComposeModifier.Companion, DpUnits.dp(48.0F)), ThemeAliasKt.getAppColor(composer, 0).getBackgrounds().getCard(), null, 2, null), DpUnits.dp(12.0F)),
                    ThemeAliasKt.getAppColor(composer, 0).getIcons().getTint(), composer, StabilityFlags.PAINTER | 0x30, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public static Unit closeIcon(BoxScope boxScope, Composer composer, int changed) {
        // Same skip test as the rating icons, since this lambda also takes a BoxScope.
        if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-397103759, changed, -1,
                        "uz.click.evo.screens.webpart.rating.ComposableSingletons$RatingWebPartScreenKt.lambda$-397103759.<anonymous> (RatingWebPartScreen.kt:118)");
            }
            // The same chain as secondRatingIcon, but with the accent background and the close
            // drawable.
            IconComposables.icon(PainterResources_androidKt.painterResource(DrawableIds.icClose, composer, 0), null,
                    PaddingModifiers.padding(BackgroundModifiers.background(SizeModifiers.size(ComposeModifier.Companion, DpUnits.dp(48.0F)), ThemeAliasKt.getAppColor(composer, 0).getBackgrounds().getAccent(), null, 2, null), DpUnits.dp(12.0F)),
                    ThemeAliasKt.getAppColor(composer, 0).getIcons().getTint(), composer, StabilityFlags.PAINTER | 0x30, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public static Unit emptyRatingIcon(Composer composer, int changed) {
        // With no scope parameter the flags are masked with 3 and compared with 2, instead of 0x11
        // against 16.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-2054734992, changed, -1,
                        "uz.click.evo.screens.webpart.rating.ComposableSingletons$RatingWebPartScreenKt.lambda$-2054734992.<anonymous> (RatingWebPartScreen.kt:346)");
            }
            // The size comes from RatingWebPartScreenKt.getSpacing rather than a fixed 48 dp. No
            // background or padding is added.
            ComposeModifier iconModifier = SizeModifiers.size(ComposeModifier.Companion, RatingWebPartScreenKt.getSpacing());
            // Tinted with the disabled icon color rather than the regular tint used by the other
            // three.
            IconComposables.icon(PainterResources_androidKt.painterResource(DrawableIds.icEmptyRating, composer, 0), null, iconModifier,
                    ThemeAliasKt.getAppColor(composer, 0).getIcons().getDisabled(), composer, StabilityFlags.PAINTER | 0x1b0, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Draws the same icon as secondRatingIcon; the two differ only in key and trace label.
     */
    public static Unit ratingIcon(BoxScope boxScope, Composer composer, int changed) {
        if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1597138824, changed, -1,
                        "uz.click.evo.screens.webpart.rating.ComposableSingletons$RatingWebPartScreenKt.lambda$1597138824.<anonymous> (RatingWebPartScreen.kt:81)");
            }
            IconComposables.icon(PainterResources_androidKt.painterResource(DrawableIds.icRating, composer, 0), null,
                    PaddingModifiers.padding(BackgroundModifiers.background(SizeModifiers.size(ComposeModifier.Companion, DpUnits.dp(48.0F)), ThemeAliasKt.getAppColor(composer, 0).getBackgrounds().getCard(), null, 2, null), DpUnits.dp(12.0F)),
                    ThemeAliasKt.getAppColor(composer, 0).getIcons().getTint(), composer, StabilityFlags.PAINTER | 0x30, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Each getter returns the shared static lambda, so every call site reuses one instance.
     */
    public final Function2 getEmptyRatingIconLambda() {
        return emptyRatingIconLambda;
    }

    public final Function3 getCloseIconLambda() {
        return closeIconLambda;
    }

    public final Function3 getRatingIconLambda() {
        return ratingIconLambda;
    }

    public final Function3 getSecondRatingIconLambda() {
        return secondRatingIconLambda;
    }
}
