/*
 * Value-class wrapper around an Android KeyEvent, with a labelled string form.
 */
package uz.myid.android.sdk

import android.view.KeyEvent

@kotlin.jvm.JvmInline
value class KeyEventWrapper(val nativeKeyEvent: KeyEvent) {
    override fun toString(): String = "KeyEvent(nativeKeyEvent=$nativeKeyEvent)"
}
