/*
 * Holds preview content for the offline phone payment screen in five static functions, each built
 * by uu4.c from one preview method, with the same key that method traces under. Three previews
 * show text from string resources; two call OfflinePhonePayContent with a fixed
 * OfflinePhonePayUiState. The static callbacks, which do nothing but return Unit, serve as their
 * event handlers. Every preview follows one pattern: decide whether to run, trace when qt5.j() is
 * true, emit, end the trace, or skip through Q().
 */
package uz.myid.android.sdk;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class OfflinePhonePaySingletons {
    public static final OfflinePhonePaySingletons INSTANCE = new OfflinePhonePaySingletons();

    /**
     * titleLambda wraps subtitlePreview, which shows R2.title_phone_pay; subtitlePreview also
     * passes -220144824 to qt5.m.
     */
    public static Function2 titleLambda =
            uu4.c(
                    -220144824,
                    false,
                    (Function2<lt5, Integer, Unit>) OfflinePhonePaySingletons::subtitlePreview);

    /**
     * balanceTitleLambda wraps titlePreview, which shows R2.title_balance, under key 352726554.
     */
    public static Function2 balanceTitleLambda =
            uu4.c(
                    352726554,
                    false,
                    (Function2<lt5, Integer, Unit>) OfflinePhonePaySingletons::titlePreview);

    /**
     * balanceLambda, formLambda and phoneFormLambda wrap the methods with matching names. All five
     * fields are public and not final, so any code can replace them, and the getters return
     * whatever the fields hold at that moment.
     */
    public static Function2 balanceLambda =
            uu4.c(
                    697289913,
                    false,
                    (Function2<lt5, Integer, Unit>) OfflinePhonePaySingletons::balancePreview);

    public static Function2 formLambda =
            uu4.c(
                    905797561,
                    false,
                    (Function2<lt5, Integer, Unit>) OfflinePhonePaySingletons::formPreview);

    public static Function2 phoneFormLambda =
            uu4.c(
                    326639754,
                    false,
                    (Function2<lt5, Integer, Unit>) OfflinePhonePaySingletons::phoneFormPreview);

    /**
     * The getters are instance methods reached through INSTANCE, although the fields they return
     * are static.
     */
    public final Function2 getTitleLambda() {
        return titleLambda;
    }

    /**
     * This callback and the others below ignore their input and return Unit.INSTANCE, so inputs
     * and buttons in the previews have no effect.
     */
    public static final Unit onPhoneInput(String it) {
        return Unit.INSTANCE;
    }

    public final Function2 getBalanceTitleLambda() {
        return balanceTitleLambda;
    }

    public static final Unit onCodeInput(String it) {
        return Unit.INSTANCE;
    }

    public static final Unit onNext() {
        return Unit.INSTANCE;
    }

    public static final Unit onRetry() {
        return Unit.INSTANCE;
    }

    public final Function2 getBalanceLambda() {
        return balanceLambda;
    }

    public static final Unit onPhoneChanged(String it) {
        return Unit.INSTANCE;
    }

    public static final Unit onAmountChanged(String it) {
        return Unit.INSTANCE;
    }

    public static final Unit onConfirmClick() {
        return Unit.INSTANCE;
    }

    public static final Unit onBack() {
        return Unit.INSTANCE;
    }

    /**
     * Shows 0, a space and the R2.currency string, in the body style and the secondary text color;
     * the amount is a literal, not read from any state.
     */
    public static Unit balancePreview(lt5 composer, int changed) {
        // t is given false only when changed & 3 is exactly 2, along with bit 0 of changed. When t
        // returns false, the else branch calls Q().
        if (composer.t((changed & 3) != 2, changed & 1)) {
            // qt5.m and qt5.l bracket the body only when qt5.j() is true, with the same key that
            // uu4.c received above.
            if (qt5.j()) {
                qt5.m(
                        697289913,
                        changed,
                        -1,
                        "uz.click.evo.screens.offline.payment.phonePayment.ComposableSingletons$OfflinePhonePayScreenKt.lambda$697289913.<anonymous> (OfflinePhonePayScreen.kt:149)");
            }
            String text =
                    "0 " + p9o.b(R2.currency, composer, 0);
            r5p textStyle = AppTheme.getAppTypo(composer, 0).getBody();
            a3p.b(
                    text,
                    null,
                    AppTheme.getAppColor(composer, 0).getText().getSecondary(),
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
                    textStyle,
                    composer,
                    0,
                    0,
                    65530);
            if (qt5.j()) {
                qt5.l();
            }
        } else {
            composer.Q();
        }
        return Unit.INSTANCE;
    }

    public static Unit titlePreview(lt5 composer, int changed) {
        if (composer.t((changed & 3) != 2, changed & 1)) {
            if (qt5.j()) {
                qt5.m(
                        352726554,
                        changed,
                        -1,
                        "uz.click.evo.screens.offline.payment.phonePayment.ComposableSingletons$OfflinePhonePayScreenKt.lambda$352726554.<anonymous> (OfflinePhonePayScreen.kt:156)");
            }
            // titlePreview and subtitlePreview differ only in key and string resource. Both put
            // fv8.h(24) in the first position of t8i.q and pass that modifier to a3p.b, which
            // balancePreview does not do.
            t6f modifier =
                    t8i.q(
                            t6f.a, fv8.h(24.0f), 0.0f, 0.0f, 0.0f, 14, null);
            String string =
                    p9o.b(
                            R2.title_balance,
                            composer,
                            0);
            r5p textStyle = AppTheme.getAppTypo(composer, 0).getLabel();
            // The label style and primary text color distinguish this title from the balance line,
            // which uses the body style and secondary color.
            a3p.b(
                    string,
                    modifier,
                    AppTheme.getAppColor(composer, 0).getText().getPrimary(),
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
                    textStyle,
                    composer,
                    48,
                    0,
                    65528);
            if (qt5.j()) {
                qt5.l();
            }
        } else {
            composer.Q();
        }
        return Unit.INSTANCE;
    }

    public static Unit subtitlePreview(lt5 composer, int changed) {
        if (composer.t((changed & 3) != 2, changed & 1)) {
            if (qt5.j()) {
                qt5.m(
                        -220144824,
                        changed,
                        -1,
                        "uz.click.evo.screens.offline.payment.phonePayment.ComposableSingletons$OfflinePhonePayScreenKt.lambda$-220144824.<anonymous> (OfflinePhonePayScreen.kt:131)");
            }
            t6f modifier =
                    t8i.q(
                            t6f.a, fv8.h(24.0f), 0.0f, 0.0f, 0.0f, 14, null);
            String string =
                    p9o.b(
                            R2.title_phone_pay,
                            composer,
                            0);
            r5p textStyle = AppTheme.getAppTypo(composer, 0).getLabel();
            a3p.b(
                    string,
                    modifier,
                    AppTheme.getAppColor(composer, 0).getText().getPrimary(),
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
                    textStyle,
                    composer,
                    48,
                    0,
                    65528);
            if (qt5.j()) {
                qt5.l();
            }
        } else {
            composer.Q();
        }
        return Unit.INSTANCE;
    }

    public static Unit formPreview(lt5 composer, int changed) {
        if (composer.t((changed & 3) != 2, changed & 1)) {
            if (qt5.j()) {
                qt5.m(
                        905797561,
                        changed,
                        -1,
                        "uz.click.evo.screens.offline.payment.phonePayment.ComposableSingletons$OfflinePhonePayScreenKt.lambda$905797561.<anonymous> (OfflinePhonePayScreen.kt:198)");
            }
            t6f.a modifier = t6f.a;
            // phoneFormPreview builds the same sample state, so the two form previews start from
            // identical data and differ only in the callbacks they pass.
            OfflinePhonePayUiState uiState =
                    new OfflinePhonePayUiState(
                            "971232323",
                            "17000",
                            false,
                            4,
                            null);
            // I() reads the next stored value, and only when it equals lt5.a.a() is a new lambda
            // built and saved with z, so later passes reuse the saved instance. These calls have
            // no key and are distinguished only by their order, so that order must stay fixed.
            Object valueCurrent = composer.I();

            lt5.a composerKey = lt5.a;
            Function0 onBack;
            if (valueCurrent == composerKey.a()) {
                // The lambda only calls the static onBack stub, so caching it just keeps the same
                // object across passes.
                valueCurrent = (Function0) () -> onBack();
                composer.z(valueCurrent);
            }
            onBack = (Function0) valueCurrent;
            valueCurrent = composer.I();
            Function1 onPhoneChanged;
            if (valueCurrent == composerKey.a()) {
                valueCurrent = (Function1<String, Unit>) input -> onPhoneChanged(input);
                composer.z(valueCurrent);
            }
            onPhoneChanged = (Function1) valueCurrent;
            valueCurrent = composer.I();
            Function1 onAmountChanged;
            if (valueCurrent == composerKey.a()) {
                valueCurrent = (Function1<String, Unit>) input -> onAmountChanged(input);
                composer.z(valueCurrent);
            }
            onAmountChanged = (Function1) valueCurrent;

            valueCurrent = composer.I();
            Function0 onConfirmClick;
            if (valueCurrent == composerKey.a()) {
                valueCurrent = (Function0) () -> onConfirmClick();
                composer.z(valueCurrent);
            }
            onConfirmClick = (Function0) valueCurrent;

            // OfflinePhonePayContent receives the four cached callbacks in the third to sixth
            // positions, after the modifier t6f.a and the sample state.
            OfflinePhonePayScreenKt.OfflinePhonePayContent(
                    modifier,
                    uiState,
                    onBack,
                    onPhoneChanged,
                    onAmountChanged,
                    onConfirmClick,
                    composer,
                    224694,
                    0);
            if (qt5.j()) {
                qt5.l();
            }
        } else {
            composer.Q();
        }
        return Unit.INSTANCE;
    }

    public static Unit phoneFormPreview(lt5 composer, int changed) {
        if (composer.t((changed & 3) != 2, changed & 1)) {
            if (qt5.j()) {
                qt5.m(
                        326639754,
                        changed,
                        -1,
                        "uz.click.evo.screens.offline.payment.phonePayment.ComposableSingletons$OfflinePhonePayScreenKt.lambda$326639754.<anonymous> (OfflinePhonePayScreen.kt:216)");
            }
            // Uses the same sample state and flags as formPreview; only the four callbacks change.
            t6f.a modifier = t6f.a;
            OfflinePhonePayUiState uiState =
                    new OfflinePhonePayUiState(
                            "971232323",
                            "17000",
                            false,
                            4,
                            null);
            // The four callbacks use the same I()/z caching as formPreview, in the order retry,
            // phone input, code input, next.
            Object valueCurrent = composer.I();
            lt5.a composerKey = lt5.a;
            Function0 onRetry;
            if (valueCurrent == composerKey.a()) {
                valueCurrent = (Function0) () -> onRetry();
                composer.z(valueCurrent);
            }
            onRetry = (Function0) valueCurrent;

            valueCurrent = composer.I();
            Function1 onPhoneInput;
            if (valueCurrent == composerKey.a()) {
                valueCurrent = (Function1<String, Unit>) input -> onPhoneInput(input);
                composer.z(valueCurrent);
            }
            onPhoneInput = (Function1) valueCurrent;

            valueCurrent = composer.I();
            Function1 onCodeInput;
            if (valueCurrent == composerKey.a()) {
                valueCurrent = (Function1<String, Unit>) input -> onCodeInput(input);
                composer.z(valueCurrent);
            }
            onCodeInput = (Function1) valueCurrent;

            valueCurrent = composer.I();
            Function0 onNext;
            if (valueCurrent == composerKey.a()) {
                valueCurrent = (Function0) () -> onNext();
                composer.z(valueCurrent);
            }
            onNext = (Function0) valueCurrent;

            // onRetry, onPhoneInput, onCodeInput and onNext take the positions that formPreview
            // fills with onBack, onPhoneChanged, onAmountChanged and onConfirmClick, so the same
            // content gets a different set of no-op handlers.
            OfflinePhonePayScreenKt.OfflinePhonePayContent(
                    modifier,
                    uiState,
                    onRetry,
                    onPhoneInput,
                    onCodeInput,
                    onNext,
                    composer,
                    224694,
                    0);
            if (qt5.j()) {
                qt5.l();
            }
        } else {
            // Skipped passes call Q(), as in every preview here.
            composer.Q();
        }
        return Unit.INSTANCE;
    }
}
