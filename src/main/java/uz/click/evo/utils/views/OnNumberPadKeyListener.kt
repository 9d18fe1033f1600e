package uz.click.evo.utils.views

/**
 * Callbacks from a number pad: a typed key code, backspace, clear, or the extra button (none by default).
 */
interface OnNumberPadKeyListener {
    fun onKeyPressed(keyCode: Int)
    fun onBackspace()
    fun onClear()
    fun onExtra() {}
}
