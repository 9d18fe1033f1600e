package uz.myid.android.sdk

import android.util.Patterns

/**
 * Checks an e-mail address typed by the user (the booking's contact e-mail); written from its
 * caller: the whole text must match Android's e-mail pattern.
 */
object EmailValidator {
    fun isValid(text: CharSequence?): Boolean = text != null && Patterns.EMAIL_ADDRESS.matcher(text).matches()
}
