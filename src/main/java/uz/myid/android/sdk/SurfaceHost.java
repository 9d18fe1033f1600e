package uz.myid.android.sdk;

/**
 * Interface for binding a sized holder with a data source type, exposing state and setting a
 * listener.
 */
public interface SurfaceHost {
    void bind(SizedHolder sizedHolder, DataSourceType dataSourceType, boolean z);

    Object getState();

    void setListener(LoadException loadException);
}
