/*
 * Supplies a primary and a secondary data source to callers.
 */
package uz.myid.android.sdk;

public interface DataSourceProvider {
    DataSource getPrimarySource();
    SecondaryDataSource getSecondarySource();
}
