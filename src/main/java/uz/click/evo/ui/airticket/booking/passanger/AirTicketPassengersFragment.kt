/*
 * Shows the saved passengers for an air ticket booking, lets the user pick which ones fly, and
 * draws a row of seat icons that are ticked as passengers are chosen. Passenger data comes from
 * the fragment's own view model, loaded in onStart and fed into PassengerAdapter. Seat counts,
 * chosen passengers and route state come from the activity-scoped FlightSearchViewModel, which
 * sibling screens also read. Each change in the adapter calls updateSelectionState, which repaints
 * the seats by position and enables the confirm button only when every seat is filled. A deletion
 * passes through a confirm dialog and the view model, then the list is reloaded.
 */
package uz.click.evo.ui.airticket.booking.passanger

import android.app.Activity
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup.MarginLayoutParams
import android.widget.ImageView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import dagger.hilt.android.AndroidEntryPoint
import uz.click.evo.R
import uz.click.evo.databinding.FragmentPassengerListBinding
import uz.click.evo.databinding.ItemSeatBinding
import uz.click.evo.ui.airticket.addpassenger.AddPassengerForAirTicketActivity
import uz.click.evo.utils.dialogs.EvoAlertDialog
import uz.myid.android.sdk.ChooseAddressContract
import uz.myid.android.sdk.ContextColors
import uz.myid.android.sdk.DialogCallback2
import uz.myid.android.sdk.FlightSearchViewModel
import uz.click.evo.data.remote.response.airticket.Passenger
import uz.click.evo.ui.airticket.booking.BookingState
import com.app.basemodule.extensions.dpToPx
import uz.myid.android.sdk.formatDate
import com.app.basemodule.extensions.hide
import com.app.basemodule.extensions.invisible
import com.app.basemodule.extensions.show

/**
 * The binding inflate function is passed to the generated Hilt base class, which exposes the
 * result as binding.
 */
@AndroidEntryPoint
class AirTicketPassengersFragment:Hilt_AirTicketPassengersFragment<FragmentPassengerListBinding>(FragmentPassengerListBinding::inflate) {
    /**
     * Set in onViewCreated; the observers and listener callbacks registered there rely on it
     * already existing.
     */
    private lateinit var passengerAdapter: PassengerAdapter
    /**
     * Tint for ticked seats, read from the theme's colorError attribute in onViewCreated; it stays
     * 0 until then.
     */
    private var selectedColor = 0
    private var unselectedColor = 0
    override val viewModel: AirTicketPassengerViewModel by viewModels()
    /**
     * Scoped to the host activity, so the counts, selectedFlights, flightFilter and routeAction
     * are shared with other fragments of the booking flow.
     */
    private val bookingViewModel: FlightSearchViewModel by activityViewModels()

