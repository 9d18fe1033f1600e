/*
 * Pairs size modifiers with all other modifiers; both default to ComposeModifier.
 */
package uz.myid.android.sdk

internal data class ExtractedSizeModifiers(
    val sizeModifiers: ComposeModifier = ComposeModifier,
    val nonSizeModifiers: ComposeModifier = ComposeModifier
)
