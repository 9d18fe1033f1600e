/*
 * Describes file cache limits: the cache size, file sizes, and file ages for writing and for
 * reading. A generated builder fills these values, and build checks their order.
 */
package uz.myid.android.sdk;

import unnamed.ArgumentFailer;

public abstract class FileCacheConfig {
    public static Builder defaults() {
        // These defaults pass the build check because the read age of 33000 ms is greater than the
        // write age of 30000 ms.
        return new FileCacheConfigImpl.Builder().setMaxFileSizeBytes(1048576).setMinFileSizeBytes(10485760).setMaxWriteFileAgeMillis(30000L).setMinReadFileAgeMillis(33000L).setMaxCacheSize(64800000L);
    }

    public abstract long getMaxCacheSize();

    public abstract long getMaxWriteFileAgeMillis();

    public abstract int getMaxFileSizeBytes();

    public abstract int getMinFileSizeBytes();

    public abstract long getMinReadFileAgeMillis();

    public static abstract class Builder {
        public final FileCacheConfig build() {
            FileCacheConfig config = autoBuild();
            // The read age must be strictly greater than the write age, so equal ages also fail.
            // Otherwise ArgumentFailer.fail is called, and null comes back only if that call
            // returns.
            if (config.getMinReadFileAgeMillis() > config.getMaxWriteFileAgeMillis()) {
                return config;
            } else {
                ArgumentFailer.fail("The configured max file age for writing must be lower than the configured min file age for reading");
                return null;
            }
        }

        public abstract FileCacheConfig autoBuild();

        public abstract Builder setMaxCacheSize(long maxCacheSize);

        public abstract Builder setMaxWriteFileAgeMillis(long maxWriteFileAgeMillis);

        public abstract Builder setMaxFileSizeBytes(int maxFileSizeBytes);

        public abstract Builder setMinFileSizeBytes(int minFileSizeBytes);

        public abstract Builder setMinReadFileAgeMillis(long minReadFileAgeMillis);
    }
}
