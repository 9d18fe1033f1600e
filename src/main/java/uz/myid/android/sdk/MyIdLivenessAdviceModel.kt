/*
 * Holds a title, three advice messages and three integer icon values, all defaulting to empty or
 * 0.
 */
package uz.myid.android.sdk

data class MyIdLivenessAdviceModel(
    val title: String = "",
    val msgAdviceFirst: String = "",
    val msgAdviceSecond: String = "",
    val msgAdviceThird: String = "",
    val iconAdviceFirst: Int = 0,
    val iconAdviceSecond: Int = 0,
    val iconAdviceThird: Int = 0
)
