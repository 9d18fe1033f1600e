/*
 * Static helpers that create a default ClosableSinkImpl and wrap sinks and byte sources in
 * RealBufferedSink and RealByteSource.
 */
package uz.myid.android.sdk;

public abstract class RepositoryFactory2 {
    public static final ClosableSink createDefaultStore() {
        return new ClosableSinkImpl();
    }

    public static final ByteSink wrapStore(ClosableSink closableSink) {
        return new RealBufferedSink(closableSink);
    }

    public static final ByteSource wrapStoreAdapter(ByteSource2 byteSource2) {
        return new RealByteSource(byteSource2);
    }
}
