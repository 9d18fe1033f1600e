package uz.myid.android.sdk

/**
 * How the navigator screen was entered: normally, or for transfers only (then back returns to the
 * transfer section instead of leaving).
 */
enum class EntryMode { DEFAULT, TRANSFER }
