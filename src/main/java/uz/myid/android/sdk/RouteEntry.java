/*
 * Holds a Kotlin class paired with a one-argument function and exposes both through getters; it
 * does no matching or calling itself.
 */
package uz.myid.android.sdk;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.KClass;

public final class RouteEntry  {
    public final KClass type;
    public final Function1 handler;

    public RouteEntry(KClass type, Function1 handler) {
        this.type = type;
        this.handler = handler;
    }

    public final KClass getType() {
        return this.type;
    }

    public final Function1 getHandler() {
        return this.handler;
    }
}
