/*
 * Lists the two cashback modes, normal or big cashback.
 */
package uz.myid.android.sdk

enum class CashbackMode {
    NORMAL,
    BIG_CASHBACK
}
