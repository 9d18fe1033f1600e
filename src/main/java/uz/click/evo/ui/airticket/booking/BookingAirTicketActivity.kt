/*
 * Hosts a three-step air ticket booking flow whose route information and passenger counts arrive
 * as intent extras and are copied into the shared view model. The view model's routeAction drives
 * the flow: each state sets the step title and puts that step's fragment into the container. The
 * back handlers registered in onInitialize move routeAction back one step, and the same observer
 * then redraws the screen. A payment-confirm result from searchResult either opens payment
 * confirmation with the service name, info rows and amount, or starts a new root screen.
 */
package uz.click.evo.ui.airticket.booking

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import uz.click.evo.data.local.dto.pay.AdditionalInfo
import uz.click.evo.data.local.dto.pay.ElementType
import uz.click.evo.ui.airticket.booking.confirm.BookingConfirmFragment
import uz.click.evo.ui.airticket.booking.info.BookingInfoFragment
import uz.click.evo.ui.airticket.booking.passanger.AirTicketPassengersFragment
import uz.click.evo.ui.confirmation.PaymentConfirmationActivity
import uz.click.evo.ui.confirmation.PaymentConfirmationNavigator
import air.com.ssdsoftwaresolutions.clickuz.R
import uz.click.evo.data.enums.Type
import uz.myid.android.sdk.ActivityBookingAirticketBinding
import uz.click.evo.data.local.dto.airticket.AirTicketDto
import uz.click.evo.data.remote.response.airticket.AirWaysItem
import uz.myid.android.sdk.FlightSearchViewModel
import uz.myid.android.sdk.FragmentHelper
import uz.myid.android.sdk.LayoutIds
import uz.myid.android.sdk.NavigationIntents
import uz.click.evo.data.remote.response.payment.qrcode.QRCodeReaderElement
import uz.click.evo.data.remote.response.payment.confirm.ServiceConfirm
import uz.myid.android.sdk.ViewIds
import uz.myid.android.sdk.LifecycleBinder
import com.app.basemodule.extensions.hide
import com.app.basemodule.extensions.show
import java.math.BigDecimal

/**
 * Content is inflated through ActivityBookingAirticketBinding, and the base class reads the view
 * model through the viewModel override.
 */
class BookingAirTicketActivity: Hilt_BookingAirTicketActivity<ActivityBookingAirticketBinding>(ActivityBookingAirticketBinding::inflate) {

    /**
     * Activity-scoped, so the step fragments and the back handlers can reach the same routeAction
     * and booking fields.
     */
    private val vm : FlightSearchViewModel by viewModels()

    companion object {
        // The only way the extras get their keys; initContent reads them back by these same string
        // keys, so a renamed key here must be renamed there too.
        fun createIntent(
            activity: Activity,
            airTicketDto: AirTicketDto?,
            from: AirWaysItem?,
            to: AirWaysItem?,
            depart: String?,
            _return: String?,
            adultCount: Int,
            childCount: Int,
            infantCount: Int,
        ): Intent {
            return Intent(activity, BookingAirTicketActivity::class.java).apply {
                putExtra("AIR_TICKET", airTicketDto)
                putExtra("RETURN", _return)
                putExtra("FROM", from)
                putExtra("TO", to)
                putExtra("DEPART", depart)
                putExtra("ADULT", adultCount)
                putExtra("CHILD", childCount)
                putExtra("INFANT", infantCount)
            }
        }
    }

    /**
     * Hands the base class the same instance that initContent fills, not a second view model.
     */
    override val viewModel: FlightSearchViewModel get() = vm

