/*
 * Pairs a bullet symbol with its indentation level and start position.
 */
package uz.myid.android.sdk

data class BulletSpanWithLevel(
    val bullet: BulletSymbol,
    val indentationLevel: Int,
    val start: Int
)
