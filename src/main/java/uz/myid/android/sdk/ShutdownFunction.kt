/*
 * Wraps SpanExporter2.shutdown as a one-argument function object that the batch processor applies
 * to its exporter; invoke only calls callShutdown.
 */
package uz.myid.android.sdk

object ShutdownFunction :
    FunctionReference(
        1,
        SpanExporter2::class.java,
        "shutdown",
        "shutdown()Lio/opentelemetry/sdk/common/CompletableResultCode;",
        0
    ), Function1<SpanExporter2, SimpleFuture> {
    fun callShutdown(exporter: SpanExporter2): SimpleFuture {
        return exporter.shutdown()
    }

    override fun invoke(p1: SpanExporter2): SimpleFuture {
        return callShutdown(p1)
    }
}
