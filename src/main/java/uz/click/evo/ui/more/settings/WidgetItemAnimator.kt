package uz.click.evo.ui.more.settings

import androidx.recyclerview.widget.DefaultItemAnimator

/** The widgets settings' list animator: moves and adds as usual, without the blink of a changed cell. */
class WidgetItemAnimator : DefaultItemAnimator() {
    init {
        supportsChangeAnimations = false
    }
}
