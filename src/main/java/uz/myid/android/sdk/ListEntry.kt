/*
 * Each load reads the network state from the source, converts it and passes it to the callback
 * synchronously, so nothing stays pending and cancel has nothing to stop.
 */
package uz.myid.android.sdk

class ListEntry(
    private val source: NetworkStateSource,
) : ValueLoader {
    private val converter = NetworkStateConverter()

    override fun load(requestContext: RequestContext, output: ValueCallback) {
        output.onValue(converter.convert(source.getNetworkState()))
    }

    override fun isAvailable(): Boolean = true

    override fun needsRefresh(): Boolean = false

    override fun cancel(arg: LoadRequest) {}

    companion object {
        fun create(source: NetworkStateSource): ValueLoader = ListEntry(source)
    }
}
