/*
 * Wraps another DatabaseHandle and passes every call straight to it, with arguments and return
 * values unchanged. A subclass overrides only the calls whose behaviour it needs to change and
 * inherits plain forwarding for the rest. No state is kept besides the wrapped handle, so version,
 * tables, listeners and LiveData all come from the delegate.
 */
package uz.myid.android.sdk;

import androidx.lifecycle.LiveData;

import java.util.List;
import java.util.Set;
import java.util.concurrent.Executor;

public abstract class DelegatingDatabase implements DatabaseHandle {
    
    /**
     * The wrapped handle receives every call. It is final, so a wrapper stays bound to one handle
     * for its whole life.
     */
    public final DatabaseHandle delegate;

    public DelegatingDatabase(DatabaseHandle delegate) {
        this.delegate = delegate;
    }

    @Override
    public int getVersion() {
        return delegate.getVersion();
    }

    @Override
    public Set getTableNames() {
        return delegate.getTableNames();
    }

    @Override
    public String getName() {
        return delegate.getName();
    }

    @Override
    public int getPageSize() {
        return delegate.getPageSize();
    }

    @Override
    public List getRows(int id) {
        return delegate.getRows(id);
    }

    @Override
    public ComponentList getDao() {
        return delegate.getDao();
    }

    @Override
    public List getPage(int cursor) {
        return delegate.getPage(cursor);
    }

    @Override
    public DatabaseHandle getImplementation() {
        // The delegate's own implementation is returned, not this wrapper, so callers that ask for
        // the implementation reach past every wrapping layer.
        return delegate.getImplementation();
    }

    @Override
    public boolean isOpen() {
        return delegate.isOpen();
    }

    @Override
    public LiveData getStateLiveData() {
        return delegate.getStateLiveData();
    }

    @Override
    public void addListener(Executor executor, Observer listener) {
        // Listener registration is kept by the delegate, so a listener added through this wrapper
        // is removed by passing the same instance to removeListener.
        delegate.addListener(executor, listener);
    }

    @Override
    public Statement getDatabase() {
        return delegate.getDatabase();
    }

    @Override
    public void removeListener(Observer listener) {
        delegate.removeListener(listener);
    }

    @Override
    public String getPath() {
        return delegate.getPath();
    }

    @Override
    public int resolveFlags(int flags) {
        return delegate.resolveFlags(flags);
    }

    @Override
    public ProfileProvider getTransactor() {
        return delegate.getTransactor();
    }

    @Override
    public LiveData getChangesLiveData() {
        return delegate.getChangesLiveData();
    }
}
