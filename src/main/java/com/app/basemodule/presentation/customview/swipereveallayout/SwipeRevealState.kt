package com.app.basemodule.presentation.customview.swipereveallayout

import com.chauthai.swipereveallayout.ViewBinderHelper

/**
 * Keeps the open/closed state of recycled swipe rows by item id (the library's ViewBinderHelper
 * under the app's package).
 */
class SwipeRevealState : ViewBinderHelper() {

    /** With true, opening one row closes the others. */
    fun setEnabled(openOnlyOne: Boolean) = setOpenOnlyOne(openOnlyOne)

    /** Locks the drag of the row bound under this id. */
    fun prepare(id: String) = lockSwipe(id)
}
