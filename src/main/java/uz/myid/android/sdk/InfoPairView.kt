/*
 * Shows a form element as a horizontal row: a label on the left and an amount with a currency on
 * the right. A PaymentCalculator is built from the element's options and read to fill a map of
 * payment details. The same calculator supplies AdditionalInfo rows on the element, which are used
 * for confirmation. The view registers itself as the element's UpdateListener. Each update resets
 * both texts and then calls refreshDetails. That method rebuilds the calculator, clears and
 * refills the rows, and tells hiddenListener whether the row is shown or hidden.
 */
package uz.myid.android.sdk

import uz.click.evo.ui.pay.formview.HiddenListener

import android.annotation.SuppressLint
import android.content.Context
import android.util.TypedValue
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import uz.click.evo.data.local.dto.pay.AdditionalInfo
import uz.click.evo.data.local.dto.pay.ElementType
import uz.click.evo.data.local.dto.pay.InfoPairAmountConfigs
import uz.click.evo.data.local.dto.pay.InfoPairStyles
import uz.click.evo.data.remote.response.services.form.FormElement
import uz.click.evo.data.remote.response.services.form.UpdateListener

@SuppressLint("ViewConstructor")
class InfoPairView(
    context: Context,
    val formElement: FormElement,
    val hiddenListener: HiddenListener
) : LinearLayout(context), UpdateListener {

    /**
     * Assigned in init before the first update reads it. refreshDetails replaces it with a fresh
     * instance on every call.
     */
    private lateinit var calculation: PaymentCalculator
    /**
     * Handed to formElement in init, so writes here are seen through the element. Only
     * "AMOUNT_FOR_CHECK_KEY" and the element's name are written.
     */
    val paymentDetails = HashMap<String, Any>()

    private lateinit var labelView: TextView
    private lateinit var amountView: TextView

    init {
        // The map is passed before any entry is written, so the element holds this exact instance
        // from the start.
        formElement.setPaymentDetials(paymentDetails)

        orientation = HORIZONTAL
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        setPadding(context.dpToPx(16), 0, context.dpToPx(16), 0)

        labelView = TextView(context).apply {
            gravity = Gravity.START
            setTextColor(FontLoader.getColor(resources, R.color.click_button_stroke, null))
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
            typeface = FontLoader.getFont(context, FontRes.label)
            // Both text views have zero width and weight 50, so the row is split in half; the
            // label also keeps a 20dp gap before the amount.
            layoutParams = LayoutParams(0, LayoutParams.WRAP_CONTENT).apply {
                weight = 50f
                marginEnd = context.dpToPx(20)
            }
        }

        addView(labelView)

        amountView = TextView(context).apply {
            gravity = Gravity.END
            setTextColor(FontLoader.getColor(resources, R.color.click_button_stroke, null))
            // The amount text size depends on the configured style: 14dip for NORMAL, 18dip for
            // BOLD.
            when (InfoPairAmountConfigs.getStyle(formElement.getOptions())) {
                InfoPairStyles.NORMAL -> setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
                InfoPairStyles.BOLD -> setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f)
            }
            typeface = FontLoader.getFont(context, FontRes.amount)
            layoutParams = LayoutParams(0, LayoutParams.WRAP_CONTENT).apply {
                weight = 50f
            }
        }

        addView(amountView)

        // Uses the same ten option values as refreshDetails. It must exist before update("")
        // below, which reads getTargetCurrency.
        calculation = PaymentCalculator(
            InfoPairAmountConfigs.getDefaultAmount(formElement.getOptions()),
            InfoPairAmountConfigs.getCommissionMinAmount(formElement.getOptions()),
            InfoPairAmountConfigs.getCommissionPercent(formElement.getOptions()),
            InfoPairAmountConfigs.getNdsPercent(formElement.getOptions()),
            InfoPairAmountConfigs.getLowRatio(formElement.getOptions()),
            InfoPairAmountConfigs.getRate(formElement.getOptions()),
            InfoPairAmountConfigs.getCost(formElement.getOptions()),
            InfoPairAmountConfigs.getWithdrawalCurrency(formElement.getOptions()),
            InfoPairAmountConfigs.getInputCurrency(formElement.getOptions()),
            InfoPairAmountConfigs.getDepositCurrency(formElement.getOptions())
        )

        // The element's value is seeded with the configured default amount, the same number that
        // amountView shows and paymentDetails stores.
        formElement.getValid().n(true)
        formElement.getValue().n(InfoPairAmountConfigs.getDefaultAmount(formElement.getOptions()))
        formElement.setUpdateListener(this)
        // Runs the first render and fills the details. The argument is ignored by update.
        update("")
    }

    /**
     * Clears the element's additional list first, so repeated calls replace the rows instead of
     * adding duplicates.
     */
    fun refreshDetails() {
        formElement.getAdantional().clear()
        calculation = PaymentCalculator(
            InfoPairAmountConfigs.getDefaultAmount(formElement.getOptions()),
            InfoPairAmountConfigs.getCommissionMinAmount(formElement.getOptions()),
            InfoPairAmountConfigs.getCommissionPercent(formElement.getOptions()),
            InfoPairAmountConfigs.getNdsPercent(formElement.getOptions()),
            InfoPairAmountConfigs.getLowRatio(formElement.getOptions()),
            InfoPairAmountConfigs.getRate(formElement.getOptions()),
            InfoPairAmountConfigs.getCost(formElement.getOptions()),
            InfoPairAmountConfigs.getWithdrawalCurrency(formElement.getOptions()),
            InfoPairAmountConfigs.getInputCurrency(formElement.getOptions()),
            InfoPairAmountConfigs.getDepositCurrency(formElement.getOptions())
        )

        // Both branches write the same two paymentDetails entries. Only the visible branch adds
        // rows and calls onShown.
        if (!InfoPairAmountConfigs.isHidden(formElement.getOptions())) {
            paymentDetails["AMOUNT_FOR_CHECK_KEY"] = calculation.getFullAmount()
            paymentDetails[formElement.getName()] = InfoPairAmountConfigs.getDefaultAmount(formElement.getOptions())

            // Every row below is also suppressed when the confirmation is hidden, though onShown
            // still fires.
            if (!InfoPairAmountConfigs.isConfirmationHidden(formElement.getOptions())) {
                formElement.getAdantional().add(AdditionalInfo(
                    title = context.getString(R.string.summa_oplati),
                    value = calculation.formatFullAmount(),
                    type = ElementType.INFO_PAIR_AMOUNT,
                    key = formElement.getName()
                ))
            }

            // Shows the original default amount in the target currency only when the currencies
            // differ and the full amount changed. For example, a default of 100 with a full amount
            // of 100 adds no row.
            if (calculation.hasDifferentCurrency() && calculation.getFullAmount() != InfoPairAmountConfigs.getDefaultAmount(formElement.getOptions()) &&
                !InfoPairAmountConfigs.isConfirmationHidden(formElement.getOptions())
            ) {
                formElement.getAdantional().add(AdditionalInfo(
                    title = InfoPairAmountConfigs.getLabel(formElement.getOptions()),
                    value = "${formatDecimal(InfoPairAmountConfigs.getDefaultAmount(formElement.getOptions()))} ${calculation.getTargetCurrency()}",
                    type = ElementType.INFO_PAIR_AMOUNT,
                    key = formElement.getName()
                ))
            }

            // Adds the total row when any of the percent rate, minimum or secondary rate is
            // non-zero.
            if ((isNonZero(calculation.getPercentRate()) || isNonZero(calculation.getMinimum()) || isNonZero(calculation.getSecondaryRate())) &&
                !InfoPairAmountConfigs.isConfirmationHidden(formElement.getOptions())
            ) {
                formElement.getAdantional().add(AdditionalInfo(
                    title = context.getString(R.string.total_amount),
                    value = calculation.formatTotalAmount(),
                    type = ElementType.INFO_PAIR_AMOUNT,
                    key = formElement.getName()
                ))
            }

            // Adds the fee row only when formatFee yields text and the full amount differs from
            // the interest amount.
            if (calculation.formatFee(context).isNotEmpty() && calculation.getFullAmount() != calculation.getInterestAmount()
                && !InfoPairAmountConfigs.isConfirmationHidden(formElement.getOptions())
            ) {
                formElement.getAdantional().add(AdditionalInfo(
                    title = calculation.getRateLabel(context),
                    value = calculation.formatInterest(),
                    type = ElementType.INFO_PAIR_AMOUNT,
                    key = formElement.getName()
                ))
            }

            hiddenListener.onShown(this)
        } else {
            paymentDetails["AMOUNT_FOR_CHECK_KEY"] = calculation.getFullAmount()
            paymentDetails[formElement.getName()] = InfoPairAmountConfigs.getDefaultAmount(formElement.getOptions())
            // When hidden, the additional list stays empty after the clear above.
            hiddenListener.onHidden(this)
        }
    }

    /**
     * Sets amountView with the calculator from before this call. refreshDetails then replaces that
     * calculator.
     */
    override fun update(value: String) {
        labelView.text = InfoPairAmountConfigs.getLabel(formElement.getOptions())
        amountView.text = "${formatDecimal(InfoPairAmountConfigs.getDefaultAmount(formElement.getOptions()))} ${calculation.getTargetCurrency()}"
        refreshDetails()
    }
}
