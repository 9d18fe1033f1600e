/*
 * Returns the incoming text itself cast to Spannable, so non-Spannable text throws
 * ClassCastException.
 */
package uz.myid.android.sdk

import android.text.Spannable

class PassthroughSpannableFactory : Spannable.Factory() {
    public override fun newSpannable(
        sequence: CharSequence
    ): Spannable {
        return sequence as Spannable
    }
}
