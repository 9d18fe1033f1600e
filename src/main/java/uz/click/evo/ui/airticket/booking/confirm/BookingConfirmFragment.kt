/*
 * Shows a booking confirmation screen: it renders the chosen flight legs, the cabin class, the
 * total and the passenger list from an activity-scoped FlightSearchViewModel, and it collects an
 * email and a phone number. Two flags, isInputValid for the email and isInputFocused for the
 * phone, are updated by their input listeners, and updateContinueButton enables the continue
 * button only when both are true. The phone text is captured in a local variable of onViewCreated,
 * and a click passes it with the email to submitFlightSearch. The view model's flightsLiveData
 * then switches the button's loading state. The click, loading and scroll handlers and the
 * passenger list are set up only when routeInfo is non-null.
 */
package uz.click.evo.ui.airticket.booking.confirm

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.activityViewModels
import com.app.basemodule.utils.PhoneNumberEditTextView
import com.bumptech.glide.Glide
import dagger.hilt.android.AndroidEntryPoint
import unnamed.ResourceTextHelper
import uz.click.evo.data.local.dto.airticket.AirTicketDto
import com.bumptech.glide.load.engine.DiskCacheStrategy
import uz.myid.android.sdk.DateUtils3
import uz.click.evo.data.remote.request.airticket.DocumentType
import uz.myid.android.sdk.EmailValidator
import uz.myid.android.sdk.FlightInfoBinding
import uz.myid.android.sdk.FlightSearchViewModel
import uz.myid.android.sdk.FormatUtils
import uz.myid.android.sdk.FragmentBookingConfirmBinding
import uz.myid.android.sdk.LifecycleBinder
import uz.click.evo.ui.airticket.booking.passanger.PassengerType
import uz.myid.android.sdk.R
import uz.click.evo.databinding.ItemBookingPassengerBinding
import uz.myid.android.sdk.TextWatcherAdapter
import uz.myid.android.sdk.CodeRenderer
import com.app.basemodule.extensions.hide
import com.app.basemodule.extensions.invisible
import com.app.basemodule.extensions.show

@AndroidEntryPoint
class BookingConfirmFragment : Hilt_BookingConfirmFragment<FragmentBookingConfirmBinding>(FragmentBookingConfirmBinding::inflate) {

    /**
     * Scoped to the activity, so this fragment reads routeInfo, selectedFlights and the counts
     * from the same instance the activity's other fragments use.
     */
    override val viewModel: FlightSearchViewModel by activityViewModels()
    /**
     * Result of the email check in the email text watcher; one of the two conditions for enabling
     * the continue button.
     */
    private var isInputValid = false
    /**
     * Set only from onValidChanged of the phone listener, so it carries the phone's validity
     * rather than focus.
     */
    private var isInputFocused = false

    /**
     * Acts only when focus arrives on an empty field: it resets the text and puts the cursor at
     * the end. The selection is skipped while the activity is finishing.
     */
    private fun onPhoneFocusChanged(binding: FragmentBookingConfirmBinding, v: View, hasFocus: Boolean) {
        if (hasFocus && binding.phoneInput.text.length == 0) {
            binding.phoneInput.setText("")
            if (!requireActivity().isFinishing) binding.phoneInput.setSelection(binding.phoneInput.text.length)
        }
    }

    /**
     * phoneDigits is whatever the masked-text listener last stored; the email is read from the
     * field at click time.
     */
    private fun onContinueClick(phoneDigits: String, binding: FragmentBookingConfirmBinding) {
        viewModel.submitFlightSearch(phoneDigits =  phoneDigits, email = binding.emailInput.text.toString())
    }

    /**
     * Driven by each Boolean emitted from flightsLiveData.
     */
    private fun onLoadingChanged(binding: FragmentBookingConfirmBinding, loading: Boolean) {
        if (loading) binding.continueButton.showLoading() else binding.continueButton.hideLoading()
    }

    /**
     * Does nothing when the fragment is detached and activity is null.
     */
    private fun hideKeyboardOnScroll() {
        activity?.let(LifecycleBinder::hideKeyboard)
    }

