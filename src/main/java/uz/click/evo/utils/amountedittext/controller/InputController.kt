package uz.click.evo.utils.amountedittext.controller

/**
 * What an [uz.click.evo.utils.amountedittext.AmountEditText] accepts while typing: the decimal
 * separator, how many decimals may follow it (0: none, the separator is ignored) and how many
 * characters the number may have. Written from its callers.
 */
class InputController(
    val decimalSeparator: Char,
    val decimalCount: Int,
    val maxLength: Int
)
