/*
 * Builds and mounts the Compose widgets that offer or show a BNPL instalment plan on the payment
 * confirmation screen, and wires their clicks to the fragment's view model. injectJitBnpl and
 * injectBnplAvailableWidget each create a ComposeView, store it on the fragment, place it inside
 * the binding's jitCard and fade the card in. The composable lambdas they install apply the app
 * theme and pass plan figures and remembered callbacks down to the banner or cell button.
 * updateBnplState toggles the confirmation texts and progress frame, while setupTermsLink and the
 * two open methods build links that DeepLinkNavigator opens. Binding access goes through
 * getBindingOrNull with a null check everywhere except setupTermsLink, which calls getBinding.
 */
package uz.myid.android.sdk;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;
import androidx.compose.ui.Modifier;

import android.content.Context;
import android.net.Uri;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.compose.ui.platform.ComposeView;

import com.lihang.ShadowLayout;

import java.math.BigDecimal;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;

import uz.click.evo.ui.confirmation.ConfirmFragment;
import uz.click.evo.ui.confirmation.PaymentConfirmationViewModel;
import uz.click.evo.utils.views.EvoButton;

public abstract class JitBnplViews {

    /**
     * Returns the view unattached; the caller places it. The lambda key 542909624 matches the
     * trace key used in jitBnplAvailableContent.
     */
    public static final ComposeView createJitBnplAvailableView(final ConfirmFragment fragment) {
        Logger.forTag("JitBnpl").log("getJitBnplAvailableView");
        final ComposeView composeView = new ComposeView(fragment.requireContext(), null, 0, 6, null);
        composeView.setViewCompositionStrategy(androidx.compose.ui.platform.g.c.b);
        composeView.setContent(ComposableLambdaKt.composableLambdaInstance(542909624, true,
                (Function2<Composer, Integer, Unit>) (composer, changed) -> jitBnplAvailableContent(fragment, composer, changed)));
        return composeView;
    }

    public static final Unit jitBnplAvailableContent(final ConfirmFragment confirmFragment, Composer composer, int i) {
        // When the low two bits of the changed flags equal 2, shouldExecute receives false, which
        // allows the composer to skip this group; the else branch then calls skipToGroupEnd.
        if (composer.shouldExecute((i & 3) == 2 ? false : true, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(542909624, i, -1, "uz.click.evo.ui.confirmation.getJitBnplAvailableView.<anonymous>.<anonymous> (ConfirmFragmentJitExt.kt:100)");
            }
            // Wraps the content in the app theme chosen by the fragment's theme id and dark-mode
            // flag, sized by the activity's window size class. The inner content is a remembered
            // lambda keyed 1239574954.
            AppThemeKt.AppThemeUI(confirmFragment.getAppThemeConfiguration().getThemeId(), confirmFragment.getAppThemeConfiguration().isDarkMode(), null, AppThemeHelper.rememberWindowSizeClass(confirmFragment.requireActivity(), composer, 0), null, ComposableLambdaKt.rememberComposableLambda(1239574954, true,
                    (Function2<Composer, Integer, Unit>) (composer1, changed) -> jitBnplAvailableInstallmentContent(confirmFragment, composer1, changed), composer, 54), composer, 196608, 20);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.a;
    }

    public static final Unit jitBnplAvailableInstallmentContent(final ConfirmFragment confirmFragment, Composer composer, int i) {
        if (composer.shouldExecute((i & 3) == 2 ? false : true, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1239574954, i, -1, "uz.click.evo.ui.confirmation.getJitBnplAvailableView.<anonymous>.<anonymous>.<anonymous> (ConfirmFragmentJitExt.kt:105)");
            }
            // The test tag bnpl_jit_available identifies this offer cell, as distinct from the
            // active banner tagged bnpl_jit_active.
            Modifier testTagIfEnabled = ModifierKt.testTagIfEnabled(Modifier.Companion, "bnpl_jit_available");
            String stringResource = StringResources.getString(R2.jit_bnpl_available_title, composer, 0);
            String stringResource2 = StringResources.getString(R2.jit_bnpl_available_subtitle, composer, 0);
            ThemeSpacing themeSpacing = ThemeSpacing.INSTANCE;
            int stable = ThemeSpacing.$stable;
            long textColor = themeSpacing.getTextColor(composer, stable);
            long backgroundColor = themeSpacing.getBackgroundColor(composer, stable);
            TextStyle title = AppTheme.getAppTypo(composer, 0).getTitle();
            TextStyle subtitle = AppTheme.getAppTypo(composer, 0).getSubtitle();
            long borderColor = themeSpacing.getBorderColor(composer, stable);
            PaymentConfirmationViewModel viewModel = confirmFragment.getViewModel();
            // The click callback is cached in the composition slot. It is rebuilt only when the
            // view model instance changes or the slot is still empty, so recompositions hand
            // CellButtonImpl the same BnplInstallmentClick object.
            boolean changedInstance = composer.changedInstance(viewModel);
            Object rememberedValue = composer.rememberedValue();
            if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
                rememberedValue = new BnplInstallmentClick(viewModel);
                composer.updateRememberedValue(rememberedValue);
            }
            KFunction onClick = (KFunction) rememberedValue;
            CellButtonDefaults cellButtonDefaults = CellButtonDefaults.INSTANCE;
            // Title and subtitle come from string resources, colours from ThemeSpacing and text
            // styles from the app typography. The remembered reference is cast to Function0 to
            // serve as the cell's click handler.
            CellButtonKt.CellButtonImpl(stringResource, testTagIfEnabled, textColor, backgroundColor, cellButtonDefaults.getShape(), 0.0f, title, 0, stringResource2, subtitle, borderColor, cellButtonDefaults.getContentColor(), false, null, 0.0f, (Function0) onClick, composer, 24624, 48, 28832);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.a;
    }

