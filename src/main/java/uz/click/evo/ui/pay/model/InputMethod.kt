/*
 * Keyboard types for inputs; getByType returns null unless a type string matches exactly.
 */
package uz.click.evo.ui.pay.model

enum class InputMethod(
    val type: String
) {
    TEXT("text"),
    PHONE("phone"),
    NUMBER("number"),
    EMAIL("email");

    companion object {
        fun getByType(type: String) = InputMethod.values().find { it.type == type }
    }
}
