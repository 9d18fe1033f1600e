package uz.myid.android.sdk

import android.text.Editable
import uz.click.evo.utils.AfterTextChangedListener

/** A TextWatcher that reports only that the text changed, after each change. */
abstract class TextChangeWatcher : AfterTextChangedListener() {
    abstract fun onChange()

    override fun afterTextChanged(s: Editable?) = onChange()
}
