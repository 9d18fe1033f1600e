/*
 * Callback for slow-run reports; andThen chains two reporters so each report goes to this one
 * first and then to the other.
 */
package uz.myid.android.sdk

fun interface SlowReporter {
    fun reportSlow(spanStats: Map<String, String>, totalMs: Double, durationbreakdown: String)

    infix fun andThen(other: SlowReporter): SlowReporter {
        // fail is called when other equals this.
        other != this || fail("cannot combine with self")
        return SlowReporter { spanStats, totalMs, durationBreakdown ->
            reportSlow(
                spanStats,
                totalMs,
                durationBreakdown
            )
            other.reportSlow(spanStats, totalMs, durationBreakdown)
        }
    }
}
