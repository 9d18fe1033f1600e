/*
 * Builds and runs one step of a multi-step payment form. onViewCreated reads the step index and
 * service id from the arguments, takes that step's element groups and conditions from the
 * activity-scoped PayViewModel, and renders each group as a row plus at most one action button.
 * Element value changes feed a ConditionEvaluator, and element validity feeds a MediatorLiveData
 * that enables or disables the button. The button's action goes to FormViewModel, whose events
 * hand the step's details and additional info back to PayViewModel. Contact, date and QR results
 * coming back from PayViewModel are written into the element whose name was recorded when the
 * picker was requested.
 */
package uz.click.evo.ui.pay.form

import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.core.view.WindowCompat
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import com.app.basemodule.extensions.ViewExt
import unnamed.StateFailer
import uz.click.evo.data.local.dto.pay.ButtonActionTypes
import uz.click.evo.data.local.dto.pay.ButtonConfigs
import uz.click.evo.data.local.dto.pay.ElementType
import uz.click.evo.data.local.dto.pay.PayFrom
import androidx.lifecycle.MediatorLiveData
import uz.click.evo.data.remote.response.services.form.CallBackListener
import uz.click.evo.data.remote.response.services.form.Condition
import uz.click.evo.data.remote.response.services.form.FormElement
import uz.click.evo.data.repository.RemoteActionRepository
import uz.click.evo.databinding.FragmentPayFormBinding
import uz.click.evo.ui.pay.PayViewModel
import uz.click.evo.ui.pay.formview.FormButton
import uz.click.evo.ui.pay.formview.HiddenListener
import uz.myid.android.sdk.ActivityUtils
import uz.myid.android.sdk.AdvertisementView
import uz.myid.android.sdk.BottomInsetConfig
import uz.myid.android.sdk.ConditionEvaluator
import uz.myid.android.sdk.InsetMode
import uz.myid.android.sdk.InsetsConfig
import uz.myid.android.sdk.ViewSpacing

