/*
 * Holds four Compose lambdas, each built once as a static field through
 * ComposableLambdaKt.composableLambdaInstance with a fixed key and wired to one static content
 * method. Three of them render a single Text from a string resource: title, amount and subtitle.
 * The fourth draws MyHomeBalanceNotificationScreen with a fresh MyHomeBalanceUiState. Each content
 * method asks the composer whether to run, brackets its body with trace start and end calls when
 * tracing is on, and returns Unit. The INSTANCE singleton exposes the title, amount and subtitle
 * lambdas through getters.
 */
package uz.myid.android.sdk;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class BalanceNotificationComposables {
    public static final BalanceNotificationComposables INSTANCE = new BalanceNotificationComposables();

    /**
     * The key given here is the same one titleContent passes to traceEventStart. The adapter
     * unboxes its second argument, the changed flags, to an int before delegating.
     */
    public static Function2 balanceTitleComposable = ComposableLambdaKt.composableLambdaInstance(1760475679, false, new Function2() {
        @Override
        public final Object invoke(Object object, Object object2) {
            return titleContent((Composer2) object, ((Number) object2).intValue());
        }
    });

    public static Function2 balanceAmountComposable = ComposableLambdaKt.composableLambdaInstance(-1850538462, false, new Function2() {
        @Override
        public final Object invoke(Object object, Object object2) {
            return amountContent((Composer2) object, ((Number) object2).intValue());
        }
    });

    public static Function2 balanceSubtitleComposable = ComposableLambdaKt.composableLambdaInstance(-23039423, false, new Function2() {
        @Override
        public final Object invoke(Object object, Object object2) {
            return subtitleContent((Composer2) object, ((Number) object2).intValue());
        }
    });

    public static Function2 balanceButtonComposable = ComposableLambdaKt.composableLambdaInstance(-2080812891, false, new Function2() {
        @Override
        public final Object invoke(Object object, Object object2) {
            return buttonContent((Composer2) object, ((Number) object2).intValue());
        }
    });

    /**
     * For $changed 0 the first argument to shouldExecute is true. For $changed 2 it is false and
     * the second argument is 0, which leaves the composer free to skip the body.
     */
    public static Unit titleContent(Composer2 $composer, int $changed) {
        if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
            // Start and end stay paired because traceEventEnd below sits under the same isTracing
            // check.
            if (ComposerTracing.isTracing()) {
                ComposerTracing.traceEventStart(1760475679, $changed, -1, "uz.click.evo.screens.myhome.notification.balance.ComposableSingletons$MyHomeBalanceNotificationScreenScreenKt.lambda$1760475679.<anonymous> (MyHomeBalanceNotificationScreenScreen.kt:95)");
            }
            int i = SdkResourceIds.titleText;
            // Passes ColorPalette.Companion.getDefault() and no AppTheme color or text style,
            // unlike the amount and subtitle texts.
            Text.text(StringResources2.stringResource(i, $composer, 0), null, 0L, 0L, null, null, null, 0L, null, null, 0L, ColorPalette.Companion.getDefault(), false, 1, 0, null, null, $composer, 0, 3120, 120830);
            if (ComposerTracing.isTracing()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            // A skip must still close the group the composer opened, so this branch calls
            // skipToGroupEnd rather than doing nothing.
            $composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public static Unit amountContent(Composer2 $composer, int $changed) {
        if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
            if (ComposerTracing.isTracing()) {
                ComposerTracing.traceEventStart(-1850538462, $changed, -1, "uz.click.evo.screens.myhome.notification.balance.ComposableSingletons$MyHomeBalanceNotificationScreenScreenKt.lambda$-1850538462.<anonymous> (MyHomeBalanceNotificationScreenScreen.kt:123)");
            }
            int i = SdkResourceIds.amountText;
            // The color comes from the theme palette's primary text and the style from the theme's
            // title style, both read through the current composer.
            Text.text(StringResources2.stringResource(i, $composer, 0), null, AppTheme.getAppColor($composer, 0).getPalette().getPrimaryText(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, AppTheme.getAppTypo($composer, 0).getTitleStyle(), $composer, 0, 0, 65530);
            if (ComposerTracing.isTracing()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public static Unit subtitleContent(Composer2 $composer, int $changed) {
        if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
            if (ComposerTracing.isTracing()) {
                ComposerTracing.traceEventStart(-23039423, $changed, -1, "uz.click.evo.screens.myhome.notification.balance.ComposableSingletons$MyHomeBalanceNotificationScreenScreenKt.lambda$-23039423.<anonymous> (MyHomeBalanceNotificationScreenScreen.kt:130)");
            }
            int i = SdkResourceIds.subtitleText;
            // Secondary text color and body style set the subtitle apart from the amount line
            // built the same way above.
            Text.text(StringResources2.stringResource(i, $composer, 0), null, AppTheme.getAppColor($composer, 0).getPalette().getSecondaryText(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, AppTheme.getAppTypo($composer, 0).getBodyStyle(), $composer, 0, 0, 65530);
            if (ComposerTracing.isTracing()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public static Unit buttonContent(Composer2 $composer, int $changed) {
        if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
            if (ComposerTracing.isTracing()) {
                ComposerTracing.traceEventStart(-2080812891, $changed, -1, "uz.click.evo.screens.myhome.notification.balance.ComposableSingletons$MyHomeBalanceNotificationScreenScreenKt.lambda$-2080812891.<anonymous> (MyHomeBalanceNotificationScreenScreen.kt:177)");
            }
            // Renders the whole screen rather than a single text, with a newly built state and
            // null for the remaining arguments.
            MyHomeBalanceNotificationScreenKt2.MyHomeBalanceNotificationScreen(new MyHomeBalanceUiState(0L, null, null, false, false, false, 62, null), null, null, null, null, null, $composer, 6, 62);
            if (ComposerTracing.isTracing()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Getters cover the title, amount and subtitle lambdas; balanceButtonComposable is reached
     * only through its public static field.
     */
    public final Function2 getAmountComposable() {
        return balanceAmountComposable;
    }

    public final Function2 getSubtitleComposable() {
        return balanceSubtitleComposable;
    }

    public final Function2 getTitleComposable() {
        return balanceTitleComposable;
    }
}
