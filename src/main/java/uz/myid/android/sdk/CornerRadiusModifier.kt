/*
 * Modifier value that holds a single corner radius given as a Dimension.
 */
package uz.myid.android.sdk

data class CornerRadiusModifier(val radius: Dimension) : ComposeModifier.Modifier
