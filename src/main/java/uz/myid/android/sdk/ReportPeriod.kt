package uz.myid.android.sdk

/** A period of the reports: from and to in milliseconds, with the label it is shown under. */
data class ReportPeriod(
    val from: Long,
    val to: Long,
    val title: String = ""
)
