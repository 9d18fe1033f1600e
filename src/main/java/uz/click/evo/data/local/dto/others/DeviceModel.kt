/*
 * Builds a readable device name from the platform's manufacturer and model strings, capitalizing
 * words only in the part it transforms.
 */
package uz.click.evo.data.local.dto.others

import android.os.Build
import android.text.TextUtils

object DeviceModel {

    /**
     * Uppercases the first letter at the start or after whitespace, while leading non-letters are
     * left as they are, so "1plus x" becomes "1Plus X"; null or empty input is returned unchanged.
     */
    private fun capitalize(model: String?): String? {
        if (TextUtils.isEmpty(model)) {
            return model
        }
        val arr = model!!.toCharArray()
        var capitalizeNext = true
        val phrase = StringBuilder()
        for (c in arr) {
            if (capitalizeNext && Character.isLetter(c)) {
                phrase.append(Character.toUpperCase(c))
                capitalizeNext = false
                continue
            } else if (Character.isWhitespace(c)) {
                capitalizeNext = true
            }
            phrase.append(c)
        }

        return phrase.toString()
    }

    val deviceName: String?
        get() {
            val manufacturer = Build.MANUFACTURER
            val model = Build.MODEL
            // This is a case-sensitive check. For example, "samsung" with "SM-G991B" gives
            // "Samsung SM-G991B", and the model is not capitalized in that branch.
            return if (model.contains(manufacturer)) {
                capitalize(model)
            } else capitalize(manufacturer) + " " + model
        }
}
