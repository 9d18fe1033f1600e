package uz.myid.android.sdk

import java.util.Locale

/** Names of downloaded report files: the characters a file name may not hold, and the name used when the server gives none. */
object FileNameUtils {
    fun invalidCharsRegex(): Regex = Regex("[\\\\/:*?\"<>|]")

    /** "report_" and the report's first day (yyyy-MM-dd), as an Excel file. */
    fun defaultName(from: Long): String = "report_" + DateUtils3.formatDateWith(from, "yyyy-MM-dd", Locale.getDefault()) + ".xlsx"
}