    /**
     * Clears flightContainer first so repeated calls leave one card, then fills a single
     * FlightInfoBinding and adds it at the end. Returns early without touching the container when
     * item is null.
     */
    @SuppressLint("SetTextI18n")
    private fun renderFlights(item: AirTicketDto?) {
        if (item == null) {
            return
        }

        binding.flightContainer.removeAllViews()
        val flightBinding = FlightInfoBinding.inflate(layoutInflater, null, false)

        // The card pairs the first segment's departure with the last segment's arrival; for legs
        // A→B and B→C it shows A's departure time and C's arrival time. With one segment, both
        // refer to the same element.
        val depart = item.departFlight[0]
        val arrive = item.departFlight.last()

        flightBinding.classFlightText.text = " ${depart.classFlight}"
        flightBinding.priceText.text = FormatUtils.formatDecimal(item.totalAmount) + " " + requireContext().getString(R.string.currency)
        val baggage = depart.baggage
        if (baggage != null) {
            // Weight times count, e.g. baggage 20 and count 2 prints "40" under the "#,###.##"
            // pattern. The leading ", " lets it follow the class text.
            flightBinding.baggageText.text = buildString {
                append(", ")
                append(FormatUtils.formatDouble(baggage.baggage * baggage.count, "#,###.##"))
                append(" ")
                append(requireContext().getString(R.string.baggage_unit))
            }
            flightBinding.baggageText.show()
        } else {
            // With no baggage data the text is cleared and the view hidden, so nothing from a
            // previous render remains.
            flightBinding.baggageText.text = ""
            flightBinding.baggageText.hide()
        }
        Glide.with(flightBinding.departLogo)
            .load(depart.aviacompany.image)
            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
            .into(flightBinding.departLogo)
        flightBinding.departDirectionIcon.rotation = 0f
        flightBinding.departTimeText.text = depart.deptime
        flightBinding.arrivalTimeText.text = arrive.arrtime
        flightBinding.departFromText.text = depart.fromRoute
        flightBinding.departToText.text = arrive.toRoute
        flightBinding.departDurationText.text = getString(
            R.string.flight_duration_format,
            DateUtils3.parseTimePair(depart.totalDuration).let {
                ResourceTextHelper.getZeroAwareText(
                    requireContext(), it.first, it.second
                )
            },
        )
        // Null or empty connect shows the direct-flight label. One stop shows the count, label,
        // city and optional wait. Two to four stops use transfers_few and five or more use
        // transfers_many, e.g. 3 stops gives transfers_few with "3".
        if (!depart.connect.isNullOrEmpty()) {
            if (depart.connect?.size == 1) {
                // Parsed only when waitingDuration is non-null, and the ", time" suffix is added
                // only when it is non-empty; otherwise the line ends at the city.
                val connect = depart.connect?.get(0)?.waitingDuration?.let(DateUtils3::parseTimePair)

                val time = if (depart.connect?.get(0)?.waitingDuration.isNullOrEmpty()
                        .not()
                ) ", " + ResourceTextHelper.getZeroAwareText(
                    requireContext(), connect?.first, connect?.second
                ) else ""

                // a single transfer point, so the reduce returns its city as is
                flightBinding.departStopsText.text = "${depart.connect!!.size} ${getString(R.string.transfer_label)} ${
                    depart.connect?.map {
                        it.to
                    }?.reduce { _, to -> "$to," }
                }${time}"
            } else {
                if (depart.connect!!.size < 5) flightBinding.departStopsText.text = getString(
                    R.string.transfers_few,
                    depart.connect!!.size.toString()
                ) else flightBinding.departStopsText.text = getString(R.string.transfers_many, depart.connect!!.size.toString())
            }
        } else {
            flightBinding.departStopsText.text = getString(R.string.direct_flight)
        }
        // The return block is shown only for a non-null, non-empty returnFlight; otherwise its
        // section and divider are hidden. It uses the same first/last segment pairing as the
        // outbound leg.
        if (!item.returnFlight.isNullOrEmpty()) {
            flightBinding.returnSection.show()
            flightBinding.returnDivider.show()
            val dep = item.returnFlight!![0]
            val arr = item.returnFlight!!.last()
            flightBinding.returnArrTimeText.text = arr.arrtime
            flightBinding.returnDepTimeText.text = dep.deptime
            flightBinding.returnToText.text = arr.toRoute
            flightBinding.returnFromText.text = dep.fromRoute
            Glide.with(requireContext())
                .load(dep.aviacompany.image)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .into(flightBinding.returnLogo)
            flightBinding.returnDurationText.text = getString(
                R.string.flight_duration_format,
                DateUtils3.parseTimePair(dep.totalDuration).let {
                    ResourceTextHelper.getZeroAwareText(
                        requireContext(), it.first, it.second
                    )
                },
            )
            if (!dep.connect.isNullOrEmpty()) {
                if (dep.connect?.size == 1) {
                    val waitingDuration = dep.connect?.get(0)?.waitingDuration?.let(DateUtils3::parseTimePair)
                    // Unlike the outbound leg, the return wait is formatted through
                    // waiting_duration_format with the parsed pair, whose parts may be null.
                    val time = if (dep.connect?.get(0)?.waitingDuration.isNullOrEmpty()
                            .not()
                    ) ", " + getString(
                        R.string.waiting_duration_format, waitingDuration?.first, waitingDuration?.second
                    ) else ""
                    flightBinding.returnStopsText.text = "${dep.connect!!.size} ${getString(R.string.transfer_label)} ${
                        dep.connect?.map {
                            it.to
                        }?.reduce { _, to -> "$to," }
                    }${time}"
                } else {
                    if (dep.connect!!.size < 5) flightBinding.returnStopsText.text = getString(
                        R.string.transfers_few,
                        dep.connect!!.size.toString()
                    ) else flightBinding.returnStopsText.text = getString(R.string.transfers_many, dep.connect!!.size.toString())
                }
            } else {
                flightBinding.returnStopsText.text = getString(R.string.direct_flight)
            }
        } else {
            flightBinding.returnSection.hide()
            flightBinding.returnDivider.hide()
        }

        binding.flightContainer.addView(flightBinding.root)

    }

    /**
     * Renders nothing when routeInfo is null. The header is the passengers label, then
     * selectedCount, then "+travellerCount" and "+adultCount", each left out when zero; for counts
     * 2, 1 and 0 it reads "<passengers> 2+1". Each call appends rows to passengersContainer.
     */
    private fun renderPassengers() {
        viewModel.routeInfo?.let { airTicket ->
            val adultCount = if (viewModel.selectedCount == 0) "" else viewModel.selectedCount.toString()
            val adultCountStr = if (viewModel.travellerCount == 0) "" else viewModel.travellerCount.toString()
            val childCountStr = if (viewModel.adultCount == 0) "" else viewModel.adultCount.toString()
            binding.passengersCountText.apply {
                text = "${getString(R.string.passengers)} $adultCount" +
                        "${(if (adultCountStr.isNotEmpty()) "+" else "")}$adultCountStr" +
                        "${(if (childCountStr.isNotEmpty()) "+" else "")}$childCountStr"
            }
            viewModel.selectedFlights.forEach { passenger ->
                val itemBinding = ItemBookingPassengerBinding.inflate(LayoutInflater.from(requireContext()))
                // Any document value other than the three known types falls back to the
                // other-document label.
                val type = if (passenger.document == DocumentType.INTERNATIONAL_PASSPORT.value) getString(R.string.international_passport)
                else if (passenger.document == DocumentType.PASSPORT.value) getString(R.string.passport)
                else if (passenger.document == DocumentType.CERTIFICATE.value) getString(R.string.certificate)
                else getString(R.string.other_document)
                itemBinding.apply {
                    nameText.text = "${passenger.family} ${passenger.name}"
                    documentText.text = "${type}: ${passenger.number}"
                    // Converts the stored birthday from yyyy-MM-dd to dd-MM-yyyy, e.g.
                    // "2010-03-15" becomes "15-03-2010".
                    birthdayText.text = "${getString(R.string.birthday)}: ${
                        DateUtils3.reformatDate(
                            passenger.birthday,
                            "yyyy-MM-dd",
                            "dd-MM-yyyy"
                        )
                    }"
                    val name = getString(R.string.currency)
                    // MALE and FEMALE both show the adult price and differ only by icon. CHILD
                    // shows the child price. Any other title shows the infant label and price with
                    // the child icon.
                    when (passenger.title) {
                        PassengerType.MALE.value -> {
                            priceText.text = getString(R.string.passenger_price) + " " + FormatUtils.formatDecimal(
                                airTicket.prices.adult
                            ) + " " + name
                            iconView.setImageResource(R.drawable.ic_male)
                        }

                        PassengerType.FEMALE.value -> {
                            priceText.text = getString(R.string.passenger_price) + " " + FormatUtils.formatDecimal(
                                airTicket.prices.adult
                            ) + " " + name
                            iconView.setImageResource(R.drawable.ic_female)
                        }

                        PassengerType.CHILD.value -> {
                            priceText.text = getString(R.string.passenger_price) + " " + FormatUtils.formatDecimal(
                                airTicket.prices.child
                            ) + " " + name
                            iconView.setImageResource(R.drawable.ic_child)
                        }

                        else -> {
                            priceText.text = getString(R.string.infant_price) + " " + FormatUtils.formatDecimal(
                                airTicket.prices.infant
                            ) + " " + name
                            iconView.setImageResource(R.drawable.ic_child)
                        }
                    }
                }
                binding.passengersContainer.addView(itemBinding.root)
            }
        }
    }

    /**
     * Called from both input listeners, so the button reflects whichever of the two flags changed
     * last.
     */
    private fun updateContinueButton() {
        if (isInputValid && isInputFocused)
            binding.continueButton.enable()
        else
            binding.continueButton.disable()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A local val captured by the listener closures below.
        val binding: FragmentBookingConfirmBinding = binding
        // Written by onMaskedTextChanged and read by the continue click handler; the two lambdas
        // share it.
        var phoneDigits = ""

        binding.phoneInput.setOnFocusChangeListener { v, hasFocus ->
            onPhoneFocusChanged(binding, v, hasFocus)
        }

        binding.emailInput.addTextChangedListener(object : TextWatcherAdapter() {
            override fun afterTextChanged(s: Editable?) {
                // Blank or whitespace-only input fails before the validator runs. The error view
                // becomes invisible rather than hidden, so it keeps its layout space.
                isInputValid =
                    binding.emailInput.text?.trim().isNullOrEmpty()
                        .not() && EmailValidator.isValid(s)
                if (isInputValid)
                    binding.emailError.invisible()
                else
                    binding.emailError.show()
                updateContinueButton()
            }
        })
        binding.phoneInput.listener = object : PhoneNumberEditTextView.MaskedTextListener {
            override fun onMaskedTextChanged(hasFocus: Boolean, text: String, unmaskedText: String) {
                // Stores the text argument, not unmaskedText.
                phoneDigits = text
            }

            // The only place the phone's validity reaches the button state.
            override fun onValidChanged(isValid: Boolean) {
                isInputFocused = isValid
                updateContinueButton()
            }
        }
        // The button starts disabled until both the email and phone listeners report valid input.
        binding.continueButton.disable()
        renderFlights(viewModel.routeInfo)
        // Only "B" maps to business. Any other cabin, or a null routeInfo, shows economy.
        binding.cabinText.text = getString(R.string.cabin_class) + ": " +
                if (viewModel.routeInfo?.cabin == "B") getString(R.string.business_class) else getString(
                    R.string.economy_class
                )
        // Everything in this block, including the continue handler, the loading observer, the
        // scroll listener and the passenger rows, is set up only when routeInfo is non-null.
        viewModel.routeInfo?.let {
            binding.totalAmountText.text =
                getString(
                    R.string.pay_amount_format,
                    FormatUtils.formatDecimal(it.totalAmount) + " " + requireContext().getString(
                        R.string.currency
                    )
                )
            val clickableSpan1: ClickableSpan = object : ClickableSpan() {
                override fun onClick(view: View) {
                    // runCatching discards any failure to start the activity, such as no app being
                    // able to handle the link.
                    runCatching {
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.link_url)))
                        startActivity(intent)
                    }
                }
            }
            // The full link_text string is also the span's target, so all of linkText becomes
            // clickable.
            CodeRenderer.applyClickableSpans(
                getString(R.string.link_text),
                listOf(
                    CodeRenderer.LinkSpan(
                        getString(R.string.link_text),
                        clickableSpan1
                    )
                ),
                binding.linkText
            )
            binding.continueButton.setOnClickListener {
                onContinueClick(phoneDigits, binding)
            }
            // Tied to viewLifecycleOwner, so updates stop when the view is destroyed, even though
            // the view model outlives it.
            viewModel.flightsLiveData.observe(viewLifecycleOwner) {
                onLoadingChanged(binding, it)
            }
            // Any scroll movement hides the keyboard, whatever the offsets.
            binding.scrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, _, _, _ ->
                hideKeyboardOnScroll()
            })
            renderPassengers()
        }
    }

    companion object
}
