/*
 * Parses cpuinfo-style text into common entries and per-processor entries. Blank lines split it
 * into sections of "key: value" pairs. In each section, the pairs from the first numeric processor
 * entry onward form one processor, and the pairs before it are pooled as common entries.
 */
package uz.myid.android.sdk

internal object CpuInfoParser {
    fun parseCpuInfo(cpuInfo: String): CpuInfo {
        // The blank padding lets the first and last sections be bounded by blanks just like the
        // middle ones.
        val lines = listOf("") + cpuInfo.lines() + listOf("")
        // Indexes of blank lines that directly follow another blank line
        val repeatedBlankIndexes = lines
            .mapIndexed { index, line -> line to index }
            .windowed(size = 2, step = 1, partialWindows = false) { (first, second) ->
                second.second.takeIf { first.first.isBlank() && second.first.isBlank() }
            }
            .filterNotNull()
        val compactLines = lines.filterIndexed { index, _ -> index !in repeatedBlankIndexes }
        val sections = compactLines
            .mapIndexed { index, line -> if (line.isBlank()) index else null }
            .filterNotNull()
            .windowed(size = 2, step = 1, partialWindows = false) { (start, end) ->
                compactLines.slice(start + 1..end - 1)
            }
            .map { section -> section.mapNotNull(::parseKeyValuePair) }
            .filter { it.isNotEmpty() }
        val processors = sections
            .map(::takeEntriesFromProcessor)
            .filter { it.isNotEmpty() }
            .map { entries -> entries.filterNot(::isProcessorEntry) }
        val commonEntries = sections
            .map(::takeEntriesBeforeProcessor)
            .filter { it.isNotEmpty() }
            .flatten()
        return CpuInfo(commonEntries, processors)
    }

    private fun takeEntriesFromProcessor(entries: List<Pair<String, String>>): List<Pair<String, String>> = entries.dropWhile { !isProcessorEntry(it) }
    private fun takeEntriesBeforeProcessor(entries: List<Pair<String, String>>): List<Pair<String, String>> = entries.takeWhile { !isProcessorEntry(it) }
    private fun isProcessorEntry(entry: Pair<String, String>): Boolean =
        entry.first == "processor" && entry.second.all { it.isDigit() }

    /**
     * Splits at the first colon only, so "a: b:c" keeps the value "b:c"; lines without a colon are
     * dropped.
     */
    private fun parseKeyValuePair(line: String): Pair<String, String>? = line.split(":", limit = 2)
        .takeIf { it.size == 2 }
        ?.let { (key, value) -> key.trim() to value.trim() }
}
