/*
 * Maps the four widget item action strings to enum entries.
 */
package uz.click.evo.core.widgets

enum class WidgetActions (val action: String) {
    ITEM_ONE("ONE_ITEM"),
    ITEM_TWO("TWO_ITEM"),
    ITEM_THREE("THREE_ITEM"),
    ITEM_FOUR("FOUR_ITEM");

    companion object{
        /**
         * Uses exact, case-sensitive matching, so "ONE_ITEM" gives ITEM_ONE. A null or unknown
         * string gives null.
         */
        fun getWidgetAction(action:String?):WidgetActions?{
            values().forEach {
                if (it.action == action){
                    return it;
                }
            }
            return null
        }
    }
}
