/*
 * Runs a fixed sequence of subclass-supplied steps: prepare the input, check count, then fetch and
 * handle a hint; run itself never uses flow.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.flow.Flow
import uz.click.evo.data.local.entity.report.AmountSearchHintInReport

abstract class HintPipeline {

    open suspend fun run(input: AmountSearchHintInReport) {
        prepare(input)

        // A hint is only looked up once the count exceeds 16
        if (count() <= 16) return

        // For example, a count of 17 leads to a fetch, and a null fetch result skips handle.
        fetchHint()?.let { handle(it) }
    }

    abstract suspend fun handle(hint: AmountSearchHintInReport)
    abstract fun flow(): Flow<Any?>
    abstract suspend fun count(): Int
    abstract suspend fun fetchHint(): AmountSearchHintInReport?
    abstract suspend fun prepare(input: AmountSearchHintInReport)

    companion object
}
