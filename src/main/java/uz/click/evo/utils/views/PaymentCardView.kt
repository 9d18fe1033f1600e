package uz.click.evo.utils.views

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import uz.myid.android.sdk.CardDto
import uz.myid.android.sdk.format

/**
 * The card a payment is made from (the identification payment screen's cardView): its name, its
 * number (only the last four digits when hideNumber) and its balance. Written from its caller; no
 * view of the app binds a card this way.
 */
class PaymentCardView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    private val nameText = TextView(context)
    private val numberText = TextView(context)
    private val balanceText = TextView(context)

    init {
        orientation = VERTICAL
        addView(nameText)
        addView(numberText)
        addView(balanceText)
    }

    fun bind(model: CardDto, hideNumber: Boolean) {
        nameText.text = model.cardName
        numberText.text = if (hideNumber) "•••• " + model.cardNumber.takeLast(4) else model.cardNumber
        balanceText.text = model.balance?.format() ?: ""
    }

    /** While the card's details load, the cell shows no text. */
    fun showShimmer() {
        nameText.text = ""
        numberText.text = ""
        balanceText.text = ""
    }
}
