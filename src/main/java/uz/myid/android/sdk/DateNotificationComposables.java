/*
 * Holds two composable lambdas created once in the static initializer, each wrapping a static
 * method that renders content through the composer it is given. Both methods follow one pattern:
 * the flags in i decide whether the body runs, the work is bracketed by trace start and end calls
 * when tracing is on, and otherwise the group is skipped. The lambdas receive boxed arguments, so
 * invoke casts the first to Composer2 and unboxes the second.
 */
package uz.myid.android.sdk;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DateNotificationComposables {
    public static final DateNotificationComposables INSTANCE = new DateNotificationComposables();
    public static Function2 lambda1;
    public static Function2 lambda2;

    static {
        // This numeric key matches the one passed to traceEventStart in the wrapped method, which
        // ties the lambda to its trace events.
        lambda1 = ComposableLambdaFactory.create(1383011746, false, new Function2() {
            @Override
            public final Object invoke(Object obj, Object obj2) {
                return DateNotificationComposables.MyHomeDatePreview((Composer2) obj, ((Integer) obj2).intValue());
            }
        });
        lambda2 = ComposableLambdaFactory.create(-544363367, false, new Function2() {
            @Override
            public final Object invoke(Object obj, Object obj2) {
                return DateNotificationComposables.MyHomeDateEffectPreview((Composer2) obj, ((Integer) obj2).intValue());
            }
        });
    }

    public final Function2 getLambda1() {
        return lambda1;
    }

    public static Unit MyHomeDatePreview(Composer2 composer, int i) {
        // When the low two bits of i equal 2, the first argument is false and the composer may
        // skip the body; in that case skipToGroupEnd keeps the group structure consistent.
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(1383011746, i, -1, "uz.click.evo.screens.myhome.notification.date.ComposableSingletons$MyHomeDateNotificationKt.lambda$1383011746.<anonymous> (MyHomeDateNotification.kt:102)");
            }
            // Renders the dateNotificationText string resource as centred text.
            TextKt.Text(StringResources2.stringResource(SdkResourceIds.dateNotificationText, composer, 0), null, 0L, 0L, null, null, null, 0L, null, null, 0L, TextAlign2.Companion.getCenter(), false, 1, 0, null, null, composer, 0, 3120, 120830);
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public static Unit MyHomeDateEffectPreview(Composer2 composer, int i) {
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(-544363367, i, -1, "uz.click.evo.screens.myhome.notification.date.ComposableSingletons$MyHomeDateNotificationKt.lambda$-544363367.<anonymous> (MyHomeDateNotification.kt:191)");
            }
            // Renders the notification screen with a state built entirely from defaults and with
            // null for the remaining arguments.
            MyHomeDateNotificationKt.MyHomeDateNotificationScreen(new MyHomeDateNotificationUiState(null, null, null, null, null, false, false, false, 0L, 511, null), null, null, null, null, null, null, composer, 6, 126);
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
