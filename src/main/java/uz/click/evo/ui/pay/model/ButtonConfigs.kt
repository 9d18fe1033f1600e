/*
 * Adds button keys for text, value and color to the shared option readers; text and value fall
 * back to empty strings when missing.
 */
package uz.click.evo.ui.pay.model

import android.content.Context
import androidx.core.content.ContextCompat
import java.util.HashMap
import uz.click.evo.R

object ButtonConfigs : BaseConfigs() {

    const val value = "value"

    const val text = "text"

    const val color = "color"


    fun getText(options:HashMap<String, Any>) : String {
        return options[text] as String? ?: ""
    }

    fun getValue(options:HashMap<String, Any>) : String {
        return options[value] as String? ?: ""
    }

    /**
     * Resolves buttonDefaultStartColor and buttonDefaultEndColor through the context and returns
     * them as a (start, end) pair of color ints.
     */
    fun getStartEndColors(options:HashMap<String, Any>, context: Context) : Pair<Int, Int> {
        val color = options[color] as String?
        return Pair(
            ContextCompat.getColor(context, R.color.buttonDefaultStartColor),
            ContextCompat.getColor(context, R.color.buttonDefaultEndColor)
        )
    }

}
