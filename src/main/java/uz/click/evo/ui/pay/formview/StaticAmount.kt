/*
 * Shows a fixed payment amount in one TextView and derives its commission, tax and enrollment
 * figures from the form element's options. The constructor builds an AmountCalculateManager, marks
 * the element valid, registers itself as the element's UpdateListener and runs update once. Each
 * update rebuilds the manager from the current options, refreshes the commission listener,
 * rewrites the shared paymentDetails map and the confirmation rows, and then reports itself to the
 * HiddenListener as visible or gone.
 */
package uz.click.evo.ui.pay.formview

import android.content.Context
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat

import com.app.basemodule.extensions.dpToPx
import com.app.basemodule.extensions.formatDecimals

import uz.click.evo.R
import uz.click.evo.data.local.dto.pay.AdditionalInfo
import uz.click.evo.data.local.dto.pay.CommisionsListener
import uz.click.evo.data.local.dto.pay.ElementType
import uz.click.evo.data.local.dto.pay.InfoPairAmountConfigs
import uz.click.evo.data.local.dto.pay.InfoPairStyles
import uz.click.evo.data.remote.response.services.form.FormElement
import uz.click.evo.data.remote.response.services.form.UpdateListener

class StaticAmount(context: Context, val formElement: FormElement, val hiddenListner: HiddenListener) : LinearLayout(context),
    UpdateListener {
    lateinit var valueTextView: TextView
    var commissionListener: CommisionsListener? = null
    /**
     * The same map object is handed to formElement in init, so keys written here later can be read
     * through formElement.paymentDetials.
     */
    val paymentDetails = hashMapOf<String, Any?>()
    lateinit var amountCalculateManager: AmountCalculateManager
    init {
        formElement.paymentDetials = paymentDetails
        orientation = HORIZONTAL
        layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.MATCH_PARENT)
        setPadding(context.dpToPx(8),0,context.dpToPx(8),0)

        valueTextView = TextView(context)
        valueTextView.gravity = Gravity.CENTER_VERTICAL
        valueTextView.setTextColor(ResourcesCompat.getColor(context.resources,R.color.black_21_100,null))
        // NORMAL gives 14sp and BOLD 18sp, since the textSize setter takes scaled pixels; any
        // other style keeps the TextView default size.
        when(InfoPairAmountConfigs.getStyle(formElement.options)) {
            InfoPairStyles.NORMAL -> valueTextView.textSize = 14f
            InfoPairStyles.BOLD -> valueTextView.textSize = 18f
            else -> {}
        }
        val typeface = ResourcesCompat.getFont(context, R.font.circe_rounded_regular_bold)
        valueTextView.typeface = typeface
        val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.MATCH_PARENT)
        valueTextView.layoutParams = params
        addView(valueTextView)
        val value = InfoPairAmountConfigs.getValue(formElement.options)
        val commissionPercent = InfoPairAmountConfigs.getCommissionPercent(formElement.options).toDouble()
        val commissionMinAmount = InfoPairAmountConfigs.getCommissionMinAmount(formElement.options).toDouble()
        val nds = InfoPairAmountConfigs.getNdsPercent(formElement.options).toDouble()
        val lowRatio = InfoPairAmountConfigs.getLowRatio(formElement.options).toDouble()
        val rate = InfoPairAmountConfigs.getRate(formElement.options).toDouble()
        val cost = InfoPairAmountConfigs.getCost(formElement.options).toDouble()
        val withdrawalCurrency = InfoPairAmountConfigs.getWithdrawalCurrency(formElement.options)
        val inputCurrency = InfoPairAmountConfigs.getInputCurrency(formElement.options)
        val depositCurrency = InfoPairAmountConfigs.getDepositCurrency(formElement.options)
        amountCalculateManager =
            AmountCalculateManager(value, commissionMinAmount, commissionPercent, nds, lowRatio, rate, cost, withdrawalCurrency, inputCurrency, depositCurrency)
        // A fixed amount needs no user input, so the element is flagged valid at once; postValue
        // delivers both values to observers asynchronously on the main thread.
        formElement.valid.postValue(true)
        formElement.value.postValue(InfoPairAmountConfigs.getValue(formElement.options))
        // Registering before the first update lets later option changes on formElement re-run
        // update; the call with an empty key fills the text and the confirmation rows now.
        formElement.updateListener = this
        update("")
    }

    fun updateCommision() {
        // Commission text is sent when any of percent, minimum or tax is nonzero, e.g. percent 0,
        // minimum 0, tax 12 still sends it; all three zero sends nothing, and a null listener
        // skips both calls.
        if (amountCalculateManager.commissionPercent != 0.0 || amountCalculateManager.commissionMinAmount != 0.0 || amountCalculateManager.nds != 0.0)
            commissionListener?.updateCommisionAmount(amountCalculateManager.getNdsAmountWithComissionText())
        if (amountCalculateManager.getEnrollmentText(context).isNotEmpty()) {
            commissionListener?.updateResultAmount(amountCalculateManager.getEnrollmentText(context))
        }
    }

    /**
     * The key is ignored: every update redraws the formatted option value, a space and the input
     * currency, then recomputes everything in visibilityUpdate.
     */
    override fun update(updateOptionKey: String) {
        valueTextView.text = InfoPairAmountConfigs.getValue(formElement.options).formatDecimals() + " " + amountCalculateManager.inputCurrency
        visibilityUpdate()
    }

    fun visibilityUpdate() {
        // Cleared first so that repeated updates rebuild the confirmation rows instead of
        // appending duplicates.
        formElement.adantional.clear()
        val value = InfoPairAmountConfigs.getValue(formElement.options)
        val commissionPercent = InfoPairAmountConfigs.getCommissionPercent(formElement.options).toDouble()
        val commissionMinAmount = InfoPairAmountConfigs.getCommissionMinAmount(formElement.options).toDouble()
        val nds = InfoPairAmountConfigs.getNdsPercent(formElement.options).toDouble()
        val lowRatio = InfoPairAmountConfigs.getLowRatio(formElement.options).toDouble()
        val rate = InfoPairAmountConfigs.getRate(formElement.options).toDouble()
        val cost = InfoPairAmountConfigs.getCost(formElement.options).toDouble()
        val withdrawalCurrency = InfoPairAmountConfigs.getWithdrawalCurrency(formElement.options)
        val inputCurrency = InfoPairAmountConfigs.getInputCurrency(formElement.options)
        val depositCurrency = InfoPairAmountConfigs.getDepositCurrency(formElement.options)
        // Rebuilt from the current options, so the values below reflect any change made since
        // construction.
        amountCalculateManager =  AmountCalculateManager(value, commissionMinAmount, commissionPercent, nds, lowRatio, rate, cost, withdrawalCurrency, inputCurrency, depositCurrency)
        updateCommision()
        // Both branches write the same two paymentDetails entries, so a hidden amount is still
        // submitted; only the confirmation rows and the visibility callback depend on the hidden
        // flag.
        if (!InfoPairAmountConfigs.isHidden(formElement.options)) {
            paymentDetails["AMOUNT_FOR_CHECK_KEY"] = amountCalculateManager.forPayAmount
            paymentDetails[formElement.name] = InfoPairAmountConfigs.getValue(formElement.options)
            if (!InfoPairAmountConfigs.isConfirmationHidden(formElement.options)) {
                formElement.adantional.add(AdditionalInfo(context.getString(R.string.amount_sum), amountCalculateManager.getForPayAmountText(), ElementType.STATIC_AMOUNT, formElement.name))
            }
            // The raw input amount gets its own row only when the manager asks for it, it differs
            // from the amount to pay and confirmation rows are shown, e.g. input 100 against
            // forPayAmount 101 lists both rows.
            if (amountCalculateManager.shouldShowInputAmount() && amountCalculateManager.forPayAmount != InfoPairAmountConfigs.getValue(formElement.options) && !InfoPairAmountConfigs.isConfirmationHidden(formElement.options))
                formElement.adantional.add(AdditionalInfo(InfoPairAmountConfigs.getLabel(formElement.options), (InfoPairAmountConfigs.getValue(formElement.options).formatDecimals() + " " + amountCalculateManager.inputCurrency), ElementType.STATIC_AMOUNT))
            if (amountCalculateManager.commissionPercent != 0.0 || amountCalculateManager.commissionMinAmount != 0.0 || amountCalculateManager.nds != 0.0) {
                if (!InfoPairAmountConfigs.isConfirmationHidden(formElement.options))
                    formElement.adantional.add(
                        AdditionalInfo(
                            context.getString(R.string.plus_commission),
                            amountCalculateManager.getNdsAmountWithComissionText(),
                            ElementType.STATIC_AMOUNT,
                            formElement.name))
            }
            // The enrollment row appears only when it has text and its amount differs from the
            // amount to pay, so an unchanged amount is not listed twice.
            if (amountCalculateManager.getEnrollmentText(context).isNotEmpty() && amountCalculateManager.forPayAmount != amountCalculateManager.enrollmentAmount && !InfoPairAmountConfigs.isConfirmationHidden(formElement.options)) {
                formElement.adantional.add(
                    AdditionalInfo(
                        amountCalculateManager.getEnrollmentTitle(context),
                        amountCalculateManager.getEnrollmentValue(),
                        ElementType.STATIC_AMOUNT,
                        formElement.name
                    )
                )
            }
            hiddenListner.visible(this)
        } else {
            paymentDetails["AMOUNT_FOR_CHECK_KEY"] = amountCalculateManager.forPayAmount
            paymentDetails[formElement.name] = InfoPairAmountConfigs.getValue(formElement.options)
            hiddenListner.gone(this)
        }
    }
}