    override fun initContent(savedInstanceState: Bundle?) {
        setContentLayout(LayoutIds.mainStubViewContainer)
        // Each extra is cast with as?, so a missing or mistyped extra becomes null here instead of
        // throwing.
        vm.routeInfo = intent?.extras?.get("AIR_TICKET") as? AirTicketDto
        vm.departDate = intent?.extras?.get("FROM") as? AirWaysItem
        vm.returnDate = intent?.extras?.get("TO") as? AirWaysItem
        vm.fromCode = intent?.extras?.get("DEPART") as? String
        vm.toCode = intent?.extras?.get("RETURN") as? String
        // The counts fall back to 0 when the extra is absent, although createIntent always writes
        // all three.
        vm.selectedCount = intent?.extras?.get("ADULT") as? Int ?: 0
        vm.travellerCount = intent?.extras?.get("CHILD") as? Int ?: 0
        vm.adultCount = intent?.extras?.get("INFANT") as? Int ?: 0
        // Runs only after every field above is set, so the route check sees the values from the
        // intent.
        vm.triggerRouteCheck()
        binding.startIcon.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }
        // Fires for each routeAction value, including those set by the back handlers, so this
        // block is the single place that switches steps.
        vm.routeAction.observe(this){
            when(it){
                BookingState.CHECK_ROUTE -> {
                    // Passes the current step and the total of three as format arguments, so a
                    // step added to the flow needs its title changed in all three branches.
                    binding.titleView.text = getString(R.string.step_counter, "1","3")
                    // Clearing first keeps fragments from earlier steps out of the container
                    // before the new one is added under its class name as tag.
                    FragmentHelper.removeAllFragments(this)
                    FragmentHelper.addFragment(
                        this,
                        ViewIds.fragmentContainer,
                        BookingInfoFragment(),
                        BookingInfoFragment::class.java.name
                    )
                }
                BookingState.PASSENGERS -> {
                    binding.titleView.text = getString(R.string.step_counter, "2","3")
                    FragmentHelper.removeAllFragments(this)
                    FragmentHelper.addFragment(
                        this,
                        ViewIds.fragmentContainer,
                        AirTicketPassengersFragment(),
                        AirTicketPassengersFragment::class.java.name
                    )
                }
                BookingState.CONFIRMATION_DETAIL -> {
                    binding.titleView.text = getString(R.string.step_counter, "3","3")
                    FragmentHelper.removeAllFragments(this)
                    FragmentHelper.addFragment(
                            this,
                            ViewIds.fragmentContainer,
                            BookingConfirmFragment(),
                            BookingConfirmFragment::class.java.name
                        )
                }
            }
        }
        
        // A true value shows the progress bar and a false value hides it.
        vm.flightsLiveData.observe(this) { isShown ->
            if(isShown) binding.progressBar.show() else binding.progressBar.hide()
        }

        // Only a QRCodeReaderElement of type PAYMENT_CONFIRM gets any handling here; every other
        // result and type is ignored.
        vm.searchResult.observe(this) { result ->
            when (result) {
                is QRCodeReaderElement -> when (result.type) {
                    // Without both parameter and info, the user is sent to a new root screen. When
                    // both exist but service is not a ServiceConfirm, nothing happens.
                    Type.PAYMENT_CONFIRM -> if (result.parameter != null && result.info != null) {
                        val serviceDto = result.service as? ServiceConfirm
                        if (serviceDto != null) {
                            val additionalInfo: MutableList<AdditionalInfo> = ArrayList()
                            additionalInfo.add(
                                AdditionalInfo(
                                    getString(R.string.service_name),
                                    serviceDto.name ?: "",
                                    ElementType.INPUT_TEXT
                                )
                            )

                            // Each info entry becomes one row after the service-name row, with a
                            // null label shown as an empty string.
                            result.info?.forEach {
                                additionalInfo.add(AdditionalInfo(
                                    it.label ?: "",
                                    it.value
                                ))
                            }

                            // With no amount key nothing opens, even though the rows above were
                            // built.
                            val amountAny: Any? = result.parameter?.get("amount")
                            if (amountAny != null) {
                                // The value is read through toString, so the number 15000 or the
                                // text "15000" both give BigDecimal 15000; text that is not a
                                // number makes BigDecimal throw NumberFormatException.
                                val amount: BigDecimal = BigDecimal(amountAny.toString())
                                val parameter = result.parameter

                                if (parameter != null) {
                                    startActivity(
                                        PaymentConfirmationNavigator.createFullIntent(
                                            activity = this,
                                            amount = amount,
                                            items = additionalInfo,
                                            headerParams = parameter,
                                            serviceName = serviceDto.name,
                                            serviceId = serviceDto.id,
                                            description = null,
                                            source = PaymentConfirmationActivity.PaymentSource.PAYMENT_CONFIRM,
                                            additionalService = null,
                                            extraParams = result.extraParameters?.mapValuesTo(HashMap()) { it.value.toString() }
                                        )
                                    )
                                }
                            }
                        }
                    } else startActivity(
                        NavigationIntents.createNewRootIntent(this)
                    )

                    else -> {}
                }

                else -> {}
            }
        }
    }

    /**
     * Both handlers get a condition lambda, so at most one of them matches the current routeAction
     * and the first step has no handler here.
     */
    override fun onInitialize() {
        // Back press returns to the previous booking step
        LifecycleBinder.registerBackHandler(this, { vm.routeAction.value == BookingState.PASSENGERS }){
            // Setting the LiveData value notifies the observer in initContent, which swaps in the
            // step-1 fragment and title.
            vm.routeAction.value = BookingState.CHECK_ROUTE
        }

        LifecycleBinder.registerBackHandler(this, {vm.routeAction.value == BookingState.CONFIRMATION_DETAIL}){
            // Going back from confirmation lands on the passengers step, and a second back press
            // is then handled by the handler above.
            vm.routeAction.value = BookingState.PASSENGERS
        }
    }
}
