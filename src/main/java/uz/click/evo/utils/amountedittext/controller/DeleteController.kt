package uz.click.evo.utils.amountedittext.controller

/**
 * The length an [uz.click.evo.utils.amountedittext.AmountEditText] trims its number back to when
 * text is removed or replaced. Written from its callers.
 */
class DeleteController(
    val maxLength: Int
)
