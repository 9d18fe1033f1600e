/*
 * Shows every character of a password field as PASSWORD_MASK. It wraps the source text rather than
 * copying it, so the masked length always follows the source.
 */
package uz.click.evo.utils

import android.text.method.PasswordTransformationMethod
import android.view.View

class CustomPasswordTransformationMethod : PasswordTransformationMethod() {

    override fun getTransformation(source: CharSequence?, view: View?): CharSequence =
        PasswordSequence(source)

    private inner class PasswordSequence internal constructor(private val source: CharSequence?) : CharSequence {

        override val length: Int
            get() = source!!.length

        override operator fun get(index: Int): Char = PASSWORD_MASK

        // Like get, this returns the requested range masked.
        override fun subSequence(startIndex: Int, endIndex: Int): CharSequence =
            PasswordSequence(source!!.subSequence(startIndex, endIndex))
    }

    companion object {
        private const val PASSWORD_MASK = '\u2B24'
    }
}
