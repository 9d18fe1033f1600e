/*
 * Holds five reusable composable lambdas for the address search screen, each built once in a
 * static field by wrapping one of the static lambda methods with composableLambdaInstance. Three
 * bodies draw parts of the screen: the title text, a divider in the icon colour, and a hint text
 * in label style with the hint colour. The other two render the whole AddressSearchScreen. Every
 * body runs in the same order: ask the composer whether to run, open a trace event only while
 * tracing is active, draw, close the trace, and otherwise skip to the group end.
 */
package uz.myid.android.sdk;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class AddressSearchComposables {
    /**
     * Shared instance through which callers reach the three getters; the lambda fields themselves
     * are static and are created when the class initialises.
     */
    public static final AddressSearchComposables INSTANCE = new AddressSearchComposables();
    /**
     * Each field passes an int key to composableLambdaInstance that equals the key its body later
     * passes to traceEventStart, so the two stay in step if one is changed.
     */
    public static Function2 lambda$1818409000 = ComposableLambdaKt.composableLambdaInstance(1818409000, false, (Function2<Composer2, Integer, Unit>) AddressSearchComposables::lambda$1818409000$lambda$0);
    public static Function2 lambda$_1171968886 = ComposableLambdaKt.composableLambdaInstance(-1171968886, false, (Function2<Composer2, Integer, Unit>) AddressSearchComposables::lambda$_1171968886$lambda$1);
    public static Function2 lambda$_1186055181 = ComposableLambdaKt.composableLambdaInstance(-1186055181, false, (Function2<Composer2, Integer, Unit>) AddressSearchComposables::lambda$_1186055181$lambda$2);
    public static Function2 lambda$_1162351901 = ComposableLambdaKt.composableLambdaInstance(-1162351901, false, (Function2<Composer2, Integer, Unit>) AddressSearchComposables::lambda$_1162351901$lambda$4);
    public static Function2 lambda$_105561373 = ComposableLambdaKt.composableLambdaInstance(-105561373, false, (Function2<Composer2, Integer, Unit>) AddressSearchComposables::lambda$_105561373$lambda$5);

    /**
     * Title body: draws the address search title string with every other text parameter left at
     * its default.
     */
    public static final Unit lambda$1818409000$lambda$0(Composer2 composer2, int i) {
        // Runs the body when shouldExecute agrees, given whether the low two bits of i differ from
        // 2 and given the low bit of i. For i = 2 the first argument is false and the low bit is
        // 0; for i = 3 the first argument is true.
        if (composer2.shouldExecute((i & 3) != 2, i & 1)) {
            // Start and end of the trace event are both guarded by the same check, so an event is
            // never closed without having been opened.
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(1818409000, i, -1, "uz.click.evo.screens.address.search.ComposableSingletons$AddressSearchScreenKt.lambda$1818409000.<anonymous> (AddressSearchScreen.kt:88)");
            }
            TextComposables.text(StringResources2.stringResource(StringIds.addressSearchTitle, composer2, 0), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer2, 0, 0, 131070);
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            // When the body does not run, the composer jumps past this group so its earlier output
            // is kept.
            composer2.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Divider body: draws a divider tinted with the theme's icon colour, with the other arguments
     * left at their defaults.
     */
    public static final Unit lambda$_1171968886$lambda$1(Composer2 composer2, int i) {
        if (composer2.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(-1171968886, i, -1, "uz.click.evo.screens.address.search.ComposableSingletons$AddressSearchScreenKt.lambda$-1171968886.<anonymous> (AddressSearchScreen.kt:107)");
            }
            DividerComposables.divider(null, AppTheme.getAppColor(composer2, 0).getIcons().getColor(), 0.0f, composer2, 0, 5);
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            composer2.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Hint body: reads the hint string, the label text style and the hint text colour from the
     * theme, then draws the string with them.
     */
    public static final Unit lambda$_1186055181$lambda$2(Composer2 composer2, int i) {
        if (composer2.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(-1186055181, i, -1, "uz.click.evo.screens.address.search.ComposableSingletons$AddressSearchScreenKt.lambda$-1186055181.<anonymous> (AddressSearchScreen.kt:112)");
            }
            String strStringResource = StringResources2.stringResource(StringIds.addressSearchHint, composer2, 0);
            TextStyle2 textStyleLabel = AppTheme.getAppTypo(composer2, 0).getLabel();
            long jGetTextHint = AppTheme.getAppColor(composer2, 0).getText().getTextHint();
            TextComposables.text(strStringResource, null, jGetTextHint, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyleLabel, composer2, 0, 0, 65530);
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            composer2.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Renders the complete AddressSearchScreen in a composer group of its own.
     */
    public static final Unit lambda$_1162351901$lambda$4(Composer2 composer2, int i) {
        if (composer2.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(-1162351901, i, -1, "uz.click.evo.screens.address.search.ComposableSingletons$AddressSearchScreenKt.lambda$-1162351901.<anonymous> (AddressSearchScreen.kt:208)");
            }
            AddressSearchScreenKt.AddressSearchScreen(composer2, 0);
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            composer2.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Renders the same AddressSearchScreen as the lambda above, under a different key, so the two
     * are tracked as separate groups.
     */
    public static final Unit lambda$_105561373$lambda$5(Composer2 composer2, int i) {
        if (composer2.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(-105561373, i, -1, "uz.click.evo.screens.address.search.ComposableSingletons$AddressSearchScreenKt.lambda$-105561373.<anonymous> (AddressSearchScreen.kt:217)");
            }
            AddressSearchScreenKt.AddressSearchScreen(composer2, 0);
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            composer2.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Only three of the five lambdas have getters; the two whole-screen lambdas are reached only
     * through their public static fields.
     */
    public final Function2 getLambda$_1171968886$app_prodRelease() {
        return lambda$_1171968886;
    }

    public final Function2 getLambda$_1186055181$app_prodRelease() {
        return lambda$_1186055181;
    }

    public final Function2 getLambda$1818409000$app_prodRelease() {
        return lambda$1818409000;
    }
}
