/*
 * Registers a back-press callback while a composable stays in composition and sends each press to
 * the caller's latest onBack. BackHandler keeps one BackPressCallback per call site and keeps its
 * enabled flag in step through a side effect. A disposable effect adds the callback to the
 * dispatcher from the composition-local owner, scoped to the current lifecycle owner, and removes
 * it when the effect is disposed. The callback reads onBack through a StateHolder, so passing a
 * new lambda does not re-register it.
 */
package uz.myid.android.sdk;

import kotlin.jvm.internal.Lambda;

import androidx.activity.OnBackPressedDispatcher;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import unnamed.CoroutineGuard;

public abstract class BackHandlerKt {
    /**
     * Follows the composer calling convention: changedFlags carries per-parameter change bits from
     * the caller, and defaultMask marks which parameters were omitted and take their default.
     */
    public static final void BackHandler(boolean enabled, Function0 onBack, UiComposer composer, int changedFlags, int defaultMask) {
        int defaultsFlags;
        UiComposer c = composer.startRestartGroup(-361453782);
        // Bit 1 of defaultMask means enabled was omitted. OR-ing 6 into the flags marks that
        // parameter as static, so it is never compared.
        boolean useDefaultEnabled = (defaultMask & 1) != 0;
        if (useDefaultEnabled) {
            defaultsFlags = changedFlags | 6;
        } else if ((changedFlags & 6) == 0) {
            // Bits 1 to 3 of the flags describe enabled. The composer reports 4 when the value
            // differs from the last composition and 2 when it is the same.
            defaultsFlags = (c.changed(enabled) ? 4 : 2) | changedFlags;
        } else {
            defaultsFlags = changedFlags;
        }

        // Bit 2 of defaultMask covers onBack. Its state sits in bits 4 to 6 (mask 0x30), with 32
        // for changed and 16 for unchanged.
        if ((defaultMask & 2) != 0) {
            defaultsFlags |= 48;
        } else if ((changedFlags & 0x30) == 0) {
            defaultsFlags |= c.changedInstance(onBack) ? 32 : 16;
        }

        // Mask 19 checks the force bit (1) and the "unchanged" bits of both parameters. For
        // example, enabled unchanged (2) plus onBack unchanged (16) gives 18, so the body is
        // skipped. If enabled changed (4), then 4|16 = 20 and 20 & 19 = 16, so the body runs.
        if ((defaultsFlags & 19) == 18 && c.isSkipping()) {
            c.skipToGroupEnd();
        } else {
            if (useDefaultEnabled) {
                enabled = true;
            }

            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(-361453782, defaultsFlags, -1, "androidx.activity.compose.BackHandler (BackHandler.kt:81)");
            }

            // Shifts onBack's bits down into the slot for the first parameter. For example, 16 >>
            // 3 = 2, and 2 & 14 = 2, which means "unchanged".
            int stateMask = (defaultsFlags >> 3) & 14;
            // The holder always returns the most recent onBack, which the callback reads at press
            // time instead of capturing a lambda once.
            StateHolder currentOnBack = ComposeStateHelper.rememberUpdatedState(onBack, c, stateMask);

            Object remembered = c.rememberedValue();
            UiComposer.Companion companion = UiComposer.Companion;
            // The callback is built only on the first composition at this slot, so the enabled
            // value passed here serves only as its initial state.
            if (remembered == companion.getEmpty()) {
                remembered = new BackPressCallback(enabled, currentOnBack);
                c.updateRememberedValue(remembered);
            }
            final BackPressCallback callback = (BackPressCallback) remembered;

            int keyMask = defaultsFlags & 14;
            // A value of 4 in enabled's bits means it changed, which forces a new effect lambda
            // capturing the new value.
            boolean keyChanged = keyMask == 4;
            Object rememberedEffect = c.rememberedValue();

            if (keyChanged || rememberedEffect == companion.getEmpty()) {
                final boolean enabledValue = enabled;
                // Keeps the callback's enabled state in sync after each composition
                final class UpdateEnabled extends Lambda implements Function0 {
                    UpdateEnabled() {
                        super(0);
                    }

                    public final void updateEnabled() {
                        callback.setEnabled(enabledValue);
                    }

                    @Override
                    public Object invoke() {
                        updateEnabled();
                        return Unit.INSTANCE;
                    }
                }
                rememberedEffect = new UpdateEnabled();
                c.updateRememberedValue(rememberedEffect);
            }
            // Runs after each successful composition, so the callback's enabled state follows the
            // latest enabled argument.
            ComposeEffects.sideEffect((Function0) rememberedEffect, c, 0);

            BackDispatcherOwner backDispatcherOwner = CompositionLocals.INSTANCE.getCurrent(c, 6);
            // Without a dispatcher owner in the composition, it fails with this message and does
            // not register anything.
            if (backDispatcherOwner == null) {
                CoroutineGuard.fail("No OnBackPressedDispatcherOwner was provided via LocalOnBackPressedDispatcherOwner");
                return;
            }
            final OnBackPressedDispatcher dispatcher2 = backDispatcherOwner.getOnBackPressedDispatcher();

            final LifecycleOwner2 lifecycleOwner = (LifecycleOwner2) c.consume(AndroidCompositionLocals_androidKt.getLocalLifecycleOwner());

            // The non-short-circuit | makes both changedInstance checks run on every pass, so the
            // composer records both values.
            boolean lifecycleChanged = c.changedInstance(dispatcher2) | c.changedInstance(lifecycleOwner);
            Object rememberedRegistration = c.rememberedValue();

            // A new registration lambda is built only when the dispatcher or lifecycle owner
            // differs, or on first composition.
            if (lifecycleChanged || rememberedRegistration == companion.getEmpty()) {
                // Registers the callback and removes it when the effect is disposed
                final class RegisterCallback extends Lambda implements Function1 {
                    RegisterCallback() {
                        super(1);
                    }

                    public final Disposable2 invoke(EffectScope effectScope) {
                        // Adding the callback with a lifecycle owner lets the dispatcher activate
                        // it only while that lifecycle is started, and drop it when the lifecycle
                        // is destroyed.
                        dispatcher2.addCallback(lifecycleOwner, callback);
                        return new RemoveCallbackHandle(callback);
                    }

                    @Override
                    public Object invoke(Object o) {
                        return invoke((EffectScope) o);
                    }
                }
                rememberedRegistration = new RegisterCallback();
                c.updateRememberedValue(rememberedRegistration);
            }
            // When either key changes or the composable leaves composition, the previous handle is
            // disposed, removing the callback before any new registration.
            ComposeEffects.disposableEffect(lifecycleOwner, dispatcher2, (Function1) rememberedRegistration, c, 0);

            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        }

        // A non-null scope means this group can be recomposed on its own. The lambda registered
        // below reruns BackHandler with the same arguments.
        RestartScope scope = c.endRestartGroup();
        if (scope != null) {
            final boolean enabledCopy = enabled;
            // Recomposes this function with the same arguments
            final class RecomposeAction extends Lambda implements Function2 {
                RecomposeAction() {
                    super(2);
                }

                public final void invoke(UiComposer innerComposer, int flags) {
                    // Sets bit 1, the force bit, so the rerun does not skip its body.
                    int mergedFlags = changedFlags | 1;
                    BackHandlerKt.BackHandler(enabledCopy, onBack, innerComposer, ChangedFlags.updateChangedFlags(mergedFlags), defaultMask);
                }

                @Override
                public Object invoke(Object o, Object o1) {
                    invoke((UiComposer) o, ((Number) o1).intValue());
                    return Unit.INSTANCE;
                }
            }
            scope.updateScope(new RecomposeAction());
        }
    }

    /**
     * Reads the onBack lambda currently held by the state.
     */
    public static final Function0 currentOnBack(StateHolder state) {
        return (Function0) state.getValue();
    }

    public static final Function0 latestOnBack(StateHolder state) {
        return currentOnBack(state);
    }
}
