package uz.myid.android.sdk;

/**
 * Exposes a single getter that returns a SuspendCollector snapshot.
 */
public interface ISnapshotProvider {
    SuspendCollector getSnapshot();
}
