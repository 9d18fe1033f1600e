/*
 * Shows the outcome of a payment. newInstance stores a UiState and an optional sub-amount text in
 * the arguments. onViewCreated reads them back and sets the status text, colour and icon, and for
 * an unknown status the button label. Clicks on the button and title set dismissedByAction, so
 * onDismiss does not also report a cancel. Any other dismissal reports onCancel. animateIn fades
 * the date view in and records that it ran.
 */
package uz.click.evo.ui.humopay.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import uz.myid.android.sdk.ColorIds
import uz.myid.android.sdk.ColorResIds
import uz.myid.android.sdk.DrawableIds
import uz.myid.android.sdk.ItemTransferBinding
import uz.myid.android.sdk.StringIds
import uz.myid.android.sdk.StyleIds
import uz.myid.android.sdk.UiState
import androidx.core.content.ContextCompat.getColor
import androidx.core.content.res.ResourcesCompat.getColor
import com.app.basemodule.extensions.hide
import com.app.basemodule.extensions.show

class PayedHumoPayDialog : Hilt_PayedHumoPayDialog() {

    companion object {
        /**
         * The keys here must match the ones onViewCreated reads; the mode is stored as a
         * Serializable.
         */
        fun newInstance(
            mode: UiState,
            subAmountText: String?
        ): PayedHumoPayDialog {
            val bundle = Bundle()
            bundle.putSerializable("MODE", mode)
            bundle.putString("SUB_AMOUNT_TEXT", subAmountText)
            val dialog = PayedHumoPayDialog()
            dialog.arguments = bundle
            return dialog
        }
    }

    private var _binding: ItemTransferBinding? = null
    val binding: ItemTransferBinding get() = _binding!!
    /**
     * Set from the arguments or by setMode; getMode before either throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mode: UiState
    private var listener: ActionListener? = null

    /**
     * Stays true once a button or title click has run, so a later dismissal does not send a second
     * onCancel.
     */
    private var dismissedByAction = false
    private var animated = false

    override fun getTheme() = StyleIds.dialogTheme

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        dialog?.window?.statusBarColor = getColor(resources, ColorIds.systemBars, null)
        dialog?.window?.navigationBarColor = getColor(resources, ColorIds.systemBars, null)

        _binding = ItemTransferBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        // The flag is checked before the base dismissal, so any close that is not a click, such as
        // back or an outside tap, counts as a cancel.
        if (!dismissedByAction) listener?.onCancel()
        super.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        val typedValue = TypedValue()
        // Resolves the theme's background attribute, following references. Its raw data is used as
        // the status text colour for success.
        context?.theme?.resolveAttribute(ColorResIds.colorBackground, typedValue, true)
        val colorBg = typedValue.data
        arguments?.let {
            // No mode closes the dialog; a mode of another type leaves it untouched
            val modeArg = it.get("MODE") ?: return dismiss()
            mode = modeArg as? UiState ?: return
            val subAmountText = it.get("SUB_AMOUNT_TEXT") as? String

            // Any other mode keeps the layout defaults, but the click handlers below are still
            // attached.
            when (this.mode) {
                UiState.SUCCESS -> {
                    binding.status.text = getString(StringIds.statusSuccess)
                    binding.amount.text = subAmountText
                    binding.status.setTextColor(colorBg)
                    binding.icon.setImageResource(DrawableIds.drawableSuccess)
                }
                UiState.ERROR -> {
                    binding.status.text = getString(StringIds.statusError)
                    binding.amount.text = subAmountText
                    binding.status.setTextColor(getColor(requireContext(), ColorIds.errorText))
                    binding.icon.setImageResource(DrawableIds.drawableError)
                }

                UiState.UNKNOWN_STATUS -> {
                    binding.status.text = getString(StringIds.statusUnknown)
                    binding.amount.text = subAmountText
                    binding.status.setTextColor(getColor(requireContext(), ColorIds.errorText))
                    binding.icon.setImageResource(DrawableIds.drawableError)
                    binding.button.setText(getString(StringIds.unknownStatusButton))
                }
                else -> {}
            }
            // Reports onDismiss but does not close the dialog itself; closing is left to the
            // listener.
            binding.button.setOnClickListener {
                dismissedByAction = true
                listener?.onDismiss()
            }
            // The flag is set before dismiss() so that onDismiss does not report the cancel a
            // second time.
            binding.title.setOnClickListener {
                dismissedByAction = true
                listener?.onCancel()
                dismiss()
            }
        } ?: dismiss()
    }

    fun isAnimated() = animated
    fun getMode() : UiState = mode

    fun setListener(listener: ActionListener?) {
        this.listener = listener
    }

    /**
     * Changes only the stored value; text and icons already set from the arguments are not
     * redrawn.
     */
    fun setMode(mode: UiState) {
        this.mode = mode
    }

    /**
     * Needs the view to exist; the date grows from 95% to full size and fades from 0 to 1 alpha
     * over 150 ms while the title is hidden.
     */
    fun animateIn() {
        animated = true
        binding.title.hide()

        binding.date.alpha = 0f
        binding.date.scaleX = 0.95f
        binding.date.scaleY = 0.95f
        binding.date.show()
        binding.date.animate()
            .scaleY(1f)
            .scaleX(1f)
            .alpha(1f)
            .setDuration(150)
            .start()
    }


    interface ActionListener {
        fun onDismiss()
        fun onCancel()
    }
}
