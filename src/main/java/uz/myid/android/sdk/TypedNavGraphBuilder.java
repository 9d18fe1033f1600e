/*
 * Builds a NavGraph2 from collected destinations and one start setting. Destinations are built as
 * they are added. build attaches them to the graph and then applies the start destination in
 * priority order: route string, route class, start arguments, then numeric id.
 */
package uz.myid.android.sdk;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.reflect.KClass;

import kotlinx.serialization.SerializersKt;

public class TypedNavGraphBuilder extends SerializerDescriptorBuilder {
    /**
     * Holds already-built destinations in the order they were added.
     */
    public final List destinations = new ArrayList<>();
    public final NavigatorRegistry navigator;
    public Object startArgs;
    public int startDestinationId;
    public String startRoute;
    public KClass startRouteClass;

    public TypedNavGraphBuilder(NavigatorRegistry navigator, Object startArgs, KClass route, Map typeMap) {
        super(navigator.getNavigator(GraphNavigator.class), route, typeMap);
        this.navigator = navigator;
        this.startArgs = startArgs;
    }

    public static String routeOf(NavDestination destination) {
        return destination.getRoute();
    }

    @Override
    public NavGraph2 build() {
        NavGraph2 navGraph2 = (NavGraph2) super.build();
        navGraph2.addAll(this.destinations);
        // A start is required. With all four settings unset, build fails through
        // CoroutineGuard.fail, using the route message when the graph has a serial name and the id
        // message otherwise.
        if (this.startDestinationId == 0 && this.startRoute == null && this.startRouteClass == null && this.startArgs == null) {
            if (getSerialName() != null) {
                unnamed.CoroutineGuard.fail("You must set a start destination route");
            } else {
                unnamed.CoroutineGuard.fail("You must set a start destination id");
            }
            // Null is returned if fail returns normally.
            return null;
        }
        String str = this.startRoute;
        // The first non-null setting wins. For example, with both startRoute and startArgs set,
        // only startRoute is applied.
        if (str != null) {
            navGraph2.setStartDestinationRoute(str);
        } else {
            KClass kClass = this.startRouteClass;
            if (kClass != null) {
                // The route class is turned into a serializer, and routeOf is passed to read a
                // destination's route.
                navGraph2.setStartDestinationSerializer(SerializersKt.serializer(kClass), TypedNavGraphBuilder::routeOf);
            } else {
                Object obj2 = this.startArgs;
                if (obj2 != null) {
                    navGraph2.setStartDestination(obj2);
                } else {
                    // Reached only with a non-zero id, because the check above rejects 0 when
                    // every other setting is null.
                    navGraph2.setStartDestinationId(this.startDestinationId);
                }
            }
        }
        return navGraph2;
    }

    public final void addDestination(SerializerDescriptorBuilder destination) {
        // The destination is built when it is added, and only the built result is kept.
        this.destinations.add(destination.build());
    }

    public final NavigatorRegistry getNavigator() {
        return this.navigator;
    }
}
