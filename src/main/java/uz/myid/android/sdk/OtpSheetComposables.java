/*
 * Keeps two shared composable lambdas for the OtpSheet: titleLambda draws the sheet's title text,
 * and contentLambda renders OtpSheet with a default InputField and callbacks that do nothing. Each
 * lambda is created once with a fixed key, and its body passes that same key to traceEventStart.
 * Both bodies run their work only when shouldExecute accepts the change flags and otherwise call
 * skipToGroupEnd. They wrap the work in trace start and end calls only while tracing is in
 * progress.
 */
package uz.myid.android.sdk;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class OtpSheetComposables {

    public static final OtpSheetComposables instance = new OtpSheetComposables();

    /**
     * The lambda unboxes its three arguments into titleContent's typed parameters.
     */
    public static Function3 titleLambda = ComposableLambdaKt.createComposableLambda(
            -571637368,
            false,
            (Function3) (given0, given1, given2) -> titleContent((ColumnScope2) given0, (Composer2) given1, (Integer) given2));

    public static Function2 contentLambda = ComposableLambdaKt.createComposableLambda(
            1597954423,
            false,
            (Function2<Composer2, Integer, Unit>) OtpSheetComposables::screenContent);

    public static Unit titleContent(ColumnScope2 $this$AnimatedContent, Composer2 $composer, int $changed) {
        if ($composer.shouldExecute(($changed & 17) != 16, $changed & 1)) {
            if (ComposerTracing.isTraceInProgress()) {
               ComposerTracing.traceEventStart(-571637368, $changed, -1, "uz.click.evo.screens.aiassistant.screens.chat.screens.ComposableSingletons$OtpVerificationBottomSheetKt.lambda$-571637368.<anonymous> (OtpVerificationBottomSheet.kt:209)");
            }
            // Text, title style and primary text colour are read through the composer on each run.
            String string = StringResources2.stringResource(SdkResourceIds.otpSheetTitle, $composer, 0);

            TextStyle2 titleStyle = ThemeAliasKt.getAppTypo($composer, 0).getTitleStyle();

            long l = ThemeAliasKt.getAppColor($composer, 0).getText().getPrimary();
              // Only the text, colour and style are supplied; the other parameters get null, 0 or
              // false, and the trailing int arguments are passed as given.
              TextKt.Text(
                     string,
                     null,
                     l,
                     0L,
                     null,
                     null,
                     null,
                     0L,
                     null,
                     null,
                     0L,
                      0,
                     false,
                      0,
                      0,
                     null,
                     titleStyle,
                      $composer,
                      0,
                     0,
                     65530);
            if (ComposerTracing.isTraceInProgress()) {
               ComposerTracing.traceEventEnd();
            }
        } else {
             $composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public static Unit screenContent(Composer2 $composer, int $changed) {
        if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
            if (ComposerTracing.isTraceInProgress()) {
               ComposerTracing.traceEventStart(1597954423, $changed, -1, "uz.click.evo.screens.aiassistant.screens.chat.screens.ComposableSingletons$OtpVerificationBottomSheetKt.lambda$1597954423.<anonymous> (OtpVerificationBottomSheet.kt:252)");
            }
            // Built with defaults on every run and not remembered, so each run passes a new
            // instance.
            InputField inputField = new InputField(null, 0, false, false, null, false, false, false, 255, null);
            // Each callback is cached in the composer: the next remembered slot is read and, if it
            // holds the Empty sentinel, the method reference is stored so later runs reuse it. The
            // five reads follow the same order each run.
            Object codeChanged = $composer.rememberedValue();
            Composer2.Companion companion = Composer2.Companion;
            if (codeChanged == companion.getEmpty()) {
                codeChanged = (Function1<String, Unit>) OtpSheetComposables::onCodeChanged;
                $composer.updateRememberedValue(codeChanged);
            }
            Function1 onCodeChanged = (Function1) codeChanged;
            Object confirm = $composer.rememberedValue();
            if (confirm == companion.getEmpty()) {
                confirm = (Function0<Unit>) OtpSheetComposables::onConfirmClick;
                $composer.updateRememberedValue(confirm);
            }
            Function0 onConfirm = (Function0) confirm;
            Object dismiss = $composer.rememberedValue();
            if (dismiss == companion.getEmpty()) {
                dismiss = (Function0<Unit>) OtpSheetComposables::onDismiss;
                $composer.updateRememberedValue(dismiss);
            }
            Function0 onDismiss = (Function0) dismiss;
            Object resend = $composer.rememberedValue();
            if (resend == companion.getEmpty()) {
                resend = (Function0<Unit>) OtpSheetComposables::onResend;
                $composer.updateRememberedValue(resend);
            }
            Function0 onResend = (Function0) resend;
            Object back = $composer.rememberedValue();
            if (back == companion.getEmpty()) {
                back = (Function0<Unit>) OtpSheetComposables::onBack;
                $composer.updateRememberedValue(back);
            }

            // Hands over the five cached callbacks; the final int is passed as given.
            OtpBottomSheetKt.OtpSheet(inputField, onCodeChanged, onConfirm, onDismiss, onResend, (Function0) back, $composer, 224694);
            if (ComposerTracing.isTraceInProgress()) {
               ComposerTracing.traceEventEnd();
            }
        } else {
             $composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * All five callbacks do nothing and return Unit, so the sheet built here reacts to no user
     * action.
     */
    public static final Unit onCodeChanged(String it) {
        return Unit.INSTANCE;
    }

    public static final Unit onConfirmClick() {
        return Unit.INSTANCE;
    }

    public static final Unit onDismiss() {
        return Unit.INSTANCE;
    }

    public static final Unit onResend() {
        return Unit.INSTANCE;
    }

    public static final Unit onBack() {
        return Unit.INSTANCE;
    }

    /**
     * Only titleLambda has a getter; contentLambda is read from its static field.
     */
    public final Function3 getTitleLambda() {
        return titleLambda;
    }
}
