package uz.click.evo.ui.cardapplication.picktype.pickcardtype

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import uz.click.evo.data.local.entity.CardApplicationType
import uz.click.evo.ui.cardapplication.picktype.dialog.CardApplicationInfoDialog
import uz.myid.android.sdk.CardApplicationViewModel
import uz.myid.android.sdk.FragmentPickCardApplicationTypeBinding
import uz.myid.android.sdk.StringRes
import uz.myid.android.sdk.fadeIn
import com.app.basemodule.extensions.hide
import com.app.basemodule.extensions.show

class PickCardTypeFragment : Hilt_PickCardTypeFragment<FragmentPickCardApplicationTypeBinding>(
    FragmentPickCardApplicationTypeBinding::inflate
) {

    private val cardViewModel: CardApplicationViewModel by activityViewModels()
    lateinit var debitAdapter: CardTypeAdapter
    lateinit var internationalAdapter: CardTypeAdapter

    /**
     * A null or empty list hides the section and clears the adapter. The fade-in plays only when
     * the adapter was empty before, so later non-empty updates just show the views without
     * animating again.
     */
    private fun updateInternationalList(list: List<CardApplicationType>?) {
        if (list.isNullOrEmpty().not()) {
            var beginAnim = internationalAdapter.items.isEmpty()
            setInternationalVisibility(true, beginAnim)
            internationalAdapter.setItems(list!!)
        } else {
            setInternationalVisibility(false)
            internationalAdapter.setItems(emptyList())
        }
    }

    /**
     * Same rule as the international list: fade in only on the first non-empty list after an empty
     * one, otherwise show without animation.
     */
    private fun updateDebitList(list: List<CardApplicationType>?) {
        if (list.isNullOrEmpty().not()) {
            val beginAnim = debitAdapter.items.isEmpty()
            setDebitVisibility(true, beginAnim)
            debitAdapter.setItems(list!!)
        } else {
            setDebitVisibility(false)
            debitAdapter.setItems(emptyList())
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.backButton.setOnClickListener(::closeScreen)

        // Both adapters send a tapped type to the activity-scoped view model, so the choice is
        // shared with other fragments of the same activity.
        debitAdapter = CardTypeAdapter {
            cardViewModel.onCardTypeSelected(it)
        }

        binding.debitRecycler.apply {
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
            adapter = debitAdapter
        }

        internationalAdapter = CardTypeAdapter {
            cardViewModel.onCardTypeSelected(it)
        }

        binding.internationalInfoButton.setOnClickListener(::showInternationalInfo)
        binding.debitInfoButton.setOnClickListener(::showDebitInfo)

        binding.internationalRecycler.apply {
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
            adapter = internationalAdapter
        }

        // Sections start hidden before observing. LiveData then delivers its current value once
        // the view lifecycle is active, and that can show them straight away.
        setDebitVisibility(false)
        cardViewModel.debitCardTypesLive.observe(viewLifecycleOwner, ::updateDebitList)
        setInternationalVisibility(false)
        cardViewModel.internationalCardTypesLive.observe(viewLifecycleOwner, ::updateInternationalList)
    }


    /**
     * Goes through the activity's back dispatcher, so any registered back callbacks run just as
     * for the system back button.
     */
    private fun closeScreen(view: View) {
        requireActivity().onBackPressedDispatcher.onBackPressed()
    }

    /**
     * withAnim affects only the label and info button; the recycler is always shown without
     * animation.
     */
    fun setDebitVisibility(shouldShow: Boolean, withAnim: Boolean = false) {
        if (shouldShow) {
            if (withAnim) {
                binding.debitLabel.fadeIn()
                binding.internationalInfoButton.fadeIn()
            } else {
                binding.debitLabel.show()
                binding.internationalInfoButton.show()
            }
            binding.debitRecycler.show()
        } else {
            binding.debitLabel.hide()
            binding.internationalInfoButton.hide()
            binding.debitRecycler.hide()
        }
    }

    fun setInternationalVisibility(shouldShow: Boolean, withAnim: Boolean = false) {
        if (shouldShow) {
            if (withAnim) {
                binding.internationalLabel.fadeIn()
                binding.debitInfoButton.fadeIn()
            } else {
                binding.internationalLabel.show()
                binding.debitInfoButton.show()
            }
            binding.internationalRecycler.show()
        } else {
            binding.internationalLabel.hide()
            binding.debitInfoButton.hide()
            binding.internationalRecycler.hide()
        }
    }

    private fun showDebitInfo(view: View) {
        CardApplicationInfoDialog.newInstance(
            requireContext().getString(StringRes.debitInfoTitle),
            requireContext().getString(StringRes.debitInfoDescription)
        ).show(childFragmentManager, "")
    }

    private fun showInternationalInfo(view: View) {
        CardApplicationInfoDialog.newInstance(
            requireContext().getString(StringRes.internationalInfoTitle),
            requireContext().getString(StringRes.internationalInfoDescription)
        ).show(childFragmentManager, "")
    }

}
