package uz.click.evo.ui.pay.form

import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import unnamed.StateFailer
import uz.click.evo.data.local.dto.pay.ButtonActionTypes
import uz.click.evo.data.local.dto.pay.ButtonConfigs
import uz.click.evo.data.local.dto.pay.ElementType
import uz.click.evo.data.local.dto.pay.PayFrom
import uz.click.evo.data.remote.response.services.form.CallBackListener
import uz.click.evo.data.remote.response.services.form.FormElement
import uz.myid.android.sdk.cq
import uz.myid.android.sdk.do2
import uz.myid.android.sdk.egb
import uz.myid.android.sdk.eyk
import uz.myid.android.sdk.fkc
import uz.myid.android.sdk.kki
import uz.myid.android.sdk.lqa
import uz.myid.android.sdk.nsl
import uz.myid.android.sdk.ov5
import uz.myid.android.sdk.rje
import uz.myid.android.sdk.rwq
import uz.myid.android.sdk.vsa
import uz.myid.android.sdk.wjc
import uz.myid.android.sdk.xc0
import uz.myid.android.sdk.yfr
import uz.myid.android.sdk.z0j
import uz.myid.android.sdk.zoa

@AndroidEntryPoint
class FormFragment :
    Hilt_FormFragment<vsa>(vsa::c) {

    @Inject
    lateinit var remoteActionRepository: eyk

    private val formViewModel: lqa by viewModels()

    override val viewModel: lqa get() = formViewModel

    val payViewModel: kki by activityViewModels()
    lateinit var conditionManager: ov5
    private var button: zoa? = null

    companion object {
        /**
         * Both values travel as Bundle ints under "STEP" and "SERVICE_ID", the same keys
         * onViewCreated reads back.
         */
        fun newInstance(currentStep: Int, selectedId: Int): Fragment = FormFragment().apply {
            arguments = Bundle().apply {
                putInt("STEP", currentStep)
                putInt("SERVICE_ID", selectedId)
            }
        }
    }

    private fun setupWindowInsets() {
        yfr.b(requireActivity().window, false)
        
        // This inset handling for binding.b runs only on API 34 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            fkc.a(binding.b)
        }
        fkc.d(binding.e, wjc(callback = do2(z0j.None, do2.a.None)))
    }

    fun hideAnimatedViews() {
        binding.c.alpha = 0f
        binding.c.scaleX = 0.9f
        binding.c.scaleY = 0.9f
        binding.d.alpha = 0f
        binding.d.scaleX = 0.9f
        binding.d.scaleY = 0.9f
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        arguments?.let {
            // A missing or non-Int argument falls back to 0 rather than failing.
            viewModel.Z((it.get("STEP") as? Int) ?: 0)
            viewModel.Y((it.get("SERVICE_ID") as? Int) ?: 0)
        }

        // Exits before any indexing, so k0()[U()] below cannot go out of range. The fragment
        // removes itself instead of showing an empty form.
        if (payViewModel.k0().size <= viewModel.U()) {
            requireActivity().supportFragmentManager.r().r(this)
                .i()
            return
        }

        setupWindowInsets()

        viewModel.X(payViewModel.k0()[viewModel.U()])
        viewModel.W(payViewModel.b0()[viewModel.U()])

        conditionManager = ov5(
            payViewModel.b0()[viewModel.U()],
            payViewModel.k0()[viewModel.U()],
            viewModel.T(),
            viewModel.U(),
            payViewModel.T0(),
            viewModel.v(),
            remoteActionRepository
        )

        // Until the button view is assigned further down, button is null and loading changes are
        // ignored.
        payViewModel.D0().observe(viewLifecycleOwner) { loading ->
            if (loading) button?.showLoading() else button?.hideLoading()
        }
        viewModel.N().observe(viewLifecycleOwner) { _ ->
            activity?.let { cq.h(it) }
            // If either value is still null, the event is dropped without calling payViewModel.
            val elements = viewModel.L().value ?: return@observe
            val data = viewModel.P().value ?: return@observe
            payViewModel.t0(elements, data, viewModel.U(), viewModel.K())
        }
        viewModel.V().observe(viewLifecycleOwner) { _ ->
            activity?.let { cq.h(it) }
            val elements = viewModel.L().value ?: return@observe
            val data = viewModel.P().value ?: return@observe
            payViewModel.z1(elements, data, viewModel.U(), viewModel.K())
        }
        viewModel.S().observe(viewLifecycleOwner) { _ ->
            activity?.let { cq.h(it) }
            val data = viewModel.P().value ?: return@observe
            payViewModel.Y0(data)
        }
        viewModel.Q().observe(viewLifecycleOwner) { _ ->
            activity?.let { cq.h(it) }
            val amount = viewModel.K()
            val data = viewModel.P().value ?: return@observe
            val elements = viewModel.L().value ?: return@observe
            payViewModel.X0(amount, data, elements, viewModel.U())
            // Elements and data are read again after X0, so the next call gets whatever values are
            // current at that point.
            val nextElements = viewModel.L().value ?: return@observe
            val nextData = viewModel.P().value ?: return@observe
            payViewModel.z1(nextElements, nextData, viewModel.U(), viewModel.K())
        }
        viewModel.J().observe(viewLifecycleOwner) { _ ->
            activity?.let { cq.h(it) }
            val amount = viewModel.K()
            val data = viewModel.P().value ?: return@observe
            val elements = viewModel.L().value ?: return@observe
            payViewModel.X0(amount, data, elements, viewModel.U())
            // Merge the non-null values of all saved steps
            val values = HashMap<String, Any>()
            // A key present in several steps keeps the value from whichever step is iterated last.
            // Null values are skipped, so they never overwrite a non-null value.
            for (stepValues in payViewModel.G0().values) {
                for ((key, value) in stepValues) {
                    if (value != null) {
                        values[key] = value
                    }
                }
            }
            val allElements = ArrayList<Any?>()
            for (stepElements in payViewModel.e0().values) {
                allElements.addAll(stepElements)
            }
            payViewModel.Q(values)
        }
        viewModel.R().observe(viewLifecycleOwner) { _ ->
            activity?.let { cq.h(it) }
            val amount = viewModel.K()
            val data = viewModel.P().value ?: return@observe
            val elements = viewModel.L().value ?: return@observe
            payViewModel.X0(amount, data, elements, viewModel.U())
            val nextElements = viewModel.L().value ?: return@observe
            val nextData = viewModel.P().value ?: return@observe
            payViewModel.t0(nextElements, nextData, viewModel.U(), viewModel.K())
        }
        viewModel.I().observe(viewLifecycleOwner) { _ ->
            activity?.let { cq.h(it) }
            val amount = viewModel.K()
            val data = viewModel.P().value ?: return@observe
            val elements = viewModel.L().value ?: return@observe
            payViewModel.X0(amount, data, elements, viewModel.U())
            val nextElements = viewModel.L().value ?: return@observe
            val nextData = viewModel.P().value ?: return@observe
            payViewModel.t0(nextElements, nextData, viewModel.U(), viewModel.K())
        }
        viewModel.H().observe(viewLifecycleOwner) { _ ->
            activity?.let { cq.h(it) }
            val data = viewModel.P().value ?: return@observe
            payViewModel.P(data)
        }
        viewModel.O().observe(viewLifecycleOwner) { _ ->
            activity?.let { cq.h(it) }
            val data = viewModel.P().value ?: return@observe
            payViewModel.U0(data)
        }

        // Views start at alpha 0 and scale 0.9. The animations at the end of this method bring
        // them in, so this must run first.
        hideAnimatedViews()

        // Advertisement banner for the current step
        payViewModel.S(viewModel.U())?.let {
            binding.d.addView(xc0(requireContext(), it, 10, 14) { advertisement ->
                payViewModel.V0(advertisement.advertisementUrl ?: return@xc0)
            })
        }

        val formElementsGroups: ArrayList<ArrayList<FormElement>> = viewModel.M()
        val buttons: ArrayList<FormElement> = arrayListOf()

        // Link buttons are retyped here, before the group filter below runs. Their groups then
        // count as ordinary content, and they are not treated as the form's action button.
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

        // With no plain button nothing is rendered. With more than one, no button view is built
        // and button stays null, so loading and validation never toggle a button.
        if (buttons.isEmpty()) {
            StateFailer.fail("Form error: Not have buttons in form")
        } else {
            if (buttons.size == 1) {
                val button = buttons.first()

                // The button's action depends on where the payment form was opened from
                when (payViewModel.F0()) {
                    PayFrom.AUTO_PAY -> {
                        button.options["value"] = if (button.options["value"] == ButtonActionTypes.SUBMIT.type) {
                            ButtonActionTypes.AUTO_PAY_SUBMIT.type
                        } else ButtonActionTypes.AUTO_PAY_NEXT.type
                    }
                    PayFrom.FAVORITE_EDIT -> {
                        button.options["value"] = ButtonActionTypes.FAVORITE_SAVE.type
                    }
                    PayFrom.OFFLINE -> {
                        button.options["value"] = ButtonActionTypes.OFFLINE.type
                    }
                    PayFrom.FAVORITE_ADD -> {
                        button.options["value"] = ButtonActionTypes.FAVORITE_ADD.type
                    }
                    PayFrom.MY_HOME_ADD -> {
                        button.options["value"] = if (button.options["value"] == ButtonActionTypes.SUBMIT.type) {
                            ButtonActionTypes.MY_HOME_ADD_SUBMIT.type
                        } else ButtonActionTypes.MY_HOME_ADD_NEXT.type
                    }
                    else -> {}
                }

                val buttonView = zoa(
                    requireContext(),
                    button,
                    object : egb {
                        override fun a(view: View) {
                            rwq.r(binding.c)
                        }

                        override fun b(view: View) {
                            rwq.H(binding.c)
                        }

                    })

                // The button starts disabled; only the validator observer enables it.
                buttonView.disableButton()
                buttonView.layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT
                )

                button.value.observe(viewLifecycleOwner) { value ->
                    if (button.type == ElementType.BUTTON) {
                        viewModel.G(
                            ButtonActionTypes.getByType(buttonView.value) ?: ButtonActionTypes.SUBMIT
                        )
                    }
                }

                // This assignment lets the loading and validation observers reach this view.
                this.button = buttonView

                conditionManager.e().observe(viewLifecycleOwner) { value ->
                    if (value) buttonView.showLoading() else buttonView.hideLoading()
                }

                binding.c.addView(buttonView)
            }

            // Groups containing the action button are skipped because that button already sits in
            // binding.c.
            formElementsGroups.forEach { group ->
                if (!group.any { it.type == ElementType.BUTTON }) {
                    val view = nsl.a.b(group, requireContext(), payViewModel.T0())
                    binding.d.addView(view)
                }
            }

            val validator = rje()
            formElementsGroups.forEach { cards ->
                cards.forEach { elements ->
                    elements.callBackListener = object : CallBackListener {

                        override fun openDeepLink(data: String) {
                            payViewModel.V0(data)
                        }

                        override fun pickContact() {
                            payViewModel.g1(elements.name)
                            payViewModel.y0().n(true)
                        }

                        override fun pickDate(timeInMillis: Long) {
                            payViewModel.g1(elements.name)
                            payViewModel.W0(timeInMillis)
                        }

                        override fun scanQR() {
                            payViewModel.s1(elements.name)
                            payViewModel.L0().n(true)
                        }

                        override fun deleteHint(elementName: String) {
                            this@FormFragment.viewModel.F(elementName, elements.name)
                        }
                    }

                    validator.r(elements.valid) { validator.q(it) }

                    elements.value.observe(viewLifecycleOwner) { value ->
                        if (elements.type != ElementType.BUTTON)
                            conditionManager.j(value, elements.name)
                    }
                }
            }

            // The button is enabled only while no element is invalid
            validator.observe(viewLifecycleOwner) {
                // Only an explicit false counts as invalid. An element whose valid value is still
                // null does not block the button.
                if (formElementsGroups.find { row -> row.any { element -> element.valid.value == false } } == null) {
                    button?.enableButton()
                } else button?.disableButton()
            }

            // The fields scale and fade in over 200 ms. The button only fades, over 300 ms.
            binding.d.animate().alpha(1f).scaleX(1f).scaleY(1f)
                .setDuration(200)
                .setInterpolator(DecelerateInterpolator())
                .start()

            binding.c.animate().alpha(1f)
                .setDuration(300)
                .setInterpolator(DecelerateInterpolator())
                .start()

            // The result is written to the element whose name matches f0().
            payViewModel.c0().observe(viewLifecycleOwner) { value ->
                viewModel.M().forEach { group ->
                    group.forEach { element ->
                        if (element.name == payViewModel.f0()) {
                            element.options["value"] = value
                            // Without an updateListener the option is stored but the element is
                            // not refreshed.
                            element.updateListener?.update("value")
                        }
                    }
                }
            }
            payViewModel.M0().observe(viewLifecycleOwner) { date ->
                viewModel.M().forEach { group ->
                    group.forEach { element ->
                        if (element.name == payViewModel.f0()) {
                            element.options["custom_date"] = date
                            element.updateListener?.update("custom_date")
                        }
                    }
                }
            }
            // This observer is tied to the activity's lifecycle, not the view's, so it stays
            // registered for as long as the activity lives. It targets the element named by I0(),
            // not f0().
            payViewModel.J0().observe(requireActivity()) { value ->
                viewModel.M().forEach { group ->
                    group.forEach { element ->
                        if (element.name == payViewModel.I0()) {
                            element.options["value"] = value
                            element.updateListener?.update("value")
                        }
                    }
                }
            }
        }
    }
}
