/*
 * Maps home-screen shortcut action strings to enum entries, with a reverse lookup from the string.
 */
package uz.click.evo.core.shortcuts

enum class ShortcutsActions(val action: String) {
    CLICK_PASS("CLICK_PASS_SHORTCUT"),
    PAY("PAY_SHORTCUT"),
    QRREADER("QRREADER"),
    WIDGET_SETTINGS("WIDGET_SETTINGS"),
    SERVICE_WIDGET_SETTINGS("SERVICE_WIDGET_SETTINGS"),
    TRANSFER("TRANSFER_SHORTCUT"),
    CLICK_RADAR("CLICK_RADAR");

    companion object{
        /**
         * Scans values() in declaration order and returns the first exact, case-sensitive match. A
         * null or unknown string gives null.
         */
        fun getShortcutAction(action:String?):ShortcutsActions?{
            values().forEach {
                if (it.action == action){
                    return it;
                }
            }
            return null
        }
    }
}
