package uz.myid.android.sdk

/** The multi payment's result as a whole: INFO when some services succeeded and some failed. */
internal enum class OverallStatus { LOADING, SUCCESS, INFO, ERROR }
