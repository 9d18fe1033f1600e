/*
 * Holds the items of a text context menu, with a shared empty instance and a multi-line toString.
 */
package uz.myid.android.sdk

class TextContextMenuData(
    val components: List<TextContextMenuItems>,
) {

    companion object {
        /**
         * Menu without any components.
         */
        val EMPTY: TextContextMenuData = TextContextMenuData(components = listOf())
    }

    override fun toString(): String {
        // Each component prints on its own tab-indented line inside brackets, and an empty list
        // still prints "[\n\t\n]".
        return "TextContextMenuData(" + "components=${components.joinToString(
            prefix = "[\n\t",
            separator = "\n\t",
            postfix = "\n]"
        )}" + ")"
    }
}
