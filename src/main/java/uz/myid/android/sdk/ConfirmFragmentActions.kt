/*
 * Drives the split-plan section of a confirmation screen for a ConfirmFragment. showCardView
 * builds the plans view, adds it to the binding container and starts a lifecycle-bound job that
 * reacts to its CheckoutState. Reset tears the card down through clearCard, and Confirmed passes
 * the amount to both view models and dispatches a tap-to-pay event. The fragment keeps one active
 * job (activeJob/registerJob), so a new card cancels the previous collector and clearCard cancels
 * it too. updateCheckedState swaps the button and status texts and, when checked, rebuilds the
 * clickable terms text through applyLinkedTerms.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.flow.FlowCollector

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import java.math.BigDecimal
import uz.click.evo.ui.confirmation.ConfirmFragment

/**
 * Handles Confirm Fragment Actions.
 */
object ConfirmFragmentActions {
    /**
     * Forwards a click to the view model only while the plans view's state is Confirmed; clicks in
     * any other state do nothing.
     */
    internal fun onActionClicked(
        splitPlansView: SplitPlansView,
        fragment: ConfirmFragment<*, *>,
        it: View,
    ) {
        if (splitPlansView.state.value is CheckoutState.Confirmed) {
            fragment.viewModel.onSplitPlansClicked(fragment.requireContext())
        }
    }

    /**
     * With a null or empty payment id the flow moves to the next screen; otherwise the payment
     * result is reported with status code 2 and the given amount.
     */
    internal fun submitWithAmount(fragment: ConfirmFragment<*, *>, amount: Long) {
        val paymentId = fragment.paymentViewModel.paymentId()
        if (paymentId.isNullOrEmpty()) {
            fragment.nextScreenUtil.openNext(fragment.requireActivity())
        } else {
            fragment.notifyPaymentResult(
                paymentId,
                2,
                amount
            )
        }
    }

    /**
     * Releases the SDK only while a plans view is attached; an exception from the release is
     * recorded in the profile rather than rethrown, so the caller carries on.
     */
    internal fun clearPendingRequest(fragment: ConfirmFragment<*, *>) {
        if (fragment.splitPlansView() != null) {
            try {
                SdkInitializer.release()
            } catch (e: Exception) {
                Profile.getProfile(ProfileRoot).record(e)
            }
        }
    }

