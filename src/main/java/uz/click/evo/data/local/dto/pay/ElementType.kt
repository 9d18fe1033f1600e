/*
 * Maps form element type strings to enum constants and groups the constants by background, amount
 * handling, label visibility and an ordering weight.
 */
package uz.click.evo.data.local.dto.pay

/**
 * priority is a var on an enum constant, so one assignment is seen by every user of that constant
 * for the life of the process.
 */
enum class ElementType(val type: String, var priority: Int? = null) {
    INPUT_TEXT(type = "Input.Text"),
    INPUT_AMOUNT(type = "Amount.Input"),
    STATIC_AMOUNT(type = "Amount.Static"),
    FAVOURITE_STATIC_TEXT(type = "Favorite.Static.Text"),
    DROPDOWN_COMBOBOX(type = "Dropdown.Combobox"),
    GETINFO_DROPDOWN(type = "GetInfo.Dropdown"),
    DROPDOWN_PREFIX(type = "Dropdown.Prefix"),
    INFO_PAIR_TEXT(type = "GetInfo.Text"),
    INFO_PAIR_AMOUNT(type = "GetInfo.Amount"),
    INFO_RECIPE(type = "GetInfo.Check"),
    INPUT_DATE(type = "Input.Date"),
    STATIC_TEXT(type = "Static.Text"),
    BUTTON(type = "Button.Button"),
    LINK_BUTTON(type = "Button.Button.Link");

    companion object {
        /**
         * Matching is exact and case-sensitive, and an unknown string gives null.
         */
        fun getType(type: String) = entries.find { it.type == type }

        fun withBlackBackground(elementType: ElementType) = when (elementType) {
            DROPDOWN_PREFIX,
            STATIC_AMOUNT, FAVOURITE_STATIC_TEXT,
            INPUT_DATE -> true

            else -> {
                false
            }
        }

        fun isAmountField(elementType: ElementType) = when (elementType) {
            INPUT_AMOUNT -> true

            else -> {
                false
            }
        }

        fun shouldShowLabel(elementType: ElementType) = when (elementType) {
            INPUT_TEXT, INPUT_DATE, INPUT_AMOUNT,
            STATIC_AMOUNT, FAVOURITE_STATIC_TEXT,
            DROPDOWN_COMBOBOX, STATIC_TEXT -> true

            else -> {
                false
            }
        }
    }

    /**
     * An assigned priority wins. Otherwise amount types weigh 1000, text-like inputs 999,
     * INFO_PAIR_TEXT 1, and every other constant, such as BUTTON or INFO_RECIPE, 0. For example,
     * INPUT_DATE with no priority set yields 999.
     */
    val priorityInAdantional: Int get() {
        return priority ?: when (this) {
            INPUT_AMOUNT,
            INFO_PAIR_AMOUNT, STATIC_AMOUNT, FAVOURITE_STATIC_TEXT -> 1000

            INPUT_TEXT, DROPDOWN_COMBOBOX, DROPDOWN_PREFIX,
            INPUT_DATE, STATIC_TEXT ,-> 999

            INFO_PAIR_TEXT -> 1

            else -> 0
        }
    }
}
