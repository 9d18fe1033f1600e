/*
 * Runs the lambda on a new NodeBuilder, then pairs str with that builder's build() result in a
 * Node.
 */
package uz.myid.android.sdk;

import kotlin.jvm.functions.Function1;

public abstract class NodeBuilders {
    public static final Node buildNode(String str, Function1 function1) {
        NodeBuilder builder = new NodeBuilder();
        function1.invoke(builder);
        return new Node(str, builder.build());
    }
}
