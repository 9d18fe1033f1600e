/*
 * Wraps SpanExporter2.export as a two-argument function object, so the batch processor can call
 * export on whichever exporter it holds; invoke passes both arguments unchanged to exportSpans.
 */
package uz.myid.android.sdk

object ExportFunction :
    FunctionReference(
        2,
        SpanExporter2::class.java,
        "export",
        "export(Ljava/util/Collection;)Lio/opentelemetry/sdk/common/CompletableResultCode;",
        0
    ), Function2<SpanExporter2, Collection<SpanData>, SimpleFuture> {
    fun exportSpans(exporter: SpanExporter2, spans: Collection<SpanData>): SimpleFuture {
        return exporter.export(spans)
    }

    override fun invoke(p1: SpanExporter2, p2: Collection<SpanData>): SimpleFuture {
        return exportSpans(p1, p2)
    }
}
