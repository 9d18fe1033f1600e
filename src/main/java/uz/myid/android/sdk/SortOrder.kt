/*
 * Sort options, each carrying a lowercase string value in type.
 */
package uz.myid.android.sdk

enum class SortOrder(val type: String) {
    LOCATION("location"), NEWEST("newest"), BIGGEST("biggest")
}
