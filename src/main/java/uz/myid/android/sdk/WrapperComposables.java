/*
 * Holds one composable lambda, created once in the static initializer from WrapperLambda's shared
 * instance, and returns it through an instance getter.
 */
package uz.myid.android.sdk;

import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

public final class WrapperComposables {
   @NotNull
   public static final WrapperComposables instance = new WrapperComposables();
   @NotNull
   public static Function2 wrapperLambda;
   
   @NotNull
   public final Function2 getWrapperLambda() {
      return wrapperLambda;
   }
   
   static {
      // The key passed here is the same number WrapperLambda uses when it starts its trace event.
      wrapperLambda = ComposableLambdaFactory.create(-1759434350, false, (Function2)WrapperLambda.instance);
   }
}