    /**
     * Same mounting pattern as createJitBnplAvailableView, but the content closes over the
     * checkout so the banner shows that plan's figures. The key 1618322494 matches
     * jitBnplContent's trace key.
     */
    public static final ComposeView createJitBnplView(final ConfirmFragment fragment, final BnplDto checkout) {
        Logger.forTag("JitBnpl").log("getJitBnplView");
        final ComposeView composeView = new ComposeView(fragment.requireContext(), null, 0, 6, null);
        composeView.setViewCompositionStrategy(androidx.compose.ui.platform.g.c.b);
        composeView.setContent(ComposableLambdaKt.composableLambdaInstance(1618322494, true,
                (Function2<Composer, Integer, Unit>) (composer, changed) -> jitBnplContent(fragment, checkout, composer, changed)));
        return composeView;
    }

    public static final Unit jitBnplContent(final ConfirmFragment confirmFragment, final BnplDto bnplDto, Composer composer, int i) {
        if (composer.shouldExecute((i & 3) == 2 ? false : true, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1618322494, i, -1, "uz.click.evo.ui.confirmation.getJitBnplView.<anonymous>.<anonymous> (ConfirmFragmentJitExt.kt:52)");
            }
            // The payment-enabled flag comes from the view model's LiveData and is read as Compose
            // State, starting at FALSE until the LiveData delivers a value.
            final State observeAsState = LiveDataAdapter.observeAsState(confirmFragment.getViewModel().getPaymentEnabled(), Boolean.FALSE, composer, 48);
            // Context is consumed from a composition local and later handed to activateBnpl
            // through onActivateBnpl.
            final Context context = (Context) composer.consume(AndroidCompositionLocals_androidKt.c());
            // Current time, used as the date fallback below.
            final long longValue = System.currentTimeMillis();
            final boolean isActive = bnplDto.isActive();
            BnplPayment bnplPayment2 = null;
            // Only an active checkout yields a plan. For an inactive one every figure below falls
            // back: days 0, both amounts and the fee ZERO, and the date set to now.
            final BnplPlan bnplPlan = isActive ? (BnplPlan) CollectionsKt.firstOrNull((List) bnplDto.getJitFormatBnplPlans().getBnplPlans()) : null;
            BnplConstructorDetails bnplConstructorDetails;
            Integer lengthInDays;
            // Plan length in days, or 0 when the plan, its constructor details or the length is
            // missing.
            final int intValue = (bnplPlan == null || (bnplConstructorDetails = bnplPlan.getBnplConstructorDetails()) == null || (lengthInDays = bnplConstructorDetails.getLengthInDays()) == null) ? 0 : lengthInDays.intValue();
            List<BnplPayment> bnplPayments;
            // The first and second scheduled payments are fetched with u0 at index 0 and 1. Each
            // stays null when the plan or its payment list is null.
            final BnplPayment bnplPayment = (bnplPlan == null || (bnplPayments = bnplPlan.getBnplPayments()) == null) ? null : (BnplPayment) CollectionsKt.u0(bnplPayments, 0);
            if (bnplPlan != null) {
                List<BnplPayment> bnplPayments2 = bnplPlan.getBnplPayments();
                if (bnplPayments2 != null) {
                    bnplPayment2 = (BnplPayment) CollectionsKt.u0(bnplPayments2, 1);
                }
            }
            String amount;
            // Amounts and fee arrive as strings and are parsed with BigDecimal. A missing value
            // becomes ZERO, while a non-numeric one throws NumberFormatException during
            // composition. Example: "150000" and "150000.50" become 150000 and 150000.50 exactly,
            // with no rounding.
            final BigDecimal bigDecimal2 = (bnplPayment == null || (amount = bnplPayment.getAmount()) == null) ? BigDecimal.ZERO : new BigDecimal(amount);
            String amount2;
            final BigDecimal bigDecimal4 = (bnplPayment2 == null || (amount2 = bnplPayment2.getAmount()) == null) ? BigDecimal.ZERO : new BigDecimal(amount2);
            String fee;
            final BigDecimal bigDecimal6 = (bnplPlan == null || (fee = bnplPlan.getFee()) == null) ? BigDecimal.ZERO : new BigDecimal(fee);
            String datetime;
            Long parseDate;
            // the second payment's date, or the current time when it is missing
            final long longValue3 = (bnplPayment2 == null || (datetime = bnplPayment2.getDatetime()) == null || (parseDate = DateUtils3.parseDate(datetime)) == null) ? longValue : parseDate.longValue();
            // All derived values are final locals captured by the banner lambda, keyed 608992688,
            // so the banner sees the figures computed in this composition.
            AppThemeKt.AppThemeUI(confirmFragment.getAppThemeConfiguration().getThemeId(), confirmFragment.getAppThemeConfiguration().isDarkMode(), null, AppThemeHelper.rememberWindowSizeClass(confirmFragment.requireActivity(), composer, 0), null, ComposableLambdaKt.rememberComposableLambda(608992688, true,
                    (Function2<Composer, Integer, Unit>) (composer1, changed) -> jitBnplBannerContent(intValue, isActive, bnplDto, bigDecimal2, bigDecimal4, bigDecimal6, longValue3, confirmFragment, context, observeAsState, composer1, changed), composer, 54), composer, 196608, 20);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.a;
    }

