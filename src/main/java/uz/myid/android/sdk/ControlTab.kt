/*
 * Holds a tab's title value and a badge count that defaults to zero.
 */
package uz.myid.android.sdk

data class ControlTab(
    val title: Int,
    val badgeCount: Int = 0
)
