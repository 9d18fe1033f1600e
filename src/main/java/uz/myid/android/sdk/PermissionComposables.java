/*
 * Remembers a permission request state across recompositions: it keeps one PermissionRequester per
 * permission, refreshes its status, registers an activity-result launcher for
 * RequestPermissionContract, and attaches that launcher to the state only while a disposable
 * effect is active. When a result arrives, handleResult refreshes the state and then forwards the
 * granted flag to the caller's callback. Each remembered value sits in its own replaceable group,
 * so the start and end calls must stay paired and in the same order on every composition.
 */
package uz.myid.android.sdk;

import android.content.Context;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public abstract class PermissionComposables {

    /**
     * Default callback for when the caller passes none; it ignores the result.
     */
    public static Unit rememberMutablePermissionState_lambda_2_lambda_1(boolean it) {
        return Unit.INSTANCE;
    }

    public static final PermissionRequester rememberMutablePermissionState(final String permission, Function1 onPermissionResult, ComposerHandle $composer, int $changed, int $default) {
        Function1 onPermissionResult2 = onPermissionResult;
        $composer.startReplaceableGroup(1424240517);
        // Bit 1 of $default means the caller omitted onPermissionResult, so a remembered no-op is
        // used and the same instance survives recompositions.
        if ((2 & $default) != 0) {
            $composer.startReplaceableGroup(1134370879);
            Object remembered = $composer.rememberedValue();
            if (remembered == ComposerHandle.Companion.getEmpty()) {
                remembered = (Function1<Boolean, Unit>) PermissionComposables::rememberMutablePermissionState_lambda_2_lambda_1;
                $composer.updateRememberedValue(remembered);
            }
            onPermissionResult2 = (Function1) remembered;
            $composer.endReplaceableGroup();
        }
        if (ComposeTracing.isTraceInProgress()) {
            ComposeTracing.traceEventStart(1424240517, $changed, -1, "com.google.accompanist.permissions.rememberMutablePermissionState (MutablePermissionState.kt:47)");
        }
        Object consumed = $composer.consume(AndroidCompositionLocals_androidKt.getLocalContext());
        Context context = (Context) consumed;
        $composer.startReplaceableGroup(1134374053);
        boolean invalidState = false;
        // Bits 1 to 3 of $changed describe the permission argument. For example, i = 4 gives 4 ^ 6
        // = 2, so composer.changed is skipped and (6 & $changed) == 4 marks it changed; i = 0
        // gives 6 > 4, so the composer is asked; i = 2 leaves it unchanged.
        int i = $changed & 14;
        if (((i ^ 6) > 4 && $composer.changed(permission)) || (6 & $changed) == 4) {
            invalidState = true;
        }
        Object rememberedState = $composer.rememberedValue();
        // A new requester is built on the first composition or when the permission changed; it
        // captures the context and the activity found from it.
        if (invalidState || rememberedState == ComposerHandle.Companion.getEmpty()) {
            rememberedState = new PermissionRequester(permission, context, PermissionChecks.findActivity(context));
            $composer.updateRememberedValue(rememberedState);
        }
        PermissionRequester state = (PermissionRequester) rememberedState;
        $composer.endReplaceableGroup();

        // Mask 2 makes the helper use its default for the second argument instead of the null
        // passed.
        PermissionChecks.refreshPermissionState(state, null, $composer, 0, 2);

        RequestPermissionContract contract = new RequestPermissionContract();
        $composer.startReplaceableGroup(1134386901);
        // The non-short-circuit | makes composer.changed(state) run every time; bits 4 to 6 of
        // $changed decide for the callback as bits 1 to 3 did for the permission.
        boolean invalidCallback = $composer.changed(state)
                | ((((112 & $changed) ^ 48) > 32 && $composer.changed(onPermissionResult2)) || (48 & $changed) == 32);
        Object rememberedCallback = $composer.rememberedValue();
        if (invalidCallback || rememberedCallback == ComposerHandle.Companion.getEmpty()) {
            // The callback variable is reassigned above, so it is copied into a local that the
            // lambda can capture.
            Function1 function1 = onPermissionResult2;
            rememberedCallback = (Function1<Boolean, Unit>) granted -> handleResult(state, function1, granted);
            $composer.updateRememberedValue(rememberedCallback);
        }
        Function1 onResult = (Function1) rememberedCallback;
        $composer.endReplaceableGroup();
        ActivityResultLauncherHolder launcher = RememberLauncher.rememberLauncher(contract, onResult, $composer, 0);

        $composer.startReplaceableGroup(1134391322);
        // The effect is rebuilt whenever the state object or the launcher instance changes.
        boolean invalidEffect = $composer.changed(state) | $composer.changedInstance(launcher);
        Object rememberedEffect = $composer.rememberedValue();
        if (invalidEffect || rememberedEffect == ComposerHandle.Companion.getEmpty()) {
            rememberedEffect = (Function1<EffectScope, EffectResult>) scope -> onEffectStart(state, launcher, scope);
            $composer.updateRememberedValue(rememberedEffect);
        }
        Function1 effect = (Function1) rememberedEffect;
        $composer.endReplaceableGroup();
        // The effect ties the launcher to the state, and the PermissionDisposable it returns
        // clears the launcher again on dispose.
        DisposableEffects.disposableEffect(state, launcher, effect, $composer, ActivityResultLauncherHolder.MAX_LAUNCHES << 3);

        if (ComposeTracing.isTraceInProgress()) {
            ComposeTracing.traceEventEnd();
        }
        $composer.endReplaceableGroup();
        return state;
    }

    /**
     * The status is refreshed before the caller's callback runs, so the callback sees the updated
     * state.
     */
    public static Unit handleResult(PermissionRequester permissionState, Function1 onPermissionResult, boolean granted) {
        permissionState.refreshStatus();
        onPermissionResult.invoke(granted);
        return Unit.INSTANCE;
    }

    /**
     * Gives the state its launcher while the effect is active; the returned disposable undoes
     * this.
     */
    public static EffectResult onEffectStart(PermissionRequester permissionState, ActivityResultLauncherHolder launcher, EffectScope scope) {
        permissionState.setLauncher(launcher);
        return new PermissionDisposable(permissionState);
    }
}
