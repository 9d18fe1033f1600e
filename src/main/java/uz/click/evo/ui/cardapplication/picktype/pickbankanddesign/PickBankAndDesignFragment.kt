package uz.click.evo.ui.cardapplication.picktype.pickbankanddesign

import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.math.BigDecimal
import uz.click.evo.data.local.entity.CardApplicationBank
import uz.click.evo.data.local.entity.CardApplicationRegion
import uz.click.evo.ui.cardapplication.picktype.dialog.BankInfoDialog
import uz.click.evo.utils.views.EvoSpinner
import uz.myid.android.sdk.CardApplicationCity
import uz.myid.android.sdk.CardApplicationDesign
import uz.myid.android.sdk.CardApplicationViewModel
import uz.myid.android.sdk.CardCategory
import uz.myid.android.sdk.FragmentPickBankAndDesignBinding
import uz.myid.android.sdk.ImageAdapter
import uz.myid.android.sdk.PageSnapHelper
import uz.myid.android.sdk.R
import uz.myid.android.sdk.ScrollCallback
import uz.myid.android.sdk.bindWithSnapHelper
import uz.myid.android.sdk.fadeIn
import uz.myid.android.sdk.formatDecimal
import com.app.basemodule.extensions.hide
import com.app.basemodule.extensions.invisible
import com.app.basemodule.extensions.show
import uz.myid.android.sdk.showWithSlideRight

