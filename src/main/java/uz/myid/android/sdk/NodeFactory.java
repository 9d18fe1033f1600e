/*
 * Singleton function reference to GlanceNode's no-argument constructor; Column hands it to
 * createNode, and each invoke builds a new node.
 */
package uz.myid.android.sdk;

import kotlin.jvm.functions.Function0;

public final class NodeFactory extends FunctionReferenceBase implements Function0 {
    public static final NodeFactory INSTANCE = new NodeFactory();

    public NodeFactory() {
        super(0, GlanceNode.class, "<init>", "<init>()V", 0);
    }

    @Override
    public final GlanceNode invoke() {
        return new GlanceNode();
    }
}
