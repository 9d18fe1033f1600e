/*
 * Lets the user pick a card design for the bank already selected in the shared
 * CardApplicationViewModel, showing its price and delivery cost, the bank's terms and a title for
 * the selected card type. onViewCreated builds the screen once from selectedBank and
 * selectedCardType. After that, designScrollListener refreshes the price fields and writes
 * vwm.selectedDesign whenever the snapping list settles on another design. A clickable span on
 * every occurrence of the terms link text opens the bank's terms and marks the bank in
 * bankSeenMap. Back and next are visible only while canSubmitLive is true, and next hands control
 * to onDesignConfirmed.
 */
package uz.click.evo.ui.cardapplication.picktype.pickdesign

import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import java.math.BigDecimal
import java.util.Locale
import uz.click.evo.ui.cardapplication.picktype.dialog.BankInfoDialog
import com.bumptech.glide.load.engine.DiskCacheStrategy
import uz.myid.android.sdk.CardApplicationDesign
import uz.myid.android.sdk.CardApplicationViewModel
import uz.myid.android.sdk.CardCategory
import uz.myid.android.sdk.FormatUtils
import uz.myid.android.sdk.FragmentPickDesignBinding
import uz.myid.android.sdk.ImageAdapter
import uz.myid.android.sdk.PageSnapHelper
import uz.myid.android.sdk.SnapHelperUtils
import uz.myid.android.sdk.SnapPositionListener
import uz.myid.android.sdk.StringRes
import uz.myid.android.sdk.fadeIn
import com.app.basemodule.extensions.hide
import com.app.basemodule.extensions.invisible
import uz.myid.android.sdk.scaleIn
import com.app.basemodule.extensions.show

class PickDesignFragment : Hilt_PickDesignFragment<FragmentPickDesignBinding>(FragmentPickDesignBinding::inflate) {

    private val vwm: CardApplicationViewModel by activityViewModels()
    lateinit var adapter: ImageAdapter