class PickBankAndDesignFragment :
    Hilt_PickBankAndDesignFragment<FragmentPickBankAndDesignBinding>(
        FragmentPickBankAndDesignBinding::inflate
    ) {
    /**
     * Scoped to the activity, so selections are shared with other fragments of the same activity.
     */
    private val cardViewModel by activityViewModels<CardApplicationViewModel>()

    /**
     * Assigned in setupDesigns.
     */
    lateinit var adapter: ImageAdapter

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbarBack.setOnClickListener { onToolbarBackClicked(it) }
        binding.headerBack.setOnClickListener {
            onHeaderBackClicked(it)
        }
        // Must run before banksLive is observed below, because setupBankSpinner uses the adapter
        // created here.
        setupDesigns()
        binding.btnContinue.setOnClickListener { onSubmitClicked(it) }

        cardViewModel.canSubmitLive.observe(viewLifecycleOwner) {
            updateContentVisibility(it)
        }
        cardViewModel.loadingLive.observe(viewLifecycleOwner) {
            updateLoading(it)
        }
        val type = cardViewModel.selectedCardType
        // With no selected card type, the title keeps its layout value.
        if(type != null) {
            when (type.category) {
                CardCategory.INTERNATIONAL -> binding.tvTitle.text = requireContext().getString(R.string.s_international_card_application, type.name)
                CardCategory.DEBIT -> binding.tvTitle.text = requireContext().getString(R.string.s_debit_card_application, type.name)
                CardCategory.UNKNOWN -> binding.tvTitle.text = requireContext().getString(R.string.stringRes_card_application_based_on_bank)
            }
        }

        cardViewModel.regionsLive.observe(viewLifecycleOwner) { setupRegionSpinner(it) }

        cardViewModel.citiesLive.observe(viewLifecycleOwner, ::setupCategorySpinner)
        cardViewModel.banksLive.observe(viewLifecycleOwner, ::setupBankSpinner)
    }

    private val designScrollListener = object : ScrollCallback() {
        override fun onSnapViewChanged(view: View) { }
        var selectedDesign: CardApplicationDesign? = null

        override fun onSnapPositionChanged() {
            val layoutManager = binding.rvDesigns.layoutManager as LinearLayoutManager
            val firstPosition = layoutManager.findFirstCompletelyVisibleItemPosition()

            // findFirstCompletelyVisibleItemPosition returns -1 when no item is fully visible. The
            // position must also fall within the selected bank's design list before get().
            if (firstPosition >= 0
                && cardViewModel.selectedBank?.designs?.size ?: 0 > firstPosition
            ) {
                selectedDesign = cardViewModel.selectedBank?.designs?.get(firstPosition)
                selectedDesign?.let {
                    val bankPrice = "${it.price.formatDecimal()} ${requireContext().getString(R.string.s_som)}"
                    // A null or non-positive delivery price shows the free-delivery text instead
                    // of an amount.
                    val deliveryPrice = if((it.deliveryPrice ?: BigDecimal.ZERO) > BigDecimal.ZERO){
                        "${
                            it.deliveryPrice!!.formatDecimal()
                        } ${requireContext().getString(R.string.s_som)}"
                    }else{
                        requireContext().getString(R.string.free_delivery)
                    }
                    binding.tvCardPrice.text = bankPrice
                    binding.tvDeliveryPrice.text = deliveryPrice

                    cardViewModel.setSelectedDesign(it)
                }
                // The delivery row is visible only when the selected bank offers delivery.
                if(cardViewModel.selectedBank?.delivery == true) binding.deliveryContainer.show() else binding.deliveryContainer.hide()
            }
        }
    }

    private fun setupBankSpinner(banks: List<CardApplicationBank>?) {
        if (banks.isNullOrEmpty()) {
            // Hiding is posted, so it runs later, possibly after the view is destroyed. That is
            // why hideBankViews goes through bindingOrNull.
            binding.spinnerBank.post {
                hideBankViews()
            }
            binding.designsTitle.hide()
            binding.rvDesigns.hide()
            binding.bankInfoContainer.hide()
            adapter.setItems(listOf())
            binding.pageIndicator.invisible()
            return
        }

        binding.tvBankTitle.show()
        binding.spinnerBank.show()
        binding.spinnerBank.setSpinnerData(
            data = banks.map { it.name },
            transformData = true,
            defaultValue = null,
            placeholderText = requireContext().getString(R.string.select_bank)
        )

        binding.spinnerBank.itemSelectedListener = object : EvoSpinner.ItemSelectedListener {
            // Choosing the placeholder clears the bank selection and empties the carousel.
            override fun onPlaceholderChosen() {
                binding.bankInfoContainer.hide()
                cardViewModel.onBankSelected(null)
                adapter.setItems(listOf())
                binding.pageIndicator.invisible()
            }

            override fun onItemChosen(position: Int) {
                // The position is checked against the list captured when this spinner was set up.
                if (banks.size <= position) return

                val bank = banks[position]

                cardViewModel.onBankSelected(bank)

                // Read before setItems below. An empty adapter means the carousel is appearing for
                // the first time and gets animated in.
                val wasEmpty = adapter.items.isEmpty()
                val wasJustEmpty = adapter.items.isEmpty()

                if (bank != null) {
                    if (wasEmpty) {
                        binding.bankInfoContainer.fadeIn()
                    } else {
                        binding.bankInfoContainer.show()
                    }
                }

                // A bank with null or no designs clears and hides the carousel.
                if(!(bank?.designs ?: listOf()).isNullOrEmpty()) {
                    adapter.setItems(bank.designs)
                    // The page indicator is shown only when there is more than one design to page
                    // through.
                    if (bank.designs.size > 1) binding.pageIndicator.show() else binding.pageIndicator.invisible()
                    if (wasEmpty) {
                        binding.rvDesigns.showWithSlideRight(400) { }
                        binding.designsTitle.fadeIn(400)
                    }

                    // When switching from one bank's designs to another's, the carousel and
                    // indicator restart at the first design.
                    if (wasJustEmpty.not()) {
                        binding.rvDesigns.scrollToPosition(0)
                        binding.pageIndicator.currentPosition = 0
                    }
                }else{
                    adapter.setItems(listOf())
                    binding.pageIndicator.invisible()
                    binding.rvDesigns.hide()
                    binding.designsTitle.hide()
                }

                // Shows the prices of whatever design the view model holds as selected after the
                // bank change.
                cardViewModel.selectedDesign?.let {
                    val bankPrice = "${it.price.formatDecimal()} ${requireContext().getString(R.string.s_som)}"
                    val deliveryPrice = if((it.deliveryPrice ?: BigDecimal.ZERO) > BigDecimal.ZERO){
                       "${it.deliveryPrice!!.formatDecimal()} ${requireContext().getString(R.string.s_som)}"
                    }else{
                        requireContext().getString(R.string.free_delivery)
                    }
                    binding.tvCardPrice.text = bankPrice
                    binding.tvDeliveryPrice.text = deliveryPrice
                }
                if(cardViewModel.selectedBank?.delivery == true) binding.deliveryContainer.show() else binding.deliveryContainer.hide()
            }
        }
    }

    private fun hideBankViews() {
        bindingOrNull?.tvBankTitle?.hide()
        bindingOrNull?.spinnerBank?.hide()
    }

    private fun setupCategorySpinner(cities: List<CardApplicationCity>?) {
        // A null or empty city list hides the city spinner. Hiding is posted, as with the bank
        // spinner.
        if(cities.isNullOrEmpty()) {
            binding.spinnerCity.post {
                hideCategorySpinner()
            }
            return
        }

        binding.spinnerCity.show()
        binding.spinnerCity.setSpinnerData(
            data = cities.map { it.name },
            transformData = true,
            defaultValue = null,
            placeholderText = requireContext().getString(R.string.select_city)
        )

        binding.spinnerCity.itemSelectedListener = object : EvoSpinner.ItemSelectedListener {
            override fun onPlaceholderChosen() {
                cardViewModel.onCitySelected(null)
            }

            override fun onItemChosen(position: Int) {
                if (cities.size <= position) return

                cardViewModel.onCitySelected(cities[position])
            }
        }
    }

    private fun hideCategorySpinner() {
        bindingOrNull?.spinnerCity?.hide()
    }

    private fun setupRegionSpinner(regions: List<CardApplicationRegion>) {
        binding.spinnerRegion.setSpinnerData(
            data = regions.map { it.name },
            transformData = true,
            defaultValue = null,
            placeholderText = requireContext().getString(R.string.select_region)
        )

        binding.spinnerRegion.itemSelectedListener = object : EvoSpinner.ItemSelectedListener {
            override fun onPlaceholderChosen() {
                cardViewModel.onRegionSelected(null)
            }

            override fun onItemChosen(position: Int) {
                if (regions.size <= position) return

                cardViewModel.onRegionSelected(regions[position])
            }
        }
    }

    private fun setupDesigns() {
        adapter = ImageAdapter()
        binding.rvDesigns.setAdapter(adapter)
        binding.rvDesigns.setLayoutManager(
            LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        )

        val snapHelper = PageSnapHelper()
        binding.rvDesigns.bindWithSnapHelper(snapHelper, designScrollListener)
        // The scroll listener and the indicator share one snap helper, so the selected design and
        // the highlighted dot follow the same snapped page.
        binding.pageIndicator.attachToRecyclerView(binding.rvDesigns, snapHelper)

        // Keeps the indicator's page count in step with every setItems call.
        adapter.registerAdapterDataObserver(binding.pageIndicator.adapterDataObserver)

        val spannableString = SpannableString(getString(R.string.bank_terms_message))
        val textForUnderline = getString(R.string.bank_terms_link)

        val clickableSpan = object : ClickableSpan() {
            override fun onClick(view: View) {
                cardViewModel.selectedBank?.let { bank ->
                    cardViewModel.bankSeenMap[bank.id] = true

                    val dialog = BankInfoDialog.newInstance(
                        bankTerms = bank.terms,
                        title = requireContext().getString(R.string.bank_terms_title)
                    )
                    dialog.show(childFragmentManager, BankInfoDialog::class.java.name)
                    dialog.setDismissListener(object : BankInfoDialog.DismissListener {
                        override fun onConfirm() {
                            dialog.dismiss()
                        }

                        override fun onDismiss() {
                        }
                    })
                }
            }
        }

        // Make every occurrence of the link text blue and clickable
        val stringForUnderline = getString(R.string.bank_terms_message).uppercase()
        val uppercaseForUnderline = textForUnderline.uppercase()
        var index = 0
        // Each link occurrence is matched case-insensitively by searching an uppercased copy. The
        // offsets are then applied to the original text, so this relies on uppercasing keeping the
        // length unchanged. The emptiness check stops an endless loop, since an empty link text
        // would match at every index without advancing. For example, "Read the TERMS here" with
        // link "terms" spans 9..14, and the search resumes at 14.
        while (stringForUnderline.indexOf(uppercaseForUnderline, index, false) >= 0 && textForUnderline.isNotEmpty()) {
            spannableString.setSpan(
                ForegroundColorSpan(Color.BLUE),
                stringForUnderline.indexOf(uppercaseForUnderline, index, false),
                stringForUnderline.indexOf(uppercaseForUnderline, index, false) + uppercaseForUnderline.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            spannableString.setSpan(
                clickableSpan,
                stringForUnderline.indexOf(uppercaseForUnderline, index, false),
                stringForUnderline.indexOf(uppercaseForUnderline, index, false) + uppercaseForUnderline.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // The next search starts after the end of this match, so matches never overlap.
            index = stringForUnderline.indexOf(
                uppercaseForUnderline,
                index,
                false
            ) + uppercaseForUnderline.length
        }

        // ClickableSpan only receives taps when the TextView has a link movement method.
        binding.tvTerms.movementMethod = LinkMovementMethod.getInstance()
        binding.tvTerms.setText(spannableString, TextView.BufferType.SPANNABLE)
        binding.tvTerms.isSelected = true
    }

    /**
     * The header back button and continue button are shown only while submission is allowed.
     * Otherwise they become invisible.
     */
    private fun updateContentVisibility(isCanSubmit: Boolean) {
        if(isCanSubmit) {
            binding.headerBack.show()
            binding.btnContinue.show()
        } else {
            binding.headerBack.invisible()
            binding.btnContinue.invisible()
        }
    }

    private fun updateLoading(loading: Boolean) {
        when (loading) {
            true -> binding.btnContinue.showLoading()
            else -> binding.btnContinue.hideLoading()
        }
    }

    private fun onSubmitClicked(v: View) {
        cardViewModel.onDesignConfirmed()
    }

    /**
     * Routes through the back dispatcher so registered back callbacks run, the same as for the
     * toolbar button.
     */
    private fun onHeaderBackClicked(v: View) {
        requireActivity().onBackPressedDispatcher.onBackPressed()
    }

    private fun onToolbarBackClicked(v: View) {
        requireActivity().onBackPressedDispatcher.onBackPressed()
    }

    companion object
}
