/*
 * Adapts an item-level content-type function to the index-based form that lazy lists use. invoke
 * looks up items[index] and passes that item to the wrapped function, and the boxed overload
 * unwraps the index first. An out-of-range index throws from List.get.
 */
package uz.myid.android.sdk;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class AppListItemContentTypeFunction implements Function1 {
   public final Function1 contentTypeFunction;
   public final List items;

   public AppListItemContentTypeFunction(Function1 contentTypeFunction, List items) {
      this.contentTypeFunction = contentTypeFunction;
      this.items = items;
   }

   public final Object invoke(int index) {
      return this.contentTypeFunction.invoke(this.items.get(index));
   }

   @Override
   public Object invoke(Object index) {
      return invoke(((Number) index).intValue());
   }
}