    /**
     * Driven by canSubmitLive; when false, both buttons use invisible rather than hide.
     */
    private fun setContentVisible(visible: Boolean) {
        if (visible) {
            binding.backButton.show()
            binding.nextButton.show()
        } else {
            binding.backButton.invisible()
            binding.nextButton.invisible()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.closeButton.setOnClickListener(::onCloseClicked)
        binding.backButton.setOnClickListener(::onBackClicked)
        binding.designsRecycler.apply {
            // Creates the adapter and stores it in the fragment field in one step; the qualified
            // name is needed because inside apply a plain adapter refers to the RecyclerView's own
            // property.
            adapter = ImageAdapter().also { a -> this@PickDesignFragment.adapter = a }
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
            // one snap helper is shared by the list and its page indicator
            val snapHelper = PageSnapHelper()
            SnapHelperUtils.attachSnapHelperWithListener(this, snapHelper, designScrollListener)
            binding.pageIndicator.attachToRecyclerView(this, snapHelper)
            // Lets the indicator follow item changes, such as the designs set further down once
            // the bank is known.
            this@PickDesignFragment.adapter.registerAdapterDataObserver(binding.pageIndicator.getAdapterDataObserver())
        }
        val txt =
            SpannableString(getString(StringRes.bankTermsAgreement))
        val ooferta = getString(StringRes.bankTermsLink)
        val clickableSpan = object : ClickableSpan() {
            override fun onClick(view: View) {
                // A tap does nothing when no bank is selected.
                vwm.selectedBank?.let { bank ->
                    vwm.bankSeenMap[bank.id] = true
                    val dialog = BankInfoDialog.newInstance(
                        bank.terms,
                        requireContext().getString(StringRes.bankTermsTitle)
                    )
                    dialog.show(childFragmentManager, BankInfoDialog::class.java.name)
                    // Confirming only dismisses the dialog; a plain dismissal needs no action.
                    dialog.setDismissListener(object : BankInfoDialog.DismissListener {
                        override fun onConfirm() {
                            dialog.dismiss()
                        }

                        override fun onDismiss() {}
                    })
                }
            }
        }


        // The link is searched case-insensitively by uppercasing both strings with Locale.ROOT.
        // The indices found in the uppercased copy are then applied to txt, so this relies on
        // uppercasing keeping every character at the same position.
        val upperText = getString(StringRes.bankTermsAgreement).uppercase(Locale.ROOT)
        val upperLink = ooferta.uppercase(Locale.ROOT)
        var startIndexOfLink = -1
        var pos = 0
        // Each pass colours and links one occurrence and moves pos past it. E.g. link "terms" in
        // "Accept terms. See Terms": matches are found at 7 and 18, pos becomes 12 and then 23,
        // and then indexOf returns -1. The isNotEmpty check ends the loop for an empty link, which
        // would otherwise match at pos forever without advancing.
        while (upperText
                .indexOf(upperLink, pos, false)
                .also { startIndexOfLink = it } >= 0 && ooferta.isNotEmpty()
        ) {
            txt.setSpan(
                ForegroundColorSpan(Color.BLUE),
                startIndexOfLink,
                startIndexOfLink + upperLink.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // The same ClickableSpan object is set on every occurrence, so all of them open the
            // same dialog.
            txt.setSpan(
                clickableSpan,
                startIndexOfLink,
                startIndexOfLink + upperLink.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            pos = startIndexOfLink + upperLink.length
        }

        // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpan.
        binding.termsText.movementMethod = LinkMovementMethod.getInstance()
        binding.termsText.setText(txt, TextView.BufferType.SPANNABLE)
        binding.termsText.isSelected = true

        // With no bank, a null design list or no designs, the list, header, indicator and prices
        // are left untouched.
        vwm.selectedBank?.designs?.let { designs ->
            if (designs.isNotEmpty()) {
                adapter.items = designs
                binding.designsHeader.fadeIn()
                fun onAnimationEnd() {}
                binding.designsRecycler.scaleIn { onAnimationEnd() }
                // A single design gets no page indicator.
                if (designs.size > 1) binding.pageIndicator.fadeIn()
                binding.pricesLayout.fadeIn()
                // Prices start from designs[0] because the list sits at position 0 before any
                // snap.
                val sb =
                    StringBuilder().append(FormatUtils.formatDecimal(designs[0].price)).append(" ")
                        .append(requireContext().getString(StringRes.currency))
                        .toString()
                // A null, zero or negative delivery price shows the free-delivery text, and only a
                // positive price is formatted with the currency; e.g. a price of 0 gives
                // deliveryFree.
                val sb2 =
                    designs[0].deliveryPrice?.let { price ->
                        if (price > BigDecimal.ZERO)
                            StringBuilder()
                                .append(FormatUtils.formatDecimal(price)).append(" ")
                                .append(requireContext().getString(StringRes.currency))
                                .toString()
                        else
                            requireContext().getString(StringRes.deliveryFree)
                    } ?: requireContext().getString(StringRes.deliveryFree)
                binding.priceText.text = sb
                binding.deliveryPriceText.text = sb2
            }
        }

        // The delivery section is shown only when a bank is selected and its delivery flag is
        // true.
        vwm.selectedBank?.let { bank ->
            if (bank.delivery) binding.deliveryLayout.show() else binding.deliveryLayout.hide()
        } ?: binding.deliveryLayout.hide()

        binding.nextButton.setOnClickListener(::onNextClicked)

        // it == true treats a null value as false, so back and next stay invisible.
        vwm.canSubmitLive.observe(viewLifecycleOwner) { setContentVisible(it == true) }
        vwm.selectedCardType?.let { type ->
            when (type.category) {
                CardCategory.DEBIT -> binding.titleText.text =
                    requireContext().getString(StringRes.debitCardTitle, type.name)
                CardCategory.INTERNATIONAL -> binding.titleText.text =
                    requireContext().getString(StringRes.internationalCardTitle, type.name)
                CardCategory.UNKNOWN -> binding.titleText.text =
                    requireContext().getString(StringRes.unknownCardTitle)
            }

            // DiskCacheStrategy.NONE keeps the logo out of Glide's disk cache.
            Glide.with(requireContext()).load(type.logo)
                .diskCacheStrategy(DiskCacheStrategy.NONE).into(binding.logoImage)
        }
    }


    /**
     * In this class, vwm.selectedDesign is written only by designScrollListener when the snap
     * position changes.
     */
    private fun onNextClicked(view: View) {
        vwm.onDesignConfirmed()
    }

    private fun onCloseClicked(view: View) {
        requireActivity().onBackPressedDispatcher.onBackPressed()
    }

    /**
     * Back and close both go through the activity's back dispatcher, the same as the system back
     * action.
     */
    private fun onBackClicked(view: View) {
        requireActivity().onBackPressedDispatcher.onBackPressed()
    }

    /**
     * Declared as a property, so it already exists when onViewCreated hands it to SnapHelperUtils.
     */
    private val designScrollListener = object : SnapPositionListener() {
        private var currentDesign: CardApplicationDesign? = null

        override fun onSnapPositionChanged() {
            val firstDesignIndex =
                (binding.designsRecycler.layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition()
            // -1 means no item is fully visible, e.g. between two pages, and nothing changes then.
            if (firstDesignIndex < 0) return
            // This also covers a null bank or design list, which counts as size 0. E.g. with 3
            // designs, index 2 reads designs[2] and index 3 returns early.
            if ((vwm.selectedBank?.designs?.size ?: 0) <= firstDesignIndex) return
            currentDesign = vwm.selectedBank?.designs?.get(firstDesignIndex)
            currentDesign?.let { design ->
                val sb =
                    StringBuilder().append(FormatUtils.formatDecimal(design.price)).append(" ")
                        .append(requireContext().getString(StringRes.currency))
                        .toString()
                val sb2 =
                    design.deliveryPrice?.let { price ->
                        if (price > BigDecimal.ZERO)
                            StringBuilder()
                                .append(FormatUtils.formatDecimal(price)).append(" ")
                                .append(requireContext().getString(StringRes.currency))
                                .toString()
                        else
                            requireContext().getString(StringRes.deliveryFree)
                    } ?: requireContext().getString(StringRes.deliveryFree)

                binding.priceText.text = sb
                binding.deliveryPriceText.text = sb2
                // Records the design now in view on the shared view model.
                vwm.selectedDesign = design
            }

            // Applies the same delivery visibility rule as onViewCreated again on every snap.
            vwm.selectedBank?.let { bank ->
                if (bank.delivery) binding.deliveryLayout.show() else binding.deliveryLayout.hide()
            } ?: binding.deliveryLayout.hide()
        }

        override fun onSnapViewChanged(view: View) {

        }
    }
}
