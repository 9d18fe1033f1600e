/*
 * Builds a copy of a CpuInfo with some keys removed, matching keys case-insensitively by
 * lowercasing them, and describes it by joining the string forms of both lists.
 */
package uz.myid.android.sdk

class CpuInfoReport(
    cpuInfo: CpuInfo,
) : BaseValue() {

    // Copy of the input without the entries whose keys are listed in the companion sets
    val cpuInfo = cpuInfo.copy(
        commonInfo = cpuInfo.commonInfo
            .filterNot { it.first.lowercase() in skippedKeys },
        perProcessorInfo = cpuInfo.perProcessorInfo.map { list ->
            list.filterNot { it.first.lowercase() in skippedCpuKeys }
        }
    )

    companion object {
        val defaultMeta = BaseValue.BaseConfig(VersionInfo.Version.V_4, null, QualityPreset.STABLE)

        // An entry keyed "Processor" is dropped because its lowercased key is "processor".
        private val skippedKeys = setOf("processor")

        private val skippedCpuKeys = setOf(
            "bogomips",
            "cpu mhz",
        )
    }

    override fun describe() = "${cpuInfo.commonInfo}${cpuInfo.perProcessorInfo}"
}
