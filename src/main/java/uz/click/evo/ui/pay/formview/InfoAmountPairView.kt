/*
 * Shows one form element as a horizontal row with a label and an amount plus currency, and turns
 * the element's options into confirmation rows and payment details. The constructor builds two
 * half-width text views and an AmountCalculateManager from the options. It then marks the element
 * valid, posts its value, registers itself as the element's update listener and renders once. Each
 * update refreshes both texts and runs visibilityUpdate. That rebuilds the manager from the
 * current options, refills formElement.adantional and the shared paymentDetails map, and reports
 * visible or gone to the HiddenListener.
 */
package uz.click.evo.ui.pay.formview

import android.annotation.SuppressLint
import android.content.Context
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat

import com.app.basemodule.extensions.dpToPx
import com.app.basemodule.extensions.formatDecimals

import uz.click.evo.R
import uz.click.evo.data.local.dto.pay.AdditionalInfo
import uz.click.evo.data.local.dto.pay.ElementType
import uz.click.evo.data.local.dto.pay.InfoPairAmountConfigs
import uz.click.evo.data.local.dto.pay.InfoPairStyles
import uz.click.evo.data.remote.response.services.form.FormElement
import uz.click.evo.data.remote.response.services.form.UpdateListener

/**
 * Lint is silenced because the only constructor takes a FormElement and a HiddenListener, so this
 * view is built in code and not inflated from XML.
 */
