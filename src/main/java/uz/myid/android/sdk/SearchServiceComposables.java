/*
 * Composable lambdas for the search-service screen, each created once as a static field by
 * composableLambdaInstance with a fixed key and backed by one content method. Three item lambdas
 * take an item scope and draw a loading shimmer or a message in secondary color; the title lambda
 * draws the screen title; the preview lambda renders the whole screen from a default UI state.
 * Getters expose four of them, previewLambda has none. Each content method checks its changed
 * flags, then runs its body with optional tracing or skips its group.
 */
package uz.myid.android.sdk;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class SearchServiceComposables {
    /**
     * The getters are reached through this instance, but the lambdas are static, so every call
     * returns the same objects.
     */
    public static final SearchServiceComposables INSTANCE = new SearchServiceComposables();

    /**
     * The integer key matches the one this lambda's content method reports in its trace event.
     */
    public static Function3 repeatedMessageItemLambda = ComposableLambdaKt.composableLambdaInstance(-2095844675, false,
            (Function3) (scope, composer, changed) -> repeatedMessageItemContent((ItemScope) scope, (Composer2) composer, (Integer) changed));

    public static Function3 loadingItemLambda = ComposableLambdaKt.composableLambdaInstance(-1920149178, false,
            (Function3) (scope, composer, changed) -> loadingItemContent((ItemScope) scope, (Composer2) composer, (Integer) changed));

    public static Function3 messageItemLambda = ComposableLambdaKt.composableLambdaInstance(651870635, false,
            (Function3) (scope, composer, changed) -> messageItemContent((ItemScope) scope, (Composer2) composer, (Integer) changed));

    public static Function2 titleLambda = ComposableLambdaKt.composableLambdaInstance(144194335, false,
            (Function2) (composer, changed) -> titleContent((Composer2) composer, (Integer) changed));

    public static Function2 previewLambda = ComposableLambdaKt.composableLambdaInstance(1528519059, false,
            (Function2) (composer, changed) -> previewContent((Composer2) composer, (Integer) changed));

    public final Function3 getLoadingItemLambda() {
        return loadingItemLambda;
    }

    public final Function3 getRepeatedMessageItemLambda() {
        return repeatedMessageItemLambda;
    }

    public final Function2 getTitleLambda() {
        return titleLambda;
    }

    public final Function3 getMessageItemLambda() {
        return messageItemLambda;
    }

    public static Unit loadingItemContent(ItemScope item, Composer2 composer, int changed) {
        // When changed & 0x11 equals 16 the first argument is false and the composer may skip; 0,
        // or 17 with the force bit, runs the body.
        if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(-1920149178, changed, -1, "uz.click.evo.screens.reports.searchservice.ComposableSingletons$SearchServiceScreenKt.lambda$-1920149178.<anonymous> (SearchServiceScreen.kt:409)");
            }
            // Loading row: full width, 48dp high, clipped to the theme's medium shape and covered
            // with a shimmer.
            BoxKt.Box(ShimmerLoadingKt.shimmer(ClipModifiers.clip(SizeModifiers.height(SizeModifiers.fillMaxWidth(Modifier3.Companion, 0.0F, 1, null), DpValues.dp(48.0F)), ThemeAliasKt.getAppShape(composer, 0).getMedium()), false, 0, composer, 0, 3), composer, 0);
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public static Unit repeatedMessageItemContent(ItemScope item, Composer2 composer, int changed) {
        if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(-2095844675, changed, -1, "uz.click.evo.screens.reports.searchservice.ComposableSingletons$SearchServiceScreenKt.lambda$-2095844675.<anonymous> (SearchServiceScreen.kt:467)");
            }
            // Output matches messageItemContent exactly: the search-service message string in body
            // style and secondary text color.
            String message = StringResources2.stringResource(SdkResourceIds.searchServiceMessage, composer, 0);
            TextStyle2 style = ThemeAliasKt.getAppTypo(composer, 0).getBody();
            Text.text(message, null, ThemeAliasKt.getAppColor(composer, 0).getText().getSecondary(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style, composer, 0, 0, 65530);
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public static Unit titleContent(Composer2 composer, int changed) {
        // Lambdas without a scope use mask 3: changed equal to 2 may skip, while 3 with the force
        // bit, or 0, runs the body.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(144194335, changed, -1, "uz.click.evo.screens.reports.searchservice.ComposableSingletons$SearchServiceScreenKt.lambda$144194335.<anonymous> (SearchServiceScreen.kt:146)");
            }
            Modifier3 titleModifier = ModifierExtKt.testTagIfEnabled(Modifier3.Companion, "title");
            // Flag 48 sets both bits of the modifier slot, marking the tagged modifier as
            // unchanged; the color comes from TitleColors.
            Text.text(StringResources2.stringResource(SdkResourceIds.searchServiceTitle, composer, 0), titleModifier, TitleColors.INSTANCE.getColor(composer, TitleColors.stable), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 48, 0, 131064);
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public static Unit previewContent(Composer2 composer, int changed) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(1528519059, changed, -1, "uz.click.evo.screens.reports.searchservice.ComposableSingletons$SearchServiceScreenKt.lambda$1528519059.<anonymous> (SearchServiceScreen.kt:533)");
            }
            // Mask 4095 sets the low 12 bits, so all 12 leading arguments take their declared
            // defaults.
            SearchServiceUiState searchServiceUiState = new SearchServiceUiState(false, null, null, null, null, null, false, false, false, false, null, 0, 4095, null);
            // Flag 6 marks the state slot as unchanged; mask 4094 sets bits 1 to 11, so the 11
            // null arguments after the state all take defaults.
            SearchServiceScreenKt.SearchServiceScreen(searchServiceUiState, null, null, null, null, null, null, null, null, null, null, null, composer, 6, 0, 4094);
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public static Unit messageItemContent(ItemScope item, Composer2 composer, int changed) {
        // Same skip rule as the other item lambdas; the item scope is never read.
        if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(651870635, changed, -1, "uz.click.evo.screens.reports.searchservice.ComposableSingletons$SearchServiceScreenKt.lambda$651870635.<anonymous> (SearchServiceScreen.kt:428)");
            }
            String message = StringResources2.stringResource(SdkResourceIds.searchServiceMessage, composer, 0);
            TextStyle2 style = ThemeAliasKt.getAppTypo(composer, 0).getBody();
            Text.text(message, null, ThemeAliasKt.getAppColor(composer, 0).getText().getSecondary(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style, composer, 0, 0, 65530);
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
