package uz.myid.android.sdk

import kotlinx.coroutines.flow.Flow
import uz.click.evo.data.local.entity.report.ServiceSearchHintInReport

/**
 * The last services picked in the reports' service search (service_search_hint_in_report), as
 * ServiceSearchHintDaoImpl implements it. Written from that implementation; insertHint keeps the
 * table as HintPipeline keeps the amounts' one: it saves, then drops the oldest past 16.
 */
abstract class ReportDao {

    abstract fun getHintSource(): Flow<List<ServiceSearchHintInReport>>

    abstract suspend fun countHints(): Int

    /** Deletes the given hint. */
    abstract suspend fun fetchHint(report: ServiceSearchHintInReport)

    /** The least recently selected hint, or null when there is none. */
    abstract suspend fun nextHint(): ServiceSearchHintInReport?

    abstract suspend fun saveHint(report: ServiceSearchHintInReport)

    open suspend fun insertHint(report: ServiceSearchHintInReport) {
        saveHint(report)
        if (countHints() <= 16) return
        nextHint()?.let { fetchHint(it) }
    }
}
