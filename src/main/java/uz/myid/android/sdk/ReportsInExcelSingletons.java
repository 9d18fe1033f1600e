/*
 * Holds, as static fields of one shared instance, the composable lambdas the Excel reports screen
 * uses: a title, a top-bar icon, a subtitle, a centered header, a small icon for a row, a button
 * icon and a full preview of the screen. Each lambda is created once with a fixed key, and that
 * key is also the id passed to traceEventStart, so traces name the lambda. Every body except the
 * subtitle first asks the composer whether it must run, and otherwise skips to the end of its
 * group. Trace start and end calls are paired inside each body and happen only while a trace is in
 * progress.
 */
package uz.myid.android.sdk;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ReportsInExcelSingletons {


    public static final ReportsInExcelSingletons instance = new ReportsInExcelSingletons();

    //  region Title
    public static Function2 titleLambda = ComposableLambdas.createComposableLambda(1416302673, false, (Function2<ComposerHandle, Integer, Unit>) ReportsInExcelSingletons::titleLambda_lambda_replace_0);
    /**
     * Returns the shared title lambda; every caller gets the same object.
     */
    public final Function2 getTitleLambda() {
        return titleLambda;
    }

    public static Unit titleLambda_lambda_replace_0(ComposerHandle $composer, int i) {
        // The low two bits of i carry the call's change state: i = 2 gives false plus a zero low
        // bit, so the composer may skip the body, whereas i = 3 gives true and the body runs.
        if (!$composer.shouldExecute((i & 3) != 2, i & 1)) {
            $composer.skipToGroupEnd();
        } else {
            if (ComposeTracing.isTraceInProgress()) {
                ComposeTracing.traceEventStart(1416302673, i, -1, "uz.click.evo.screens.reports.excel.ComposableSingletons$ReportsInExcelScreenKt.lambda$1416302673.<anonymous> (ReportsInExcelScreen.kt:156)");
            }
            // The text is tagged "title" through TestTagModifiers before it is drawn.
            Modifier2 modifier = TestTagModifiers.testTagIfEnabled(Modifier2.Companion, "title");
            String title = StringResources.stringResource(R2.title, $composer, 0);
            // The title is drawn with the string resource R2.title, and every style argument left
            // as 0 or null.
            Text.render(title, modifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 48, 0, 131068);
            if (ComposeTracing.isTraceInProgress()) {
                ComposeTracing.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }

    //  region Icon
    public static Function2 iconLambda = ComposableLambdas.createComposableLambda(1617886833, false, (Function2<ComposerHandle, Integer, Unit>) ReportsInExcelSingletons::iconLambda_lambda_replace_0);
    public final Function2 getIconLambda() {
        return iconLambda;
    }

    public static Unit iconLambda_lambda_replace_0(ComposerHandle $composer, int i) {
        if (!$composer.shouldExecute((i & 3) != 2, i & 1)) {
            $composer.skipToGroupEnd();
        } else {
            if (ComposeTracing.isTraceInProgress()) {
                ComposeTracing.traceEventStart(1617886833, i, -1, "uz.click.evo.screens.reports.excel.ComposableSingletons$ReportsInExcelScreenKt.lambda$1617886833.<anonymous> (ReportsInExcelScreen.kt:168)");
            }
            // Draws the top-bar icon resource with no content description and default size and
            // tint.
            ImagePainter painter = PainterResources.painterResource(ResourceIds14.topBarIcon, $composer, 0);
            Icon.render(painter, null, null, 0L, $composer, ImagePainter.MaxLayers | 48, 12);
            if (ComposeTracing.isTraceInProgress()) {
                ComposeTracing.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }

    //  region Subtitle
    public static Function3 subtitleLambda = ComposableLambdas.createComposableLambda(-1107737948, false, (Function3) (scope, composer, changed) -> subtitleLambda_lambda_replace_0((AnimatedScope) scope, (ComposerHandle) composer, (Integer) changed));
    public final Function3 getSubtitleLambda() {
        return subtitleLambda;
    }

    /**
     * Unlike the other bodies, this one never asks the composer whether to skip and always draws
     * the subtitle.
     */
    public static Unit subtitleLambda_lambda_replace_0(AnimatedScope scope, ComposerHandle $composer, int i) {
        if (ComposeTracing.isTraceInProgress()) {
            ComposeTracing.traceEventStart(-1107737948, i, -1, "uz.click.evo.screens.reports.excel.ComposableSingletons$ReportsInExcelScreenKt.lambda$-1107737948.<anonymous> (ReportsInExcelScreen.kt:269)");
        }
        // Mask 2 leaves the second padding value at its default, so only the first gets 16 dp.
        Modifier2 modifier = Padding.padding$default(Modifier2.Companion, Dimensions.dp(16.0f), 0.0f, 2, null);
        String subtitle = StringResources.stringResource(R2.subtitle, $composer, 0);
        // Secondary text color and the theme's label typography set the subtitle apart from the
        // title.
        Text.render(subtitle, modifier, AppTheme.getAppColor($composer, 0).getText().getSecondary(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, AppTheme.getAppTypo($composer, 0).getLabel(), $composer, 48, 0, 65528);
        if (ComposeTracing.isTraceInProgress()) {
            ComposeTracing.traceEventEnd();
        }
        return Unit.INSTANCE;
    }

    public static Function2 headerTextLambda = ComposableLambdas.createComposableLambda(-2052139829, false, (Function2<ComposerHandle, Integer, Unit>) ReportsInExcelSingletons::headerText_lambda_replace_0);
    public final Function2 getHeaderTextLambda() {
        return headerTextLambda;
    }

    public static Unit headerText_lambda_replace_0(ComposerHandle $composer, int i) {
        if (!$composer.shouldExecute((i & 3) != 2, i & 1)) {
            $composer.skipToGroupEnd();
        } else {
            if (ComposeTracing.isTraceInProgress()) {
                ComposeTracing.traceEventStart(-2052139829, i, -1, "uz.click.evo.screens.reports.excel.ComposableSingletons$ReportsInExcelScreenKt.lambda$-2052139829.<anonymous> (ReportsInExcelScreen.kt:390)");
            }
            String headerText = StringResources.stringResource(R2.headerText, $composer, 0);
            TypeStyle textStyle = AppTheme.getAppTypo($composer, 0).getBody();
            // The header uses tertiary text color and the theme's body style; TextAlignment.box
            // wraps the center value so it can be passed as an object.
            Text.render(headerText, null, AppTheme.getAppColor($composer, 0).getText().getTertiary(), 0L, null, null, null, 0L, null, TextAlignment.box(TextAlignment.Companion.getCenter()), 0L, 0, false, 0, 0, null, textStyle, $composer, 0, 0, 65018);
            if (ComposeTracing.isTraceInProgress()) {
                ComposeTracing.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }

    public static Function3 iconRowLambda = ComposableLambdas.createComposableLambda(1340468008, false, (Function3) (scope, composer, changed) -> iconRowLambda_lambda_replace_0((ModifierFactory) scope, (ComposerHandle) composer, (Integer) changed));
    public final Function3 getIconRowLambda() {
        return iconRowLambda;
    }

    public static Unit iconRowLambda_lambda_replace_0(ModifierFactory scope, ComposerHandle $composer, int i) {
        // These lambdas take a scope as their first argument, so bits 0 and 4 of i are tested: i =
        // 16 may skip, while i = 17 runs.
        if (!$composer.shouldExecute((i & 17) != 16, i & 1)) {
            $composer.skipToGroupEnd();
        } else {
            if (ComposeTracing.isTraceInProgress()) {
                ComposeTracing.traceEventStart(1340468008, i, -1, "uz.click.evo.screens.reports.excel.ComposableSingletons$ReportsInExcelScreenKt.lambda$1340468008.<anonymous> (ReportsInExcelScreen.kt:368)");
            }
            ImagePainter painter = PainterResources.painterResource(ResourceIds14.smallIcon, $composer, 0);
            // The small icon is given 16 dp through SizeModifiers.fillMaxSize.
            Icon.render(painter, null, SizeModifiers.fillMaxSize(Modifier2.Companion, Dimensions.dp(16.0f)), 0L, $composer, ImagePainter.MaxLayers | 432, 8);
            if (ComposeTracing.isTraceInProgress()) {
                ComposeTracing.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }

    //  region Button Icon
    public static Function3 buttonIconLambda = ComposableLambdas.createComposableLambda(1697529168, false, (Function3) (scope, composer, changed) -> buttonIconLambda_lambda_replace_0((ModifierFactory) scope, (ComposerHandle) composer, (Integer) changed));
    public final Function3 getButtonIconLambda() {
        return buttonIconLambda;
    }

    public static Unit buttonIconLambda_lambda_replace_0(ModifierFactory scope, ComposerHandle $composer, int i) {
        if (!$composer.shouldExecute((i & 17) != 16, i & 1)) {
            $composer.skipToGroupEnd();
        } else {
            if (ComposeTracing.isTraceInProgress()) {
                ComposeTracing.traceEventStart(1697529168, i, -1, "uz.click.evo.screens.reports.excel.ComposableSingletons$ReportsInExcelScreenKt.lambda$1697529168.<anonymous> (ReportsInExcelScreen.kt:406)");
            }
            ImagePainter painter = PainterResources.painterResource(ResourceIds14.badgeIcon, $composer, 0);
            // Mask 2 leaves the background's shape argument at its default; the size is 48 dp.
            Modifier2 modifier = Background.background$default(SizeModifiers.fillMaxSize(Modifier2.Companion, Dimensions.dp(48.0f)), AppTheme.getAppColor($composer, 0).getBackground().getSecondary(), null, 2, null);
            // Padding comes after the background, so the background fills the whole 48 dp while
            // the icon keeps 48 − 2 × 12 = 24 dp.
            Modifier2 modifier2 = Padding.padding(modifier, Dimensions.dp(12.0f));
            Icon.render(painter, null, modifier2, AppTheme.getAppColor($composer, 0).getIcon().getPrimary(), $composer, ImagePainter.MaxLayers | 48, 0);
            if (ComposeTracing.isTraceInProgress()) {
                ComposeTracing.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * Preview lambda that renders the whole screen with default data.
     */
    public static Function2 tableLambda = ComposableLambdas.createComposableLambda(570022299, false, (Function2<ComposerHandle, Integer, Unit>) ReportsInExcelSingletons::tableLambda_lambda_replace_0);

    public static Unit tableLambda_lambda_replace_0(ComposerHandle $composer, int i) {
        if (!$composer.shouldExecute((i & 3) != 2, i & 1)) {
            $composer.skipToGroupEnd();
        } else {
            if (ComposeTracing.isTraceInProgress()) {
                ComposeTracing.traceEventStart(570022299, i, -1, "uz.click.evo.screens.reports.excel.ComposableSingletons$ReportsInExcelScreenKt.lambda$570022299.<anonymous> (ReportsInExcelScreen.kt:446)");
            }
            // Mask 32767 has all 15 low bits set, so every one of the 15 CardsState arguments uses
            // its default. Mask 2045 is binary 11111111101, so only the screen's second argument,
            // this CardsState, is taken and the other ten use their defaults.
            ReportsInExcelScreenKt.ReportsInExcelScreen(null, new CardsState(false, null, 0, null, null, null, null, false, null, null, false, false, null, false, null, 32767, null), null, null, null, null, null, null, null, null, null, $composer, 48, 0, 2045);
            if (ComposeTracing.isTraceInProgress()) {
                ComposeTracing.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