@AndroidEntryPoint
class FormFragment :
    Hilt_FormFragment<FragmentPayFormBinding>(FragmentPayFormBinding::inflate) {

    /**
     * Must be set before onViewCreated runs, because it is handed straight to the
     * ConditionEvaluator there.
     */
    @Inject
    lateinit var remoteActionRepository: RemoteActionRepository

    /**
     * Scoped to this fragment and holds this step's index, service id, elements and one-shot
     * events.
     */
    private val formViewModel: FormViewModel by viewModels()

    override val viewModel: FormViewModel get() = formViewModel

    /**
     * Scoped to the host activity, so it is shared with any other fragment of that activity and
     * holds the forms and conditions of all steps.
     */
    val payViewModel: PayViewModel by activityViewModels()
    /**
     * Assigned in onViewCreated only after the step-range check, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var conditionManager: ConditionEvaluator
    /**
     * Stays null unless the form has exactly one action button, in which case the loading and
     * validity observers do nothing.
     */
    private var button: FormButton? = null

    companion object {
        /**
         * The keys STEP and SERVICE_ID must match the ones onViewCreated reads. For example,
         * newInstance(1, 42) makes the fragment index forms[1] with serviceId 42.
         */
        fun newInstance(currentStep: Int, selectedId: Int): Fragment = FormFragment().apply {
            arguments = Bundle().apply {
                putInt("STEP", currentStep)
                putInt("SERVICE_ID", selectedId)
            }
        }
    }

    private fun setupWindowInsets() {
        // Lets the fragment's content lay out behind the system bars, and the ViewSpacing calls
        // below then handle the insets themselves.
        WindowCompat.setDecorFitsSystemWindows(requireActivity().window, false)
        
        // This inset handling for binding.bottomLayout runs only on API 34 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            ViewSpacing.applyAnimatedMargin(binding.bottomLayout)
        }
        // The scroll view's bottom inset is configured with InsetMode.None and
        // BottomInsetConfig.Mode.None.
        ViewSpacing.applyMode(binding.scrollView, InsetsConfig(bottomConfig = BottomInsetConfig(InsetMode.None, BottomInsetConfig.Mode.None)))
    }

    /**
     * Sets both containers to fully transparent at 90% scale so that the animations near the end
     * of onViewCreated can grow and fade them to 1. It must run before those animations start.
     */
    fun hideAnimatedViews() {
        binding.buttonContainer.alpha = 0f
        binding.buttonContainer.scaleX = 0.9f
        binding.buttonContainer.scaleY = 0.9f
        binding.formContainer.alpha = 0f
        binding.formContainer.scaleX = 0.9f
        binding.formContainer.scaleY = 0.9f
    }

    // The form's details are keyed by element names, which PayViewModel takes as text keys.
    @Suppress("UNCHECKED_CAST")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A missing or non-Int argument falls back to 0, which means the first step and a zero
        // service id.
        arguments?.let {
            viewModel.stepIndex = (it.get("STEP") as? Int) ?: 0
            viewModel.serviceId = (it.get("SERVICE_ID") as? Int) ?: 0
        }

        // Exits before any indexing, so forms[stepIndex] below cannot go out of range. The fragment
        // removes itself instead of showing an empty form.
        if (payViewModel.forms.size <= viewModel.stepIndex) {
            requireActivity().supportFragmentManager.beginTransaction().remove(this)
                .commit()
            return
        }

        // Insets are set up only after the range check, so a fragment that removes itself never
        // changes the window.
        setupWindowInsets()

        // elements is a list of groups, and each group becomes one row. selectedItems and the
        // evaluator are given the same conditions list object for this step, because the casts do
        // not copy it.
        viewModel.elements = payViewModel.forms[viewModel.stepIndex]
        viewModel.selectedItems = payViewModel.conditions[viewModel.stepIndex] as ArrayList<Any>

        conditionManager = ConditionEvaluator(
            payViewModel.conditions[viewModel.stepIndex] as ArrayList<Condition>,
            payViewModel.forms[viewModel.stepIndex],
            viewModel.serviceId,
            viewModel.stepIndex,
            payViewModel.isOffline,
            viewModel.scope(),
            remoteActionRepository
        )

        // The shared loading flag drives the spinner on the single button, if one exists.
        payViewModel.loading.observe(viewLifecycleOwner) { loading ->
            if (loading) button?.showLoading() else button?.hideLoading()
        }
        // Each event handler hides the keyboard and then returns silently if additionalInfo or
        // paymentDetails has no value yet, so nothing reaches PayViewModel until the form has
        // produced both.
        viewModel.nextEvent.observe(viewLifecycleOwner) { _ ->
            activity?.let { ActivityUtils.hideKeyboard(it) }
            val elements = viewModel.additionalInfo.value ?: return@observe
            val data = (viewModel.paymentDetails.value as HashMap<String, Any>?) ?: return@observe
            // A plain next step goes through addPage, while a submit goes through
            // addPageWithModifiers.
            payViewModel.addPage(elements, data, viewModel.stepIndex, viewModel.amountForCheck)
        }
        viewModel.submitEvent.observe(viewLifecycleOwner) { _ ->
            activity?.let { ActivityUtils.hideKeyboard(it) }
            val elements = viewModel.additionalInfo.value ?: return@observe
            val data = (viewModel.paymentDetails.value as HashMap<String, Any>?) ?: return@observe
            payViewModel.addPageWithModifiers(elements, data, viewModel.stepIndex, viewModel.amountForCheck)
        }
        viewModel.favoriteSaveEvent.observe(viewLifecycleOwner) { _ ->
            activity?.let { ActivityUtils.hideKeyboard(it) }
            val data = (viewModel.paymentDetails.value as HashMap<String, Any>?) ?: return@observe
            payViewModel.renameFavourite(data)
        }
        // This step's state is saved with savePageState first, and then the values are passed on
        // through addPageWithModifiers.
        viewModel.autoPaySubmitEvent.observe(viewLifecycleOwner) { _ ->
            activity?.let { ActivityUtils.hideKeyboard(it) }
            val amount = viewModel.amountForCheck
            val data = (viewModel.paymentDetails.value as HashMap<String, Any>?) ?: return@observe
            val elements = viewModel.additionalInfo.value ?: return@observe
            // amountForCheck is read before savePageState and again after it for the
            // addPageWithModifiers call.
            payViewModel.savePageState(amount, data, elements, viewModel.stepIndex)
            val nextElements = viewModel.additionalInfo.value ?: return@observe
            val nextData = (viewModel.paymentDetails.value as HashMap<String, Any>?) ?: return@observe
            payViewModel.addPageWithModifiers(nextElements, nextData, viewModel.stepIndex, viewModel.amountForCheck)
        }
        viewModel.offlineEvent.observe(viewLifecycleOwner) { _ ->
            activity?.let { ActivityUtils.hideKeyboard(it) }
            val amount = viewModel.amountForCheck
            val data = (viewModel.paymentDetails.value as HashMap<String, Any>?) ?: return@observe
            val elements = viewModel.additionalInfo.value ?: return@observe
            // The current step is saved before merging, so its values are part of payParamsMap
            // when the loop runs.
            payViewModel.savePageState(amount, data, elements, viewModel.stepIndex)
            // Merge the non-null values of all saved steps
            val values = HashMap<String, Any>()
            // When two steps share a key, the step visited later wins. For example, {phone: "x"}
            // followed by {phone: null, amount: 1000} gives {phone: "x", amount: 1000}, because
            // the null never overwrites.
            for (stepValues in payViewModel.payParamsMap.values) {
                for ((key, value) in stepValues) {
                    if (value != null) {
                        values[key] = value
                    }
                }
            }
            val allElements = ArrayList<Any?>()
            for (stepElements in payViewModel.displayParams.values) {
                allElements.addAll(stepElements)
            }
            // The USSD query is built from the merged values of every saved step, not only this
            // one.
            payViewModel.buildUssdQuery(values)
        }
        // For auto-pay and my-home, a next action saves the page state before calling addPage,
        // which differs from the plain nextEvent path.
        viewModel.autoPayNextEvent.observe(viewLifecycleOwner) { _ ->
            activity?.let { ActivityUtils.hideKeyboard(it) }
            val amount = viewModel.amountForCheck
            val data = (viewModel.paymentDetails.value as HashMap<String, Any>?) ?: return@observe
            val elements = viewModel.additionalInfo.value ?: return@observe
            payViewModel.savePageState(amount, data, elements, viewModel.stepIndex)
            val nextElements = viewModel.additionalInfo.value ?: return@observe
            val nextData = (viewModel.paymentDetails.value as HashMap<String, Any>?) ?: return@observe
            payViewModel.addPage(nextElements, nextData, viewModel.stepIndex, viewModel.amountForCheck)
        }
        viewModel.myHomeAddNextEvent.observe(viewLifecycleOwner) { _ ->
            activity?.let { ActivityUtils.hideKeyboard(it) }
            val amount = viewModel.amountForCheck
            val data = (viewModel.paymentDetails.value as HashMap<String, Any>?) ?: return@observe
            val elements = viewModel.additionalInfo.value ?: return@observe
            payViewModel.savePageState(amount, data, elements, viewModel.stepIndex)
            val nextElements = viewModel.additionalInfo.value ?: return@observe
            val nextData = (viewModel.paymentDetails.value as HashMap<String, Any>?) ?: return@observe
            payViewModel.addPage(nextElements, nextData, viewModel.stepIndex, viewModel.amountForCheck)
        }
        viewModel.favoriteAddEvent.observe(viewLifecycleOwner) { _ ->
            activity?.let { ActivityUtils.hideKeyboard(it) }
            val data = (viewModel.paymentDetails.value as HashMap<String, Any>?) ?: return@observe
            // Only the details are passed; additionalInfo and the amount are not used here.
            payViewModel.saveToFavourites(data)
        }
        viewModel.myHomeAddSubmitEvent.observe(viewLifecycleOwner) { _ ->
            activity?.let { ActivityUtils.hideKeyboard(it) }
            val data = (viewModel.paymentDetails.value as HashMap<String, Any>?) ?: return@observe
            // Only the details are passed on, as in the favorite handlers above.
            payViewModel.payFromHomeData(data)
        }

        // Runs before any views are added, so rows and the button appear already hidden and are
        // revealed by the animations.
        hideAnimatedViews()

        // Advertisement banner for the current step
        payViewModel.findAdvertisement(viewModel.stepIndex)?.let {
            // The banner is added to formContainer before any rows, so it sits above them. Tapping
            // it does nothing when advertisementUrl is null.
            binding.formContainer.addView(AdvertisementView(requireContext(), it, 10, 14) { advertisement ->
                payViewModel.openUrl(advertisement.advertisementUrl ?: return@AdvertisementView)
            })
        }

        val formElementsGroups: ArrayList<ArrayList<FormElement>> = viewModel.elements
        val buttons: ArrayList<FormElement> = arrayListOf()

        // A BUTTON whose options resolve to "link" is retyped to LINK_BUTTON. It then counts as an
        // ordinary element, is rendered inside its row and is excluded from the action-button
        // count.
        formElementsGroups.forEach { group ->
            group.forEach { element ->
                if (element.type == ElementType.BUTTON) {
                    if (ButtonConfigs.getValue(element.options) == "link") {
                        element.type = ElementType.LINK_BUTTON
                    } else {
                        buttons.add(element)
                    }
                }
            }
        }

        // With no action button, only StateFailer.fail is called here: no rows, validator, pickers
        // or animations are set up, and both containers keep alpha 0.
        if (buttons.isEmpty()) {
            StateFailer.fail("Form error: Not have buttons in form")
        } else {
            // With two or more action buttons, no button view is created and this.button stays
            // null, but rows, validation and result observers are still set up.
            if (buttons.size == 1) {
                val button = buttons.first()

                // The button's action depends on where the payment form was opened from
                when (payViewModel.getPayFrom()) {
                    // Example: a value equal to SUBMIT's type becomes AUTO_PAY_SUBMIT, and any
                    // other value becomes AUTO_PAY_NEXT.
                    PayFrom.AUTO_PAY -> {
                        button.options["value"] = if (button.options["value"] == ButtonActionTypes.SUBMIT.type) {
                            ButtonActionTypes.AUTO_PAY_SUBMIT.type
                        } else ButtonActionTypes.AUTO_PAY_NEXT.type
                    }
                    // Favorite edit, offline and favorite add replace the action whatever the
                    // button's original value was.
                    PayFrom.FAVORITE_EDIT -> {
                        button.options["value"] = ButtonActionTypes.FAVORITE_SAVE.type
                    }
                    PayFrom.OFFLINE -> {
                        button.options["value"] = ButtonActionTypes.OFFLINE.type
                    }
                    PayFrom.FAVORITE_ADD -> {
                        button.options["value"] = ButtonActionTypes.FAVORITE_ADD.type
                    }
                    // Follows the same rule as AUTO_PAY: SUBMIT maps to MY_HOME_ADD_SUBMIT and
                    // anything else maps to MY_HOME_ADD_NEXT.
                    PayFrom.MY_HOME_ADD -> {
                        button.options["value"] = if (button.options["value"] == ButtonActionTypes.SUBMIT.type) {
                            ButtonActionTypes.MY_HOME_ADD_SUBMIT.type
                        } else ButtonActionTypes.MY_HOME_ADD_NEXT.type
                    }
                    else -> {}
                }

                // The listener hides or shows the whole buttonContainer rather than only the
                // button view.
                val buttonView = FormButton(
                    requireContext(),
                    button,
                    object : HiddenListener {
                        override fun gone(view: View) {
                            ViewExt.gone(binding.buttonContainer)
                        }

                        override fun visible(view: View) {
                            ViewExt.show(binding.buttonContainer)
                        }

                    })

                // Starts disabled. Only the validator observer below can enable it.
                buttonView.disableButton()
                buttonView.layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT
                )

                // Each value the button element emits triggers an action, unless the element's
                // type has changed away from BUTTON. The action is read from the button view's
                // value, and an unrecognised type falls back to SUBMIT.
                button.value.observe(viewLifecycleOwner) { value ->
                    if (button.type == ElementType.BUTTON) {
                        viewModel.handleActionButton(
                            ButtonActionTypes.getByType(buttonView.value) ?: ButtonActionTypes.SUBMIT
                        )
                    }
                }

                // Stored so that the loading and validity observers, which use the property, can
                // reach this view.
                this.button = buttonView

                // Loading from remote condition checks also shows the spinner on this button.
                conditionManager.loadingState.observe(viewLifecycleOwner) { value ->
                    if (value) buttonView.showLoading() else buttonView.hideLoading()
                }

                binding.buttonContainer.addView(buttonView)
            }

            // Groups containing the action button are skipped because that button already sits in
            // binding.buttonContainer.
            formElementsGroups.forEach { group ->
                if (!group.any { it.type == ElementType.BUTTON }) {
                    // A group without an action button becomes one view in formContainer, placed
                    // below the banner if there is one.
                    val view = RowBuilder.buildRow(group, requireContext(), payViewModel.isOffline)
                    binding.formContainer.addView(view)
                }
            }

            // Every element's valid LiveData is a source, including the button's. The mediator
            // only signals that something changed, and its observer rescans all elements.
            val validator = MediatorLiveData<Boolean>()
            formElementsGroups.forEach { cards ->
                cards.forEach { elements ->
                    elements.callBackListener = object : CallBackListener {

                        override fun openDeepLink(data: String) {
                            payViewModel.openUrl(data)
                        }

                        override fun pickContact() {
                            // Contact and date pickers share selectedElementName, so whichever was
                            // requested last decides which element the results below update.
                            payViewModel.selectedElementName = elements.name
                            payViewModel.pickContactEvent.value = true
                        }

                        override fun pickDate(timeInMillis: Long) {
                            payViewModel.selectedElementName = elements.name
                            payViewModel.setCalendarTime(timeInMillis)
                        }

                        override fun scanQR() {
                            payViewModel.qrElementName = elements.name
                            payViewModel.scanQrEvent.value = true
                        }

                        override fun deleteHint(elementName: String) {
                            this@FormFragment.viewModel.deleteHint(elementName, elements.name)
                        }
                    }

                    validator.addSource(elements.valid) { validator.value = it }

                    // Conditions are re-evaluated with the element's name on each value change of
                    // any non-button element.
                    elements.value.observe(viewLifecycleOwner) { value ->
                        if (elements.type != ElementType.BUTTON)
                            conditionManager.evaluateConditions(value, elements.name)
                    }
                }
            }

            // The button is enabled only while no element is invalid
            validator.observe(viewLifecycleOwner) {
                // An element whose valid value is still null does not count as invalid. For
                // example, valid values true, null and true enable the button, while any single
                // false disables it.
                if (formElementsGroups.find { row -> row.any { element -> element.valid.value == false } } == null) {
                    button?.enableButton()
                } else button?.disableButton()
            }

            // The fields scale and fade in over 200 ms. The button scales and fades in over 300 ms.
            binding.formContainer.animate().alpha(1f).scaleX(1f).scaleY(1f)
                .setDuration(200)
                .setInterpolator(DecelerateInterpolator())
                .start()

            // The button fades in over a longer time than the fields, so it finishes appearing
            // after them.
            binding.buttonContainer.animate().alpha(1f).scaleX(1f).scaleY(1f)
                .setDuration(300)
                .setInterpolator(DecelerateInterpolator())
                .start()

            // The result is written to the element whose name matches selectedElementName.
            payViewModel.contactResult.observe(viewLifecycleOwner) { value ->
                viewModel.elements.forEach { group ->
                    group.forEach { element ->
                        if (element.name == payViewModel.selectedElementName) {
                            // Every element with a matching name is updated, not just the first.
                            // The updateListener is told which option key changed.
                            element.options["value"] = value
                            element.updateListener?.update("value")
                        }
                    }
                }
            }
            // Dates are written to custom_date, unlike contacts, which are written to value.
            payViewModel.dateResult.observe(viewLifecycleOwner) { date ->
                viewModel.elements.forEach { group ->
                    group.forEach { element ->
                        if (element.name == payViewModel.selectedElementName) {
                            element.options["custom_date"] = date
                            element.updateListener?.update("custom_date")
                        }
                    }
                }
            }
            // This observer is tied to the view's lifecycle, so it is removed when the view is
            // destroyed. It targets the element named by
            // qrElementName, not selectedElementName.
            payViewModel.qrResult.observe(viewLifecycleOwner) { value ->
                viewModel.elements.forEach { group ->
                    group.forEach { element ->
                        if (element.name == payViewModel.qrElementName) {
                            element.options["value"] = value
                            element.updateListener?.update("value")
                        }
                    }
                }
            }
        }
    }
}

/** The injector the fragment component implements for [FormFragment]. */
interface FormFragment_GeneratedInjector {
    fun injectFormFragment(fragment: FormFragment)
}
