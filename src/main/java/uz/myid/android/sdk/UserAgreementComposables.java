/*
 * Singleton that holds a cached composable lambda. The lambda shows the user-agreement string
 * resource as text, is skipped when the composer allows it, and is wrapped in optional composition
 * tracing.
 */
package uz.myid.android.sdk;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class UserAgreementComposables {
    public static final UserAgreementComposables INSTANCE = new UserAgreementComposables();
    /**
     * The numeric key here is the same one used in traceEventStart, so the group and its trace
     * event share an identity.
     */
    public static Function2 contentLambda = ComposableLambdas.createComposableLambda(-802292838, false, (Function2<Composer, Integer, Unit>) UserAgreementComposables::content);

    public static Unit content(Composer composer, int changed) {
        // Skipping is allowed only when the low two bits of changed equal 2. In that case
        // skipToGroupEnd keeps the composer positioned past this group.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(-802292838, changed, -1, "uz.click.evo.screens.settings.userAgreement.ComposableSingletons$UserAgreementScreenKt.lambda$-802292838.<anonymous> (UserAgreementScreen.kt:65)");
            }
            // Only the text argument is supplied. The nulls and zeros are placeholders that the
            // trailing bit mask marks as using their defaults.
            TextComposables.text(StringResources2.stringResource(SdkResourceIds.userAgreement, composer, 0), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public final Function2 getContentLambda() {
        return contentLambda;
    }
}
