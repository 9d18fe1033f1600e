package uz.click.evo.utils.views

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import uz.myid.android.sdk.CardDto
import uz.myid.android.sdk.format

/**
 * The picked card on the add-fine screen (AddFinesActivity's cardPickerBtn): its name, the last four
 * digits of its number and its balance, with an arrow that opens the card picker. Written from its
 * caller; no view of the app binds a card this way.
 */
class CardPickerButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    private val nameText = TextView(context)
    private val numberText = TextView(context)
    private val balanceText = TextView(context)
    private val arrowText = TextView(context).apply { text = "›" }

    init {
        orientation = HORIZONTAL
        addView(nameText)
        addView(numberText)
        addView(balanceText)
        addView(arrowText)
    }

    fun bind(card: CardDto, showArrow: Boolean, isSelected: Boolean) {
        nameText.text = card.cardName
        numberText.text = " *" + card.cardNumber.takeLast(4) + " "
        balanceText.text = card.balance?.format() ?: ""
        arrowText.visibility = if (showArrow) VISIBLE else GONE
        this.isSelected = isSelected
    }
}
