/*
 * Closeable store of StoredEvent records grouped by TransportContext, offering saving under a TTL,
 * lookups, counts, existence checks, bulk update and delete, and a total size.
 */
package uz.myid.android.sdk;

import java.io.Closeable;

public interface TrackerDao extends Closeable {
    void deleteAll(Iterable iterable);

    void updateAll(Iterable iterable);

    void saveWithTtl(TransportContext transportContext, long ttl);

    Iterable getAll();

    long countOf(TransportContext transportContext);

    boolean exists(TransportContext transportContext);

    Iterable findAll(TransportContext transportContext);

    int size();

    StoredEvent query(TransportContext transportContext, SettingsSnapshot settingsSnapshot);
}
