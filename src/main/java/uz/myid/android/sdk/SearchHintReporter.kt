package uz.myid.android.sdk

import kotlinx.coroutines.flow.Flow
import uz.click.evo.data.local.entity.report.ServiceSearchHintInReport

internal abstract class SearchHintReporter {

    // Saves the hint; once more than 16 are stored, the next one is passed to fetchHint
    open suspend fun processSearchHint(report: ServiceSearchHintInReport) {
        saveHint(report)
        // Counting runs after saving, so the hint just stored is included; the 17th save is the
        // first to reach fetchHint.
        if (countHints() <= 16) return
        nextHint()?.let { fetchHint(it) }
    }

    abstract fun getHintSource(): Flow<SearchHintItem>
    abstract suspend fun saveHint(report: ServiceSearchHintInReport)
    abstract suspend fun countHints(): Int
    abstract suspend fun nextHint(): ServiceSearchHintInReport?
    abstract suspend fun fetchHint(report: ServiceSearchHintInReport)
}