    /**
     * Reads the current value of the payment-enabled state; the caller unboxes it into a boolean.
     */
    public static final Boolean isPaymentEnabled(State state) {
        return (Boolean) state.getValue();
    }

    /**
     * Draws the full-width banner from the values jitBnplContent derived. Here i is the length in
     * days, z the active flag, bigDecimal and bigDecimal2 the first and second amounts,
     * bigDecimal3 the fee and j the second payment date.
     */
    public static final Unit jitBnplBannerContent(final int i, final boolean z, final BnplDto bnplDto, final BigDecimal bigDecimal, final BigDecimal bigDecimal2, final BigDecimal bigDecimal3, final long j, final ConfirmFragment confirmFragment, final Context context, final State state, Composer composer, int i2) {
        if (composer.shouldExecute((i2 & 3) == 2 ? false : true, i2 & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(608992688, i2, -1, "uz.click.evo.ui.confirmation.getJitBnplView.<anonymous>.<anonymous>.<anonymous> (ConfirmFragmentJitExt.kt:73)");
            }
            Modifier modifier = ModifierKt.testTagIfEnabled(Size2.fillMax(Modifier.Companion, 0.0f, 1, null), "bnpl_jit_active");
            boolean paymentEnabled = isPaymentEnabled(state);
            String statusDescription = bnplDto.getStatusDescription();
            // A null status description is shown as an empty string.
            String str = statusDescription == null ? "" : statusDescription;
            // The three remembered callbacks occupy three consecutive remember slots, so their
            // order must stay fixed. The activate callback is rebuilt when either the fragment or
            // the context instance changes; the other two are rebuilt only when the fragment does.
            boolean changedInstance = composer.changedInstance(confirmFragment) | composer.changedInstance(context);
            Object rememberedValue = composer.rememberedValue();
            if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
                rememberedValue = (Function0<Unit>) () -> onActivateBnpl(confirmFragment, context);
                composer.updateRememberedValue(rememberedValue);
            }
            Function0<Unit> function0 = (Function0) rememberedValue;
            boolean changedInstance2 = composer.changedInstance(confirmFragment);
            Object rememberedValue2 = composer.rememberedValue();
            if (changedInstance2 || rememberedValue2 == Composer.Companion.getEmpty()) {
                rememberedValue2 = (Function0<Unit>) () -> onShowBnplInfo(confirmFragment);
                composer.updateRememberedValue(rememberedValue2);
            }
            Function0<Unit> function02 = (Function0) rememberedValue2;
            boolean changedInstance3 = composer.changedInstance(confirmFragment);
            Object rememberedValue3 = composer.rememberedValue();
            if (changedInstance3 || rememberedValue3 == Composer.Companion.getEmpty()) {
                rememberedValue3 = (Function0<Unit>) () -> onCloseBnpl(confirmFragment);
                composer.updateRememberedValue(rememberedValue3);
            }
            // Arguments in order: modifier, days, enabled flag, active flag, status text, the two
            // amounts, fee, date, then the activate, info and close callbacks.
            JitBannerKt.JitBanner(modifier, i, paymentEnabled, z, str, bigDecimal, bigDecimal2, bigDecimal3, j, function0, function02, (Function0) rememberedValue3, composer, 6, 0, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.a;
    }

    /**
     * The three handlers forward to the view model and return Unit so they can serve as Function0
     * callbacks.
     */
    public static final Unit onActivateBnpl(ConfirmFragment confirmFragment, Context context) {
        confirmFragment.getViewModel().activateBnpl(context);
        return Unit.a;
    }

    public static final Unit onShowBnplInfo(ConfirmFragment confirmFragment) {
        confirmFragment.getViewModel().showBnplInfo();
        return Unit.a;
    }

    public static final Unit onCloseBnpl(ConfirmFragment confirmFragment) {
        confirmFragment.getViewModel().closeBnpl();
        return Unit.a;
    }

    /**
     * Shows the offer cell in place of the active banner. Unlike injectJitBnpl, it starts no
     * payment setup and dispatches no event, and it hides jitContainer after the card fades in.
     */
    public static final void injectBnplAvailableWidget(ConfirmFragment fragment) {
        CardView cardView;
        CardView cardView2;
        CardView cardView3;
        LinearLayout linearLayout;
        Logger.forTag("JitBnpl").log("injectBnplAvailableWidget");
        ConfirmFragmentBinding confirmFragmentBinding = (ConfirmFragmentBinding) fragment.getBindingOrNull();
        if (confirmFragmentBinding != null && (cardView3 = confirmFragmentBinding.jitCard) != null) {
            // Radius 0 and background colour 0 make the card flat and fully transparent, so only
            // the Compose content is visible.
            cardView3.setRadius(0.0f);
        }
        ConfirmFragmentBinding confirmFragmentBinding2 = (ConfirmFragmentBinding) fragment.getBindingOrNull();
        if (confirmFragmentBinding2 != null && (cardView2 = confirmFragmentBinding2.jitCard) != null) {
            cardView2.setCardBackgroundColor(0);
        }
        ComposeView jitBnplAvailableView = createJitBnplAvailableView(fragment);
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -2);
        // The view is stored on the fragment before adding, because addView reads it back through
        // getComposeView.
        fragment.setComposeView(jitBnplAvailableView);
        ConfirmFragmentBinding confirmFragmentBinding3 = (ConfirmFragmentBinding) fragment.getBindingOrNull();
        if (confirmFragmentBinding3 != null && (cardView = confirmFragmentBinding3.jitCard) != null) {
            cardView.addView(fragment.getComposeView(), layoutParams);
        }
        ConfirmFragmentBinding confirmFragmentBinding4 = (ConfirmFragmentBinding) fragment.getBindingOrNull();
        // The binding is fetched again before each step, and the step is skipped when it is null.
        // A missing view therefore leaves the widget partly set up instead of throwing.
        if (confirmFragmentBinding4 != null && (cardView = confirmFragmentBinding4.jitCard) != null) {
            ViewAnimationsKt.fadeIn$default(cardView, 0L, 1, null);
        }
        ConfirmFragmentBinding confirmFragmentBinding5 = (ConfirmFragmentBinding) fragment.getBindingOrNull();
        if (confirmFragmentBinding5 != null && (linearLayout = confirmFragmentBinding5.jitContainer) != null) {
            ViewUtilsKt.goneAndReturn(linearLayout);
        }
    }

