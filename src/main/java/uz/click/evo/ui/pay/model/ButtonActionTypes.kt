/*
 * Maps button action strings from the options to constants.
 */
package uz.click.evo.ui.pay.model

enum class ButtonActionTypes(val type : String) {
    NEXT ("next"),
    SUBMIT ("submit"),
    FAVORITE_SAVE("favoriteSave"),
    FAVORITE_ADD("favoriteAdd"),
    OFFLINE("offline"),
    AUTO_PAY_SUBMIT ("auto_pay_submit"),
    AUTO_PAY_NEXT ("auto_pay_next");

    companion object {
        /**
         * Linear search over all constants; an unknown string gives null rather than throwing.
         */
        fun getByType(type: String) : ButtonActionTypes? {
            return values().find { it.type == type }
        }
    }

}
