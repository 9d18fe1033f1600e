package uz.myid.android.sdk

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

sealed interface PairOption {
    object FirstPairOption : PairOption
    object SecondPairOption : PairOption
    object ThirdPairOption : PairOption
    object FourthPairOption : PairOption

    /**
     * The when is exhaustive over the sealed objects, so a new option must be mapped here.
     */
    val pair: Pair<*, *>
        get() =
            when (this) {
                SecondPairOption -> DateUtils3.secondPeriod()
                FourthPairOption -> DateUtils3.fourthPeriod()
                FirstPairOption -> DateUtils3.firstPeriod()
                ThirdPairOption -> DateUtils3.thirdPeriod()
            }

    companion object PairOptionRegistry {
        /**
         * Callers get Second, Fourth, First, Third order. A new list is built on each access.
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
