/*
 * Bundles the value, change callback, texts and display settings that configure one address text
 * field.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.text.KeyboardOptions

/**
 * With minLines left at 1, maxLines also defaults to 1; any larger minLines removes the line cap.
 */
data class AddressTextFieldSpec(val value: String, val onValueChange: (String) -> Unit, val label: String, val placeholder: String, val showClearIcon: Boolean = true,
    val minLines: Int = 1, val maxLines: Int = if (minLines == 1) 1 else Int.MAX_VALUE, val keyboardOptions: KeyboardOptions = KeyboardOptions.Default)
