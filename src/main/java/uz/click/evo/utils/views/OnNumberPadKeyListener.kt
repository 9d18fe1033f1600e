package uz.click.evo.utils.views

/**
 * Callbacks from a number pad: a typed key code, backspace, or clear.
 */
interface OnNumberPadKeyListener {
    fun onKeyPressed(keyCode: Int)
    fun onBackspace()
    fun onClear()
}
