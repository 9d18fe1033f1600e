package uz.myid.android.sdk

/**
 * The sections the reports screen can open over its content.
 */
enum class ReportsSection {
    CATEGORIES
}
