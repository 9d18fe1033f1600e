/*
 * Names four fixed period choices, each resolving to a Long pair computed by DateUtils3 for the
 * current or previous week or month. The registry lists all four in a set order.
 */
package uz.myid.android.sdk

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

sealed interface PairOption {
    object FirstPairOption : PairOption
    object SecondPairOption : PairOption
    object ThirdPairOption : PairOption
    object FourthPairOption : PairOption

    /**
     * Computed again on each read, so the range follows the current date.
     */
    val pair: Pair<Long, Long>
        get() =
            when (this) {
                SecondPairOption -> DateUtils3.previousWeekRange()
                FourthPairOption -> DateUtils3.previousMonthRange()
                FirstPairOption -> DateUtils3.currentWeekRange()
                ThirdPairOption -> DateUtils3.currentMonthRange()
            }

    companion object PairOptionRegistry {
        /**
         * Builds a new list on each access; the order is second, fourth, first, third, not the
         * order in which they are declared.
         */
        val all: ImmutableList<PairOption>
            get() =
                persistentListOf(
                    SecondPairOption,
                    FourthPairOption,
                    FirstPairOption,
                    ThirdPairOption
                )
    }
}
