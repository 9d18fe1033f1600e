package uz.myid.android.sdk

/**
 * The start index of every occurrence of substr in this text, overlapping ones included, in order;
 * empty when there is none (or substr is empty).
 */
fun String.indexesOf(substr: String, ignoreCase: Boolean = true): List<Int> {
    if (substr.isEmpty()) return emptyList()
    val result = mutableListOf<Int>()
    var index = indexOf(substr, 0, ignoreCase)
    while (index >= 0) {
        result.add(index)
        index = indexOf(substr, index + 1, ignoreCase)
    }
    return result
}
