package uz.myid.android.sdk

/** The sections (bottom tabs) of the View root screen, NavigatorActivity; its "OPEN_PAGE_FIRSTLY" extra names one. */
enum class SupportSection {
    MAIN,
    PAYMENT,
    TRANSFER,
    MORE,
    REPORTS,
}
