/*
 * A single key paired with a non-null value of any type.
 */
package uz.myid.android.sdk

data class Parameters3(
    val key: String,
    val value: Any
)