@SuppressLint("ViewConstructor")
class InfoAmountPairView(
    context: Context,
    val formElement: FormElement,
    val hiddenListner: HiddenListener
) :
    LinearLayout(context),
    UpdateListener {

    lateinit var keyTextView: TextView
    lateinit var valueTextView: TextView

    /**
     * Replaced with a fresh instance on every visibilityUpdate, so its amounts follow the options
     * as read at the latest pass.
     */
    lateinit var amountCalculateManager: AmountCalculateManager

    /**
     * Assigned to formElement.paymentDetials in init, so the element sees every write here. Keys
     * are only overwritten, never removed: AMOUNT_FOR_CHECK_KEY and the element's name.
     */
    val paymentDetails = HashMap<String, Any?>()

    init {
        // This link is set before the first update, so the values written by that update are
        // already visible through the element.
        formElement.paymentDetials = paymentDetails
        orientation = HORIZONTAL
        layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        setPadding(context.dpToPx(16), 0, context.dpToPx(16), 0)

        keyTextView = TextView(context)
        keyTextView.gravity = Gravity.START
        keyTextView.setTextColor(ResourcesCompat.getColor(context.resources, R.color.black_21_100, null))
        keyTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
        keyTextView.typeface = ResourcesCompat.getFont(context, R.font.circe_rounded_regular)
        // Width 0 with weight 50 on both children splits the row width left after the 20dp end
        // margin evenly between label and value.
        var layoutParams = LayoutParams(0, LayoutParams.WRAP_CONTENT)
        layoutParams.weight = 50f
        layoutParams.marginEnd = context.dpToPx(20)
        keyTextView.layoutParams = layoutParams
        addView(keyTextView)

        valueTextView = TextView(context)
        valueTextView.gravity = Gravity.END
        valueTextView.setTextColor(ResourcesCompat.getColor(context.resources, R.color.black_21_100, null))
        // A BOLD style gives the value 18dp text and NORMAL gives 14dp. Any other style keeps the
        // TextView's default size.
        when (InfoPairAmountConfigs.getStyle(formElement.options)) {
            InfoPairStyles.NORMAL -> valueTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
            InfoPairStyles.BOLD -> valueTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f)
            else -> {}
        }
        valueTextView.typeface = ResourcesCompat.getFont(context, R.font.circe_rounded_regular_bold)
        layoutParams = LayoutParams(0, LayoutParams.WRAP_CONTENT)
        layoutParams.weight = 50f
        valueTextView.layoutParams = layoutParams
        addView(valueTextView)

        // The manager must exist before update runs below, because update reads
        // amountCalculateManager.inputCurrency before visibilityUpdate assigns a new one. Without
        // this block that lateinit read would throw.
        val amount = InfoPairAmountConfigs.getValue(formElement.options)
        val comission: Double = InfoPairAmountConfigs.getCommissionPercent(formElement.options).toDouble()
        val commissionMinAmount: Double = InfoPairAmountConfigs.getCommissionMinAmount(formElement.options).toDouble()
        val nds: Double = InfoPairAmountConfigs.getNdsPercent(formElement.options).toDouble()
        val lowRatio: Double = InfoPairAmountConfigs.getLowRatio(formElement.options).toDouble()
        val excutedRate: Double = InfoPairAmountConfigs.getRate(formElement.options).toDouble()
        val excutedCurrencyAmount: Double = InfoPairAmountConfigs.getCost(formElement.options).toDouble()
        val sbmCurrency: String = InfoPairAmountConfigs.getWithdrawalCurrency(formElement.options)
        val sbmCurrencyAmount = InfoPairAmountConfigs.getInputCurrency(formElement.options)
        val pmCurrency = InfoPairAmountConfigs.getDepositCurrency(formElement.options)

        amountCalculateManager = AmountCalculateManager(
            amount,
            commissionMinAmount,
            comission,
            nds,
            lowRatio,
            excutedRate,
            excutedCurrencyAmount,
            sbmCurrency,
            sbmCurrencyAmount,
            pmCurrency
        )

        // The element needs no user input, so it is marked valid at once. postValue hands both
        // values to LiveData asynchronously rather than setting them inline.
        formElement.valid.postValue(true)
        formElement.value.postValue(InfoPairAmountConfigs.getValue(formElement.options))
        // From here on, changes to the element's options can call back into update.
        formElement.updateListener = this

        // Renders the initial state. The key argument has no effect because update ignores it.
        update("")
    }

    /**
     * updateOptionKey is unused, so every call re-reads the label, value and all amount settings
     * from the options, whichever option changed.
     */
    override fun update(updateOptionKey: String) {
        keyTextView.text = InfoPairAmountConfigs.getLabel(formElement.options)
        // The formatted value is joined to the currency with a single space.
        valueTextView.text =
            InfoPairAmountConfigs.getValue(formElement.options).formatDecimals() + " " + amountCalculateManager.inputCurrency
        visibilityUpdate()
    }

    fun visibilityUpdate() {
        // The list is emptied first so that repeated updates do not pile up duplicate confirmation
        // rows.
        formElement.adantional.clear()
        val amount = InfoPairAmountConfigs.getValue(formElement.options)
        val comission: Double = InfoPairAmountConfigs.getCommissionPercent(formElement.options).toDouble()
        val commissionMinAmount: Double = InfoPairAmountConfigs.getCommissionMinAmount(formElement.options).toDouble()
        val nds: Double = InfoPairAmountConfigs.getNdsPercent(formElement.options).toDouble()
        val lowRatio: Double = InfoPairAmountConfigs.getLowRatio(formElement.options).toDouble()
        val excutedRate: Double = InfoPairAmountConfigs.getRate(formElement.options).toDouble()
        val excutedCurrencyAmount: Double = InfoPairAmountConfigs.getCost(formElement.options).toDouble()
        val sbmCurrency: String = InfoPairAmountConfigs.getWithdrawalCurrency(formElement.options)
        val sbmCurrencyAmount = InfoPairAmountConfigs.getInputCurrency(formElement.options)
        val pmCurrency = InfoPairAmountConfigs.getDepositCurrency(formElement.options)

        amountCalculateManager = AmountCalculateManager(
            amount,
            commissionMinAmount,
            comission,
            nds,
            lowRatio,
            excutedRate,
            excutedCurrencyAmount,
            sbmCurrency,
            sbmCurrencyAmount,
            pmCurrency
        )

        // Both branches write the same two paymentDetails entries. Hiding only drops the
        // confirmation rows and switches which listener method is called.
        if (!InfoPairAmountConfigs.isHidden(formElement.options)) {
            paymentDetails["AMOUNT_FOR_CHECK_KEY"] = amountCalculateManager.forPayAmount
            paymentDetails[formElement.name] = InfoPairAmountConfigs.getValue(formElement.options)
            // Each of the four confirmation rows is added only when confirmation is not hidden.
            // They are appended in a fixed order: amount, original value, commission, enrollment.
            if (!InfoPairAmountConfigs.isConfirmationHidden(formElement.options)) {
                formElement.adantional.add(
                    AdditionalInfo(
                        context.getString(R.string.amount_sum),
                        amountCalculateManager.getForPayAmountText(),
                        ElementType.INFO_PAIR_AMOUNT,
                        formElement.name
                    )
                )
            }
            // The row with the raw value and its input currency appears only when the manager asks
            // for it and the payable amount differs from that value. If the two are equal, the row
            // would repeat the first row.
            val showAmountRate = amountCalculateManager.shouldShowInputAmount()
            if (showAmountRate && amountCalculateManager.forPayAmount != InfoPairAmountConfigs.getValue(
                    formElement.options
                ) && !InfoPairAmountConfigs.isConfirmationHidden(formElement.options)
            ) {
                formElement.adantional.add(
                    AdditionalInfo(
                        InfoPairAmountConfigs.getLabel(formElement.options),
                        InfoPairAmountConfigs.getValue(formElement.options).formatDecimals() + " " + amountCalculateManager.inputCurrency,
                        ElementType.INFO_PAIR_AMOUNT,
                        formElement.name
                    )
                )
            }
            // The commission row is added when any one of commission percent, minimum commission
            // or NDS is non-zero. For example, 0.0, 0.0 and 0.0 skip the row, while 0.0, 0.0 and
            // 12.0 add it.
            if ((amountCalculateManager.commissionPercent != .0 || amountCalculateManager.commissionMinAmount != .0 || amountCalculateManager.nds != .0) && !InfoPairAmountConfigs.isConfirmationHidden(
                    formElement.options
                )
            ) {
                formElement.adantional.add(
                    AdditionalInfo(
                        context.getString(R.string.plus_commission),
                        amountCalculateManager.getNdsAmountWithComissionText(),
                        ElementType.INFO_PAIR_AMOUNT,
                        formElement.name
                    )
                )
            }
            // The enrollment row needs non-empty enrollment text and an enrollment amount that
            // differs from the payable amount. Otherwise it would only repeat the first row.
            if (amountCalculateManager.getEnrollmentText(context)
                    .isNotEmpty() && amountCalculateManager.forPayAmount != amountCalculateManager.enrollmentAmount && !InfoPairAmountConfigs.isConfirmationHidden(
                    formElement.options
                )
            ) {
                formElement.adantional.add(
                    AdditionalInfo(
                        amountCalculateManager.getEnrollmentTitle(context),
                        amountCalculateManager.getEnrollmentValue(),
                        ElementType.INFO_PAIR_AMOUNT,
                        formElement.name
                    )
                )
            }
            // The listener is called on every pass, even when visibility has not changed since the
            // last one.
            hiddenListner.visible(this)
        } else {
            paymentDetails["AMOUNT_FOR_CHECK_KEY"] = amountCalculateManager.forPayAmount
            paymentDetails[formElement.name] = InfoPairAmountConfigs.getValue(formElement.options)
            // A hidden element still supplies its amounts to paymentDetails, but it adds no rows,
            // because the list was cleared at the start.
            hiddenListner.gone(this)
        }
    }
}
