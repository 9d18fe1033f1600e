/*
 * Holds CPU details as shared lines plus one line list per processor.
 */
package uz.myid.android.sdk

public data class CpuInfo(
    val commonInfo: List<String>,
    val perProcessorInfo: List<List<String>>
) {
    public companion object {
        public val EMPTY: CpuInfo = CpuInfo(emptyList(), emptyList())
    }
}