    /**
     * Mounts the active banner for the given checkout. For an active checkout it then preloads the
     * first payment amount, and finally it dispatches JitBnplShown whether or not the checkout is
     * active.
     */
    public static final void injectJitBnpl(ConfirmFragment fragment, BnplDto checkout) {
        Logger.forTag("JitBnpl").log("injectJitBnpl");
        ConfirmFragmentBinding confirmFragmentBinding = (ConfirmFragmentBinding) fragment.getBindingOrNull();
        if (confirmFragmentBinding != null) {
            CardView cardView = confirmFragmentBinding.jitCard;
            if (cardView != null) {
                cardView.setRadius(0.0f);
            }
        }
        ConfirmFragmentBinding confirmFragmentBinding1 = (ConfirmFragmentBinding) fragment.getBindingOrNull();
        if (confirmFragmentBinding1 != null) {
            CardView cardView2 = confirmFragmentBinding1.jitCard;
            if (cardView2 != null) {
                cardView2.setCardBackgroundColor(0);
            }
        }
        // Same flattening, storing, adding and fade-in order as injectBnplAvailableWidget, but
        // with the checkout-bound banner view.
        ComposeView view = createJitBnplView(fragment, checkout);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -2);
        fragment.setComposeView(view);
        ConfirmFragmentBinding confirmFragmentBinding2 = (ConfirmFragmentBinding) fragment.getBindingOrNull();
        CardView cardView3 = confirmFragmentBinding2 != null ? confirmFragmentBinding2.jitCard : null;
        if (cardView3 != null) {
            cardView3.addView(fragment.getComposeView(), layoutParams);
        }
        ConfirmFragmentBinding confirmFragmentBinding3 = (ConfirmFragmentBinding) fragment.getBindingOrNull();
        if (confirmFragmentBinding3 != null) {
            CardView cardView4 = confirmFragmentBinding3.jitCard;
            if (cardView4 != null) {
                ViewAnimationsKt.fadeIn$default(cardView4, 0L, 1, null);
            }
        }
        if (checkout.isActive()) {
            // A missing plan, payment or amount skips the preload. An amount that is present but
            // not numeric still throws.
            BnplPlan firstPlan = (BnplPlan) CollectionsKt.firstOrNull((List) checkout.getJitFormatBnplPlans().getBnplPlans());
            List<BnplPayment> firstPayments = firstPlan == null ? null : firstPlan.getBnplPayments();
            BnplPayment firstPayment = firstPayments == null ? null : (BnplPayment) CollectionsKt.firstOrNull((List) firstPayments);
            String firstAmount = firstPayment == null ? null : firstPayment.getAmount();
            if (firstAmount != null) {
                BigDecimal bigDecimal = new BigDecimal(firstAmount);
                // The same amount both configures the BNPL payment and goes to updateBalance.
                // Example: a first payment of "250000" sends 250000 to both calls.
                fragment.getViewModel().setupBnplPayment(fragment.requireContext(), bigDecimal);
                fragment.getPaymentViewModel().updateBalance(bigDecimal);
            }
        }
        // Dispatched for inactive checkouts too, and even when the binding was null.
        fragment.dispatchMessage(UiEvent.JitBnplShown.INSTANCE);
    }

    /**
     * Switches the screen between BNPL on and off. On sets the enabled title and button text,
     * builds the terms link, hides shadowLayout and shows progressFrame. Off sets the disabled
     * texts, shows shadowLayout and hides progressFrame, but leaves the terms text as it was.
     */
    public static final void updateBnplState(ConfirmFragment fragment, boolean enabled) {
        ShadowLayout shadowLayout;
        FrameLayout frameLayout;
        EvoButton evoButton;
        FrameLayout frameLayout2;
        ShadowLayout shadowLayout2;
        EvoButton evoButton2;
        TextView textView;
        if (enabled) {
            ConfirmFragmentBinding confirmFragmentBinding = (ConfirmFragmentBinding) fragment.getBindingOrNull();
            if (confirmFragmentBinding != null && (textView = confirmFragmentBinding.titleText) != null) {
                textView.setText(StringRes.bnpl_enabled_title);
            }
            // The terms link is rebuilt on every enable, reading the current checkout state each
            // time.
            setupTermsLink(fragment);
            ConfirmFragmentBinding confirmFragmentBinding2 = (ConfirmFragmentBinding) fragment.getBindingOrNull();
            if (confirmFragmentBinding2 != null && (evoButton2 = confirmFragmentBinding2.actionButton) != null) {
                evoButton2.setText(StringRes.bnpl_enabled_button);
            }
            ConfirmFragmentBinding confirmFragmentBinding3 = (ConfirmFragmentBinding) fragment.getBindingOrNull();
            if (confirmFragmentBinding3 != null && (shadowLayout2 = confirmFragmentBinding3.shadowLayout) != null) {
                ViewUtilsKt.hideAndReturn(shadowLayout2);
            }
            ConfirmFragmentBinding confirmFragmentBinding4 = (ConfirmFragmentBinding) fragment.getBindingOrNull();
            // A null binding or frame ends the method early; as this is the last step, nothing
            // else is skipped.
            if (confirmFragmentBinding4 == null || (frameLayout2 = confirmFragmentBinding4.progressFrame) == null) {
                return;
            }
            ViewUtilsKt.show(frameLayout2);
            return;
        }
        ConfirmFragmentBinding confirmFragmentBinding5 = (ConfirmFragmentBinding) fragment.getBindingOrNull();
        if (confirmFragmentBinding5 != null && (textView = confirmFragmentBinding5.titleText) != null) {
            textView.setText(StringRes.bnpl_disabled_title);
        }
        ConfirmFragmentBinding confirmFragmentBinding6 = (ConfirmFragmentBinding) fragment.getBindingOrNull();
        if (confirmFragmentBinding6 != null && (evoButton = confirmFragmentBinding6.actionButton) != null) {
            evoButton.setText(StringRes.bnpl_disabled_button);
        }
        ConfirmFragmentBinding confirmFragmentBinding7 = (ConfirmFragmentBinding) fragment.getBindingOrNull();
        if (confirmFragmentBinding7 != null && (shadowLayout = confirmFragmentBinding7.shadowLayout) != null) {
            ViewUtilsKt.show(shadowLayout);
        }
        ConfirmFragmentBinding confirmFragmentBinding8 = (ConfirmFragmentBinding) fragment.getBindingOrNull();
        if (confirmFragmentBinding8 == null || (frameLayout = confirmFragmentBinding8.progressFrame) == null) {
            return;
        }
        ViewUtilsKt.hideAndReturn(frameLayout);
    }

    /**
     * Appends checkoutId and accountId to the forward URL by plain concatenation, without
     * encoding. It then encodes the whole result once as the url parameter of the in-app web view
     * link. Example: forward URL F, checkout 5 and account 7 give F?checkoutId=5&accountId=7 as
     * the url value.
     */
    public static final void openCheckoutWebView(ConfirmFragment fragment, OpenJitDto openJitDto) {
        String forwardUrl = openJitDto.getForwardUrl();
        String checkoutIdParam = "?checkoutId=" + openJitDto.getCheckoutId();
        String accountIdParam = "&accountId=" + openJitDto.getAccountId();
        String str = forwardUrl + checkoutIdParam + accountIdParam;
        // hide_cross, show_header and auth are all set to true; setupTermsLink builds the same web
        // view wrapper on click.
        String uri2 = Uri.parse("https://wallet.example/app/webView").buildUpon().appendQueryParameter("url", str).appendQueryParameter("hide_cross", "true").appendQueryParameter("show_header", "true").appendQueryParameter("auth", "true").build().toString();
        Logger.forTag("JitBnpl").log(uri2);
        DeepLinkNavigator.openLink$default(DeepLinkNavigator.instance, fragment.requireActivity(), uri2, false, false, null, 28, null);
    }

    /**
     * A null URL is logged and then ignored. Otherwise the string is parsed and reformatted by Uri
     * and opened directly, without the web view wrapper.
     */
    public static final void openForwardUrl(ConfirmFragment fragment, String str) {
        Logger.forTag("JitBnpl").log(str);
        if (str != null) {
            String uri = Uri.parse(str).toString();
            DeepLinkNavigator.openLink$default(DeepLinkNavigator.instance, fragment.requireActivity(), uri, false, false, null, 28, null);
        }
    }

    /**
     * Turns each occurrence of the link phrase inside the terms text into a clickable span that
     * opens the offer page in the in-app web view.
     */
    public static final void setupTermsLink(final ConfirmFragment fragment) {
        // Default offer URL from resources, used unless the checkout's first plan supplies a
        // forward URL.
        String string = fragment.getString(StringRes.bnpl_offer_url);
        BnplDto bnplDto = (BnplDto) fragment.getViewModel().getCheckoutState().getValue();
        JitFormatBnplPlans jitFormatBnplPlans;
        List<BnplPlan> bnplPlans;
        BnplPlan bnplPlan;
        String forwardUrl;
        // Takes the first plan's forward URL passed through M0 with "/confirm"; a null anywhere
        // along the chain yields null and keeps the default.
        String baseUrl = (bnplDto != null && (jitFormatBnplPlans = bnplDto.getJitFormatBnplPlans()) != null
                && (bnplPlans = jitFormatBnplPlans.getBnplPlans()) != null
                && (bnplPlan = (BnplPlan) CollectionsKt.firstOrNull((List) bnplPlans)) != null
                && (forwardUrl = bnplPlan.getForwardUrl()) != null) ? StringsKt.M0(forwardUrl, "/confirm") : null;
        // When baseUrl is non-null and t0 returns false for it, "/offer/app" is appended to it and
        // replaces the default.
        if (baseUrl != null && !StringsKt.t0(baseUrl)) {
            string = baseUrl + "/offer/app";
        }
        final String str = string;
        // Uses getBinding rather than getBindingOrNull, so this method expects the view to exist.
        final TextView termsText = ((ConfirmFragmentBinding) fragment.getBinding()).termsText;
        final String string2 = fragment.getString(StringRes.bnpl_terms_text);
        final String string3 = fragment.getString(StringRes.bnpl_terms_link);
        try {
            // Start indices of every occurrence of the link phrase in the terms text. Each start s
            // marks a link from s up to s plus the phrase length.
            List<Integer> findAllMatches = StringUtils.findAllMatches(string2, string3, true);
            final SpannableString spannableString = new SpannableString(string2);
            // One span instance is shared by every matched range. It underlines the text, and on
            // click it dispatches JitBnplTermsClick before opening the offer URL inside the web
            // view wrapper.
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(true);
                }

                @Override
                public void onClick(View widget) {
                    fragment.dispatchMessage(UiEvent.JitBnplTermsClick.INSTANCE);
                    String uri = Uri.parse(str).buildUpon().build().toString();
                    String uri2 = Uri.parse("https://wallet.example/app/webView").buildUpon().appendQueryParameter("url", uri).appendQueryParameter("hide_cross", "true").appendQueryParameter("show_header", "true").appendQueryParameter("auth", "true").build().toString();
                    Logger.forTag("JitBnpl").log(uri2);
                    DeepLinkNavigator.openLink$default(DeepLinkNavigator.instance, fragment.requireActivity(), uri2, false, false, null, 28, null);
                }
            };
            for (Integer num : findAllMatches) {
                // Flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either edge does not
                // extend the link. Example: a five-character phrase found at 12 spans 12 up to but
                // not including 17.
                spannableString.setSpan(clickableSpan, num.intValue(), num.intValue() + string3.length(), 33);
            }
            termsText.setText(spannableString);
            // LinkMovementMethod routes taps to the spans, and highlight colour 0 removes the tint
            // shown on a pressed link.
            termsText.setMovementMethod(LinkMovementMethod.getInstance());
            termsText.setHighlightColor(0);
        } catch (Exception e) {
            termsText.setText(string2);
        }
    }
}
