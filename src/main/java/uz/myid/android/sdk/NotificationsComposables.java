/*
 * Holds a composable lambda, created once in a static field under a fixed group key, that draws
 * the notifications icon. NotificationsContent either renders the icon between optional trace
 * start and end calls, or skips to the group end when shouldExecute declines.
 */
package uz.myid.android.sdk;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class NotificationsComposables {
    public static final NotificationsComposables INSTANCE = new NotificationsComposables();
    public static Function2 lambdaContent = ComposableLambdas.create(
            -916574232,
            false,
            (Function2) NotificationsComposables::NotificationsContent
    );

    public static Unit NotificationsContent(Composer2 composer, int changed) {
        // Execution is requested whenever the low two bits of changed are not exactly 2. Otherwise
        // shouldExecute decides, and the else branch skips the whole group without drawing.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerTracing.isTracing()) {
                ComposerTracing.traceEventStart(-916574232, changed, -1, "uz.click.evo.screens.notifications.ComposableSingletons$NotificationsScreenKt.lambda$-916574232.<anonymous> (NotificationsScreen.kt:130)");
            }
            IconComposables.icon(
                    PainterResources.painterResource(ResourceIds14.notificationsIcon, composer, 0),
                    null,
                    null,
                    0L,
                    composer,
                    ImagePainter.STABLE | 0x30,
                    12
            );
            if (ComposerTracing.isTracing()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public final Function2 getLambdaContent() {
        return lambdaContent;
    }
}
