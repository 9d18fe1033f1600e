/*
 * Renders a path string that starts with "$" from parallel arrays describing up to size nesting
 * levels.
 */
package uz.myid.android.sdk;

public abstract class JsonPathFormatter {
   /**
    * All three arrays need at least size entries. For example, size 2, scopes {3, 1}, names
    * {"items", null} and indices {0, 4} give "$.items[4]".
    */
   public static String buildPath(final int size, final int[] scopes, final String[] names, final int[] indices) {
      StringBuilder builder = new StringBuilder("$");

      for (int index = 0; index < size; index++) {
         int scope = scopes[index];
         // Scopes 1 and 2 add an index segment and scopes 3 to 5 add a dot plus the name; a null
         // name leaves a bare dot, and any other scope value adds nothing.
         if (scope == 1 || scope == 2) {
            builder.append('[');
            builder.append(indices[index]);
            builder.append(']');
         } else if (scope == 3 || scope == 4 || scope == 5) {
            builder.append('.');
            String name = names[index];
            if (name != null) {
               builder.append(name);
            }
         }
      }

      return builder.toString();
   }
}