    /**
     * Registered as a property initializer because activity result launchers must be registered
     * before the fragment starts. Setting flightFilter always re-dispatches to its observer, even
     * when the value is already true, so every successful edit clears the selection.
     */
    private val addPassengerLauncher =
        registerForActivityResult(ChooseAddressContract()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                bookingViewModel.flightFilter.value = true
            }
        }

    /**
     * Appends seat views in three groups in this order: selectedCount seats, then travellerCount,
     * then adultCount. For example, counts 2, 1 and 1 give four children at indices 0–1, 2 and 3.
     * updateSelectionState depends on this order. The container is never cleared here, so a second
     * call would append a duplicate row.
     */
    private fun addPassengerItems() {
        // Get icon dimensions from resources
        val iconWidth = requireActivity().resources.getDimension(R.dimen.passengerIconWidth).toInt()
        val iconHeight = requireActivity().resources.getDimension(R.dimen.passengerIconHeight).toInt()
        // A 4dp margin on the left, top and bottom with none on the right leaves a single 4dp gap
        // between neighbouring icons.
        val margin = requireContext().dpToPx(4)
        repeat(bookingViewModel.selectedCount){
            // Inflated without a parent, so the layout params must be set explicitly before the
            // view is added.
            val binding = ItemSeatBinding.inflate(LayoutInflater.from(requireContext()))
            binding.root.isSelected = false

            val layoutParams = MarginLayoutParams(iconWidth, iconHeight)
            
            layoutParams.setMargins(
                margin,
                margin,
                0,
                margin
            )
            
            binding.root.layoutParams = layoutParams
            binding.seatIcon.setImageResource(R.drawable.icon_selected_seat)
            this.binding.seatContainer.addView(binding.root)
        }
        repeat(bookingViewModel.travellerCount){
            val binding = ItemSeatBinding.inflate(LayoutInflater.from(requireContext()))
            binding.root.isSelected = false
            
            val layoutParams = MarginLayoutParams(iconWidth, iconHeight)
            
            layoutParams.setMargins(
                margin,
                margin,
                0,
                margin
            )
            
            binding.root.layoutParams = layoutParams
            binding.seatIcon.setImageResource(R.drawable.icon_seat)
            this.binding.seatContainer.addView(binding.root)
        }
        repeat(bookingViewModel.adultCount){
            val binding = ItemSeatBinding.inflate(LayoutInflater.from(requireContext()))
            binding.root.isSelected = false
            
            val layoutParams = MarginLayoutParams(iconWidth, iconHeight)
            
            layoutParams.setMargins(
                margin,
                margin,
                0,
                margin
            )
            
            binding.root.layoutParams = layoutParams
            binding.seatIcon.setImageResource(R.drawable.icon_seat)
            this.binding.seatContainer.addView(binding.root)
        }
    }
    /**
     * Counts the chosen passengers by title: MALE and FEMALE count as adults, INF as infants and
     * CHILD as children. It then ticks seats by their index in the container.
     */
    private fun updateSelectionState() {
        val adult = bookingViewModel.selectedFlights.filter { it.title == PassengerType.MALE.value || it.title == PassengerType.FEMALE.value  }
        val adultCount = adult.size
        val infant = bookingViewModel.selectedFlights.filter { it.title == PassengerType.INF.value  }
        val infantCount = infant.size
        val child = bookingViewModel.selectedFlights.filter { it.title == PassengerType.CHILD.value }
        val childCount = child.size
        // Worked example with group sizes 2, 1 and 1, and one adult and one child chosen. Index 0
        // is below adultCount, so it is ticked. Index 1 is in the first group past the adult
        // count, so it is not ticked. Index 2 gives 2−2=0 < 1 child, so it is ticked. Index 3
        // gives 3−3=0 >= 0 infants, so it is not ticked.
        for (i in 0 until binding.seatContainer.childCount) {
            // A seat is unselected when its group has fewer chosen passengers than its position
            if(i >= adultCount && (i < bookingViewModel.selectedCount || (i-bookingViewModel.selectedCount) >=childCount) && (i < (bookingViewModel.selectedCount+bookingViewModel.travellerCount) || (i-(bookingViewModel.selectedCount+bookingViewModel.travellerCount)) >=infantCount)) {
                binding.seatContainer.getChildAt(i).findViewById<ImageView>(R.id.check_icon)
                    ?.hide()
                binding.seatContainer.getChildAt(i).findViewById<ImageView>(R.id.seat_icon)
                    ?.setColorFilter(unselectedColor)
                binding.seatContainer.getChildAt(i).isSelected = false

            }
            else{
                binding.seatContainer.getChildAt(i).isSelected = true
                binding.seatContainer.getChildAt(i).findViewById<ImageView>(R.id.check_icon)
                    ?.show()
                binding.seatContainer.getChildAt(i).findViewById<ImageView>(R.id.seat_icon)
                    ?.setColorFilter(selectedColor)
            }
        }
        // The confirm button needs the chosen list size to equal the total seat count exactly.
        // With 2+1+1 seats, exactly four passengers must be chosen.
        if((bookingViewModel.selectedCount+bookingViewModel.adultCount+bookingViewModel.travellerCount) == bookingViewModel.selectedFlights.size) {
            binding.confirmButton.enable()
        } else{
            binding.confirmButton.disable()
        }
    }

    /**
     * This runs every time the fragment becomes visible again, so passengers added in
     * AddPassengerForAirTicketActivity appear after returning from it.
     */
    override fun onStart() {
        super.onStart()
        val fromCode = bookingViewModel.fromCode
        // An empty string is sent when returnDate is null.
        val departDate = bookingViewModel.returnDate?.internal.orEmpty()
        viewModel.loadPassengers(docNumber = fromCode, internal = departDate)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // resolveAttribute with resolveRefs true leaves the final colour in data. If context is
        // null, data keeps its default of 0.
        val colorRes = TypedValue()
        context?.theme?.resolveAttribute(R.attr.colorError, colorRes, true)
        selectedColor = colorRes.data
        unselectedColor = ContextColors.getColor(requireContext(), R.color.textPrimary)
        // The adapter's three limits follow the same order as the seat groups in
        // addPassengerItems. The adapter also shares the same selectedFlights list that
        // updateSelectionState counts.
        passengerAdapter = PassengerAdapter(
            context = requireContext(),
            adultCount = bookingViewModel.selectedCount,
            childCount = bookingViewModel.travellerCount,
            infantCount = bookingViewModel.adultCount,
            selectedPassengers = bookingViewModel.selectedFlights,
            titleCounts = bookingViewModel.cache
        )
        binding.passengerList.apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            adapter = passengerAdapter
        }
        passengerAdapter.listener = object : PassengerAdapter.PassengerActionListener {
            override fun onSelectionChanged() {
               updateSelectionState()
            }

            // The dialog cannot be dismissed by tapping outside it. Only onSuccess asks the view
            // model to check the document, and the outcome comes back through documentLiveData.
            override fun onDeleteClick(passenger: Passenger) {
                val dialog = EvoAlertDialog.newInstance(
                    title = getString(R.string.passenger_delete_confirmation,"${passenger.name} ${passenger.family}"),
                    isCancelable = false,
                    isRequest = true,
                )
                dialog.listener = object : DialogCallback2 {
                    override fun onCancel() {
                        dialog.dismiss()
                    }
                    override fun onSuccess() {
                        viewModel.checkDocument(passenger.number)
                        dialog.dismiss()
                    }
                }
                dialog.show(childFragmentManager, EvoAlertDialog::class.java.name)
            }

            // Returns silently if either internal value is null. toInt throws on non-numeric text.
            // The activity is started through addPassengerLauncher, so a successful edit resets
            // the selection.
            override fun onEditClick(passenger: Passenger) {
                val context = requireActivity()
                val adultCount = bookingViewModel.returnDate?.internal?.toInt() ?: return
                val childCount = bookingViewModel.departDate?.internal?.toInt() ?: return
                addPassengerLauncher.launch( AddPassengerForAirTicketActivity.createIntentWithPassenger(
                    activity = requireActivity(),
                    toInternal = adultCount,
                    fromInternal = childCount,
                    passenger = passenger,
                ))
            }
        }
        // The button stays disabled until updateSelectionState finds every seat filled.
        binding.confirmButton.disable()

        viewModel.passengersLiveData.observe(viewLifecycleOwner) { passengers ->
            passengerAdapter.items = passengers
        }
        // Selection is locked before the passenger is removed locally. The list is then reloaded
        // with the same arguments as onStart.
        viewModel.documentLiveData.observe(viewLifecycleOwner) { number ->
            passengerAdapter.isSelectionLocked = true
            passengerAdapter.removeByNumber(number)
            val fromCode = bookingViewModel.fromCode
            val departDate = bookingViewModel.returnDate?.internal.orEmpty()
            viewModel.loadPassengers(docNumber = fromCode, internal = departDate)
        }
        // The empty state hides the list and its controls and offers only addChildButton and the
        // hint.
        viewModel.emptyLiveData.observe(viewLifecycleOwner){ isVisible->
            if (isVisible){
                binding.passengerList.invisible()
                binding.addAdultButton.hide()
                binding.addChildButton.show()
                binding.backButton.hide()
                binding.confirmButton.hide()
                binding.selectionHint.show()
            }else{
                binding.addChildButton.hide()
                binding.passengerList.show()
                binding.addAdultButton.show()
                binding.backButton.show()
                binding.confirmButton.show()
                binding.selectionHint.hide()
            }
        }
        // While loading, secondarySection replaces the list.
        viewModel.loadingLiveData.observe(viewLifecycleOwner){isVisible->
            if (isVisible){
                binding.passengerList.invisible()
                binding.secondarySection.show()
            }else{
                binding.secondarySection.hide()
                binding.passengerList.show()
            }
        }
        // The observer also fires once the view starts if flightFilter already holds a value, so a
        // selection left over from an earlier visit is cleared.
        bookingViewModel.flightFilter.observe(viewLifecycleOwner) {
            passengerAdapter.clearSelection()
            updateSelectionState()
        }
        binding.fromCityText.text = bookingViewModel.departDate?.city
        binding.toCityText.text = bookingViewModel.returnDate?.city
        // Dates are converted from yyyy-MM-dd to dd-MMM. The toCode part, prefixed with "- ", is
        // added only when toCode is set.
        binding.dateText.text = bookingViewModel.fromCode?.let { formatDate(it, "yyyy-MM-dd", "dd-MMM") } +
                (if (bookingViewModel.toCode != null) ("- " + bookingViewModel.toCode?.let { formatDate(it, "yyyy-MM-dd", "dd-MMM") }) else "")

        // These buttons use startActivity rather than the launcher, so no result is handled. The
        // new passenger appears through the onStart reload.
        binding.addAdultButton.setOnClickListener {
            val context = requireActivity()
            val adultCount = bookingViewModel.returnDate?.internal?.toInt() ?: return@setOnClickListener
            val childCount = bookingViewModel.departDate?.internal?.toInt() ?: return@setOnClickListener
            startActivity(
                AddPassengerForAirTicketActivity.createIntent(
                    activity = context,
                    toInternal = adultCount,
                    fromInternal = childCount
                )
            )
        }
        binding.addChildButton.setOnClickListener {
            val context = requireActivity()
            val adultCount = bookingViewModel.returnDate?.internal?.toInt() ?: return@setOnClickListener
            val childCount = bookingViewModel.departDate?.internal?.toInt() ?: return@setOnClickListener
            startActivity(
                AddPassengerForAirTicketActivity.createIntent(
                    activity = context,
                    toInternal = adultCount,
                    fromInternal = childCount
                )
            )
        }
        // Navigation is left to whichever screen observes routeAction on the shared view model.
        binding.confirmButton.setOnClickListener {
            bookingViewModel.routeAction.value = BookingState.CONFIRMATION_DETAIL
        }
        // Back goes through the dispatcher, so any registered back callbacks run first.
        binding.backButton.setOnClickListener {
                activity?.onBackPressedDispatcher?.onBackPressed()
        }
        // Seats are built last, after the colours are resolved. LiveData observers only dispatch
        // once the view starts, so updateSelectionState always sees the full row.
        addPassengerItems()
    }


}
