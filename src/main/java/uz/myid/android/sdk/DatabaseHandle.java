/*
 * Contract for a data source that exposes its name, table names, row pages, DAO and transactor and
 * lets observers register; getImplementation returns the handle itself unless overridden.
 */
package uz.myid.android.sdk;

import java.util.List;
import java.util.Set;
import java.util.concurrent.Executor;

public interface DatabaseHandle extends PrimaryDataSource {
    default DatabaseHandle getImplementation() {
        return this;
    }

    Set getTableNames();

    String getName();

    List getRows(int i);

    ComponentList getDao();

    List getPage(int i);

    boolean isOpen();

    void addListener(Executor executor, Observer observer);

    Statement getDatabase();

    void removeListener(Observer observer);

    ProfileProvider getTransactor();
}