    internal fun showCardView(
        fragment: ConfirmFragment<*, *>,
        splitPlans: BnplDto,
    ) {
        val plansView = fragment.bnplService.create(fragment.requireContext())
        plansView.setBackgroundResource(R.color.fragment_white_darkcolor)
        // Full width, with the height wrapping the plans content.
        val params = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // Attaching first lets splitPlansView() return this view to updateCheckedState and
        // clearPendingRequest.
        fragment.attachSplitPlans(plansView)
        fragment.getBinding<ConfirmBinding>()?.container?.addView(plansView, params)

        fragment.getBinding<ConfirmBinding>()?.container?.showAnimated()
        plansView.setOnClickListener {
            onActionClicked(plansView, fragment, it)
        }
        // Cancels the previous collector so only one job observes a plans view at a time.
        fragment.activeJob()?.cancel()
        val job =
            LifecycleScope.of(fragment.viewLifecycleOwner).launch {
                // Collection runs only while the view lifecycle is at least STARTED, and it
                // restarts each time the lifecycle returns to that state.
                fragment.viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    plansView.state.collect(
                        object : FlowCollector<CheckoutState> {
                            override suspend fun emit(value: CheckoutState) {
                                // Reset goes through clearCard, which also cancels this same job
                                // and removes the card.
                                if (value == CheckoutState.Reset) {
                                    clearCard(fragment)
                                } else if (value is CheckoutState.Confirmed) {
                                    fragment.viewModel.onSplitPlanConfirmed(
                                        fragment.requireContext(),
                                        BigDecimal(value.amount)
                                    )
                                    fragment.paymentViewModel.setSplitAmount(BigDecimal(value.amount))
                                    fragment.dispatchMessage(UiEvent.SelectTapToPay)
                                }
                            }
                        }
                    )
                }
            }
        fragment.registerJob(job)
        // Plans are delivered only after the collector is registered.
        plansView.onPlansResult(splitPlans.checkoutId, splitPlans.splitFormatBnplPlans)
    }

    internal fun updateCheckedState(fragment: ConfirmFragment<*, *>, value: Boolean) {
        // Update plans view's checked state if attached
        fragment.splitPlansView()?.setIsChecked(value)
        // When checked: pay texts, terms shown and card shadow hidden. When unchecked, each of
        // these is reversed.
        if (value) {
            applyLinkedTerms(fragment)
            fragment.getBinding<ConfirmBinding>()?.submitButton?.setText(R.string.demo_btn_pay)
            fragment.getBinding<ConfirmBinding>()?.statusText?.setText(R.string.cashier_on_pay)
            fragment.getBinding<ConfirmBinding>()?.cardShadow?.hideAndReturn()
            fragment.getBinding<ConfirmBinding>()?.termsContainer?.show()
        } else {
            fragment.getBinding<ConfirmBinding>()?.submitButton?.setText(R.string.pay_found)
            fragment.getBinding<ConfirmBinding>()?.statusText?.setText(R.string.cashier_now_pay)
            fragment.getBinding<ConfirmBinding>()?.cardShadow?.show()
            fragment.getBinding<ConfirmBinding>()?.termsContainer?.hideAndReturn()
        }
    }

    internal fun dispatchEvent(fragment: ConfirmFragment<*, *>, data: YPayLitePaymentData) {
        // Wraps the data in PaymentRequested and sends it on the fragment's event channel.
        fragment.eventChannel().send(PaymentRequested(data))
    }

    /**
     * Notifies the view model first, then stops the collector, then empties the container.
     */
    internal fun clearCard(fragment: ConfirmFragment<*, *>) {
        fragment.viewModel.onSplitPlansCleared(fragment.requireContext())
        fragment.activeJob()?.cancel()
        fragment.getBinding<ConfirmBinding>()?.container?.removeAllViews()
    }

    internal fun applyLinkedTerms(fragment: ConfirmFragment<*, *>) {
        val textView = fragment.binding.termsText
        val termsString =
            fragment.getString(R.string.membership_By_clicking_the_button_you_agree_to_the_terms)
        val linkString = fragment.getString(R.string.public_offer)

        // Any failure while building spans falls back to the plain terms text with no links.
        try {
            val startIndices = StringUtils.findAllMatches(
                termsString,
                linkString,
                caseInsensitive = true,
            )
            val spannableString = SpannableString(termsString)
            val clickableSpan: ClickableSpan = object : ClickableSpan() {
                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.isUnderlineText = true
                }

                // A tap dispatches the event first and then opens the offer URL outside the app.
                override fun onClick(widget: View) {
                    fragment.dispatchMessage(UiEvent.CheckoutFromContinueUnauthenticated)
                    DeepLinkNavigator.openExternal(
                        fragment.requireActivity(),
                        fragment.getString(R.string.public_offer_url)
                    )
                }
            }
            // Every case-insensitive match gets the same span; for example, a match starting at 10
            // with a 12-character link string covers characters 10 to 21.
            for (startIndex in startIndices) {
                spannableString.setSpan(
                    clickableSpan,
                    startIndex,
                    startIndex + linkString.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            // Set the SpannableString to the TextView
            textView.text = spannableString
            textView.movementMethod = LinkMovementMethod.getInstance()
            // A transparent highlight keeps a tapped link from showing a highlight background.
            textView.highlightColor = Color.TRANSPARENT
        } catch (e: Exception) {
            textView.text = termsString
        }
    }
}
