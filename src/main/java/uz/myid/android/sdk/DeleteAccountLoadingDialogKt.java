/*
 * Draws the delete-account loading dialog as a composable. It shows an app dialog with fixed
 * window settings, shared content and a remembered dismiss callback that does nothing, then
 * registers a restart lambda so the runtime can redraw just this dialog. It also maps two flags to
 * one of four label resources.
 */
package uz.myid.android.sdk;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public abstract class DeleteAccountLoadingDialogKt {
    /**
     * Restart entry point: sets the low bit of the changed flags and re-runs the dialog with the
     * composer the runtime supplies.
     */
    public static Unit renderDeleteAccountLoadingDialog(int changed, Composer2 composer, int force) {
        DeleteAccountLoadingDialog(composer, ChangedFlags.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }

    public static final void DeleteAccountLoadingDialog(Composer2 composer, int changed) {
        Composer2 restartComposer = composer.startRestartGroup(-1544242209);
        if (restartComposer.shouldExecute(changed != 0, changed & 1)) {
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(-1544242209, changed, -1, "uz.click.evo.screens.account.delete.otp.DeleteAccountLoadingDialog (DeleteAccountLoadingDialog.kt:33)");
            }
            // The dismiss lambda is created only on first composition and then read back, so each
            // recomposition passes the same instance.
            Object onDismiss = restartComposer.rememberedValue();
            if (onDismiss == Composer2.Companion.getEmpty()) {
                onDismiss = (Function0) () -> noOpDismiss();
                restartComposer.updateRememberedValue(onDismiss);
            }
            AppDialog.show((Function0) onDismiss, new WindowParams(false, false, null, false, false, null, 0, null, 228, null), DeleteAccountLoadingDialogSingletons.INSTANCE.getContent(), restartComposer, 438, 0);
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            // When nothing changed, the group's previous output is kept as is.
            restartComposer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = restartComposer.endRestartGroup();
        if (scope != null) {
            scope.updateScope((scopeComposer, scopeChanged) -> renderDeleteAccountLoadingDialog(changed, scopeComposer, scopeChanged));
        }
    }

    // The loading dialog cannot be dismissed by the user
    public static final Unit noOpDismiss() {
        return Unit.INSTANCE;
    }

    public static final int labelResFor(boolean first, boolean second) {
        return resolveLabelRes(first, second);
    }

    /**
     * Both flags together pick the combined label before the single-flag checks; first true and
     * second false gives firstOnly, and both false gives neither.
     */
    public static final int resolveLabelRes(boolean first, boolean second) {
        if (first && second) {
            return ResourceId.RawResId.constructorImpl(LabelRes.both);
        }
        if (first) {
            return ResourceId.RawResId.constructorImpl(LabelRes.firstOnly);
        }
        if (second) {
            return ResourceId.RawResId.constructorImpl(LabelRes.secondOnly);
        }
        return ResourceId.RawResId.constructorImpl(LabelRes.neither);
    }
}
