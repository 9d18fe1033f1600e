/*
 * Holds an ItemSize in Compose snapshot state, so composables reading size are recomposed after
 * setSize.
 */
package uz.myid.android.sdk

import androidx.compose.runtime.mutableStateOf

internal class IntStateHolder(initial: ItemSize, val propertyOwner: Marker16) : SizedItem {

override val size: Int get() = state.value.size

fun setSize(value: ItemSize) { state.value = value }

private val state = mutableStateOf(initial)

}
