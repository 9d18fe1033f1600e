/*
 * Holds one shared composable lambda that draws the shake-action title from a string resource,
 * with the modifier passed through testTagIfEnabled using the tag "title".
 */
package uz.myid.android.sdk;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ShakeActionSingletons {
    public static final ShakeActionSingletons INSTANCE = new ShakeActionSingletons();
    /**
     * Created once when the class loads, so every caller gets the same lambda instance.
     */
    public static Function2 shakeActionLambda = ComposableLambdas.create(2064237094, false, (Function2) new Function2() {
        @Override
        public final Object invoke(Object composer, Object changed) {
            return ShakeActionSingletons.drawTitle((ComposerHandle) composer, ((Integer) changed).intValue());
        }
    });

    public static Unit drawTitle(ComposerHandle composer, int changed) {
        // The first argument is false only when the low two bits equal 2, for example changed 2,
        // which allows skipToGroupEnd. With changed 0, 1 or 3 it is true.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            // Trace events are emitted only while a trace is in progress, and start and end use
            // the same check.
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(2064237094, changed, -1, "uz.click.evo.screens.settings.shakeAction.ComposableSingletons$ShakeActionScreenKt.lambda$2064237094.<anonymous> (ShakeActionScreen.kt:99)");
            }
            UiModifier titleModifier = ModifierExtKt.testTagIfEnabled(UiModifier.Companion, "title");
            Text.renderText(StringResources.getString(SdkResourceIds.shakeActionTitle, composer, 0), titleModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 48, 0, 131068);
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public final Function2 getShakeActionLambda() {
        return shakeActionLambda;
    }
}
