package uz.myid.android.sdk

/** What an operation button of a payment result does; only the case its callers read. */
enum class ActionType { REPORT }
