package uz.myid.android.sdk

import android.text.Editable
import android.text.TextWatcher

/** A TextWatcher that reports only that the text changed, after each change. */
abstract class TextChangeWatcher : TextWatcher {
    abstract fun onChange()

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) = onChange()
}
