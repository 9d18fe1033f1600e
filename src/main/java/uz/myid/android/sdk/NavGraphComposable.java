/*
 * Adds one screen destination to a typed navigation graph. It builds a ScreenDestinationBuilder
 * from the graph's ScreenNavigator, the route class, type map and content. It then adds each deep
 * link in list order, sets the four transition functions and the size transform, and registers the
 * destination with the graph.
 */
package uz.myid.android.sdk;

import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.KClass;

public abstract class NavGraphComposable {
    public static final void bind(TypedNavGraphBuilder typedNavGraphBuilder, KClass routeClass, Map typeMap, List deepLinks, Function1 enterTransition, Function1 exitTransition, Function1 popEnterTransition, Function1 popExitTransition, Function1 sizeTransform, ComposableContent content) {
        ScreenDestinationBuilder destination = new ScreenDestinationBuilder((ScreenNavigator) typedNavGraphBuilder.getNavigator().get(ScreenNavigator.class), routeClass, typeMap, content);
        // Unchecked cast: any list element that is not a DeepLink throws ClassCastException while
        // the loop iterates.
        for (DeepLink deepLink : (List<DeepLink>) deepLinks) {
            destination.deepLink(deepLink);
        }
        destination.setEnterTransition(enterTransition);
        destination.setExitTransition(exitTransition);
        destination.setPopEnterTransition(popEnterTransition);
        destination.setPopExitTransition(popExitTransition);
        destination.setSizeTransform(sizeTransform);
        typedNavGraphBuilder.addDestination(destination);
    }
}
