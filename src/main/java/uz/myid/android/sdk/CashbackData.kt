/*
 * Holds a cashback percent, defaulting to 0.0, and its options.
 */
package uz.myid.android.sdk

import java.util.ArrayList

data class CashbackData(
    val percent: Double = 0.0,
    val options: ArrayList<CashBackOptionData>
)
