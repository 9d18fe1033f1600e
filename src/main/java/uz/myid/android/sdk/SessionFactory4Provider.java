/*
 * Builds a new SessionFactory4 on each get call from three suppliers: a context and two
 * dependencies, resolved in that order. Nothing is cached here, so each call asks every supplier
 * again. The static create and newInstance let callers build either the provider or a factory
 * directly.
 */
package uz.myid.android.sdk;

import android.content.Context;

public final class SessionFactory4Provider implements Provider4 {
    public final Supplier2 contextProvider;
    public final Supplier2 firstDepProvider;
    public final Supplier2 secondDepProvider;

    public SessionFactory4Provider(Supplier2 supplier2, Supplier2 supplier22, Supplier2 supplier23) {
        this.contextProvider = supplier2;
        this.firstDepProvider = supplier22;
        this.secondDepProvider = supplier23;
    }

    public static SessionFactory4Provider create(Supplier2 supplier2, Supplier2 supplier22, Supplier2 supplier23) {
        return new SessionFactory4Provider(supplier2, supplier22, supplier23);
    }

    /**
     * Builds a factory straight from resolved values, without going through suppliers.
     */
    public static SessionFactory4 newInstance(Context context, Dependency dependency, Dependency dependency2) {
        return new SessionFactory4(context, dependency, dependency2);
    }

    @Override
    public SessionFactory4 get() {
        // The suppliers must yield a Context and two Dependency values, or the casts throw
        // ClassCastException.
        return newInstance((Context) this.contextProvider.get(), (Dependency) this.firstDepProvider.get(), (Dependency) this.secondDepProvider.get());
    }
}
