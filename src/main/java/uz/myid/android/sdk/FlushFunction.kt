/*
 * Wraps SpanExporter2.flush as a one-argument function object that the batch processor applies to
 * its exporter; invoke only calls callFlush.
 */
package uz.myid.android.sdk

object FlushFunction :
    FunctionReference(
        1,
        SpanExporter2::class.java,
        "flush",
        "flush()Lio/opentelemetry/sdk/common/CompletableResultCode;",
        0
    ), Function1<SpanExporter2, SimpleFuture> {
    fun callFlush(exporter: SpanExporter2): SimpleFuture {
        return exporter.flush()
    }

    override fun invoke(p1: SpanExporter2): SimpleFuture {
        return callFlush(p1)
    }
}
