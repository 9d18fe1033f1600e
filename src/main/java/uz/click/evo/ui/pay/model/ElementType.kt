/*
 * Maps element type strings from the options to constants and groups the constants by how they are
 * shown. getType looks a constant up by its string and returns null when none matches. The
 * companion predicates report whether an element is the amount input, is in the
 * withBlackBackground group, or should show a label. getPriorityInAdantional yields a weight that
 * a priority assigned at runtime overrides.
 */
package uz.click.evo.ui.pay.model

/**
 * Enum constants are single shared instances, so setting priority on one affects every later read
 * of it in the process.
 */
enum class ElementType(val type:String,var priority:Int? = null) {
    //INPUT
    INPUT_TEXT("Input.Text"),
    INPUT_AMOUNT("Amount.Input"),
    STATIC_AMOUNT("Amount.Static"),
    FAVOURITE_STATIC_TEXT("Favorite.Static.Text"),

    //DROPDOWN
    DROPDOWN_COMBOBOX("Dropdown.Combobox"),
    GETINFO_DROPDOWN("GetInfo.Dropdown"),
    DROPDOWN_PREFIX("Dropdown.Prefix"),
    //GETINFO
    INFO_PAIR_TEXT("GetInfo.Text"),
    INFO_PAIR_AMOUNT("GetInfo.Amount"),
    INFO_RECIPE("GetInfo.Check"),
    INPUT_DATE("Input.Date"),


    STATIC_TEXT("Static.Text"),

    //BUTTONS
    BUTTON("Button.Button");
    companion object {
        fun getType(type:String) : ElementType? {
            return values().find { it.type==type }
        }
        fun isAmountField(elementType: ElementType) =
            when (elementType) {
                INPUT_AMOUNT -> true
                else -> false
            }
        fun withBlackBackground(elementType: ElementType) =
            when (elementType) {
                INPUT_TEXT, INPUT_AMOUNT, DROPDOWN_PREFIX, FAVOURITE_STATIC_TEXT, STATIC_AMOUNT,INPUT_DATE-> true
                else -> false
            }
        fun shouldShowLabel(elementType: ElementType) =
            when (elementType) {
                INPUT_TEXT, INPUT_AMOUNT, DROPDOWN_COMBOBOX,INPUT_DATE, FAVOURITE_STATIC_TEXT, STATIC_AMOUNT, STATIC_TEXT -> true
                else -> false
            }
    }
    fun getPriorityInAdantional() : Int {
        // Example with priority unset: INPUT_TEXT gives 999, INPUT_AMOUNT gives 1000,
        // INFO_PAIR_TEXT gives 1, and BUTTON, INFO_RECIPE and GETINFO_DROPDOWN fall to 0.
        return priority ?: when (this) {
            DROPDOWN_COMBOBOX, INPUT_TEXT, INPUT_DATE, DROPDOWN_PREFIX-> 999
            INPUT_AMOUNT, INFO_PAIR_AMOUNT, FAVOURITE_STATIC_TEXT, STATIC_AMOUNT -> 1000
            INFO_PAIR_TEXT -> 1
            STATIC_TEXT -> 999
            else -> 0
        }
    }
}
