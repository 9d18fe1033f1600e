/*
 * Joins the elements with the delimiter between consecutive items and gives an empty string when
 * there are none. For example, ", " over a, b, c gives "a, b, c".
 */
package uz.myid.android.sdk;

import java.util.Iterator;

public abstract class Joiner {
   public static String join(CharSequence delimiter, Iterable elements) {
      if (delimiter != null) {
         StringBuilder builder = new StringBuilder();
         Iterator iterator = elements.iterator();
         if (iterator.hasNext()) {
            // Each element is cast to CharSequence, so an element of any other type throws
            // ClassCastException.
            builder.append((CharSequence)iterator.next());

            while(iterator.hasNext()) {
               builder.append(delimiter);
               builder.append((CharSequence)iterator.next());
            }
         }
      return builder.toString();
      } else {
         // A null delimiter is reported through ErrorReporter2, and the method returns null
         // instead of joining.
         ErrorReporter2.reportNullParameter("delimiter");
         return null;
      }
   }
}
