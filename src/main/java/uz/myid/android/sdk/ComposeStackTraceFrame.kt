/*
 * Value holding a group key plus optional source information and offset.
 */
package uz.myid.android.sdk

data class ComposeStackTraceFrame(
    val groupKey: Int,
    val sourceInfo: pwn?,
    val groupOffset: Int?
)
