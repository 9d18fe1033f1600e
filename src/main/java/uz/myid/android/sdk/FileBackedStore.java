/*
 * Implements Storage.Store as a thin wrapper that forwards close, iteration and batch writes to a
 * BackingStore.
 */
package uz.myid.android.sdk;

import java.io.File;
import java.io.IOException;
import java.util.Collection;
import java.util.Iterator;
import java.util.concurrent.CompletableFuture;

public final class FileBackedStore implements Storage.Store {
    public final BackingStore delegate;

    public FileBackedStore(final BackingStore delegate) {
        this.delegate = delegate;
    }

    public static final FileBackedStore open(final File file, final FileCacheConfig config) {
        // Builds a file store for the given file and config using the default clock. It then pairs
        // that store with a compact StreamEncoder and a protobuf Decoder2.
        FileStoreWrapper store = new FileStoreWrapper(FileStoreFactory.create(file, config, Clock3.getDefault()));
        return new FileBackedStore(new BackingStore(store, StreamEncoder.createCompact(), Decoder2.createProtobufDecoder()));
    }

    @Override
    public final void close() throws IOException {
        delegate.close();
    }

    @Override
    public final Iterator iterator() {
        return delegate.iterator();
    }

    @Override
    public final CompletableFuture writeAll(final Collection collection) {
        // The returned future comes straight from the backing store, including its completion and
        // any failure.
        return delegate.writeAll(collection);
    }
}
