/*
 * Holds one composable lambda, made when the class loads from a fixed key, false and
 * PopupContentLambda.INSTANCE, and returned by getPopupContent.
 */
package uz.myid.android.sdk;

import kotlin.jvm.functions.Function2;

public final class PopupComposables {
   public static Function2 popupContent = ComposableLambdaKt.composableLambdaInstance(-1131826196, false, PopupContentLambda.INSTANCE);
   public static final PopupComposables INSTANCE = new PopupComposables();

   public final Function2 getPopupContent() {
      return popupContent;
   }
}
