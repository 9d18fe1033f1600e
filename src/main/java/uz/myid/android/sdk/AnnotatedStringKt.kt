/*
 * Wraps a string in a TextFieldValue with the cursor after its last character; an empty string
 * gives a default TextFieldValue.
 */
package uz.myid.android.sdk

import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue

fun String.toAnnotatedString(): TextFieldValue = when {
    isEmpty() -> TextFieldValue()
    else -> TextFieldValue(this, selection = TextRange(length))
}

fun String.fromString(): TextFieldValue = toAnnotatedString()
