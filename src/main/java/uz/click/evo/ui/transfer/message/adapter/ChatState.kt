/*
 * Holds two mutable flags, expanded and selected, both false by default.
 */
package uz.click.evo.ui.transfer.message.adapter

class ChatState(
    var isExpanded: Boolean = false,
    var isSelected: Boolean = false
)
