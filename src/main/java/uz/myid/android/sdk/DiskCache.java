/*
 * Declares a key-based disk cache whose get returns a read Snapshot and whose edit returns an
 * Editor; a Snapshot can open an Editor, and committing an Editor yields a Snapshot. Builder
 * requires a directory and, unless sizeFraction is zero or less, sizes the cache from free space,
 * clamped between minSize and maxSize.
 */
package uz.myid.android.sdk;

import unnamed.CoroutineGuard;

public interface DiskCache {

    interface Snapshot extends AutoCloseable {
        okio.e getData();
        okio.e getMetadata();
        Editor openEditor();
    }

    okio.a getFileSystem();

    interface Editor {
        void abort();
        Snapshot commit();
        okio.e getData();
        okio.e getMetadata();
    }

    Snapshot get(String key);
    Editor edit(String key);

    final class Builder {
        public okio.e directory;
        public long fixedSize;
        public okio.a fileSystem = FileSystems.defaultFileSystem();
        public double sizeFraction = 0.02;
        public long minSize = 10485760L;
        public long maxSize = 262144000L;
        public CoroutineDispatcher dispatcher = DispatcherProvider.defaultDispatcher();

        public final Builder setDirectory(okio.e directory) {
            this.directory = directory;
            return this;
        }

        public final DiskCache build() {
            okio.e directory = this.directory;
            if (directory != null) {
                double sizeFraction = this.sizeFraction;
                long size;
                if (sizeFraction > 0.0d) {
                    try {
                        // Example: 0.02 of 100 MiB free gives 2 MiB, which rises to the 10 MiB
                        // minimum, while 0.02 of 20,000 MiB gives 400 MiB, which falls to the 250
                        // MiB maximum.
                        size = kotlin.ranges.RangesKt.coerceIn((long) (sizeFraction * FileSystemSpace.availableBytes(this.fileSystem, directory)), this.minSize, this.maxSize);
                    } catch (Exception e) {
                        // If free space can't be read, the minimum size is used.
                        size = this.minSize;
                    }
                } else {
                    size = this.fixedSize;
                }
                return new DiskCacheImpl(size, directory, this.fileSystem, this.dispatcher);
            }
            CoroutineGuard.fail("directory == null");
            return null;
        }
    }
}
