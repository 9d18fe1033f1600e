/*
 * Shows a bottom sheet with the details and actions for one saved payment. getInstance stores the
 * MyHomePayment as JSON in the fragment arguments. onViewCreated parses it back to fill in the
 * title, parameter, last payment date, balance and status. Each of the four action rows dismisses
 * the sheet first and then calls the matching method on listener. The host sets listener directly,
 * so a fragment recreated by the system starts with it null, while the arguments remain.
 */
package uz.click.evo.ui.myhome.payment

import java.math.BigDecimal
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.app.basemodule.extensions.formatDate
import com.app.basemodule.extensions.formatDecimals
import com.app.basemodule.extensions.gone
import com.app.basemodule.extensions.hide
import com.app.basemodule.extensions.show
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.Gson
import uz.click.evo.R
import uz.click.evo.data.local.entity.MyHomePayment

class MyHomeServiceDetailBottomDialog : BottomSheetDialogFragment() {

    /**
     * When this is null, taps on the action rows only close the sheet.
     */
    var listener: Listener? = null

    /**
     * Each callback runs right after dismiss() has been called on the sheet.
     */
    interface Listener {
        fun onClickHistory()
        fun onClickPay()
        fun onClickDelete()
        fun onClickEdit()
    }

    companion object {

        /**
         * Bundle key under which getInstance stores the payment's JSON and onViewCreated reads it
         * back.
         */
        const val MYHOME = "MYHOME"

        fun getInstance(myHomePayment: MyHomePayment): MyHomeServiceDetailBottomDialog {
            val args = Bundle()
            // Gson turns the entity into a plain string value. onViewCreated must parse it with
            // the same key and the MyHomePayment class.
            args.putString(MYHOME, Gson().toJson(myHomePayment))
            val fragment = MyHomeServiceDetailBottomDialog()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle only takes effect before the dialog is created, so it has to run in onCreate
        // rather than later.
        setStyle(BottomSheetDialogFragment.STYLE_NORMAL, R.style.BottomSheetDialogStyle)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the dialog fragment attaches the view itself.
        return inflater.inflate(R.layout.fragment_bottom_sheet_myhome_service_info, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<LinearLayout>(R.id.llHistoryPayment).setOnClickListener {
            // Because dismiss() comes first, the listener runs while the sheet is already closing.
            dismiss()
            listener?.onClickHistory()
        }

        requireView().findViewById<LinearLayout>(R.id.llPayment).setOnClickListener {
            dismiss()
            listener?.onClickPay()
        }

        requireView().findViewById<LinearLayout>(R.id.llUpdate).setOnClickListener {
            dismiss()
            listener?.onClickEdit()
        }

        requireView().findViewById<LinearLayout>(R.id.llDelete).setOnClickListener {
            dismiss()
            listener?.onClickDelete()
        }

        // If there are no arguments or no MYHOME string, the click handlers are still set, but
        // every field keeps its layout defaults.
        val extras = arguments
        if (extras != null) {
            val jsonStr = extras.getString(MYHOME)
            if (jsonStr != null) {
                // A new Gson instance parses the stored JSON. Malformed JSON would throw here and
                // stop the rest of the setup.
                val model: MyHomePayment = Gson().fromJson(
                    jsonStr,
                    MyHomePayment::class.java
                )

                // While under maintenance, the Pay row is removed. Otherwise it is shown, so a
                // reused view can't stay hidden.
                if (model.maintenance){
                    requireView().findViewById<LinearLayout>(R.id.llPayment).gone()
                }else{
                    requireView().findViewById<LinearLayout>(R.id.llPayment).show()
                }

                requireView().findViewById<TextView>(R.id.tvTitle).text = model.name
                requireView().findViewById<TextView>(R.id.tvServiceIdValue).text = model.parameter

                if (model.datetime!=null) {
                    requireView().findViewById<TextView>(R.id.tvLastPayment).show()
                    requireView().findViewById<TextView>(R.id.tvLastPaymentDate).show()
                    // datetime is read as seconds and multiplied by 1000 to get milliseconds; for
                    // example, 1700 becomes 1,700,000. It is then shown as day, short month name
                    // and 24-hour time.
                    requireView().findViewById<TextView>(R.id.tvLastPaymentDate).text = formatDate(model.datetime!!.times(1000), "dd MMM HH:mm")
                }else{
                    requireView().findViewById<TextView>(R.id.tvLastPayment).gone()
                    requireView().findViewById<TextView>(R.id.tvLastPaymentDate).gone()
                    // Clears any earlier text so a hidden label carries nothing stale.
                    requireView().findViewById<TextView>(R.id.tvLastPaymentDate).text = ""
                }

                // A null balance hides the whole balance row, amount and abbreviation together.
                if (model.balance == null) {
                    requireView().findViewById<LinearLayout>(R.id.llBalance).gone()
                } else {
                    requireView().findViewById<LinearLayout>(R.id.llBalance).show()
                    // Kotlin's > on BigDecimal uses compareTo, so 0.00 counts as zero whatever its
                    // scale. Only strictly positive amounts get a leading plus and the success
                    // colour; for example, 1500 shows as "+" followed by the formatted 1500. Zero
                    // and negative amounts take the error colour with no sign added.
                    if (model.balance!! > BigDecimal.ZERO) {
                        requireView().findViewById<TextView>(R.id.tvAmount).text = "+${model.balance?.formatDecimals()}"
                        requireView().findViewById<TextView>(R.id.tvAmount).setTextColor(ContextCompat.getColor(requireContext(), R.color.successColor))
                        requireView().findViewById<TextView>(R.id.tvBalanceAbbr)
                            .setTextColor(ContextCompat.getColor(requireContext(), R.color.successColor))

                    } else {
                        requireView().findViewById<TextView>(R.id.tvAmount).setTextColor(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.errorColor
                            )
                        )
                        requireView().findViewById<TextView>(R.id.tvBalanceAbbr)
                            .setTextColor(ContextCompat.getColor(requireContext(), R.color.errorColor))
                        requireView().findViewById<TextView>(R.id.tvAmount).text =
                            "${model.balance?.formatDecimals()}"
                    }
                }

                // Status 2 is coloured as success, 1 as waiting, any other non-null value as an error
                when (model.paymentStatus) {
                    2 -> {
                        // For statuses 2 and 1 the row uses hide(), not the gone() used for null,
                        // yet the text colour is still set.
                        requireView().findViewById<LinearLayout>(R.id.llStatus).hide()
                        requireView().findViewById<TextView>(R.id.tvStatus)
                            .setTextColor(
                                ContextCompat.getColor(
                                    requireContext(),
                                    R.color.successColor
                                )
                            )
                    }
                    1 -> {
                        requireView().findViewById<LinearLayout>(R.id.llStatus).hide()
                        requireView().findViewById<TextView>(R.id.tvStatus)
                            .setTextColor(
                                ContextCompat.getColor(
                                    requireContext(),
                                    R.color.waitingColor
                                )
                            )
                    }
                    // With no status at all, the status row is removed.
                    null -> {
                        requireView().findViewById<LinearLayout>(R.id.llStatus).gone()
                    }
                    else -> {
                        // Only non-null statuses other than 1 and 2, such as 3, make the status
                        // row visible.
                        requireView().findViewById<LinearLayout>(R.id.llStatus).show()
                        requireView().findViewById<TextView>(R.id.tvStatus).setTextColor(ContextCompat.getColor(requireContext(), R.color.errorColor)
                            )
                    }
                }

                // The text is set for every status, even when the row is hidden. A null or empty
                // note falls back to the generic payment error string.
                requireView().findViewById<TextView>(R.id.tvStatus).text =
                    if (model.paymentStatusNote.isNullOrEmpty()) requireContext().getString(R.string.myhome_payment_error) else model.paymentStatusNote
            }
        }
    }
}
