/*
 * Singleton constructor reference that builds a new, unconfigured EmittableSpacer each time it is
 * invoked.
 */
package uz.myid.android.sdk;

import kotlin.jvm.functions.Function0;

public final class NodeFactory extends FunctionRef implements Function0 {
   public static final NodeFactory INSTANCE = new NodeFactory();

   public NodeFactory() {
      super(0, EmittableSpacer.class, "<init>", "<init>()V", 0);
   }

   @Override
   public final EmittableSpacer invoke() {
      return new EmittableSpacer();
   }
}
