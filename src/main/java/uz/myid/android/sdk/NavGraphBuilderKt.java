/*
 * Creates a graph builder, lets the block configure it, then returns the built graph.
 */
package uz.myid.android.sdk;

import kotlin.jvm.functions.Function1;

public abstract class NavGraphBuilderKt {
    public static final NavGraph buildNavGraph(Function1 block) {
        NavGraphBuilder navGraphBuilder = new NavGraphBuilder();
        block.invoke(navGraphBuilder);
        return navGraphBuilder.build();
    }
}
