/*
 * Hands out a dispatcher provider and task scopes; each scope method asks JobFactory for a
 * supervisor job and combines it with the default, IO or main context from AppDispatchers.
 */
package uz.myid.android.sdk;

public final class ScopeFactory {
    public static final ScopeFactory INSTANCE = new ScopeFactory();

    public final DispatcherProvider createDispatcher() {
        return new DefaultDispatcherProvider();
    }

    public final TaskScope createDefaultScope() {
        return TaskScopes.create(JobFactory.supervisorJob(null, 1, null).plus(AppDispatchers.defaultContext()));
    }

    public final TaskScope createIoScope() {
        return TaskScopes.create(JobFactory.supervisorJob(null, 1, null).plus(AppDispatchers.ioContext()));
    }

    public final TaskScope createMainScope() {
        return TaskScopes.create(JobFactory.supervisorJob(null, 1, null).plus(AppDispatchers.mainContext()));
    }
}
