/*
 * Builds ComponentImpl registrations from two strings. createComponent wraps a fixed value.
 * createContextComponent requires a Context dependency and computes the second string by passing
 * that Context to the given Stringifier when the factory runs.
 */
package uz.myid.android.sdk;

import android.content.Context;

public abstract class ComponentFactory4 {

    public interface Stringifier {
        String stringify(Object obj);
    }

    public static ComponentBuilder createComponent(String str, String str2) {
        return ComponentBuilder.forValue(ComponentImpl.create(str, str2), ComponentImpl.class);
    }

    public static ComponentBuilder createContextComponent(String str, final Stringifier stringifier) {
        return ComponentBuilder.builder(ComponentImpl.class).add(Dependency.required(Context.class)).factory(container -> ComponentImpl.create(str, stringifier.stringify((Context) container.get(Context.class)))).build();
    }
}
