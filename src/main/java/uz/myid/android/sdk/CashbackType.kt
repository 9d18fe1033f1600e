/*
 * Two cashback kinds: NORMAL and BIG_CASHBACK.
 */
package uz.myid.android.sdk

enum class CashbackType {
    NORMAL,
    BIG_CASHBACK;
}
