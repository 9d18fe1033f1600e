package uz.myid.android.sdk

/**
 * Splits a duration given as "hours:minutes" (e.g. "2:30") into its hours and minutes; a part
 * that is missing is null.
 */
fun String.parseIsoDuration(): Pair<String?, String?> {
    val parts = split(":")
    return Pair(parts.getOrNull(0), parts.getOrNull(1))
}
