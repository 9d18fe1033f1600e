/*
 * Factory that keeps a Context and two ResourceRef dependencies and supplies them, along with a
 * caller-given name, to ContextConfig.create on each call. It stores no per-call state, so
 * repeated names simply trigger repeated create calls.
 */
package uz.myid.android.sdk;

import android.content.Context;

public class SessionFactory4 {
    public final Context context;
    public final ResourceRef firstDependency;
    public final ResourceRef secondDependency;

    public SessionFactory4(Context context, ResourceRef firstDependency, ResourceRef secondDependency) {
        this.context = context;
        this.firstDependency = firstDependency;
        this.secondDependency = secondDependency;
    }

    public ContextConfig create(String name) {
        return ContextConfig.create(this.context, this.firstDependency, this.secondDependency, name);
    }
}
