/*
 * Shows a bottom sheet that lists payment buttons passed in through createInstance. onViewCreated
 * builds the adapter from the arguments and from the listener held at that moment.
 * setOptionSelectedListener must therefore be called before the view is created for selections to
 * be reported.
 */
package uz.click.evo.utils.dialogs

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import uz.click.evo.core.base.fragment.BaseBottomSheetDialogFragment
import uz.myid.android.sdk.DialogPaymentInnerOptionsBinding
import uz.myid.android.sdk.PaymentButton3
import uz.myid.android.sdk.StyleIds

class PaymentOptionsBottomDialog: BaseBottomSheetDialogFragment<DialogPaymentInnerOptionsBinding>(DialogPaymentInnerOptionsBinding::inflate) {

    private var optionSelectedListener: OptionSelectedListener? = null
    /**
     * Assigned only in onViewCreated, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var optionsAdapter: PaymentOptionsAdapter


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, StyleIds.bottomSheetTheme)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            btnClose.setOnClickListener(::onCloseClicked)


            // The adapter receives the listener reference held now, which may be null; a later
            // setOptionSelectedListener call does not reach this adapter.
            optionsAdapter = PaymentOptionsAdapter(optionSelectedListener)
            val buttons by lazy {
                @Suppress("UNCHECKED_CAST")
                arguments?.get("KEY_BUTTONS") as? List<PaymentButton3>
            }
            // A missing key or a value that is not a List gives an empty list; the cast does not
            // check the element type.
            optionsAdapter.items = buttons ?: emptyList()
            rvOptions.adapter = optionsAdapter
        }
    }

    private fun onCloseClicked(view: View) {
        dismiss()
    }

    fun setOptionSelectedListener(optionSelectedListener: OptionSelectedListener) {
        this.optionSelectedListener = optionSelectedListener
    }

    companion object {
        /**
         * Buttons go under "KEY_BUTTONS", the key onViewCreated reads back into the adapter.
         */
        fun createInstance(list: List<PaymentButton3>) = PaymentOptionsBottomDialog().apply {
            arguments = bundleOf("KEY_BUTTONS" to list)
        }
    }


    interface OptionSelectedListener {

        fun onOptionSelected(option: PaymentButton3)
    }
}
